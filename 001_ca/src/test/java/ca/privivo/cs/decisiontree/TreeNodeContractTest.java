/*
 * Base checks for any TreeNode held in contractInstance. Subclasses hide the field with a narrower
 * type and must copy their node into it. Each check asserts that a getter returns the expectation
 * field set before the setter was called.
 */
package ca.privivo.cs.decisiontree;

import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Ignore;

@Ignore
public class TreeNodeContractTest
{
	/**
	 * Read by every check here; subclasses that hide it must assign this field too.
	 */
	public TreeNode contractInstance;
	
	public TreeNode getContractInstance()
	{
		return this.contractInstance;
	}
	
	public void setContractInstance( TreeNode newContractInstance )
	{
		this.contractInstance = newContractInstance;
	}
	
	public void invariants()
	{
		
	}
	
	public void getSourceEdge_Postconditions()
	{
		
	}
	
	public Edge setSourceEdge_Postconditions_Expectation;
	
	public void setSourceEdge_Postconditions()
	{
		Assert.assertThat( this.contractInstance.getSourceEdge(), Matchers.is( this.setSourceEdge_Postconditions_Expectation ) );
	}
	
	public void getTime_Postconditions()
	{
		
	}
	
	public double setTime_Postconditions_Expectation;
	
	public void setTime_Postconditions()
	{
		// Double.equals treats NaN as equal to NaN, so an expectation of NaN matches a time that
		// was never set.
		Assert.assertThat( this.contractInstance.getTime(), Matchers.is( this.setTime_Postconditions_Expectation ) );
	}
	
	public void isSelected_Postconditions()
	{
		
	}
	
	public boolean setSelected_Postconditions_Expectation;
	
	public void setSelected_Postconditions()
	{
		Assert.assertThat( this.contractInstance.isSelected(), Matchers.is( this.setSelected_Postconditions_Expectation ) );
	}
	
	public String setVariableName_Postconditions_Expectation;
	
	public void setVariableName_Postconditions()
	{
		// A null expectation passes only when getVariableName() also returns null, as it does on a
		// new TerminalNode.
		Assert.assertThat( this.contractInstance.getVariableName(), Matchers.is( this.setVariableName_Postconditions_Expectation ) );
	}
	
	public double setRollBackValue_Postconditions_Expectation;
	
	public void setRollBackValue_Postconditions()
	{
		// For an expectation of 23.11, the check passes only if the exact same double was stored.
		Assert.assertThat( this.contractInstance.getRollBackValue(), Matchers.is( this.setRollBackValue_Postconditions_Expectation ) );
	}
	
	
}
