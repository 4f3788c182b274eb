/*
 * Name and value accessors shared by the decision and chance edge records.
 */
package ca.privivo.cs.Gui;

public interface EdgeInfoInterface {

	public void setEdgeName(String EdgeName);

	public String getEdgeName();

	public void setValue(double EdgeValue);

	public double getValue();
}
