/*
 * Runs one Vensim game simulation for each root-to-leaf path of a decision tree and stores each
 * result on its leaf. startSimulation pushes a root entry, then a depth-first walk pushes one
 * VensimObject per edge before descending and pops it after, so the action stack holds exactly the
 * current path. At each terminal node, runSimulation reloads the model, sets FINAL TIME to the top
 * entry's time, and replays the stack oldest first, moving the game forward entry by entry.
 * curTime is shared between resetGame and the interval step. init must run before startSimulation
 * because it sets the tree and the model file.
 */
package ca.privivo.cs.SimulationModel;

import ca.privivo.cs.decisiontree.DecisionTree;
import ca.privivo.cs.decisiontree.Edge;
import ca.privivo.cs.decisiontree.IntermediateTreeNode;
import ca.privivo.cs.decisiontree.TerminalNodeInterface;
import ca.privivo.cs.decisiontree.TreeNode;

import com.vensim.Vensim;

import java.util.Iterator;
import java.util.LinkedList;

public class VensimSimulationController implements SimulationControllerInterface {

  /**
   * Holds the actions on the current path, oldest first; the bottom entry is the root marker
   * pushed by startSimulation.
   */
  private ModelingAgentActionStackInterface vensimActionStack = new VensimActionStack();
  private DecisionTree tree;
  private double decisionTreeStartTime;
  private String modelFileName;
  private Vensim venControl = new Vensim("vendll32");
  /**
   * Game time reached so far; resetGame sets it to INITIAL TIME, and each interval is computed as
   * a difference from it rather than as an absolute time.
   */
  private double curTime;
  private String simulationName;
  /**
   * Counts terminal runs since init, giving each run a distinct name such as name_Branch_3.
   */
  private int branchNumber;
  private int counter;

  /* (non-Javadoc)
   * @see ca.privivo.cs.SimulationModel.SimulationControllerInterface#init(ca.privivo.cs.decisiontree.DecisionTree, java.lang.String)
   */
  public void init(DecisionTree theTree, String theModelFileName) {

    tree = theTree;
    // Resetting here makes the run numbering start again at 1 after each init.
    branchNumber = 0;
    modelFileName = theModelFileName;

    String loadModelCommand = "SPECIAL>LOADMODEL|" + modelFileName;
    System.out.println("++++++++" + loadModelCommand + "+++++++");
    Vensim.command(loadModelCommand);

    // Read after the load so the names come from this model; the loop only prints them.
    String[] varnames = Vensim.get_varnames("*", 0);

    for (int i = 0; i < varnames.length; i++) {
      System.out.println("****" + varnames[i] + "****");
    }
  }

  public Iterator<String> getVariableNames() {
    LinkedList<String> varNameList = new LinkedList<String>();
    String[] varnames = Vensim.get_varnames("*", 0);
    for (int i = 0; i < varnames.length; i++) {
      varNameList.add(varnames[i]);
    }
    return varNameList.iterator();
  }
  
  /**
   * Returns the Vensim variable names as an array.
   * (non-Javadoc)
   * @see ca.privivo.cs.SimulationModel.SimulationControllerInterface#getVariableNamesbyArray()
   */
  public String[] getVariableNamesbyArray(){
    String[] varnames = Vensim.get_varnames("*", 0);
    return varnames;
  }

  public Iterator<String> getConstantParameterNames() {
    LinkedList<String> varNameList = new LinkedList<String>();
    // Differs from getVariableNames only in the filter argument passed to get_varnames.
    String[] varnames = Vensim.get_varnames("*", 5);
    for (int i = 0; i < varnames.length; i++) {
      varNameList.add(varnames[i]);
    }
    return varNameList.iterator();
  }

  /* (non-Javadoc)
   * @see ca.privivo.cs.SimulationModel.SimulationControllerInterface#startSimulation(java.lang.String)
   */
  public void startSimulation(String theSimulationName) {
	  
    simulationName = theSimulationName;

    TreeNode curNode = tree.getRootNode();
    // The root entry carries NEGATIVE_INFINITY as its value, so replaying it only advances time to
    // the root node's time and sets no variable.
    ModelingAgentObjectInterface rootObject = createModelingAgentObject(curNode.getVariableName(),
        Double.NEGATIVE_INFINITY, curNode.getTime());
    push(rootObject);
    startSimulationRecurseHelper(curNode);
  }

  protected void startSimulationRecurseHelper(TreeNode theCurNode) {
    // Node kind is decided by the type string; any other string leads to a cast to
    // IntermediateTreeNode.
    if (!theCurNode.getNodeType().equals("TerminalNode")) {
      IntermediateTreeNode curNode = (IntermediateTreeNode) theCurNode;
      Iterator<Edge> edgeList = curNode.getChildEdgeList();
      while (edgeList.hasNext()) {
        Edge curEdge = edgeList.next();
        ModelingAgentObjectInterface curModelingAgentObject = createModelingAgentObject(curEdge);
        // Pushing before the descent and popping after keeps sibling edges out of each other's
        // paths; for root→A→leaf the stack at the leaf is [root, edge to A, edge to leaf].
        vensimActionStack.push(curModelingAgentObject);
        startSimulationRecurseHelper(curEdge.getDestinationNode());
        pop();
      }
    } else {

      // The whole path is on the stack here, so one simulation is run and its result stored as the
      // leaf's rollback value.
      TerminalNodeInterface curNode = (TerminalNodeInterface) theCurNode;
      //runSimulation because curNode is a terminal node
      curNode.setRollBackValue(runSimulation(curNode.getVariableName()));
    }
  }

  public Iterator<ModelingAgentObjectInterface> getModelingAgentActionStack() {
    return vensimActionStack.getList();
  }

  public ModelingAgentObjectInterface createModelingAgentObject(Edge theEdge) {
    // The action sets the source node's variable to the edge's value, stamped with the destination
    // node's time.
    String varName = theEdge.getSourceNode().getVariableName();
    double value = theEdge.getValue();
    double time = theEdge.getDestinationNode().getTime();

    VensimObject venObject = new VensimObject(varName, value, time);

    return venObject;
  }

  protected ModelingAgentObjectInterface createModelingAgentObject(String varName, double value,
      double time) {
    VensimObject venObject = new VensimObject(varName, value, time);
    return venObject;
  }

  public void push(ModelingAgentObjectInterface modelingAgentObject) {

    vensimActionStack.push(modelingAgentObject);
  }

  public ModelingAgentObjectInterface pop() {

    return vensimActionStack.pop();
  }

  protected double runSimulation(String terminalVarName) {
    String varName = "";

    // Incremented before use, so the first run is named Branch_1.
    branchNumber++;

    String simName = simulationName + "_Branch_" + branchNumber;

    // FINAL TIME is the top entry's time, which is the leaf's time, so the run stops at the end of
    // this path.
    resetGame(getFinalTime(), simName);

    /**************
     * This advances the game by a specific time step and changes a variable specified .setval
     * This advances the game from the model's Initial Time to FINAL TIME
     */
    Iterator<ModelingAgentObjectInterface> actionStackIter = vensimActionStack.getList();
    // For each entry the interval is set to reach that entry's time, the value is applied at the
    // current time, and GAMEON advances; with INITIAL TIME 0, a root at 0, and edges timed 5 and
    // 10, the intervals are 0, 5, 5.
    while (actionStackIter.hasNext()) {
      ModelingAgentObjectInterface curModelAgentObject = actionStackIter.next();
      
      
      
      double time = curModelAgentObject.getTime();
      
      
      double val = curModelAgentObject.getValue();
      varName = curModelAgentObject.getVariableName();

      vensimSetGameAdvanceInterval(time);
      vensimSetVal(varName, val);
      vensimAdvanceByGameIntervalViaGameON();
    }
    // Element 0 is read after the last advance and before ENDGAME closes the game.
    float[] x = getVenVarValue(terminalVarName);
    vensimEndGame();
    return x[0];
  }

  protected boolean vensimSetVal(String varName, double value) {
    // A null name or the NEGATIVE_INFINITY root marker means there is nothing to set; both count
    // as success and send no command.
    if ((varName == null) || (value == Double.NEGATIVE_INFINITY)) {
      return true;
    }
    String venCommand = "SIMULATE>SETVAL|" + varName + " = " + value;
    int result = Vensim.command(venCommand);
    // A return of 0 is treated as failure; it is only logged, and callers in this class do not
    // check the boolean.
    if (result == 0) {
      System.err.println(venCommand + " -- failed");
      return false;
    }
    return true;
  }

  protected boolean vensimSetGameAdvanceInterval(double newTime) {
    double deltaTime = newTime - curTime;
    String venCommand = "GAME>GAMEINTERVAL|" + deltaTime;
    int result = Vensim.command(venCommand);
    if (result == 0) {
      System.err.println(venCommand + " -- failed");
      return false;
    }
    // curTime moves only on success, so after a failed command the next interval is measured from
    // the old time.
    curTime = newTime;
    return true;
  }

  protected boolean vensimAdvanceByGameIntervalViaGameON() {
    counter++;
    int result = Vensim.command("GAME>GAMEON");
    if (result == 0) {
      System.err.println("GAME>GAMEON-- failed");
      return false;
    }
    return true;
  }

  protected boolean vensimEndGame() {
    int result = Vensim.command("GAME>ENDGAME");
    if (result == 0) {
      System.err.println("GAME>ENDGAME-- failed");
      return false;
    }
    return true;
  }

  protected void resetGame(double finalTime, String simName) {
    // this is called for each simulation run

    String loadModelCommand = "SPECIAL>LOADMODEL|" + modelFileName;
    // Reloading the model for each run starts each branch from a fresh model before FINAL TIME and
    // the run name are set.
    Vensim.command(loadModelCommand);

    Vensim.command("SIMULATE>SETVAL|FINAL TIME = " + finalTime);
    // Reset RunName
    Vensim.command("SIMULATE>RUNNAME|" + simName);

    Vensim.command("MENU>GAME");

    // Read after the reload so that curTime matches the loaded model's INITIAL TIME.
    curTime = getModelStartTime();
  }

  protected double getModelStartTime() {
    float[] arrayModelStartTime = getVenVarValue("INITIAL TIME");
    return arrayModelStartTime[0];
  }

  /**
   * Returns Double.NEGATIVE_INFINITY when the stack is empty.
   */
  protected double getFinalTime() {
    return vensimActionStack.getFinalTime();
  }

  public float[] getVenVarValue(String varName) {

    // A buffer of 20 floats is filled by get_val; callers use only element 0.
    float val[] = new float[20];

    Vensim.get_val(varName, val);

    System.out.println("^^^Variable Value --" + varName + " : " + val[0]);

    return val;
  }
}
