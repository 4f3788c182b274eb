package ca.privivo.cs.decisiontree;

import org.hamcrest.Matchers;
import org.jmock.Expectations;
import org.jmock.Mockery;
import org.jmock.integration.junit4.JUnit4Mockery;
import org.junit.Assert;
import org.junit.Test;

/**
 * Every test builds its instance through constructTestInstance, so contractInstance is set before
 * any inherited invariant or postcondition check runs.
 */
public class TerminalNodeTest extends TerminalNodeContractTest
{
	private Mockery context;
	
	/**
	 * Helper method to reduce the amount of copy/pasted code.
	 * @param testTreeNodeID the tree node id to use for constructing the instance.
	 * @return an instance of the class used for testing.
	 */
	public TerminalNode constructTestInstance( int testTreeNodeID )
	{
		// Call the constructor.
		TerminalNode testInstance = new TerminalNode( testTreeNodeID );
		// Check the invariants.
		contractInstance = testInstance;
		// contractInstance is assigned first so the inherited checks see this instance rather than
		// whatever the field held before.
		invariants();
		
		return testInstance;
	}
	
	@Test
	public void getVariableName_PostConstruction()
	{
		// A terminal node carries no variable, so its variable name stays null after construction.
		int testTreeNodeID = 343;
		
		// Construct the instance for testing.
		TerminalNode testInstance = constructTestInstance( testTreeNodeID );
		
		// Test.
		Assert.assertThat( testInstance.getVariableName(), Matchers.is( (String) null ) );
		
		// Check the postconditions:  none.
		
	}
	
	@Test
	public void getTreeNodeID_test()
	{
		// Test values.
		int testTreeNodeID = 343;
		
		// Construct the instance for testing.
		TerminalNode testInstance = constructTestInstance( testTreeNodeID );
		
		// Test.
		Assert.assertThat( testInstance.getTreeNodeID(), Matchers.is( testTreeNodeID ) );
		
		// Not going to test postconditions using methods from the same class.
		
		// Not going to test invariants using methods from the same class.
		
	}

	@Test
	public void getSourceEdge_AfterConstruction()
	{
		// A freshly built node has no source edge until setSourceEdge is called.
		int testTreeNodeID = 999;
		
		// Construct the instance for testing.
		TerminalNode testInstance = constructTestInstance( testTreeNodeID );
		
		// Test.
		Assert.assertThat( testInstance.getSourceEdge(), Matchers.is( (Edge) null ) );
		
		// Check the postconditions.
		getSourceEdge_Postconditions();
		
		// Check the invariants again.
		invariants();
	}
	
	@Test
	public void getSourceEdge_NonNull()
	{
		// Each mocking test makes its own mockery, so expectations from one test never leak into
		// another through the shared field.
		this.context = new JUnit4Mockery();
		
		// Create mock objects for the test objects.
		final Edge mockSourceEdge = this.context.mock( Edge.class, "SourceEdge" );
		
		final TreeNode mockNode = this.context.mock( TreeNode.class, "mockNode" );
		
		int testTreeNodeID = 999;
		
		// Construct the instance for testing.
		final TerminalNode testInstance = constructTestInstance( testTreeNodeID );
		
		// Setup expectations.
		this.context.checking( new Expectations()
		{
			{
				// The edge will be pointing to the test node.
				allowing( mockSourceEdge ).getDestinationNode();
						// Destination is this node and source is a different node, the one shape
						// setSourceEdge accepts. Each rejection test below changes one of these
						// answers.
						will( returnValue( testInstance ) );
				
				
				allowing( mockSourceEdge ).getSourceNode();
						will( returnValue( mockNode ) );
			}
		});
		
		// Set the source edge.
		testInstance.setSourceEdge( mockSourceEdge );
		
		// Test.
		Assert.assertThat( testInstance.getSourceEdge(), Matchers.is( mockSourceEdge ) );
		
		// Check the postconditions.
		getSourceEdge_Postconditions();
			
		// Check the invariants again.
		invariants();
	}
	
	@Test
	public void setSourceEdge_NonNull()
	{
		this.context = new JUnit4Mockery();
		
		// The postcondition expectation is set before setSourceEdge, so the inherited check
		// compares against this mock edge.
		int testTreeNodeID = 999;
		
		// Construct the instance for testing.
		final TerminalNode testInstance = constructTestInstance( testTreeNodeID );
		
		// Create mock objects for the test objects.
		final Edge mockSourceEdge = this.context.mock( Edge.class, "SourceEdge" );
				
		// A separate node is needed as the source, because an edge from this node to itself is
		// rejected.
		final TreeNode mockNode = this.context.mock( TreeNode.class, "mockNode" );
								
		// Setup expectations.
		this.context.checking( new Expectations()
		{
			{
				// The edge will be pointing to the test node.
				allowing( mockSourceEdge ).getDestinationNode();
						will( returnValue( testInstance ) );
					
					
				allowing( mockSourceEdge ).getSourceNode();
						will( returnValue( mockNode ) );
			}
		});
		
		// Set the postconditions for testing.
		this.setSourceEdge_Postconditions_Expectation = mockSourceEdge;
		
		// Set the source edge.
		testInstance.setSourceEdge( mockSourceEdge );
		
		// Check the invariants again.
		invariants();
		
		// Check the postconditions.
		setSourceEdge_Postconditions();
	}
	
	/**
	 * A null edge is refused outright; no mockery is needed because no edge method gets called.
	 */
	@Test( expected = IllegalArgumentException.class )
	public void setSourceEdge_Null()
	{
		int testTreeNodeID = 999;
		
		// Construct the instance for testing.
		TerminalNode testInstance = constructTestInstance( testTreeNodeID );
				
		// Set the source edge.
		testInstance.setSourceEdge( null );
	}
	
	/**
	 * Here the edge leaves this node and arrives elsewhere, so a destination other than this node
	 * must be refused.
	 */
	@Test( expected = IllegalArgumentException.class )
	public void setSourceEdge_SourceInvalidDestination()
	{
		this.context = new JUnit4Mockery();
		final Edge testEdge  = this.context.mock( Edge.class );
		
		int testTreeNodeID = 999;
		// Construct the instance for testing.
		final TerminalNode testInstance = constructTestInstance( testTreeNodeID );
		
		final TreeNode mockNode = this.context.mock( TreeNode.class );
		
		// This is the mock expectations.
		this.context.checking( new Expectations()
		{
			{
				// The edge will not point to this node.
				allowing( testEdge ).getDestinationNode();
					will( returnValue( mockNode ) );
				
				allowing( testEdge ).getSourceNode();
					will( returnValue( testInstance ) );
			}
		});
		
		// Set the source edge.
		testInstance.setSourceEdge( testEdge );
	}
	
	/**
	 * A self-loop is refused even though its destination is this node.
	 */
	@Test( expected = IllegalArgumentException.class )
	public void setSourceEdge_SourceSameAsDestination()
	{
		this.context = new JUnit4Mockery();
		final Edge testEdge  = this.context.mock( Edge.class );
		
		int testTreeNodeID = 999;
		// Construct the instance for testing.
		final TerminalNode testInstance = constructTestInstance( testTreeNodeID );
		
		// This is the mock expectations.
		this.context.checking( new Expectations()
		{
			{
				// The edge will point from this node to this node.
				allowing( testEdge ).getDestinationNode();
					will( returnValue( testInstance ) );
				
				allowing( testEdge ).getSourceNode();
					will( returnValue( testInstance ) );
			}
		});
		
		// Set the source edge.
		testInstance.setSourceEdge( testEdge );
	}
	
	@Test
	public void isSelected_PostConstruction()
	{
		this.context = new JUnit4Mockery();
		
		// Set the treeNodeID.
		int testTreeNodeID = 999;
				
		// Construct the instance for testing.
		TerminalNode testInstance = constructTestInstance( testTreeNodeID );
		
		// Set the test values.
		boolean testSelected = false;
		
		// Test.
		Assert.assertThat( testInstance.isSelected(), Matchers.is( testSelected ) );
		
		// Check the postconditions.
		isSelected_Postconditions();
		
		// Check the invariants again.
		invariants();
			
	}
	
	/**
	 * Only the true case shows the setter changes state. A new node already reports false, so
	 * SetSelected_False would pass even if setSelected did nothing.
	 */
	@Test
	public void SetSelected_True()
	{
		this.context = new JUnit4Mockery();
		
		// Set the treeNodeID.
		int testTreeNodeID = 999;
				
		// Construct the instance for testing.
		final TerminalNode testInstance = constructTestInstance( testTreeNodeID );
			
		boolean testSelected = true;
		
		this.setSelected_Postconditions_Expectation = testSelected;
		
		// Test, set the selection.
		testInstance.setSelected( testSelected );
		
		// Check the postconditions.
		setSelected_Postconditions();
		
		// Check the invariants again.
		invariants();
		
		// Test.  isSelected()
		Assert.assertThat( testInstance.isSelected(), Matchers.is( testSelected ) );
		
		// Check the postconditions.
		isSelected_Postconditions();
		
		// Check the invariants again.
		invariants();
			
	}
	
	@Test
	public void SetSelected_False()
	{
		this.context = new JUnit4Mockery();
		
		// Set the treeNodeID.
		int testTreeNodeID = 999;
		
		// Construct the instance for testing.
		final TerminalNode testInstance = constructTestInstance( testTreeNodeID );
		
		boolean testSelected = false;
		
		this.setSelected_Postconditions_Expectation = testSelected;
		
		// Test, set the selection.
		testInstance.setSelected( testSelected );
		
		// Check the postconditions.
		setSelected_Postconditions();
		
		// Check the invariants again.
		invariants();
		
		// Test.  isSelected()
		Assert.assertThat( testInstance.isSelected(), Matchers.is( testSelected ) );
		
		// Check the postconditions.
		isSelected_Postconditions();
		
		// Check the invariants again.
		invariants();
		
		
	}
	
	/**
	 * A new node reports NaN for time. Matchers.is compares the boxed Double with equals, which
	 * treats NaN as equal to NaN; a primitive == comparison would always fail.
	 */
	@Test
	public void getTime_PostConstruction()
	{
		this.context = new JUnit4Mockery();
		
		// Set the treeNodeID.
		int testTreeNodeID = 999;
		
		// Construct the instance for testing.
		final TerminalNode testInstance = constructTestInstance( testTreeNodeID );
		
		// Test values.
		double testTime = Double.NaN;
		
		// Test the initial states.
		Assert.assertThat( testInstance.getTime(), Matchers.is( testTime ) );
		
		// Check the postconditions.
		getTime_Postconditions();
		
		// Check the invariants again.
		invariants();
	}
	
	/**
	 * Negative times are refused before any state changes, so no postcondition check follows the
	 * throw.
	 */
	@Test( expected = IllegalArgumentException.class )
	public void setTime_LessThanZero()
	{
		this.context = new JUnit4Mockery();
		
		// Set the treeNodeID.
		int testTreeNodeID = 999;
		
		// Construct the instance for testing.
		final TerminalNode testInstance = constructTestInstance( testTreeNodeID );
		
		// Test values.
		double testTime =  -500d;
		
		// Set the time.
		this.setTime_Postconditions_Expectation = testTime;
		testInstance.setTime( testTime );  // Should throw an IllegalArgumentException as the time is less than 0
		
	}
	
	/**
	 * Zero is accepted, which makes the lower bound of setTime inclusive: 0 passes and -500
	 * throws.
	 */
	@Test
	public void setTime_Zero()
	{
		this.context = new JUnit4Mockery();
		
		// Set the treeNodeID.
		int testTreeNodeID = 999;
		
		// Construct the instance for testing.
		final TerminalNode testInstance = constructTestInstance( testTreeNodeID );
		
		// Test values.
		double testTime =  0d;
		
		// Set the time.
		this.setTime_Postconditions_Expectation = testTime;
		// This also replaces the initial NaN, so getTime afterwards must return exactly 0.0.
		testInstance.setTime( testTime );
		
		// Check the postconditions.
		setTime_Postconditions();
		
		// Check the invariants again.
		invariants();
		
		// Check the postconditions.
		Assert.assertThat( testInstance.getTime(), Matchers.is( testTime ) );
		
		getTime_Postconditions();
		
		// Check the invariants again.
		invariants();
	}
	
	@Test
	public void setTime_GreaterThanZero()
	{
		this.context = new JUnit4Mockery();
		
		// Set the treeNodeID.
		int testTreeNodeID = 999;
		
		// Construct the instance for testing.
		final TerminalNode testInstance = constructTestInstance( testTreeNodeID );
		
		// Test values.
		double testTime =  2009d;
		
		// Set the time.
		this.setTime_Postconditions_Expectation = testTime;
		testInstance.setTime( testTime );
		
		// Check the postconditions.
		setTime_Postconditions();
		
		// Check the invariants again.
		invariants();
		
		// Check the postconditions.
		Assert.assertThat( testInstance.getTime(), Matchers.is( testTime ) );
		
		getTime_Postconditions();
		
		// Check the invariants again.
		invariants();
	}

	/**
	 * The roll-back value also starts as NaN. The same boxed equals comparison makes the NaN match
	 * succeed here.
	 */
	@Test
	public void getValue_PostConstruction()
	{
		this.context = new JUnit4Mockery();
		
		// Set the treeNodeID.
		int testTreeNodeID = 999;
		
		// Construct the instance for testing.
		final TerminalNode testInstance = constructTestInstance( testTreeNodeID );
		
		// Make sure the value is a specific value for a new node.
		
		// Set the test values.
		double testTerminalValue = Double.NaN;
		
		// Test the value after construction.
		Assert.assertThat( testInstance.getRollBackValue(), Matchers.is( testTerminalValue ) );
		
		// Check the invariants again.
		invariants();
	}
	
	@Test
	public void setValue()
	{
		int testTreeNodeID = 999;
		
		// Construct the instance for testing.
		TerminalNode testInstance = this.constructTestInstance( testTreeNodeID );
		
		double value = 23.11;
		
		// Set the postconditions.
		this.setRollBackValue_Postconditions_Expectation = value;
		// The expectation field is assigned before the setter so setRollBackValue_Postconditions
		// checks 23.11 rather than a default.
		testInstance.setRollBackValue( value );
		
		// Check postconditions.
		setRollBackValue_Postconditions();
		
		// Check invariants
		invariants();
		
		// Verify the expectation.
		Assert.assertThat( testInstance.getRollBackValue(), Matchers.is( value ));
		// Check the invariants again.
		invariants();
	}
	
}
