/*
 * Mutable record of one chance edge: its name, value and probability, each with a setter and
 * getter. The constructor takes the value before the probability, so swapping those two arguments
 * goes unnoticed.
 */
package ca.privivo.cs.Gui;

public class ChanceEdgeInfo implements EdgeInfoInterface {

	private String EdgeName;
	private double EdgeValue;
	private double EdgeProb;

	public ChanceEdgeInfo(String EdgeName, double EdgeValue, double EdgeProb) {
		this.EdgeName = EdgeName;
		this.EdgeProb = EdgeProb;
		this.EdgeValue = EdgeValue;
	}

	public void setEdgeName(String EdgeName) {
		this.EdgeName = EdgeName;
	}

	public String getEdgeName() {
		return EdgeName;
	}

	public void setValue(double EdgeValue) {
		this.EdgeValue = EdgeValue;
	}

	public double getValue() {
		return EdgeValue;
	}

	public void setProb(double EdgeProb) {
		this.EdgeProb = EdgeProb;
	}

	public double getProb() {
		return EdgeProb;
	}

}
