/*
 * Represents a chance node in the drawn tree. It paints itself as a filled circle through the
 * owning DrawControler sketch. It also stores the time, variable name, selection flag and
 * roll-back value that DrawControler copies from the decision-tree model. A color set by
 * changeColor stays until colorBack restores the default, and DrawControler.drawNode calls
 * colorBack right after every draw.
 */
package ca.privivo.cs.drawTree;

import ca.privivo.cs.decisiontree.ChanceEdgeInterface;
import ca.privivo.cs.decisiontree.Edge;

import java.util.LinkedList;

public class ChanceNode extends TheNode {
	private DrawControler parent;
	private Edge sourceEdge;
	private double time;
	private String variableName;
	private boolean selected;
	private LinkedList<ChanceEdgeInterface> childrenEdgeList;
	private int treeNodeID;
	private double rollBackValue;
	private String NodeType = "ChanceNode";
	int nodeCircleColor = 0xff6699FF;
	/**
	 * Nodetype goes to TheNode unchanged; DrawControler.createNode builds a ChanceNode when the
	 * type is odd.
	 */
	ChanceNode(DrawControler dp, float ix, float iy, float ir, int Nodetype)
	{
		super(dp,ix,iy,ir,Nodetype);
		parent=dp;
	}
	public void draw(float x, float y, float w)
	{
		parent.fill(nodeCircleColor);
		parent.ellipse(x, y, w, w);
	}
	public void changeColor(int color)
	{
		nodeCircleColor = color;
	}
	public void colorBack()
	{
		nodeCircleColor = 0xff6699FF;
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
    public String getNodeType() {
    	return NodeType;
    }

}
