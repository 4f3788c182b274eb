package ca.privivo.cs.text.readability;

/**
 * Implementation of Flesch Kincaid reading ease 
 * <pre>
 * FRES = 206.835 - 1.015 (total words/total sentences) - 84.6 (total syllable / total words)
 * </pre>
 * 
 *
 */
public class FleschKincaidReadingEase{
	TextStatProvider stProvider;
	String text;
	/**
	 * Unlike the other scores, this one builds its own TextStatProvider from the text.
	 */
	public FleschKincaidReadingEase(String text){
		this.text = text;
		stProvider = new TextStatProvider(text);
	}
	
	/**
	 * Higher means easier. 100 words, 5 sentences and 150 syllables give 206.835 - 20.3 - 126.9 =
	 * 59.635.
	 */
	public double getReadingEase(){
		double totalSentence = stProvider.getSentenceCount();
		double totalWordCount = stProvider.getWordCount();
		double totalSyllableCount = stProvider.getSyllableCount(); 
		double ease=0;
		
		ease = 206.835 - (1.015 * (totalWordCount / totalSentence)) - (84.6 * (totalSyllableCount/totalWordCount));
		
		return ease;
	}
}
