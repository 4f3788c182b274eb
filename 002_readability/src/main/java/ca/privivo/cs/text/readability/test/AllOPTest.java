/*
 * Entry point that loads one text file, then prints its average readability grade followed by its
 * Flesch reading ease score.
 */
package ca.privivo.cs.text.readability.test;

import ca.privivo.cs.text.readability.FleschKincaidReadingEase;
import ca.privivo.cs.text.readability.ReadabilityGradeProvider;

public class AllOPTest {
			
	public static void main(String []args){
		String fileName = "C:/My MSc/ThesisWorks/Mining_Software_Repository/mchallenge2015data/data.txt";
		// The file is read once, and the same content feeds both scorers, each of which builds its
		// own TextStatProvider.
		String content = ContentLoader.loadFileContent(fileName);
	
		ReadabilityGradeProvider  gradeProvider = new ReadabilityGradeProvider(content);
		System.out.println("Average Readability grade:"+gradeProvider.getAvgReadabilityGrade());
		
		FleschKincaidReadingEase easeProvider = new FleschKincaidReadingEase(content);
		System.out.println(easeProvider.getReadingEase());
	}
	
}
