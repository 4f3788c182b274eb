/*
 * Exercises the tree-building operations reached through Main.getTreeSturcture(): ID bookkeeping,
 * tree creation from a root, node and edge factories, the current-node and current-edge cursors,
 * and the child-edge, source-edge and endpoint editors that act on those cursors. Each test builds
 * its own Main through constructTestInstance, so IDs and cursors from one test never carry into
 * another. Most collaborators are jMock mocks whose answers are fixed in Expectations blocks, and
 * MockTypes.allow pairs each mock with a node or edge type label on which the expected outcome
 * depends. Order matters: a tree, current node or current edge must be set before the edit that
 * acts on it. The expected exception type separates a bad argument (IllegalArgumentException) from
 * an operation the current node cannot take at all (UnsupportedOperationException).
 */
package ca.privivo.cs.decisiontree;

import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import ca.privivo.cs.Startup.Main;

import java.util.Iterator;
import java.util.LinkedList;

import org.jmock.Expectations;
import org.jmock.Mockery;
import org.jmock.integration.junit4.JUnit4Mockery;
import org.junit.Test;

/**
 * Tests are grouped by operation under numbered section comments; within a group the accepted case
 * comes first, followed by the inputs that must be refused.
 */
public class MainTest {
	/**
	 * Mock context, replaced with a new JUnit4Mockery at the start of each test that mocks, so
	 * expectations set in one test cannot be met or broken by another; tests without mocks never
	 * assign it.
	 */
	private Mockery context;

	// some helpful methods
	public Main constructTestInstance() {
		// A new Main per call gives every test an empty ID pool, no tree and no cursors; the
		// string argument carries no meaning these tests depend on.
		Main testInstance = new Main("test");
		return testInstance;
	}

	// 1. addID
	@Test
	public void addID_test() {
		Main testInstance = constructTestInstance();
		int testID = 123;
		// Adding an unused ID registers it, and hasID then reports it as present.
		testInstance.getTreeSturcture().addID(testID);
		assertThat(testInstance.getTreeSturcture().hasID(testID), is(true));
	}

	@Test(expected = IllegalArgumentException.class)
	public void addID_ExistingID_test() {
		Main testInstance = constructTestInstance();
		int testID = 123;
		testInstance.getTreeSturcture().addID(testID);
		// The first addID of 123 makes the ID taken, so this second addID of the same value on the
		// same instance must throw IllegalArgumentException.
		testInstance.getTreeSturcture().addID(testID);
	}

	// 2. hasID
	@Test
	public void hasID_test() {
		Main testInstance = constructTestInstance();
		int testID = 123;
		// hasID is checked only for an ID known to be present; the absent case is covered by the
		// removeID tests below.
		testInstance.getTreeSturcture().addID(testID);
		assertThat(testInstance.getTreeSturcture().hasID(testID), is(true));
	}

	// 3. removeID
	@Test
	public void removeID_test() {
		Main testInstance = constructTestInstance();
		int testID = 123;
		testInstance.getTreeSturcture().addID(testID);
		// removeID frees the ID again, so after the add and remove pair hasID turns false.
		testInstance.getTreeSturcture().removeID(testID);
		assertThat(testInstance.getTreeSturcture().hasID(testID), is(false));
	}

	@Test
	public void removeID_NoID_test() {
		Main testInstance = constructTestInstance();
		int testID = 123;
		// Removing an ID that was never added does not throw; the ID simply stays absent.
		testInstance.getTreeSturcture().removeID(testID);
		assertThat(testInstance.getTreeSturcture().hasID(testID), is(false));
	}

	// 4. createBasicDecisionTree - TreeNode
	@Test
	public void createDecisionTree_test() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		final TreeNode mockRoot = context.mock(TreeNode.class, "root Node");
		MockTypes.allow(context, mockRoot, "DecisionNode");
		context.checking(new Expectations() {
			{
				// one(...) expects createBasicDecisionTree to ask the root for its source edge
				// exactly once; answering null marks a node with no incoming edge, which is what
				// makes it acceptable as a root.
				one(mockRoot).getSourceEdge();
				will(returnValue(null));
			}
		});
		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot);
		DecisionTree testTree = testInstance.getTreeSturcture().getDecisionTree();
		// After creation the same root is visible three ways, as the DecisionTree's root, as the
		// structure's root and as the current node, so cursor-based edits begin at the root right
		// after a tree is created.
		assertThat(testTree.getRootNode(), is(mockRoot));
		assertThat(testInstance.getTreeSturcture().getRootNode(), is(mockRoot));
		assertThat(testInstance.getTreeSturcture().getCurrentNode(), is(mockRoot));
	}

	@Test(expected = IllegalArgumentException.class)
	public void createDecisionTree_withInvalidRoot_test() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		final TreeNode mockRoot = context.mock(TreeNode.class, "root Node");
		MockTypes.allow(context, mockRoot, "DecisionNode");
		final Edge mockSourceEdge = context.mock(Edge.class, "source Node");
		context.checking(new Expectations() {
			{
				// Here the root answers with a real incoming edge, and a node that already hangs
				// below another cannot become a root, so IllegalArgumentException is expected.
				one(mockRoot).getSourceEdge();
				will(returnValue(mockSourceEdge));
			}
		});

		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot);
	}

	@Test(expected = IllegalArgumentException.class)
	public void createDecisionTree_withTerminalRoot_test() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		// A root labelled TerminalNode is refused with IllegalArgumentException; only the label is
		// given for this mock, with no getSourceEdge answer.
		final TerminalNodeInterface mockRoot = context.mock(TerminalNodeInterface.class, "terminal Node");
		MockTypes.allow(context, mockRoot, "TerminalNode");

		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot);
	}

	@Test(expected = IllegalArgumentException.class)
	public void createDecisionTree_withNullRoot_test() {
		Main testInstance = constructTestInstance();
		// A null root is refused outright; no mock context is needed because nothing is asked of
		// the argument.
		testInstance.getTreeSturcture().createBasicDecisionTree(null);
	}

	// 5. createBasicDecisionTree - TreeNode and ID
	@Test
	public void createDecisionTree_withID_test() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		final TreeNode mockRoot = context.mock(TreeNode.class, "root Node");
		MockTypes.allow(context, mockRoot, "DecisionNode");
		int testID = 999;
		context.checking(new Expectations() {
			{
				one(mockRoot).getSourceEdge();
				will(returnValue(null));
			}
		});
		// The ID form applies the same root checks as the plain one and, on success, also claims
		// 999 for the tree itself.
		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot, testID);
		DecisionTree testTree = testInstance.getTreeSturcture().getDecisionTree();
		assertThat(testTree.getRootNode(), is(mockRoot));
		assertThat(testInstance.getTreeSturcture().getRootNode(), is(mockRoot));
		assertThat(testInstance.getTreeSturcture().getCurrentNode(), is(mockRoot));
		// the tree's ID is taken: no node or edge may get it
		assertThat(testInstance.getTreeSturcture().hasID(testID), is(true));

	}

	@Test(expected = IllegalArgumentException.class)
	public void createDecisionTree_withID_withInvalidRoot_test() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		int testID = 999;
		final TreeNode mockRoot = context.mock(TreeNode.class, "root Node");
		MockTypes.allow(context, mockRoot, "DecisionNode");
		final Edge mockSourceEdge = context.mock(Edge.class, "source Node");
		context.checking(new Expectations() {
			{
				one(mockRoot).getSourceEdge();
				will(returnValue(mockSourceEdge));
			}
		});

		// The ID argument does not relax the root checks: a root with an incoming edge is refused
		// just as in the plain variant.
		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot, testID);
	}

	@Test(expected = IllegalArgumentException.class)
	public void createDecisionTree_withID_withTerminalRoot_test() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		int testID = 999;
		final TerminalNodeInterface mockRoot = context.mock(TerminalNodeInterface.class, "terminal Node");
		MockTypes.allow(context, mockRoot, "TerminalNode");

		// A terminal-labelled root is refused in the ID variant too, with the same
		// IllegalArgumentException.
		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot, testID);
	}

	@Test(expected = IllegalArgumentException.class)
	public void createDecisionTree_withUsedID() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		final TreeNode mockRoot = context.mock(TreeNode.class, "root Node");
		MockTypes.allow(context, mockRoot, "DecisionNode");
		int testID = 999;
		context.checking(new Expectations() {
			{
				one(mockRoot).getSourceEdge();
				will(returnValue(null));
			}
		});
		// Nodes and trees draw from one ID pool: createChanceNode(999) claims 999 first, so the
		// tree creation with 999 on the next line must throw even though mockRoot itself would be
		// a valid root.
		testInstance.getTreeSturcture().createChanceNode(testID);
		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot, testID);
	}

	@Test(expected = IllegalArgumentException.class)
	public void createDecisionTree_withID_withNullRoot_test() {
		int testID = 999;
		Main testInstance = constructTestInstance();
		// A null root is refused in the ID variant as well, before any use is made of the ID 999.
		testInstance.getTreeSturcture().createBasicDecisionTree(null, testID);
	}

	// 6. createBasicEdge
	@Test
	public void createBasicEdge_test() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		final TreeNode mockSourceNode = context.mock(TreeNode.class, "mockSourceNode");
		MockTypes.allow(context, mockSourceNode, "DecisionNode");
		final TreeNode mockDestinationNode = context.mock(TreeNode.class, "mockDestinationNode");
		String name = "testName";

		// A basic edge from a decision-labelled source keeps both endpoints exactly as passed in;
		// the destination mock needs no label and the name is not checked.
		BasicEdge testEdge = testInstance.getTreeSturcture().createBasicEdge(mockSourceNode, mockDestinationNode,
				name);

		assertThat(testEdge.getSourceNode(), is(mockSourceNode));
		assertThat(testEdge.getDestinationNode(), is(mockDestinationNode));
	}

	@Test(expected = IllegalArgumentException.class)
	public void createBasicEdge_NullDestination() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";

		final TreeNode mockSourceNode = context.mock(TreeNode.class, "mockSourceNode");
		MockTypes.allow(context, mockSourceNode, "DecisionNode");
		final TreeNode mockDestinationNode = null;
		// A null destination is refused with IllegalArgumentException even though the source is
		// acceptable.
		testInstance.getTreeSturcture().createBasicEdge(mockSourceNode, mockDestinationNode, name);
	}

	@Test(expected = IllegalArgumentException.class)
	public void createBasicEdge_TerminalSource() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";

		final TerminalNodeInterface mockSourceNode = context.mock(TerminalNodeInterface.class, "mockTerminalSource");
		MockTypes.allow(context, mockSourceNode, "TerminalNode");
		final TreeNode mockDestinationNode = context.mock(TreeNode.class, "mockDestinationNode");
		// A terminal-labelled source cannot start an edge, matching addChildEdge_TerminalNode
		// where terminal nodes take no children.
		testInstance.getTreeSturcture().createBasicEdge(mockSourceNode, mockDestinationNode, name);
	}

	@Test(expected = IllegalArgumentException.class)
	public void createBasicEdge_RootDestination() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";

		final TreeNode mockSourceNode = context.mock(TreeNode.class, "mockSourceNode");
		final TreeNode mockRoot = context.mock(TreeNode.class, "mock root node");
		MockTypes.allow(context, mockSourceNode, "DecisionNode", mockRoot, "DecisionNode");
		context.checking(new Expectations() {
			{
				one(mockRoot).getSourceEdge();
				will(returnValue(null));
			}
		});

		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot);

		// createBasicDecisionTree just made mockRoot the tree's root, so naming it as destination
		// must fail: no edge may lead into the root.
		testInstance.getTreeSturcture().createBasicEdge(mockSourceNode, mockRoot, name);
	}

	@Test(expected = IllegalArgumentException.class)
	public void createBasicEdge_ChanceSource() {
		context = new JUnit4Mockery();
		String name = "testName";
		Main testInstance = constructTestInstance();
		final ChanceNodeInterface mockSourceNode = context.mock(ChanceNodeInterface.class, "mockSourceNode");
		MockTypes.allow(context, mockSourceNode, "ChanceNode");
		final TreeNode mockRoot = context.mock(TreeNode.class, "mock root node");

		// A basic edge may not leave a chance-labelled node; such nodes need createChanceEdge. The
		// destination here is not the root of any tree, since no tree is created in this test.
		testInstance.getTreeSturcture().createBasicEdge(mockSourceNode, mockRoot, name);
	}

	// 7. createChanceEdge

	@Test
	public void createChanceEdge_test() {
		context = new JUnit4Mockery();
		String name = "testName";
		Main testInstance = constructTestInstance();
		final ChanceNodeInterface mockSourceNode = context.mock(ChanceNodeInterface.class, "chance node ");
		MockTypes.allow(context, mockSourceNode, "ChanceNode");
		final TreeNode mockDestinationNode = context.mock(TreeNode.class, "mockDestinationNode");

		// createChanceEdge mirrors createBasicEdge but requires a chance-labelled source and
		// returns a ChanceEdge holding both given endpoints.
		ChanceEdge testEdge = testInstance.getTreeSturcture().createChanceEdge(mockSourceNode, mockDestinationNode,
				name);

		assertThat(testEdge.getSourceNode(), is(mockSourceNode));
		assertThat(testEdge.getDestinationNode(), is(mockDestinationNode));
	}

	@Test(expected = IllegalArgumentException.class)
	public void createChanceEdge_NullDestination() {
		context = new JUnit4Mockery();
		String name = "testName";
		Main testInstance = constructTestInstance();
		final TreeNode mockSourceNode = context.mock(TreeNode.class, "mockSourceNode");
		MockTypes.allow(context, mockSourceNode, "DecisionNode");
		final TreeNode mockDestinationNode = null;
		// The null-destination refusal is exercised here through createBasicEdge with a
		// decision-labelled source.
		testInstance.getTreeSturcture().createBasicEdge(mockSourceNode, mockDestinationNode, name);
	}

	@Test(expected = IllegalArgumentException.class)
	public void createChanceEdge_RootDestination() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		final TreeNode mockSourceNode = context.mock(TreeNode.class, "mockSourceNode");
		final TreeNode mockRoot = context.mock(TreeNode.class, "mock root node");
		MockTypes.allow(context, mockSourceNode, "DecisionNode", mockRoot, "DecisionNode");
		context.checking(new Expectations() {
			{
				one(mockRoot).getSourceEdge();
				will(returnValue(null));
			}
		});

		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot);
		// With mockRoot installed as the tree root by the previous line, createBasicEdge must
		// refuse it as destination.
		testInstance.getTreeSturcture().createBasicEdge(mockSourceNode, mockRoot, name);

	}

	@Test(expected = IllegalArgumentException.class)
	public void createChanceEdge_NonChanceSource() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		final TreeNode mockSourceNode = context.mock(TreeNode.class, "mockSourceNode");
		MockTypes.allow(context, mockSourceNode, "DecisionNode");
		final TreeNode mockDestinationNode = context.mock(TreeNode.class, "mockDestinationNode");

		// createChanceEdge refuses a decision-labelled source, the converse of
		// createBasicEdge_ChanceSource.
		testInstance.getTreeSturcture().createChanceEdge(mockSourceNode, mockDestinationNode, name);
	}

	// 7.5 setCurrentNode
	@Test
	public void setCurrentNode_Test() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		final TreeNode mockTreeNode = context.mock(TreeNode.class, "mockNode");
		// setCurrentNode takes any node, even one outside every tree and without a type label; no
		// check on the node is expected.
		testInstance.getTreeSturcture().setCurrentNode(mockTreeNode);
		assertThat(testInstance.getTreeSturcture().getCurrentNode(), is(mockTreeNode));
	}

	@Test
	public void setCurrentNode_NULL() {
		Main testInstance = constructTestInstance();
		testInstance.getTreeSturcture().setCurrentNode(null);
		// null is accepted and clears the current node; later tests use this to reach the
		// no-current-node state.
		assertTrue(testInstance.getTreeSturcture().getCurrentNode() == null);
	}

	@Test
	public void setCurrentEdge_ID() {
		// setup
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		int testID = 999;
		final IntermediateTreeNode mockRoot = context.mock(IntermediateTreeNode.class, "mockRoot");
		MockTypes.allow(context, mockRoot, "DecisionNode");
		final TreeNode mockChild = context.mock(TreeNode.class, "mockChild");
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		LinkedList<Edge> edgeList = new LinkedList<Edge>();
		edgeList.add(mockEdge);
		// The mocked tree is root, then mockEdge with ID 999, then mockChild; allowing lets the
		// code under test ask each question any number of times.
		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(mockChild));
				allowing(mockEdge).getSourceNode();
				will(returnValue(mockRoot));
				allowing(mockEdge).getEdgeID();
				will(returnValue(999));
				allowing(mockRoot).getChildEdgeList();
				// returnValue hands out this one iterator object on every call, so the root's
				// child list can be walked through it only once in this test.
				will(returnValue(edgeList.iterator()));
				allowing(mockRoot).getSourceEdge();
				will(returnValue(null));
			}
		});

		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot);
		// Clearing the current edge first means the assertion can only pass if the lookup by ID
		// itself stores mockEdge; the cast selects the Edge overload.
		testInstance.getTreeSturcture().setCurrentEdge((Edge) null);
		// setCurrentEdge(int) looks up the edge carrying that ID in the tree created above; the
		// root's only edge reports 999, so it is the match.
		testInstance.getTreeSturcture().setCurrentEdge(999);
		assertThat(testInstance.getTreeSturcture().getCurrentEdge(), is(mockEdge));

	}

	@Test
	public void setCurrentEdge_ID_3child() {
		// setup
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		int testID = 999;
		final IntermediateTreeNode mockRoot = context.mock(IntermediateTreeNode.class, "mockRoot");
		final TerminalNodeInterface mockChild1 = context.mock(TerminalNodeInterface.class, "mockChild1");
		final TerminalNodeInterface mockChild2 = context.mock(TerminalNodeInterface.class, "mockChild2");
		final TreeNode mockChild3 = context.mock(TreeNode.class, "mockChild3");
		// One root with three children; MockTypes.allow takes the mocks and labels in pairs, here
		// one decision-labelled root and three terminal-labelled children.
		MockTypes.allow(context, mockRoot, "DecisionNode", mockChild1, "TerminalNode", mockChild2, "TerminalNode", mockChild3, "TerminalNode");
		final Edge mockEdge1 = context.mock(Edge.class, "mockEdge1");
		final Edge mockEdge2 = context.mock(Edge.class, "mockEdge2");
		final Edge mockEdge3 = context.mock(Edge.class, "mockEdge3");
		LinkedList<Edge> edgeList = new LinkedList<Edge>();
		edgeList.add(mockEdge1);
		edgeList.add(mockEdge2);
		edgeList.add(mockEdge3);
		context.checking(new Expectations() {
			{
				allowing(mockEdge1).getDestinationNode();
				will(returnValue(mockChild1));
				allowing(mockEdge1).getSourceNode();
				will(returnValue(mockRoot));
				allowing(mockEdge2).getDestinationNode();
				will(returnValue(mockChild2));
				allowing(mockEdge2).getSourceNode();
				will(returnValue(mockRoot));
				allowing(mockEdge3).getDestinationNode();
				will(returnValue(mockChild3));
				allowing(mockEdge3).getSourceNode();
				will(returnValue(mockRoot));
				allowing(mockRoot).getChildEdgeList();
				will(returnValue(edgeList.iterator()));
				allowing(mockRoot).getSourceEdge();
				will(returnValue(null));
				allowing(mockEdge1).getEdgeID();
				// Edge IDs are 123, 124 and 999 in list order, so the match is the last edge and
				// the lookup must pass over the first two instead of stopping at the first edge it
				// sees.
				will(returnValue(123));
				allowing(mockEdge2).getEdgeID();
				will(returnValue(124));
				allowing(mockEdge3).getEdgeID();
				will(returnValue(999));
			}
		});

		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot);
		testInstance.getTreeSturcture().setCurrentEdge((Edge) null);
		testInstance.getTreeSturcture().setCurrentEdge(999);
		assertThat(testInstance.getTreeSturcture().getCurrentEdge(), is(mockEdge3));

	}

	@Test
	public void setCurrentEdge_ID_3tier() {
		// setup
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		int testID = 999;
		final IntermediateTreeNode mockRoot = context.mock(IntermediateTreeNode.class, "mockRoot");
		final IntermediateTreeNode mockInter = context.mock(IntermediateTreeNode.class, "mockIntermediateNode");
		// mockInter is labelled ChanceNode and has its own child list, giving a tree two edges
		// deep: root, edge 888, mockInter, edge 999, mockChild1.
		MockTypes.allow(context, mockRoot, "DecisionNode", mockInter, "ChanceNode");
		final TreeNode mockChild1 = context.mock(TreeNode.class, "mockChild1");
		final Edge mockEdge1 = context.mock(Edge.class, "mockEdge1");
		final Edge mockEdge2 = context.mock(Edge.class, "mockEdge2");
		LinkedList<Edge> edgeList1 = new LinkedList<Edge>();
		edgeList1.add(mockEdge1);
		LinkedList<Edge> edgeList2 = new LinkedList<Edge>();
		edgeList2.add(mockEdge2);
		context.checking(new Expectations() {
			{
				allowing(mockEdge1).getDestinationNode();
				will(returnValue(mockInter));
				allowing(mockEdge1).getSourceNode();
				will(returnValue(mockRoot));
				allowing(mockEdge2).getDestinationNode();
				will(returnValue(mockChild1));
				allowing(mockEdge2).getSourceNode();
				will(returnValue(mockInter));
				allowing(mockRoot).getChildEdgeList();
				will(returnValue(edgeList1.iterator()));
				allowing(mockRoot).getSourceEdge();
				will(returnValue(null));
				allowing(mockInter).getChildEdgeList();
				will(returnValue(edgeList2.iterator()));
				allowing(mockEdge1).getEdgeID();
				will(returnValue(888));
				allowing(mockEdge2).getEdgeID();
				will(returnValue(999));
			}
		});

		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot);
		testInstance.getTreeSturcture().setCurrentEdge((Edge) null);
		// The root's only direct edge is 888, so finding 999 requires going below mockInter into
		// its child list to reach mockEdge2.
		testInstance.getTreeSturcture().setCurrentEdge(999);
		assertThat(testInstance.getTreeSturcture().getCurrentEdge(), is(mockEdge2));

	}

	@Test
	public void setCurrentEdge_NullTree() {
		Main testInstance = constructTestInstance();
		int testID = 999;
		Edge testEdge = null;
		testInstance.getTreeSturcture().setCurrentEdge(testEdge);
		// No tree was ever created, so the lookup of 999 finds nothing and the current edge stays
		// at the null set just before.
		testInstance.getTreeSturcture().setCurrentEdge(999);
		assertThat(testInstance.getTreeSturcture().getCurrentEdge(), is(testEdge));
	}

	@Test
	public void setCurrentEdge_NoID() {
		// setup
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		int testID = 999;
		final IntermediateTreeNode mockRoot = context.mock(IntermediateTreeNode.class, "mockRoot");
		final TerminalNodeInterface mockChild = context.mock(TerminalNodeInterface.class, "mockChild");
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		LinkedList<Edge> edgeList = new LinkedList<Edge>();
		edgeList.add(mockEdge);
		// These answers are only permissions: mockRoot is never handed to createBasicDecisionTree,
		// so nothing here requires them to be used.
		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(mockChild));
				allowing(mockEdge).getSourceNode();
				will(returnValue(mockRoot));
				allowing(mockEdge).getEdgeID();
				will(returnValue(8889));
				allowing(mockRoot).getChildEdgeList();
				will(returnValue(edgeList.iterator()));
			}
		});

		Edge falseEdge = null;
		testInstance.getTreeSturcture().setCurrentEdge(falseEdge);
		// The only edge reports 8889, not 999, and its root never became a tree root; either way
		// the lookup finds no match and the current edge remains null.
		testInstance.getTreeSturcture().setCurrentEdge(999);
		assertThat(testInstance.getTreeSturcture().getCurrentEdge(), is(falseEdge));

	}

	@Test
	public void setCurrentEdge_Test() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		// An edge belonging to no tree is accepted as current edge without any check.
		testInstance.getTreeSturcture().setCurrentEdge(mockEdge);
		assertThat(testInstance.getTreeSturcture().getCurrentEdge(), is(mockEdge));
	}

	@Test
	public void setCurrentEdge_NULL() {
		Main testInstance = constructTestInstance();
		// The cast selects the Edge overload; null clears the current edge.
		testInstance.getTreeSturcture().setCurrentEdge((Edge) null);
		assertTrue(testInstance.getTreeSturcture().getCurrentEdge() == null);
	}

	@Test
	public void setCurrentNode_ID() {
		// setup
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		int testID = 999;
		final IntermediateTreeNode mockRoot = context.mock(IntermediateTreeNode.class, "mockRoot");
		MockTypes.allow(context, mockRoot, "DecisionNode");
		final TreeNode mockChild = context.mock(TreeNode.class, "mockChild");
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		LinkedList<Edge> edgeList = new LinkedList<Edge>();
		edgeList.add(mockEdge);
		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(mockChild));
				allowing(mockEdge).getSourceNode();
				will(returnValue(mockRoot));
				allowing(mockRoot).getChildEdgeList();
				will(returnValue(edgeList.iterator()));
				allowing(mockRoot).getSourceEdge();
				will(returnValue(null));
				allowing(mockRoot).getTreeNodeID();
				will(returnValue(123));
				allowing(mockChild).getTreeNodeID();
				// Node lookup compares getTreeNodeID: the root reports 123 and the child 999, so
				// the child reached through mockEdge is the match.
				will(returnValue(999));
			}
		});

		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot);
		// createBasicDecisionTree left mockRoot as current node; resetting it to null means the
		// final value comes from the lookup alone.
		testInstance.getTreeSturcture().setCurrentNode((TreeNode) null);
		testInstance.getTreeSturcture().setCurrentNode(999);
		assertThat(testInstance.getTreeSturcture().getCurrentNode(), is(mockChild));

	}

	@Test
	public void setCurrentNode_ID_3child() {
		// setup
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		int testID = 999;
		final IntermediateTreeNode mockRoot = context.mock(IntermediateTreeNode.class, "mockRoot");
		final TerminalNodeInterface mockChild1 = context.mock(TerminalNodeInterface.class, "mockChild1");
		final TerminalNodeInterface mockChild2 = context.mock(TerminalNodeInterface.class, "mockChild2");
		MockTypes.allow(context, mockRoot, "DecisionNode", mockChild1, "TerminalNode", mockChild2, "TerminalNode");
		// targetMock is a plain TreeNode without a label, unlike its two terminal-labelled
		// siblings; only its ID decides whether it matches.
		final TreeNode targetMock = context.mock(TreeNode.class, "mockChild3");
		final Edge mockEdge1 = context.mock(Edge.class, "mockEdge1");
		final Edge mockEdge2 = context.mock(Edge.class, "mockEdge2");
		final Edge mockEdge3 = context.mock(Edge.class, "mockEdge3");
		LinkedList<Edge> edgeList = new LinkedList<Edge>();
		edgeList.add(mockEdge1);
		edgeList.add(mockEdge2);
		edgeList.add(mockEdge3);
		context.checking(new Expectations() {
			{
				allowing(mockEdge1).getDestinationNode();
				will(returnValue(mockChild1));
				allowing(mockEdge1).getSourceNode();
				will(returnValue(mockRoot));

				allowing(mockEdge2).getDestinationNode();
				will(returnValue(mockChild2));
				allowing(mockEdge2).getSourceNode();
				will(returnValue(mockRoot));

				allowing(mockEdge3).getDestinationNode();
				will(returnValue(targetMock));
				allowing(mockEdge3).getSourceNode();
				will(returnValue(mockRoot));

				allowing(mockRoot).getChildEdgeList();
				will(returnValue(edgeList.iterator()));
				allowing(mockRoot).getSourceEdge();
				will(returnValue(null));
				allowing(mockRoot).getTreeNodeID();
				will(returnValue(122));
				allowing(mockChild1).getTreeNodeID();
				will(returnValue(123));
				allowing(mockChild2).getTreeNodeID();
				will(returnValue(124));
				allowing(targetMock).getTreeNodeID();
				will(returnValue(999));
			}
		});

		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot);
		testInstance.getTreeSturcture().setCurrentNode((TreeNode) null);
		// The root reports 122 and the three children 123, 124 and 999, so the lookup must pass
		// over the root and the first two children to reach the third in list order.
		testInstance.getTreeSturcture().setCurrentNode(999);

		assertThat(testInstance.getTreeSturcture().getCurrentNode(), is(targetMock));
	}

	@Test
	public void setCurrentNode_ID_3tier() {
		// setup
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		int testID = 999;
		final IntermediateTreeNode mockRoot = context.mock(IntermediateTreeNode.class, "mockRoot");
		final IntermediateTreeNode mockInter = context.mock(IntermediateTreeNode.class, "mockIntermediateNode");
		MockTypes.allow(context, mockRoot, "DecisionNode", mockInter, "ChanceNode");
		final TreeNode targetMock = context.mock(TreeNode.class, "mockChild1");
		final Edge mockEdge1 = context.mock(Edge.class, "mockEdge1");
		final Edge mockEdge2 = context.mock(Edge.class, "mockEdge2");
		LinkedList<Edge> edgeList1 = new LinkedList<Edge>();
		edgeList1.add(mockEdge1);
		LinkedList<Edge> edgeList2 = new LinkedList<Edge>();
		edgeList2.add(mockEdge2);
		context.checking(new Expectations() {
			{
				allowing(mockEdge1).getDestinationNode();
				will(returnValue(mockInter));
				allowing(mockEdge1).getSourceNode();
				will(returnValue(mockRoot));
				allowing(mockEdge2).getDestinationNode();
				will(returnValue(targetMock));
				allowing(mockEdge2).getSourceNode();
				will(returnValue(mockInter));
				allowing(mockRoot).getChildEdgeList();
				will(returnValue(edgeList1.iterator()));
				allowing(mockRoot).getSourceEdge();
				will(returnValue(null));
				allowing(mockInter).getChildEdgeList();
				will(returnValue(edgeList2.iterator()));
				allowing(mockRoot).getTreeNodeID();
				will(returnValue(111));
				allowing(mockInter).getTreeNodeID();
				will(returnValue(888));
				allowing(targetMock).getTreeNodeID();
				will(returnValue(999));
			}
		});

		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot);
		testInstance.getTreeSturcture().setCurrentNode((TreeNode) null);
		// IDs run 111, 888, 999 along root, mockInter, targetMock; the target sits two levels
		// below the root, so the lookup must search through the chance-labelled intermediate node.
		testInstance.getTreeSturcture().setCurrentNode(999);

		assertThat(testInstance.getTreeSturcture().getCurrentNode(), is(targetMock));

	}

	@Test
	public void setCurrentNode_NullTree() {
		Main testInstance = constructTestInstance();
		int testID = 999;
		TreeNode testEdge = null;
		testInstance.getTreeSturcture().setCurrentNode(testEdge);
		// Without a tree the lookup of 999 has nothing to search, so the current node stays null.
		testInstance.getTreeSturcture().setCurrentNode(999);
		assertThat(testInstance.getTreeSturcture().getCurrentNode(), is(testEdge));
	}

	@Test
	public void setCurrentNode_NoID() {
		// setup
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		int testID = 999;
		final IntermediateTreeNode mockRoot = context.mock(IntermediateTreeNode.class, "mockRoot");
		final TerminalNodeInterface mockChild = context.mock(TerminalNodeInterface.class, "mockChild");
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		LinkedList<Edge> edgeList = new LinkedList<Edge>();
		edgeList.add(mockEdge);
		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(mockChild));
				allowing(mockEdge).getSourceNode();
				will(returnValue(mockRoot));
				allowing(mockRoot).getTreeNodeID();
				will(returnValue(8889));
				allowing(mockChild).getTreeNodeID();
				will(returnValue(999));
				allowing(mockRoot).getChildEdgeList();
				will(returnValue(edgeList.iterator()));
			}
		});

		TreeNode falseEdge = null;
		testInstance.getTreeSturcture().setCurrentNode(falseEdge);
		// Although mockChild reports ID 999, it is reachable only from mockRoot, which never
		// became a tree root; the lookup does not find it and the current node stays null.
		testInstance.getTreeSturcture().setCurrentNode(999);

		assertThat(testInstance.getTreeSturcture().getCurrentNode(), is(falseEdge));
	}

	// 9. createDecisionNode
	@Test
	public void createDecisionNode_Test() {
		Main testInstance = constructTestInstance();
		// The factory without an ID returns a concrete DecisionNode; the ID it receives is not
		// checked here.
		TreeNode testNode = testInstance.getTreeSturcture().createDecisionNode();
		assertTrue(testNode instanceof DecisionNode);
	}

	// 10. createChanceNode
	@Test
	public void createChanceNode_Test() {
		Main testInstance = constructTestInstance();
		TreeNode testNode = testInstance.getTreeSturcture().createChanceNode();
		// The chance-node factory returns a concrete ChanceNode, later usable as a real current
		// node in the child-edge tests.
		assertTrue(testNode instanceof ChanceNode);

	}

	// 11. createTerminalNode
	@Test
	public void createTerminalNode_Test() {
		Main testInstance = constructTestInstance();
		TreeNode testNode = testInstance.getTreeSturcture().createTerminalNode();
		// The terminal-node factory returns a concrete TerminalNode, used below as a real source
		// and current node.
		assertTrue(testNode instanceof TerminalNode);
	}

	// 12. createBasicEdge with EdgeID
	@Test
	public void createBasicEdge_withID_test() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		int testEdgeID = 111;
		final TreeNode mockSourceNode = context.mock(TreeNode.class, "mockSourceNode");
		MockTypes.allow(context, mockSourceNode, "DecisionNode");
		final TreeNode mockDestinationNode = context.mock(TreeNode.class, "mockDestinationNode");

		// The ID form stores the given ID on the edge, which getEdgeID reads back as 111 in the
		// assertions below.
		BasicEdge testEdge = testInstance.getTreeSturcture().createBasicEdge(mockSourceNode, mockDestinationNode, 111,
				name);

		assertThat(testEdge.getSourceNode(), is(mockSourceNode));
		assertThat(testEdge.getDestinationNode(), is(mockDestinationNode));
		assertThat(testEdge.getEdgeID(), is(111));
	}

	@Test(expected = IllegalArgumentException.class)
	public void createBasicEdge_withID_NullDestination() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		int testEdgeID = 324;

		final TreeNode mockSourceNode = context.mock(TreeNode.class, "mockSourceNode");
		MockTypes.allow(context, mockSourceNode, "DecisionNode");
		final TreeNode mockDestinationNode = null;
		// The ID form still refuses a null destination, regardless of the ID 324 being free.
		testInstance.getTreeSturcture().createBasicEdge(mockSourceNode, mockDestinationNode, 324, name);
	}

	@Test(expected = IllegalArgumentException.class)
	public void createBasicEdge_withExistingID() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		int testEdgeID = 324;

		final TreeNode mockSourceNodeOne = context.mock(TreeNode.class, "mockSourceNodeOne");
		final TreeNode mockDestinationNodeOne = context.mock(TreeNode.class, "mockDestinationNodeOne");
		final TreeNode mockSourceNodeTwo = context.mock(TreeNode.class, "mockSourceNodeTwo");
		MockTypes.allow(context, mockSourceNodeOne, "DecisionNode", mockSourceNodeTwo, "DecisionNode");
		final TreeNode mockDestinationNodeTwo = context.mock(TreeNode.class, "mockDestinationNodeTwo");

		testInstance.getTreeSturcture().createBasicEdge(mockSourceNodeOne, mockDestinationNodeOne, 324, name);
		// Both calls use ID 324 with different endpoints; the first claims it, so the second must
		// throw even though its nodes are valid.
		testInstance.getTreeSturcture().createBasicEdge(mockSourceNodeTwo, mockDestinationNodeTwo, 324, name);
	}

	@Test(expected = IllegalArgumentException.class)
	public void createEdge_withID_TerminalSource() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		int testEdgeID = 324;

		final TerminalNode mockSourceNode = testInstance.getTreeSturcture().createTerminalNode();
		final TreeNode mockDestinationNode = context.mock(TreeNode.class, "mockDestinationNode");

		// A real TerminalNode from the factory serves as source rather than a labelled mock, and
		// it is refused just like the mocked terminal source.
		testInstance.getTreeSturcture().createBasicEdge(mockSourceNode, mockDestinationNode, 324, name);
	}

	@Test(expected = IllegalArgumentException.class)
	public void createBasicEdge_withID_RootDestination() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		int testID = 999;
		final TreeNode mockSourceNode = context.mock(TreeNode.class, "mockSourceNode");

		final TreeNode mockRoot = context.mock(TreeNode.class, "mock root node");
		MockTypes.allow(context, mockSourceNode, "DecisionNode", mockRoot, "DecisionNode");
		context.checking(new Expectations() {
			{
				one(mockRoot).getSourceEdge();
				will(returnValue(null));
			}
		});
		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot);
		// With mockRoot installed as the tree root, the ID form must refuse it as destination as
		// the plain form does.
		testInstance.getTreeSturcture().createBasicEdge(mockSourceNode, mockRoot, 999, name);
	}

	@Test(expected = IllegalArgumentException.class)
	public void createBasicEdge_withID_ChanceSource() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		int testID = 999;
		String name = "testName";
		final ChanceNodeInterface mockSourceNode = context.mock(ChanceNodeInterface.class, "mockSourceNode");
		MockTypes.allow(context, mockSourceNode, "ChanceNode");
		final TreeNode mockRoot = context.mock(TreeNode.class, "mock root node");
		// A chance-labelled source is refused by the basic-edge factory in its ID form too.
		testInstance.getTreeSturcture().createBasicEdge(mockSourceNode, mockRoot, 999, name);
	}

	// 13. createChanceEdge

	@Test
	public void createChanceEdge_withID_test() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		int testID = 999;
		String name = "testName";
		final ChanceNodeInterface mockSourceNode = context.mock(ChanceNodeInterface.class, "chance node ");
		MockTypes.allow(context, mockSourceNode, "ChanceNode");
		final TreeNode mockDestinationNode = context.mock(TreeNode.class, "mockDestinationNode");

		// The ID form of createChanceEdge keeps both endpoints; the ID 999 is not read back here,
		// only the source and destination.
		ChanceEdge testEdge = testInstance.getTreeSturcture().createChanceEdge(mockSourceNode, mockDestinationNode, 999,
				name);

		assertThat(testEdge.getSourceNode(), is(mockSourceNode));
		assertThat(testEdge.getDestinationNode(), is(mockDestinationNode));
	}

	@Test(expected = IllegalArgumentException.class)
	public void createChanceEdge_withUsedID_test() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		int testID = 999;
		String name = "testName";
		final ChanceNodeInterface mockSourceNode = context.mock(ChanceNodeInterface.class, "chance node ");
		MockTypes.allow(context, mockSourceNode, "ChanceNode");
		final TreeNode mockDestinationNode = context.mock(TreeNode.class, "mockDestinationNode");

		testInstance.getTreeSturcture().createChanceNode(999);

		// createChanceNode(999) claims the ID first; edges draw from the same pool as nodes, so
		// creating a chance edge with 999 must throw.
		testInstance.getTreeSturcture().createChanceEdge(mockSourceNode, mockDestinationNode, 999, name);
	}

	
	@Test(expected = IllegalArgumentException.class)
	public void createChanceEdge_withID_NullDestination() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		int testID = 999;
		String name = "testName";
		final TreeNode mockSourceNode = context.mock(TreeNode.class, "mockSourceNode");
		MockTypes.allow(context, mockSourceNode, "DecisionNode");
		final TreeNode mockDestinationNode = null;
		// The null-destination refusal is exercised here through the ID form of createBasicEdge
		// with a decision-labelled source.
		testInstance.getTreeSturcture().createBasicEdge(mockSourceNode, mockDestinationNode, 999, name);
	}

	@Test(expected = IllegalArgumentException.class)
	public void createChanceEdge_withID_RootDestination() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		int testID = 999;
		String name = "testName";
		final TreeNode mockSourceNode = context.mock(TreeNode.class, "mockSourceNode");
		final TreeNode mockRoot = context.mock(TreeNode.class, "mock root node");
		MockTypes.allow(context, mockSourceNode, "DecisionNode", mockRoot, "DecisionNode");
		context.checking(new Expectations() {
			{
				one(mockRoot).getSourceEdge();
				will(returnValue(null));
			}
		});
		testInstance.getTreeSturcture().createBasicDecisionTree(mockRoot);
		// The tree created on the previous line makes mockRoot the root, so the ID form of
		// createBasicEdge must refuse it as destination.
		testInstance.getTreeSturcture().createBasicEdge(mockSourceNode, mockRoot, 999, name);

	}

	@Test(expected = IllegalArgumentException.class)
	public void createChanceEdge_withID_NonChanceSource() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		int testID = 999;
		String name = "testName";
		final TreeNode mockSourceNode = context.mock(TreeNode.class, "mockSourceNode");
		MockTypes.allow(context, mockSourceNode, "DecisionNode");
		final TreeNode mockDestinationNode = context.mock(TreeNode.class, "mockDestinationNode");

		// The ID form of createChanceEdge refuses a decision-labelled source as the plain form
		// does.
		testInstance.getTreeSturcture().createChanceEdge(mockSourceNode, mockDestinationNode, 999, name);
	}

	// 14 createDecisionNode with ID
	@Test
	public void createDecisionNode_withID_Test() {
		Main testInstance = constructTestInstance();
		int testTreeNodeID = 324;
		TreeNode testNode = testInstance.getTreeSturcture().createDecisionNode(324);
		assertTrue(testNode instanceof DecisionNode);
		// The node carries the requested ID, readable through getTreeNodeID.
		assertThat(testNode.getTreeNodeID(), is(324));
	}

	@Test(expected = IllegalArgumentException.class)
	public void createDecisionNode_withExistingID_Test() {
		Main testInstance = constructTestInstance();
		int testTreeNodeID = 324;
		String name = "testName";
		testInstance.getTreeSturcture().createDecisionNode(324);
		// The first createDecisionNode(324) claims 324, so the second must throw
		// IllegalArgumentException.
		testInstance.getTreeSturcture().createDecisionNode(324);
	}

	// 15. createChanceNode with ID
	@Test
	public void createChanceNode_withID_Test() {
		Main testInstance = constructTestInstance();
		int testTreeNodeID = 324;
		String name = "testName";
		TreeNode testNode = testInstance.getTreeSturcture().createChanceNode(324);
		assertTrue(testNode instanceof ChanceNode);
		// The chance node carries the requested ID 324, the same value the decision-node test
		// uses, which works only because each test has its own Main.
		assertThat(testNode.getTreeNodeID(), is(324));

	}

	@Test(expected = IllegalArgumentException.class)
	public void createChanceNode_withExistingID_Test() {
		Main testInstance = constructTestInstance();
		int testTreeNodeID = 324;
		String name = "testName";
		testInstance.getTreeSturcture().createChanceNode(324);
		// The second createChanceNode(324) fails because the first claimed 324.
		testInstance.getTreeSturcture().createChanceNode(324);
	}

	// 16. createTerminalNode with ID
	@Test
	public void createTerminalNode_withID_Test() {
		Main testInstance = constructTestInstance();
		int testTreeNodeID = 324;
		String name = "testName";
		TreeNode testNode = testInstance.getTreeSturcture().createTerminalNode(324);
		assertTrue(testNode instanceof TerminalNode);
		// The terminal node carries the requested ID 324.
		assertThat(testNode.getTreeNodeID(), is(324));
	}

	@Test(expected = IllegalArgumentException.class)
	public void createTerminalNode_withExistingID_Test() {
		Main testInstance = constructTestInstance();
		int testTreeNodeID = 324;
		String name = "testName";
		testInstance.getTreeSturcture().createTerminalNode(324);
		// The second createTerminalNode(324) fails because the first claimed 324.
		testInstance.getTreeSturcture().createTerminalNode(324);
	}

	// 17. addChildEdge
	@Test
	public void addChildEdge_DecisionNode() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		Edge mockEdge = context.mock(Edge.class, "mockEdge");
		TreeNode mockNode = context.mock(TreeNode.class, "mockNode");
		// A real DecisionNode from the factory; the edge's getSourceNode answers with this same
		// node, so the edge is consistent with the node it is added to.
		DecisionNode testDecisionNode = testInstance.getTreeSturcture().createDecisionNode();

		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(mockNode));
				allowing(mockEdge).getSourceNode();
				will(returnValue(testDecisionNode));
			}
		});
		testInstance.getTreeSturcture().setCurrentNode(testDecisionNode);
		// addChildEdge acts on the current node, which is why setCurrentNode must come first.
		testInstance.getTreeSturcture().addChildEdge(mockEdge);
		DecisionNode testCurrent = (DecisionNode) testInstance.getTreeSturcture().getCurrentNode();
		// getChildEdgeList yields only an Iterator, so its contents are copied into a list to test
		// membership.
		Iterator<Edge> getChildrenIterator = testCurrent.getChildEdgeList();
		LinkedList<Edge> getChildrenLinkedList = new LinkedList<Edge>();
		while (getChildrenIterator.hasNext()) {
			getChildrenLinkedList.add(getChildrenIterator.next());
		}
		assertThat(getChildrenLinkedList.contains(mockEdge), is(true));
	}

	@Test
	public void addChildEdge_ChanceNode_ChanceEdge() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		ChanceEdgeInterface mockEdge = context.mock(ChanceEdgeInterface.class, "mockEdge");
		MockTypes.allow(context, mockEdge, "ChanceEdge");
		TreeNode mockNode = context.mock(TreeNode.class, "mockNode");
		ChanceNode testChanceNode = testInstance.getTreeSturcture().createChanceNode();

		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(mockNode));
				allowing(mockEdge).getSourceNode();
				will(returnValue(testChanceNode));
				// one(...) setProbability(0.0) demands that adding a chance edge without a
				// probability sets that edge's probability to 0.0 exactly once.
				one(mockEdge).setProbability(0.0);
				allowing(mockEdge).getProbability();
				will(returnValue(0.0));
			}
		});
		testInstance.getTreeSturcture().setCurrentNode(testChanceNode);

		testInstance.getTreeSturcture().addChildEdge(mockEdge);

		ChanceNode testCurrent = (ChanceNode) testInstance.getTreeSturcture().getCurrentNode();
		Iterator<Edge> getChildrenIterator = testCurrent.getChildEdgeList();
		LinkedList<Edge> getChildrenLinkedList = new LinkedList<Edge>();
		while (getChildrenIterator.hasNext()) {
			getChildrenLinkedList.add(getChildrenIterator.next());
		}
		assertThat(getChildrenLinkedList.contains(mockEdge), is(true));
		// The node's total equals the one child's reported probability, 0.0.
		assertThat(testCurrent.getTotalProbability(), is(0.0));
	}

	@Test(expected = IllegalArgumentException.class)
	public void addChildEdge_ChanceNode_Edge() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		MockTypes.allow(context, mockEdge, "BasicEdge");
		TreeNode mockNode = context.mock(TreeNode.class, "mockNode");
		ChanceNode testChanceNode = testInstance.getTreeSturcture().createChanceNode();
		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(mockNode));
				allowing(mockEdge).getSourceNode();
				will(returnValue(testChanceNode));

			}
		});
		testInstance.getTreeSturcture().setCurrentNode(testChanceNode);
		// An edge labelled BasicEdge cannot become a child of a chance node; the node can take
		// child edges, so the refusal is an IllegalArgumentException about the edge.
		testInstance.getTreeSturcture().addChildEdge(mockEdge);
	}

	@Test(expected = UnsupportedOperationException.class)
	public void addChildEdge_TerminalNode() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		TreeNode mockNode = context.mock(TreeNode.class, "mockNode");
		TerminalNode testTerminalNode = testInstance.getTreeSturcture().createTerminalNode();
		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(mockNode));
				allowing(mockEdge).getSourceNode();
				will(returnValue(testTerminalNode));

			}
		});
		testInstance.getTreeSturcture().setCurrentNode(testTerminalNode);

		// Terminal nodes take no child edges of any kind, hence UnsupportedOperationException
		// instead of IllegalArgumentException.
		testInstance.getTreeSturcture().addChildEdge(mockEdge);
	}

	@Test(expected = UnsupportedOperationException.class)
	public void addChildEdge_NullCurrent() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		TreeNode mockNode = context.mock(TreeNode.class, "mockNode");
		testInstance.getTreeSturcture().setCurrentNode(null);
		// With no current node there is nothing to add to, which raises the same
		// UnsupportedOperationException as the terminal case.
		testInstance.getTreeSturcture().addChildEdge(mockEdge);
	}

	// 18. addChildEdge with probability
	@Test
	public void addChildEdge_WithProbability_ChanceNode_ChanceEdge() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		final double testProbability = 0.5;
		String name = "testName";
		final ChanceEdgeInterface mockEdge = context.mock(ChanceEdgeInterface.class, "mockEdge");
		MockTypes.allow(context, mockEdge, "ChanceEdge");
		TreeNode mockNode = context.mock(TreeNode.class, "mockNode");
		ChanceNode testChanceNode = testInstance.getTreeSturcture().createChanceNode();
		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(mockNode));
				allowing(mockEdge).getSourceNode();
				will(returnValue(testChanceNode));
				// The probability argument is forwarded once through setProbability(0.5);
				// getProbability then reports 0.5, and the node's total is expected to equal it.
				one(mockEdge).setProbability(0.5);
				allowing(mockEdge).getProbability();
				will(returnValue(0.5));

			}
		});
		testInstance.getTreeSturcture().setCurrentNode(testChanceNode);

		testInstance.getTreeSturcture().addChildEdge(mockEdge, 0.5);

		ChanceNode testCurrent = (ChanceNode) testInstance.getTreeSturcture().getCurrentNode();
		Iterator<Edge> getChildrenIterator = testCurrent.getChildEdgeList();
		LinkedList<Edge> getChildrenLinkedList = new LinkedList<Edge>();
		while (getChildrenIterator.hasNext()) {
			getChildrenLinkedList.add(getChildrenIterator.next());
		}
		assertThat(getChildrenLinkedList.contains(mockEdge), is(true));
		assertThat(testCurrent.getTotalProbability(), is(0.5));
	}

	@Test(expected = IllegalArgumentException.class)
	public void addChildEdge_withProbability_ChanceNode_Edge() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		double testProbability = 0.6;
		String name = "testName";
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		MockTypes.allow(context, mockEdge, "BasicEdge");
		ChanceNode testChanceNode = testInstance.getTreeSturcture().createChanceNode();

		testInstance.getTreeSturcture().setCurrentNode(testChanceNode);

		// No endpoint answers are set on mockEdge, only its BasicEdge label; the chance node
		// refuses it with IllegalArgumentException even when a probability is given.
		testInstance.getTreeSturcture().addChildEdge(mockEdge, 0.6);

	}

	@Test(expected = UnsupportedOperationException.class)
	public void addChildEdge_WithProbability_NULL() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		double testProbability = 1.6;
		String name = "testName";
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		testInstance.getTreeSturcture().setCurrentNode(null);

		// 1.6 lies above 1, but the expected failure comes from having no current node, so this
		// case says nothing about how an out-of-range probability is treated.
		testInstance.getTreeSturcture().addChildEdge(mockEdge, 1.6);
	}

	@Test(expected = UnsupportedOperationException.class)
	public void addChildEdge_WithProbability_DecisionNode() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		double testProbability = 1.6;
		String name = "testName";
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		DecisionNode testDecisionNode = testInstance.getTreeSturcture().createDecisionNode();
		testInstance.getTreeSturcture().setCurrentNode(testDecisionNode);

		// The probability form is an unsupported operation on a decision node, so
		// UnsupportedOperationException is expected whatever the value.
		testInstance.getTreeSturcture().addChildEdge(mockEdge, 1.6);
	}

	@Test(expected = UnsupportedOperationException.class)
	public void addChildEdge_WithProbability_TerminalNode() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		double testProbability = 1.6;
		String name = "testName";
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		TerminalNode testTerminalNode = testInstance.getTreeSturcture().createTerminalNode();
		testInstance.getTreeSturcture().setCurrentNode(testTerminalNode);

		// Terminal nodes refuse the probability form just as they refuse plain child edges.
		testInstance.getTreeSturcture().addChildEdge(mockEdge, 1.6);
	}

	// 19. getChildEdgeList
	@Test
	public void getChildEdgeList_ChanceNode() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();

		ChanceNode testChanceNode = testInstance.getTreeSturcture().createChanceNode();
		String name = "testName";
		final ChanceEdgeInterface mockEdge = context.mock(ChanceEdgeInterface.class, "mockEdge");
		MockTypes.allow(context, mockEdge, "ChanceEdge");
		TreeNode mockNode = context.mock(TreeNode.class, "mockNode");

		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(mockNode));
				allowing(mockEdge).getSourceNode();
				will(returnValue(testChanceNode));
				one(mockEdge).setProbability(0.0);
				allowing(mockEdge).getProbability();
				will(returnValue(0.0));
			}
		});
		testInstance.getTreeSturcture().setCurrentNode(testChanceNode);
		testInstance.getTreeSturcture().addChildEdge(mockEdge);
		// The structure-level getChildEdgeList lists the current node's children, here the chance
		// node's single edge.
		Iterator<Edge> getChildrenIterator = testInstance.getTreeSturcture().getChildEdgeList();
		LinkedList<Edge> getChildrenLinkedList = new LinkedList<Edge>();
		while (getChildrenIterator.hasNext()) {
			getChildrenLinkedList.add(getChildrenIterator.next());
		}
		assertThat(getChildrenLinkedList.contains(mockEdge), is(true));
	}

	@Test
	public void getChildEdgeList_DecisionNode() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		DecisionNode testDecisionNode = testInstance.getTreeSturcture().createDecisionNode();
		String name = "testName";
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		TreeNode mockNode = context.mock(TreeNode.class, "mockNode");

		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(mockNode));
				allowing(mockEdge).getSourceNode();
				will(returnValue(testDecisionNode));
			}
		});
		testInstance.getTreeSturcture().setCurrentNode(testDecisionNode);
		testInstance.getTreeSturcture().addChildEdge(mockEdge);
		// For a decision node the structure-level listing likewise shows the edge just added to
		// the current node.
		Iterator<Edge> getChildrenIterator = testInstance.getTreeSturcture().getChildEdgeList();
		LinkedList<Edge> getChildrenLinkedList = new LinkedList<Edge>();
		while (getChildrenIterator.hasNext()) {
			getChildrenLinkedList.add(getChildrenIterator.next());
		}
		assertThat(getChildrenLinkedList.contains(mockEdge), is(true));
	}

	@Test(expected = UnsupportedOperationException.class)
	public void getChildEdgeList_TerminalNode() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		TerminalNode testTerminalNode = testInstance.getTreeSturcture().createTerminalNode();
		String name = "testName";
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		TreeNode mockNode = context.mock(TreeNode.class, "mockNode");

		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(mockNode));
				allowing(mockEdge).getSourceNode();
				will(returnValue(testTerminalNode));
			}
		});
		testInstance.getTreeSturcture().setCurrentNode(testTerminalNode);
		// Per addChildEdge_TerminalNode, adding to a terminal current node already throws
		// UnsupportedOperationException, so that is the exception received before getChildEdgeList
		// runs.
		testInstance.getTreeSturcture().addChildEdge(mockEdge);
		testInstance.getTreeSturcture().getChildEdgeList();
	}

	@Test(expected = UnsupportedOperationException.class)
	public void getChildEdgeList_NullCurrent() {
		Main testInstance = constructTestInstance();
		String name = "testName";
		testInstance.getTreeSturcture().setCurrentNode(null);
		// With no current node, getChildEdgeList has no list to return and throws
		// UnsupportedOperationException.
		testInstance.getTreeSturcture().getChildEdgeList();
	}

	// 20. removeChildEdge
	@Test
	public void removeChildEdge_ChanceNode() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();

		ChanceNode testChanceNode = testInstance.getTreeSturcture().createChanceNode();
		final ChanceEdgeInterface mockEdge = context.mock(ChanceEdgeInterface.class, "mockEdge");
		MockTypes.allow(context, mockEdge, "ChanceEdge");
		TreeNode mockNode = context.mock(TreeNode.class, "mockNode");

		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(mockNode));
				allowing(mockEdge).getSourceNode();
				will(returnValue(testChanceNode));
				one(mockEdge).setProbability(0.0);
				allowing(mockEdge).getProbability();
				will(returnValue(0.0));

			}
		});
		testInstance.getTreeSturcture().setCurrentNode(testChanceNode);

		testInstance.getTreeSturcture().addChildEdge(mockEdge);

		// removeChildEdge acts on the current node's list; afterwards the edge no longer appears
		// in the listing.
		testInstance.getTreeSturcture().removeChildEdge(mockEdge);

		Iterator<Edge> getChildrenIterator = testInstance.getTreeSturcture().getChildEdgeList();
		LinkedList<Edge> getChildrenLinkedList = new LinkedList<Edge>();
		while (getChildrenIterator.hasNext()) {
			getChildrenLinkedList.add(getChildrenIterator.next());
		}
		assertThat(getChildrenLinkedList.contains(mockEdge), is(false));

	}

	@Test
	public void removeChildEdge_DecisionNode() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		DecisionNode testDecisionNode = testInstance.getTreeSturcture().createDecisionNode();
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		TreeNode mockNode = context.mock(TreeNode.class, "mockNode");

		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(mockNode));
				allowing(mockEdge).getSourceNode();
				will(returnValue(testDecisionNode));
			}
		});
		testInstance.getTreeSturcture().setCurrentNode(testDecisionNode);

		testInstance.getTreeSturcture().addChildEdge(mockEdge);
		// The same add-then-remove sequence on a decision node leaves the edge absent from its
		// children.
		testInstance.getTreeSturcture().removeChildEdge(mockEdge);

		Iterator<Edge> getChildrenIterator = testInstance.getTreeSturcture().getChildEdgeList();
		LinkedList<Edge> getChildrenLinkedList = new LinkedList<Edge>();
		while (getChildrenIterator.hasNext()) {
			getChildrenLinkedList.add(getChildrenIterator.next());
		}
		assertThat(getChildrenLinkedList.contains(mockEdge), is(false));

	}

	@Test(expected = UnsupportedOperationException.class)
	public void removeChildEdge_TerminalNode() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		TerminalNode testTerminalNode = testInstance.getTreeSturcture().createTerminalNode();
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		TreeNode mockNode = context.mock(TreeNode.class, "mockNode");

		testInstance.getTreeSturcture().setCurrentNode(testTerminalNode);

		// A terminal current node has no child list to remove from, so removal is unsupported.
		testInstance.getTreeSturcture().removeChildEdge(mockEdge);

	}

	@Test(expected = UnsupportedOperationException.class)
	public void removeChildEdge_NullCurrent() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();

		final Edge mockEdge = context.mock(Edge.class, "mockEdge");

		testInstance.getTreeSturcture().setCurrentNode(null);

		// With no current node, removal is unsupported as well.
		testInstance.getTreeSturcture().removeChildEdge(mockEdge);

	}

	// 21. setSourceEdge

	@Test
	public void setSourceEdge_DecisionNodeCurrent() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		TreeNode mockNode = context.mock(TreeNode.class, "mockNode");
		final DecisionNode testDecisionNode = testInstance.getTreeSturcture().createDecisionNode();
		// The edge's destination answers with the current node, matching the direction in which a
		// source edge points into its node.
		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(testDecisionNode));
				allowing(mockEdge).getSourceNode();
				will(returnValue(mockNode));

			}
		});

		testInstance.getTreeSturcture().setCurrentNode(testDecisionNode);

		// setSourceEdge sets the incoming edge of the current node, and getSourceEdge reads it
		// back.
		testInstance.getTreeSturcture().setSourceEdge(mockEdge);
		assertThat(testInstance.getTreeSturcture().getSourceEdge(), is(mockEdge));
	}

	@Test
	public void setSourceEdge_ChanceNodeCurrent() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		TreeNode mockNode = context.mock(TreeNode.class, "mockNode");
		final ChanceNode testChanceNode = testInstance.getTreeSturcture().createChanceNode();

		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(testChanceNode));
				allowing(mockEdge).getSourceNode();
				will(returnValue(mockNode));

			}
		});

		testInstance.getTreeSturcture().setCurrentNode(testChanceNode);

		// A chance node accepts a source edge the same way a decision node does.
		testInstance.getTreeSturcture().setSourceEdge(mockEdge);
		assertThat(testInstance.getTreeSturcture().getSourceEdge(), is(mockEdge));

	}

	@Test
	public void setSourceEdge_TerminalNodeCurrent() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		TreeNode mockNode = context.mock(TreeNode.class, "mockNode");
		final TerminalNode testTerminalNode = testInstance.getTreeSturcture().createTerminalNode();

		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(testTerminalNode));
				allowing(mockEdge).getSourceNode();
				will(returnValue(mockNode));

			}
		});
		testInstance.getTreeSturcture().setCurrentNode(testTerminalNode);

		// Unlike child edges, a source edge is accepted by a terminal current node.
		testInstance.getTreeSturcture().setSourceEdge(mockEdge);
		assertThat(testInstance.getTreeSturcture().getSourceEdge(), is(mockEdge));

	}

	@Test(expected = UnsupportedOperationException.class)
	public void setSourceEdge_RootNodeCurrent() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		final TreeNode mockSource = context.mock(TreeNode.class, "mock Source");
		MockTypes.allow(context, mockSource, "DecisionNode");
		final Edge mockEdge = context.mock(Edge.class, "mockEdge");
		TreeNode mockNode = context.mock(TreeNode.class, "mockNode");

		context.checking(new Expectations() {
			{
				allowing(mockEdge).getDestinationNode();
				will(returnValue(mockSource));
				allowing(mockEdge).getSourceNode();
				will(returnValue(mockNode));
				one(mockSource).getSourceEdge();
				will(returnValue(null));
			}
		});
		testInstance.getTreeSturcture().createBasicDecisionTree(mockSource);
		// createBasicDecisionTree made mockSource both root and current node, so setSourceEdge
		// targets the root and must be refused: a root keeps no incoming edge.
		testInstance.getTreeSturcture().setSourceEdge(mockEdge);
	}

	@Test(expected = UnsupportedOperationException.class)
	public void setSourceEdge_NullCurrent() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();

		final Edge mockEdge = context.mock(Edge.class, "mockEdge");

		testInstance.getTreeSturcture().setCurrentNode(null);

		// With no current node there is no node to receive the edge, so
		// UnsupportedOperationException is expected.
		testInstance.getTreeSturcture().setSourceEdge(mockEdge);
	}

	@Test(expected = IllegalArgumentException.class)
	public void setSourceEdge_Null() {
		Main testInstance = constructTestInstance();

		DecisionNode curNode = testInstance.getTreeSturcture().createDecisionNode();

		testInstance.getTreeSturcture().setCurrentNode(curNode);

		// The current node is valid but the edge argument is null, so the refusal is an
		// IllegalArgumentException about the argument.
		testInstance.getTreeSturcture().setSourceEdge((Edge) null);
	}

	// 22. setSourceNode
	@Test
	public void setSourceNode_Test() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		final TreeNode mockNewSource = context.mock(TreeNode.class, "mock new node");
		final TreeNode mockSource = context.mock(TreeNode.class, "mock source");
		MockTypes.allow(context, mockSource, "DecisionNode", mockNewSource, "DecisionNode");
		final TreeNode mockDestination = context.mock(TreeNode.class, "mock destination");
		BasicEdge curEdge = testInstance.getTreeSturcture().createBasicEdge(mockSource, mockDestination, name);
		testInstance.getTreeSturcture().setCurrentEdge(curEdge);
		// setSourceNode edits the current edge, so setCurrentEdge must come first; the replacement
		// source is decision-labelled like the original.
		testInstance.getTreeSturcture().setSourceNode(mockNewSource);
		assertThat(testInstance.getTreeSturcture().getCurrentEdge().getSourceNode(), is(mockNewSource));
	}

	@Test
	public void setSourceNode_ChanceEdge_ChanceNode() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		final ChanceNodeInterface mockNewSource = context.mock(ChanceNodeInterface.class, "new chance node");
		final ChanceNodeInterface mockSource = context.mock(ChanceNodeInterface.class, "mock source");
		MockTypes.allow(context, mockSource, "ChanceNode", mockNewSource, "ChanceNode");
		final TreeNode mockDestination = context.mock(TreeNode.class, "mock destination");
		ChanceEdge curEdge = testInstance.getTreeSturcture().createChanceEdge(mockSource, mockDestination, name);
		testInstance.getTreeSturcture().setCurrentEdge(curEdge);
		// A chance edge accepts another chance-labelled node as its new source.
		testInstance.getTreeSturcture().setSourceNode(mockNewSource);
		assertThat(testInstance.getTreeSturcture().getCurrentEdge().getSourceNode(), is(mockNewSource));
	}

	@Test(expected = IllegalArgumentException.class)
	public void setSourceNode_ChanceEdge_NonChanceNode() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		final TreeNode mockNewSource = context.mock(TreeNode.class, "new chance node");
		final ChanceNodeInterface mockSource = context.mock(ChanceNodeInterface.class, "mock source");
		MockTypes.allow(context, mockSource, "ChanceNode", mockNewSource, "DecisionNode");
		final TreeNode mockDestination = context.mock(TreeNode.class, "mock destination");
		ChanceEdge curEdge = testInstance.getTreeSturcture().createChanceEdge(mockSource, mockDestination, name);

		testInstance.getTreeSturcture().setCurrentEdge(curEdge);
		// A chance edge keeps a chance-labelled source; the decision-labelled replacement throws,
		// so the assertion after it is never reached.
		testInstance.getTreeSturcture().setSourceNode(mockNewSource);
		assertThat(testInstance.getTreeSturcture().getCurrentEdge().getSourceNode(), is(mockNewSource));
	}

	@Test(expected = IllegalArgumentException.class)
	public void setSourceNode_BasicEdge_ChanceNode() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		final ChanceNodeInterface mockNewSource = context.mock(ChanceNodeInterface.class, "new chance node");
		final TreeNode mockSource = context.mock(TreeNode.class, "mock source");
		MockTypes.allow(context, mockSource, "DecisionNode", mockNewSource, "ChanceNode");
		final TreeNode mockDestination = context.mock(TreeNode.class, "mock destination");
		BasicEdge curEdge = testInstance.getTreeSturcture().createBasicEdge(mockSource, mockDestination, name);
		testInstance.getTreeSturcture().setCurrentEdge(curEdge);
		// A basic edge refuses a chance-labelled source, the same rule as
		// createBasicEdge_ChanceSource.
		testInstance.getTreeSturcture().setSourceNode(mockNewSource);
	}

	@Test(expected = IllegalArgumentException.class)
	public void setSourceNode_TerminalNode() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		final TerminalNode mockTerminalNode = testInstance.getTreeSturcture().createTerminalNode();
		final TreeNode mockSource = context.mock(TreeNode.class, "mock source");
		MockTypes.allow(context, mockSource, "DecisionNode");
		final TreeNode mockDestination = context.mock(TreeNode.class, "mock destination");
		BasicEdge curEdge = testInstance.getTreeSturcture().createBasicEdge(mockSource, mockDestination, name);
		testInstance.getTreeSturcture().setCurrentEdge(curEdge);
		// A real TerminalNode cannot become the source of the current edge, since terminal nodes
		// start no edges.
		testInstance.getTreeSturcture().setSourceNode(mockTerminalNode);
	}

	@Test
	public void setDestinationNode_Test() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		final TreeNode mockNewDestination = context.mock(TreeNode.class, "mock new node");
		final TreeNode mockSource = context.mock(TreeNode.class, "mock source");
		MockTypes.allow(context, mockSource, "DecisionNode");
		final TreeNode mockDestination = context.mock(TreeNode.class, "mock destination");
		BasicEdge curEdge = testInstance.getTreeSturcture().createBasicEdge(mockSource, mockDestination, name);

		testInstance.getTreeSturcture().setCurrentEdge(curEdge);
		// An unlabelled node is accepted as the new destination of a basic edge.
		testInstance.getTreeSturcture().setDestinationNode(mockNewDestination);
		assertThat(testInstance.getTreeSturcture().getCurrentEdge().getDestinationNode(), is(mockNewDestination));

	}

	@Test(expected = IllegalArgumentException.class)
	public void setDestinationNode_RootNode() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		final TreeNode mockRootNode = context.mock(TreeNode.class, "mock Root Node");
		final TreeNode mockSource = context.mock(TreeNode.class, "mock source");
		MockTypes.allow(context, mockRootNode, "DecisionNode", mockSource, "DecisionNode");
		final TreeNode mockDestination = context.mock(TreeNode.class, "mock destination");
		// curEdge may be created before the tree exists; what matters is that mockRootNode is the
		// root by the time setDestinationNode runs.
		BasicEdge curEdge = testInstance.getTreeSturcture().createBasicEdge(mockSource, mockDestination, name);
		context.checking(new Expectations() {
			{
				one(mockRootNode).getSourceEdge();
				will(returnValue(null));
			}
		});
		testInstance.getTreeSturcture().createBasicDecisionTree(mockRootNode);

		testInstance.getTreeSturcture().setCurrentEdge(curEdge);

		// mockRootNode is now the tree root, so it cannot become the destination of the current
		// edge.
		testInstance.getTreeSturcture().setDestinationNode(mockRootNode);
	}

	@Test(expected = IllegalArgumentException.class)
	public void setDestinationNode_NullSource() {
		context = new JUnit4Mockery();
		Main testInstance = constructTestInstance();
		String name = "testName";
		final TreeNode mockSource = context.mock(TreeNode.class, "mock source");
		MockTypes.allow(context, mockSource, "DecisionNode");
		final TreeNode mockDestination = context.mock(TreeNode.class, "mock destination");
		BasicEdge curEdge = testInstance.getTreeSturcture().createBasicEdge(mockSource, mockDestination, name);

		testInstance.getTreeSturcture().setCurrentEdge(curEdge);
		// A null destination is refused on an existing edge, as it is when the edge is created.
		testInstance.getTreeSturcture().setDestinationNode(null);
	}

}
