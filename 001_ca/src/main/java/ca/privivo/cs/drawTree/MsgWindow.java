/*
 * Draws a translucent info box at the mouse for the node that DrawControler has stored in its
 * static checkOverNode, then clears that field. The box is only drawn on a frame where the mouse
 * is over the sketch and some other code has set the field again. createWindow picks the node
 * subclass from Ndtype and prints six of its fields, one per line.
 */
package ca.privivo.cs.drawTree;

import com.nootropic.processing.layers.Layer;

import processing.core.PApplet;
import processing.core.PFont;

public class MsgWindow extends Layer{
	
	/**
	 * Alpha out of 255 used for the box fill, so the tree stays partly visible behind it.
	 */
	int transparancy = 200;
	final static int windowColor = 0xFFFFFF33;
	float windowWidth = 240;
	float windowHeight = 150;
	int lineDistance = 20;
	DrawControler controler;
	PFont font;

	MsgWindow(PApplet parent) {
		super(parent);
		controler = (DrawControler) parent;
	}

	public void draw()
	{
		// Clears the layer to fully transparent each frame, so an old box disappears once
		// checkOverNode stays null.
		background(0, 0);
		smooth();
		strokeWeight(2.0f);
		
		if(controler.mouseOver() && DrawControler.checkOverNode != null)
		{
			createWindow(controler.mouseX, controler.mouseY,DrawControler.checkOverNode);
			// Resetting here means each assignment of checkOverNode yields a box for one frame
			// only.
			DrawControler.checkOverNode = null;
		}
	}
	
	public void createWindow(float ix, float iy, TheNode n)
	{
		fill(windowColor, transparancy);
		rect(ix, iy, windowWidth, windowHeight);
		fill(0);
		// draw string to the window area
		textAlign(LEFT);
		float fontX = ix + 10.0f;
		float fontY = iy + 20.0f;
		// Java's remainder keeps the sign: even values, negative ones included, give 0; positive
		// odd give 1; negative odd such as -3 give -1. Any other value draws an empty box.
		switch (n.Ndtype%2)
		{
		case 0: // Decision Node
			DecisionNode dn = (DecisionNode)n;
			text("NodeType: " +dn.getNodeType(), fontX, fontY);
			// Lines start at iy+20 and step 20, so the sixth line lands at iy+120, inside the
			// 150-high box.
			fontY += lineDistance;
			text("NodeID: "+ dn.getTreeNodeID(), fontX, fontY);
			fontY += lineDistance;
			text("The time of this layer: "+ dn.getTime(), fontX, fontY);
			fontY += lineDistance;
			text("VariableName: "+ dn.getVariableName(), fontX, fontY);
			fontY += lineDistance;
			text("Selected: "+ dn.getSelected(), fontX, fontY);
			fontY += lineDistance;
			text("RollBackValue: "+ dn.getRollBackValue(), fontX, fontY);
			break;
			
		case 1: //Chance Node
			ChanceNode cn = (ChanceNode)n;
			text("NodeType: " +cn.getNodeType(), fontX, fontY);
			fontY += lineDistance;
			text("NodeID: "+ cn.getTreeNodeID(), fontX, fontY);
			fontY += lineDistance;
			text("The time of this layer: "+ cn.getTime(), fontX, fontY);
			fontY += lineDistance;
			text("VariableName: "+ cn.getVariableName(), fontX, fontY);
			fontY += lineDistance;
			text("Selected: "+ cn.getSelected(), fontX, fontY);
			fontY += lineDistance;
			text("RollBackValue: "+ cn.getRollBackValue(), fontX, fontY);
			break;
			
		case -1: //Terminal Node
			TerNode tn = (TerNode)n;
			text("NodeType: " +tn.getNodeType(), fontX, fontY);
			fontY += lineDistance;
			text("NodeID: "+ tn.getTreeNodeID(), fontX, fontY);
			fontY += lineDistance;
			text("The time of this layer: "+ tn.getTime(), fontX, fontY);
			fontY += lineDistance;
			text("VariableName: "+ tn.getVariableName(), fontX, fontY);
			fontY += lineDistance;
			text("Selected: "+ tn.getSelected(), fontX, fontY);
			fontY += lineDistance;
			text("RollBackValue: "+ tn.getRollBackValue(), fontX, fontY);
			break;
			
		}
	}

}
