package SimulationModel;

import ca.privivo.cs.SimulationModel.ModelingAgentActionStackInterface;
import ca.privivo.cs.SimulationModel.ModelingAgentObjectInterface;

import java.util.Iterator;
import java.util.LinkedList;

import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Ignore;

/**
 * Contract test for the ModelingAgentActionStackInterface.
 */
@Ignore
public class ModelingAgentActionStackInterfaceContractTest {
	
	/**
	 * Assigned by a subclass's constructTestInstance; every check below reads the stack through
	 * getList.
	 */
	public ModelingAgentActionStackInterface contractInstance; 
	
	/**
	 * Each expectation field must be set by the subclass test before it calls the matching check.
	 */
	public ModelingAgentObjectInterface push_Postconditions_Expectation; 
	public ModelingAgentObjectInterface pop_Postconditions_Expectation; 
	public double getFinalTime_Postconditions_Expectation; 
	
	
	public void invariants(){
	}
	
	/**
	 * @postcondition A new modeling agent object has been pushed onto the stack 
	 */
	public void push_postconditions(){
		// Copies the iterator into a list so the newest item can be read from the end; getList
		// yields the oldest first and the newest last. On an empty stack get(-1) throws
		// IndexOutOfBoundsException, so call this only after a push.
		LinkedList<ModelingAgentObjectInterface> actionStack = new LinkedList<ModelingAgentObjectInterface>(); 
		Iterator<ModelingAgentObjectInterface> actionStackIterator = contractInstance.getList();
		while(actionStackIterator.hasNext()){
			actionStack.add(actionStackIterator.next());
		}
		Assert.assertThat(
				actionStack.get(actionStack.size()-1), 
				Matchers.is(push_Postconditions_Expectation)
				);
	}
	
	/**
	 * @precondition A pop operation has been performed on the stack 
	 */
	public void pop_postCondition(){
		LinkedList<ModelingAgentObjectInterface> actionStack = new LinkedList<ModelingAgentObjectInterface>(); 
		Iterator<ModelingAgentObjectInterface> actionStackIterator = contractInstance.getList();
		while(actionStackIterator.hasNext()){
			actionStack.add(actionStackIterator.next());
		}
		// Passes on an empty stack too: if pop returned null, an empty list does not contain it.
		Assert.assertThat(
				actionStack.contains(pop_Postconditions_Expectation), 
				Matchers.is(false)
				);
	}
	
	/**
	 * @precondition The action stack is not empty 
	 */
	public void getList_postCondition(){
		// Do nothing!
	}
	
	/**
	 * @postcondition If the stack is not empty, the final time is the time of the last object; otherwise it is negative infinity.
	 */
	public void getFinalTime_postCondition(){
		LinkedList<ModelingAgentObjectInterface> actionStack = new LinkedList<ModelingAgentObjectInterface>(); 
		Iterator<ModelingAgentObjectInterface> actionStackIterator = contractInstance.getList();
		// An empty iterator means the expected final time must be negative infinity.
		if(actionStackIterator.hasNext()){
			while(actionStackIterator.hasNext()){
				actionStack.add(actionStackIterator.next());
			}
			ModelingAgentObjectInterface lastObject = actionStack.getLast();
			Assert.assertThat(
					getFinalTime_Postconditions_Expectation, 
					Matchers.is(lastObject.getTime())
					);
			return;
		}
		Assert.assertThat(
				getFinalTime_Postconditions_Expectation, 
				Matchers.is(Double.NEGATIVE_INFINITY)
				);
	}

}
