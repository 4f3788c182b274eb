package ca.privivo.cs.decisiontree.DOTHandler;

import ca.privivo.cs.Startup.Main;
import ca.privivo.cs.decisiontree.ChanceEdgeInterface;
import ca.privivo.cs.decisiontree.DecisionTree;
import ca.privivo.cs.decisiontree.Edge;
import ca.privivo.cs.decisiontree.IntermediateTreeNode;
import ca.privivo.cs.decisiontree.TreeNode;
import ca.privivo.cs.decisiontree.TreeStructureHandler;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;

/**
 * Writes the current decision tree to a Graphviz DOT file: one node per tree node
 * and one edge per tree edge, each labelled with its values.
 */
public class DOTController {
	/** Handles the decisiontree that is written */
	private TreeStructureHandler treeStructure;
	
	/**
	 * Gets the TreeStructureHandler of the main controller
	 * @param theMainController
	 */
	public DOTController(Main theMainController){
		treeStructure = theMainController.getTreeSturcture();
	}
	
	/**
	 * Writes the current decisiontree as a DOT digraph
	 * @param theFileName - name of the DOT file to write
	 */
	public void write(String theFileName){
		DecisionTree tree = treeStructure.getDecisionTree();
		// The tree name is quoted like every label, so a name with spaces or quotes stays one DOT
		// identifier.
		StringBuilder dot = new StringBuilder("digraph " + quote(tree.getTreeName()) + " {\n");
		writeTreeNode(dot, tree.getRootNode());
		dot.append("}\n");
		try{
			// The whole digraph is built in memory first, so the file is opened only once the text
			// is complete.
			FileWriter out = new FileWriter(theFileName);
			out.write(dot.toString());
			out.close();
			System.err.println("Output of DOT file " +theFileName+ " is complete.");
		} catch(IOException ie) {
			System.err.println("Error encountered in output of DOT file " +theFileName+ ".");
			// The failure is rethrown unchecked after printing, so the caller still sees that the
			// file was not written.
			throw new UncheckedIOException("Error encountered in output of DOT file " +theFileName+ ".", ie);
		}
	}
	
	/**
	 * Writes the node, its child edges and, recursively, its children
	 * @param dot - the DOT text written so far
	 * @param theCurNode - the current node to write
	 */
	private void writeTreeNode(StringBuilder dot, TreeNode theCurNode){
		int treeNodeID = theCurNode.getTreeNodeID();
		dot.append("\t" + treeNodeID + " [label=" + quote(theCurNode.getNodeType() + "\n" + theCurNode.getVariableName()
				+ "\ntime " + theCurNode.getTime() + "\nroll-back value " + theCurNode.getRollBackValue()) + "];\n");
		// Terminal nodes have no child edges; every other node type is cast to
		// IntermediateTreeNode below.
		if(theCurNode.getNodeType().equals("TerminalNode")){
			return;
		}
		Iterator<Edge> edgeList = ((IntermediateTreeNode) theCurNode).getChildEdgeList();
		while(edgeList.hasNext()){
			Edge curEdge = edgeList.next();
			String label = curEdge.getEdgeName() + "\n" + curEdge.getValue();
			// Only chance edges carry a probability, and the cast depends on this type string.
			if(curEdge.getEdgeType().equals("ChanceEdge")){
				label += "\nprobability " + ((ChanceEdgeInterface) curEdge).getProbability();
			}
			// Each edge line is written just before its destination's subtree, so output order is
			// depth first; DOT does not depend on that order.
			dot.append("\t" + treeNodeID + " -> " + curEdge.getDestinationNode().getTreeNodeID() + " [label=" + quote(label) + "];\n");
			writeTreeNode(dot, curEdge.getDestinationNode());
		}
	}
	
	/**
	 * Returns the text as a DOT string, its line breaks as \n
	 * @param text
	 */
	private String quote(String text){
		// Backslashes are escaped first, otherwise the backslashes added for quotes and line
		// breaks would be doubled; a"b becomes "a\"b". String.valueOf writes a null text as
		// "null".
		return "\"" + String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
	}
}
