package ca.privivo.cs.decisiontree;

/**
 * Represents the interface for {@link ca.privivo.cs.decisiontree.ChanceNode}.</p>
 * 
 * A ChanceNode represents an event outcome in a decision tree, where
 * there are multiple potential outcomes for any given result.
 * They also represent the event being modelled would still occur
 * if the DecisionNode preceding the ChanceNode is not taken.
 * 
 *
 */
public interface ChanceNodeInterface extends IntermediateTreeNode {

	/**
	 * Get the probability of all of its children summed up together.
	 * To be complete, this should be equal to 1.
	 * @return Total probability of all the child edge
	 */
	public double getTotalProbability();
	
	/**
	 * Gets whether the total probability of all of child edges is 1.
	 * @return true if the total probability of all the child edge is equal to 1, else false
	 */
	public boolean isValidTotalProbability();
	
	/**
	 * Add a child edge to the ChanceNode
	 * 
	 * @param childToAdd The new child edge
	 * @param probability The probability of the outcome assigned with the ChanceEdge
	 * @throws IllegalArgumentException if the childToAdd parameter is null, if the childToAdd
	 * 							  is not a ChanceEdge, if the source node of the childToAdd is not
	 * 							  the ChanceNode, if the destination node of the childToAdd is itself or if
	 * 							  the destination node of the childToAdd is null or 
	 * 							  if the probability is invalid or if the totalProbability of all the child ChanceEdge exceeds 1.
	 * @return Return true if add complete, return false if duplicates are found.
	 */
	public boolean addChildEdge(Edge childToAdd, double probability);
}
