/*
 * Terminal node of the drawn tree, rendered as a small triangle. It holds the values MsgWindow
 * shows, set through the setters. changeColor and colorBack switch its fill for highlighting.
 */
package ca.privivo.cs.drawTree;

import ca.privivo.cs.decisiontree.Edge;

public class TerNode extends TheNode{
	
	private DrawControler parent;
	
	private Edge sourceEdge;
	private double rollBackValue;
	private String variableName;
	private int treeNodeID;
	private double time;
	private boolean selected;
	/**
	 * Label text that MsgWindow prints as the node type.
	 */
	private String NodeType = "TerminalNode";
	int nodetriangleColor = 0xFFCC33CC;
	
	
	/**
	 * Keeps its own reference because TheNode's parent field is private.
	 */
	TerNode(DrawControler dp, float ix, float iy, float ir, int Nodetype) {
		super(dp, ix, iy, ir, Nodetype);
		parent = dp;
	}
	
	@Override
	public void draw(float tx1, float ty1) {
		parent.fill(nodetriangleColor);
		// Tip at (tx1, ty1) pointing left, with a base 10 px to the right and 16 px tall.
		parent.triangle(tx1, ty1, tx1 + 10, ty1 - 8, tx1 + 10, ty1 + 8);
	}
	
	public void changeColor(int color)
	{
		nodetriangleColor = color;
	}
	
	// change the Node's color to the original color
	public void colorBack()
	{	
			// Must match the initial value of nodetriangleColor for the reset to restore the
			// default look.
			nodetriangleColor = 0xFFCC33CC;
	}
		
	public void setSourceEdge(Edge isourceEdge)
	{
		sourceEdge = isourceEdge;
	}
	
	public void setRollBackValue(double irollBackValue)
	{
		rollBackValue = irollBackValue;
	}
	
	public void setVariableName(String iName)
	{
		variableName = iName;
	}
	
	/**
	 * Overrides TheNode's empty setter and stores the ID in this class's own field.
	 */
	public void setTreeNodeID(int iID)
	{
		treeNodeID = iID;
	}
	
	public void setTime(double itime)
	{
		time = itime;
	}
	
	public void setSelected(boolean iseleted)
	{
		selected = iseleted;
	}
	
	public Edge getSourceEdge()
	{
		return sourceEdge;
	}
	public double getRollBackValue()
	{
		return rollBackValue;
	}
	
	public String getVariableName()
	{
		return variableName;
	}
	
	public int getTreeNodeID()
	{
		return treeNodeID;
	}
	
	public double getTime()
	{
		return time;
	}
	
	public boolean getSelected()
	{
		return selected;
	}
	public String getNodeType()
	{
		return NodeType;
	}
}
