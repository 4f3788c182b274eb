/*
 * Keeps one chance point of a decision tree: its incoming edge, its outgoing chance edges with
 * their probabilities, a time, a variable name, a selection flag and a rolled-back value. Children
 * enter through the two addChildEdge methods, which check the edge's type, its endpoints and its
 * probability before storing it. getTotalProbability and isValidTotalProbability then sum the
 * probabilities of the stored edges. Every rejected input is first shown in a modal dialog and
 * then thrown as IllegalArgumentException, so a caller with a display blocks until the user
 * dismisses the dialog. getChildEdgeList returns an iterator over a copy, so the list changes only
 * through the add and remove methods.
 */
package ca.privivo.cs.decisiontree;

import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JOptionPane;

public class ChanceNode implements ChanceNodeInterface {

	// Instance variables
	/**
	 * The edge preceding the node.
	 */
	private Edge sourceEdge;
	/**
	 * NaN until setTime stores a value. setTime rejects only values below zero, so it accepts 0,
	 * and it also accepts NaN because NaN < 0 is false.
	 */
	private double time;
	private String variableName;

	/**
	 * Whether this node has been selected or not.
	 */
	private boolean selected;

	/**
	 * Holds only edges whose source is this node and whose destination is a different, non-null
	 * node. Duplicates, judged by equals, are never stored twice.
	 */
	private LinkedList<ChanceEdgeInterface> childrenEdgeList;
	
	/**
	 * Number which represents the node within the tree structure.
	 */
	private int treeNodeID;
	
	/**
	 * The node's calculated value, using the rolling back algorithm on the TreeNode.
	 */
	private double rollBackValue;
	
	private String NodeType = "ChanceNode";
	
	/**
	 * How far a sum of fractions may stray from 1 by floating rounding, as 0.2 + 0.4 + 0.3 + 0.1 does.
	 */
	private static final double PROBABILITY_TOLERANCE = 1e-9;
	
	/**
	 * Numbers start as NaN and references as null, so an unset time or roll-back value can be told
	 * apart from a real zero. The child list starts empty.
	 */
	public ChanceNode(int theTreeNodeID)
	{
		super();
		sourceEdge = null;
		time = Double.NaN;
		variableName = null;	
		selected = false;
		childrenEdgeList = new LinkedList<ChanceEdgeInterface>();
		treeNodeID = theTreeNodeID;
		rollBackValue = Double.NaN;	
	}
	
	@Override
	public String getNodeType() {
		return NodeType;
	}

	@Override
	public double getRollBackValue() {
		return this.rollBackValue;
	}

	@Override
	public void setRollBackValue(double newValue) {
		this.rollBackValue = newValue;
	}

	@Override
	public int getTreeNodeID() {
		return this.treeNodeID;
	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}

	@Override
	public void setSelected(boolean newSelected) {
		this.selected = newSelected;
		
	}

	@Override
	public double getTime() {
		return this.time;
	}

	@Override
	public void setTime(double newTime) throws IllegalArgumentException {
		if (newTime < 0)
		{
			JOptionPane.showMessageDialog(null, "The given Time is invalid. Please Ensure the assigned time is greater than 0");
			throw new IllegalArgumentException("The given Time is invalid. Please Ensure the assigned time is greater than 0");
		}
		
		this.time = newTime;
	}

	@Override
	public String getVariableName() {
		return this.variableName;
	}

	@Override
	public void setVariableName(String newVariableName) {
		this.variableName = newVariableName;
		
	}

	@Override
	public boolean removeChildEdge(Edge childToRemove) {
		// List.remove matches by equals and returns false when the edge is absent. The edge's own
		// source and destination are left unchanged.
		return this.childrenEdgeList.remove(childToRemove);
	}

	@Override
	public boolean addChildEdge(Edge childToAdd) throws IllegalArgumentException {

		// The checks run in a fixed order: null comes first so that getEdgeType is never called on
		// null, then the type string, then the endpoints.
		if (childToAdd == null)
			{
			JOptionPane.showMessageDialog(null, "The new child \"" + childToAdd + "\" is invalid");
			throw new IllegalArgumentException("The new child \"" + childToAdd + "\" is invalid");
			}
		
		if (!(childToAdd.getEdgeType().equals("ChanceEdge")))
		{
			JOptionPane.showMessageDialog(null, "All child edges of a chance node must be a chanceEdge");
			throw new IllegalArgumentException("All child edges of a chance node must be a chanceEdge");
		}
		
		// Rejects an edge that does not leave this node, one that loops back into this node, and
		// one that has no destination.
		if (childToAdd.getSourceNode() != this || childToAdd.getDestinationNode() == this || childToAdd.getDestinationNode() == null)
		{
			JOptionPane.showMessageDialog(null, "The new child \"" + childToAdd + "\" is invalid");
			throw new IllegalArgumentException("The new child \"" + childToAdd + "\" is invalid");
		}
		
		// A duplicate returns false before setProbability runs, so the probability it already
		// holds is kept.
		if (this.childrenEdgeList.contains(childToAdd)) return false;
		
		ChanceEdgeInterface tempEdge = (ChanceEdgeInterface) childToAdd;
		
		// Any probability the edge carried is overwritten with 0, so adding an edge this way
		// leaves the node's total unchanged.
		tempEdge.setProbability(0.0);
		
		this.childrenEdgeList.add(tempEdge);		
		return true;		
	}

	
	/**
	 * Checks the child edge, then the probability range, then whether the total probability would exceed 1.
	 */
	
	@Override
	public boolean addChildEdge(Edge childToAdd, double probability) throws IllegalArgumentException {

		if (childToAdd == null) 
			{
			JOptionPane.showMessageDialog(null, "The new child \"" + childToAdd + "\" is invalid");
			throw new IllegalArgumentException("The new child \"" + childToAdd + "\" is invalid");
			}
		
		if (!(childToAdd.getEdgeType().equals("ChanceEdge")))
			{
			JOptionPane.showMessageDialog(null, "All child edges of a chance node must be a chanceEdge");
			throw new IllegalArgumentException("All child edges of a chance node must be a chanceEdge");
			}
		
		if (childToAdd.getSourceNode() != this || childToAdd.getDestinationNode() == this || childToAdd.getDestinationNode() == null)
			{
			JOptionPane.showMessageDialog(null, "The new child \"" + childToAdd + "\" is invalid");
			throw new IllegalArgumentException("The new child \"" + childToAdd + "\" is invalid");
			}
		
		// Here the probability is a fraction from 0 to 1.
		if (probability < 0 || probability > 1)
			{		
			JOptionPane.showMessageDialog(null, "The probability of " + probability + " exceeds 1");
			throw new IllegalArgumentException("The probability of " + probability + " exceeds 1");
			}
		
		// If the children already sum to 0.7, adding 0.3 passes even when the sum rounds a hair
		// above 1. Adding 0.31 gives 1.01 and is rejected.
		if ((this.getTotalProbability() + probability) > 1 + PROBABILITY_TOLERANCE)
		{
			JOptionPane.showMessageDialog(null, "The total probability of the child Edges exceed 1");
			throw new IllegalArgumentException("The total probability of the child Edges exceed 1");
		}
		
		// This duplicate check comes after the range and total checks. Re-adding a stored edge
		// with a probability that would push the total over 1 therefore throws instead of
		// returning false.
		if (this.childrenEdgeList.contains(childToAdd)) return false;
		
		ChanceEdgeInterface tempEdge = (ChanceEdgeInterface) childToAdd;
		
		tempEdge.setProbability(probability);
		
		this.childrenEdgeList.add(tempEdge);		
		return true;
		
	}

	@Override
	public double getTotalProbability() {
		
		// The cast back holds because the list's element type is ChanceEdgeInterface. With no
		// children the loop never runs and the total is 0.
		Iterator<Edge> edgeIterator = this.getChildEdgeList();
		double total = 0;
		
		while (edgeIterator.hasNext())
		{
			ChanceEdgeInterface tempEdge = (ChanceEdgeInterface) edgeIterator.next();
			total += tempEdge.getProbability();
		}
		return total;
	}

	@Override
	public boolean isValidTotalProbability() {
		
		double total = this.getTotalProbability();
			
		// A sum of 0.9999999999999999 passes because it differs from 1 by far less than the
		// tolerance. A sum of 0.999, or an empty node's 0, fails.
		if (Math.abs(total - 1.0) <= PROBABILITY_TOLERANCE) return true ;
		else return false;
		
	}

	@Override
	public Iterator<Edge> getChildEdgeList() {
		
		Iterator<ChanceEdgeInterface> getChildrenIterator = this.childrenEdgeList.iterator();
		// Copies the children into a new list, so remove on the returned iterator cannot change
		// the node's own children. The copy also widens the element type to Edge.
		LinkedList<Edge> tempChildEdgeList = new LinkedList<Edge>();
		
		while (getChildrenIterator.hasNext()) tempChildEdgeList.add(getChildrenIterator.next());
		
		return tempChildEdgeList.iterator();
	}

	@Override
	public Edge getSourceEdge() {
		return this.sourceEdge;
	}

	@Override
	public void setSourceEdge(Edge newSourceEdge) throws IllegalArgumentException {
		if (newSourceEdge == null)
		{
			JOptionPane.showMessageDialog(null, "Source Edge of a ChanceNode cannot be null");
			throw new IllegalArgumentException("Source Edge of a ChanceNode cannot be null");
		}
		// The edge must already end at this node and must not be one of this node's child edges.
		if (newSourceEdge.getDestinationNode() != this)
		{
			JOptionPane.showMessageDialog(null, "Source Edge destination node does not equal to Chance node");
			throw new IllegalArgumentException("Source Edge destination node does not equal to Chance node");
		}
		if (this.childrenEdgeList.contains(newSourceEdge))
		{
			JOptionPane.showMessageDialog(null, "The SourceEdge is a child Edge of the Decision Node");
			throw new IllegalArgumentException("The SourceEdge is a child Edge of the Decision Node");
		}
		this.sourceEdge = newSourceEdge;
	}

}
