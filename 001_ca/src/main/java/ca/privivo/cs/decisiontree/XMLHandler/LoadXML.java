package ca.privivo.cs.decisiontree.XMLHandler;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Reads a decision tree from the XML written by WriteXML and rebuilds it
 * through the XMLController: first every node, then the tree, then every edge.
 */
public class LoadXML {
	/** the controller that rebuilds the decision tree */
	private XMLController controller;
	
	/** the XML file to read */
	private String fileName;
	
	/** the edge elements, kept until their nodes and the tree exist */
	private LinkedList<Element> edgeList;
	
	/**
	 * Creates a LoadXML object for the given controller
	 * @param theController
	 */
	public LoadXML(XMLController theController){
		controller = theController;
	}
	
	/**
	 * Sets the name of the XML file to read
	 * @param theFileName
	 */
	public void setup(String theFileName){
		fileName = theFileName;
	}
	
	/**
	 * Parses the XML file and rebuilds the decision tree it holds
	 */
	public void parse(){
		Document dom;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try{
			DocumentBuilder db = dbf.newDocumentBuilder();
			dom = db.parse(new File(fileName));
		}catch(ParserConfigurationException pce){
			JOptionPane.showMessageDialog(null, "Error while trying to instantiate DocumentBuilder "+pce);
			System.exit(1);
			return;
		}catch(SAXException | IOException e){
			System.err.println("Error encountered in input of XML file " +fileName+ ".");
			e.printStackTrace();
			return;
		}
		
		//the BasicDecisionTree element holds the tree's name, ID and root node
		Element treeEle = getChild(dom.getDocumentElement(), "DecisionTree");
		Element rootEle = getChild(treeEle, "TreeNode");
		edgeList = new LinkedList<Element>();
		readTreeNode(rootEle);
		controller.createDecisionTree(treeEle.getAttribute("type"), (int) getValue(treeEle, "treeID"),
								getText(treeEle, "treeName"), (int) getValue(rootEle, "treeNodeID"));
		for(Element edgeEle : edgeList){
			controller.createEdge(edgeEle.getAttribute("type"), (int) getValue(edgeEle, "edgeID"), getValue(edgeEle, "value"),
					getValue(edgeEle, "probability"), Boolean.parseBoolean(getText(edgeEle, "selected")),
					(int) getValue(edgeEle, "sourceNodeID"), (int) getValue(edgeEle, "destinationNodeID"),
					getText(edgeEle, "edgeName"));
		}
	}
	
	/**
	 * Creates the node of the given element, keeps its edges and reads its children
	 * @param nodeEle a TreeNode element
	 */
	private void readTreeNode(Element nodeEle){
		String type = nodeEle.getAttribute("type");
		String valueName = type.equals("TerminalNode") ? "terminalValue" : "rollBackValue";
		controller.createTreeNode(type, (int) getValue(nodeEle, "treeNodeID"), getValue(nodeEle, "time"),
				getText(nodeEle, "variableName"), getValue(nodeEle, valueName), Boolean.parseBoolean(getText(nodeEle, "selected")));
		
		for(Node edge = getFirstChild(getChild(nodeEle, "childrenEdgeList")); edge != null; edge = edge.getNextSibling()){
			if(edge instanceof Element){
				edgeList.add((Element) edge);
			}
		}
		for(Node child = getFirstChild(getChild(nodeEle, "childList")); child != null; child = child.getNextSibling()){
			if(child instanceof Element){
				readTreeNode((Element) child);
			}
		}
	}
	
	/**
	 * Returns the first child element of e with the given name, or null
	 * @param e
	 * @param elementName
	 */
	private Element getChild(Element e, String elementName){
		for(Node child = e.getFirstChild(); child != null; child = child.getNextSibling()){
			if(child.getNodeName().equals(elementName)){
				return (Element) child;
			}
		}
		return null;
	}
	
	/**
	 * Returns the first child node of e, or null when e is null
	 * @param e
	 */
	private Node getFirstChild(Element e){
		return e == null ? null : e.getFirstChild();
	}
	
	/**
	 * Returns the text of the child element of e with the given name, or null
	 * @param e
	 * @param elementName
	 */
	private String getText(Element e, String elementName){
		Element child = getChild(e, elementName);
		return child == null ? null : child.getTextContent();
	}
	
	/**
	 * Returns the number held by the child element of e with the given name, or Double.NaN
	 * @param e
	 * @param elementName
	 */
	private double getValue(Element e, String elementName){
		String text = getText(e, elementName);
		return text == null ? Double.NaN : Double.parseDouble(text);
	}
}
