package ca.privivo.cs.decisiontree;

import javax.swing.JOptionPane;

/**
 * This constructor will implement type ChanceEdge Interface
 */

public class ChanceEdge  implements ChanceEdgeInterface{
	private double value;
	private double probability;
	private TreeNode sourceNode;
	private TreeNode destinationNode;
	private boolean selected;
	private int edgeID;
	private double pathValue;
	private String name = null;
	private String EdgeType = "ChanceEdge";
	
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
	public ChanceEdge(TreeNode newSourceNode, TreeNode newDestination, int theEdgeID, String name) throws IllegalArgumentException{
		// checking newSourceNode and new Destination are valid input. This speaks to issue of tree validity
		// Enforcing source node != destination node
		if(newSourceNode == null){
			// The messages name BasicEdge because this text is shared with that class.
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
			// NaN marks the probability as unset. A chance node rolled back over this edge yields
			// NaN until a probability is set.
			this.probability =  Double.NaN;
			this.sourceNode = newSourceNode;
			this.destinationNode = newDestination;
			this.selected = false;
			this.value = Double.NaN;
			this.edgeID = theEdgeID;
			this.pathValue = Double.NaN;
			this.name = name;
		}
	}
	
	public double getPathValue() {
		return pathValue;
	}
	
	/**
	 * @param thePathValue the new path value stored at this edge
	 */
	public void setPathValue(double thePathValue) {
		pathValue = thePathValue;
	}
	@Override
	/**
	 * @return The name of this edge
	 */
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
	 * @param newSelect true for selected node, false otherwise
	 */
	public void setSelected(boolean newSelect) {
		this.selected = newSelect;
	}
	
	/**
	 * Does not throw an error when the value has not been set.
	 * 
	 * @return the value stored on this particular edge
	 */
	public double getValue() {
		return this.value;
	}
	
	/**
	 * @param newValue
	 */
	public void setValue(Double newValue){
			// The Double argument is unboxed, so passing null throws NullPointerException.
			this.value = newValue;
	}

	/**
	 * @param theSourceNode The new source node. Must be a ChanceNode and cannot be equal to this.destinationNode
	 * @throws IllegalArgumentException if null==theSourceNode
	 * @throws IllegalArgumentException if theSourceNode is not a ChanceNode
	 * @throws IllegalArgumentException if this.destinationNode==theSourceNode
	 */
	public void setSourceNode(TreeNode theSourceNode) throws IllegalArgumentException{
		// The null check must come first here, because the next branch calls getNodeType on the
		// argument.
		if(theSourceNode==null){
			JOptionPane.showMessageDialog(null, "The Source Node cannot be null");
			throw new IllegalArgumentException("The Source Node cannot be null");
		}
		// Enforcing the setting of ChanceNodes for chance edges
		else if(theSourceNode.getNodeType().contentEquals("ChanceNode")){
			if(destinationNode==theSourceNode){
				JOptionPane.showMessageDialog(null, "The Source node and Destination Node cannot be the same");
				throw new IllegalArgumentException("The Source node and Destination Node cannot be the same");
			}
			else{ // The source node differs from the destination node and is not null
				this.sourceNode = theSourceNode;
			}
		}
		else{
			JOptionPane.showMessageDialog(null, "The source node must be a ChanceEdge");
			throw new IllegalArgumentException("The source node must be a ChanceEdge");
		}
	}
	
	/**
	 * @param theDestinationNode The new destination node. Cannot be equal to this.sourceNode. This method does not enforce
	 * a destination node. Tree checking methods should.
	 * @throws IllegalArgumentException if null==theDestinationNode
	 * @throws IllegalArgumentException if the source node == theDestinationnode
	 */
	public void setDestinationNode(TreeNode theDestinationNode) throws IllegalArgumentException{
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
	 * Does not throw an error when the probability has not been set.
	 * @return the probability stored on this particular edge
	 */
	public double getProbability() {
		return probability;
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
	
	/**
	 * The source node of this ChanceEdgeInterface instance should have the details
	 * concerned with receiving and setting values for the probability field. In particular
	 * the checks in this method do not enforce that the entire tree have its summation of
	 * edge probabilities rooted at a ChanceEdge instance sum to 100%.
	 * @param newProbability Double.NaN or a value in 0..100
	 * @throws IllegalArgumentException
	 */
	public void setProbability(double newProbability) throws IllegalArgumentException{
		// NaN is tested first because every comparison with NaN is false. Otherwise NaN would fail
		// the >= 0 test and be rejected instead of stored.
		if(!Double.isNaN(newProbability)){ 
			// Both bounds are inclusive: 0 and 100 are accepted, while -0.1 and 100.5 are
			// rejected. Fractions such as 0.5 also pass, and nothing here fixes which scale is
			// meant.
			if(newProbability>=0){
				if(newProbability<=100.0){
					this.probability = newProbability;
				}
				else{
					JOptionPane.showMessageDialog(null, "Expected argument for BasicEdge.setProbability is Double.NaN or 0 <= arg <= 100.0. Got "+newProbability);
					throw new IllegalArgumentException("Expected argument for BasicEdge.setProbability is Double.NaN or 0 <= arg <= 100.0. Got "+newProbability);
				}
			}
			else{
				// If the probability is neither Double.NaN nor a value around 0-100
				JOptionPane.showMessageDialog(null, "Expected argument for BasicEdge.setProbability is Double.NaN or 0 <= arg <= 100.0. Got "+newProbability);
				throw new IllegalArgumentException("Expected argument for BasicEdge.setProbability is Double.NaN or 0 <= arg <= 100.0. Got "+newProbability);
			}
		}
		else{ 
			// Storing NaN returns the edge to the unset state it had after construction.
			this.probability = newProbability;
		}
	}
}
