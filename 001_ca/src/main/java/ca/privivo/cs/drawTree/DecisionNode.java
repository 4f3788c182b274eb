/*
 * Represents a decision node in the drawn tree, painted as a filled square through the owning
 * DrawControler sketch. It stores the time, variable name, selection flag and roll-back value that
 * DrawControler copies from the decision-tree model, matching by tree node ID. changeColor swaps
 * the fill for highlighting. drawNode calls colorBack after every draw, so a highlight shows for
 * one frame unless it is set again.
 */
package ca.privivo.cs.drawTree;

import ca.privivo.cs.decisiontree.Edge;

import java.util.LinkedList;

public class DecisionNode extends TheNode {
	private DrawControler parent;
	private Edge sourceEdge;
	private double time;
	private String variableName;
	private boolean selected;
	private LinkedList<Edge> childrenEdgeList;
	private int treeNodeID;
	private Edge bestChildEdge;
	private double rollBackValue;
	int nodesquareColor = 0xff006600;
	private String NodeType = "DecisionNode";
	/**
	 * DrawControler.createNode builds a DecisionNode when the type is even; the type goes to
	 * TheNode unchanged.
	 */
	DecisionNode(DrawControler dp, float ix, float iy, float ir, int Nodetype)
	{
		super(dp,ix,iy,ir,Nodetype);
		parent=dp;
	}
	
	public void draw(float sx, float sy, float sw)
	{
		parent.fill(nodesquareColor);
		// Processing style settings persist until changed, so this stroke weight also applies to
		// whatever the sketch draws next.
		parent.strokeWeight(1.5F);
		parent.rect(sx,sy, sw, sw);
	}
	public void changeColor(int color)
	{
		nodesquareColor = color;
	}
	public void colorBack()
	{
		nodesquareColor = 0xff006600;
	}
	public void setSourceEdge(Edge isourceEdge) {
		sourceEdge = isourceEdge;
	}
	public void setTime(double itime){
    	time = itime;
    }
	public void setVariableName(String iname){
    	variableName = iname;
    }
    public void setSelected(boolean iseleted) {
    	selected = iseleted;
    }
    public void setTreeNodeID(int iID) {
    	treeNodeID = iID;
    }
    public void setRollBackValue(double irollBackValue) {
    	rollBackValue = irollBackValue;
    }
    
    public void setBestChildEdge(Edge ibestChildEdge) {
    	bestChildEdge = ibestChildEdge;
    }
    public Edge getSourceEdge() {
    	return sourceEdge;
    }
    public double getTime() {
    	return time;
    }
    public String getVariableName() {
    	return variableName;
    }
    public boolean getSelected() {
    	return selected;
    }
    public int getTreeNodeID() {
    	return treeNodeID;
    }
    public double getRollBackValue() {
    	return rollBackValue;
    }
    
    public Edge getBestChildEdge() {
    	return bestChildEdge;
    }
    public String getNodeType() {
    	return NodeType;
    }

}
