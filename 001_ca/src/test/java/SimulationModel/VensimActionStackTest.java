/*
 * Exercises VensimActionStack through the inherited action-stack contract checks, using jMock
 * mocks of ModelingAgentObjectInterface as stack entries. Each test builds a stack with
 * constructTestInstance, which also stores it as contractInstance so that push_postconditions and
 * pop_postCondition read the same stack through getList. A test pushes or pops, writes the
 * expected object into the matching inherited expectation field, and only then calls the check, so
 * the field must be set before each check. The getFinalTime tests assert directly instead, and use
 * mock expectations to control which object's time may be read.
 */
package SimulationModel;

import ca.privivo.cs.SimulationModel.ModelingAgentObjectInterface;
import ca.privivo.cs.SimulationModel.VensimActionStack;

import java.util.Iterator;
import java.util.LinkedList;

import org.hamcrest.Matchers;
import org.jmock.Expectations;
import org.jmock.Mockery;
import org.jmock.integration.junit4.JUnit4Mockery;
import org.junit.Assert;
import org.junit.Test;

/**
 * This is the test class for VensimActionStack.
 */
public class VensimActionStackTest extends ModelingAgentActionStackInterfaceContractTest{
    
	/**
	 * Mock factory for the current test; each test that creates mocks assigns a new JUnit4Mockery
	 * here first.
	 */
	private Mockery context;
	
	/**
	 * This operation constructs and returns an instance of a test class indicated by the parameter(s).
	 * @postcondition The newly constructed test instance has been created. A return value of null is not possible.
	 */
	public VensimActionStack constructTestInstance(){
		VensimActionStack testInstance = new VensimActionStack();
		// Must happen before any inherited check, since those checks read the stack only through
		// contractInstance.
		this.contractInstance = testInstance;
		invariants();
		return testInstance;
	}

	@Test
	public void push_test() {
		context = new JUnit4Mockery();
		VensimActionStack testInstance = constructTestInstance();
		ModelingAgentObjectInterface mockModelingAgentObject = context.mock(ModelingAgentObjectInterface.class, "mockModelingAgentObject");
		
		testInstance.push(mockModelingAgentObject);
		// The expectation is set after the push; push_postconditions copies getList into a list
		// and asserts that its last element is this object, so the top of the stack is taken to be
		// the end of the iteration.
		this.push_Postconditions_Expectation = mockModelingAgentObject;
		push_postconditions();
	}
	
	@Test
	public void push_3Items(){
		context = new JUnit4Mockery();
		VensimActionStack testInstance = constructTestInstance();
		// The second argument names each mock; jMock rejects two mocks of the same type with the
		// same name in one mockery, so every mock here gets its own name.
		ModelingAgentObjectInterface mockAgentObjectOne = context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectOne");
		ModelingAgentObjectInterface mockAgentObjectTwo = context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectTwo");
		ModelingAgentObjectInterface mockAgentObjectThree = context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectThree");
		
		// Checking after every push shows that each newly pushed object, not the first one, ends
		// up last in getList order: after the third push the copied list is [One, Two, Three].
		testInstance.push(mockAgentObjectOne);
		this.push_Postconditions_Expectation = mockAgentObjectOne;
		push_postconditions();
		
		testInstance.push(mockAgentObjectTwo);
		this.push_Postconditions_Expectation = mockAgentObjectTwo;
		push_postconditions();
		
		testInstance.push(mockAgentObjectThree);
		this.push_Postconditions_Expectation = mockAgentObjectThree;
		push_postconditions();
	}
	
	@Test
	public void pop_test(){
		context = new JUnit4Mockery();
		VensimActionStack testInstance = constructTestInstance();
		ModelingAgentObjectInterface mockModelingAgentObject = 
				(ModelingAgentObjectInterface) context.mock(ModelingAgentObjectInterface.class, "mockModelingAgentObject");
		
		testInstance.push(mockModelingAgentObject);
		this.push_Postconditions_Expectation = mockModelingAgentObject;
		push_postconditions();
		
		// The popped value itself becomes the expectation, so pop_postCondition asserts that
		// whatever pop returned is no longer in the stack.
		this.pop_Postconditions_Expectation = testInstance.pop();
		pop_postCondition();
	}
	
	@Test
	public void pop_3Items(){
		context = new JUnit4Mockery();
		VensimActionStack testInstance = constructTestInstance();
		ModelingAgentObjectInterface mockAgentObjectOne = 
				(ModelingAgentObjectInterface) context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectOne");
		ModelingAgentObjectInterface mockAgentObjectTwo = 
				(ModelingAgentObjectInterface) context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectTwo");
		ModelingAgentObjectInterface mockAgentObjectThree = 
				(ModelingAgentObjectInterface) context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectThree");
		
		testInstance.push(mockAgentObjectOne);
		this.push_Postconditions_Expectation = mockAgentObjectOne;
		push_postconditions();
		
		testInstance.push(mockAgentObjectTwo);
		this.push_Postconditions_Expectation = mockAgentObjectTwo;
		push_postconditions();
		
		testInstance.push(mockAgentObjectThree);
		this.push_Postconditions_Expectation = mockAgentObjectThree;
		push_postconditions();
		
		// Popping after three pushes must remove the last pushed object, leaving [One, Two] with
		// Three absent, as the asserts below check.
		this.pop_Postconditions_Expectation = testInstance.pop();
		pop_postCondition();
		
		LinkedList<ModelingAgentObjectInterface> actionStack = new LinkedList<ModelingAgentObjectInterface>(); 
		Iterator<ModelingAgentObjectInterface> actionStackIterator = testInstance.getList();
		while(actionStackIterator.hasNext()){
			actionStack.add(actionStackIterator.next());
		}
		Assert.assertThat(actionStack.contains(mockAgentObjectOne), Matchers.is(true));
		Assert.assertThat(actionStack.contains(mockAgentObjectTwo), Matchers.is(true));
		Assert.assertThat(actionStack.contains(mockAgentObjectThree), Matchers.is(false));
	}
	
	@Test
	public void pop_EmptyList(){
		context = new JUnit4Mockery();
		VensimActionStack testInstance = constructTestInstance();
		
		// On an empty stack the check passes whatever pop returns, because an empty list contains
		// nothing; the test therefore only requires that pop on an empty stack does not throw.
		this.pop_Postconditions_Expectation = testInstance.pop();
		pop_postCondition();
	}
	
	@Test
	public void getList_3Items(){
		context = new JUnit4Mockery();
		VensimActionStack testInstance = constructTestInstance();
		ModelingAgentObjectInterface mockAgentObjectOne = 
				(ModelingAgentObjectInterface) context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectOne");
		ModelingAgentObjectInterface mockAgentObjectTwo = 
				(ModelingAgentObjectInterface) context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectTwo");
		ModelingAgentObjectInterface mockAgentObjectThree = 
				(ModelingAgentObjectInterface) context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectThree");
		
		testInstance.push(mockAgentObjectOne);
		this.push_Postconditions_Expectation = mockAgentObjectOne;
		push_postconditions();
		
		testInstance.push(mockAgentObjectTwo);
		this.push_Postconditions_Expectation = mockAgentObjectTwo;
		push_postconditions();
		
		testInstance.push(mockAgentObjectThree);
		this.push_Postconditions_Expectation = mockAgentObjectThree;
		push_postconditions();
		
		// Only membership is checked here, not the order of the three objects.
		LinkedList<ModelingAgentObjectInterface> actionStack = new LinkedList<ModelingAgentObjectInterface>(); 
		Iterator<ModelingAgentObjectInterface> actionStackIter = testInstance.getList();
		while(actionStackIter.hasNext()){
			actionStack.add(actionStackIter.next());
		}
		Assert.assertThat(actionStack.contains(mockAgentObjectOne), Matchers.is(true));
		Assert.assertThat(actionStack.contains(mockAgentObjectTwo), Matchers.is(true));
		Assert.assertThat(actionStack.contains(mockAgentObjectThree), Matchers.is(true));
	}
	
	@Test
	public void getList_EmptyList(){
		// No mocks are created, so no mockery is needed.
		VensimActionStack testInstance = constructTestInstance();
		Iterator<ModelingAgentObjectInterface> actionStackIter = testInstance.getList();
		Assert.assertThat(actionStackIter.hasNext(), Matchers.is(false));
	}
	
	@Test
	public void getFinalTime_1Items(){
		context = new JUnit4Mockery();
		VensimActionStack testInstance = constructTestInstance();
		double testTime = 9999;
		ModelingAgentObjectInterface mockAgentObjectOne = 
				(ModelingAgentObjectInterface) context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectOne");
		// oneOf allows exactly one getTime call; a second call on this mock, or any call on a mock
		// with no expectations, makes jMock throw.
		context.checking(new Expectations(){{
			oneOf(mockAgentObjectOne).getTime(); will(returnValue(testTime));
		}});

		testInstance.push(mockAgentObjectOne);
		this.push_Postconditions_Expectation = mockAgentObjectOne;
		push_postconditions();
		
		// The int literal 9999 widens to 9999.0 when assigned to testTime; the matcher must also
		// be the double 9999.0, since is(9999) would compare against an Integer and fail.
		Assert.assertThat(testInstance.getFinalTime(), Matchers.is(9999.0) );
	}
	
	@Test
	public void getFinalTime_3Items(){
		context = new JUnit4Mockery();
		VensimActionStack testInstance = constructTestInstance();
		double testTime = 9999;
		ModelingAgentObjectInterface mockAgentObjectOne = 
				(ModelingAgentObjectInterface) context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectOne");
		ModelingAgentObjectInterface mockAgentObjectTwo = 
				(ModelingAgentObjectInterface) context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectTwo");
		ModelingAgentObjectInterface mockAgentObjectThree = 
				(ModelingAgentObjectInterface) context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectThree");
		// Only the third mock expects getTime, so getFinalTime passes only if it reads the time of
		// the last pushed object and never queries the other two.
		context.checking(new Expectations(){{
			oneOf(mockAgentObjectThree).getTime(); will(returnValue(testTime));
		}});
		
		testInstance.push(mockAgentObjectOne);
		this.push_Postconditions_Expectation = mockAgentObjectOne;
		push_postconditions();
		
		testInstance.push(mockAgentObjectTwo);
		this.push_Postconditions_Expectation = mockAgentObjectTwo;
		push_postconditions();
		
		testInstance.push(mockAgentObjectThree);
		this.push_Postconditions_Expectation = mockAgentObjectThree;
		push_postconditions();
		
		Assert.assertThat(testInstance.getFinalTime(), Matchers.is(9999.0) );
	}
	
	@Test
	public void getFinalTime_EmptyList(){
		context = new JUnit4Mockery();		
		VensimActionStack testInstance = constructTestInstance();
		double testTime = Double.NEGATIVE_INFINITY;
		// An empty stack must report negative infinity as its final time.
		Assert.assertThat(testInstance.getFinalTime(), Matchers.is(Double.NEGATIVE_INFINITY) );
	}
	
}
