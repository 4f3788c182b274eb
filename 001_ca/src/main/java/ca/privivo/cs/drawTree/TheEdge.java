package ca.privivo.cs.drawTree;

/**
 * Line between two nodes, drawn between their current centres so it follows them when they move.
 */
public class TheEdge {

	private static final long serialVersionUID = 6388514668246036186L;

	private DrawControler parent;
	
	TheNode from;
	TheNode to;
	final static int lineColor = 0xFFCC9933;

	TheEdge(DrawControler dp, TheNode ifrom, TheNode ito) {
		parent = dp;
		from = ifrom;
		to = ito;
	}

	void drawEdge() {
		drawline(from.x, from.y, to.x, to.y);
	}

	void drawline(float lx1,float ly1,float lx2,float ly2) {
		// a line takes the stroke colour; the nodes keep their own outline
		parent.pushStyle();
		parent.stroke(lineColor);
		parent.line(lx1, ly1, lx2, ly2);
		parent.popStyle();

	}

}
