package ca.privivo.cs.decisiontree;

/**
 *(Invariant) The root node must not be null
 *@invar (<br />
 * 	getRootNode() <> null<br />
 *)<br />
*/

public interface DecisionTree
{
	/**
	 * @Basic(<br />
	 * 	The name of this tree<br />
	 * )<br />
	 * @return The name of this DecisionTree
	 */
	String getTreeName();
	
	/**
	 * @Basic(<br />
	 * 	Sets the treeName<br />
	 * )<br />
	 * @Postcondition<br />
	 * 	getTreeName(), String.valueOf( newTreeName ), existing<br />
	 */
	void setTreeName( String newTreeName );

	/**
	 * @Basic(<br />
	 *  The internal identification number for this tree<br />
	 * )<br />
	 * @Representation_Object<br />
	 * @Immutable<br />
	 * @return Returns the identification number for this tree<br />
	 */
	int getTreeID();

	/**
	 * @Basic(<br />
	 *  Describes the validity of the tree <br />
	 * )<br />
	 * @Representation_Object<br />
	 * @Mutable<br />
	 * @return  Returns True if the tree is valid<br />
	 * 			Returns False if the tree is not valid<br />
	 */
	boolean isValidTree();
	
	/**
	 * No pre- or postcondition is stated for this method. DecisionTreeContractTest checks only the
	 * root-node invariant and the tree name, so no contract check covers what this returns.
	 */
	boolean rollBack();

	/**
	 * @Basic<br />
	 * 	The root node for this DecisionTree<br />
	 * @return The root node of the tree<br />
	 */
	TreeNode getRootNode();
	
}
