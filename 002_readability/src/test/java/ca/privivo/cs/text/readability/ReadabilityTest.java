package ca.privivo.cs.text.readability;

import static org.junit.Assert.assertEquals;

import ca.privivo.cs.text.readability.test.AllOPTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

public class ReadabilityTest {
	/*
	 * 2 sentences, 6 words, 25 characters, 9 syllables (Banana 3, is 1, yellow 2, The 1,
	 * cat 1, sat 1) and 1 complex word (Banana). Grades: Flesch-Kincaid 3.28,
	 * Gunning Fog 7.866667, Coleman-Liau -1.166667, SMOG 7.168622, ARI -0.305.
	 */
	static final String TEXT = "Banana is yellow. The cat sat.";

	@Test
	public void grades() {
		// Mean of the five grades above: (3.28 + 7.866667 - 1.166667 + 7.168622 - 0.305) / 5 =
		// 3.368724.
		assertEquals(3.368724, new ReadabilityGradeProvider(TEXT).getAvgReadabilityGrade(), 1e-6);
		// 206.835 - 1.015 * (6 / 2) - 84.6 * (9 / 6) = 76.89.
		assertEquals(76.89, new FleschKincaidReadingEase(TEXT).getReadingEase(), 1e-9);
		// a silent "es" that holds the only vowel group still leaves one syllable
		assertEquals(1, new TextStatProvider(TEXT).getSyllableCountInWord("goes"));
	}

	@Test
	public void allOPTest_printsTheGradesOfItsFile() throws Exception {
		Path file = Paths.get("C:/My MSc/ThesisWorks/Mining_Software_Repository/mchallenge2015data/data.txt");
		Files.createDirectories(file.getParent());
		Files.write(file, TEXT.getBytes());
		// Restored in finally so a throwing main cannot leave later output going into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			AllOPTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// \R splits on any line break, so output ending lines in \r\n parses too.
		String[] lines = printed.toString().split("\\R");
		assertEquals(3.368724, Double.parseDouble(lines[0].replace("Average Readability grade:", "")), 1e-6);
		assertEquals(76.89, Double.parseDouble(lines[1]), 1e-9);
	}
}
