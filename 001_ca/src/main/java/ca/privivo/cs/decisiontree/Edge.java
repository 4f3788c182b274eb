package ca.privivo.cs.decisiontree;

/**
 * (Invariant) The source and destination nodes of this edge must not be <code>null</code>.
 * @invar( <br />
 * 	getSourceNode() <> null <br />
 * 	)<br />
 * @invar( <br />
 * 	getDestinationNode() <> null <br />
 * 	)<br />
 *
 */
public interface Edge
{
	/**
	 * @Basic( <br />
	 * 	The edge type of this edge<br />
	 * @return The edge type<br />
	 */
	String getEdgeType();
	
	/**
	 * @Basic( <br />
	 * 	Returns true if this edge is selected <br />
	 * 	)<br />
	 * @return  Returns True if this edge is selected<br />
	 * 			Returns False if the edge is not selected<br />
	 */
	boolean isSelected();
	
	/**
	 * @Basic( <br />
	 * 	Sets the selection status of this edge <br />
	 * )<br />
	 * @param newSelected <br />
	 * 	The new selected state of this edge<br />
	 * @Postcondition( <br />
	 * 	isSelected(),newSelected,existing<br />
	 * ) <br />
	 */
	void setSelected( boolean newSelected );
	
	/**
	 * @Basic(<br />
	 *  The chance that the path associated with this edge is taken.<br />
	 * )<br />
	 * @Representation_Object<br />
	 * @Mutable<br />
	 * @return Returns the probability of taking this path<br />
	 */
	double getPathValue();

	/**
	 * @Basic(<br />
	 *  Sets the path value for this edge.<br />
	 * )<br />
	 * @Representation_Object<br />
	 * @Mutable<br />
	 * @param newPathValue The new path value for this edge<br />
	 * @Postcondition<br />
	 * 	getPathValue(), newPathValue, existing<br />
	 */
	void setPathValue(double newPathValue);

	/**
	 * @Basic(<br />
	 *  The internal identification number for this edge<br />
	 * )<br />
	 * @Representation_Object<br />
	 * @Immutable<br />
	 * @return Returns the identification number for this edge<br />
	 */
	int getEdgeID();
	
	/**
	 * @Basic( <br />
	 * 	The name of this edge<br />
	 * @return The name of this edge<br />
	 */
	String getEdgeName();
	
	/**
	 * @Basic( <br />
	 * 	Sets the name of this edge<br />
	 * @param name <br />
	 * 	The new name of this edge<br />
	 */
	void setEdgeName( String name );
	
	/**
	 * @Basic( <br />
	 * 	The value of this edge<br />
	 * @return The value of this edge<br />
	 */
	double getValue();
	
	/**
	 * @Basic( <br />
	 * 	The source node of this edge<br />
	 * @return The source of this edge<br />
	 */
	TreeNode getSourceNode();
	
	/**
	 * @Basic( <br />
	 * 	The destination node of this edge<br />
	 * @return The destination node of this edge<br />
	 */
	TreeNode getDestinationNode();

	/**
	 * @Basic( <br />
	 * 	Sets this edge value<br />
	 * @param newEdgeValue <br />
	 * 	The new value of this edge<br />
	 * @Postcondition( <br />
	 * 	getValue(),newEdgeValue,existing<br />
	 * ) <br />
	 */
	void setValue( Double newEdgeValue );
	
	/**
	 * @Basic( <br />
	 * 	Sets the source node of this edge<br />
	 * @param newSourceNode <br />
	 * 	The source node of this edge<br />
	 * @throws IllegalArgumentException( <br />
	 * 	newSourceNode = null, <br />
	 * 	getDestinationNode() = newSourceNode, <br />
	 *  ); <br />
	 * )<br />
	 * @Postcondition( <br />
	 * 	getSourceNode(), newSourceNode, existing<br />
	 * )<br />
	 */
	void setSourceNode( TreeNode newSourceNode );
	
	/**
	 * @Basic( <br />
	 * 	Sets the destination node of this edge<br />
	 * @param newDestinationNode <br />
	 * 	The new destination node of this edge<br />
	 * @throws IllegalArgumentException( <br />
	 * 	newDestinationNode = null, <br />
	 * 	getSourceNode() = newDestinationNode, <br />
	 * ); <br />
	 * @Postcondition( <br />
	 * 	getDestinationNode(), newDestinationNode, existing<br />
	 * ) <br />
	 */
	void setDestinationNode( TreeNode newDestinationNode );
	
}
