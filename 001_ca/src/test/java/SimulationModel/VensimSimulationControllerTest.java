/*
 * Tests VensimSimulationController's conversion of decision-tree edges into modeling agent
 * objects, and its action stack of such objects. constructTestInstance stores the controller as
 * contractInstance for the inherited contract hooks, but the tests here assert directly rather
 * than through those checks. Stack contents are read by copying the iterator from
 * getModelingAgentActionStack into a list, whose last element is the most recently pushed object.
 */
package SimulationModel;

import ca.privivo.cs.SimulationModel.ModelingAgentObjectInterface;
import ca.privivo.cs.SimulationModel.VensimSimulationController;
import ca.privivo.cs.decisiontree.Edge;
import ca.privivo.cs.decisiontree.TreeNode;

import java.util.Iterator;
import java.util.LinkedList;

import org.hamcrest.Matchers;
import org.jmock.Expectations;
import org.jmock.Mockery;
import org.jmock.integration.junit4.JUnit4Mockery;
import org.junit.Assert;
import org.junit.Test;

/**
 * This is the test class for VensimSimulationController.
 */
public class VensimSimulationControllerTest extends SimulationControllerInterfaceContractTest{
    
	/**
	 * Mock factory for the current test, replaced at the start of each test that mocks anything.
	 */
	private Mockery context;
	
	/**
	 * This operation constructs and returns an instance of a test class indicated by the parameter(s).
	 * @postcondition The newly constructed test instance has been created. A return value of null is not possible.
	 */
	public VensimSimulationController constructTestInstance(){
		
		VensimSimulationController testInstance = new VensimSimulationController();
		this.contractInstance = testInstance;
		invariants();
		return testInstance;
	}

	/**
	 * test createModelingAgentObject 
	 */
	@Test
	public void createModelingAgentObject_test() {
		context = new JUnit4Mockery();
		VensimSimulationController testInstance = constructTestInstance();
		String testVarName = "testVarName";
		double testTime = 1000.0;
		double testVal = 999.0;
		
		// With jMock's default imposteriser only interfaces can be mocked, so Edge and TreeNode
		// must be interfaces for these calls to work.
		Edge mockEdge = context.mock(Edge.class, "mockEdge");
		TreeNode mockDestination = context.mock(TreeNode.class, "mockNode");
		TreeNode mockSource = context.mock(TreeNode.class, "mockSource");
		
	
		// The expectations trace where each field comes from: the value from the edge, the time
		// from the edge's destination node and the variable name from its source node, giving time
		// 1000.0, value 999.0 and name testVarName.
		context.checking(new Expectations(){{
			oneOf(mockEdge).getDestinationNode();
			will(returnValue(mockDestination));
			oneOf(mockEdge).getSourceNode();
			will(returnValue(mockSource));
			oneOf(mockEdge).getValue();
			will(returnValue(testVal));
			oneOf(mockDestination).getTime();
			will(returnValue(testTime));
			oneOf(mockSource).getVariableName();
			will(returnValue(testVarName));
		}});
		// Each getter is allowed once, so createModelingAgentObject may read each of them at most
		// once.
		ModelingAgentObjectInterface returnObject = testInstance.createModelingAgentObject(mockEdge);
		// These getters are called on the returned object, not on the mocks; a second delegated
		// call would exceed oneOf and throw, so the values must have been captured when the object
		// was created.
		Assert.assertThat(returnObject.getTime(), Matchers.is(testTime));
		Assert.assertThat(returnObject.getValue(), Matchers.is(testVal));
		Assert.assertThat(returnObject.getVariableName(), Matchers.is(testVarName));
	}
	
	/**
	 * test pushing an object onto the action stack of a VensimSimulationController
	 */
	@Test
	public void push_test() {
		context = new JUnit4Mockery();
		VensimSimulationController testInstance = constructTestInstance();
		ModelingAgentObjectInterface mockModelingAgentObject = context.mock(ModelingAgentObjectInterface.class, "mockModelingAgentObject");
		
		// Push must place the object at the end of the iteration order.
		testInstance.push(mockModelingAgentObject);
		LinkedList<ModelingAgentObjectInterface> actionStack = new LinkedList<ModelingAgentObjectInterface>(); 
		Iterator<ModelingAgentObjectInterface> actionStackIterator = testInstance.getModelingAgentActionStack();
		while(actionStackIterator.hasNext()){
			actionStack.add(actionStackIterator.next());
		}
		Assert.assertThat(
				actionStack.get(actionStack.size()-1), 
				Matchers.is(mockModelingAgentObject)
				);
	}
	
	@Test
	public void push_3Items(){
		context = new JUnit4Mockery();
		VensimSimulationController testInstance = constructTestInstance();
		ModelingAgentObjectInterface mockAgentObjectOne = context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectOne");
		ModelingAgentObjectInterface mockAgentObjectTwo = context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectTwo");
		ModelingAgentObjectInterface mockAgentObjectThree = context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectThree");
		
		testInstance.push(mockAgentObjectOne);
		testInstance.push(mockAgentObjectTwo);
		testInstance.push(mockAgentObjectThree);
		LinkedList<ModelingAgentObjectInterface> actionStack = new LinkedList<ModelingAgentObjectInterface>(); 
		Iterator<ModelingAgentObjectInterface> actionStackIterator = testInstance.getModelingAgentActionStack();
		while(actionStackIterator.hasNext()){
			actionStack.add(actionStackIterator.next());
		}
		// For three pushes the copied list is [One, Two, Three]: size minus 1, 2 and 3 give
		// indexes 2, 1 and 0, so the iterator runs from the oldest entry to the newest.
		Assert.assertThat(
				actionStack.get(actionStack.size()-1), 
				Matchers.is(mockAgentObjectThree)
				);
		Assert.assertThat(
				actionStack.get(actionStack.size()-2), 
				Matchers.is(mockAgentObjectTwo)
				);
		Assert.assertThat(
				actionStack.get(actionStack.size()-3), 
				Matchers.is(mockAgentObjectOne)
				);
	}
	
	@Test
	public void pop_test(){
		context = new JUnit4Mockery();
		VensimSimulationController testInstance = constructTestInstance();
		ModelingAgentObjectInterface mockModelingAgentObject = (ModelingAgentObjectInterface) context.mock(ModelingAgentObjectInterface.class, "mockModelingAgentObject");
		
		testInstance.push(mockModelingAgentObject);
		// pop must both return the object pushed last and remove it from the stack, as the two
		// asserts below check.
		ModelingAgentObjectInterface rVal = testInstance.pop();
		
		LinkedList<ModelingAgentObjectInterface> actionStack = new LinkedList<ModelingAgentObjectInterface>(); 
		Iterator<ModelingAgentObjectInterface> actionStackIterator = testInstance.getModelingAgentActionStack();
		while(actionStackIterator.hasNext()){
			actionStack.add(actionStackIterator.next());
		}
		Assert.assertThat(
				actionStack.contains(mockModelingAgentObject), 
				Matchers.is(false)
				);
		Assert.assertThat(mockModelingAgentObject, Matchers.is(rVal));
	}
	
	@Test
	public void pop_EmptyList(){
		context = new JUnit4Mockery();
		VensimSimulationController testInstance = constructTestInstance();
		
		// Popping an empty stack must return null rather than throw.
		ModelingAgentObjectInterface rVal = testInstance.pop();
		Assert.assertTrue(rVal == null);
	}
	
	@Test
	public void getList_3Items(){
		context = new JUnit4Mockery();
		VensimSimulationController testInstance = constructTestInstance();

		ModelingAgentObjectInterface mockAgentObjectOne = 
				(ModelingAgentObjectInterface) context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectOne");
		
		ModelingAgentObjectInterface mockAgentObjectTwo = 
				(ModelingAgentObjectInterface) context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectTwo");
		
		ModelingAgentObjectInterface mockAgentObjectThree = 
				(ModelingAgentObjectInterface) context.mock(ModelingAgentObjectInterface.class, "mockAgentObjectThree");
		
		testInstance.push(mockAgentObjectOne);
		testInstance.push(mockAgentObjectTwo);
		testInstance.push(mockAgentObjectThree);
		LinkedList<ModelingAgentObjectInterface> actionStack = new LinkedList<ModelingAgentObjectInterface>(); 
		Iterator<ModelingAgentObjectInterface> actionStackIter = testInstance.getModelingAgentActionStack();
		while(actionStackIter.hasNext()){
			actionStack.add(actionStackIter.next());	
		}
		
		// Only membership is checked; push_3Items covers the order.
		Assert.assertThat(actionStack.contains(mockAgentObjectOne), Matchers.is(true));
		Assert.assertThat(actionStack.contains(mockAgentObjectTwo), Matchers.is(true));
		Assert.assertThat(actionStack.contains(mockAgentObjectThree), Matchers.is(true));
	}
	
	@Test
	public void getList_EmptyList(){
		// Iterating a new controller's stack must yield nothing; no mocks are needed, so no
		// mockery is built.
		VensimSimulationController testInstance = constructTestInstance();
		Iterator<ModelingAgentObjectInterface> actionStackIter = testInstance.getModelingAgentActionStack();
		
		Assert.assertThat(actionStackIter.hasNext(), Matchers.is(false));
	}
	
}
