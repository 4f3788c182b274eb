package ca.privivo.cs.decisiontree;

/**
 * Common node contract. A node has one source edge at most, and a valid one ends at this node and
 * starts at a different node.
 */
public interface TreeNode
{
	/**
	 * @see ca.privivo.cs.decisiontree.TerminalNode#getNodeType();
	 */
	String getNodeType();
	
	/**
	 * May be NaN when unset, as in TerminalNode. NaN == NaN is false, so check it with
	 * Double.isNaN.
	 */
	double getRollBackValue();
	
	/**
	 * No range is enforced here. TerminalNode stores any double, including NaN and negative
	 * values.
	 */
	void setRollBackValue( double newValue);
	

	/**
	 * @Basic(<br />
	 *  The internal identification number for this object<br />
	 * )<br />
	 * @Representation_Object<br />
	 * @Immutable<br />
	 * @return Returns the identification number for this object<br />
	 */
	int getTreeNodeID();
	
	
	/**
	 * @Basic( <br />
	 * 	Returns true if this node is selected <br />
	 * )<br />
	 * @return True if this node is selected as a prediction<br />
	 * 		   False if this node is not selected as a prediction<br />
	 */
	boolean isSelected();
		
	/**
	 * @Basic( <br />
	 * 	Sets whether this node is selected as the prediction or not <br />
	 * )<br />
	 * @param newSelected<br />
	 * 	True if this node is selected as the prediction<br />
	 * 	False if this node is not selected as the prediction<br />
	 * @Postcondition( <br />
	 * 	isSelected(), newSelected, exists <br />
	 * ) <br />
	 */
	void setSelected( boolean newSelected );
	
	/**
	 * @Basic( <br />
	 * 	The source edge pointing to this tree node <br />
	 * )<br />
	 * @Mutable<br />
	 * @return The source edge pointing to this tree node <br />
	 */
	Edge getSourceEdge();
	
	/**
	 * @Basic( <br />
	 * 	Sets the source edge pointing to this node <br />
	 * )<br />
	 * @param newSourceEdge<br />
	 * 	The new source edge pointing to this node <br />
	 * @throws IllegalArgumentException( <br />
	 * 	newSourceEdge = null, <br />
	 * 	(newSourceEdge.getDestinationNode() <> this), <br />
	 * 	newSourceEdge.getSourceNode() = this <br />
	 * )<br />
	 * @Precondition( <br />
	 * 	newSourceEdge.getDestinationNode() = this, <br />
	 * 	newSourceEdge.getSourceNode() <> this <br />
	 * )<br />
	 * @Post_Condition( <br />
	 * 	getSourceEdge() = newSourceEdge <br />
	 * 	)<br />
	 * @Mutable<br />
	 */
	void setSourceEdge( Edge newSourceEdge ) throws IllegalArgumentException;
	
	/**
	 * @Basic( <br />
	 * 	Gets the time that is associated with performing this test/procedure<br />
	 * )<br />
	 * @return The time associated with performing this test/procedure<br />
	 * @Post_Condition ( <br />
	 * 	getTime() = time <br />
	 * )<br />
	 * @Derived( <br />
	 * 	getTime()	time<br />
	 * ) <br>
	 * @Initial_Value ( <br />
	 * time[]	Double.NaN<br />
	 * )<br />
	 */
	double getTime();
	
	
	/**
	 * @Basic( <br />
	 * 	Sets the time the procedure requires [THIS NODE IN A PROCEDURE NODE]<br />
	 * )<br />
	 * @throws IllegalArgumentException( <br />
	 * 	newTime < 0 <br />
	 * )<br />
	 * @Pre_Condition ( <br />
	 * 	newTime >= 0 <br />
	 * )<br />
	 * @Post_Condition ( <br />
	 * 	getTime() = newTime<br />
	 * )<br />
	 * @Mutable<br />
	 */
	void setTime( double newTime ) throws IllegalArgumentException;
	
	/**
	 * @Basic( <br />
	 * 	Sets the name of the variable associated with this tree/node<br />
	 * )<br />
	 * @param newVariableName The name of the variable associated with this tree/node<br />
	 * 	@Postcondtion( <br />
	 * 		getVariableName() = newVariableName <br />
	 *  )<br />
	 * 	@Unique<br />
	 * 	@Optional<br />
	 * 	@Mutable<br />
	 */
	void setVariableName( String newVariableName ) throws IllegalArgumentException;
	
	/**
	 * @Basic( <br />
	 * 	Returns the name of the variable associated with this <br />
	 * 	tree/node [if applicable]<br />
	 * )<br />
	 * @Unique<br />
	 * @return <br />
	 * 	The name of this variable associated with this tree/node [if applicable]<br />
	 */
	String getVariableName();
}
