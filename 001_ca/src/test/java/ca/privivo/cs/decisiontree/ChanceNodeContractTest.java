/*
 * Adapts the intermediate-node contract checks to ChanceNode. The node is kept in its own typed
 * field and copied into the parent's field before the inherited invariants run, so the inherited
 * checks see the same node. JUnit ignores the class itself, so it runs only through subclasses.
 */
package ca.privivo.cs.decisiontree;

import java.util.Iterator;
import java.util.LinkedList;

import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Ignore;

@Ignore
public class ChanceNodeContractTest extends IntermediateTreeNodeContractTest {
	
	public ChanceNode contractInstance;
	
	/**
	 * Post-condition test for {@link ca.privivo.cs.decisiontree.ChanceNode#addChildEdge(Edge)}
	 */
	public Edge addChild_Postconditions_Expectation;

	@Override
	public IntermediateTreeNode getContractInstance() {
		return this.contractInstance;
	}

	public void setContractInstance(ChanceNode newContractInstance) {
		this.contractInstance = newContractInstance;
		super.setContractInstance(newContractInstance);
	}
	
	@Override
	public void invariants() {
		super.contractInstance = this.contractInstance;
		super.invariants();
	}
	
	@Override
	public void addChildren_Postconditions() {
		
		LinkedList<Edge> addChildrenLinkedList = new LinkedList<Edge>();

		// The iterator is copied into a list so that contains can search it. The added edge must
		// be present, and the summed probabilities must not exceed 1.
		Iterator<Edge> addChildrenIterator = this.contractInstance.getChildEdgeList();

		while(addChildrenIterator.hasNext())
		{
			addChildrenLinkedList.add(addChildrenIterator.next());
		}

		Assert.assertThat(addChildrenLinkedList.contains(addChild_Postconditions_Expectation), Matchers.is(true));
		
		Assert.assertTrue(this.contractInstance.getTotalProbability() <= 1);
	} 

}
