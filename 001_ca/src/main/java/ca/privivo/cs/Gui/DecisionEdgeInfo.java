/*
 * Mutable record of one decision edge holding only a name and a value, the same pair
 * ChanceEdgeInfo carries without a probability.
 */
package ca.privivo.cs.Gui;

public class DecisionEdgeInfo implements EdgeInfoInterface {

	private String EdgeName;
	private double EdgeValue;

	public DecisionEdgeInfo(String EdgeName, double EdgeValue) {
		this.EdgeName = EdgeName;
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
}
