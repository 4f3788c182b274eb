package ca.privivo.cs.decisiontree;

import javax.swing.JOptionPane;

/**
 * This constructor will implement type Edge
 */

public class BasicEdge implements Edge {
	private double value;
	private TreeNode sourceNode;
	private TreeNode destinationNode;
	private boolean selected;
	private int edgeID;
	private double pathValue;
	private String name = null;
	private String EdgeType = "BasicEdge";
	
	@Override
	public String getEdgeType(){
		return EdgeType;
	}
	
	/**
	 * @param newSourceNode The source node of the edge - cannot be null
	 * @param newDestination The destination node of the edge - cannot be null
	 * @param theEdgeID The ID of the edge, to be unique within the DecisionTree this edge is a part of
	 * @param name A (possibly non-unique) name that the user gives to the edge
	 * @throws IllegalArgumentException if newSourceNode==null OR newDestination==null OR newSourceNode==newDestination
	 */
	public BasicEdge(TreeNode newSourceNode, TreeNode newDestination, int theEdgeID, String name) throws IllegalArgumentException{
		
		// checking newSourceNode and new Destination are valid input. This speaks to issue of tree validity
		// Enforcing source node != destination node
		if(newSourceNode == null){
			// Each modal dialog is shown before its exception, so construction blocks until the
			// user dismisses it.
			JOptionPane.showMessageDialog(null, "Source Node of a BasicEdge cannot be null");
			throw new IllegalArgumentException("Source Node of a BasicEdge cannot be null");
		}
		else if(newDestination==null){
			JOptionPane.showMessageDialog(null, "Destination Node of a BasicEdge cannot be null");
			throw new IllegalArgumentException("Destination Node of a BasicEdge cannot be null");
		}
		else if(newSourceNode == newDestination){
			JOptionPane.showMessageDialog(null, "Root Node and Destination cannot be the same.");
			throw new IllegalArgumentException("Root Node and Destination cannot be the same.");
		}
		else{
			this.sourceNode = newSourceNode;
			this.destinationNode = newDestination;
			this.selected = false;
			// NaN marks the value and path value as not yet set.
			this.value = Double.NaN;
			this.edgeID = theEdgeID;
			this.pathValue = Double.NaN;
			this.name = name;
		}
	}
	public double getPathValue() {
		return pathValue;
	}
	public void setPathValue(double thePathValue) {
		pathValue = thePathValue;
	}
	@Override
	public String getEdgeName() {
		return name;
	}
	@Override
	public void setEdgeName(String name) {
		this.name = name;
	}
	/**
	 * @return The Edge ID - expected result is a non-negative value
	 */
	public int getEdgeID() {
		return edgeID;
	}
	
	
	/**
	 * @return True if this edge is selected
	 */
	public boolean isSelected() {
		return this.selected;
	}
	/**
	 * @param newSelect True if this edge is selected in the context of the DecisionTree
	 */
	public void setSelected(boolean newSelect) {
		this.selected = newSelect;
	}
	
	@Override
	public double getValue() {
		return this.value;
	}
	
	
	@Override
	public void setValue(Double newValue){
			// The Double argument is unboxed, so passing null throws NullPointerException.
			this.value = newValue;
	}

	/**
	 * @param theSourceNode The new source node. Cannot be equal to this.destinationNode
	 * @throws IllegalArgumentException if null==theSourceNode
	 * @throws IllegalArgumentException if this.destinationNode==theSourceNode
	 */
	public void setSourceNode(TreeNode theSourceNode) throws IllegalArgumentException{
		// The identity check runs first. Because the destination is never null after construction,
		// a null argument always falls through to the null check.
		if(destinationNode==theSourceNode){
			JOptionPane.showMessageDialog(null, "The Source node and Destination Node cannot be the same");
			throw new IllegalArgumentException("The Source node and Destination Node cannot be the same");
		}
		else if(theSourceNode==null){
			JOptionPane.showMessageDialog(null, "The Source Node cannot be null");
			throw new IllegalArgumentException("The Source Node cannot be null");
		}
		
		
		else{ // The source node differs from the destination node and is not null
			this.sourceNode = theSourceNode;
		}
	}
	
	/**
	 * @param theDestinationNode The new destination node. Cannot be equal to this.sourceNode
	 * @throws IllegalArgumentException if null==theDestinationNode
	 * @throws IllegalArgumentException if this.sourceNode==theDestinationNode
	 */
	public void setDestinationNode(TreeNode theDestinationNode) throws IllegalArgumentException{
		// The source is never null after construction, so a null argument always reaches the null
		// check below.
		if(this.sourceNode==theDestinationNode){
			JOptionPane.showMessageDialog(null, "The Destination node and the source node cannot be the same");
			throw new IllegalArgumentException("The Destination node and the source node cannot be the same");
		}
		else if(theDestinationNode==null){
			JOptionPane.showMessageDialog(null, "The Destination node cannot be null");
			throw new IllegalArgumentException("The Destination node cannot be null");
		}
		else{
			this.destinationNode = theDestinationNode;
		}
	}
	/**
	 * @return The source node of this edge
	 */
	public TreeNode getSourceNode(){
		return this.sourceNode;
	}
	
	/**
	 * @return The destination node of this edge
	 */
	public TreeNode getDestinationNode(){
		return this.destinationNode;
	}
}
