/*
 * Unit tests for DecisionNode that build each node through constructTestInstance, which registers
 * it with the inherited contract checks and runs invariants at once. Edges and nodes are jMock
 * mocks, and their getSourceNode and getDestinationNode are stubbed to drive each validation
 * branch of addChildEdge and setSourceEdge. A mutating test stores the expected value in an
 * inherited *_Expectation field before calling the method, then calls the matching postcondition
 * helper and invariants. Tests that expect IllegalArgumentException pass as soon as the call
 * throws, so the steps after that call do not run.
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

public class DecisionNodeTest extends DecisionNodeContractTest
{
	/**
	 * Each test that mocks assigns a fresh JUnit4Mockery here, so stubs from one test never carry
	 * into another.
	 */
	private Mockery context;
	


	/**
	 * setContractInstance must run before invariants, because invariants copies the stored
	 * instance into the superclass before checking it.
	 */
	public DecisionNode constructTestInstance(int testTreeNodeID) 
	{
		DecisionNode testInstance = new DecisionNode(testTreeNodeID);
		
		setContractInstance(testInstance);
		invariants();
		
		return testInstance;
	}
	
	@Test
	public void getTreeNodeID_test()
	{
		// Arbitrary ID; the node keeps it as given, so the getter must return 343.
		int testTreeNodeID = 343;
		DecisionNode testInstance = constructTestInstance(testTreeNodeID);
		
		Assert.assertThat (testInstance.getTreeNodeID(),Matchers.is(testTreeNodeID));
	}
	

	@Test
	public void getValue_PostConstruction() 
	{
		context = new JUnit4Mockery();
		
		DecisionNode testInstance = constructTestInstance(999);
		
		// Matchers.is compares boxed Doubles with equals, which treats NaN as equal to NaN, so
		// this passes even though NaN == NaN is false.
		double testTerminalValue = Double.NaN;
		Assert.assertThat(testInstance.getRollBackValue(),Matchers.is (testTerminalValue));
		
		invariants();
	}
	
	@Test
	public void getVariableName_PostConstruction() 
	{
		DecisionNode testInstance = constructTestInstance(999);
		
		// The cast picks which overload of is receives null; without it the call is ambiguous and
		// does not compile.
		Assert.assertThat(testInstance.getVariableName(),Matchers.is((String)null));
	}
	
	
	@Test
	public void isSelected_PostConstruction() 
	{
		DecisionNode testInstance = constructTestInstance(999);
		boolean testSelected = false;
		
		Assert.assertThat(testInstance.isSelected(),Matchers.is (testSelected));
		isSelected_Postconditions();
		
		invariants();
	}
	
	/**
	 * Both true and false are tried, because a fresh node already reports false, and a test of
	 * false alone could not tell a working setter from one that does nothing.
	 */
	@Test
	
	public void SetSelected_True() 
	{
		DecisionNode testInstance = constructTestInstance(999);
		
		boolean testSelected = true;
		setSelected_Postconditions_Expectation = testSelected;
		
		testInstance.setSelected(testSelected);
		setSelected_Postconditions();
		invariants();

		Assert.assertThat (testInstance.isSelected(),Matchers.is(testSelected));
		
		isSelected_Postconditions();
		invariants();
	}
	
	@Test
	
	public void SetSelected_False () 
	{
		// Setting false on a fresh node leaves the state as constructed; this shows the call is
		// accepted and repeating the starting value does no harm.
		DecisionNode testInstance = constructTestInstance(999);
		
		boolean testSelected = false;
		setSelected_Postconditions_Expectation = testSelected;
		
		testInstance.setSelected(testSelected);
		setSelected_Postconditions();
		invariants();

		Assert.assertThat (testInstance.isSelected(),Matchers.is(testSelected));
		
		isSelected_Postconditions();
		invariants();
	}
	
	@Test
	public void getTime_PostConstruction() 
	{
		DecisionNode testInstance = constructTestInstance(999);
		
		// Time also starts as NaN and is compared through the same boxed equality.
		double testTime = Double.NaN;
		Assert.assertThat (testInstance.getTime(),Matchers.is(testTime));
		
		getTime_Postconditions();
		
		invariants();
	}
	
	/**
	 * -500 is below zero, so setTime shows its dialog and throws before assigning; the test passes
	 * on the throw, and the expectation set here is never checked.
	 */
	@Test(expected=IllegalArgumentException.class)
	public void setTime_LessThanZero() 
	{
		
		DecisionNode testInstance = constructTestInstance(999);
		
		double testTime = -500;
		setTime_Postconditions_Expectation = testTime;
		
		testInstance.setTime(testTime);
	}
	
	/**
	 * Boundary case: 0.0 is not less than 0, so it is accepted and stored.
	 */
	@Test
	public void setTime_Zero() 
	{
		DecisionNode testInstance = constructTestInstance(999);
		
		double testTime = 0.0;
		setTime_Postconditions_Expectation = testTime;
		
		testInstance.setTime(testTime);
		setTime_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.getTime(),Matchers.is (testTime));
		
		getTime_Postconditions();
		invariants();
	}
	
	
	@Test
	public void setTime_GreaterThanZero() 
	{
		DecisionNode testInstance = constructTestInstance(999);
		
		// 2009.00 is above zero and is stored as given.
		double testTime = 2009.00;
		setTime_Postconditions_Expectation = testTime;
		
		testInstance.setTime(testTime);
		setTime_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.getTime(),Matchers.is (testTime));
		
		getTime_Postconditions();
		invariants();
	}

	/**
	 * setRollBackValue does no range check, so any double, here 343.22, must come back exactly.
	 */
	@Test
	public void setValue () 
	{
		DecisionNode testInstance = constructTestInstance(999);
		
		double value = 343.22;
		setRollBackValue_Postconditions_Expectation = value;
		
		testInstance.setRollBackValue(value);
		setRollBackValue_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.getRollBackValue(),Matchers.is (value));
		invariants();
		
	}
	
	/**
	 * setBestChildEdge never calls the mock, so no expectations are set; the name "mockEdge" only
	 * labels it.
	 */
	@Test
	public void setBestChildEdge() 
	{
		context = new JUnit4Mockery();
		
		final DecisionNode testInstance = constructTestInstance(999);
		Edge mockSourceEdge = context.mock(Edge.class,"mockEdge");
		
		setBestChildEdge_Postconditions_Expectation= mockSourceEdge;
		testInstance.setBestChildEdge(mockSourceEdge);
		setBestChildEdge_Postconditions();
		invariants();
		
		Assert.assertThat (testInstance.getBestChildEdge(),Matchers.is(mockSourceEdge));
		invariants();
		
	}
	

	
	/**
	 * No source edge exists until setSourceEdge succeeds.
	 */
	@Test
	public void getSourceEdge_AfterConstruction() 
	{
		DecisionNode testInstance = constructTestInstance(999);
		
		Assert.assertThat(testInstance.getSourceEdge(),Matchers.is ((Edge)null));
		
		invariants();
		getSourceEdge_Postconditions();
	}
	

	
	/**
	 * Null is the first check in setSourceEdge, so it throws before any edge getter would be
	 * needed.
	 */
	@Test(expected=IllegalArgumentException.class)
	public void setSourceEdge_NullEdge() 
	{
		DecisionNode testInstance = constructTestInstance(999);
		
		Edge testSourceEdge=null;
		setSourceEdge_Postconditions_Expectation = testSourceEdge;
		
		testInstance.setSourceEdge(testSourceEdge);
		setSourceEdge_Postconditions();
		invariants();
		
	}
	
	
	@Test
	public void setSourceEdge() 
	{
		context = new JUnit4Mockery();
		final DecisionNode testInstance = constructTestInstance(999);
		
		// Source is stubbed to an unrelated node; setSourceEdge never reads it.
		final Edge mockSourceEdge = context.mock(Edge.class);
		final TreeNode mockTreeNode = context.mock(TreeNode.class);

		// Destination is stubbed to the node itself and the child list is empty, so all three
		// checks in setSourceEdge pass.
		context.checking(new Expectations()
		{{
			allowing(mockSourceEdge).getDestinationNode();
			will(returnValue (testInstance));

			allowing(mockSourceEdge).getSourceNode();
			will(returnValue (mockTreeNode));

		}});
		
		setSourceEdge_Postconditions_Expectation = mockSourceEdge;
		
		testInstance.setSourceEdge(mockSourceEdge);
		setSourceEdge_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.getSourceEdge(),Matchers.is (mockSourceEdge));
		
		getSourceEdge_Postconditions();
		invariants();
	}
	
	@Test(expected=IllegalArgumentException.class)
	public void setSourceEdge_SourceInvalidDestination()
	{
		context = new JUnit4Mockery();
		final DecisionNode testInstance = constructTestInstance(999);
		
		final Edge mockSourceEdge = context.mock(Edge.class);
		final TreeNode mockNode = context.mock(TreeNode.class);

		// Destination points to a different node, so the second check throws; the source stub is
		// allowed but not used.
		context.checking(new Expectations()
		{{
			allowing(mockSourceEdge).getDestinationNode();
			will(returnValue (mockNode));

			allowing(mockSourceEdge).getSourceNode();
			will(returnValue (testInstance));

		}});
		
		setSourceEdge_Postconditions_Expectation = mockSourceEdge;
		
		testInstance.setSourceEdge(mockSourceEdge);
		setSourceEdge_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.getSourceEdge(),Matchers.is (mockSourceEdge));
		
		getSourceEdge_Postconditions();
		invariants();
		
	}
	
	@Test(expected=IllegalArgumentException.class)
	public void setSourceEdge_ChildSource()
	{
		context = new JUnit4Mockery();
		final DecisionNode testInstance = constructTestInstance(999);
		
		final Edge mockSourceEdge = context.mock(Edge.class);
		final TreeNode mockNode = context.mock(TreeNode.class,"Mock Node");
		

		// addChildEdge accepts this edge, since it starts at the node and ends at mockNode;
		// setSourceEdge then throws at the destination check, which runs before the child-list
		// check.
		context.checking(new Expectations()
		{{
			allowing(mockSourceEdge).getDestinationNode();
			will(returnValue (mockNode));

			allowing(mockSourceEdge).getSourceNode();
			will(returnValue (testInstance));

		}});
		
		setSourceEdge_Postconditions_Expectation = mockSourceEdge;
		
		testInstance.addChildEdge(mockSourceEdge);
		testInstance.setSourceEdge(mockSourceEdge);
		setSourceEdge_Postconditions();
		invariants();
		
		Assert.assertThat(testInstance.getSourceEdge(),Matchers.is (mockSourceEdge));
		
		getSourceEdge_Postconditions();
		invariants();
		
		
	}
	
	@Test
	public void addChild() 
	{
		context = new JUnit4Mockery();
		
		final DecisionNode testInstance = constructTestInstance(999);
		final Edge mockChildEdgeToAdd = context.mock(Edge.class);

		final TreeNode mockDestination = context.mock(TreeNode.class);

		
		// Source is the node and destination another node, the only shape addChildEdge accepts.
		context.checking(new Expectations()
		{{
			
			allowing (mockChildEdgeToAdd).getSourceNode();
			will (returnValue (testInstance));
			
			allowing (mockChildEdgeToAdd).getDestinationNode();
			will (returnValue (mockDestination));

		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		
		testInstance.addChildEdge(mockChildEdgeToAdd);
		addChildren_Postconditions();
		invariants();
		
	}
	
	@Test(expected=IllegalArgumentException.class)
	public void addChild_Null() 
	{
		context = new JUnit4Mockery();
		
		final DecisionNode testInstance = constructTestInstance(999);
		// Null trips the first clause of addChildEdge's guard; string concatenation prints it as
		// "null" in the message, so building the message does not itself fail.
		final BasicEdge mockChildEdgeToAdd = null;
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		
		testInstance.addChildEdge(mockChildEdgeToAdd);
		addChildren_Postconditions();
		invariants();
		
	}
	
	@Test(expected=IllegalArgumentException.class)
	public void addChild_SourceNotEqualInstance() 
	{
		context = new JUnit4Mockery();
		
		final DecisionNode testInstance = constructTestInstance(999);
		final Edge mockChildEdgeToAdd = context.mock(Edge.class);
		// Two TreeNode mocks in one Mockery need distinct names, hence the labels.
		final TreeNode mockSource = context.mock(TreeNode.class,"SourceNode");
		final TreeNode mockDestination = context.mock(TreeNode.class,"DestinationNode");

		
		// Source is a foreign node, so the second clause of the guard rejects the edge.
		context.checking(new Expectations()
		{{
			
			
			allowing (mockChildEdgeToAdd).getSourceNode();
			will (returnValue (mockSource));
			
			allowing (mockChildEdgeToAdd).getDestinationNode();
			will (returnValue (mockDestination));

		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		
		testInstance.addChildEdge(mockChildEdgeToAdd);
		addChildren_Postconditions();
		invariants();
		
	}
	
	@Test(expected=IllegalArgumentException.class)
	public void addChild_DestinationEqualInstance() 
	{
		context = new JUnit4Mockery();
		
		final DecisionNode testInstance = constructTestInstance(999);
		final Edge mockChildEdgeToAdd = context.mock(Edge.class);

		
		// Source and destination both point back to the node; the third clause rejects this loop.
		context.checking(new Expectations()
		{{

		
			allowing (mockChildEdgeToAdd).getSourceNode();
			will (returnValue (testInstance));
			
			allowing (mockChildEdgeToAdd).getDestinationNode();
			will (returnValue (testInstance));

		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		
		testInstance.addChildEdge(mockChildEdgeToAdd);
		addChildren_Postconditions();
		invariants();
		
	}
	
	@Test(expected=IllegalArgumentException.class)
	public void addChild_NullDestination() 
	{
		context = new JUnit4Mockery();
		
		final DecisionNode testInstance = constructTestInstance(999);
		final Edge mockChildEdgeToAdd = context.mock(Edge.class);
		

		
		// A null destination passes the first three clauses and is caught by the last one.
		context.checking(new Expectations()
		{{

		
			allowing (mockChildEdgeToAdd).getSourceNode();
			will (returnValue (testInstance));
			
			allowing (mockChildEdgeToAdd).getDestinationNode();
			will (returnValue (null));

		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		
		testInstance.addChildEdge(mockChildEdgeToAdd);
		addChildren_Postconditions();
		invariants();
		
	}
	
	@Test
	public void getChildEdgeList_ZeroChild()
	{
		context = new JUnit4Mockery();
		
		final DecisionNode testInstance = constructTestInstance(999);
		
		// A fresh node's child list is empty, so its iterator has no element.
		Assert.assertThat(testInstance.getChildEdgeList().hasNext(),Matchers.is (false));
		
		getChildEdgeList_Postconditions();
		invariants();
	}
	
	
	
	@Test
	public void getChildEdgeList_OneChild()
	{
		context = new JUnit4Mockery();
		
		final DecisionNode testInstance = constructTestInstance(999);
		final Edge mockChildEdgeToAdd = context.mock(Edge.class,"TestChildOne");
		
		final TreeNode mockTreeNode = context.mock(TreeNode.class);
		
		context.checking (new Expectations()
		{{
			allowing (mockChildEdgeToAdd).getSourceNode();
			will (returnValue (testInstance));
			
			allowing (mockChildEdgeToAdd).getDestinationNode();
			will (returnValue (mockTreeNode));

		}});
		
		addChild_Postconditions_Expectation = mockChildEdgeToAdd;
		
		testInstance.addChildEdge(mockChildEdgeToAdd);
		addChildren_Postconditions();
		invariants();
		
		Iterator <Edge> getChildrenIterator = testInstance.getChildEdgeList();
		getChildEdgeList_Postconditions();
		invariants();
		
		// Drains the iterator into a list so that membership and count can both be asserted.
		LinkedList <Edge> getChildrenLinkedList = new LinkedList <Edge>();
		while (getChildrenIterator.hasNext())
		getChildrenLinkedList.add(getChildrenIterator.next());
		
		Assert.assertThat(getChildrenLinkedList.contains(mockChildEdgeToAdd),Matchers.is (true));
		Assert.assertThat(getChildrenLinkedList.size(),Matchers.is(1));

	}
	
	
	@Test
	public void getChildEdge_ThreeChildren()
	{
		context = new JUnit4Mockery();
		
		final DecisionNode testInstance = constructTestInstance(999);
		// Three Edge mocks in one Mockery need distinct names.
		final Edge mockChildEdgeToAddOne = context.mock(Edge.class,"TestChildOne");
		final Edge mockChildEdgeToAddTwo = context.mock(Edge.class,"TestChildTwo");
		final Edge mockChildEdgeToAddThree = context.mock(Edge.class,"TestChildThree");
		
		final TreeNode mockTreeNode = context.mock(TreeNode.class);
		
		// All three edges share one destination mock; addChildEdge checks duplicates by edge, not
		// by destination, so all three are kept.
		context.checking (new Expectations()
		{{
			allowing (mockChildEdgeToAddOne).getSourceNode();
			will (returnValue (testInstance));
			
			allowing (mockChildEdgeToAddTwo).getSourceNode();
			will (returnValue (testInstance));
			
			allowing (mockChildEdgeToAddThree).getSourceNode();
			will (returnValue (testInstance));
			
			allowing (mockChildEdgeToAddOne).getDestinationNode();
			will (returnValue (mockTreeNode));
			
			allowing (mockChildEdgeToAddTwo).getDestinationNode();
			will (returnValue (mockTreeNode));
			
			allowing (mockChildEdgeToAddThree).getDestinationNode();
			will (returnValue (mockTreeNode));

		}});
		addChild_Postconditions_Expectation = mockChildEdgeToAddOne;
		
		testInstance.addChildEdge(mockChildEdgeToAddOne);
		addChildren_Postconditions();
		invariants();
		
		addChild_Postconditions_Expectation = mockChildEdgeToAddTwo;
		
		// The contains check now compares against the one edge already listed; distinct mocks are
		// different edges, so this one is appended.
		testInstance.addChildEdge(mockChildEdgeToAddTwo);
		addChildren_Postconditions();
		invariants();
		
		addChild_Postconditions_Expectation = mockChildEdgeToAddThree;
		
		testInstance.addChildEdge(mockChildEdgeToAddThree);
		addChildren_Postconditions();
		invariants();
		
		Iterator <Edge> getChildrenIterator = testInstance.getChildEdgeList();
		getChildEdgeList_Postconditions();
		invariants();
		
		LinkedList <Edge> getChildrenLinkedList = new LinkedList <Edge>();
		while (getChildrenIterator.hasNext())
		getChildrenLinkedList.add(getChildrenIterator.next());
		
		// Only membership and a count of 3 are asserted, not the order of insertion.
		Assert.assertThat(getChildrenLinkedList.contains(mockChildEdgeToAddOne),Matchers.is (true));
		Assert.assertThat(getChildrenLinkedList.contains(mockChildEdgeToAddTwo),Matchers.is (true));
		Assert.assertThat(getChildrenLinkedList.contains(mockChildEdgeToAddThree),Matchers.is (true));
		Assert.assertThat(getChildrenLinkedList.size(),Matchers.is(3));

	}
	
	@Test
	public void removeChildEdge()
	{
		context = new JUnit4Mockery();

		final DecisionNode testInstance = constructTestInstance(999);

		final Edge mockChildEdgeToRemove = context.mock(Edge.class);

		final TreeNode mockDestination = context.mock(TreeNode.class);



		context.checking(new Expectations()
		{{

			allowing (mockChildEdgeToRemove).getSourceNode();
			will (returnValue (testInstance));

			allowing (mockChildEdgeToRemove).getDestinationNode();
			will (returnValue (mockDestination));

		}});

		addChild_Postconditions_Expectation = mockChildEdgeToRemove;

		testInstance.addChildEdge(mockChildEdgeToRemove);
		addChildren_Postconditions();

		removeChild_Postconditions_Expectation = mockChildEdgeToRemove;

		// The returned boolean is not asserted; checking is left to removeChildEdge_Postconditions
		// and invariants.
		testInstance.removeChildEdge(mockChildEdgeToRemove);

		removeChildEdge_Postconditions();
		invariants();

	}

	@Test
	public void removeChild_Null()
	{
		context = new JUnit4Mockery();
		
		final DecisionNode testInstance = constructTestInstance(999);
		final Edge mockChildEdgeToRemove = null;
		
		removeChild_Postconditions_Expectation = mockChildEdgeToRemove;
		
		// The list holds no null, because addChildEdge never stores one, so
		// LinkedList.remove(null) returns false without throwing.
		testInstance.removeChildEdge(mockChildEdgeToRemove);
		removeChildEdge_Postconditions();
		invariants();
		
		
	}
	
	@Test
	public void removeChild_NotInTheList()
	{
		context = new JUnit4Mockery();
		
		final DecisionNode testInstance = constructTestInstance(999);
		
		final Edge mockChildToAdd = context.mock(Edge.class,"ChildToAdd");
		final TreeNode mockDestination = context.mock(TreeNode.class);
		
		context.checking (new Expectations()
		{{
			
			allowing(mockChildToAdd).getSourceNode();
			will (returnValue (testInstance));
			
			allowing (mockChildToAdd).getDestinationNode();
			will (returnValue (mockDestination));
			
			
		}});
		
		addChild_Postconditions_Expectation = mockChildToAdd;
		testInstance.addChildEdge(mockChildToAdd);
		addChildren_Postconditions();
		
		
		// Never added and given no stubs, because removeChildEdge never calls an edge's getters;
		// after removal fails, the list still holds mockChildToAdd.
		final Edge mockChildToRemove = context.mock(Edge.class,"ChildToRemove");
		
		removeChild_Postconditions_Expectation = mockChildToRemove;
		
		testInstance.removeChildEdge(mockChildToRemove);
		removeChildEdge_Postconditions();
		invariants();
	}
	
	
	
	
	
}
