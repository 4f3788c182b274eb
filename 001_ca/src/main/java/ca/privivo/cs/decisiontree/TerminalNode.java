package ca.privivo.cs.decisiontree;

import javax.swing.JOptionPane;

/**
 * 
 * (getSourceEdge() <> null) implies ( ( getSourceEdge().getDestinationNode() = this ) and ( getSourceEdge().getSourceNode() <> this )<br />
 * <br />
 * (Invariant) (getTreeNodeID() == treeNodeID )<br />
 *
 */
public class TerminalNode implements TerminalNodeInterface
{
	/**
	 * Starts as Double.NaN, so every comparison with it is false until setRollBackValue stores a
	 * number. Test for the unset state with Double.isNaN.
	 */
	private double rollBackValue;
	
	private String variableName;
	
	/**
	 * The time to do the procedure or test in this terminal node<br />
	 */
	private double time;
	
	private boolean selected;
	
	/**
	 * Assigned only in the constructor and never changed, which keeps getTreeNodeID() equal to
	 * treeNodeID.
	 */
	private int treeNodeID;
	
	/**
	 * The source edge pointing to this terminal node<br />
	 */
	private Edge sourceEdge;
	
	/**
	 * The same literal for every instance. TreeNode.getNodeType refers here for its meaning.
	 */
	private String NodeType = "TerminalNode";
	
	/**
	 * @Basic( <br />
	 *	The node type of this Terminal Node <br />
	 *  )<br />
	 * @Derived( <br />
	 * 	getNodeType = TerminalNode <br />
	 * )<br />
	 */
	public String getNodeType()
	{
		return NodeType;
	}
	
	/**
	 * 	@Basic( <br />
	 * The internal identification number for this object <br />
	 * )<br />
	 * @Immutable<br />
	 * @Derived	( <br />
	 * 	getTreeNodeID	treeNodeID<br />
	 * )<br>
	 * @return Returns the identification number for this object <br />
	 */
	public int getTreeNodeID()
	{
		return treeNodeID;
	}
	
	
	public String getVariableName()
	{
		return this.variableName;
	}
	
	
	/**
	 * @Basic( <br />
	 * 	Sets the name of the variable associated with this tree/node<br />
	 * )<br />
	 * @param newVariableName The name of the variable associated with this tree/node<br />
	 * 	Postcondition( <br />
	 * 		getVariableName(), newVariableName, existing<br />
	 *  )<br />
	 * 	@Unique<br />
	 * 	@Optional <br />
	 * 	@Mutable<br />
	 */
	public void setVariableName( String newVariableName )
	{
		this.variableName = newVariableName;
	}
	
	/**
	 * @Representation_Option<br />
	 * @BasicRepresentation(<br />
	 *	Is this node selected as the prediction <br />
	 * )<br />
	 */
	public boolean isSelected()
	{
		return selected;
	}	
	
	/**
	 * @Basic ( <br />
	 * 	Sets whether this node is the prediction <br />
	 * )<br />
	 * @Postcondition ( <br />
	 * 	isSelected(), <br />
	 * 	newSelected, <br />
	 * 	exists <br />
	 * )<br />
	 */
	public void setSelected( boolean newSelected )
	{
		this.selected = newSelected;
	}
	
	/**
	 * @Basic ( <br />
	 * 	Gets the time that is associated with
	 * 	performing this test/procedure. <br />
	 * @Initial _Value ( <br />
	 * 	time = Double.NaN <br />
	 * )<br />
	 * @Constraint ( <br />
	 * 	time >= 0<br />, or time = Double.NaN (Default)
	 * )<br />
	 * @Post_Condition ( <br />
	 * 	getTime() = <br />
	 *  time <br />
	 * )<br />
	 */
	public double getTime()
	{
		return time;
	}
	
	public Edge getSourceEdge()
	{
		return sourceEdge;
	}
	
	/*----(INITIAL/SET VALUES)-------------------------------------------------------------*/
	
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
	 */
	public void setTime( double newTime ) throws IllegalArgumentException
	{
		// NaN fails this test and is stored. A time can therefore be reset to the unset NaN state,
		// and -0.0 is accepted as well.
		if ( newTime < 0 )
		{
			// The modal dialog is shown before the throw. The caller gets the exception only after
			// the user dismisses it, and time keeps its previous value.
			JOptionPane.showMessageDialog( null, "The new time is not valid (less than 0)" );
			throw new IllegalArgumentException( "The new time is not valid (less than 0)" );
		}
		else
		{
			this.time = newTime;
		}
	}
	
	/**
	 * @Basic( <br />
	 * 	theTreeNodeID is the id used internally in the system<br />
	 * )<br />
	 * @Post_Condition ( <br />
	 * 	getTreeNodeID() = theTreeNodeID <br />
	 * )<br />
	 */
	public TerminalNode( int theTreeNodeID )
	{
		this.selected = false;
		this.sourceEdge = null;
		this.rollBackValue = Double.NaN;
		// NaN marks time as not yet set, and getTime returns NaN until setTime succeeds.
		this.time = Double.NaN;
		this.treeNodeID = theTreeNodeID;
	}
	
	
	
	/**
	 * @Basic( <br />
	 * 	Sets the sourceEdge that points to this terminal node <br />
	 * )<br />
	 * @throws IllegalArgumentException( <br />
	 * 	newSourceEdge = null,<br />
	 * 	newSourceEdge.getDestinationNode() <> this, <br />
	 * 	newSourceEdge.getSourceNode() = this <br />
	 * )<br />
	 * @Precondition( <br />
	 * 		newSourceEdge.getDestinationNode() = this, <br />
	 * 		newSourceEdge.getSourceNode() <> this <br />
	 * )<br />
	 * @Postcondition( <br />
	 * 	getSourceEdge(), newSourceEdge, exists <br />
	 * 	)<br />
	 */
	public void setSourceEdge( Edge newSourceEdge ) throws IllegalArgumentException
	{
		// The destination must be this node, so comparing the source with the destination rules
		// out a self-loop. A null edge fails the first test before any method is called on it.
		if ( ( newSourceEdge != null ) && ( newSourceEdge.getDestinationNode() == this) && ( newSourceEdge.getSourceNode() != newSourceEdge.getDestinationNode() ) )
		{
			this.sourceEdge = newSourceEdge;
		}
		else
		{
			// String concatenation turns a null edge into the text null, so building this message
			// never throws NullPointerException.
			JOptionPane.showMessageDialog( null, "The source edge \"" + newSourceEdge + "\" provided is not valid." );
			throw new IllegalArgumentException( "The source edge \"" + newSourceEdge + "\" provided is not valid." );
		}
	}
	
	/**
	 * @Basic( <br />
	 * 	Sets the value of this terminal node <br />
	 * )<br />
 	 * @Initial_Value <br />
	 * 	rollBackValue = Double.NaN <br />
	 * @param newValue
	 * 	The new terminal node value associated with this terminal node <br />
	 * @Post_Condition <br />
	 * 	getRollBackValue() = newValue <br />
	 * )<br />
	 */
	public void setRollBackValue( double newValue )
	{
		this.rollBackValue = newValue;
	}
	
	/**
	 * @Basic( <br />
	 * 	Returns the value associated with this terminal node<br />
	 * @return The value associated with this terminal node<br />
	 */
	public double getRollBackValue()
	{
		return rollBackValue;
	}
	
}
