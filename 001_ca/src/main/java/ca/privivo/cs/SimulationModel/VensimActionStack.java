package ca.privivo.cs.SimulationModel;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * VensimActionStack is a {@code ModelingAgentActionStackInterface} that pushes
 * and pops a VensimObject. Push, pop, and list follow the same functionality as in
 * a stack.
 *
 */
public class VensimActionStack implements ModelingAgentActionStackInterface {
  /**
   * The top of the stack is the last element, so iteration runs from bottom to top, which is
   * insertion order.
   */
  LinkedList<ModelingAgentObjectInterface> venActionStack = new LinkedList<ModelingAgentObjectInterface>();

  /* (non-Javadoc)
   * @see ca.privivo.cs.SimulationModel.ModelingAgentActionStackInterface#push(ca.privivo.cs.SimulationModel.ModelingAgentObjectInterface)
   */
  public void push(ModelingAgentObjectInterface modelingAgentObject) {

    venActionStack.add(modelingAgentObject);
  }

  /* (non-Javadoc)
   * @see ca.privivo.cs.SimulationModel.ModelingAgentActionStackInterface#pop()
   */
  public ModelingAgentObjectInterface pop() {
    // An empty stack returns null instead of letting removeLast throw NoSuchElementException.
    if (venActionStack.isEmpty()) {
      return null;
    }
    return venActionStack.removeLast();
  }

  /* (non-Javadoc)
   * @see ca.privivo.cs.SimulationModel.ModelingAgentActionStackInterface#getList()
   */
  public Iterator<ModelingAgentObjectInterface> getList() {
    return venActionStack.iterator();
  }

  /* (non-Javadoc)
   * @see ca.privivo.cs.SimulationModel.ModelingAgentActionStackInterface#getFinalTime()
   */
  public double getFinalTime() {
    if (venActionStack.isEmpty()) {
      // An empty stack has no final time, and negative infinity marks that.
      return Double.NEGATIVE_INFINITY;
    }
    return venActionStack.getLast().getTime();
  }
}
