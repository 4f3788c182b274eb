/*
 * Runs BasicEdge through the EdgeContractTest checks: each test builds an edge from two jMock
 * TreeNode mocks through constructTestInstance, calls one getter or setter, then runs the
 * inherited postcondition and invariant checks. Tests of a setter first store the expected value
 * in an inherited expectation field, because the matching postcondition method reads it. Tests
 * marked with an expected IllegalArgumentException pass only when the constructor or setter
 * rejects a null node or a node equal to the other end.
 */
package ca.privivo.cs.decisiontree;

import java.util.Random;

import org.hamcrest.Matchers;
import org.jmock.Mockery;
import org.jmock.integration.junit4.JUnit4Mockery;
import org.junit.Assert;
import org.junit.Test;

/**
 * Implements JUnit Tests for BasicEdge, using the Jmock library.
 * 
 * Important notes:
 *  - We always want to keep at least one test to assert false expectations when JVM assertions are enabled. 
 * 
 */
public class BasicEdgeTest extends EdgeContractTest{
	/**
	 * Replaced by a fresh JUnit4Mockery at the start of each test, so mocks from one test never
	 * share a context with another.
	 */
	private Mockery context;
	 
	/**
	 * Sets contractInstance before calling invariants(), since the inherited checks read that
	 * field; when the BasicEdge constructor throws, neither step runs and the exception reaches
	 * the test.
	 */
	public BasicEdge constructTestInstance(TreeNode newSourceNode, TreeNode newDestinationNode, int edgeID, String name){

		BasicEdge testInstance = new BasicEdge(newSourceNode, newDestinationNode, edgeID, name);
		
		this.contractInstance = testInstance;
		
		invariants();
		
		return testInstance;

	}
	
	@Test
	public void getEdgeID_Test(){
		// Setup
		int testEdgeID = 999;
		
		context = new JUnit4Mockery();
		// The two mocks of the same type get distinct names because jMock refuses a second mock of
		// one type under its default name. No expectations are set, which works only because
		// BasicEdge compares node references and never calls a method on them.
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class,"DestinationNode");
		
		
		String name = null;
		
		// The constructor stores the edge ID unchanged and does no range check, so 999 comes back
		// as given.
		BasicEdge testInstance = this.constructTestInstance(mockSource, mockDestination, testEdgeID, name);
		
		// Invocations
		Assert.assertThat(testInstance.getEdgeID(), Matchers.is(testEdgeID));
	}
	//getSourceNode
	@Test
	public void getSourceNode_NonNull(){
		
		//Setup
		context = new JUnit4Mockery();
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class,"DestinationNode");
		int testEdgeID = 999;
		
		String name = null;
		
		BasicEdge testInstance = this.constructTestInstance(mockSource, mockDestination, testEdgeID, name);
		
		// Invocations
		Assert.assertThat(testInstance.getSourceNode(), Matchers.is(mockSource));
		
		// Asserts
		getSourceNode_Postconditions();
		invariants();
	}
	//setSourceNode
	@Test (expected = IllegalArgumentException.class)
	public void setSourceNode_Null(){
		
		context = new JUnit4Mockery();
		
		String name = null;
		
		TreeNode mockSource = context.mock(TreeNode.class, "MockSource");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");
		int testEdgeID = 999;
		
		BasicEdge testInstance = this.constructTestInstance(mockSource, mockDestination, testEdgeID, name);
		
		TreeNode testNode = null;
		
		// The equality check runs first and passes, since null is not the destination mock; the
		// null check that follows then throws.
		testInstance.setSourceNode(testNode);
		
	}	
	
	/**
	 * Test will throw IllegalArgumentException because an edge cannot have a source and destination node that are equal
	 */
	
	@Test (expected = IllegalArgumentException.class)
	public void setSourceNode_SameAsDestination(){
		
		context = new JUnit4Mockery();
		
		String name = null;
		
		TreeNode mockSource = context.mock(TreeNode.class, "MockSource");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");
		int testEdgeID = 999;
		
		BasicEdge testInstance = this.constructTestInstance(mockSource, mockDestination, testEdgeID, name);
		
		
		
		// Passing the current destination as source trips the first check in setSourceNode, before
		// any null test.
		testInstance.setSourceNode(mockDestination);
	}
	
	@Test (expected = IllegalArgumentException.class)
	public void setDestinationNode_Null(){
		
		context = new JUnit4Mockery();
		
		String name = null;
		
		TreeNode mockSource = context.mock(TreeNode.class, "MockSource");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");
		int testEdgeID = 999;
		
		BasicEdge testInstance = this.constructTestInstance(mockSource, mockDestination, testEdgeID, name);
		
		TreeNode testNode = null;
		
		// setDestinationNode compares against the source first; null differs from mockSource, so
		// the second branch throws.
		testInstance.setDestinationNode(testNode);
		
	}	
	/**
	 * Test will throw IllegalArgumentException because an edge cannot have a source and destination node that are equal
	 */
		
	@Test (expected = IllegalArgumentException.class)
	public void setDestinationNode_SameAsSource(){
		//Setup
		context = new JUnit4Mockery();
		
		String name = null;
		
		TreeNode mockSource = context.mock(TreeNode.class, "MockSource");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");
		int testEdgeID = 999;
		
		BasicEdge testInstance= this.constructTestInstance(mockSource, mockDestination, testEdgeID, name);
		
		// Invocation
		testInstance.setDestinationNode(mockSource);
		
		// getDestinationNode_Postconditions
		// would not be tested because the sequence of test calls will
		// stop before this point

	}
	
		
	//getDestinationNode
	@Test
		public void getDestinationNode_NonNull(){
			
			//Setup
			context = new JUnit4Mockery();
			String name = null;
			TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
			TreeNode mockDestination = context.mock(TreeNode.class,"DestinationNode");
			int testEdgeID = 999;
			BasicEdge testInstance = this.constructTestInstance(mockSource, mockDestination, testEdgeID, name);
			
			// Invocations
			Assert.assertThat(testInstance.getDestinationNode(), Matchers.is(mockDestination));
			
			// Asserts
			getDestinationNode_Postconditions();
			invariants();
		}
	
	//getValue
	@Test
		public void getValue_PostConstruction(){
			
			//Setup
			context = new JUnit4Mockery();
			String name = null;
			TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
			TreeNode mockDestination = context.mock(TreeNode.class,"DestinationNode");
			int testEdgeID = 999;
			BasicEdge testInstance = this.constructTestInstance(mockSource, mockDestination, testEdgeID, name);
			
			// The constructor sets value to Double.NaN. assertThat boxes both sides to Double, and
			// Double.equals treats NaN as equal to NaN, so this match holds although NaN == NaN is
			// false.
			double testValue = Double.NaN;
			
			// Invocations
			Assert.assertThat(testInstance.getValue(), Matchers.is(testValue));
			
			// Asserts
			getValue_Postconditions();
			invariants();
		}
		
	//setValue
	
	@Test
	public void setValue_Random() throws IllegalArgumentException{
		
		//Setup
		context = new JUnit4Mockery();
		// Random is unseeded, so each run tests a different value in [0, 1).
		Random r = new Random();
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class,"DestinationNode");
		int testEdgeID = 999;
		String name = null;
		BasicEdge testInstance = this.constructTestInstance(mockSource, mockDestination, testEdgeID, name);

		//setValue_Postconditions_Expectation
		// is initialized in this test method
		
		//Setup invocation
		double testValue = r.nextDouble();
		// The expectation must be set before setValue_Postconditions runs, because that method
		// compares the edge against this field.
		setValue_Postconditions_Expectation = testValue;

		//Invocations
		testInstance.setValue(testValue);

		//Asserts
		setValue_Postconditions();
		invariants();
		
		//Invocations
		Assert.assertThat(testInstance.getValue(), Matchers.is(testValue));
		
		//Asserts
		getValue_Postconditions();
		invariants();
	}

	//isSelected
	
	@Test
	public void isSelected_PostConstruction(){
		
		//Setup
		context = new JUnit4Mockery();
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class,"DestinationNode");
		int testEdgeID = 999;
		String name = null;
		BasicEdge testInstance = this.constructTestInstance(mockSource, mockDestination, testEdgeID, name);
		
		// The constructor sets selected to false, so this is the expected state of a fresh edge.
		boolean testSelected = false;
		
		//Invocations
		Assert.assertThat(testInstance.isSelected(), Matchers.is(testSelected));
		
		//Asserts
		isSelected_Postconditions();
		invariants();
		
	}
	
	//setSelected
	
	@Test
	public void SetSelected_True(){
		
		//Setup
		context = new JUnit4Mockery();
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class,"DestinationNode");
		int testEdgeID = 999;
		String name = null;
		BasicEdge testInstance = this.constructTestInstance(mockSource, mockDestination, testEdgeID, name);

		// setSelected_Postconditions_Expectation
		// is initialized by this test method
		
		boolean testSelected = true;
		
		// True is the only case here that differs from the post-construction state, so it shows
		// the setter actually writes the field.
		setSelected_Postconditions_Expectation = testSelected;
		
		// Invocations
		testInstance.setSelected(testSelected);
		
		// Asserts
		setSelected_Postconditions();
		invariants();
		
		// Invocations
		Assert.assertThat(testInstance.isSelected(), Matchers.is(testSelected));
		
		// Asserts
		isSelected_Postconditions();
		invariants();
		
	}

	@Test
	public void SetSelected_False(){
		
		// Setup
		context = new JUnit4Mockery();
		String name = null;
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class,"DestinationNode");
		int testEdgeID = 999;
		BasicEdge testInstance = this.constructTestInstance(mockSource, mockDestination, testEdgeID, name);

		// False equals the constructor default, so this test checks that the call leaves the edge
		// unselected rather than that the field changed.
		boolean testSelected = false;
		
		setSelected_Postconditions_Expectation = testSelected;
		
		//Invocations
		testInstance.setSelected(testSelected);
		
		//Asserts
		setSelected_Postconditions();
		invariants();

		// The getter is checked after the setter so that the stored value is read back through the
		// public method as well.
		Assert.assertThat(testInstance.isSelected(), Matchers.is(testSelected));

		isSelected_Postconditions();	
		invariants();
	}


	//Construction

	
	@Test (expected = IllegalArgumentException.class)
	public void construction_NullSource(){
		
		context = new JUnit4Mockery();
		
		String name = null;
		
		TreeNode mockSource = null;
		
		TreeNode mockDestination = context.mock(TreeNode.class,"DestinationNode");

		int testEdgeID = 999;
		
		// The constructor checks the source before the destination, so a null source throws on the
		// first branch and contractInstance is never assigned.
		constructTestInstance(mockSource, mockDestination, testEdgeID, name);
	}
	
	
	@Test (expected = IllegalArgumentException.class)
	public void construction_NullDestination(){
		
		// Setup
		context = new JUnit4Mockery();
		
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		
		TreeNode mockDestination = null;

		int testEdgeID = 999;
		
		String name = null;
		
		// A non-null source with a null destination reaches the second branch of the constructor,
		// which throws before any field is set.
		constructTestInstance(mockSource, mockDestination, testEdgeID, name);

	}
	
	
}
