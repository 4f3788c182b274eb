/*
 * Holds checks for an IntermediateTreeNode, extending the TreeNode checks. It declares its own
 * contractInstance, which hides the inherited TreeNode field. Both fields must point to the same
 * node, because inherited checks read the superclass field and the checks here read this one.
 */
package ca.privivo.cs.decisiontree;

import java.util.Iterator;
import java.util.LinkedList;

import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Ignore;

/**
 * @SubcontractTest<br />
 * 	<code>ca.privivo.cs.decisiontree.TreeNode</code> is substituatable by <code>ca.privivo.cs.decisiontree.IntermediateTreeNode</code><br />
 *
 */
@Ignore
public class IntermediateTreeNodeContractTest extends TreeNodeContractTest
{
	/**
	 * Hides TreeNodeContractTest.contractInstance; assigning only this field leaves inherited
	 * checks reading a stale or null node.
	 */
	public IntermediateTreeNode contractInstance;
	
	public IntermediateTreeNode getContractInstance()
	{
		return this.contractInstance;
	}
	
	public void setContractInstance( IntermediateTreeNode newContractInstance )
	{
		this.contractInstance = newContractInstance;
		// Keeps the superclass field in step, so inherited checks such as setTime_Postconditions
		// see the same node.
		super.setContractInstance( newContractInstance );
	}
	
	public void invariants()
	{
		// Copies the node into the superclass field first, in case a test assigned this field
		// directly instead of calling setContractInstance.
		super.contractInstance = this.contractInstance;
		super.invariants();
	}
	
	public Edge addChild_Postconditions_Expectation;
	
	public void addChildren_Postconditions()
	{
		// The child edges arrive only as an Iterator, which has no contains, so they are copied
		// into a list first.
		LinkedList<Edge> addChildrenLinkedList = new LinkedList<Edge>();
		Iterator<Edge> addChildrenIterator = this.contractInstance.getChildEdgeList();
		while( addChildrenIterator.hasNext() )
		{
			addChildrenLinkedList.add( addChildrenIterator.next() );
		}
		
		Assert.assertThat( addChildrenLinkedList.contains( this.addChild_Postconditions_Expectation ), Matchers.is( true ) );
	}
	
	public void getChildEdgeList_Postconditions()
	{
		
	}
	
	public Edge removeChild_Postconditions_Expectation;
	
	public void removeChildEdge_Postconditions()
	{
		LinkedList<Edge> removeChildrenLinkedList = new LinkedList<Edge>();
		Iterator<Edge> removeChildrenIterator = this.contractInstance.getChildEdgeList();
		while( removeChildrenIterator.hasNext() )
		{
			removeChildrenLinkedList.add( removeChildrenIterator.next() );
		}
		
		// contains is true if any copy is still present, so an edge added twice and removed once
		// fails this check.
		Assert.assertThat( removeChildrenLinkedList.contains( this.removeChild_Postconditions_Expectation ), Matchers.is( false ) );
	}
	

	/**
	 * Hides the superclass field of the same name. Tests must set this one, because the override
	 * below reads it and not the inherited one.
	 */
	public Edge setSourceEdge_Postconditions_Expectation;
	
	/* (non-Javadoc)
	 * @see ca.privivo.cs.decisiontree.TreeNodeContractTest#setSourceEdge_Postconditions()
	 */
	@Override
	public void setSourceEdge_Postconditions()
	{
		Assert.assertThat( this.contractInstance.getSourceEdge(), Matchers.is( this.setSourceEdge_Postconditions_Expectation ) );
	}
	
	public String setVariableName_Postconditions_Expectation;
	
	/* (non-Javadoc)
	 * @see ca.privivo.cs.decisiontree.TreeNodeContractTest#setVariableName_Postconditions()
	 */
	@Override
	public void setVariableName_Postconditions()
	{
		Assert.assertThat( this.contractInstance.getVariableName(), Matchers.is( this.setVariableName_Postconditions_Expectation ) );
	}

	

	
}
