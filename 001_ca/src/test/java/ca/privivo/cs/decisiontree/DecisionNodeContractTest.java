package ca.privivo.cs.decisiontree;

import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Ignore;

/**
 * This class is the Contract tests for DecisionNode
 * 
 */
@Ignore
public class DecisionNodeContractTest extends IntermediateTreeNodeContractTest 
{
	
	public DecisionNode contractInstance;

	public Edge setBestChildEdge_Postconditions_Expectation;

	@Override
	public IntermediateTreeNode getContractInstance() 
	{
		return contractInstance;
	}
	
	/**
	 * Stores the node here and in the superclass, so inherited postcondition checks inspect the
	 * same instance.
	 */
	public void setContractInstance(DecisionNode newContractInstance)
	{
		this.contractInstance = newContractInstance;
		super.setContractInstance(newContractInstance);
	}

	
	
	@Override
	public void invariants() 
	{
		// Pass invariant checks up to the super class
		super.contractInstance = contractInstance;
		super.invariants();
		
		// TODO Implement any DecisionNode invariant checks here, as necessary.
		
	}






	/**
	 * Callers must set setBestChildEdge_Postconditions_Expectation first, or the check compares
	 * against a stale or null value.
	 */
	public void setBestChildEdge_Postconditions()
	{
		
		Assert.assertThat(contractInstance.getBestChildEdge(),Matchers.is (setBestChildEdge_Postconditions_Expectation));
	}

}
