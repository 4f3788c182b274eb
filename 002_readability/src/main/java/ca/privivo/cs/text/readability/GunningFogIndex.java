package ca.privivo.cs.text.readability;

/**
 * Implementation of Gunning Fog Formula
 * 
 * <pre>
 * Formula = 0.4 * (average words per sentence + (percentage of complex word))
 * </pre>
 * 
 */
public class GunningFogIndex {
	TextStatProvider stProvider; 
	public GunningFogIndex(TextStatProvider provider){
		stProvider = provider;
	}
	
	/**
	 * 20 words per sentence and 10 complex words out of 100 give 0.4*(20 + 10) = 12.
	 */
	protected double getReadabilityScore(){
		double totalSentence = stProvider.getSentenceCount();
		double totalWordCount = stProvider.getWordCount();
		// counting syllables also fills the complex word count
		stProvider.getSyllableCount(); 
		double totalComplexWords= stProvider.complexWord;
		double score=0;
		// The complex share is scaled to a percentage before it is added.
		score = 0.4*((totalWordCount / totalSentence) + 100 * (totalComplexWords/totalWordCount));
		return score;
	}
}
