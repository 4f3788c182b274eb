package SimulationModel;

import ca.privivo.cs.SimulationModel.ModelingAgentObjectInterface;
import ca.privivo.cs.SimulationModel.SimulationControllerInterface;

import org.junit.Ignore;

/**
 * Contract test for the SimulationControllerInterface.
 */
@Ignore
public class SimulationControllerInterfaceContractTest {

	/**
	 * Assigned by a subclass's constructTestInstance; the checks here read this field, so it must
	 * be set before they run.
	 */
	public SimulationControllerInterface contractInstance;
	
	public ModelingAgentObjectInterface createModelingAgentObject_Postconditions_Expectation;
	
	public void invariants(){
	}
	
	/**
	 * @postcondition If the initialization has been successful, the method will return true. 
	 */
	public void init_postconditions(){
	}
	
	/**
	 * @postcondition The simulation controller begins the simulation run.
	 */
	public void startSimulation_postconditions(){
	}
	
	

}
