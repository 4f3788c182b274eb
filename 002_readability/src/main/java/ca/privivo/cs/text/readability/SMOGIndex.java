package ca.privivo.cs.text.readability;

/**
 * Implementation of SMOG Index - 
 * 
 * <pre>
 * SMOG = 1.043 * ((polysyllable count * (30/sentence count))^1/2) + 3.1291
 * </pre>
 * 
 *
 */
public class SMOGIndex {
	TextStatProvider stProvider;
	public SMOGIndex(TextStatProvider stProvider){
		this.stProvider = stProvider;
	}
	
	/**
	 * The count is scaled to 30 sentences. 10 complex words over 5 sentences give 1.043*sqrt(60) +
	 * 3.1291, about 11.21.
	 */
	protected double getReadabilityIndex(){
		double totalSentence = stProvider.getSentenceCount();
		// counting syllables also fills the complex word count
		stProvider.getSyllableCount(); 
		double totalComplexWords= stProvider.complexWord;
		double score=0;
		score= 3.1291 + 1.043 * Math.sqrt(totalComplexWords * (30 /totalSentence));
		return score;
	}
	
}
