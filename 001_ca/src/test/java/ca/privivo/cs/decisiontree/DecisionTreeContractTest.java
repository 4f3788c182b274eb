/*
 * Holds checks for a DecisionTree stored in contractInstance. A test assigns contractInstance and
 * any expectation field, calls the method under test, then calls the matching check; the class has
 * no tests of its own.
 */
package ca.privivo.cs.decisiontree;

import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Ignore;

/**
 * @Invariant<br />
 * 	getRootNode() <> null<br/>
 *
 */
@Ignore
public class DecisionTreeContractTest
{
	public DecisionTree contractInstance;
	
	/**
	 *@invar (<br />
	 * 	getRootNode() <> null<br />
	 *)<br />
	 */
	public void invariants()
	{
		Assert.assertThat( this.contractInstance.getRootNode(), Matchers.is( Matchers.notNullValue() ) );
	}
	
	public boolean contractInstace_isValidTree;
	
	public void isValidTree_Postconditions()
	{
		
	}
	
	public void getRootNode_Postconditions()
	{
		
	}	

	/**
	 * Set this before calling setTreeNameNode_Postconditions; a null expectation passes only when
	 * getTreeName() also returns null.
	 */
	public String setTreeName_Postconditions_Expectation;

	/**
	 * @Postcondition<br />
	 * 	getTreeName(), String.valueOf( newTreeName ), existing<br />
	 */
	public void setTreeNameNode_Postconditions()
	{
		Assert.assertThat( this.contractInstance.getTreeName(), Matchers.is( this.setTreeName_Postconditions_Expectation ) );
	}
	
}
