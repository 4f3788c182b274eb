/*
 * Asserts that getValue() equals invariant_value_expectation; both are boxed, so NaN equals NaN.
 */
package ca.privivo.cs.decisiontree;

import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Ignore;

@Ignore
public class TreeNodeValueContractTest
{
	public TreeNodeValue contractInstance;
	
	public double invariant_value_expectation;
	
	public void invariants()
	{
		Assert.assertThat( this.contractInstance.getValue(), Matchers.is( this.invariant_value_expectation ) );
	}
	
	public void getValue_Postconditions()
	{
		
	}
	
}
