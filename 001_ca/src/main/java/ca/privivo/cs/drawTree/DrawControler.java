/*
 * Runs a Processing sketch that lays out a whole decision tree and then lets the user scroll, zoom
 * and drag its nodes. On the first frame it builds the layout recursively from the static settings
 * (type, layer, edge counts and branch times). Every drawn node goes into the static nodes map
 * under its tree node ID, and every edge into the edges map. It then walks CopyTree and copies
 * each model node's values onto the drawn node with the same ID. Later frames redraw from the
 * maps, while the mouse handlers and the scrollbar callbacks move nodes in place. The static
 * fields, CopyTree included, must be set before the sketch starts.
 */
package ca.privivo.cs.drawTree;

import ca.privivo.cs.decisiontree.ChanceNodeInterface;
import ca.privivo.cs.decisiontree.DecisionTree;
import ca.privivo.cs.decisiontree.Edge;
import ca.privivo.cs.decisiontree.IntermediateTreeNode;
import ca.privivo.cs.decisiontree.TerminalNodeInterface;
import ca.privivo.cs.decisiontree.TreeNode;

import com.nootropic.processing.layers.AppletLayers;

import java.util.HashMap;
import java.util.Iterator;

import processing.core.PApplet;

public class DrawControler extends PApplet {

	private static final long serialVersionUID = 924234679836690281L;

	/**
	 * The root is stored under 2 and the other nodes from 3 upward in depth-first order, so these
	 * keys must match the tree node IDs in CopyTree for values to be copied.
	 */
	public static HashMap<Integer, TheNode> nodes = new HashMap<Integer, TheNode>();
	public static HashMap<Integer, TheEdge> edges = new HashMap<Integer, TheEdge>();
	
	public TheNode parenttheNode;
	public int Ncount,Ecount;
	public TheNode roottheNode;
	public boolean init = false;
	public static int type;
	/**
	 * Zoom factor passed to scale(); mouse coordinates are divided by it to turn them into tree
	 * coordinates.
	 */
	public float sval = 1f;
	public static float rootx = 0;
	public float rooty;
	public static TheNode selection;
	public static TheNode checkOverNode;
	public static String TreeName;
	public static float dBranchTime;
	public static float cBranchTime;
	public float r = 25;
	public static int layer;
	public int eachLayerNumberofEdges;
	public static int DecisionLayerNumberofEdges;
	public static int ChanceLayerNumberofEdges;
    public float distanceForEachLayer = 100f;
    public float reduceRate = 0.8f;
    AppletLayers layers;
    public boolean HbarSeleted =false;
    public boolean VbarSeleted =false;
	/**
	 * Half of the first level's vertical spread, as a multiple of distanceForEachLayer; drawNodes
	 * multiplies it by 0.4 at each deeper level.
	 */
	float YdistanceConst = (float)Math.sqrt(5.5f);
	int transparancySpeed = 2;
	final int mouseEffectColor = 0xffFF0000;
	int rootID = 2;
	int NextEdgeID = 1000;
    public static DecisionTree CopyTree;
    public static HashMap CopyFromXMLtreeNodeList = new HashMap();
	public void setup() {
		size(screen.width, screen.height);
		smooth();
		rooty = height / 2;
		layers = new AppletLayers(this);
		HorizontalScrollbar HBar = new HorizontalScrollbar(0, 5, width - 10, 15, 5, this);
		VerticalScrollbar vBar = new VerticalScrollbar(width - 20, height / 2, 20, height, 5, this);
		TimeRuler ruler = new TimeRuler(width, height, this, HBar);
		MsgWindow MsgWindow1 = new MsgWindow(this);
		layers.addLayer(ruler);
		layers.addLayer(HBar);
		layers.addLayer(vBar);
		layers.addLayer(MsgWindow1);
		// Runs before the first frame, so the branch times are already scaled when initCreateTree
		// builds the layout.
		trimDistanceForEachLayer();
	}

	public void draw() {
		background(255);
		System.out.println("the size of list is " + CopyTree.getTreeID());
		scale(sval, sval);
	
		update();
		mouseOverChangeColor();
	
		zoomInOut();
	}


	public void update() {

		// The layout is built once; later frames redraw nodes first and then edges, so edges are
		// painted over the nodes.
		if (init == false) {
			initCreateTree();
			init = true;
		}

		else {
			updatedrawtheNodes();
			updatedrawEdges();
		}
	}

	/**
	 * Runs after update, so the color set here is used by the next frame's drawNode, which resets
	 * it right after drawing.
	 */
	private void mouseOverChangeColor() {
		if (mouseOver() == true) {

			checkOverNode.changeColor(mouseEffectColor);
		}
	}

	private void zoomInOut() {
		// A right-button drag zooms: moving left lowers sval by 0.05 per frame, and moving right
		// raises it by the same step.
		if (mousePressed && mouseButton == RIGHT) {
			if (pmouseX - mouseX > 0) {
				sval = (float) (sval - 0.05);
			} else if (pmouseX - mouseX < 0) {
				sval = (float) (sval + 0.05);
			}
		}
	}
	
	/**
	 * Scales both branch times so that (dBranchTime + cBranchTime) * layer equals the screen
	 * width. For example, d=2, c=3, layer=4 and a 1280-pixel screen give a total of 20 and a rate
	 * of 64, so the times become 128 and 192.
	 */
	private void trimDistanceForEachLayer() {
		float averageLayerDistance = dBranchTime + cBranchTime;
		float totalDistance = averageLayerDistance * layer; 
		float rateForDistance = screen.width/totalDistance;
		dBranchTime = dBranchTime * rateForDistance;
		cBranchTime = cBranchTime * rateForDistance;
	}

	
	  protected void paint(){
		    if (layers != null) layers.paint(this);
		    else super.paint();
		  }

	void initCreateTree() {
		Ncount = 0;
		Ecount = 0;
		NextEdgeID = 1000;
		drawRootNode(rootx, rooty, r);
		if (roottheNode.Ndtype % 2 == 0)
			eachLayerNumberofEdges = DecisionLayerNumberofEdges;
		else if (roottheNode.Ndtype % 2 == 1)
			eachLayerNumberofEdges = ChanceLayerNumberofEdges;
		// Children start at type+1, so decision and chance levels alternate, and their radius
		// shrinks by reduceRate.
		drawNodes(layer,eachLayerNumberofEdges, rootID,rootx, rooty, r*reduceRate,YdistanceConst,roottheNode,type+1);
		// Must come after the layout, because copying finds the drawn nodes by ID in the nodes
		// map.
		copyDecisionTree();
	}

	/**
	 * Recurses into each child before placing the next sibling, so IDs are handed out depth-first.
	 * It returns the last ID used so the caller's next sibling continues from there. With root 2,
	 * layer 2 and two edges per node, the children get IDs 3 and 6, and their terminal children
	 * get 4, 5 and 7, 8.
	 */
	int drawNodes(int layer,int eachLayerNumberofEdges, int NodeID, float x, float y, float r,float YdistanceConst, TheNode parenttheNode,int theNodetype) {
		// the last layer holds terminal nodes
		if(layer <=1)
		{
			theNodetype = -1;
		}
		if(parenttheNode.Ndtype % 2 == 0)
		{
			eachLayerNumberofEdges = DecisionLayerNumberofEdges;
		}
		else if(parenttheNode.Ndtype % 2 == 1)
		{
			eachLayerNumberofEdges = ChanceLayerNumberofEdges;
		}

			

		
		// Spreads the children evenly from YdistanceConst*distance above the parent to the same
		// distance below it. With three edges, distance 100 and the first-level constant of about
		// 2.345, the children sit about 234.5 above the parent, level with it, and 234.5 below.
		// With a single edge the divisor is zero, but that child is placed before the step is ever
		// added.
		float nodesYdistance = (2 * YdistanceConst * distanceForEachLayer)
								/ (eachLayerNumberofEdges - 1);
		// distanceForEachLayer was last set by createNode for this parent, so the step follows the
		// parent's branch time; the createNode calls below change it only after these values are
		// fixed.
		float nextLayerX = x + distanceForEachLayer;
		float nextLayerY = y - YdistanceConst * distanceForEachLayer;
		for (int i = 0; i < eachLayerNumberofEdges; i++) {
				TheNode ntemp = createNode(nextLayerX, nextLayerY, r, theNodetype);
				nodes.put(++NodeID,ntemp);
				ntemp.setTreeNodeID(NodeID);
				drawNode(ntemp);
				TheEdge etemp = new TheEdge(this, parenttheNode, ntemp);
				edges.put(NextEdgeID++,etemp);
				System.out.println(NextEdgeID+"");
	
				etemp.drawEdge();
				
				// The recursion stops at the terminal level, and the subtree below each child gets
				// a narrower spread.
				if(layer >1)
				{
					NodeID = drawNodes(layer-1,eachLayerNumberofEdges, NodeID,nextLayerX,nextLayerY, r * reduceRate,
							          YdistanceConst*0.4f,ntemp,theNodetype+1);
				}
	
				nextLayerY += nodesYdistance;
					
		}
		System.out.println(NodeID+"");
		return NodeID;
	}

	void drawRootNode(float x, float y, float r) {
		
		roottheNode = createNode(x, y, r, type);
		nodes.put(rootID,roottheNode);
		roottheNode.setTreeNodeID(rootID);
		drawNode(roottheNode);
		parenttheNode = roottheNode;
	}

	public TheNode createNode(float x, float y, float r, int NodeType) {
		TheNode node;
		// Java's remainder keeps the sign, so type -1 yields -1 and builds a TerNode.
		switch (NodeType % 2) {
		case 0:
			node = new DecisionNode(this, x, y, r, NodeType);
			// Side effect: this sets the horizontal step that drawNodes uses for this node's
			// children.
			distanceForEachLayer = dBranchTime;
			break;
		case 1:
			node = new ChanceNode(this, x, y, r, NodeType);
			distanceForEachLayer = cBranchTime;
			break;
		case -1:
		default:
			node = new TerNode(this,x,y,r,NodeType);		
		}
		return node;
	}

	void drawNode(TheNode n) {
		// Each case restores the default color right after drawing, so a changeColor highlight
		// lasts one frame. Terminal nodes use the two-argument draw, which takes no radius.
		switch (n.Ndtype % 2) {
		case 0:
			n.draw(n.x, n.y, n.r);
			n.colorBack();
			break;
		case 1:
			n.draw(n.x, n.y, n.r);
			n.colorBack();
			break;
		case -1:
			n.draw(n.x, n.y);
			n.colorBack();
		default:
			break;
		}
	}

	public void mousePressed() {
		if (mouseButton == LEFT) {

			// Picks the closest node whose radius contains the pointer, measured in unzoomed
			// coordinates. A press outside every node leaves selection unchanged, and it is null
			// after a release.
			Iterator iterator = nodes.keySet().iterator();
			// the nearest node whose radius holds the mouse
			float closest = Float.MAX_VALUE;

			while (iterator.hasNext()) {

				TheNode n = nodes.get(iterator.next());
				float d = dist(mouseX / sval, mouseY / sval, n.x, n.y);
				if (d < n.r && d < closest) {
					selection = n;
					closest = d;
				}

			}

			while (iterator.hasNext()) {
				TheNode n = nodes.get(iterator.next());
				float d = dist(mouseX / sval, mouseY / sval, n.x, n.y);
				if (d < n.r && d < closest) {
					selection = n;
					closest = d;
				}
			}
			
			if (selection != null && mouseButton == LEFT)
			
			{

				selection.fixed = true;
				selection.changeColor(mouseEffectColor);
			}
		}
	}

	public boolean mouseOver() {

		Iterator iterator = nodes.keySet().iterator();

		if (mousePressed == false) {
			// the nearest node whose radius holds the mouse
			float closest = Float.MAX_VALUE;
			while (iterator.hasNext()) {

				TheNode n = nodes.get(iterator.next());
				float d = dist(mouseX / sval, mouseY / sval, n.x, n.y);
				if (d < n.r && d < closest) {
					checkOverNode = n;
					closest = d;
				}

			}
		}if (checkOverNode != null) {
			return true; // mouse over a node;
		} else
			return false;

	}

	public void mouseDragged() {
		// Only y changes, so a dragged node keeps the x position of its level.
		if (selection != null && mouseButton == LEFT) {
			selection.y = mouseY / sval;
			selection.changeColor(mouseEffectColor);
		}
	}

	void updatedrawtheNodes() {
		Iterator iterator = nodes.keySet().iterator();
		while (iterator.hasNext()) {
			drawNode(nodes.get(iterator.next()));
		}
	}
	
	
	void VerticalScrollBarUpdate(float offsetY) {
		Iterator iterator = nodes.keySet().iterator();
		TheNode n = null;
		while (iterator.hasNext()) {
			n = nodes.get(iterator.next());
			// Dividing by sval turns the scrollbar's screen offset into tree coordinates, so the
			// on-screen shift is the same at any zoom.
			n.y += offsetY/sval;
		}
	}
	
	void HorizontalScrollBarUpdate(float offsetY) {
		Iterator iterator = nodes.keySet().iterator();
		TheNode n = null;
		while (iterator.hasNext()) {
			n = nodes.get(iterator.next());
			n.x += offsetY/sval;
		}
	}

	void updatedrawEdges() {
		Iterator edgeiterator = edges.keySet().iterator();

		while (edgeiterator.hasNext()) {
			edges.get(edgeiterator.next()).drawEdge();
		}

	}

	public void mouseReleased() {
		// out of dragging;
		selection = null;
	}

	public static void main(String args[]) {
		PApplet.main(new String[] { "--present", "ca.privivo.cs.drawTree.DrawControler" });
	}

	// copy the values of the decision tree onto the drawn nodes
	public void copyDecisionTree() {
		DecisionTree tree = CopyTree;

		tree.getTreeName();
		tree.getTreeID();
		TreeNode rootNode = tree.getRootNode();


		copyTreeNode(rootNode);
	
	}

	/*
	 * Copies the values of a terminal, chance or decision node onto the drawn
	 * node with the same ID, then does the same for its children.
	 */
	public void copyTreeNode(TreeNode thCurNode) {
		int sourceID;

		
		// Dispatches on the model node's type string, and any type other than terminal or chance
		// is handled as a decision node. Chance and decision nodes then recurse into the
		// destination of each child edge.
		if (thCurNode.getNodeType().equals("TerminalNode")) {
			sourceID = -1; // source ID
			TerminalNodeInterface curNode = (TerminalNodeInterface) thCurNode;

			// The root has no source edge, so its source ID stays -1.
			if (thCurNode != CopyTree.getRootNode()) {
				sourceID = curNode.getSourceEdge().getEdgeID();
			}

			int treeNodeID = curNode.getTreeNodeID();
			double time = curNode.getTime();
			String varName = curNode.getVariableName();
			double terVal = curNode.getRollBackValue(); // terminal value;

			boolean selected = curNode.isSelected();

			copyTerminalNode(treeNodeID, time, varName, terVal, selected, sourceID);


		} else if (thCurNode.getNodeType().equals("ChanceNode")) {

			sourceID = -1; // source ID
			ChanceNodeInterface curNode = (ChanceNodeInterface) thCurNode;
			if (thCurNode != CopyTree.getRootNode()) {
				sourceID = curNode.getSourceEdge().getEdgeID();
			}

			int treeNodeID = curNode.getTreeNodeID();
			double time = curNode.getTime();

			String varName = curNode.getVariableName();

			boolean selected = curNode.isSelected();

			double rollBackValue = curNode.getRollBackValue();

			copyChanceNode(treeNodeID, time, varName, rollBackValue,
					selected, sourceID);

			Iterator<Edge> edgeList = curNode.getChildEdgeList();
			if (!edgeList.hasNext()) {
				return;
			} else
				while (edgeList.hasNext()) {
					copyTreeNode(edgeList.next()
							.getDestinationNode());
				}
		} else // decision node
		{
			sourceID = -1; // source ID
			IntermediateTreeNode curNode = (IntermediateTreeNode) thCurNode;


			if (thCurNode != CopyTree.getRootNode()) {
				sourceID = curNode.getSourceEdge().getEdgeID();

			}

			int treeNodeID = curNode.getTreeNodeID();
			double time = curNode.getTime();
			String varName = curNode.getVariableName();
			boolean selected = curNode.isSelected();
			double rollBackValue = curNode.getRollBackValue();
			copyDecisionNode(treeNodeID, time, varName, rollBackValue,
					selected, sourceID);

			Iterator<Edge> edgeList = curNode.getChildEdgeList();

			edgeList = curNode.getChildEdgeList();
			if (!edgeList.hasNext()) {
				return;
			} else {
				while (edgeList.hasNext()) {
					copyTreeNode(edgeList.next()
							.getDestinationNode());
				}

			}
		}
	}

	/*
	 * Copies the values of a terminal node onto the drawn terminal node.
	 */
	public void copyTerminalNode(int theTreeNodeID, double theTime,
			String theVarName, double theTerVal, boolean theSelected,
			int theSourceID) {

		// The cast requires the drawn node with this ID to be a TerNode. An ID with no drawn node
		// gives null and is skipped.
		TerNode tn = (TerNode) nodes.get(theTreeNodeID);
		if (tn != null)

		{
			tn.setTime(theTime);
			tn.setVariableName(theVarName);
			// A NaN value leaves the drawn node's stored value unchanged; the chance and decision
			// copies follow the same rule.
			if (!Double.isNaN(theTerVal)) {
				tn.setRollBackValue(theTerVal);
			}
			tn.setSelected(theSelected);
		}

	}

	/*
	 * Copies the values of a chance node onto the drawn chance node.
	 */
	public void copyChanceNode(int theTreeNodeID, double theTime,
			String theVarName, double theRollBackValue, boolean theSelected,
			int theSourceID) {

		ChanceNode cn = (ChanceNode) nodes.get(theTreeNodeID);

		if (cn != null) {
			cn.setTime(theTime);
			cn.setVariableName(theVarName);
			if (!Double.isNaN(theRollBackValue)) {
				cn.setRollBackValue(theRollBackValue);
			}
			cn.setSelected(theSelected);
		
		}
	}

	/*
	 * Copies the values of a decision node onto the drawn decision node.
	 */

	public void copyDecisionNode(int theTreeNodeID, double theTime,
			String theVarName, double theRollBackValue, boolean theSelected,

			int theSourceID) {
		DecisionNode dn =(DecisionNode)nodes.get(theTreeNodeID);
	
		if (dn != null) {
			dn.setTime(theTime);
			dn.setVariableName(theVarName);
			if (!Double.isNaN(theRollBackValue)) {
				dn.setRollBackValue(theRollBackValue);

			}
			dn.setSelected(theSelected);
		}

	}
}
