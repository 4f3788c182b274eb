/*
 * Adds a get and set pair for a best child edge to the intermediate-node contract.
 */
package ca.privivo.cs.decisiontree;

public interface DecisionNodeInterface extends IntermediateTreeNode
{
	
	public Edge getBestChildEdge();
	
	public void setBestChildEdge(Edge theBestChildEdge);
	
	



	

}
