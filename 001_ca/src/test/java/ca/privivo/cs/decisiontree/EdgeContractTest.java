/*
 * Holds invariant and postcondition checks for an Edge in contractInstance. A test sets
 * contractInstance and the matching expectation field, calls a setter, then calls the check, which
 * reads back through the getter and asserts equality.
 */
package ca.privivo.cs.decisiontree;

import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Ignore;

/**
 * @Constraint<br />
 * 	getDestinationNode() <> null<br />
 * @Invariant<br />
 * 	getSourceNode() <> null<br />
 */
@Ignore
public class EdgeContractTest
{
	/**
	 * Every check reads this field, so it must be assigned before any check is called, or a
	 * NullPointerException is thrown.
	 */
	public Edge contractInstance;
	
	/**
	 * @invar( <br />
	 * 	getSourceNode() <> null <br />
	 * )<br />
	 * @invar( <br />
	 * 	getDestinationNode() <> null <br />
	 * )<br />
	 */
	public void invariants()
	{
		// Source and destination are checked separately, so a failure names which end is null.
		Assert.assertThat( this.contractInstance.getSourceNode(), Matchers.is( Matchers.notNullValue() ) );
		Assert.assertThat( this.contractInstance.getDestinationNode(), Matchers.is( Matchers.notNullValue() ) );
	}
	
	public void getValue_Postconditions()
	{
		
	}
	
	public double setProbability_Postconditions_Expectation;
	
	public void getProbability_Postconditions()
	{
		
	}
	
	public void getSourceNode_Postconditions()
	{
		
	}

	public void getDestinationNode_Postconditions()
	{
		
	}
	
	public void isSelected_Postconditions()
	{
		
	}
	
	/**
	 * Compared by equals, which for a mock node is normally identity, so the same node object must
	 * be stored here.
	 */
	public TreeNode setSourceNode_Postconditions_Expectation;
	
	public void setSourceNode_Postconditions()
	{
		Assert.assertThat( this.contractInstance.getSourceNode(), Matchers.is( this.setSourceNode_Postconditions_Expectation ) );
	}
	
	public TreeNode setDestinationNode_Postconditions_Expectation;
	
	public void setDestinationNode_Postconditions()
	{
		Assert.assertThat( this.contractInstance.getDestinationNode(), Matchers.is( this.setDestinationNode_Postconditions_Expectation ) );
	}
	
	/**
	 * Both sides are boxed to Double, so NaN matches NaN, but 0.0 does not match -0.0.
	 */
	public double setValue_Postconditions_Expectation;
	
	public void setValue_Postconditions()
	{
		Assert.assertThat( this.contractInstance.getValue(), Matchers.is( this.setValue_Postconditions_Expectation ) );
	}
	
	public boolean setSelected_Postconditions_Expectation;
	
	public void setSelected_Postconditions()
	{
		Assert.assertThat( this.contractInstance.isSelected(), Matchers.is( this.setSelected_Postconditions_Expectation ) );
	}
	

}
