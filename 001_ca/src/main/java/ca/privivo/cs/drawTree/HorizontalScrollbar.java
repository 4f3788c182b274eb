package ca.privivo.cs.drawTree;

import com.nootropic.processing.layers.Layer;

import processing.core.PApplet;

/**
 * Horizontal scrollbar layer. Moving its thumb shifts every node's x through the controler.
 */
public class HorizontalScrollbar extends Layer {
	private static final long serialVersionUID = 7995710931491407647L;
	int swidth, sheight; // width and height of scrollbar
	int xpos, ypos; // x and y position of scrollbar
	public float spos, newspos; // x position of slider
	int sposMin, sposMax; // max and min values of slider
	public int loose; // how loose/heavy
	boolean over; // is the mouse over the slider?
	boolean locked;
	float ratio; // If the thumb is enlarge,how much space it can scroll.
	static final int normalColor = 0xff993300;
	static final int seleteColor = 0xffFFFF00;
	public static float offset; // the distance that scroll bar has moved between now and previous
	DrawControler controler;

	HorizontalScrollbar(int xp, int yp, int sw, int sh, int l, PApplet parent) {
		super(parent);
		swidth = sw;
		sheight = sh;
		int widthtoheight = sw - sh;
		// Example: sw 1270 and sh 15 give 1270/1255 ≈ 1.012. If sw equals sh the ratio is
		// infinite.
		ratio = (float) sw / (float) widthtoheight;
		xpos = xp;
		ypos = yp - sheight / 2;
		// The thumb starts centred, and its left edge is kept within sposMin..sposMax.
		spos = xpos + swidth / 2 - sheight / 2;
		newspos = spos;
		sposMin = xpos;
		sposMax = xpos + swidth - sheight;
		loose = l;
		controler = (DrawControler) parent;
	}

	void update() {
		if (over()) {
			over = true;
		} else {
			over = false;
		}
		// A lock is refused while the vertical bar holds the mouse, so one drag moves only one
		// bar.
		if (parent.mousePressed && over && !(controler.VbarSeleted)) {
			locked = true;
			controler.HbarSeleted = true;
		}
		if (!parent.mousePressed) {
			locked = false;
		}
		if (locked) {
			newspos = constrain(parent.mouseX - sheight / 2, sposMin, sposMax);
		}
		// Eases toward the target by 1/loose of the gap each frame and stops within 1 pixel. With
		// gap 100 and loose 5, the thumb moves 20 and the nodes shift by 80/5 = 16.
		if (PApplet.abs(newspos - spos) > 1) {
			spos = spos + (newspos - spos) / loose;
			controler.HorizontalScrollBarUpdate((newspos - spos) / loose);
			offset = newspos - spos;
		}
	}

	int constrain(int val, int minv, int maxv) {
		return DrawControler.min(DrawControler.max(val, minv), maxv);
	}

	boolean over() {
		if (parent.mouseX > xpos && parent.mouseX < xpos + swidth && parent.mouseY > ypos
				&& parent.mouseY < ypos + sheight) {
			return true;
		} else {
			return false;
		}
	}

	public void draw() {
		background(0, 0);
		smooth();
		strokeWeight(2);
		fill(255);
		rect(xpos, ypos, swidth, sheight);
		if ((locked || over) && !(controler.VbarSeleted)) {
			fill(seleteColor);
		} else {
			// The flag is cleared whenever the thumb is not highlighted, which lets the vertical
			// bar take the mouse.
			controler.HbarSeleted = false;
			fill(normalColor);
		}
		// The thumb is drawn sheight+10 wide, but its travel range is computed with sheight.
		rect(spos, ypos, sheight + 10, sheight);
		update();

	}

	float getPos() {
		return spos * ratio;
	}

}
