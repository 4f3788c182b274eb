/*
 * Checks that BasicTreeNodeValue hands back exactly the double it was built with, across NaN, both
 * infinities, the extreme finite values and zero. Each test builds its instance through
 * constructTestInstance, reads getValue, then runs the inherited TreeNodeValueContractTest
 * postcondition and invariant checks.
 */
package ca.privivo.cs.decisiontree;

import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Test;

public class BasicTreeNodeValueTest extends TreeNodeValueContractTest {
	public BasicTreeNodeValue constructTestInstance(double testValue){
		
		BasicTreeNodeValue testInstance = new BasicTreeNodeValue(testValue);
		
		this.contractInstance = testInstance;
		
		// The expectation is set before invariants() because the inherited invariant compares the
		// stored value against this field; every test relies on this order.
		this.invariant_value_expectation = testValue;
		
		invariants();
		
		return testInstance;
	}

	@Test
	public void getValue_NoValue(){
		//Setup
		double testValue = Double.NaN;
		
		BasicTreeNodeValue testInstance = constructTestInstance(testValue);
		
		
		// Invocations
		Assert.assertThat(testInstance.getValue(), Matchers.is(testValue));
		
		// Asserts
		getValue_Postconditions();
		invariants();
	}
	
	@Test
	public void getValue_DoubleNaN(){
		double testValue = Double.NaN;
		
		BasicTreeNodeValue testInstance = constructTestInstance(testValue);
		
		
		// Matchers.is compares boxed Doubles with equals, which treats NaN as equal to itself, so
		// this passes where a == comparison would not.
		Assert.assertThat(testInstance.getValue(), Matchers.is(testValue));
		
		getValue_Postconditions();
				
		invariants();
	}
	@Test
	public void getValue_NegativeInfinite(){
		double testValue = Double.NEGATIVE_INFINITY;
		
		BasicTreeNodeValue testInstance = constructTestInstance(testValue);
		
		Assert.assertThat(testInstance.getValue(), Matchers.is(testValue));
		
		getValue_Postconditions();
		
		invariants();
	}

	@Test
	public void getValue_PositiveInfinite(){
		
		double testValue = Double.POSITIVE_INFINITY;
		
		BasicTreeNodeValue testInstance = constructTestInstance(testValue);
		
		Assert.assertThat(testInstance.getValue(), Matchers.is(testValue));
		
		getValue_Postconditions();
		
		invariants();
	}

	@Test
	public void getValue_MinVal(){
		// Double.MIN_VALUE is the smallest positive double, not the most negative one, so this
		// checks the value nearest zero rather than a lower bound.
		double testValue = Double.MIN_VALUE;
		
		BasicTreeNodeValue testInstance = constructTestInstance(testValue);
		
		Assert.assertThat(testInstance.getValue(), Matchers.is(testValue));
		
		
		getValue_Postconditions();
		
		invariants();
	}
	
	@Test
	public void getValue_MaxVal(){
		double testValue = Double.MAX_VALUE;
		
		BasicTreeNodeValue testInstance = constructTestInstance(testValue);
		
		Assert.assertThat(testInstance.getValue(), Matchers.is(testValue));
		
		getValue_Postconditions();
		
		invariants();
	}

	@Test
	public void getValue_Zero(){
	
		double testValue = 0.0;
		
		BasicTreeNodeValue testInstance = constructTestInstance(testValue);
		
		Assert.assertThat(testInstance.getValue(), Matchers.is(testValue));
		
		getValue_Postconditions();
		
		invariants();
	}
}
