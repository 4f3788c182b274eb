package ca.privivo.cs.decisiontree.XMLHandler;

import ca.privivo.cs.Startup.Main;
import ca.privivo.cs.decisiontree.ChanceEdge;
import ca.privivo.cs.decisiontree.ChanceEdgeInterface;
import ca.privivo.cs.decisiontree.ChanceNodeInterface;
import ca.privivo.cs.decisiontree.DecisionNode;
import ca.privivo.cs.decisiontree.DecisionTree;
import ca.privivo.cs.decisiontree.Edge;
import ca.privivo.cs.decisiontree.IntermediateTreeNode;
import ca.privivo.cs.decisiontree.TerminalNodeInterface;
import ca.privivo.cs.decisiontree.TreeNode;
import ca.privivo.cs.decisiontree.TreeStructureHandler;

import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * This class acts as a link between the LoadXML class and the WriteXML class.
 * It works with the Tree Structure Handler class to build the Decision Tree for either class and 
 * to retrieve the Decision Tree for either class
 */
public class XMLController {
	/** a hash map that stores the nodes that were created and its nodeID*/
	private HashMap treeNodeList;
	
	/** Handles the creation of the decisiontree*/
	private TreeStructureHandler treeStructure;

	/** The write object */
	WriteXML write;
	
	/** the load object */
	LoadXML load;
	

	
	/**
	 * Gets the TreeStructureHandler and creates the Load and Write objects for this class
	 * @param theMainController
	 */
	public XMLController(Main theMainController){
		// getTreeSturcture is the method name as declared on Main.
		treeStructure = theMainController.getTreeSturcture();
		initXML();
	}
	
	/**
	 * intializes the treenode list, the load and the write objects
	 */
	public void initXML(){
		// Clears the ID map from any earlier load. The LoadXML object reports back through this
		// controller.
		treeNodeList = new HashMap();
		load = new LoadXML(this);
		write = new WriteXML();
	}
	
	/**
	 * Sets up the filename for the loadXML class and calls the LoadXML.parse() method
	 * @param theFileName
	 */
	public void load(String theFileName){
		load.setup(theFileName);
		load.parse();
	}
	
 	/**
 	 * Sets up the fileName and then the decisiontree that is being written to XML and writes to XML
 	 * @param theFileName - name of the XML file that will be used to write the decisiontree to XML
 	 */
 	public void write(String theFileName){
		// A new WriteXML is made on each save, because a DOM document accepts only one root
		// element.
		write = new WriteXML();
		writeBasicDecisionTree(write.setup());
		write.printToFile(theFileName);
	}
 	
 	/**
 	 * Creates the DecisionTree object with the given tree nodeID, tree name and the root nodeID for the tree
 	 * @param treeType
 	 * @param treeNodeID
 	 * @param treeName
 	 * @param rootNodeID
 	 */
	public void createDecisionTree(String treeType, int treeNodeID, String treeName, int rootNodeID){
		// The root node must already be in treeNodeList, so nodes are loaded before the tree. A
		// missing ID gives null, and a terminal root fails this cast with ClassCastException.
		IntermediateTreeNode rootNode = (IntermediateTreeNode) (treeNodeList.get(rootNodeID)); 
		DecisionTree tree = treeStructure.createBasicDecisionTree(rootNode, treeNodeID);
		tree.setTreeName(treeName);
	}
	
	/**
	 * Creates the desired type of TreeNode and sets the appropriate information
	 * @param type - the type of node that is being created
	 * @param ID - the nodeID
	 * @param time - the time
	 * @param varName - the variable name
	 * @param termValue - the terminalvalue
	 * @param selected - the selected value
	 */
	public void createTreeNode(String type, int ID, double time, String varName, double termValue, boolean selected){
		// An unknown type leaves newNode null, and setNodeInfo then throws NullPointerException.
		TreeNode newNode = null;
		if (type.compareToIgnoreCase("ChanceNode") == 0){
			newNode = treeStructure.createChanceNode(ID);
		}
		else if(type.compareToIgnoreCase("DecisionNode") == 0){
			newNode = treeStructure.createDecisionNode(ID);
		}
		else if(type.compareToIgnoreCase("TerminalNode") == 0){
			newNode = treeStructure.createTerminalNode(ID);
		}
		setNodeInfo(newNode, ID, time, varName, selected, termValue);
	}
	
	/**
	 * sets the node information of newNode with the given ID, time, variable name, selected and the terminal value
	 * @param newNode
	 * @param ID
	 * @param time
	 * @param varName
	 * @param selected
	 * @param termValue
	 */
	public void setNodeInfo(TreeNode newNode, int ID, double time, String varName, boolean selected, double termValue){
		newNode.setSelected(selected);
		// termValue is stored as the roll back value for every node type. The writer reads a
		// terminal node's terminalValue back from getRollBackValue.
		newNode.setRollBackValue(termValue);
		newNode.setTime(time);
		newNode.setVariableName(varName);
		
		// The int ID is autoboxed to Integer, the same key form the get calls use. A repeated ID
		// replaces the earlier node.
		treeNodeList.put(ID, newNode);
	}
	
	/**
	 * Creates an edge with the given type and sets its given values.
	 * @param type - the type 
	 * @param ID - the edge ID
	 * @param value - 
	 * @param prob - the probability of the edge
	 * @param selected - the selected 
	 * @param sourceID - the sourceID
	 * @param destID - the destinationID
	 * @param name - 
	 */
	public void createEdge(String type, int ID, double value, double prob,  boolean selected, int sourceID, int destID, String name){
		//get the current source and destNodes
		IntermediateTreeNode sourceNode = (IntermediateTreeNode) (treeNodeList.get(sourceID));
		TreeNode destNode = (TreeNode) (treeNodeList.get(destID));
		
		//if the type is a chance Edge, create a new chance edge and assign it's destinationNode
		if(type.compareToIgnoreCase("ChanceEdge") == 0){
			ChanceEdgeInterface newChanceEdge = treeStructure.createChanceEdge(sourceNode, destNode, ID, name);
			// Loading drops the chance edge's selected flag; only basic edges get setSelected.
			setChanceEdge(newChanceEdge, destNode, prob, value, sourceNode);
		}
		//if type is a basic edge
		else if(type.compareToIgnoreCase("BasicEdge") == 0){
			Edge newBasicEdge = treeStructure.createBasicEdge(sourceNode, destNode, ID, name);
			setBasicEdge(newBasicEdge, destNode, selected, value, sourceNode);
		}
	}

	/**
	 * assign's the newChanceEdge and destnode's probability and values
	 * @param newChanceEdge
	 * @param destNode
	 * @param prob
	 * @param value
	 * @param sourceNode
	 */
	public void setChanceEdge(ChanceEdgeInterface newChanceEdge, TreeNode destNode, double prob, double value, 
																						IntermediateTreeNode sourceNode){
		// This order matters: the handler works on its current node. The destination node must be
		// current when setSourceEdge runs, and the source node must be current before
		// addChildEdge.
		treeStructure.setCurrentEdge(newChanceEdge);
		treeStructure.setCurrentNode(destNode);
		treeStructure.setSourceEdge(newChanceEdge);
		newChanceEdge.setProbability(prob);
		newChanceEdge.setValue(value);
		treeStructure.setCurrentNode(sourceNode);
		treeStructure.addChildEdge(newChanceEdge, prob);
	}
	
	/**
	 * assigns the newBasicEdge and destNode values
	 * @param newBasicEdge
	 * @param destNode
	 * @param selected
	 * @param value
	 * @param sourceNode
	 */
	public void setBasicEdge(Edge newBasicEdge, TreeNode destNode, boolean selected, double value, 
			IntermediateTreeNode sourceNode){
		treeStructure.setCurrentEdge(newBasicEdge);
		treeStructure.setCurrentNode(destNode);
		treeStructure.setSourceEdge(newBasicEdge);
		newBasicEdge.setSelected(selected);
		newBasicEdge.setValue(value);		
		treeStructure.setCurrentNode(sourceNode);
		treeStructure.addChildEdge(newBasicEdge);
	}
	
	/**
	 * Creates a new Edge and sets the appropriate information and asigns it to 
	 * the new destination node
	 * @param type - type of edge that is being created 
	 * @param ID - edge ID
	 * @param value
	 * @param prob - probability 
	 * @param selected - boolean selected
	 * @param sourceNode 
	 * @param destNode
	 * @param name
	 */
	public void createNewEdge(String type, int ID, double value, double prob,  boolean selected, TreeNode sourceNode, TreeNode destNode, String name){
		//if the type is a chance Edge, create a new chance edge and assign it's destinationNode
		if(type.compareToIgnoreCase("ChanceEdge") == 0){
			//create and set the chance edge
			ChanceEdgeInterface newChanceEdge = treeStructure.createChanceEdge(sourceNode, destNode, ID, name);
			// Unlike createEdge, this leaves the handler's current node on the destination node
			// afterwards.
			setNewChanceEdge(newChanceEdge, destNode, prob, value, sourceNode);
			
			//assign the current node to the new destination node
			treeStructure.setCurrentNode(destNode);
		}
		//if type is a basic edge
		else if(type.compareToIgnoreCase("BasicEdge") == 0){
			///Create and set up the basic edge
			Edge newBasicEdge = treeStructure.createBasicEdge(sourceNode, destNode, ID, name);
			setNewBasicEdge(newBasicEdge, destNode, selected, value, sourceNode);
			
			//assign the current node to the new destination node
			treeStructure.setCurrentNode(destNode);
		}
	}
	
	/**
	 * assigns the probability and value of the new chance edge and the destination node
	 * @param newChanceEdge
	 * @param destNode
	 * @param prob
	 * @param value
	 * @param sourceNode
	 */
	public void setNewChanceEdge(ChanceEdgeInterface newChanceEdge, TreeNode destNode, double prob, double value, 
			 													TreeNode sourceNode){
		//set the current edge to be the new chance edge
		treeStructure.setCurrentEdge(newChanceEdge);

		//set the destinationNode of the current chance edge
		treeStructure.setCurrentNode(destNode);
		
		//set the source edge of the destinationnode to the current chance edge
		treeStructure.setSourceEdge(newChanceEdge);
		
		//set the probability and the value of the current chance edge
		newChanceEdge.setProbability(prob);
		newChanceEdge.setValue(value);
		
		//Assign the current node to the source node and set the childEdge of the source node
		//to be the current chance edge
		treeStructure.setCurrentNode(sourceNode);
		treeStructure.addChildEdge(newChanceEdge, prob);
	}
	
	/**
	 * assigns the information the basic edge and the destinatio node
	 * @param newBasicEdge
	 * @param destNode
	 * @param selected
	 * @param value
	 * @param sourceNode
	 */
	public void setNewBasicEdge(Edge newBasicEdge, TreeNode destNode, boolean selected, double value, 
			 										TreeNode sourceNode){
		treeStructure.setCurrentEdge(newBasicEdge);
		treeStructure.setCurrentNode(destNode);
		treeStructure.setSourceEdge(newBasicEdge);
		newBasicEdge.setSelected(selected);
		newBasicEdge.setValue(value);
		
		//Assign the current node to the source node and set the childEdge to be the current basic edge
		treeStructure.setCurrentNode(sourceNode);
		treeStructure.addChildEdge(newBasicEdge);
	}
	
	//================================================================
	//== WRITE XML METHODS 
	//================================================================
	/**
	 * Creates the decision tree element under the given element. Then it fetches the root node
	 * of the current decisionTree and calls the writeTreeNode method to write the
	 * decision tree to XML.
	 * @param curEle-the current element to write
	 */
	private void writeBasicDecisionTree(Element curEle){
		//set the DecisionTree object to be the current DecisionTree from the treeStructureHandler.
		DecisionTree tree = treeStructure.getDecisionTree();
		
		//retrieve the treeName and treeID values of this DecisionTree
		//put them into variables and create the CreateBasicDecisionTree
		String treeName = tree.getTreeName();
		int treeID = tree.getTreeID();
		Element treeEle = write.CreateBasicDecisionTree(curEle, treeName, treeID);
		
		//write the tree starting at the DecisionTree object's rootNode
		TreeNode rootNode = tree.getRootNode();
		writeTreeNode(treeEle, rootNode);
	}	

	/**
	 * Checks to see if the nodeType is a chance node or a terminal node
	 * then proceeeds to fetch information from th class to write. If one of them
	 * doesn't match it assumes that its a decision node.
	 * @param curEle - the current element to write
	 * @param thCurNode - the current node to write
	 */
	private void writeTreeNode(Element curEle, TreeNode thCurNode){
		//check to see if the node is a terminal node
		if(thCurNode.getNodeType().equals("TerminalNode")){
			// -1 tells WriteXML the node is the root and has no sourceEdgeID. The root is found by
			// reference comparison with the handler's root node.
			int sourceID = -1;
			//New terminalNode object
			TerminalNodeInterface curNode = (TerminalNodeInterface) thCurNode;
			
			//get its sourceID
			if(thCurNode != treeStructure.getRootNode()){ //if its not the root node
				//get the terminal node's sourceEdge and then store that edges edgeID info in this variable
				sourceID = curNode.getSourceEdge().getEdgeID();
			}
			
			int treeNodeID = curNode.getTreeNodeID();
			double time = curNode.getTime();
			String varName = curNode.getVariableName();
			double terVal = curNode.getRollBackValue();
			boolean selected = curNode.isSelected();
			write.CreateTerminalNodeElement(curEle, treeNodeID, time, varName, terVal, selected, sourceID);
		}
		//check to see if the node is a chance node
		else if (thCurNode.getNodeType().equals("ChanceNode")){
			int sourceID = -1;
			//New  ChanceNode object
			ChanceNodeInterface curNode = (ChanceNodeInterface) thCurNode;
			
			//get its sourceID
			if(thCurNode != treeStructure.getRootNode()){ //if its not the root node
				//get the chance node's sourceEdge and then store that edges edgeID info in this variable
				sourceID = curNode.getSourceEdge().getEdgeID();
			}
			
			int treeNodeID = curNode.getTreeNodeID();
			double time = curNode.getTime();
			String varName = curNode.getVariableName();
			boolean selected = curNode.isSelected();
			double rollBackValue = curNode.getRollBackValue();
			
			//Create the chance node element
			Element nodeEle = write.CreateChanceNodeElement(curEle, treeNodeID, time, varName, rollBackValue, selected, sourceID);
			
			//using iterator on the current childEdgeList of current node.
			//If the current node has childEdge's, then create the childEdgeList element
			Iterator<Edge> edgeList = curNode.getChildEdgeList();
			// All edge elements of a node are written under childrenEdgeList before any child node
			// is written under childList. Neither wrapper is created for a node without child
			// edges.
			if(edgeList.hasNext()){
				Element childrenEdgeListEle = write.createChildrenEdgeList(nodeEle);
				while(edgeList.hasNext()){
					writeEdge(childrenEdgeListEle, edgeList.next());
				}
			}
			
			//using iterator on the current childEdgeList of current node.
			//If the current node has childEdge's, then create the childList element
			//and call the childEdgeList's getDestinationNode to get the destination
			//node that we want to write to xml as well
			edgeList = curNode.getChildEdgeList();
			// The first iterator is used up by the edge loop, so a second one is fetched.
			if(edgeList.hasNext()){
				Element childListEle = write.createChildList(nodeEle);
				while(edgeList.hasNext()){
					// Recursion goes one level per tree depth, and child nodes follow the same
					// order as their edges.
					writeTreeNode(childListEle, edgeList.next().getDestinationNode());
				}
			}
		}
		//this node must be a decision node
		else{
			int sourceID = -1;
			//New DecisionNode object
			IntermediateTreeNode curNode = (IntermediateTreeNode) thCurNode;
			
			//get its sourceID
			if(thCurNode != treeStructure.getRootNode()){ //if its not the root node
				//get the decision node's sourceEdge and then store that edges edgeID info in this variable
				sourceID = curNode.getSourceEdge().getEdgeID();
			}
			
			int treeNodeID = curNode.getTreeNodeID();
			double time = curNode.getTime();
			String varName = curNode.getVariableName();
			boolean selected = curNode.isSelected();
			double rollBackValue = curNode.getRollBackValue();			
			Edge bestChild = ((DecisionNode)curNode).getBestChildEdge();
			String strBestChildNameOrNull = null;
			// null and -1 tell WriteXML to leave out both best-decision children.
			int idBestChildOrMinusOne = -1;
			if (bestChild != null) {
				strBestChildNameOrNull = bestChild.getEdgeName();
				idBestChildOrMinusOne = bestChild.getEdgeID();
			}

			//Create the decision node element
			Element nodeEle = write.CreateDecisionNodeElement(curEle, treeNodeID, time, varName, rollBackValue, selected, sourceID,
																							strBestChildNameOrNull, idBestChildOrMinusOne);
			//using iterator on the current childEdgeList of current node.
			//If the current node has childEdge's, then create the childEdgeList element
			Iterator<Edge> edgeList = curNode.getChildEdgeList();
			if(edgeList.hasNext()){
				Element childrenEdgeListEle = write.createChildrenEdgeList(nodeEle);
				while(edgeList.hasNext()){
					writeEdge(childrenEdgeListEle, edgeList.next());
				}
			}
			
			//using iterator on the current childEdgeList of current node.
			//If the current node has childEdge's, then create the childList element
			//and call the childEdgeList's getDestinationNode to get the destination
			//node that we want to write to xml as well
			edgeList = curNode.getChildEdgeList();
			if(edgeList.hasNext()){
				Element childListEle = write.createChildList(nodeEle);
				while(edgeList.hasNext()){
					writeTreeNode(childListEle, edgeList.next().getDestinationNode());
				}
			}
		}
	}
	
	/**
	 * Figures out which kind of edge it is (Chance or Basic) and creates
	 * that edge's element
	 * @param curEle current element to write
	 * @param theCurEdge current edge to write
	 */
	public void writeEdge(Element curEle, Edge theCurEdge){
		//if the edge is an instance of ChanceEdge
		if(theCurEdge.getEdgeType().equals("ChanceEdge")){
			//Note: We cast from Edge class to ChanceEdge class
			//because if we didn't chance edge specific method calls
			//would not work for the Edge class.
			ChanceEdge curEdge = (ChanceEdge) theCurEdge;

			//fetch the necessary information from curEdge
			int edgeID = curEdge.getEdgeID();
			String edgeName = curEdge.getEdgeName();
			double val = curEdge.getValue();
			double prob = curEdge.getProbability();
			boolean selected = curEdge.isSelected();
			int sourceID = curEdge.getSourceNode().getTreeNodeID();
			// Edges record node IDs rather than nesting nodes, so each edge's ends are found by
			// treeNodeID.
			int destID = curEdge.getDestinationNode().getTreeNodeID();
			
			//Create the chance edge element
			write.CreateChanceEdgeElement(curEle, edgeID, edgeName, val, prob, selected, sourceID, destID);
		}
		else{	//the edge is a basic edge
			// Any edge type other than "ChanceEdge" is written as a BasicEdge, and its probability
			// is not saved.
			Edge curEdge = theCurEdge;
			
			//fetch the necessary information from curEdge
			int edgeID = curEdge.getEdgeID();
			String edgeName = curEdge.getEdgeName();
			double val = curEdge.getValue();
			boolean selected = curEdge.isSelected();
			int sourceID = curEdge.getSourceNode().getTreeNodeID();
			int destID = curEdge.getDestinationNode().getTreeNodeID();
			
			//Create the basic edge element.
			write.CreateBasicEdgeElement(curEle, edgeID, edgeName, val, selected, sourceID, destID);
		}
	}

	
	/**
	 * Returns the live map, not a copy, so changes made by callers are seen here.
	 */
	public HashMap getTreeNodeList(){
		return treeNodeList;
	}
}
