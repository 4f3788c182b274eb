/*
 * Holds one decision point of a tree: the edge that leads into it, its child edges, a chosen best
 * child, a rolled-back value, a time and a variable name. The setters for time and source edge and
 * addChildEdge validate their input. On bad input they first show a modal message dialog, which
 * blocks until dismissed, and then throw IllegalArgumentException. addChildEdge and setSourceEdge
 * check an edge's endpoints against this node, so an edge must already point at this node before
 * it is attached.
 */
package ca.privivo.cs.decisiontree;

import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JOptionPane;

	public class DecisionNode implements DecisionNodeInterface{

		private Edge sourceEdge;
		private double time;
		private String variableName;
		private boolean selected;
		/**
		 * Kept in insertion order; addChildEdge keeps it free of null edges and of edges equal to
		 * one already present.
		 */
		private LinkedList <Edge> childrenEdgeList;
		private int treeNodeID; 
		private  Edge bestChildEdge;
		private double rollBackValue;
		private String NodeType = "DecisionNode"; 
		
		public String getNodeType() {
			return NodeType;
		}

		public double getRollBackValue() {
			return rollBackValue;
		}

		public void setRollBackValue(double newValue) {
			rollBackValue = newValue ;
			
		}

		public Edge getBestChildEdge() {
			return bestChildEdge;
		}

		/**
		 * Stored as given: null is allowed, and the edge is not checked against the child list.
		 */
		public void setBestChildEdge(Edge theBestChildEdge) 
		{
		
		bestChildEdge = theBestChildEdge;
		
		}
		
		/**
		 * Starts with no source edge, no children and no best child, and with NaN for time and
		 * rollback value, so an unset number reads as NaN rather than 0.
		 */
		public DecisionNode(int theTreeNodeID) 
		{
			sourceEdge = null;
			time = Double.NaN;
			variableName = null;
			selected = false;
			childrenEdgeList = new LinkedList <Edge>();
			treeNodeID = theTreeNodeID;
			rollBackValue = Double.NaN; 
			bestChildEdge = null;
		}

		public int getTreeNodeID() {
			return treeNodeID;
		}
		
		public boolean isSelected()
		{
			return selected;
		}

		public void setSelected(boolean newSelected)
		{
			this.selected = newSelected;
		}

		public double getTime() 
		{
			return time;
		}

		public void setTime(double newTime) throws IllegalArgumentException 
		{
			// Only negatives are rejected: 0 is accepted, and NaN also passes because NaN < 0 is
			// false.
			if (newTime < 0)
			{
				JOptionPane.showMessageDialog(null,"The given Time is invalid. Please Ensure the assigned time is greater than 0");
				throw new IllegalArgumentException("The given Time is invalid. Please Ensure the assigned time is greater than 0");
			}
			this.time = newTime;	
		}

		public String getVariableName() 
		{
			return variableName;
		}

		public void setVariableName(String newVariableName) 
		{
			this.variableName = newVariableName;
			
		}

		public boolean removeChildEdge(Edge childToRemove) 
		{
			// Returns false, changing nothing, when the edge is absent or null.
			return childrenEdgeList.remove(childToRemove) ;
		}

		public boolean addChildEdge(Edge  childToAdd) throws IllegalArgumentException 
		{
			// Short-circuits on null first, so the getters are never called on a null edge; then
			// requires the edge to start here and end at some other, non-null node.
			if (childToAdd == null || childToAdd.getSourceNode() != this || childToAdd.getDestinationNode() == this || childToAdd.getDestinationNode() == null) 
			{

				JOptionPane.showMessageDialog(null,"The new child \""+childToAdd+"\" is invalid");		
				throw new IllegalArgumentException("The new child \""+childToAdd+"\" is invalid");

			}
			else if (childrenEdgeList.contains(childToAdd))
			{
				// Adding an equal edge a second time changes nothing and is reported as false, not
				// as an error.
				return false ;
			}
			
			else 
			{
				return childrenEdgeList.add(childToAdd);
				
			}
		} 

		public Iterator <Edge> getChildEdgeList() 
		{
			// The iterator walks the live internal list, so calling its remove changes this node's
			// children.
			return childrenEdgeList.iterator();
		}

		public Edge getSourceEdge()
		{
			return this.sourceEdge;
		}

		public void setSourceEdge(Edge newSourceEdge)  throws IllegalArgumentException
		{
			if (newSourceEdge == null) 
			{
				JOptionPane.showMessageDialog(null,"Source Edge of a ChanceNode cannot be null");
				throw new IllegalArgumentException("Source Edge of a ChanceNode cannot be null");

			}
			else if ( newSourceEdge.getDestinationNode()  != this)
			{
				JOptionPane.showMessageDialog(null,"Source Edge destination node does not equal to destination node");
				throw new IllegalArgumentException("Source Edge destination node does not equal to destination node");
			}
			else if (childrenEdgeList.contains(newSourceEdge))
			{
				// Rejects an edge already listed as a child, so one edge cannot be both incoming
				// and outgoing.
				JOptionPane.showMessageDialog(null,"The SourceEdge is a child Edge of the Decision Node");
				throw new IllegalArgumentException("The SourceEdge is a child Edge of the Decision Node");
			}
			else
			{
				this.sourceEdge = newSourceEdge;
			}
		}
}
