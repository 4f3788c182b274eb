/*
 * Builds the decision-tree application and serves as the GUI's entry point to it. init creates the
 * XML and DOT controllers, which are both given this object, along with a Vensim simulation
 * controller and the GUI handler. Each public method then forwards to one of these or to the
 * shared TreeStructureHandler. The tree structure exists from construction, but the controllers
 * stay null until run calls init, so any method that uses them needs run first. A simulation needs
 * a loaded tree, then simulationInit with a model file, then startSimulation; rollBack and
 * catchRollBackFromTree read the results from the tree afterwards.
 */
package ca.privivo.cs.Startup;

import ca.privivo.cs.Gui.InterfaceHandler;
import ca.privivo.cs.SimulationModel.SimulationControllerInterface;
import ca.privivo.cs.SimulationModel.VensimSimulationController;
import ca.privivo.cs.decisiontree.DOTHandler.DOTController;
import ca.privivo.cs.decisiontree.TreeStructureHandler;
import ca.privivo.cs.decisiontree.XMLHandler.XMLController;
import ca.privivo.cs.drawTree.DrawControler;

import java.util.Iterator;

// class for starting up the decision tree system.
public class Main {

  private XMLController xmlCtrl;
  private SimulationControllerInterface simulationController;
  private TreeStructureHandler treeSturcture = new TreeStructureHandler();
  private DOTController dotCtrl;

  public Main() {

  }

  public Main(String test) {

  }

  public void run() {

    init();
  }

  protected void init() {

    xmlCtrl = new XMLController(this);
    simulationController = new VensimSimulationController();
    dotCtrl = new DOTController(this);
    DrawControler drawControler = new DrawControler();
    new InterfaceHandler(this, drawControler);

  }

  public TreeStructureHandler getTreeSturcture() {
    return treeSturcture;
  }

  // is for use by the gui
  public void loadFromXML(String loadFile) {
    // cleanup previous run
    treeSturcture.cleanup();
    xmlCtrl.load(loadFile);

  }

  public void writeToXML(String writeFile) {
    System.err.println("Initiating output of XML file " + writeFile);
    xmlCtrl.write(writeFile);
    System.err.println("Completed output of XML file " + writeFile);
  }

  public void writeToDOT(String writeFile) {
    dotCtrl.write(writeFile);
  }

  public void simulationInit(String modelName) {
    // Passes whatever tree the structure holds at call time, so the tree must be loaded before
    // this is called.
    simulationController.init(treeSturcture.getDecisionTree(), modelName);
  }

  public Iterator<String> getSimulationListVarNames() {
    return simulationController.getVariableNames();
  }

  public Iterator<String> getSimulationListConstantParameterNames() {
    return simulationController.getConstantParameterNames();
  }
  
  public String[] getSimulationListVarNamesbyArray() {
    return simulationController.getVariableNamesbyArray();
  }

  public void startSimulation(String simulationName) {
    simulationController.startSimulation(simulationName);
  }

  public boolean rollBack() {
    return treeSturcture.getDecisionTree().rollBack();
  }

  public double catchRollBackFromTree() {
    return treeSturcture.getBasicDecisionTree().getrVal();
  }

  public XMLController returnXmlCtr() {
    return (this.xmlCtrl);

  }

  public static void main(String[] args) {

    Main main = new Main();
    main.run();
  }

}
