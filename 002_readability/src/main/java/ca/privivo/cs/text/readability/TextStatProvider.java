package ca.privivo.cs.text.readability;

/**
 * Every getter recomputes from the raw text; nothing is cached.
 */
public class TextStatProvider {
	String text;
	/**
	 * Holds words of three or more syllables. It is valid only after getSyllableCount.
	 */
	int complexWord = 0;
	
	public TextStatProvider(String text){
		this.text=text;
	}
	protected String [] getSentences(){
		// Only a period followed by whitespace ends a sentence. '?' and '!' don't, and the final
		// period stays on the last word.
		String regex = "\\.\\s+";
		String []sentences = text.split(regex);
		return sentences;
	}
	
	protected int getSentenceCount(){
		return getSentences().length;
	}
	
	protected int getWordCount(){
	
		String [] sentences = getSentences();
		int wordCount =0;
		for(String sentence: sentences){
			String [] words = sentence.split("\\s+");
			wordCount = wordCount + words.length;
			
		}
		return wordCount;
		
	}
	/**
	 * Splits on whitespace only, so punctuation counts as characters.
	 */
	protected int getCharCount(){	
		String [] words = text.split("\\s+");
		int charCount=0;
		for(String word:words){
			charCount=charCount+word.length();
		}
		
		return charCount;
	}
	
	
	
	/**
	 * Counts vowel groups, with 'y' as a vowel. "make" has two groups and drops the silent e to
	 * give 1, but "make," keeps 2.
	 */
	protected int getSyllableCountInWord(String word) {
		char[] vowels = { 'a', 'e', 'i', 'o', 'u', 'y' };
		word = word.toLowerCase();
		int numVowels = 0;
		boolean lastWasVowel = false;
		for (char wc : word.toCharArray()) {
			boolean foundVowel = false;
			for (char v : vowels) {
				// don't count diphthongs
				if ((v == wc) && lastWasVowel) {
					foundVowel = true;
					lastWasVowel = true;
					break;
				} else if (v == wc && !lastWasVowel) {
					numVowels++;
					foundVowel = true;
					lastWasVowel = true;
					break;
				}
			}
			// if full cycle and no vowel found, set lastWasVowel to false;
			if (!foundVowel) {
				lastWasVowel = false;
			}
		}
		// remove es, it's usually silent, unless it holds the word's only vowel group
		if (numVowels > 1 && word.length() > 2&& word.endsWith("es")) {
			numVowels--;
		}
		// remove silent e, unless it is the word's only vowel group
		else if (numVowels > 1 && word.length() > 1 && word.endsWith("e")) {
			numVowels--;
		}
		// This is a side effect, so any direct call also raises complexWord.
		if (numVowels >= 3) {
			this.complexWord = complexWord + 1;
		}
		return numVowels;
	}
	protected int getSyllableCount(){
		// recount complex words on every pass so repeated calls don't accumulate
		this.complexWord = 0;
		String []sentences = getSentences();
		int syllableCount=0;
		for(String sentence: sentences){
			String []words = sentence.split("\\s+");
			for(String word:words){
				int count = getSyllableCountInWord(word);
				syllableCount=syllableCount+count;
			}
			
		}
		return syllableCount;
	}
	
}
