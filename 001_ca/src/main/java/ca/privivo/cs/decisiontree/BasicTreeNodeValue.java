package ca.privivo.cs.decisiontree;

/**
 * Holds the numeric value of a tree node.
 */

public class BasicTreeNodeValue implements TreeNodeValue {
	/**
	 * Any double, including NaN and the infinities, is stored unchanged.
	 */
	private double treeNodeValue;

	public BasicTreeNodeValue(double value){
		treeNodeValue = value;

	}
	
	public double getValue() {
		return treeNodeValue;
	}
}
