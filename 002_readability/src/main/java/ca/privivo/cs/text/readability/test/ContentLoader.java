package ca.privivo.cs.text.readability.test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ContentLoader {
	
	/**
	 * @return the whole text of the file, or an empty text when it can't be read
	 */
	public static String loadFileContent(String fileName){
		String content = "";
		try {
			content = new String(Files.readAllBytes(Paths.get(fileName)));
		} catch (IOException e) {
			System.err.println("Could not read file " + fileName + ": " + e);
		}
		return content;
	}
}
