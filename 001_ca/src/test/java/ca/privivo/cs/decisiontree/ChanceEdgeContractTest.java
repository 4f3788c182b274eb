/*
 * Contract checks for a ChanceEdge held in contractInstance. A subclass builds the edge and stores
 * the value it expects in one of the Expectation fields. It then calls the mutator and the
 * matching Postconditions method, which compares the getter's result with that field. invariants
 * runs after each step to check the probability range and the two endpoints. JUnit ignores the
 * class itself, so these checks run only through subclasses.
 */
package ca.privivo.cs.decisiontree;

import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Ignore;
import org.junit.matchers.JUnitMatchers;

/**
 * The Design by Contract&trade; test for {@link ca.privivo.cs.decisiontree.ChanceEdge}.
 *
 */
@Ignore
public class ChanceEdgeContractTest extends EdgeContractTest {

	/**
	 * Instance of ChanceEdge to be tested against the contract.
	 */
	public ChanceEdge contractInstance;	
	
	/**
	 * Post-condition test for {@link ca.privivo.cs.decisiontree.ChanceEdge#setProbability(double)}
	 */
	public double setProbability_Postconditions_Expectation;

	/**
	 * Post-condition test for {@link ca.privivo.cs.decisiontree.ChanceEdge#setValue(double)}
	 */
	public double setValue_Postconditions_Expectation;
	
	/**
	 * Post-condition test for {@link ca.privivo.cs.decisiontree.ChanceEdge#setSourceNode(TreeNode)}
	 */
	public TreeNode setSourceNode_Postconditions_Expectation;
	
	/**
	 * Post-condition test for {@link ca.privivo.cs.decisiontree.ChanceEdge#setDestinationNode(TreeNode)}
	 */
	public TreeNode setDestinationNode_Postconditions_Expectation;
	
	/**
	 * Post-condition test for {@link ca.privivo.cs.decisiontree.ChanceEdge#setSelected(boolean)}
	 */
	public boolean setSelected_Postconditions_Expectation;
	
	@Override
	public void invariants() {
		
		// 0 <= getProbability() <= 100 || NaN
		Assert.assertThat(contractInstance.getProbability(), JUnitMatchers.either(Matchers.is(Matchers.greaterThanOrEqualTo(Double.valueOf(0.0)))).or(Matchers.is(Double.valueOf(Double.NaN))));
		// NaN counts as in range. Hamcrest orders the values with Double.compareTo, which puts NaN
		// above every number, so the upper bound fails for NaN. The is(NaN) branch then matches
		// through Double.equals and lets it pass.
		Assert.assertThat(contractInstance.getProbability(), JUnitMatchers.either(Matchers.is(Matchers.lessThanOrEqualTo(Double.valueOf(100.0)))).or(Matchers.is(Double.valueOf(Double.NaN))));

		// getSourceNode() != null
		Assert.assertThat(contractInstance.getSourceNode(), Matchers.is(Matchers.notNullValue()));
		
		// getDestinationNode() != null
		Assert.assertThat(contractInstance.getDestinationNode(), Matchers.is(Matchers.notNullValue()));
		
	}

	/**
	 * The getter postconditions make no assertions, so calling one in a test adds no check of its
	 * own.
	 */
	@Override
	public void getValue_Postconditions() {

	}

	@Override
	public void getProbability_Postconditions() {

	}

	@Override
	public void getSourceNode_Postconditions() {

	}

	@Override
	public void getDestinationNode_Postconditions() {

	}

	@Override
	public void isSelected_Postconditions() {

	}
	
	/**
	 * @see ca.privivo.cs.decisiontree.ChanceEdge#setProbability(double)
	 */
	public void setProbability_Postconditions() {
		// Both sides are boxed, so equality goes through Double.equals. An expectation of NaN
		// therefore matches a stored NaN, where == would not.
		Assert.assertThat(contractInstance.getProbability(), Matchers.is(Double.valueOf(setProbability_Postconditions_Expectation)));
	}
	
	/**
	 * @see ca.privivo.cs.decisiontree.ChanceEdge#setSourceNode(TreeNode)
	 */
	@Override
	public void setSourceNode_Postconditions() {
		Assert.assertThat(contractInstance.getSourceNode(), Matchers.is(setSourceNode_Postconditions_Expectation));
	}
	
	/**
	 * @see ca.privivo.cs.decisiontree.ChanceEdge#setDestinationNode(TreeNode)
	 */
	@Override
	public void setDestinationNode_Postconditions() {
		Assert.assertThat(contractInstance.getDestinationNode(), Matchers.is(setDestinationNode_Postconditions_Expectation));	
	}
	
	/**
	 * @see ca.privivo.cs.decisiontree.ChanceEdge#setValue(double)
	 */
	@Override
	public void setValue_Postconditions() {
		Assert.assertThat(contractInstance.getValue(), Matchers.is(Double.valueOf(setValue_Postconditions_Expectation)));
	}
	
	@Override
	public void setSelected_Postconditions() {
		Assert.assertThat(contractInstance.isSelected(), Matchers.is(Boolean.valueOf(setSelected_Postconditions_Expectation)));
	}	

}
