/*
 * Stand-in for the Layer class of the Processing library "layers"
 * (com.nootropic.processing.layers), which no registry serves.
 * A layer is a transparent drawing surface the size of its sketch: subclasses
 * override draw() and draw with the usual Processing calls; AppletLayers shows them.
 */
package com.nootropic.processing.layers;

import processing.core.PApplet;
import processing.core.PGraphicsJava2D;

public class Layer extends PGraphicsJava2D {

	public Layer(PApplet applet) {
		setParent(applet);
		setPrimary(false);
		setSize(applet.width, applet.height);
	}

	/**
	 * Draws this layer; called by AppletLayers.paint between beginDraw() and endDraw().
	 */
	public void draw() {
	}
}
