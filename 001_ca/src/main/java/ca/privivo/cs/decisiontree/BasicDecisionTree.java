package ca.privivo.cs.decisiontree;

import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * This class implements the DecisionTree interface
 * At this point, it doesn't appear that there is a need for edges or
 * nodes to be aware of of which tree they are a part of.
 * Thus, it seems like the implementation can be relatively straightforward
 * 
 */
public class BasicDecisionTree implements DecisionTree, Cloneable {
	/**
	 * Holds 0.0 until rollBack runs. After that it holds the last computed root value, which can
	 * be NaN.
	 */
	private TreeNode rootNode;
	private String treeName;
	private int treeID;
	private double rVal;

	/**
	 * @param newRootNode The root node of the tree
	 * @param newTreeID A unique identifier for the tree within the large context
	 * @throw IllegalArgumentException if newRootNode==null
	 */
	public BasicDecisionTree(TreeNode newRootNode, int newTreeID) throws IllegalArgumentException{
		// The modal dialog is shown before the exception is thrown, so the constructor blocks
		// until the user dismisses it.
		if(newRootNode==null){
			JOptionPane.showMessageDialog(null, "Root Node of a BasicDecisionTree cannot be null");
			throw new IllegalArgumentException("Root Node of a BasicDecisionTree cannot be null");
		}
		this.rootNode = newRootNode;
		this.treeID = newTreeID;
		this.treeName = null;
	}

	/**
	 * @return The name of this Decision Tree
	 */
	public String getTreeName(){
		return treeName;
	}

	/**
	 * @param theTreeName the new name to be assigned for this Decision Tree
	 */
	public void setTreeName(String theTreeName){
		treeName = theTreeName;
	}

	/**
	 * @return The value of the tree ID for this Decision Tree
	 */
	public int getTreeID(){
		return treeID;
	}

	/**
	 * Checks that every intermediate node reachable from the root has at
	 * least one child edge, so that every path ends at a terminal node.
	 * @return True if the tree is valid; false otherwise.
	 */
	public boolean isValidTree(){
		return validRecurseHelper(rootNode);
	}
	
	/**
	 * @param theCurNode
	 * @return True if the sub-tree below theCurNode is a valid sub-tree
	 */
	protected boolean validRecurseHelper(TreeNode theCurNode) {
		
		// If the node is a TerminalNode, just return true because there is no need to examine child edges
		if(theCurNode.getNodeType().contentEquals("TerminalNode")){
			return true;
		}
		else {
			// Otherwise, get the list of child edges and evaluate them
			IntermediateTreeNode curNode = (IntermediateTreeNode)theCurNode;
			boolean childValid;
			Iterator<Edge> edgeList = curNode.getChildEdgeList();
			// If there are no child edges, the tree is not valid.
			if(!edgeList.hasNext()){
				return false;
			}
			else{
				/* Loop through the child edge list and make sure each node
				 * is the top of a valid sub-tree.
				 */
				while(edgeList.hasNext()){
					childValid = validRecurseHelper(edgeList.next().getDestinationNode());
					// a child tree is invalid, so the tree rooted at theCurNode is invalid
					if(!childValid){
						return false;
					}
				}
				// all child trees are valid, so the tree rooted at theCurNode is valid
				return true;
			}
		}
	}

	/**
	 * Returns false without touching rVal or any node when the tree is invalid. Otherwise it
	 * stores rollback values and best edges on nodes as it goes, even when the result turns out to
	 * be NaN.
	 */
	public boolean rollBack(){
		if(isValidTree()){
			rVal = rollBackValuesHelper(rootNode);
			// A NaN from a child of a decision node never wins the comparison there, so it is
			// dropped. NaN reaches the root only through a chance node or an unknown root type.
			if(Double.isNaN(rVal)){
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * @return the rollback value computed for the root node by the last rollBack call.
	 */
	public double getrVal() {
		return rVal;
	}

	/**
	 * Assumes that the tree it is called on is valid
	 * The nodes hold their own rollback value.
	 */
	protected double rollBackValuesHelper(TreeNode theCurNode){
		if(theCurNode.getNodeType().contentEquals("TerminalNode")){
			return theCurNode.getRollBackValue(); // read the rollback value of a terminal node
		}
		else if (theCurNode.getNodeType().contentEquals("DecisionNode")) { // Recursively write a max-edge
			DecisionNodeInterface curNode = (DecisionNodeInterface)theCurNode;
			Iterator<Edge> edgeList = curNode.getChildEdgeList(); // Get the list of child edges
			/*  IMPORTANT: maxRollBackValue must be initialized to NEGATIVE_INFINITY
			 *  so that any child value, including zero, can be selected as the max edge.
			 */
			double maxRollBackValue = Double.NEGATIVE_INFINITY; // We are looking for a max-edge
			Edge bestChildEdge = null;
			double childRollbackValue;
			// If every child value is NaN, the loop never updates, so the node keeps
			// NEGATIVE_INFINITY and a null best edge.
			while(edgeList.hasNext()){
				Edge curEdge = edgeList.next(); // read each child edge in the edge list
				childRollbackValue = rollBackValuesHelper(curEdge.getDestinationNode()); // read the child's value
				// The strict comparison keeps the first edge on a tie: children worth 5 and 5
				// select the first edge.
				if(childRollbackValue>maxRollBackValue){ // We attempt to find a max edge
					maxRollBackValue = childRollbackValue;
					bestChildEdge = curEdge;
				}
			}
			curNode.setRollBackValue(maxRollBackValue); // This overwrites the existing rollBackValue
			curNode.setBestChildEdge(bestChildEdge);
			return maxRollBackValue;
		}
		else if(theCurNode.getNodeType().contentEquals("ChanceNode")){ // Recursively calculate an expected value
			ChanceNodeInterface curNode = (ChanceNodeInterface)theCurNode;
			Iterator<Edge> edgeList = curNode.getChildEdgeList();
			ChanceEdgeInterface curEdge;
			double totalRollBackValue = 0.0; // We are going to compute an expected value			
			while(edgeList.hasNext()){
				curEdge = (ChanceEdgeInterface)edgeList.next();
				// The stored probability is used as is, with no division by 100. Children worth 10
				// and 20 at 0.5 each give 15, but at 50 each they give 1500. An unset (NaN)
				// probability makes the total NaN.
				totalRollBackValue = totalRollBackValue + rollBackValuesHelper(curEdge.getDestinationNode())*curEdge.getProbability();
			}
			curNode.setRollBackValue(totalRollBackValue);
			return totalRollBackValue;
		}
		else{
			// We get an error value because we do not know what type of node we have
			return Double.NaN;
		}
	}

	/**
	 * @return The root node of this tree
	 */
	public TreeNode getRootNode() {
		return this.rootNode;
	}

	/**
	 * Does nothing; the root node is fixed at construction.
	 * @param newRootNode ignored
	 */
	public void setRootNode(TreeNode newRootNode) {
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException{
		// Object.clone copies fields only, so the clone shares the same rootNode and subtree with
		// this tree.
		return super.clone();
	}
}
