package ca.privivo.cs.decisiontree;

import java.util.Iterator;

/**
 * A node that owns child edges. Adding or removing an edge rejects null, and it rejects an edge
 * whose source node is not this node. The edge must therefore point at this node as its source
 * before it is added.
 */
public interface IntermediateTreeNode extends TreeNode
{
	/**
	 * @Basic ( <br />
	 * 	Removes an edge from this node<br />
	 * @param childEdge<br />
	 * 	The child edge to be removed<br />
	 * @throws IllegalArgumentException (<br />
	 * 	childEdge = null<br />
	 * 	childEdge.getSourceNode() <> this<br />
	 * )<br />
	 * @Postcondition (<br />
	 * 	getChildEdgeList(),childEdge, unavailable<br />
	 * )<br />
	 */
	boolean removeChildEdge( Edge childEdge );
	
	/**
	 * @Basic (<br />
	 * 	Adds a new child node to this node <br />
	 * @param childEdge<br />
	 * 	The new child edge<br />
	 * @throws IllegalArgumentException (<br />
	 * 	childEdge = null<br />
	 * 	childEdge.getSourceNode() <> this<br />
	 * )<br />
	 * @Postcondition (<br />
	 * 	getChildEdgeList(),childEdge,available<br />
	 * )<br />
	 */
	boolean addChildEdge( Edge childEdge );
	
	/**
	 * @Basic( <br />
	 * 	The list of child edges of this node<br />
	 * @return The list of child edges of this node<br />
	 */
	Iterator<Edge> getChildEdgeList();
		
}
