/*
 * Checks that a VensimObject returns from its getters the variable name, value and time passed to
 * its constructor. constructTestInstance stores the instance as contractInstance and calls the
 * invariants hook; each test then checks one getter and calls the inherited postcondition and
 * invariant hooks.
 */
package SimulationModel;

import ca.privivo.cs.SimulationModel.VensimObject;

import org.hamcrest.Matchers;
import org.jmock.Mockery;
import org.jmock.integration.junit4.JUnit4Mockery;
import org.junit.Assert;
import org.junit.Test;

public class VensimObjectTest extends ModelingAgentObjectInterfaceContractTest{

	private Mockery context;
	
	/**
	 * This operation constructs and returns an instance of a test class indicated by the parameter(s).
	 * @postcondition The newly constructed test instance has been created. A return value of null is not possible.
	 */
	public VensimObject constructTestInstance(String theVarName, double theValue, double theTime){
		VensimObject testInstance = new VensimObject(theVarName, theValue, theTime);
		this.contractInstance = testInstance;
		invariants();
		return testInstance;
	}

	@Test
	public void getVariableName_PostConstruction(){
		context = new JUnit4Mockery();
		String theVarName = "testVarName";
		// The unused value and time are filled with negative infinity so that only the name is
		// under test.
		VensimObject testInstance = constructTestInstance(theVarName, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
		Assert.assertThat(testInstance.getVariableName(), Matchers.is(theVarName));
		getVariableName_Postconditions();
		invariants();
	}
	
	@Test
	public void getValue_PostConstruction(){
		context = new JUnit4Mockery();
		double testValue = 999;
		// Constructor arguments are in the order name, value, time; a null name is passed because
		// only the value is checked.
		VensimObject testInstance = constructTestInstance( null, testValue, Double.NEGATIVE_INFINITY );
		Assert.assertThat(testInstance.getValue(), Matchers.is(testValue));
		getValue_Postconditions();
		invariants();
	}
	
	@Test
	public void getTime_PostConstruction(){
		context = new JUnit4Mockery();
		double testTime = 999;
		VensimObject testInstance = constructTestInstance( null, Double.NEGATIVE_INFINITY, testTime );
		Assert.assertThat(testInstance.getTime(), Matchers.is(testTime));
		getTime_Postconditions();
		invariants();
	}

}
