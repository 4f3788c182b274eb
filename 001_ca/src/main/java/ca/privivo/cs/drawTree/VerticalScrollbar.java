package ca.privivo.cs.drawTree;

import com.nootropic.processing.layers.Layer;

import processing.core.PApplet;

public class VerticalScrollbar extends Layer {

	private static final long serialVersionUID = 352938112027461836L;
	int swidth, sheight; // width and height of scrollBar
	int xpos, ypos;	// x and y position of scrollBar
	float spos, newspos; // position of slider
	int sposMin, sposMax; // max and min values of slider
	int loose; // how loose/heavy the scrollBar's movement
	boolean over; // is the mouse over the slider
	boolean locked;
	float ratio;
	float sypos; //y position of scrollBar
	final static int VnormalColor = 0xFF993300;
	final static int VseleteColor = 0xFFFFFF00;
	
	DrawControler controler;
	
	
	public VerticalScrollbar(int xp, int yp, int sw, int sh, int l, PApplet parent) {
		super(parent);
		swidth = sw; // the length of the scrollBar
		sheight = sh; // the height of the the scrollBar
		int widthtoheight = sw - sh;
		// Example: sw 10 and sh 400 give 10 / -390, about -0.026. If sw equals sh this is float
		// division by zero.
		ratio = (float)sw / (float)widthtoheight;
		xpos = xp; // the x position of the scrollBar
		ypos = (yp-sheight/2); // the y position of the the scrollBar -- the scrollBar is centered to the y position
		sypos = ypos + sheight/2; //the position of the scrollBar when the program starts
		newspos = sypos;
		sposMin = ypos;
		// If swidth exceeds sheight this is below sposMin, and constrain then always returns
		// sposMax.
		sposMax = ypos + sheight - swidth;
		loose = l; //how loose/heavy the scrollBar's movement

		controler = (DrawControler) parent;
	}
	
	void update() {
		if (over()) {
			over = true;
		}
		else {
			over = false;
		}
		
		// The bar can lock only while the horizontal bar is not selected, so only one bar drags at
		// a time.
		if(controler.mousePressed && over && !controler.HbarSeleted) {
			locked = true;
			controler.VbarSeleted = true;
		}
		if(!controler.mousePressed) {
		locked = false;
		}
		if(locked) {
			newspos = constrain(controler.mouseY- swidth/2, sposMin, sposMax);
		}
		// Easing: each frame the slider moves 1/loose of the gap. Gap 40 with loose 4 moves 10,
		// and the controller is then sent the remaining 30/4 = 7.5. loose must not be 0.
		if(DrawControler.abs(newspos - sypos) > 1) {
			sypos += (newspos - sypos)/loose;
			controler.VerticalScrollBarUpdate((newspos-sypos)/loose);
		}
	}
	
	//used to limited the value to the maximum and minimum;
	int constrain(int val, int minv, int maxv) {		
		return DrawControler.min(DrawControler.max(val, minv), maxv); 
	}
	
	boolean over() {
		// Strict comparisons, so the edge pixels do not count as over.
		if(controler.mouseX > xpos && controler.mouseX < xpos+swidth && controler.mouseY > ypos && controler.mouseY < ypos+sheight) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public void draw() {
		fill(255);
		smooth();
		strokeWeight(2.0f);
		rect(xpos, ypos, swidth, sheight); // draw the total scrollBar
		// A selected horizontal bar forces the normal colour and clears this bar's selected flag.
		if(!over && !locked || controler.HbarSeleted) {
			controler.VbarSeleted = false;
			fill(VnormalColor);
		} 
		else {
			fill(VseleteColor);
		}
		rect(xpos, sypos, swidth, swidth+10); // draw the current scrollBar
		
		// The position changes after drawing, so it shows on the next frame.
		update();
	}
	
	float getPos() {
		return sypos*ratio;
	}

}
