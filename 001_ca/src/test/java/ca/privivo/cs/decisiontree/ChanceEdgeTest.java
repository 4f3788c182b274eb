/*
 * Runs the ChanceEdge contract as concrete JUnit tests. Each test makes a fresh JMock Mockery,
 * mocks a source and a destination TreeNode, builds the edge through constructTestInstance and
 * then exercises one getter or setter. Setter tests first store the expected value in the
 * inherited Expectation field, then call the setter, the matching Postconditions check and
 * invariants, and finally the getter with its own checks. Tests that declare an expected
 * IllegalArgumentException pass only if the call throws, so the invariants call after such a call
 * is reached only when it fails to throw.
 */
package ca.privivo.cs.decisiontree;

import java.util.Random;

import org.hamcrest.Matchers;
import org.jmock.Mockery;
import org.jmock.integration.junit4.JUnit4Mockery;
import org.junit.Assert;
import org.junit.Test;

/**
 * Concrete test class for {@link ca.privivo.cs.decisiontree.ChanceEdge}.
 *
 */
public class ChanceEdgeTest extends ChanceEdgeContractTest {

	/**
	 * JMock Mockery
	 */
	private Mockery context;

	/**
	 * Creates a ChanceEdge, registers it as the contract instance and checks the invariants.
	 */
	public ChanceEdge constructTestInstance(TreeNode newSourceNode, TreeNode newDestinationNode, int edgeID, String name)
	{

		// The edge goes into the inherited contractInstance before invariants runs, because every
		// contract check reads that field. A constructor that throws leaves the field as it was.
		ChanceEdge testInstance = new ChanceEdge(newSourceNode, newDestinationNode, edgeID, name);
		super.contractInstance = testInstance;

		// Running invariants right after construction confirms that a new edge has non-null
		// endpoints and a probability that is NaN or within 0 to 100.
		invariants();

		return testInstance;
	}

	@Test
	public void getEdgeID_Test() {

		// An arbitrary ID. The assertion only needs getEdgeID to return whatever the constructor
		// received.
		int testEdgeID = 999;

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		// JMock needs distinct names when one Mockery makes two mocks of the same type, hence the
		// separate source and destination names.
		TreeNode mockDestination = context.mock(TreeNode.class,"DestinationNode");

		// Standard constructor test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, testEdgeID, name);
		Assert.assertThat(testInstance.getEdgeID(), Matchers.is(testEdgeID));

	}

	@Test
	public void getSourceNode_NonNull() {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");

		// Standard constructor test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// Test variables
		Assert.assertThat(testInstance.getSourceNode(), Matchers.is(mockSource));
		getSourceNode_Postconditions();
		invariants();

	}

	/**
	 * A null source must be refused, so the invariant of a non-null source still holds after any
	 * setter call.
	 */
	@Test (expected=IllegalArgumentException.class)
	public void setSourceNode_Null() {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "MockSource");
		TreeNode mockDestination = context.mock(TreeNode.class,"DestinationNode");

		// Standard constructor test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// Test variables
		testInstance.setSourceNode(null);

	}

	@Test (expected=IllegalArgumentException.class)
	public void setSourceNode_SameAsDestination() {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "MockSource");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");
		// MockTypes.allow is applied only to the destination mock, which is the node then passed
		// to setSourceNode. The edge must refuse a source equal to its destination.
		MockTypes.allow(context, mockDestination, "ChanceNode");

		// Standard constructor test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// Test variables
		testInstance.setSourceNode(mockDestination);

	}	


	/**
	 * A null destination must be refused, matching the invariant that both endpoints stay
	 * non-null.
	 */
	@Test (expected=IllegalArgumentException.class)
	public void setDestinationNode_Null() {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "MockSource");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");

		// Standard constructor test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// Test variables
		testInstance.setDestinationNode(null);

	}

	/**
	 * Mirrors the source test: passing the current source as the destination must throw, since an
	 * edge may not loop onto one node.
	 */
	@Test (expected=IllegalArgumentException.class)
	public void setDestinationNode_SameAsSource() {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "MockSource");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");

		// Standard constructor test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// Test variables
		testInstance.setDestinationNode(mockSource);

	}


	@Test
	public void getDestinationNode_NonNull() {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class,"DestinationNode");

		// Construction test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// Test variables
		Assert.assertThat(testInstance.getDestinationNode(), Matchers.is(mockDestination));
		getDestinationNode_Postconditions();
		invariants();

	}	

	@Test
	public void getValue_PostConstruction() {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class,"DestinationNode");

		// Construction test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// Test variables
		double testValue = Double.NaN;

		// A new edge's value is expected to be NaN rather than 0, which marks it as unset.
		Assert.assertThat(testInstance.getValue(), Matchers.is(testValue));
		getValue_Postconditions();
		invariants();

	}

	@Test
	public void setValue_Random() throws IllegalArgumentException {

		// Dummy constructor variables
		String name = null;

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Instantiate Random
		Random r = new Random();

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class,"DestinationNode");

		// Construction test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// Test variables
		double testValue = r.nextDouble();
		// Random is unseeded, so nextDouble gives a different value in [0, 1) on each run, and a
		// failure may not repeat with the same number.
		setValue_Postconditions_Expectation = testValue;

		// Test
		testInstance.setValue(testValue);
		// Compares getValue with the expectation stored above, so the expectation must be set
		// before this call.
		setValue_Postconditions();
		invariants();

		Assert.assertThat(testInstance.getValue(), Matchers.is(testValue));
		getValue_Postconditions();
		invariants();
	}

	@Test
	public void isSelected_PostConstruction() {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");

		// Construction test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// Test variables
		boolean testSelected = false;

		// A new edge is expected to start unselected.
		Assert.assertThat(testInstance.isSelected(), Matchers.is(testSelected));
		isSelected_Postconditions();
		invariants();

	}

	@Test
	public void SetSelected_True() {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");

		// Construction test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// Test variables
		boolean testSelected = true;
		setSelected_Postconditions_Expectation = testSelected;

		// Sets true, the opposite of the starting state, so a setter that ignored its argument
		// would fail here.
		testInstance.setSelected(testSelected);
		setSelected_Postconditions();
		invariants();

		Assert.assertThat(testInstance.isSelected(), Matchers.is(testSelected));
		isSelected_Postconditions();
		invariants();
	}

	@Test
	public void SetSelected_False() {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");

		// Construction test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// Test variables
		boolean testSelected = false;
		setSelected_Postconditions_Expectation = testSelected;

		// Sets false, the value a new edge already has, so this only shows that setting the
		// current value leaves it in place.
		testInstance.setSelected(testSelected);
		setSelected_Postconditions();
		invariants();

		Assert.assertThat(testInstance.isSelected(), Matchers.is(testSelected));
		isSelected_Postconditions();
		invariants();
	}


	@Test
	public void setProbability_Zero() throws IllegalArgumentException {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");

		// Construction test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// setProbability test
		double testProbability = 0;
		setProbability_Postconditions_Expectation = testProbability;

		// 0 is the inclusive lower bound of the percentage range and must be accepted.
		testInstance.setProbability(testProbability);
		setProbability_Postconditions();
		invariants();

		Assert.assertThat(testInstance.getProbability(), Matchers.is(testProbability));
		getProbability_Postconditions();
		invariants();

	}

	@Test
	public void setProbability_OneHundred() throws IllegalArgumentException {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");

		// Construction test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// setProbability test
		double testProbability = 100;
		setProbability_Postconditions_Expectation = testProbability;

		// 100 is the inclusive upper bound and must be accepted.
		testInstance.setProbability(testProbability);
		setProbability_Postconditions();
		invariants();

		Assert.assertThat(testInstance.getProbability(), Matchers.is(testProbability));
		getProbability_Postconditions();
		invariants();

	}

	@Test
	public void setProbability_Fifty() throws IllegalArgumentException {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");

		// Construction test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// setProbability test
		double testProbability = 50;
		setProbability_Postconditions_Expectation = testProbability;

		// 50 lies inside the range, away from both bounds.
		testInstance.setProbability(testProbability);
		setProbability_Postconditions();
		invariants();

		Assert.assertThat(testInstance.getProbability(), Matchers.is(testProbability));
		getProbability_Postconditions();
		invariants();

	}

	@Test
	public void setProbability_NaN() throws IllegalArgumentException {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");

		// Construction test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// setProbability test
		double testProbability = Double.NaN;
		setProbability_Postconditions_Expectation = testProbability;

		// NaN is accepted and stored. The invariants allow NaN explicitly, and the boxed
		// comparisons use Double.equals, so NaN matches itself.
		testInstance.setProbability(testProbability);
		setProbability_Postconditions();
		invariants();

		Assert.assertThat(testInstance.getProbability(), Matchers.is(testProbability));
		getProbability_Postconditions();
		invariants();

	}

	@Test (expected=IllegalArgumentException.class)
	public void setProbability_Negative() {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");

		// Construction test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// setProbability test
		double testProbability = -0.1;

		// -0.1 lies just below the range and must throw.
		testInstance.setProbability(testProbability);
		invariants();
	}	

	@Test (expected=IllegalArgumentException.class)
	public void setProbability_OverOneHundred() {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");

		// Construction test
		ChanceEdge testInstance = constructTestInstance(mockSource, mockDestination, 999, name);

		// setProbability test
		double testProbability = 100.1;

		// 100.1 lies just above the upper bound and must throw.
		testInstance.setProbability(testProbability);
		invariants();
	}

	/* Error tests for construction */

	@Test (expected=IllegalArgumentException.class)
	public void construction_NullSource() {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = null;
		// A null source passed to the constructor must throw, so constructTestInstance never
		// stores an edge or runs invariants.
		TreeNode mockDestination = context.mock(TreeNode.class, "DestinationNode");

		// Construction test
		constructTestInstance(mockSource, mockDestination, 999, name);

	}

	@Test (expected=IllegalArgumentException.class)
	public void construction_NullDestination() {

		// Create Mockery
		this.context = new JUnit4Mockery();

		// Dummy constructor variables
		String name = null;

		// Stubs
		TreeNode mockSource = context.mock(TreeNode.class, "SourceNode");
		// A null destination passed to the constructor must throw in the same way.
		TreeNode mockDestination = null;

		// Construction test
		constructTestInstance(mockSource, mockDestination, 999, name);

	}
}
