/*
 * Builds small trees directly through TreeStructureHandler and XMLController.createNewEdge, then
 * checks XML writing and loading. The node() helper sets a node's time, variable and value and
 * returns it, so a node can be made and linked in one call.
 */
package ca.privivo.cs.decisiontree.XMLHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ca.privivo.cs.Startup.Main;
import ca.privivo.cs.decisiontree.ChanceNode;
import ca.privivo.cs.decisiontree.TreeNode;
import ca.privivo.cs.decisiontree.TreeStructureHandler;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class XMLControllerTest {

	static TreeNode node(TreeNode n, double time, String varName, double value) {
		n.setTime(time);
		n.setVariableName(varName);
		n.setRollBackValue(value);
		return n;
	}

	@Test
	public void writeThenLoad_givesTheSameTree() throws Exception {
		Main main = new Main("test");
		XMLController xml = new XMLController(main);
		TreeStructureHandler h = main.getTreeSturcture();
		// The tree is a decision root 2 with edges to chance node 3 and terminal 4 (value 9); node
		// 3 has edges to terminals 5 (50, 0.25) and 6 (150, 0.75), so rolling back gives node 3
		// the value 125.
		TreeNode root = node(h.createDecisionNode(2), 0, "A", Double.NaN);
		h.createBasicDecisionTree(root, 1).setTreeName("Tree");
		TreeNode chance = node(h.createChanceNode(3), 1, "B", Double.NaN);
		xml.createNewEdge("BasicEdge", 10, 5, 0, true, root, chance, "go");
		xml.createNewEdge("BasicEdge", 11, 9, 0, false, root, node(h.createTerminalNode(4), 1, "B", 9), "stop");
		xml.createNewEdge("ChanceEdge", 12, 50, 0.25, false, chance, node(h.createTerminalNode(5), 2, "B", 50), "dry");
		xml.createNewEdge("ChanceEdge", 13, 150, 0.75, false, chance, node(h.createTerminalNode(6), 2, "B", 150), "wet");
		h.getDecisionTree().rollBack();

		File written = File.createTempFile("tree", ".xml");
		File reread = File.createTempFile("tree", ".xml");
		xml.write(written.getPath());
		h.cleanup();
		xml.load(written.getPath());
		h.getDecisionTree().rollBack(); // the best decision is not read: the roll-back finds it again
		xml.write(reread.getPath());
		// The second file must match the first byte for byte, so any value written but not
		// restored by load shows up as a difference.
		assertEquals(new String(Files.readAllBytes(written.toPath())), new String(Files.readAllBytes(reread.toPath())));
	}

	@Test
	public void write_leavesOutTheValuesNotYetRolledBack() throws Exception {
		Main main = new Main("test");
		XMLController xml = new XMLController(main);
		TreeStructureHandler h = main.getTreeSturcture();
		TreeNode root = node(h.createChanceNode(2), 0, "A", Double.NaN);
		h.createBasicDecisionTree(root, 1).setTreeName("Tree");
		TreeNode decision = node(h.createDecisionNode(3), 1, "B", Double.NaN);
		xml.createNewEdge("ChanceEdge", 10, 5, 1, false, root, decision, "all");
		// With no roll-back called, the root and decision node keep Double.NaN and the terminal
		// was given NaN as well.
		xml.createNewEdge("BasicEdge", 11, 9, 0, false, decision, node(h.createTerminalNode(4), 2, "B", Double.NaN), "go");

		File written = File.createTempFile("tree", ".xml");
		xml.write(written.getPath());
		// LoadXML reads an absent value element back as Double.NaN, so leaving the element out
		// still restores the value.
		assertFalse(new String(Files.readAllBytes(written.toPath())).contains("NaN"));
	}

	@Test
	public void createNewEdge_takesFractionsThatSumToOneOnlyRoughly() {
		Main main = new Main("test");
		XMLController xml = new XMLController(main);
		TreeStructureHandler h = main.getTreeSturcture();
		ChanceNode root = h.createChanceNode(2);
		h.createBasicDecisionTree(root, 1);
		double[] probabilities = { 0.2, 0.4, 0.3, 0.1 }; // their floating sum is 1.0000000000000002
		for (int i = 0; i < probabilities.length; i++) {
			xml.createNewEdge("ChanceEdge", 10 + i, 0, probabilities[i], false, root, h.createTerminalNode(3 + i), "e" + i);
		}
		// The total must be accepted even though it is not exactly 1.
		assertTrue(root.isValidTotalProbability());
	}
}
