package ca.privivo.cs.SimulationModel;

import ca.privivo.cs.decisiontree.DecisionTree;

import java.util.Iterator;

/**
 * Call init before anything else. The Vensim implementation needs the tree and the loaded model
 * for both the simulation and the name lists.
 */
public interface SimulationControllerInterface {

  /**
   * init
   * load a tree to the controller
   * @param theTree
   * @param simulationFileName
   */
  public void init(DecisionTree theTree, String simulationFileName);

  /**
   * startSimulation
   * execute {@code simulation name} the tree loaded in simulation.
   * @param simulationName
   */
  public void startSimulation(String simulationName);

  /**
   * get a list of the variable names.
   * @return
   */
  public Iterator<String> getVariableNames();

  /**
   * get a list of constant parameter names.
   * @return
   */
  public Iterator<String> getConstantParameterNames();
  
  /**
   * Get an array of the variable names
   * @return
   */
  public String[] getVariableNamesbyArray();

}
