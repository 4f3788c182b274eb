/*
 * Base node with position, radius and Ndtype. Its drawing, colour and ID methods do nothing here,
 * so a plain TheNode stays invisible. Subclasses override them.
 */
package ca.privivo.cs.drawTree;

public class TheNode {
	private static final long serialVersionUID = -6567554093431624207L;
	private DrawControler parent;
	
	boolean fixed;
	float x, y, r;
	int Ndtype;
	
	DecisionNode dNode;
	ChanceNode cNode;
	TerNode tNode;
	
	TheNode(DrawControler dp, float ix, float iy, float ir, int Nodetype) {
		parent = dp;
		x = ix;
		y = iy;
		r = ir;
		Ndtype = Nodetype;

	}

	public void draw(float x2,float y2, float r2)
	{	
	}
	public void draw(float x2,float y2)
	{	
		
	}
	
	public void changeColor(int color)
	{}
	
	public void colorBack()
	{	}
	
	public void setTreeNodeID(int nodeID)
	{}
}
