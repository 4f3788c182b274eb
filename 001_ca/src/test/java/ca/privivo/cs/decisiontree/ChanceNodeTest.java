/*
 * Unit tests for ChanceNode, a decision-tree node whose child edges carry probabilities, built on
 * the checks inherited from ChanceNodeContractTest. Each test gets its node from
 * constructTestInstance, which registers the node with the contract superclass and checks
 * invariants before any test step runs. Before most calls a test stores the expected argument in
 * an inherited *_Expectation field, makes the call, and then runs the matching inherited
 * *_Postconditions check followed by invariants(). Edges and neighbouring nodes are jMock mocks
 * whose getSourceNode, getDestinationNode and getProbability answers are scripted to push
 * ChanceNode into an accepting or a rejecting branch. Rejections are asserted with @Test(expected
 * = IllegalArgumentException.class), so any other exception, including a jMock error from an
 * unexpected mock call, fails the test.
 */
package ca.privivo.cs.decisiontree;

import java.util.Iterator;
import java.util.LinkedList;

import org.hamcrest.Matchers;
import org.jmock.Expectations;
import org.jmock.Mockery;
import org.jmock.integration.junit4.JUnit4Mockery;
import org.junit.Assert;
import org.junit.Test;

/**
 * Extending the contract test lets its postcondition and invariant checks run against the concrete
 * ChanceNode; those checks need setContractInstance to have been called first, which
 * constructTestInstance does.
 */
public class ChanceNodeTest extends ChanceNodeContractTest
{
	
	/**
	 * Tests that create mocks assign a fresh JUnit4Mockery here before building them; tests that
	 * create no mocks leave it unset.
	 */
	private Mockery context;
	
	/**
	 * Single factory used by every test, so the contract superclass always checks the same object
	 * the test drives; running invariants() here also catches a constructor that leaves the node
	 * in a broken state.
	 */
	public ChanceNode constructTestInstance(int testTreeNodeID)
	{
		// The ID is the only constructor argument; most tests pass 999 because they never read it
		// back, while getTreeNodeID_test passes 343 and checks it.
		ChanceNode testInstance = new ChanceNode(testTreeNodeID);
		setContractInstance(testInstance);
		invariants();
		return testInstance;
	}
	
	
	@Test 
	public void setValue()
	{
		ChanceNodeInterface testInstance = constructTestInstance(999);
		
		double value = 323.33;
		// The expected value goes into the inherited field before the setter runs, so the
		// setRollBackValue_Postconditions call that follows has something to compare against.
		setRollBackValue_Postconditions_Expectation = value;
		testInstance.setRollBackValue(value);
		setRollBackValue_Postconditions();
		invariants();
		
		// The getter must hand back exactly 323.33, the value passed to the setter, with no
		// rounding or transformation.
		Assert.assertThat(testInstance.getRollBackValue(), Matchers.is(value));
		invariants();
	}
	
	
	@Test
	public void getValue_PostConstruction()
	{
		context = new JUnit4Mockery();
		ChanceNode testInstance = constructTestInstance(999);
		
		// A fresh node has no roll-back value yet and reports NaN; Matchers.is compares through
		// Double.equals, which treats NaN as equal to NaN, so this assertion can pass even though
		// NaN == NaN is false.
		double testTerminalValue = Double.NaN;

		Assert.assertThat(testInstance.getRollBackValue(), Matchers.is(testTerminalValue));
		invariants();
	}
	
	
	@Test
	public void getTreeNodeID_test()
	{
		int testTreeNodeID = 343;
		ChanceNode testInstance = constructTestInstance(testTreeNodeID);
		
		// The ID given to the constructor, 343 here, must come back unchanged from getTreeNodeID.
		Assert.assertThat(testInstance.getTreeNodeID(), Matchers.is(testTreeNodeID));
	}
	
	
	@Test
	public void getVariableName_PostConstruction()
	{
		ChanceNode testInstance = constructTestInstance(999);
		
		// The cast to Object lets Matchers.is build a matcher for a null value; a freshly built
		// node has no variable name.
		Assert.assertThat(testInstance.getVariableName(), Matchers.is((Object)null));
	}
	
	
	@Test
	public void isSelected_PostConstruction()
	{
		context = new JUnit4Mockery();
		ChanceNode testInstance = constructTestInstance(999);
		
		// Nodes start unselected, so isSelected must report false straight after construction.
		boolean testSelected = false;

		Assert.assertThat(testInstance.isSelected(), Matchers.is(testSelected));
		isSelected_Postconditions();
		invariants();
	}
	
	
	@Test
	public void SetSelected_True()
	{
		context = new JUnit4Mockery();
		ChanceNode testInstance = constructTestInstance(999);
		
		boolean testSelected = true;
		// Selecting is checked in both directions, true here and false in the next test, so a
		// setter that ignores its argument cannot pass both.
		setSelected_Postconditions_Expectation = testSelected;
		testInstance.setSelected(testSelected);
		setSelected_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.isSelected(), Matchers.is(testSelected));
		isSelected_Postconditions();
		invariants();
	}
	
	
	@Test
	public void SetSelected_False()
	{
		context = new JUnit4Mockery();
		ChanceNode testInstance = constructTestInstance(999);
		
		boolean testSelected = false;
		// Setting false on a node that is already unselected must still leave it unselected and
		// satisfy the postconditions.
		setSelected_Postconditions_Expectation = testSelected;
		testInstance.setSelected(testSelected);
		setSelected_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.isSelected(), Matchers.is(testSelected));
		isSelected_Postconditions();
		invariants();
	}
	
	
	@Test
	public void getTime_PostConstruction()
	{
		context = new JUnit4Mockery();
		ChanceNode testInstance = constructTestInstance(999);
		
		// Like the roll-back value, time is NaN until set; the NaN comparison works for the same
		// Double.equals reason.
		double testTime = Double.NaN;
		
		Assert.assertThat(testInstance.getTime(), Matchers.is(testTime));
		getTime_Postconditions();
		invariants();
	}
	
	
	@Test (expected = IllegalArgumentException.class)
	public void setTime_LessThanZero()
	{
		context = new JUnit4Mockery();
		ChanceNode testInstance = constructTestInstance(999);
		
		// A negative time must be refused with IllegalArgumentException; because setTime throws,
		// none of the postcondition checks are reached.
		double testTime = -500;
		
		setTime_Postconditions_Expectation = testTime;
		testInstance.setTime(testTime);
	}
	
	
	@Test
	public void setTime_Zero()
	{
		context = new JUnit4Mockery();
		ChanceNode testInstance = constructTestInstance(999);
		
		// Zero is the lower boundary and must be accepted, so the setTime check rejects only
		// values strictly below zero.
		double testTime = 0;
		
		setTime_Postconditions_Expectation = testTime;
		testInstance.setTime(testTime);
		setTime_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.getTime(), Matchers.is(testTime));
		getTime_Postconditions();
		invariants();
	}
	
	
	@Test
	public void setTime_GreaterThanZero()
	{
		context = new JUnit4Mockery();
		ChanceNode testInstance = constructTestInstance(999);
		
		// Any positive value, 2009 here, must be stored and read back exactly.
		double testTime = 2009;
		
		setTime_Postconditions_Expectation = testTime;
		testInstance.setTime(testTime);
		setTime_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.getTime(), Matchers.is(testTime));
		getTime_Postconditions();
		invariants();
	}
	
	
	@Test
	public void getSourceEdge_AfterConstruction()
	{
		context = new JUnit4Mockery();
		ChanceNode testInstance = constructTestInstance(999);
			
		// A new node has no incoming edge, so getSourceEdge returns null until setSourceEdge
		// succeeds.
		Assert.assertThat(testInstance.getSourceEdge(), Matchers.is((Object)null));
		invariants();
		getSourceEdge_Postconditions();
	}
	
	
	@Test (expected = IllegalArgumentException.class)
	public void setSourceEdge_NullEdge()
	{
		context = new JUnit4Mockery();
		ChanceNode testInstance = constructTestInstance(999);
			
		// A null source edge is refused with IllegalArgumentException rather than stored, so the
		// node cannot be handed a missing parent link.
		Edge testSourceEdge = null;
		
		setSourceEdge_Postconditions_Expectation = testSourceEdge;
		testInstance.setSourceEdge(testSourceEdge);
		setSourceEdge_Postconditions();
		invariants();
	}
	
	
	@Test
	public void setSourceEdge()
	{
		context = new JUnit4Mockery();
		final ChanceNode testInstance = constructTestInstance(999);
		
		final Edge mockSourceEdge = context.mock(Edge.class);
		final TreeNode mockTreeNode = context.mock(TreeNode.class);
		
		// The edge runs from some other node into this one; an edge like that is what
		// setSourceEdge accepts.
		context.checking(new Expectations()
		{{
			// allowing permits any number of calls, so the test does not depend on how often the
			// node inspects the edge's endpoints.
			allowing(mockSourceEdge).getDestinationNode();
			will(returnValue(testInstance));
			allowing(mockSourceEdge).getSourceNode();
			will(returnValue(mockTreeNode));
		}});
		
		setSourceEdge_Postconditions_Expectation = mockSourceEdge;
		testInstance.setSourceEdge(mockSourceEdge);
		setSourceEdge_Postconditions();
		invariants();
		
		// After a valid setSourceEdge the node returns the very same edge object that was passed
		// in.
		Assert.assertThat(testInstance.getSourceEdge(), Matchers.is(mockSourceEdge));
		getSourceEdge_Postconditions();
		invariants();
	}
	
	
	@Test (expected = IllegalArgumentException.class)
	public void setSourceEdge_SourceInvalidDestination()
	{
		context = new JUnit4Mockery();
		final ChanceNode testInstance = constructTestInstance(999);
		
		final Edge mockSourceEdge = context.mock(Edge.class);
		final TreeNode mockNode = context.mock(TreeNode.class);
		
		// Here the edge leaves this node and ends at another node, the reverse of the valid case,
		// so setSourceEdge must reject it because its destination is not this node.
		context.checking(new Expectations()
		{{
			allowing(mockSourceEdge).getDestinationNode();
			will(returnValue(mockNode));
			allowing(mockSourceEdge).getSourceNode();
			will(returnValue(testInstance));
		}});
		
		setSourceEdge_Postconditions_Expectation = mockSourceEdge;
		testInstance.setSourceEdge(mockSourceEdge);
		setSourceEdge_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.getSourceEdge(), Matchers.is(mockSourceEdge));
		getSourceEdge_Postconditions();
		invariants();
	}
	
	
	@Test (expected = IllegalArgumentException.class)
	public void setSourceEdge_ChildSource()
	{
		context = new JUnit4Mockery();
		final ChanceNode testInstance = constructTestInstance(999);
		
		final Edge mockSourceEdge = context.mock(Edge.class);
		// The mock is labelled BasicEdge here, the same label used in the tests where addChildEdge
		// refuses a plain edge.
		MockTypes.allow(context, mockSourceEdge, "BasicEdge");
		final TreeNode mockNode = context.mock(TreeNode.class, "Mock Node");
		
		context.checking(new Expectations()
		{{
			// The edge reports this node as its source and another node as its destination, so it
			// points out of the node, and the test expects IllegalArgumentException when it is
			// also offered as the node's source edge.
			allowing(mockSourceEdge).getDestinationNode();
			will(returnValue(mockNode));
			allowing(mockSourceEdge).getSourceNode();
			will(returnValue(testInstance));
		}});
		
		setSourceEdge_Postconditions_Expectation = mockSourceEdge;
		// The edge is offered as a child first; the test passes as long as
		// IllegalArgumentException is thrown by this call or by the setSourceEdge call after it.
		testInstance.addChildEdge(mockSourceEdge);
		testInstance.setSourceEdge(mockSourceEdge);
		setSourceEdge_Postconditions();
		invariants();
	}
	
	
	@Test
	public void getTotalProbability_Test()
	{
		context = new JUnit4Mockery();
		final ChanceNode testInstance = constructTestInstance(999);
		
		// 0.6 is inside the accepted range and is the edge's only probability, so the node's total
		// must also be 0.6.
		final double testProbability = 0.6;

		final ChanceEdgeInterface mockChildEdgeToAdd = context.mock(ChanceEdgeInterface.class);
		MockTypes.allow(context, mockChildEdgeToAdd, "ChanceEdge");
		final TreeNode mockDestination = context.mock(TreeNode.class);
		
		context.checking(new Expectations()
		{{
			allowing(mockChildEdgeToAdd).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAdd).getDestinationNode();
			will(returnValue(mockDestination));
			// any(double.class) accepts a setProbability call with any value, so this test checks
			// only the total and not the argument passed to the edge.
			allowing(mockChildEdgeToAdd).setProbability(with(any(double.class)));
			allowing(mockChildEdgeToAdd).getProbability();
			will(returnValue(testProbability));
				
		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd, testProbability);
		addChildren_Postconditions();
		invariants();
		
		// The total is read from the child edges' getProbability answers, which the mock scripts
		// to return 0.6.
		Assert.assertThat(testInstance.getTotalProbability(), Matchers.is(testProbability));
	}
	
	
	@Test
	public void getTotalProbability_NoChild()
	{
		ChanceNode testInstance = constructTestInstance(999);
		
		// With no children the sum is 0.0, not NaN, so an empty node has a defined total.
		Assert.assertThat(testInstance.getTotalProbability(), Matchers.is(0.0));
	}
	
	
	@Test
	public void getTotalProbability_ThreeChild()
	{
		context = new JUnit4Mockery();
		final ChanceNode testInstance = constructTestInstance(999);
		
		double testProbabilityOne = 0.6, 
			   testProbabilityTwo = 0.2,
			   testProbabilityThree = 0.12;
		
		final ChanceEdgeInterface mockChildEdgeToAddOne = context.mock(ChanceEdgeInterface.class, "TestChildOne");
		final ChanceEdgeInterface mockChildEdgeToAddTwo = context.mock(ChanceEdgeInterface.class, "TestChildTwo");
		final ChanceEdgeInterface mockChildEdgeToAddThree = context.mock(ChanceEdgeInterface.class, "TestChildThree");
		MockTypes.allow(context, mockChildEdgeToAddOne, "ChanceEdge", mockChildEdgeToAddTwo, "ChanceEdge", mockChildEdgeToAddThree, "ChanceEdge");
		final TreeNode mockTreeNode = context.mock(TreeNode.class);
		
		context.checking(new Expectations()
		{{
			allowing(mockChildEdgeToAddOne).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAddTwo).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAddThree).getSourceNode();
			will(returnValue(testInstance));
			
			allowing(mockChildEdgeToAddOne).getDestinationNode();
			will(returnValue(mockTreeNode));
			allowing(mockChildEdgeToAddTwo).getDestinationNode();
			will(returnValue(mockTreeNode));
			allowing(mockChildEdgeToAddThree).getDestinationNode();
			will(returnValue(mockTreeNode));
			
			// one() allows exactly one call with exactly that value, so the node must pass each
			// probability to its own edge unchanged; a wrong value or a repeated call is an
			// unexpected invocation and fails the test.
			one(mockChildEdgeToAddOne).setProbability(with(0.6));
			one(mockChildEdgeToAddTwo).setProbability(with(0.2));
			one(mockChildEdgeToAddThree).setProbability(with(0.12));
			allowing(mockChildEdgeToAddOne).getProbability();
			will(returnValue(0.6));
			allowing(mockChildEdgeToAddTwo).getProbability();
			will(returnValue(0.2));
			allowing(mockChildEdgeToAddThree).getProbability();
			will(returnValue(0.12));
		}});
		
		// The expectation field is set again before each add so that each
		// addChildren_Postconditions check looks at the edge that was just added.
		addChild_Postconditions_Expectation = mockChildEdgeToAddOne;
		testInstance.addChildEdge(mockChildEdgeToAddOne, testProbabilityOne);
		addChildren_Postconditions();
		invariants();
		
		addChild_Postconditions_Expectation = mockChildEdgeToAddTwo;
		testInstance.addChildEdge(mockChildEdgeToAddTwo, testProbabilityTwo);
		addChildren_Postconditions();
		invariants();
		
		addChild_Postconditions_Expectation = mockChildEdgeToAddThree;
		testInstance.addChildEdge(mockChildEdgeToAddThree, testProbabilityThree);
		addChildren_Postconditions();
		invariants();
		
		// Sum of the three scripted answers: 0.6 + 0.2 + 0.12 = 0.92; the comparison is an exact
		// double equality, so the way the node adds the values must produce that exact double.
		Assert.assertThat(testInstance.getTotalProbability(), Matchers.is(0.92));
	}
	
	
	@Test
	public void addChild_Test()
	{
		context = new JUnit4Mockery();
		final ChanceNode testInstance = constructTestInstance(999);

		final ChanceEdgeInterface mockChildEdgeToAdd = context.mock(ChanceEdgeInterface.class);
		MockTypes.allow(context, mockChildEdgeToAdd, "ChanceEdge");
		final TreeNode mockDestination = context.mock(TreeNode.class);
		
		context.checking(new Expectations()
		{{
			allowing(mockChildEdgeToAdd).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAdd).getDestinationNode();
			will(returnValue(mockDestination));
			// Adding a child without a probability must set the edge's probability to 0.0, so a
			// node built this way has a total of 0.0.
			one(mockChildEdgeToAdd).setProbability(with(0.0));
			allowing(mockChildEdgeToAdd).getProbability();
			will(returnValue(0.0));
				
		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd);
		addChildren_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.getTotalProbability(), Matchers.is(0.0));
	}
	
	
	@Test (expected = IllegalArgumentException.class)
	public void addChild_NormalEdge()
	{
		context = new JUnit4Mockery();
		ChanceNode testInstance = constructTestInstance(999);

		// Neither getSourceNode nor getDestinationNode has an expectation, so the node must reject
		// this BasicEdge-labelled edge before asking for its endpoints; an unexpected mock call
		// would raise a jMock error, not the IllegalArgumentException the test expects.
		final Edge mockChildEdgeToAdd = context.mock(Edge.class);
		MockTypes.allow(context, mockChildEdgeToAdd, "BasicEdge");
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd);
	}
	
	
	@Test (expected = IllegalArgumentException.class)
	public void addChild_Null()
	{
		context = new JUnit4Mockery();
		ChanceNode testInstance = constructTestInstance(999);

		// The null is typed as BasicEdge so that the call resolves to the single-argument
		// addChildEdge overload; a null child must be refused with IllegalArgumentException.
		final BasicEdge mockChildEdgeToAdd = null;

		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd);
		addChildren_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.getTotalProbability(), Matchers.is(0.0));
	}
	
	
	@Test (expected = IllegalArgumentException.class)
	public void addChild_SourceNotEqualInstance()
	{
		context = new JUnit4Mockery();

		ChanceNode testInstance = constructTestInstance(999);
		final Edge mockChildEdgeToAdd = context.mock(Edge.class);
		MockTypes.allow(context, mockChildEdgeToAdd, "ChanceEdge");
		final TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		final TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");
		context.checking(new Expectations()
		{{
			// The edge starts at a different node, so it cannot be a child of this instance and
			// must be refused even though its type label is ChanceEdge.
			allowing(mockChildEdgeToAdd).getSourceNode();
			will(returnValue(mockSource));
			allowing(mockChildEdgeToAdd).getDestinationNode();
			will(returnValue(mockDestination));
		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd);
		addChildren_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.getTotalProbability(), Matchers.is(0.0));
	}
	
	
	@Test (expected = IllegalArgumentException.class)
	public void addChild_DestinationEqualInstance()
	{
		context = new JUnit4Mockery();
		
		final ChanceNode testInstance = constructTestInstance(999);
		final Edge mockChildEdgeToAdd = context.mock(Edge.class);
		MockTypes.allow(context, mockChildEdgeToAdd, "ChanceEdge");
		context.checking(new Expectations()
		{{
			// Source and destination are both this node, a self-loop, which addChildEdge must
			// refuse.
			allowing(mockChildEdgeToAdd).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAdd).getDestinationNode();
			will(returnValue(testInstance));
		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd);
		addChildren_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.getTotalProbability(), Matchers.is(0.0));
	}
	
	
	@Test (expected = IllegalArgumentException.class)
	public void addChild_NullDestination()
	{
		context = new JUnit4Mockery();
		
		final ChanceNode testInstance = constructTestInstance(999);
		final Edge mockChildEdgeToAdd = context.mock(Edge.class);
		MockTypes.allow(context, mockChildEdgeToAdd, "ChanceEdge");
		context.checking(new Expectations()
		{{
			allowing(mockChildEdgeToAdd).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAdd).getDestinationNode();
			// A child edge that leads nowhere is refused; the source check alone would accept it,
			// since the source is this node.
			will(returnValue(null));
		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd);
		addChildren_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.getTotalProbability(), Matchers.is(0.0));
	}
	
	
	@Test
	public void addChild_WithProbability_Test()
	{
		context = new JUnit4Mockery();
		final ChanceNode testInstance = constructTestInstance(999);
		
		final double testProbability = 0.6;

		final ChanceEdgeInterface mockChildEdgeToAdd = context.mock(ChanceEdgeInterface.class);
		MockTypes.allow(context, mockChildEdgeToAdd, "ChanceEdge");
		final TreeNode mockDestination = context.mock(TreeNode.class);
		
		context.checking(new Expectations()
		{{
			allowing(mockChildEdgeToAdd).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAdd).getDestinationNode();
			will(returnValue(mockDestination));
			// Passing the raw 0.6 instead of with(...) still means exactly that argument; the
			// two-argument add must forward the given probability to the edge once.
			one(mockChildEdgeToAdd).setProbability(testProbability);
			allowing(mockChildEdgeToAdd).getProbability();
			will(returnValue(testProbability));
				
		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd, testProbability);
		addChildren_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.getTotalProbability(), Matchers.is(testProbability));
	}
	
	
	@Test (expected = IllegalArgumentException.class)
	public void addChild_WithProbability_NormalEdge()
	{
		context = new JUnit4Mockery();
		ChanceNode testInstance = constructTestInstance(999);

		final Edge mockChildEdgeToAdd = context.mock(Edge.class);
		// The probability-taking overload must refuse a BasicEdge-labelled edge in the same way as
		// the plain overload, again without touching its unstubbed endpoints.
		MockTypes.allow(context, mockChildEdgeToAdd, "BasicEdge");
		final double testProbability = 0.6;
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd, testProbability);
	}
	
	
	@Test (expected = IllegalArgumentException.class)
	public void addChild_WithProbability_Null()
	{
		context = new JUnit4Mockery();
		ChanceNode testInstance = constructTestInstance(999);

		// Typed null so that the call picks addChildEdge(edge, probability); 0.6 is a valid
		// probability, so only the null edge can cause the rejection.
		final BasicEdge mockChildEdgeToAdd = null;
		
		final double testProbability = 0.6;
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd, testProbability);
		addChildren_Postconditions();
		invariants();
	}

	
	@Test (expected = IllegalArgumentException.class)
	public void addChild_WithProbability_SourceNotEqualInstance()
	{
		context = new JUnit4Mockery();

		ChanceNode testInstance = constructTestInstance(999);
		final Edge mockChildEdgeToAdd = context.mock(Edge.class);
		MockTypes.allow(context, mockChildEdgeToAdd, "ChanceEdge");
		final double testProbability = 0.6;
		
		
		// Valid probability, valid destination and a foreign source: the source-ownership check
		// alone has to reject this call.
		final TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		final TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");
		context.checking(new Expectations()
		{{
			allowing(mockChildEdgeToAdd).getSourceNode();
			will(returnValue(mockSource));
			allowing(mockChildEdgeToAdd).getDestinationNode();
			will(returnValue(mockDestination));
		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd, testProbability);
		addChildren_Postconditions();
		invariants();
	}

	
	@Test (expected = IllegalArgumentException.class)
	public void addChild_WithProbability_DestinationEqualInstance()
	{
		context = new JUnit4Mockery();
		
		final ChanceNode testInstance = constructTestInstance(999);
		final Edge mockChildEdgeToAdd = context.mock(Edge.class);
		MockTypes.allow(context, mockChildEdgeToAdd, "ChanceEdge");
		final double testProbability = 0.6;
		
		context.checking(new Expectations()
		{{
			// With a valid probability the self-loop must still be refused by the two-argument
			// overload.
			allowing(mockChildEdgeToAdd).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAdd).getDestinationNode();
			will(returnValue(testInstance));
		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd, testProbability);
		addChildren_Postconditions();
		invariants();
	}

	
	@Test (expected = IllegalArgumentException.class)
	public void addChild_WithProbability_NullDestination()
	{
		context = new JUnit4Mockery();
		
		final ChanceNode testInstance = constructTestInstance(999);
		final Edge mockChildEdgeToAdd = context.mock(Edge.class);
		MockTypes.allow(context, mockChildEdgeToAdd, "ChanceEdge");
		final double testProbability = 0.6;
		
		context.checking(new Expectations()
		{{
			allowing(mockChildEdgeToAdd).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAdd).getDestinationNode();
			// The destination is null while 0.6 is in range, so the destination check alone must
			// reject this call.
			will(returnValue(null));
		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd, testProbability);
		addChildren_Postconditions();
		invariants();
	}

	
	@Test (expected = IllegalArgumentException.class)
	public void addChild_WithProbability_GreaterThanOne()
	{
		context = new JUnit4Mockery();
		
		final ChanceNode testInstance = constructTestInstance(999);
		final Edge mockChildEdgeToAdd = context.mock(Edge.class);
		MockTypes.allow(context, mockChildEdgeToAdd, "ChanceEdge");
		// 1.5 lies above 1; other tests in this class show that 0.0 and 1.0 are both accepted.
		final double testProbability = 1.5;
		
		context.checking(new Expectations()
		{{
			allowing(mockChildEdgeToAdd).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAdd).getDestinationNode();
			will(returnValue(null));
		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd, testProbability);
		addChildren_Postconditions();
		invariants();
	}

	
	@Test (expected = IllegalArgumentException.class)
	public void addChild_WithProbability_Negative()
	{
		context = new JUnit4Mockery();
		
		final ChanceNode testInstance = constructTestInstance(999);
		final Edge mockChildEdgeToAdd = context.mock(Edge.class);
		MockTypes.allow(context, mockChildEdgeToAdd, "ChanceEdge");
		// -0.3 lies below the 0.0 lower bound that the plain addChildEdge uses.
		final double testProbability = -0.3;

		context.checking(new Expectations()
		{{
			allowing(mockChildEdgeToAdd).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAdd).getDestinationNode();
			will(returnValue(null));
		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd, testProbability);
		addChildren_Postconditions();
		invariants();
	}

	
	@Test (expected = IllegalArgumentException.class)
	public void addChild_WithProbability_TotalOverOne()
	{
		context = new JUnit4Mockery();
		final ChanceNode testInstance = constructTestInstance(999);
		
		// Each value is valid on its own, but together they give 0.6 + 0.7 = 1.3, which exceeds 1,
		// so the second add must be refused.
		double testProbabilityOne = 0.6,
			   testProbabilityTwo = 0.7;
		
		final ChanceEdgeInterface mockChildEdgeToAddOne = context.mock(ChanceEdgeInterface.class, "MockChildOne");
		final ChanceEdgeInterface mockChildEdgeToAddTwo = context.mock(ChanceEdgeInterface.class, "MockChildTwo");
		MockTypes.allow(context, mockChildEdgeToAddOne, "ChanceEdge", mockChildEdgeToAddTwo, "ChanceEdge");
		final TreeNode mockDestination = context.mock(TreeNode.class);
		
		context.checking(new Expectations()
		{{
			allowing(mockChildEdgeToAddOne).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAddOne).getDestinationNode();
			will(returnValue(mockDestination));
			allowing(mockChildEdgeToAddTwo).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAddTwo).getDestinationNode();
			will(returnValue(mockDestination));
			// Only the first edge may have setProbability called on it; the second has no such
			// expectation, so the node must detect the excess total before writing 0.7 to the
			// second edge, or jMock fails the test with its own error.
			one(mockChildEdgeToAddOne).setProbability(0.6);
			allowing(mockChildEdgeToAddOne).getProbability();
			will(returnValue(0.6));
			// The second edge's getProbability is allowed and returns 0.7, so the node may read it
			// while checking the new total.
			allowing(mockChildEdgeToAddTwo).getProbability();
			will(returnValue(0.7));
				
		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAddOne;
		testInstance.addChildEdge(mockChildEdgeToAddOne, testProbabilityOne);
		addChildren_Postconditions();
		invariants();
		
		addChild_Postconditions_Expectation = mockChildEdgeToAddTwo;
		// This call is expected to throw; the postcondition and invariant lines after it are not
		// reached.
		testInstance.addChildEdge(mockChildEdgeToAddTwo, testProbabilityTwo);
		addChildren_Postconditions();
		invariants();
	}

	
	@Test
	public void getChildEdgeList_ZeroChild()
	{
		context = new JUnit4Mockery();
		ChanceNode testInstance = constructTestInstance(999);
		
		// With no children the returned iterator is empty from the start.
		Assert.assertThat(testInstance.getChildEdgeList().hasNext(), Matchers.is(false));
		getChildEdgeList_Postconditions();
		invariants();
	}
	
	
	@Test
	public void getChildEdgeList_OneChild()
	{
		context = new JUnit4Mockery();
		final ChanceNode testInstance = constructTestInstance(999);
		
		final ChanceEdgeInterface mockChildEdgeToAdd = context.mock(ChanceEdgeInterface.class, "TestChildOne");
		MockTypes.allow(context, mockChildEdgeToAdd, "ChanceEdge");
		final TreeNode mockTreeNode = context.mock(TreeNode.class);
		
		context.checking(new Expectations()
		{{
			allowing(mockChildEdgeToAdd).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAdd).getDestinationNode();
			will(returnValue(mockTreeNode));
			allowing(mockChildEdgeToAdd).setProbability(with(0.0));
			allowing(mockChildEdgeToAdd).getProbability();
			will(returnValue(0.0));
		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd);
		addChildren_Postconditions();
		invariants();
		
		// The child list is exposed only as an Iterator, so the test drains it into a LinkedList
		// to check membership and count.
		Iterator<Edge>getChildrenIterator = testInstance.getChildEdgeList();
		getChildEdgeList_Postconditions();
		invariants();
		
		LinkedList<Edge> getChildrenLinkedList = new LinkedList<Edge>();
		while (getChildrenIterator.hasNext()) getChildrenLinkedList.add(getChildrenIterator.next());

		Assert.assertThat(getChildrenLinkedList.contains(mockChildEdgeToAdd), Matchers.is(true));
		// Exactly one element shows that a single add stores the edge once, with no duplicate
		// entry.
		Assert.assertThat(getChildrenLinkedList.size(), Matchers.is(1));
	}
	
	
	@Test
	public void getChildEdge_ThreeChildren()
	{
		context = new JUnit4Mockery();
		final ChanceNode testInstance = constructTestInstance(999);
		
		final ChanceEdgeInterface mockChildEdgeToAddOne = context.mock(ChanceEdgeInterface.class, "TestChildOne");
		final ChanceEdgeInterface mockChildEdgeToAddTwo = context.mock(ChanceEdgeInterface.class, "TestChildTwo");
		final ChanceEdgeInterface mockChildEdgeToAddThree = context.mock(ChanceEdgeInterface.class, "TestChildThree");
		MockTypes.allow(context, mockChildEdgeToAddOne, "ChanceEdge", mockChildEdgeToAddTwo, "ChanceEdge", mockChildEdgeToAddThree, "ChanceEdge");
		final TreeNode mockTreeNode = context.mock(TreeNode.class);
		
		context.checking(new Expectations()
		{{
			allowing(mockChildEdgeToAddOne).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAddTwo).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAddThree).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAddOne).getDestinationNode();
			will(returnValue(mockTreeNode));
			allowing(mockChildEdgeToAddTwo).getDestinationNode();
			will(returnValue(mockTreeNode));
			allowing(mockChildEdgeToAddThree).getDestinationNode();
			will(returnValue(mockTreeNode));
			allowing(mockChildEdgeToAddOne).setProbability(with(0.0));
			allowing(mockChildEdgeToAddTwo).setProbability(with(0.0));
			allowing(mockChildEdgeToAddThree).setProbability(with(0.0));
			allowing(mockChildEdgeToAddOne).getProbability();
			will(returnValue(0.0));
			allowing(mockChildEdgeToAddTwo).getProbability();
			will(returnValue(0.0));
			allowing(mockChildEdgeToAddThree).getProbability();
			will(returnValue(0.0));
		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAddOne;
		testInstance.addChildEdge(mockChildEdgeToAddOne);
		addChildren_Postconditions();
		invariants();
		
		addChild_Postconditions_Expectation = mockChildEdgeToAddTwo;
		testInstance.addChildEdge(mockChildEdgeToAddTwo);
		addChildren_Postconditions();
		invariants();
		
		addChild_Postconditions_Expectation = mockChildEdgeToAddThree;
		testInstance.addChildEdge(mockChildEdgeToAddThree);
		addChildren_Postconditions();
		invariants();
		
		Iterator<Edge>getChildrenIterator = testInstance.getChildEdgeList();
		getChildEdgeList_Postconditions();
		invariants();
		
		LinkedList<Edge> getChildrenLinkedList = new LinkedList<Edge>();
		while (getChildrenIterator.hasNext()) getChildrenLinkedList.add(getChildrenIterator.next());

		// Only membership is asserted, not position, so the test does not pin down the order in
		// which children come back.
		Assert.assertThat(getChildrenLinkedList.contains(mockChildEdgeToAddOne), Matchers.is(true));
		Assert.assertThat(getChildrenLinkedList.contains(mockChildEdgeToAddTwo), Matchers.is(true));
		Assert.assertThat(getChildrenLinkedList.contains(mockChildEdgeToAddThree), Matchers.is(true));
		// Three distinct adds give three entries; together with the contains checks this rules out
		// a lost or duplicated edge.
		Assert.assertThat(getChildrenLinkedList.size(), Matchers.is(3));
	}
	
	
	@Test
	public void removeChildEdge()
	{
		context = new JUnit4Mockery();
		final ChanceNode testInstance = constructTestInstance(999);
		
		final ChanceEdgeInterface mockChildEdgeToRemove = context.mock(ChanceEdgeInterface.class);
		MockTypes.allow(context, mockChildEdgeToRemove, "ChanceEdge");
		final TreeNode mockDestination = context.mock(TreeNode.class);
		
		context.checking(new Expectations()
		{{
			allowing(mockChildEdgeToRemove).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToRemove).getDestinationNode();
			will(returnValue(mockDestination));
			allowing(mockChildEdgeToRemove).setProbability(with(0.0));
			allowing(mockChildEdgeToRemove).getProbability();
			will(returnValue(0.0));
		}}); 
		// The edge has to be added first so that the removal has something to take away;
		// removeChildEdge_Postconditions then checks the node after it is gone.
		addChild_Postconditions_Expectation = mockChildEdgeToRemove;
		testInstance.addChildEdge(mockChildEdgeToRemove);
		addChildren_Postconditions();
		
		// The removed edge goes into the inherited expectation field so that
		// removeChildEdge_Postconditions can check it is no longer listed.
		removeChild_Postconditions_Expectation = mockChildEdgeToRemove;
		testInstance.removeChildEdge(mockChildEdgeToRemove);
		removeChildEdge_Postconditions();
		
		invariants();
	}
	
	
	@Test
	public void removeChild_Null()
	{
		context = new JUnit4Mockery();
		ChanceNode testInstance = constructTestInstance(999);
		
		// Removing null is tolerated: no exception is expected, and the node must still satisfy
		// its postconditions and invariants afterwards.
		Edge mockChildEdgeToRemove = null;
		removeChild_Postconditions_Expectation = mockChildEdgeToRemove;
		testInstance.removeChildEdge(mockChildEdgeToRemove);
		removeChildEdge_Postconditions();
		invariants();
	}
	
	
	@Test
	public void removeChild_NotInTheList()
	{
		context = new JUnit4Mockery();
		final ChanceNode testInstance = constructTestInstance(999);
		
		final ChanceEdgeInterface mockChildToAdd = context.mock(ChanceEdgeInterface.class, "ChildToAdd");
		MockTypes.allow(context, mockChildToAdd, "ChanceEdge");
		final TreeNode mockDestination = context.mock(TreeNode.class);
		
		context.checking(new Expectations()
		{{
			allowing(mockChildToAdd).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildToAdd).getDestinationNode();
			will(returnValue(mockDestination));
			allowing(mockChildToAdd).setProbability(with(0.0));
			allowing(mockChildToAdd).getProbability();
			will(returnValue(0.0));
		}});
		addChild_Postconditions_Expectation = mockChildToAdd;
		testInstance.addChildEdge(mockChildToAdd);
		addChildren_Postconditions();
		
		// This mock has no expectations, so removeChildEdge must not call any of its Edge methods;
		// removing an edge that was never added must leave the one real child in place without an
		// error.
		Edge mockChildToRemove = context.mock(Edge.class, "ChildToRemove");
		removeChild_Postconditions_Expectation = mockChildToRemove;
		testInstance.removeChildEdge(mockChildToRemove);
		removeChildEdge_Postconditions();
		
		invariants();
	}
	
	
	@Test
	public void isValidTotalProbability_OneValidChild()
	{
		context = new JUnit4Mockery();
		final ChanceNode testInstance = constructTestInstance(999);
		
		final ChanceEdgeInterface mockChildEdgeToAdd = context.mock(ChanceEdgeInterface.class, "TestChildOne");
		MockTypes.allow(context, mockChildEdgeToAdd, "ChanceEdge");
		// 1.0 is the upper boundary; as the sole child it makes the total exactly 1.0, which
		// isValidTotalProbability must accept.
		final double testProbability = 1.0;
		final TreeNode mockTreeNode = context.mock(TreeNode.class);
		
		context.checking(new Expectations()
		{{
			allowing(mockChildEdgeToAdd).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeToAdd).getDestinationNode();
			will(returnValue(mockTreeNode));
			allowing(mockChildEdgeToAdd).setProbability(with(1.0));
			allowing(mockChildEdgeToAdd).getProbability();
			will(returnValue(1.0));
		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		testInstance.addChildEdge(mockChildEdgeToAdd, testProbability);
		addChildren_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.isValidTotalProbability(), Matchers.is(true));
	}
	
	
	@Test
	public void isValidTotalProbability_ThreeValidChild()
	{
		context = new JUnit4Mockery();
		final ChanceNode testInstance = constructTestInstance(999);
		
		final ChanceEdgeInterface mockChildEdgeOne = context.mock(ChanceEdgeInterface.class, "TestChildOne");
		final ChanceEdgeInterface mockChildEdgeTwo = context.mock(ChanceEdgeInterface.class, "TestChildTwo");
		final ChanceEdgeInterface mockChildEdgeThree = context.mock(ChanceEdgeInterface.class, "TestChildThree");
		MockTypes.allow(context, mockChildEdgeOne, "ChanceEdge", mockChildEdgeTwo, "ChanceEdge", mockChildEdgeThree, "ChanceEdge");
		// 0.5 + 0.3 + 0.2 = 1.0, so three children that share the whole probability form a valid
		// total; each partial sum along the way (0.5, then 0.8) stays within the limit, so none of
		// the adds is refused.
		final double testProbabilityOne = 0.5;
		final double testProbabilityTwo = 0.3;
		final double testProbabilityThree = 0.2;
		final TreeNode mockTreeNode = context.mock(TreeNode.class);
		
		context.checking(new Expectations()
		{{
			allowing(mockChildEdgeOne).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeOne).getDestinationNode();
			will(returnValue(mockTreeNode));
			allowing(mockChildEdgeOne).setProbability(with(0.5));
			allowing(mockChildEdgeOne).getProbability();
			will(returnValue(0.5));
			
			allowing(mockChildEdgeTwo).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeTwo).getDestinationNode();
			will(returnValue(mockTreeNode));
			allowing(mockChildEdgeTwo).setProbability(with(0.3));
			allowing(mockChildEdgeTwo).getProbability();
			will(returnValue(0.3));
			
			allowing(mockChildEdgeThree).getSourceNode();
			will(returnValue(testInstance));
			allowing(mockChildEdgeThree).getDestinationNode();
			will(returnValue(mockTreeNode));
			allowing(mockChildEdgeThree).setProbability(with(0.2));
			allowing(mockChildEdgeThree).getProbability();
			will(returnValue(0.2));
		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeOne;
		testInstance.addChildEdge(mockChildEdgeOne, testProbabilityOne);
		addChildren_Postconditions();
		invariants();
		
		addChild_Postconditions_Expectation = mockChildEdgeTwo;
		testInstance.addChildEdge(mockChildEdgeTwo, testProbabilityTwo);
		addChildren_Postconditions();
		invariants();
		
		addChild_Postconditions_Expectation = mockChildEdgeThree;
		testInstance.addChildEdge(mockChildEdgeThree, testProbabilityThree);
		addChildren_Postconditions();
		invariants();
		
		// The total reached through three separate adds must also be reported as valid, not only
		// the single-child case.
		Assert.assertThat(testInstance.isValidTotalProbability(), Matchers.is(true));
	}
	

}
