/*
 * Draws a translucent 20 px band along the bottom of the layer, with vertical ticks at cumulative
 * branch-time offsets. The gaps alternate between DrawControler's dBranchTime and cBranchTime,
 * starting from the root node's type. The ticks shift with the horizontal scrollbar.
 */
package ca.privivo.cs.drawTree;

import com.nootropic.processing.layers.Layer;

import processing.core.PApplet;

public class TimeRuler extends Layer{
	int transparancy = 200;
	final static int rulerColor = 0xFF000000;
	int RulerWidth;
	/**
	 * Static, so each new TimeRuler overwrites the value every reader sees.
	 */
	public static int RulerHeight;
	DrawControler controler;
	float lineX1=0;
	float lineY1;
	float lineY2;
	HorizontalScrollbar hBar;
	static float[] XList;
	
	TimeRuler(int rw,int rh,PApplet parent,HorizontalScrollbar ihBar) {
		super(parent);
		RulerWidth = rw;
		RulerHeight = rh;
		controler = (DrawControler) parent;
		hBar = ihBar;
	}
	
	public void draw()
	{
		background(0, 0);
		smooth();
		stroke(126);
		strokeWeight(0.0f);
		fill(rulerColor,transparancy);
		rect(0, RulerHeight-20, RulerWidth, 20);	
		
		drawRulerLines();
	}
	
	void drawRulerLines()
	{
		int lineType=0;
		float lineX=0;
	
		lineX1=0;
		lineY1=RulerHeight-20;
		lineY2=RulerHeight;
		// An even root type starts with the decision gap and parity 0, otherwise with the chance
		// gap. Example: with d=50 and c=30 and a decision root, the ticks fall at 50, 80, 130, and
		// so on, before the scroll shift.
		if (controler.roottheNode.Ndtype%2 == 0)
		{
			lineX1+=DrawControler.dBranchTime;
			lineType=0;
		}
		else
		{
			lineX1+=DrawControler.cBranchTime;
			lineType=1;
		}
		// shift the ruler by the horizontal scrollbar offset from its centre
		lineX1 +=  (hBar.newspos- (0+(controler.width-10)/2-7.5))/5;
		for(int i=0; i < DrawControler.layer; i++)
		{
			strokeWeight(3.0f);
			
			strokeCap(ROUND);
			String lineXText = ""+lineX1;
			System.out.println(lineXText);
			line(lineX1,lineY1, lineX1,lineY2);
			// Flipping parity before choosing the next gap is what makes the gaps alternate after
			// the first one.
			lineType++;
			if (lineType%2== 0)
			{
				lineX = DrawControler.dBranchTime;
			}
			else
			{
				lineX = DrawControler.cBranchTime;
			}
			lineX1+=lineX;
		}
	}

}
