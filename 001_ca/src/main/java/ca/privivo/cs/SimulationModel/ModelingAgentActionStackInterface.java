package ca.privivo.cs.SimulationModel;

import java.util.Iterator;

/**
 * Holds the actions along one path of the tree. getList yields them oldest first, and getFinalTime
 * reads the time of the newest entry.
 */
public interface ModelingAgentActionStackInterface {
  /**
   * push
   * pushes the modeling agent object onto the stack.
   * @param modelingAgentObject
   */
  public void push(ModelingAgentObjectInterface modelingAgentObject);

  /**
   * pop
   * removes and returns the ModelingAgentObject on the top of the stack. If
   * the stack is empty, {@code null} is returned.
   * @return
   */
  public ModelingAgentObjectInterface pop();

  /**
   * getList
   * get an iterator to list of Modeling Agent Objects present in the stack, in the order in which they
   * were inserted.
   * @return
   */
  public Iterator<ModelingAgentObjectInterface> getList();

  /**
   * getFinalTime
   * returns the time of the ModelingAgentObject on the top of the stack.
   * @return
   */
  public double getFinalTime();
}
