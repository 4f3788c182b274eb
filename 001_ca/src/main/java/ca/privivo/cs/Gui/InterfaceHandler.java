package ca.privivo.cs.Gui;

import ca.privivo.cs.Startup.Main;
import ca.privivo.cs.decisiontree.DecisionTree;
import ca.privivo.cs.decisiontree.IntermediateTreeNode;
import ca.privivo.cs.decisiontree.TreeNode;
import ca.privivo.cs.decisiontree.TreeStructureHandler;
import ca.privivo.cs.drawTree.DrawControler;

import java.util.LinkedList;

import javax.swing.JOptionPane;

/**
 * This class creates the other GUIs and serves as a link between the GUIs
 * and the backend.
 */

public class InterfaceHandler {
	private LoadVensimGui loadVensimUI;
	private BuildPictureGui buildPictureUI;
	private CreateNewTreeGui createNewTreeUI;
	private UseExistingTreeGui useExistingTreeUI;

	protected Main controller;
	private double rollBackValue;
	/**
	 * False makes the root a decision node, true makes it a chance node.
	 */
	boolean isStartByENode = false;

	/**
	 * Edge templates. Every node of a layer gets one child per entry of the list for that layer.
	 */
	protected LinkedList<ChanceEdgeInfo> ChanceEdgeList;
	protected LinkedList<DecisionEdgeInfo> BasicEdgeList;
	/**
	 * Reset to 9999 in parseDecisionTree and incremented before use, so the first edge gets ID
	 * 10000.
	 */
	private int newEdgeID;
	protected int rootNodeID = 0;
	DrawControler drawControler;

	/**
	 * Stores the given Main controller and opens the initial GUI.
	 */
	public InterfaceHandler(Main theController, DrawControler drawControler) {
		this.controller = theController;
		// Runs before drawControler and the edge lists are assigned, so they are still null while
		// the first window is built.
		createUserInterface();
		this.drawControler = drawControler;
		BasicEdgeList = new LinkedList<DecisionEdgeInfo>();
		ChanceEdgeList = new LinkedList<ChanceEdgeInfo>();
	}

	/**
	 * creates the initial GUI to load Vensim for the user
	 */
	public void createUserInterface() {
		loadVensimUI = new LoadVensimGui(this);

		// Display the window.
		loadVensimUI.setVisible(true);
	}

	/**
	 * creates the new decision tree gui for the user to use
	 */
	public void createNewTreeInterface() {
		createNewTreeUI = new CreateNewTreeGui(loadVensimUI, this, drawControler);
		createNewTreeUI.setVisible(true);
	}

	/**
	 * creates the GUI to use an existing tree for the user to use
	 */
	public void createExistingTreeInterface() {
		useExistingTreeUI = new UseExistingTreeGui(loadVensimUI, this);
		useExistingTreeUI.setVisible(true);
	}

	/**
	 * creates the GUI for building pictures for the user
	 * 
	 * Le paramètre est utilisé pour savoir si on a à afficher l'interface
	 * graphique correspondant à l'affichage de l'arbre de décision
	 */
	public void createPictureInterface(boolean isToDisplayGraphicalInterface) {
		buildPictureUI = new BuildPictureGui(this,
				isToDisplayGraphicalInterface);
		buildPictureUI.setVisible(true);
	}

	/**
	 * Loads the model where modelLocation is the modelLocation of the
	 * decisionModel provided by the user This model is then passed to the
	 * simulationInit method allowing model details to be loaded.
	 * 
	 * @param modelLocation
	 */
	public void InitVensim(String modelLocation) {
		this.controller.simulationInit(modelLocation);
		System.out.println("\n\tSimulation Init with " + modelLocation);
	}

	/**
	 * Loads the tree from the specified XML file.
	 * 
	 * @param xmlLocation
	 */
	public void load(String xmlLocation) {

		// With no path, only messages are printed and the controller is not called.
		if (xmlLocation == null || xmlLocation.isEmpty()) {
			System.err.println("\tError! No load file specified.");
			System.out.println("\tLoading default \"RabbitExample.xml\"");
		} else {
			controller.loadFromXML(xmlLocation);
			System.out.println("\tYou have selected Load with " + xmlLocation);
		}

	}

	/**
	 * This method runs the program.
	 */
	public void run() {

		controller.startSimulation("Default simulation");
		System.out.println("\n\tSimulation started with Default simulation");

	}

	/**
	 * This method rolls back the tree
	 */
	public void rollback() {
		boolean rVal = controller.rollBack();
		if (!rVal) {
			System.err.println("\n\tRollBack Error!");
		} else {
			System.out.println("\n\tRollBack Success!");
		}

	}

	/**
	 * this just retrieves the rollBack value
	 * 
	 * @return the rollBack value
	 */
	public double catchRollBackValue() {
		rollBackValue = controller.catchRollBackFromTree();
		return rollBackValue;
	}

	/**
	 * This method returns all the variable names in Vensim
	 * 
	 * @return String[] list of vensim var names
	 */
	public String[] getVensimVarNamesbyArray() {
		return controller.getSimulationListVarNamesbyArray();
	}

	/**
	 * Writes the tree to a .dot file
	 * 
	 * @param dotLocation
	 */
	protected void dot(String dotLocation) {
		// Both branches pass the location to writeToDOT, including null or empty.
		if (dotLocation == null || dotLocation.isEmpty()) {
			System.err.println("\n\tNo file name given!");
			System.out.println("\tWriting DOT file: " + dotLocation);
			controller.writeToDOT(dotLocation);
		} else {
			System.out.println("\n\tWriting DOT file: " + dotLocation);
			controller.writeToDOT(dotLocation);
		}

	}

	/**
	 * Creates the root with ID treeID + 1 (treeID 0 gives root 1) and restarts edge numbering.
	 */
	public void parseDecisionTree(String treeName, int treeID, double time,
			String varName) {

		rootNodeID = treeID + 1;
		IntermediateTreeNode rootNode = null;

		if (!isStartByENode) {
			rootNode = controller.getTreeSturcture().createDecisionNode(
					rootNodeID);
			rootNode.setSelected(true);
			rootNode.setTime(time);
			rootNode.setVariableName(varName);
		} else {
			rootNode = controller.getTreeSturcture().createChanceNode(
					rootNodeID);
			rootNode.setSelected(false);
			rootNode.setTime(time);
			rootNode.setVariableName(varName);
		}

		// The root must be non-null, non-terminal and without a source edge. Each violation shows
		// a dialog, then throws IllegalArgumentException.
		if (rootNode == null) {
			JOptionPane.showMessageDialog(null,
					"The Root Node cannot be null");
			throw new IllegalArgumentException("The Root Node cannot be null");
		}

		if (rootNode.getNodeType().equals("TerminalNode")) {
			JOptionPane.showMessageDialog(null,
					"The Root Node cannot be a terminal node");
			throw new IllegalArgumentException(
					"The Root Node cannot be a terminal node");

		}
		if (rootNode.getSourceEdge() != null) {
			JOptionPane.showMessageDialog(null,
					"The Root Node cannot have a source Edge");
			throw new IllegalArgumentException(
					"The Root Node cannot have a source Edge");
		}

		DecisionTree tree = controller.getTreeSturcture()
				.createBasicDecisionTree(rootNode, treeID);
		tree.setTreeName(treeName);

		newEdgeID = 9999;

	}

	/**
	 * Adds countRemainingLayers layers under the controller's current node and returns the last
	 * node ID used. Zero layers returns the ID passed in.
	 */
	public int createTree(int countRemainingLayers, int ProbIndex,
			int nextNodeIDWhenEnteringNode, double Dtime, String DvarName,
			double Etime, String EvarName, String Tvarname, double curTime,
			boolean isEventLayer) {

		if (countRemainingLayers == 0) {
			return nextNodeIDWhenEnteringNode;
		} else {
			return buildBranch(countRemainingLayers,
					nextNodeIDWhenEnteringNode, isEventLayer, curTime,
					EvarName, controller.getTreeSturcture().getCurrentNode(),
					ProbIndex, Dtime, DvarName, Etime, Tvarname);

		}
	}

	public interface CreateNodeClosure {
		public TreeNode CreateNode(int iNode, String EvarName,
				String DvarName, TreeStructureHandler h);
	}

	/**
	 * Indexed by isEventLayer ? 1 : 0. A layer of basic edges leads to chance nodes, and a layer
	 * of chance edges leads to decision nodes, so each new node matches the edge kind of the layer
	 * below it.
	 */
	private CreateNodeClosure nodeCreationClosuresArray[] = new CreateNodeClosure[] {
			// Closure for the "false" value of the isEventLayer argument
			// (false -> Chance)
			new CreateNodeClosure() {
				@Override
				public TreeNode CreateNode(int iNode, String EvarName,
						String DvarName, TreeStructureHandler h) {
					TreeNode t = h.createChanceNode(iNode);
					t.setSelected(false);
					t.setVariableName(EvarName);
					return t;
				}
			},

			// Closure for the "true" value of the isEventLayer argument (true
			// -> Decision)
			new CreateNodeClosure() {
				@Override
				public TreeNode CreateNode(int iNode, String EvarName,
						String DvarName, TreeStructureHandler h) {
					TreeNode t = h.createDecisionNode(iNode);
					t.setSelected(true);
					t.setVariableName(DvarName);
					return t;
				}
			} };

	/**
	 * 
	 * Build tree in DFS
	 * 
	 * @param countRemainingLayers
	 *            ,the number of levels to be created
	 * @param nextNodeIDWhenEnteringNode
	 * @param isEventLayer
	 *            ,true when the edges of this level are chance edges
	 * @param tempTime
	 * @param EvarName
	 * @param sourceNode
	 * @param ProbIndex
	 */
	private int buildBranch(int countRemainingLayers,
			int nextNodeIDWhenEnteringNode, boolean isEventLayer,
			double tempTime, String EvarName, TreeNode sourceNode, int ProbIndex,
			double Dtime, String DvarName, double Etime, String Tvarname) {

		// Node IDs are assigned depth-first in pre-order. With 2 basic edges, 2 chance edges, 2
		// layers and entry ID 1, the nodes are 2 (children 3, 4) and 5 (children 6, 7), and 7 is
		// returned.
		int nextNodeForChildren = nextNodeIDWhenEnteringNode;
		// create branch ,which is a sub-tree of BasicTree
		int Listlength;

		// The number of edges depends on the kind of level
		if (!isEventLayer) {
			// Listlength is fixed here, before updateChanceList is called in the loop.
			Listlength = BasicEdgeList.size();
		} else {
			Listlength = ChanceEdgeList.size();
		}

		// Create each child, then its whole subtree, before the next child
		for (int i = 0; i < Listlength; i++) {

			// Edge IDs are global to the tree, independent of node IDs.
			newEdgeID++;
			nextNodeForChildren++;

			TreeNode newNode = createNode(countRemainingLayers,
					nextNodeForChildren, isEventLayer, EvarName, DvarName,
					Tvarname, controller.getTreeSturcture());

			double curTime;
			int curProbIndex;
			if (!isEventLayer) {

				// A child's time is its parent's time plus the layer step. With start 0, Dtime 1
				// and Etime 2, the nodes after one decision layer get time 1, and the nodes after
				// the next chance layer get time 3.
				curTime = tempTime + Dtime;
				newNode.setTime(curTime);
				curProbIndex = ProbIndex;

				controller.returnXmlCtr().createNewEdge("BasicEdge", newEdgeID,
						BasicEdgeList.get(i).getValue(), 0.0, false,
						sourceNode, newNode,
						BasicEdgeList.get(i).getEdgeName());

			} else {
				// Called before ChanceEdgeList is read for each chance edge. ProbIndex counts the
				// chance layers above, and createNewTreeUI must already exist.
				createNewTreeUI.updateChanceList(ProbIndex);

				curTime = tempTime + Etime;
				newNode.setTime(curTime);
				controller.returnXmlCtr().createNewEdge("ChanceEdge",
						newEdgeID, ChanceEdgeList.get(i).getValue(),
						ChanceEdgeList.get(i).getProb(), false, sourceNode,
						newNode, ChanceEdgeList.get(i).getEdgeName());

				// ProbIndex grows only across chance layers.
				curProbIndex = ProbIndex + 1;

			}

			// The subtree is finished before the next sibling. Its last ID becomes the base for
			// that sibling's ID.
			nextNodeForChildren = createTree(countRemainingLayers - 1,
					curProbIndex, nextNodeForChildren, Dtime, DvarName, Etime,
					EvarName, Tvarname, curTime, !isEventLayer);

		}

		return nextNodeForChildren;

	}

	// Create one node
	private TreeNode createNode(int countRemainingLayers,
			int nextNodeForChildren, boolean isEventLayer, String EvarName,
			String DvarName, String Tvarname, TreeStructureHandler h) {
		// Above one remaining layer, the node type follows the layer kind. At exactly one, the
		// node is terminal and named Tvarname.
		if (countRemainingLayers > 1)
			// General case. If we get here, it will create either a
			// "decision node" (i.e., isEventLayer == True), or a "chance node"
			// (i.e., isEventLayer == False).
			return nodeCreationClosuresArray[isEventLayer ? 1 : 0]
					.CreateNode(nextNodeForChildren, EvarName, DvarName, h);
		else if (countRemainingLayers == 1) {
			TreeNode t = h.createTerminalNode(nextNodeForChildren);
			t.setVariableName(Tvarname);
			return t;
		} else
			// The case where fewer than one layer remains. This should never happen.
			return controller.getTreeSturcture().createTerminalNode(
					nextNodeForChildren);
	}


	public Main getMainControler() {
		return controller;
	}
}
