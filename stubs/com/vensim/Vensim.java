/*
 * Stand-in for com.vensim.Vensim, the Java face of Vensim's DLL vendll32.
 * Vensim is a host program that can't be had here; this plain stand-in answers
 * the calls of ca.privivo.cs.SimulationModel.VensimSimulationController.
 * Its model is a text file of "NAME = number" lines (other lines are ignored),
 * whatever its extension: every variable is a constant, which SETVAL may change.
 */
package com.vensim;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;

public class Vensim {
	/** the loaded model's variables and their current values */
	private static LinkedHashMap<String, Float> values = new LinkedHashMap<String, Float>();
	/** the game's clock and the interval GAMEON moves it by */
	private static float gameTime;
	private static float gameInterval;

	public Vensim(String dll) {
	}

	/**
	 * Runs one Vensim command, "GROUP>COMMAND|argument".
	 * @return 1 on success, 0 on failure
	 */
	public static int command(String command) {
		String[] parts = command.split("\\|", 2);
		String argument = parts.length > 1 ? parts[1].trim() : "";
		try {
			switch (parts[0]) {
			case "SPECIAL>LOADMODEL":
				LinkedHashMap<String, Float> model = new LinkedHashMap<String, Float>();
				for (String line : Files.readAllLines(Paths.get(argument))) {
					String[] nameValue = line.split("=", 2);
					try {
						model.put(nameValue[0].trim(), Float.parseFloat(nameValue[1].trim()));
					} catch (RuntimeException notAVariable) {
						// other lines are ignored
					}
				}
				values = model;
				return 1;
			case "SIMULATE>SETVAL":
				String[] nameValue = argument.split("=", 2);
				String name = nameValue[0].trim();
				if (!values.containsKey(name)) {
					return 0;
				}
				values.put(name, Float.parseFloat(nameValue[1].trim()));
				return 1;
			case "SIMULATE>RUNNAME":
			case "GAME>ENDGAME":
				return 1;
			case "MENU>GAME":
				gameTime = values.get("INITIAL TIME");
				return 1;
			case "GAME>GAMEINTERVAL":
				gameInterval = Float.parseFloat(argument);
				return 1;
			case "GAME>GAMEON":
				gameTime += gameInterval;
				return 1;
			default:
				return 0;
			}
		} catch (IOException | RuntimeException e) {
			return 0;
		}
	}

	/**
	 * @param filter "*" for all names
	 * @param type 0 for all variables, 5 for constants: every variable of the model is a constant
	 * @return the loaded model's variable names
	 */
	public static String[] get_varnames(String filter, int type) {
		return values.keySet().toArray(new String[0]);
	}

	/**
	 * Puts the variable's current value in val[0]; "Time" is the game's clock.
	 * @return 1 on success, 0 for a name the model lacks
	 */
	public static int get_val(String name, float[] val) {
		Float value = "Time".equals(name) ? Float.valueOf(gameTime) : values.get(name);
		if (value == null) {
			return 0;
		}
		val[0] = value;
		return 1;
	}
}
