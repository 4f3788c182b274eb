package ca.privivo.cs.decisiontree;

import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;

/**  <p> Title: TreeStructureHandler.java </p>
*  
*  <p> Description: Contains the methods that are needed to create and modify
*  	a decision tree.  It keeps track of a current node and a current edge.
*  	It allows the setting of a higher level decision tree or util testing.  <p>
*/
public class TreeStructureHandler {

	// The tree currently being worked on.
	private BasicDecisionTree tree = null;
	/**
	 * Same reference as the tree's root. The destination checks below compare against it by
	 * identity, so while it is null (before a tree exists or after cleanup) only a null
	 * destination is refused.
	 */
	private TreeNode rootNode = null;

	// allows the setting and getting of important nodes and edges.
	private Edge currentEdge = null;
	/**
	 * The node that the child-edge and source-edge operations act on. It is set directly or by ID
	 * search, and setting it directly never checks that the node belongs to the tree.
	 */
	private TreeNode currentNode = null;
	
	/**
	 * One ID space shared by trees, nodes and edges, so a node cannot take an ID already used by
	 * an edge or a tree. Keys are boxed Integers and the stored value is not read.
	 */
	private HashMap IDList;
	/**
	 * Last ID handed out by getNextID. It starts at 0, so the first generated ID is 1. getNextID
	 * skips IDs already registered by the explicit-ID creators: with 1 and 2 registered and nextID
	 * at 0, it returns 3. Past Integer.MAX_VALUE the increment wraps to negative values.
	 */
	private int nextID = 0;
	
	// --------------------------------------------------------------------------------------------------
    // Setup the Decision Tree Handler Structure
    // --------------------------------------------------------------------------------------------------
	
	/** constructs and initializes the IDList to an empty map
	 */
	public TreeStructureHandler() {
		IDList = new HashMap();
	}
	
	/**	Saves an ID to the list of IDs.  Throws an IllegalArgumentException if the ID already exists
	 * @param newID
	 */
	public void addID(int newID) throws  IllegalArgumentException {
		
		// if it already has the ID then throw.
		if (hasID(newID)) {
			// The modal dialog is shown before the exception is thrown, so a caller on the GUI
			// thread blocks until it is dismissed. In a headless JVM showMessageDialog itself
			// throws HeadlessException. Every check in this class follows this pattern.
			JOptionPane.showMessageDialog(null, "The ID being added already exists.");
			throw new IllegalArgumentException("The ID being added already exists.");
		}
		
		// otherwise add it to the hash map.
		IDList.put(newID, newID);
	}
	
	/**	returns true if the ID is contained.
	 * @param theID
	 * @return
	 */
	public boolean hasID(int theID) {
		return IDList.containsKey(theID);
	}
	
	/** Gets the next ID to go with the current ID list.
	 * @return
	 */
	protected int getNextID() {
		
		// get the next value of nextID
		++nextID;
		
		//loop until it finds the next free ID
		while(hasID(nextID))
			++nextID;
				
		// add the ID so that no other ID will be able to use it.
		addID(nextID);
		
		// return this new ID.
		return nextID;
		
	}
	
	/**	This removes the ID from the list of ID that are currently being used.
	 * @param removeID
	 */
	public void removeID(int removeID) {
		// Removing an ID does not rewind nextID, so a freed ID below it comes back only through an
		// explicit-ID call or after cleanup. For example, if 1, 2 and 3 were generated and 2 is
		// removed, the next generated ID is 4.
		IDList.remove(removeID);
	}
	
	
	// --------------------------------------------------------------------------------------------------
    // Getters
    // --------------------------------------------------------------------------------------------------

	/** Returns the current node
	 * @return returns the current node.
	 */
	public TreeNode getCurrentNode() {
		return currentNode;
	}

	/** Returns the current edge.
	 * @return returns the current edge.
	 */
	public Edge getCurrentEdge() {
		return currentEdge;
	}

	/** Returns the rootNode for the decision Tree
	 * @return returns the rootNode.
	 */
	public TreeNode getRootNode() {
		return rootNode;
	}

	/**	Returns the current decision tree being saved.
	 * @return
	 */
	public DecisionTree getDecisionTree() {
		return tree;
	}
	
	/** Returns the current decision tree being saved.  Same as getDescionTree() except this returns a Basic decision tree.
	 * @return
	 */
	public BasicDecisionTree getBasicDecisionTree() {
		return tree;
	}
	
	// --------------------------------------------------------------------------------------------------
    // Resetting the Decision Tree
    // --------------------------------------------------------------------------------------------------

	/**	Gets rid of all the information stored in the current decision tree.
	 * Sets the decision tree to null.
	 * Sets the currentNode and currentEdge to null.
	 * Sets the root node to null.
	 * 
	 * initTree simply calls the cleanup method.
	 */
	public void initTree() {
		cleanup();
	}

	/** This is the cleanup method.  Sets tree, rootNode, currentEdge, and currentNode to null.
	 * Also sets nextID to 0, and then clears the IDList hash map.
	 */
	public void cleanup() {
		tree = null;
		rootNode = null;
		currentEdge = null;
		currentNode = null;
		
		// Resetting the counter and clearing the map together make generated IDs start again at 1.
		// They can then repeat IDs held by objects from the previous tree.
		nextID = 0;
		IDList.clear();
	}

	// --------------------------------------------------------------------------------------------------
    // Edge/Node Creation
    // --------------------------------------------------------------------------------------------------

	
	// create a new basic Decision Tree

	/** Creates a new DecisionTreeModel.  This should always be the first thing that is done
	 * a dual-entry bookkeeping principal applies to the creation of a decision tree.  It needs
	 * To have a high level structure. 
	 *
	 * This is also a double entry bookkeeping principal.  It assumes that the rootNode is a 
	 * decision Node for now.  Have not handeled the case for a changeNode as the root node yet.
	 * @param theRootNode The root node of the tree.
	 * @return the tree
	 * @throws IllegalArgumentException
	 */
	public BasicDecisionTree createBasicDecisionTree(TreeNode theRootNode) throws IllegalArgumentException {
		
		// See if the theRootNode is null.
		if (theRootNode == null) {
			// All root checks run before getNextID, so a rejected root takes no ID. The root
			// node's own ID is neither checked nor registered here.
			JOptionPane.showMessageDialog(null, "The Root Node cannot be null");
			throw new IllegalArgumentException("The Root Node cannot be null");
		}

		// If the rootNode is a terminal Node.  As a decision tree, this does not make any sense.
	if (theRootNode.getNodeType().equals("TerminalNode")) {
			JOptionPane.showMessageDialog(null, "The Root Node cannot be a terminal node");
			throw new IllegalArgumentException("The Root Node cannot be a terminal node");
		}

		// If the getSourceEdge() does not equal null
		if ((theRootNode.getSourceEdge() != null)) {
			JOptionPane.showMessageDialog(null, "The Root Node cannot have a source Edge");
			throw new IllegalArgumentException("The Root Node cannot have a source Edge");
		}


		/*
		 * This section actually creates the new tree and properly sets up the node/tree structure
		 */
		// tree is set to a new BasicDecisionTree, and the ID is set to the nextID.
		tree = new BasicDecisionTree(theRootNode,getNextID());
		
		// ID was added in the getNextID() bit.
		
		// This is the referencing node part.
		currentNode = theRootNode;
		// The tree's ID was reserved by getNextID before the BasicDecisionTree constructor ran, so
		// it stays taken even if that constructor throws.
		rootNode = theRootNode;

		// currentEdge is not reset, so an edge from an earlier tree can remain current.
		return tree;
	}
	
	/**	creates a basic decision tree with a given treeID and root node.
	 * throws an IllegalArgumentException if theRootNode == null
	 * throws an IllegalArgumentException if theRootNode == TerminalNode
	 * throws an IllegalArgumentException if theRootNode.getSourceEdge() != null
	 * throws an IllegalArgumentException if hasID(treeID)
	 * @param theRootNode
	 * @param treeID
	 * @return BasicDecisionTree
	 */
	public BasicDecisionTree createBasicDecisionTree(TreeNode theRootNode, int treeID) 
		throws IllegalArgumentException {
		
		// See if the theRootNode is null.
		if (theRootNode == null) {
			JOptionPane.showMessageDialog(null, "The Root Node cannot be null");
			throw new IllegalArgumentException("The Root Node cannot be null");
		}

		// If the rootNode is a terminal Node.  As a decision tree, this does not make any sense.
	if (theRootNode.getNodeType().equals("TerminalNode")) {
			JOptionPane.showMessageDialog(null, "The Root Node cannot be a terminal node");
			throw new IllegalArgumentException("The Root Node cannot be a terminal node");
		}

		// If the getSourceEdge() does not equal null
		if ((theRootNode.getSourceEdge() != null)) {
			JOptionPane.showMessageDialog(null, "The Root Node cannot have a source Edge");
			throw new IllegalArgumentException("The Root Node cannot have a source Edge");
		}
		
		// if the ID has already been taken.
		if (hasID(treeID)) {
			JOptionPane.showMessageDialog(null, "The given treeID has already been taken");
			throw new IllegalArgumentException("The given treeID has already been taken");
		}


		/*
		 * This section actually creates the new tree and properly sets up the node/tree structure
		 */
		// tree is set to a new BasicDecisionTree, and the ID is set to the given treeID.
		tree = new BasicDecisionTree(theRootNode,treeID);
		// Registered only after the constructor returns, so a throwing constructor leaves treeID
		// free. The hasID check above keeps addID from throwing here.
		addID(treeID);
		
		// This is the referencing node part.
		currentNode = theRootNode;
		rootNode = theRootNode;

		return tree;
	}

	// create basic edge
	
	/**	Creates a basic edge.
	 * 
	 * throws an IllegalArgumentException if sourceNode is a Terminal Node
	 * throws an IllegalArgumentException if sourceNode is a ChanceNode
	 * throws an IllegalArgumentException if rootNode == destinationNode
	 * @param sourceNode
	 * @param destinationNode
	 * @param name
	 * @return
	 * @throws IllegalArgumentException
	 */
	public BasicEdge createBasicEdge(TreeNode sourceNode,TreeNode destinationNode,
					String name) throws IllegalArgumentException {

		// sourceNode is a Terminal Node
		if (sourceNode.getNodeType().equals("TerminalNode")) {
			// Reached only for a non-null source. A null sourceNode has already failed with
			// NullPointerException on getNodeType.
			JOptionPane.showMessageDialog(null, "Source Node of a basicaEdge cannot be a Terminal Node");
			throw new IllegalArgumentException("Source Node of a basicaEdge cannot be a Terminal Node");
		}

		// sourceNode is a Chance Node
		if (sourceNode.getNodeType().equals("ChanceNode")) {
			JOptionPane.showMessageDialog(null, "Source Node of a basicEdge cannot be a Chance Node");
			throw new IllegalArgumentException("Source Node of a basicEdge cannot be a Chance Node");
		}

		// if the root Node == destination Node. 
		if (rootNode == destinationNode) {
			// Identity test against rootNode. With no tree yet, any non-null destination passes,
			// and a null destination is refused.
			JOptionPane.showMessageDialog(null, "The destination node cannot be the root node");
			throw new IllegalArgumentException("The destination node cannot be the root node");
		}

		// creates the new Edge with the next free ID.
		BasicEdge newEdge = new BasicEdge(sourceNode,destinationNode,getNextID(), name);

		// The edge ID is taken from the shared pool only after every check has passed, so a
		// rejected edge takes no ID.
		return newEdge;
	}
	
	/**	Creates a basic edge with a given ID.
	 * throws an IllegalArgumentException if sourceNode is a Terminal Node
	 * throws an IllegalArgumentException if sourceNode is a Chance Node
	 * throws an IllegalArgumentException if hasID(edgeID)
	 * throws an IllegalArgumentException if rootNode == destinationNode
	 * @param sourceNode
	 * @param destinationNode
	 * @param edgeID
	 * @param name
	 * @return
	 * @throws IllegalArgumentException
	 */
	public BasicEdge createBasicEdge(TreeNode sourceNode,TreeNode destinationNode,
					int edgeID, String name) throws IllegalArgumentException {

		// sourceNode is a Terminal Node
		if (sourceNode.getNodeType().equals("TerminalNode")) {
			JOptionPane.showMessageDialog(null, "Source Node of a basicaEdge cannot be a Terminal Node");
			throw new IllegalArgumentException("Source Node of a basicaEdge cannot be a Terminal Node");
		}

		// sourceNode is a Chance Node
		if (sourceNode.getNodeType().equals("ChanceNode")) {
			JOptionPane.showMessageDialog(null, "Source Node of a basicEdge cannot be a Chance Node");
			throw new IllegalArgumentException("Source Node of a basicEdge cannot be a Chance Node");
		}

		// see if the hash map has the edgeID
		if (hasID(edgeID)) {
			JOptionPane.showMessageDialog(null, "The given edgeID has already been taken");
			throw new IllegalArgumentException("The given edgeID has already been taken");
		}
		
		// if the root Node == destination Node. 
		if (rootNode == destinationNode) {
			JOptionPane.showMessageDialog(null, "The destination node cannot be the root node");
			throw new IllegalArgumentException("The destination node cannot be the root node");
		}
		
		// If it got to this point then everything is good and the edge is being created
		BasicEdge newEdge = new BasicEdge(sourceNode,destinationNode,edgeID,name);
		// Every check ran before this point and the ID is added only after the constructor
		// returns, so a rejected call leaves the ID map unchanged.
		addID(edgeID);

		return newEdge;
	}

	// create chance Edge

	/** Creates a chance edge with the next free ID.
	 * 
	 * throws an IllegalArgumentException if sourceNode is not a ChanceNode
	 * throws an IllegalArgumentException if rootNode == destinationNode
	 * @param sourceNode
	 * @param destinationNode
	 * @param name
	 * @return
	 * @throws IllegalArgumentException rootNode == destinationNode
	 */
	public ChanceEdge createChanceEdge(TreeNode sourceNode,TreeNode destinationNode,
					String name) throws IllegalArgumentException {

		// If the source node is NOT a chance node
		if (!sourceNode.getNodeType().equals("ChanceNode")) {
			// This accepts only ChanceNode sources, the mirror of createBasicEdge, which refuses
			// them.
			JOptionPane.showMessageDialog(null, "Source Node of a ChanceEdge must be a chance node");
			throw new IllegalArgumentException("Source Node of a ChanceEdge must be a chance node");
		}

		// if the rootNode is equal to the destinationNode
		if (rootNode == destinationNode) {
			JOptionPane.showMessageDialog(null, "The destination node cannot be the root node");
			throw new IllegalArgumentException("The destination node cannot be the root node");				
		}

		// Set this to a new ChanceEdge with the next free ID.
		ChanceEdge newEdge = new ChanceEdge(sourceNode,destinationNode,getNextID(),name);

		return newEdge;
	}

	/**	Creates a chance edge with a given ID.  This only needs to be done when the structure is initially
	 * read in.
	 * 
	 * throws an IllegalArgumentException if sourceNode is not a ChanceNode
	 * throws an IllegalArgumentException if hasID(edgeID)
	 * throws an IllegalArgumentException if rootNode == destinationNode
	 * @param sourceNode
	 * @param destinationNode
	 * @param edgeID
	 * @param name
	 * @return
	 */
	public ChanceEdge createChanceEdge(TreeNode sourceNode,TreeNode destinationNode,
					int edgeID,String name) throws IllegalArgumentException {		
		
		// If the source node is NOT a chance node
		if (!sourceNode.getNodeType().equals("ChanceNode")) {
			JOptionPane.showMessageDialog(null, "Source Node of a ChanceEdge must be a ChanceNode");
			throw new IllegalArgumentException("Source Node of a ChanceEdge must be a ChanceNode");
		}
		
		
		// see if the hash map has the edgeID
		if (hasID(edgeID)) {
			JOptionPane.showMessageDialog(null, "The given edgeID has already been taken");
			throw new IllegalArgumentException("The given edgeID has already been taken");
		}

		// if the rootNode is equal to the destinationNode
		if (rootNode == destinationNode) {
			JOptionPane.showMessageDialog(null, "The destination node cannot be the root node");
			throw new IllegalArgumentException("The destination node cannot be the root node");				
		}

		// Set this to a new ChanceEdge with the correct ID.
		ChanceEdge newEdge = new ChanceEdge(sourceNode,destinationNode,edgeID,name);
		addID(edgeID);

		return newEdge;
	}

	// create DecisionNode

	/** Creates a DecisionNode with the next ID.
	 * @return newDecisionNode - returns the new DecisionNode that is created.
	 */
	public DecisionNode createDecisionNode() {

		// Creates the node with the next free ID
		DecisionNode newDecisionNode = new DecisionNode(getNextID());
		// The ID is reserved by getNextID before the DecisionNode constructor runs, so it stays
		// registered even if construction fails.
		return newDecisionNode;
	}

	/** Creates a Decision Node with a given ID.  This will normally only be needed when the structure
	 * is first read of of the database.
	 * @param treeNodeID
	 * @return returns the new DecisionNode that is created.
	 */
	public DecisionNode createDecisionNode(int treeNodeID) throws IllegalArgumentException {
		
		// See if the hash map has the nodeID
		if (hasID(treeNodeID)) {
			// An ID held by a tree or an edge is refused here too, since all of them share one
			// map.
			JOptionPane.showMessageDialog(null, "The given treeNodeID has already been taken");
			throw new IllegalArgumentException("The given treeNodeID has already been taken");
		}
		
		// Creates the node and registers its ID
		DecisionNode newDecisionNode = new DecisionNode(treeNodeID);
		addID(treeNodeID);
		
		return newDecisionNode;

	}

	// create ChanceNode

	/** Creates a ChanceNode with the next ID.
	 */
	public ChanceNode createChanceNode() {

		// Creates the node with the next free ID
		ChanceNode newChanceNode = new ChanceNode(getNextID());
		return newChanceNode;
	}

	/** Creates a ChanceNode with a given treeNodeID.  This will normally only be needed when the structure
	 * is first read of of the database.
	 * @param treeNodeID
	 * @return returns the new ChanceNode that is created.
	 */
	public ChanceNode createChanceNode(int treeNodeID) throws IllegalArgumentException {

		// See if the hash map has the nodeID
		if (hasID(treeNodeID)) {
			JOptionPane.showMessageDialog(null, "The given treeNodeID has already been taken");
			throw new IllegalArgumentException("The given treeNodeID has already been taken");
		}
		
		// Creates the node and registers its ID
		ChanceNode newChanceNode = new ChanceNode(treeNodeID);
		addID(treeNodeID);
		return newChanceNode;
	}

	// create TerminalNode

	/** Creates a Terminal Node with the next ID value.
	 */
	public TerminalNode createTerminalNode() {

		// Creates the node with the next free ID
		TerminalNode newTerminalNode = new TerminalNode(getNextID());
		return newTerminalNode;
	}
	
	/**	Creates a terminal node with a given Node value.  This will normally only be needed
	 * while reading the structure from the database.
	 * @param treeNodeID
	 * @return returns the TerminalNode that was created.
	 * @throws IllegalArgumentException
	 */
	public TerminalNode createTerminalNode(int treeNodeID) throws IllegalArgumentException {
		
		// See if the hash map has the nodeID
		if (hasID(treeNodeID)) {
			JOptionPane.showMessageDialog(null, "The given treeNodeID: " + treeNodeID + " has already been taken");
			throw new IllegalArgumentException("The given treeNodeID: " + treeNodeID + " has already been taken");
		}
		
		TerminalNode newTerminalNode = new TerminalNode(treeNodeID);
		addID(treeNodeID);
		
		return newTerminalNode;
	}

	// --------------------------------------------------------------------------------------------------
    // Setting value for edges and nodes.
    // --------------------------------------------------------------------------------------------------
	
	// -------------------
	// Addition
	// -------------------
	
	/** Will add a new ChanceEdge and the probability of getting the new Edge.
	 * If the currentNode is null then it will throw an UnsupportedOperationException
	 * If the currentNode is not a ChanceNode then it will throw an UnsupportedOperationException
	 * @param newEdge
	 * @param newProbability
	 * @throws UnsupportedOperationException
	 */
	public void addChildEdge(Edge newEdge, double newProbability) throws UnsupportedOperationException {
		
		// if the current node is null
		if (currentNode == null) {
			JOptionPane.showMessageDialog(null, "There current node is Null");
			throw new UnsupportedOperationException("There current node is Null");
		}
		
		// if the current node is not a ChanceNode
		if (!currentNode.getNodeType().equals("ChanceNode")) {
			// Only a current node whose type string is "ChanceNode" gets past here. A DecisionNode
			// is refused as well, since the probability goes to ChanceNodeInterface.addChildEdge.
			JOptionPane.showMessageDialog(null, "Terminal Nodes cannot have add a child edge");
			throw new UnsupportedOperationException("Terminal Nodes cannot have add a child edge");
		}
		
		// The cast relies on every node reporting "ChanceNode" implementing ChanceNodeInterface.
		// Any other node would throw ClassCastException.
		ChanceNodeInterface tempChanceNode = (ChanceNodeInterface) currentNode;
		tempChanceNode.addChildEdge(newEdge, newProbability);
	}

	/**	Will add a new DecisionEdge to the list.
	 * throws an UnSupportedOperationException if currentNode is null
	 * throws an UnSupportedOperationException if the currentNode is an terminal Node
	 * @param newEdge
	 * @throws UnsupportedOperationException
	 */
	public void addChildEdge(Edge newEdge) throws UnsupportedOperationException {

		// if the current node is null
		if (currentNode == null) {
			JOptionPane.showMessageDialog(null, "There current node is Null");
			throw new UnsupportedOperationException("There current node is Null"); 
		}

		// if the current node is an terminal Node
		if (currentNode.getNodeType().equals("TerminalNode")) {
			// Only terminal nodes are refused, so this overload also accepts a ChanceNode and adds
			// the edge without a probability.
			JOptionPane.showMessageDialog(null,"Terminal Nodes cannot have add a child edge");
			throw new UnsupportedOperationException("Terminal Nodes cannot have add a child edge");
		}

		// Any non-terminal type string is assumed to be an IntermediateTreeNode. A node of any
		// other class would throw ClassCastException here.
		IntermediateTreeNode tempIntermediateNode = (IntermediateTreeNode) currentNode;
		tempIntermediateNode.addChildEdge(newEdge);
	}
	
	// -------------------
	// Iterators
	// -------------------

	/**	Returnes an Iterator of the childEdges of the currentNode as long as the currentNode
	 * Is not null or of a TerminalNode
	 * throws an UnSupportedOperationException if currentNode is null
	 * throws an UnSupportedOperationException if the currentNode is an terminal Node
	 * @throws UnsupportedOperationException
	 */
	public Iterator<Edge>getChildEdgeList() throws UnsupportedOperationException {
		
		// if the currentNode is null
		if (currentNode == null) {
			JOptionPane.showMessageDialog(null, "Terminal Node cannot have children");
			throw new UnsupportedOperationException("Terminal Node cannot have children");
		}

		// if the current node is an terminal Node
		if (currentNode.getNodeType().equals("TerminalNode")) {
			JOptionPane.showMessageDialog(null, "Terminal Node cannot have children");
			throw new UnsupportedOperationException("Terminal Node cannot have children");
		}
		
		IntermediateTreeNode tempIntermediateNode = (IntermediateTreeNode) currentNode;
		return tempIntermediateNode.getChildEdgeList();
	}

	/**	Removes a specified Edge.
	 * throws an UnSupportedOperationException if currentNode is null
	 * throws an UnSupportedOperationException if the currentNode is an terminal Node
	 * @param removeEdge
	 * @return
	 * @throws UnsupportedOperationException
	 */
	public boolean removeChildEdge(Edge removeEdge) 
					throws UnsupportedOperationException {
		
		// if the currentNode is null
		if (currentNode == null) {
			JOptionPane.showMessageDialog(null, "Terminal Node cannot have children");
			throw new UnsupportedOperationException("Terminal Node cannot have children");
		}

		// If the current node is an terminal Node
		if (currentNode.getNodeType().equals("TerminalNode")) {
			JOptionPane.showMessageDialog(null, "Terminal Node cannot have children");
			throw new UnsupportedOperationException("Terminal Node cannot have children");
		}
		
		// The result is whatever the node's removeChildEdge returns. The removed edge's ID stays
		// registered in IDList.
		IntermediateTreeNode tempIntermediateNode = (IntermediateTreeNode) currentNode;
		return tempIntermediateNode.removeChildEdge(removeEdge);
	}

	// -------------------
	// Other Methods
	// -------------------

	/**	Returns the source edge of the currentNode.  It will throw an UnSupportedOperationException
	 * if the currentNode is null.
	 * @return
	 * @throws UnsupportedOperationException if the currentNode is null
	 */
	public Edge getSourceEdge() throws UnsupportedOperationException {
		
		// if the current node is null
		if (currentNode == null) {
			JOptionPane.showMessageDialog(null, "The current node is null");
			throw new UnsupportedOperationException("The current node is null");
		}
		
		// currentNode of the TreeStructureHandler
		return currentNode.getSourceEdge();
	}
	
	/** Sets the source edge.  (Double entry book-keeping).
	 * If the current node is the root node or null, it throws an UnsupportedOperationException
	 * @param sourceEdge
	 * @throws UnsupportedOperationException
	 * @throws IllegalArgumentException
	 */
	public void setSourceEdge(Edge sourceEdge) 
		throws UnsupportedOperationException, IllegalArgumentException {
		
		// if currentNode = rootNode
		if (currentNode == rootNode) {
			// The root check runs first. When currentNode and rootNode are both null they compare
			// equal, so a null current node before any tree exists gets the root-node message
			// instead of the null one.
			JOptionPane.showMessageDialog(null, "The Root Node cannot have a source Edge");
			throw new UnsupportedOperationException("The Root Node cannot have a source Edge");
		}
		
		// if the currentNode is null
		if (currentNode == null) {
			JOptionPane.showMessageDialog(null, "The current node is null");
			throw new UnsupportedOperationException("The current node is null");
		}

		// Only the node's side of the link is set here. The edge's side is set through
		// setSourceNode, with that edge as the current edge.
		currentNode.setSourceEdge(sourceEdge);
	}
	
	/**
	 * @param sourceNode
	 * @throws UnsupportedOperationException
	 * @throws IllegalArgumentException
	 */
	public void setSourceNode(TreeNode sourceNode) 
		throws UnsupportedOperationException, IllegalArgumentException {
		
		// If currentEdge is null
		if (currentEdge == null) {
			JOptionPane.showMessageDialog(null, "The current edge is null");
			throw new UnsupportedOperationException("The current edge is null");
		}
		
		// If the currentEdge is a ChanceEdge and the source node is NOT a ChanceNode
		if (currentEdge.getEdgeType().equals("ChanceEdge") && 
				!(sourceNode.getNodeType().equals("ChanceNode"))) {
			JOptionPane.showMessageDialog(null, "The sourceNode of a ChanceEdge must be a ChanceNode");
			throw new IllegalArgumentException("The sourceNode of a ChanceEdge must be a ChanceNode");
		}
		
		// If the currentEdge is NOT a ChanceEdge and the source node is a ChanceNode.  
		if (!currentEdge.getEdgeType().equals("ChanceEdge") && 
				(sourceNode.getNodeType().equals("ChanceNode"))) {
			JOptionPane.showMessageDialog(null, "The source node of a basic Edge cannot be a ChanceNode");
			throw new IllegalArgumentException("The source node of a basic Edge cannot be a ChanceNode");
		}
		
		// If the sourceNode is a terminal node
		if (sourceNode.getNodeType().equals("TerminalNode")) {
			JOptionPane.showMessageDialog(null, "The SourceNode cannot be a terminal Node");
			throw new IllegalArgumentException("The SourceNode cannot be a terminal Node");
		}
		
		// Together the three type checks allow a ChanceNode only under a ChanceEdge and a
		// DecisionNode only under another edge type. A null sourceNode fails with
		// NullPointerException in the first check.
		currentEdge.setSourceNode(sourceNode);
	}

	/** Sets the given node on the currentEdge.  Throws an UnsupportedOperationException if the
	 * currentEdge is null and an IllegalArgumentException if destinationNode is the root node.
	 * @param destinationNode
	 * @throws UnsupportedOperationException
	 * @throws IllegalArgumentException
	 */
	public void setDestinationNode(TreeNode destinationNode) 
		throws UnsupportedOperationException, IllegalArgumentException {
		
		// If currentEdge is null
		if (currentEdge == null) {
			JOptionPane.showMessageDialog(null, "The current edge is null");
			throw new UnsupportedOperationException("The current edge is null");
		}
		
		// If destinationNode == rootNode
		if (rootNode == destinationNode) {
			// Same identity rule as in the creators. With rootNode null, a null destination is
			// refused and any other destination passes.
			JOptionPane.showMessageDialog(null, "The destinationNode cannot be the root Node");
			throw new IllegalArgumentException("The destinationNode cannot be the root Node");
		}
		
		currentEdge.setDestinationNode(destinationNode);
	}

	// --------------------------------------------------------------------------------------------------
    // Setting the current pointers.
    // --------------------------------------------------------------------------------------------------
	
	// -------------------
	// set using pointer to an edge or node
	// -------------------

	/**	sets the current Edge.
	 * @param theCurrentEdge
	 */
	public void setCurrentEdge(Edge theCurrentEdge) {
		// Accepts null and any edge, in the tree or not. A null current edge makes setSourceNode
		// and setDestinationNode throw.
		currentEdge = theCurrentEdge;
	}

	/**	sets the current Node.
	 * @param theCurrentNode
	 */
	public void setCurrentNode(TreeNode theCurrentNode) {
		// Accepts null and any node, in the tree or not. A null current node makes the child-edge
		// and source-edge operations throw.
		currentNode = theCurrentNode;
	}
	
	// -------------------
	// set using treeNodeID or edgeID
	// -------------------

	/**	Searches the tree from the root node for the edge with the given edgeID and
	 * makes it the current edge.  The current edge is left unchanged if no such edge is found.
	 * @param id
	 */
	public void setCurrentEdge(int id) {

		// See if it can find the edge beginning on this level.
		if (rootNode != null) {
			// Only edges reachable from the root through child edges can be found. On a miss the
			// current edge is left unchanged.
			setCurrentEdgeHelper(rootNode,id);
		}

	}

	/** The Helper method to setCurrentEdge()
	 * @param curNode
	 * @param id
	 */
	protected void setCurrentEdgeHelper(TreeNode curNode, int id) {
		
		// if it is a TerminalNode then stop searching it.
		if (curNode.getNodeType().equals("TerminalNode")) {
			// Node types other than these three are skipped silently, the same as terminal nodes.
			return;
		} else if (curNode.getNodeType().equals("ChanceNode") || 
				curNode.getNodeType().equals("DecisionNode")) {
			
			Edge curEdge;

			// cast it to intermediate node
			IntermediateTreeNode curInter = (IntermediateTreeNode) curNode;
			
			// Go through all the children edges
			Iterator<Edge> edgeList = curInter.getChildEdgeList();

			// Go through the list of edges to see if each edge has the correct ID
			while (edgeList.hasNext()) {
				// An edge whose destination is null makes the recursive call throw
				// NullPointerException on getNodeType.
				curEdge = edgeList.next();

				// if the currentEdge has the right edge.
				if (curEdge.getEdgeID() == id) {
					// Each edge is compared before its subtree is searched, so the search runs
					// depth first in pre-order and never looks below a matching edge.
					currentEdge = curEdge;
					// This return ends only the current level. A match found in a deeper call does
					// not stop the caller's loop, which keeps walking later siblings, so with
					// duplicate edge IDs the last match in that order wins. Recursion depth equals
					// tree depth.
					return;
				} else {
					// if currentEdge was not found
					setCurrentEdgeHelper(curEdge.getDestinationNode(),id);
				}
			}
		}
		
	}

	/** sets the current node pointer for the TreeStructureHandler
	 * @param id
	 */
	public void setCurrentNode(int id) {

		// See if it can find the node beginning on this level.
		if (rootNode != null) {
			// The root itself is tested first. Nodes not reachable from the root are never found,
			// and currentNode is unchanged on a miss.
			setCurrentNodeHelper(rootNode,id);
		}

	}

	/** The Helper method to setCurrentNode()
	 * @param curNode
	 * @param id
	 */
	protected void setCurrentNodeHelper(TreeNode curNode, int id) {
		
		// if the current Node is the correct one
		if (curNode.getTreeNodeID() == id) {
			// A match stops the descent into this node's children but not the scan of its
			// siblings. With duplicate IDs the last node visited in pre-order wins.
			currentNode = curNode;
		} else if (curNode.getNodeType().equals("TerminalNode")) {
			return;
		} else if (curNode.getNodeType().equals("ChanceNode") || 
				curNode.getNodeType().equals("DecisionNode")) {
			
			Edge curEdge;

			// cast it to intermediate node
			IntermediateTreeNode curInter = (IntermediateTreeNode) curNode;
			
			// Go through all the children edges
			Iterator<Edge> edgeList = curInter.getChildEdgeList();
			
			// Go through the list of edges to see if each edge has the correct ID
			while (edgeList.hasNext()) {
				curEdge = edgeList.next();

				// A null destination on any child edge throws NullPointerException on
				// getTreeNodeID. A node reached by two edges is visited once per edge.
				setCurrentNodeHelper(curEdge.getDestinationNode(),id);
			}
		}

	}

}
