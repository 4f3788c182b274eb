package ca.privivo.cs.SimulationModel;

/**
 * One action: set a variable to a value, with getTime giving when the change applies.
 */
public interface ModelingAgentObjectInterface {
  /**
   * getVariableName
   * @return variable name
   */
  public String getVariableName();

  /**
   * getValue
   * @return variable value
   */
  public double getValue();

  /**
   * getTime
   * @return time parameter at which the {@code getValue} changes
   */
  public double getTime();
}
