/*
 * Holds checks for a TerminalNode and reuses the TreeNode checks. Its typed contractInstance hides
 * the inherited field, and setContractInstance and invariants copy it upward so the inherited
 * checks read the same node.
 */
package ca.privivo.cs.decisiontree;

import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Ignore;

/**
 * @SubcontractTest<br />
 * 	<code>ca.privivo.cs.decisiontree.TreeNode</code> is substituatable by <code>ca.privivo.cs.decisiontree.TerminalNode</code><br />
 *
 */
@Ignore
public class TerminalNodeContractTest extends TreeNodeContractTest
{
	public TerminalNode contractInstance;
	
	public TerminalNode getContractInstance()
	{
		return this.contractInstance;
	}
	
	public void setContractInstance( TerminalNode newContractInstance )
	{
		this.contractInstance = newContractInstance;
		super.setContractInstance( newContractInstance );
	}
	
	public void invariants()
	{
		super.contractInstance = this.contractInstance;
		super.invariants();
	}
	
	public void getValue_Postconditions()
	{
		
	}
	
	/**
	 * Separate from the inherited setRollBackValue_Postconditions_Expectation; setting one does
	 * not affect the check that uses the other.
	 */
	public double setValue_Postconditions_Expectation;
	
	public void setTerminalValue_Postconditions()
	{
		// Both values are boxed, so a NaN expectation matches the NaN a new node holds.
		Assert.assertThat( this.contractInstance.getRollBackValue(), Matchers.is( this.setValue_Postconditions_Expectation) );
	}
	
}
