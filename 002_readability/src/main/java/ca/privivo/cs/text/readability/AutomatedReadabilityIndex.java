/*
 * Turns a shared TextStatProvider's character, word and sentence counts into an Automated
 * Readability Index score.
 */
package ca.privivo.cs.text.readability;

/**
 * Implementation of Automated Readability Index.  
 * 
 * <pre>
 * Score = 4.71 * (chars/words) + 0.5 * (words/sentences) - 21.43
 * </pre>
 * 
 *
 */
public class AutomatedReadabilityIndex {
	TextStatProvider stProvider;
	public AutomatedReadabilityIndex(TextStatProvider stProvider){
		this.stProvider = stProvider;
	}
	protected double getReadabilityIndex(){
		double totalSentence = stProvider.getSentenceCount();
		double totalWordCount = stProvider.getWordCount();
		double totalCharCount = stProvider.getCharCount(); 
		double readabilityIndex=0;
		// With 100 chars, 20 words and 2 sentences this gives 23.55 + 5 - 21.43 = 7.12; zero
		// counts yield infinity or NaN, not an exception.
		readabilityIndex = (4.71*(totalCharCount/totalWordCount)) + (0.5*(totalWordCount/totalSentence)) - 21.43 ;

		return readabilityIndex;
	}
}
