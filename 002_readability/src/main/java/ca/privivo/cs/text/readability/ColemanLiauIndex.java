package ca.privivo.cs.text.readability;

/**
 * Implementation of Coleman Liau Index score
 * 
 * <pre>
 * L = average number of letters per 100 words
 * S = average number of sentences per 100 words.
 * 
 * Coleman-Liau Index = C = 0.0588 * L - 0.296 * S - 15.8
 * </pre>
 *
 */
public class ColemanLiauIndex {
	TextStatProvider stProvider;
	public ColemanLiauIndex(TextStatProvider stProvider){
		this.stProvider = stProvider;
	}
	protected double getReadabilityIndex(){
		double totalSentence = stProvider.getSentenceCount();
		double totalWordCount = stProvider.getWordCount();
		double totalCharCount = stProvider.getCharCount(); 
		// Both rates are per 100 words. 500 chars, 100 words and 5 sentences give L=500 and S=5,
		// so 29.4 - 1.48 - 15.8 = 12.12.
		double L = (totalCharCount/totalWordCount) * 100;
		double S = (totalSentence/totalWordCount) * 100;
		double score=0;
		score = (0.0588 * L) - (0.296 * S) - 15.8;
				
		return score;
	}
}
