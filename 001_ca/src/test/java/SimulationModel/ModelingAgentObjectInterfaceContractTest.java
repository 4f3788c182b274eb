package SimulationModel;

import ca.privivo.cs.SimulationModel.ModelingAgentObjectInterface;

import org.junit.Ignore;

/**
 * Contract test for the ModelingAgentObjectInterface.
 * @testbasis Methods, preconditions, postconditions in ModelingAgentObjectInterface
 */
@Ignore
public class ModelingAgentObjectInterfaceContractTest {

	/**
	 * Assigned by a subclass's constructTestInstance before any check runs.
	 */
	public ModelingAgentObjectInterface contractInstance; 
	
	public void invariants(){
	}
	
	/**
	 * @postcondition The method returns a double value representing the value of the associated model event.
	 */
	public void getValue_Postconditions(){
	}
	
	/** 
	 * @postcondition The method returns a double value representing the simulation time of the associated model event.
	 */
	public void getTime_Postconditions(){
	}
	
	/**
	 * @postcondition The method returns a string value representing the name of the variable that was changed by the associated model event.
	 */
	public void getVariableName_Postconditions(){
	}

}
