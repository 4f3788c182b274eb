/*
 * Stand-in for the AppletLayers class of the Processing library "layers"
 * (com.nootropic.processing.layers), which no registry serves.
 * The sketch calls paint(applet) from its own paint(), in place of Processing's:
 * every layer is drawn, in the order added, over the sketch's frame, and the result is shown.
 */
package com.nootropic.processing.layers;

import java.awt.Graphics;
import java.awt.Toolkit;
import java.util.ArrayList;

import processing.core.PApplet;

public class AppletLayers {
	private ArrayList<Layer> layers = new ArrayList<Layer>();

	public AppletLayers(PApplet applet) {
	}

	public void addLayer(Layer layer) {
		layers.add(layer);
	}

	public void paint(PApplet applet) {
		Graphics screen = applet.getGraphics();
		if (screen == null || applet.g == null || applet.g.image == null) {
			return;
		}
		// Processing paints once after setup(), before the first draw() that the layers rest on
		if (applet.frameCount > 1) {
			Graphics frame = applet.g.image.getGraphics();
			for (Layer layer : layers) {
				layer.beginDraw();
				layer.draw();
				layer.endDraw();
				frame.drawImage(layer.image, 0, 0, null);
			}
			frame.dispose();
		}
		screen.drawImage(applet.g.image, 0, 0, null);
		Toolkit.getDefaultToolkit().sync();
	}
}
