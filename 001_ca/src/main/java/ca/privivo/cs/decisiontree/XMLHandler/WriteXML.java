package ca.privivo.cs.decisiontree.XMLHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Builds one DecisionTree XML file in a single DOM document. Every element is created by that
 * document, because DOM refuses to attach nodes that belong to another document. A document holds
 * one root element, so each instance is good for one setup() and one tree.
 */
public class WriteXML {
	/** XML document object model*/
	private Document dom;
	
	/**
	 * Createsa a WriteXML object
	 * 	- Invokes the createDocument() to set up the document
	 */
	public WriteXML(){
		createDocument();
	}
	
	/**
	 * Initializes the (XML) DocumentBuilderFactory and sets up the (XML) DocumentBuilder for converting
	 * the decisiontree to XML
	 */
	private void createDocument(){
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try{
			//get a new instance of parser
			DocumentBuilder db = dbf.newDocumentBuilder();
			//create a new DOM XML Document object
			dom = db.newDocument();
		}catch(javax.xml.parsers.ParserConfigurationException pce){
			// The process exits on this failure, so no WriteXML object is left with a null
			// document.
			JOptionPane.showMessageDialog(null, "Error while trying to instantiate DocumentBuilder "+pce);
			System.exit(1);
		}
	}
	
	/**
	 * Returns the root element of the XML document to write to
	 */
	public Element setup(){
		//create the root element
		Element rootEle = dom.createElement("DecisionTree");
		// A second setup() on the same instance fails: DOM rejects a second root element.
		// XMLController.write() therefore creates a fresh WriteXML for every save.
		dom.appendChild(rootEle);
		return rootEle;
	}
	
	/**
	 * 	Creates a BasicDecisionTree element and returns it
	 * @param 	curEle 		current element
	 * @param	theTreeName - The name of the decisiontree in question
	 * @param 	theTreeID - The tree ID of the decisiontree in question
	 * @return
	 */
	public Element CreateBasicDecisionTree(Element curEle, String theTreeName, int theTreeID){
		Element BDTree = createBDTreeEle(theTreeName, theTreeID);
		curEle.appendChild(BDTree); 
		return BDTree;
	} 

 	/**
 	 * Creates the BasicDecisionTree element and returns it
 	 * 
 	 * @param 	theTreeName - The name of the decisiontree in question
 	 * @param 	theTreeID - The tree ID of the decisiontree in question
 	 * @return
 	 */
 	public Element createBDTreeEle(String theTreeName, int theTreeID){
		// Uses the same tag name as the document root. Only the "type" attribute marks it as a
		// tree entry.
		Element BDTree = dom.createElement("DecisionTree");
		BDTree.setAttribute("type", "BasicDecisionTree");
		
		//set the two children for this basic decision tree 
		String[] arrayTreeNames = {"treeName", "treeID"};
		String newTreeID = theTreeID+"";
		String[] arrayTreeValues = {theTreeName, newTreeID};
		// Names and values pair up by index, and their order is the order of the child elements.
		createChildren(BDTree, arrayTreeNames, arrayTreeValues);
		return BDTree;
	}
 	
 	/**
 	 * Creates a BasicEdge element and returns it
 	 * @param 	curEle	curent element
 	 * @param 	theEdgeID - The edge ID of the BasicEdge in question
 	 * @param	theEdgeName - The name of the BasicEdge in question
 	 * @param 	theVal - the value of the BasicEdge in question
 	 * @param 	theSelected - State of the BasicEdge in question
 	 * @param 	theSourceID - ID of the source node of the BasicEdge in question
 	 * @param 	theDestID - ID of the destination node of the BasicEdge in question
 	 * @return
 	 */
 	public Element CreateBasicEdgeElement(Element curEle, int theEdgeID, String theEdgeName, 
												double theVal, boolean theSelected, int theSourceID, int theDestID){
		Element bEdge = createbEdgeEle(theEdgeID, theEdgeName, theVal, theSelected, theSourceID, theDestID);
		curEle.appendChild(bEdge);
		return bEdge;
	}
	
 	/**
 	 * Creates the BasicEdge element and returns it
 	 * @param 	theEdgeID - The edge ID of the BasicEdge in question
 	 * @param	theEdgeName - The name of the BasicEdge in question
 	 * @param 	theVal - the value of the BasicEdge in question
 	 * @param 	theSelected - State of the BasicEdge in question
 	 * @param 	theSourceID - ID of the source node of the BasicEdge in question
 	 * @param 	theDestID - ID of the destination node of the BasicEdge in question
 	 * @return
 	 */
 	public Element createbEdgeEle(int theEdgeID, String theEdgeName, double theVal, 
 										boolean theSelected, int theSourceID, int theDestID){
		Element bEdge = dom.createElement("Edge");
		bEdge.setAttribute("type", "BasicEdge");
		
		String newEdgeID = theEdgeID+"";
		// Concatenating with "" turns a null name into the text "null". createcEdgeEle passes the
		// name through unchanged instead.
		String newEdgeName = theEdgeName+""; 
		// Doubles go through Double.toString: 0.5 gives "0.5", 0.0001 gives "1.0E-4", and NaN
		// gives "NaN".
		String newVal = theVal+"";
		String newSelected = theSelected+"";
		String newSourceID = theSourceID+"";
		String newDestID = theDestID+"";
		
		//set the children for this BasicEdge
		String[] arrayEdgeNames = { "edgeID", "edgeName", "value", "selected", "sourceNodeID", "destinationNodeID"  };
		String[] arrayEdgeValues =  { newEdgeID, newEdgeName,  newVal, newSelected, newSourceID, newDestID };
		createChildren(bEdge, arrayEdgeNames, arrayEdgeValues);
		return bEdge;
	}
	 
 	/**
 	 * Creates a ChanceEdge element and returns it
 	 * @param 	curEle	curent element
	 * @param 	theEdgeID - The edge ID of the ChanceEdge in question
	 * @param	theEdgeName - The name of the ChanceEdge in question
	 * @param 	theVal - the value of the ChanceEdge in question
	 * @param 	theProb - State of the probability in question
	 * @param 	theSelected - State of the ChanceEdge in question
	 * @param 	theSourceID - ID of the source node of the ChanceEdge in question
	 * @param 	theDestID - ID of the destination node of the ChanceEdge in question
 	 * @return
 	 */
	public Element CreateChanceEdgeElement(Element curEle, int theEdgeID, String theEdgeName,
												double theVal, double theProb, boolean theSelected, int theSourceID, int theDestID){
		Element cEdge = createcEdgeEle(theEdgeID, theEdgeName, theVal, theProb, theSelected, theSourceID, theDestID);
		curEle.appendChild(cEdge);
		return cEdge;
	} 
	
	 /**
	  * Creates the Chance Edge element and returns it
	 * @param  	theEdgeID - The edge ID of the ChanceEdge in question
	 * @param	theEdgeName - The name of the ChanceEdge in question
	 * @param 	theVal - the value of the ChanceEdge in question
	 * @param 	theProb - State of the probability in question
	 * @param 	theSelected - State of the ChanceEdge in question
	 * @param 	theSourceID - ID of the source node of the ChanceEdge in question
	 * @param 	theDestID - ID of the destination node of the ChanceEdge in question
	  * @return
	  */
	public Element createcEdgeEle(int theEdgeID, String theEdgeName, double theVal, double theProb, 
							boolean theSelected, int theSourceID, int theDestID){
		Element cEdge = dom.createElement("Edge");
		cEdge.setAttribute("type", "ChanceEdge");
		
		String newEdgeID = theEdgeID+"";
		String newEdgeName = theEdgeName; 
		String newVal = theVal+"";
		String newProb = theProb+"";
		String newSelected = theSelected+"";
		String newSourceID = theSourceID+"";
		String newDestID = theDestID+"";
		
		//set the children for this ChanceEdge
		String[] arrayEdgeNames = { "edgeID", "edgeName", "value", "probability", "selected", "sourceNodeID", "destinationNodeID"  };
		// Same layout as a BasicEdge, with probability inserted between value and selected.
		String[] arrayEdgeValues =  { newEdgeID, newEdgeName,  newVal, newProb, newSelected, newSourceID, newDestID };
		createChildren(cEdge, arrayEdgeNames, arrayEdgeValues);
		return cEdge;
	}
	
	/**
 	 * Creates a DecisionNode element and returns it
 	 * @param 	curEle	curent element
 	 * @param 	theTreeNodeID - The treenode ID of the DecisionNode in question
 	 * @param	theTime - The time for the DecisionNode in question
 	 * @param 	theVarName - the variable name of the DecisionNode in question
 	 * @param 	theRollBackValue - State of the rollbackvalue of the DecisionNode in question
 	 * @param 	theSelected - State of the boolean selected for the DecisionNode in question
 	 * @param 	theSourceID - ID of the source edge of the DecisionNode in question
 	 * @return
 	 */
	public Element CreateDecisionNodeElement(Element curEle, int theTreeNodeID, double theTime, String theVarName, 
											double theRollBackValue,  boolean theSelected,  int theSourceID, 
											String nameOfBestDecisionOrNull, int idOfBestDecisionOrMinusOne){
		Element DNode = createDNodeEle(theTreeNodeID, theTime, theVarName, theRollBackValue, theSelected, theSourceID, 
																nameOfBestDecisionOrNull, idOfBestDecisionOrMinusOne);
		curEle.appendChild(DNode);
		return DNode;
	}
	 
	 
 	/**
 	 * Creates the DecisionNode element and returns it
 	 * @param 	theTreeNodeID - The treenode ID of the DecisionNode in question
 	 * @param	theTime - The time for the DecisionNode in question
 	 * @param 	theVarName - the variable name of the DecisionNode in question
 	 * @param 	theRollBackValue - State of the rollbackvalue of the DecisionNode in question
 	 * @param 	theSelected - State of the boolean selected for the DecisionNode in question
 	 * @param 	theSourceID - ID of the source edge of the DecisionNode in question
 	 * @param 	nameOfBestDecisionOrNull - name of the best child edge, or null if there is none
 	 * @param 	idOfBestDecisionOrMinusOne - ID of the best child edge, or -1 if there is none
 	 * @return
 	 */
 	public Element createDNodeEle(int theTreeNodeID, double theTime, String theVarName,  double theRollBackValue, 
 															boolean theSelected, int theSourceID,
 															String nameOfBestDecisionOrNull, int idOfBestDecisionOrMinusOne){
		Element DNode = dom.createElement("TreeNode");
		DNode.setAttribute("type", "DecisionNode");

		String newTreeNodeID = theTreeNodeID+"";
		String newTime = theTime+"";
		String newVarName = theVarName;
		
		//set the three children for this DecisionNode 
		String[] arrayDNodeNames = { "treeNodeID", "time", "variableName"  };
		String[] arrayDNodeValues =  { newTreeNodeID, newTime, newVarName };
		createChildren(DNode, arrayDNodeNames, arrayDNodeValues);
		
		// A NaN roll back value leaves out rollBackValue and also both best-decision children.
		// nameOfBestDecision and idOfBestDecision are written only when the value is a number and
		// the name is not null. When they are written, the ID is the best edge's real ID, never
		// the -1 placeholder.
		if(!Double.isNaN(theRollBackValue)){
			String newRollBackValue = theRollBackValue+"";
			appendChild(DNode, "rollBackValue", newRollBackValue);
			if (nameOfBestDecisionOrNull != null) {
				appendChild(DNode, "nameOfBestDecision", nameOfBestDecisionOrNull);
				appendChild(DNode, "idOfBestDecision", idOfBestDecisionOrMinusOne+"");
			}
		}
		String newSelected = theSelected+"";
		String[] arrayDNodeNames2 = { "selected"  };
		String[] arrayDNodeValues2 =  { newSelected };
		// "selected" is added after the optional children, so the child order is: treeNodeID,
		// time, variableName, then rollBackValue, nameOfBestDecision and idOfBestDecision if
		// present, then selected, then sourceEdgeID if present.
		createChildren(DNode, arrayDNodeNames2, arrayDNodeValues2);
		
		// -1 means the node has no source edge. The controller passes -1 only for the root node.
		if(theSourceID != -1){
			String newSourceID = theSourceID+"";
			appendChild(DNode, "sourceEdgeID", newSourceID);
		}
		return DNode;
	}
	
	 
 	/**
 	 * Creates a ChanceNodeElement and returns it
 	 * @param 	curEle	curent element
 	 * @param 	theTreeNodeID - The treenode ID of the ChanceNode in question
 	 * @param	theTime - The time for the ChanceNode in question
 	 * @param 	theVarName - the variable name of the ChanceNode in question
 	 * @param 	theRollBackValue - State of the rollbackvalue of the ChanceNode in question
 	 * @param 	theSelected - State of the boolean selected for the ChanceNode in question
 	 * @param 	theSourceID - ID of the source edge of the ChanceNode in question
 	 * @return
 	 */
	public Element CreateChanceNodeElement(Element curEle, int theTreeNodeID, double theTime, String theVarName, 
											double theRollBackValue,  boolean theSelected,  int theSourceID){
		//create the chance node element and set its attribute "type" to be "ChanceNode"
		Element CNode = dom.createElement("TreeNode");
		// Unlike the decision-node methods, this builds the element and appends it in one method;
		// there is no detached-element variant.
		CNode.setAttribute("type", "ChanceNode");
		
		//Convert the necessary data for the chance node:
		String newTreeNodeID = theTreeNodeID+"";
		String newTime = theTime+"";
		String newVarName = theVarName;
		
		//set the three children for this chance node
		String[] arrayCNodeNames = { "treeNodeID", "time", "variableName"  };
		String[] arrayCNodeValues =  { newTreeNodeID, newTime, newVarName };
		createChildren(CNode, arrayCNodeNames, arrayCNodeValues);
		
		if(!Double.isNaN(theRollBackValue)){
			String newRollBackValue = theRollBackValue+"";
			appendChild(CNode, "rollBackValue", newRollBackValue);
		}
		String newSelected = theSelected+"";
		appendChild(CNode, "selected", newSelected);
		
		if(theSourceID != -1){
			String newSourceID = theSourceID+"";
			appendChild(CNode, "sourceEdgeID", newSourceID);
		}
		
		//add the ChanceNode to the current element
		curEle.appendChild(CNode);
		return CNode;
	}
	 
	/**
	 * Creates a Terminal Node element and returns it
	 * @param 	curEle	curent element
 	 * @param 	theTreeNodeID - The treenode ID of the TerminalNode in question
 	 * @param	theTime - The time for the TerminalNode in question
 	 * @param 	theVarName - the variable name of the TerminalNode in question
 	 * @param 	theTerVal - State of the terminalvalue of the TerminalNode in question
 	 * @param 	theSelected - State of the boolean selected for the TerminalNode in question
 	 * @param 	theSourceID - ID of the source edge of the TerminalNode in question
 	 * @return
	 */
	public Element CreateTerminalNodeElement(Element curEle, int theTreeNodeID, double theTime, String theVarName, 
											double theTerVal,  boolean theSelected,  int theSourceID){
		//Convert the necessary data for the terminal node:
		Element TNode = dom.createElement("TreeNode");
		TNode.setAttribute("type", "TerminalNode");
		
		String newTreeNodeID = theTreeNodeID+"";
		String newTime = theTime+"";
		String newVarName = theVarName;
		String[] arrayTNodeNames = { "treeNodeID", "time", "variableName"  };
		String[] arrayTNodeValues =  { newTreeNodeID, newTime, newVarName };
		createChildren(TNode, arrayTNodeNames, arrayTNodeValues);
		
		// Like roll back values, a NaN terminal value writes no terminalValue child.
		if(!Double.isNaN(theTerVal)){
			String newTerVal = theTerVal+"";
			appendChild(TNode, "terminalValue", newTerVal);
		}
		String newSelected = theSelected+"";
		appendChild(TNode, "selected", newSelected);
		if(theSourceID != -1){//if the terminal node is not the root node
			String newSourceID = theSourceID+"";
			appendChild(TNode, "sourceEdgeID", newSourceID);
		}
		
		//add the Terminal Node element to the current element and return it
		curEle.appendChild(TNode);
		return TNode;
	}
	
	/**
	 * Loops through the children names and appends a child element with the matching value for each
	 * @param 	e	current element that you wish to add the children to
	 * @param	arrayChildrenNames the array list of the children names
	 * @param	arrayChildrenValues the array list of the children values
	 */
	public void createChildren(Element e, String[] arrayChildrenNames, String[] arrayChildrenValues ){
		//For each tag, create its element and, call appendChild to create the new node
		for(int i = 0; i < arrayChildrenNames.length; i++){
			// The loop length comes from the names array. A shorter values array throws
			// ArrayIndexOutOfBoundsException, and extra values are ignored.
			appendChild(e, arrayChildrenNames[i], arrayChildrenValues[i]);		
		}
	}
	 
	/**
	 * Creates a new child element and appends it to the given element
	 * @param 	e	current element that we wish to create the new child
	 * @param 	ElementName - the name of element that we wish to put the value in
	 * @param 	TextNodeName - the value of what the text node will display
	 */
	public void appendChild(Element e, String ElementName, String TextNodeName){	
		// The element name must be a legal XML name or the DOM throws. Text content is escaped
		// when the document is serialized.
		Element Ele = dom.createElement(ElementName);
		Text edgeInfo = dom.createTextNode(TextNodeName);
		Ele.appendChild(edgeInfo);
		e.appendChild(Ele);
	}
	
	 /**
	  * Creates the childrenEdgeList element and returns it
	  * @param curEle curent element 
	  * @return
	  */
	public Element createChildrenEdgeList(Element curEle){
		// Always appends, even when nothing is added later. The controller calls this only when
		// the node has at least one child edge.
		Element CEList = dom.createElement("childrenEdgeList");
		curEle.appendChild(CEList);
		return CEList;
	}
	
	
	 /**
	  * Creates the childList element and returns it
	  * @param curEle curent element 
	  * @return
	  */
	public Element createChildList(Element curEle){
		Element CList = dom.createElement("childList");
		curEle.appendChild(CList);
		return CList;
	}
	
	/**
	 * This method uses Apache XML library to write the decision tree to an XML file
	 * @param outfile - path of the XML file to write
	 */
	public void printToFile(String outfile){
		// try-with-resources closes the stream on success and on failure. An existing file at this
		// path is truncated and overwritten.
		try(FileOutputStream out = new FileOutputStream(new File(outfile))){
			OutputFormat format = new OutputFormat(dom);
			format.setIndenting(true);

			XMLSerializer serializer = new XMLSerializer(out, format);

			serializer.serialize(dom);
			System.err.println("Output of XML file " +outfile+ " is complete.");
			
		} catch(IOException ie) {
			System.err.println("Error encountered in output of XML file " +outfile+ ".");
			// The IOException is kept as the cause. Wrapping it means callers of write() do not
			// have to declare IOException.
			throw new UncheckedIOException("Error encountered in output of XML file " +outfile+ ".", ie);
		}
	}
}
