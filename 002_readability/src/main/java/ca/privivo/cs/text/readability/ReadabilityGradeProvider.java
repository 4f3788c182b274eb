/*
 * Averages five grade scores (Flesch-Kincaid grade, Gunning Fog, Coleman-Liau, SMOG and ARI), all
 * computed over one TextStatProvider built from the stored text on each call.
 */
package ca.privivo.cs.text.readability;

public class ReadabilityGradeProvider {
	String text;

	public ReadabilityGradeProvider(String text) {
		this.text = text;
	}

	public double getAvgReadabilityGrade() {

		double avgGrade = 0;

		// All five scorers share this one provider; Gunning Fog and SMOG each reset and refill its
		// complex word count by counting syllables.
		TextStatProvider provider = new TextStatProvider(text);
		FleschKincaidGradeLevel flesch = new FleschKincaidGradeLevel(provider);
		double fleschKincaidIndex = flesch.getGradeLevel();

		GunningFogIndex gunning = new GunningFogIndex(provider);
		double gunningIndex = gunning.getReadabilityScore();

		ColemanLiauIndex coleman = new ColemanLiauIndex(provider);
		double colemanIndex = coleman.getReadabilityIndex();

		SMOGIndex smog = new SMOGIndex(provider);
		double smogIndex = smog.getReadabilityIndex();

		AutomatedReadabilityIndex automated = new AutomatedReadabilityIndex(provider);
		double automatedIndex = automated.getReadabilityIndex();

		avgGrade = (fleschKincaidIndex + gunningIndex + colemanIndex + smogIndex + automatedIndex) / 5;
		return avgGrade;
	}
}
