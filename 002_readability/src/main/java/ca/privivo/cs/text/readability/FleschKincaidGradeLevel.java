package ca.privivo.cs.text.readability;

/**
 * Implementation of the Flesch-Kincaid grade level formula
 * 
 * <pre>
 * Formula = 0.39 * (total word count / total sentence) + 11.8 * (total syllable count / total word count ) - 15.59
 * </pre>
 * 
 *
 */
public class FleschKincaidGradeLevel {
	TextStatProvider stProvider;
	public FleschKincaidGradeLevel(TextStatProvider provider){
		stProvider = provider;
	}
	
	/**
	 * 100 words, 5 sentences and 150 syllables give 0.39*20 + 11.8*1.5 - 15.59 = 9.91.
	 */
	protected double getGradeLevel(){
		// Zero words or sentences give Infinity or NaN here, not an exception.
		double totalSentence = stProvider.getSentenceCount();
		double totalWordCount = stProvider.getWordCount();
		double totalSyllableCount = stProvider.getSyllableCount(); 
		double gradelevel =0;
		gradelevel = (0.39 * (totalWordCount / totalSentence)) + (11.8 * (totalSyllableCount / totalWordCount)) - 15.59;
		
		return gradelevel;
	}
}
