/*
 * Holds one action as a variable name, the value to set it to, and a time, with no setters. The
 * controller builds these from tree edges, and the action stack replays them oldest first.
 */
package ca.privivo.cs.SimulationModel;

public class VensimObject implements ModelingAgentObjectInterface {

  private String varName;
  /**
   * Double.NEGATIVE_INFINITY marks the root entry, which the controller's vensimSetVal skips
   * without setting anything.
   */
  private double value;
  private double time;

  public VensimObject(String theVarName, double theValue, double theTime) {
    varName = theVarName;
    value = theValue;
    time = theTime;
  }

  /* (non-Javadoc)
   * @see ca.privivo.cs.SimulationModel.ModelingAgentObjectInterface#getVariableName()
   */
  public String getVariableName() {
    return varName;
  }

  /* (non-Javadoc)
   * @see ca.privivo.cs.SimulationModel.ModelingAgentObjectInterface#getValue()
   */
  public double getValue() {
    return value;
  }

  /* (non-Javadoc)
   * @see ca.privivo.cs.SimulationModel.ModelingAgentObjectInterface#getTime()
   */
  public double getTime() {
    return time;
  }

}
