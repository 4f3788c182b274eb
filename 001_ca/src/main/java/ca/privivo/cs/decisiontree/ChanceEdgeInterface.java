package ca.privivo.cs.decisiontree;

/**
 * Represents the interface for {@link ca.privivo.cs.decisiontree.ChanceEdge}.</p>
 * 
 * A ChanceEdge is a connection between two nodes within a decision tree. Chance edges 
 * also represent the results of a chance event, with 
 * the associated outcomes indicating the probability that a 
 * given result will occur.
 * 
 */
public interface ChanceEdgeInterface extends Edge {

	/**
	 * Get the probability of the event occurring.
	 * 
	 * @return a number from 0 to 100, indicating the percentage likelihood that the outcome of the edge will occur.
	 */
	public double getProbability();
	
	/**
	 * Set the probability of the event occurring.
	 * 
	 * @param newProbability a number from 0 to 100, indicating the percentage likelihood of the outcome of the edge to occur.
	 * @throws IllegalArgumentException Thrown when newProbability is less than 0 or greater than 100.
	 */
	public void setProbability(double newProbability) throws IllegalArgumentException;
	
}
