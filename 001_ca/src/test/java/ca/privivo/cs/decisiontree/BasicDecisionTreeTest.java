package ca.privivo.cs.decisiontree;

import org.hamcrest.Matchers;
import org.jmock.Mockery;
import org.jmock.integration.junit4.JUnit4Mockery;
import org.junit.Assert;
import org.junit.Test;

/**
 * Implements JUnit Tests for BasicDecisionTree, using the Jmock library.
 * 
 * Notes:
 *  - We always want to keep at least one test to assert false expectations when JVM assertions are enabled. 
 *  
 *  - set up/tear down of tests are provided by the DecisionTreeContractTest.
 * 
 */
public class BasicDecisionTreeTest extends DecisionTreeContractTest {
	private Mockery context;
	
	 /**
	  * @param treeID - Values greater than 0 (assuming that indexing starts at 1)
	  * @return BasicDecisionTree
	  */
	 
	public BasicDecisionTree constructTestInstance(TreeNode testNode, int treeID){
		
		// The constructor only stores the root, so the jMock mock needs no expectations. Any call
		// on it would fail the test.
		BasicDecisionTree testInstance = new BasicDecisionTree(testNode, treeID);
		
		// Must be assigned before invariants(), which checks contractInstance.
		this.contractInstance = testInstance;
		
		//setTreeName_Postconditions_Expectation is set in the method
		// that calls constructTestInstance
		
		invariants();
		
		return testInstance;

	}
	
	@Test
	public void getRootNodeTest(){
		//Setup
		context = new JUnit4Mockery();
		TreeNode mockTreeNode = context.mock(TreeNode.class);
		
		// The id 999 is arbitrary and only needs to be an int.
		DecisionTree testInstance = constructTestInstance(mockTreeNode, 999);
		
		// Invocations
		Assert.assertThat(testInstance.getRootNode(), Matchers.is(mockTreeNode));
		
		// Asserts
		invariants();
		
		getRootNode_Postconditions();
		
	}
	
	@Test
	public void setTreeNameTest(){
		
		//Setup
		context = new JUnit4Mockery();
		TreeNode mockTreeNode = context.mock(TreeNode.class);
		
		DecisionTree testInstance = constructTestInstance(mockTreeNode, 999);
		
		String testTreeName = "testName";
		
		// Set before the call so setTreeNameNode_Postconditions has a value to compare against.
		setTreeName_Postconditions_Expectation = testTreeName;
		
		//Invocations
		testInstance.setTreeName(testTreeName);
		
		//Asserts
		setTreeNameNode_Postconditions();
		
		invariants();
	
	}

}
