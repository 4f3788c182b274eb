/*
 * Marker type for terminal tree nodes, adding no methods beyond TreeNode.
 */
package ca.privivo.cs.decisiontree;

public interface TerminalNodeInterface extends TreeNode
{
}
