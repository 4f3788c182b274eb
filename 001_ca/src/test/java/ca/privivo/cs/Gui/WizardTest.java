/*
 * Drives the wizard through its real Swing windows, reading their private fields by reflection and
 * pressing buttons or typing on the event dispatch thread. The helpers chain: start() runs Main
 * and picks the model, fillNewTree() goes on to the new-tree window and fills it, run() presses
 * "Run Tree", and done() saves the result. Each test gets its own temporary folder, and afterwards
 * every window is disposed and every DrawControler found among a window's direct components is
 * stopped.
 */
package ca.privivo.cs.Gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.privivo.cs.Startup.Main;
import ca.privivo.cs.drawTree.ChanceNode;
import ca.privivo.cs.drawTree.DrawControler;
import ca.privivo.cs.drawTree.TerNode;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The wizard's jobs through its real windows, under a display, with the Vensim stand-in
 * and its example model.
 */
public class WizardTest {

	/** a private field of a window or of the InterfaceHandler */
	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) throws Exception {
		// getDeclaredField sees only fields declared by the object's own runtime class, so a field
		// inherited from a superclass throws NoSuchFieldException.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	static void onEdt(Runnable r) throws Exception {
		// invokeAndWait returns only after the action has run on the event thread, so an assertion
		// after a click sees the state the click left behind.
		SwingUtilities.invokeAndWait(r);
	}

	static void click(Object window, String button) throws Exception {
		JButton b = get(window, button);
		onEdt(b::doClick);
	}

	static void type(Object window, String textField, String text) throws Exception {
		JTextField t = get(window, textField);
		onEdt(() -> t.setText(text));
	}

	static String text(Object window, String field) throws Exception {
		Object c = get(window, field);
		// A field that is neither a JLabel nor a JTextField fails here with ClassCastException.
		return c instanceof JLabel ? ((JLabel) c).getText() : ((JTextField) c).getText();
	}

	/** starts the wizard and chooses the example model: its first window */
	static LoadVensimGui start() throws Exception {
		onEdt(() -> new Main().run());
		for (Window w : Window.getWindows()) {
			if (w instanceof LoadVensimGui && w.isVisible()) {
				// The model path is relative to the working directory, so the tests must run from
				// the module folder.
				type(w, "vensimLocation", new File("../stubs/Example.vpm").getPath());
				return (LoadVensimGui) w;
			}
		}
		throw new AssertionError("no wizard window");
	}

	/**
	 * Opens CreateNewTreeGui and fills it with a tree of two layers: decisions 5 and 9
	 * on one variable, events 50 (0.25) and 150 (0.75) on another, read at the terminal nodes.
	 */
	static CreateNewTreeGui fillNewTree() throws Exception {
		LoadVensimGui load = start();
		click(load, "createTreeBotton");
		InterfaceHandler handler = get(load, "interfaceHandler");
		CreateNewTreeGui gui = get(handler, "createNewTreeUI");
		type(gui, "layersTextbox", "2");
		JTable d = get(gui, "dEdgesTable");
		JTable e = get(gui, "eEdgesTable");
		JComboBox<?> dVar = get(gui, "dNodeVensimVarNamesCombobox");
		JComboBox<?> eVar = get(gui, "eNodeVensimVarNamesCombobox");
		JComboBox<?> tVar = get(gui, "tNodeVensimVarNamesCombo");
		onEdt(() -> {
			Object[][] rows = { { "low", "5" }, { "high", "9" }, { "dry", "50", "0.25" }, { "wet", "150", "0.75" } };
			// The first two rows go to the decision table and the last two to the event table, at
			// row i % 2; for example i = 3 puts "wet", "150" and "0.75" in event row 1, and only
			// event rows have a third, probability column.
			for (int i = 0; i < 4; i++) {
				for (int c = 0; c < rows[i].length; c++) {
					(i < 2 ? d : e).setValueAt(rows[i][c], i % 2, c);
				}
			}
			dVar.setSelectedItem("Larviciding Effort");
			eVar.setSelectedItem("Mosquito Abundance");
			tVar.setSelectedItem("Mosquito Abundance");
		});
		return gui;
	}

	/** presses "Run Tree" and returns the window that shows the roll-back value */
	static BuildPictureGui run(CreateNewTreeGui gui) throws Exception {
		click(gui, "runButton");
		// The result window is held by the new-tree window's InterfaceHandler, not by the window
		// itself.
		return get(get(gui, "interfaceHandler"), "buildPictureUI");
	}

	/** "Done" with the given files on the window that shows the roll-back value */
	static void done(BuildPictureGui gui, File xml, File dot) throws Exception {
		type(gui, "jTextField3", xml.getPath());
		type(gui, "jTextField2", dot.getPath());
		click(gui, "jButton2");
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	File dir;

	@Before
	public void makeDir() throws Exception {
		// A fresh folder per test keeps the files one test writes from being read by another.
		dir = Files.createTempDirectory("tree").toFile();
	}

	@After
	public void closeWindows() {
		for (Window w : Window.getWindows()) {
			for (Component c : w.getComponents()) {
				if (c instanceof DrawControler) {
					((DrawControler) c).stop();
				}
			}
			// Disposing every window leaves start() in the next test only the wizard it just
			// opened.
			w.dispose();
		}
	}

	@Test
	public void chooseModel_checksThePath() throws Exception {
		LoadVensimGui load = start();
		// Each pair is a path and the message errorLabel must show: an empty field, a name without
		// the .vpm extension, and a .vpm file that does not exist.
		String[][] cases = { { "", "* Empty field" }, { "model.txt", "* Not an vpm file" }, { "no.vpm", "* Not an exist vensim model" } };
		for (String[] c : cases) {
			type(load, "vensimLocation", c[0]);
			click(load, "createTreeBotton");
			assertEquals(c[1], text(load, "errorLabel"));
		}
	}

	@Test
	public void createNewTree_showsRollBackValue() throws Exception {
		// Both decisions lead to the same event, so the expected value is 0.25 × 50 + 0.75 × 150 =
		// 12.5 + 112.5 = 125.
		assertEquals("125.0", text(run(fillNewTree()), "jTextField1"));
	}

	@Test
	public void createNewTree_retryAfterMistakes() throws Exception {
		CreateNewTreeGui gui = fillNewTree();
		type(gui, "startTimeTextbox", "-1");
		click(gui, "runButton");
		assertEquals("* Time needs to be at least 0.0 or higher", text(gui, "startTimeErrMsg"));
		type(gui, "startTimeTextbox", "0");
		type(gui, "NameTextbox", " ");
		click(gui, "runButton");
		assertEquals("* Tree Name can not be NULL", text(gui, "treeNameErrMsg"));
		type(gui, "NameTextbox", "Tree");
		JTable d = get(gui, "dEdgesTable");
		// Clearing the value of table row index 1 is reported as row 2, and the window must stay
		// open so the mistake can be corrected.
		onEdt(() -> d.setValueAt("", 1, 1));
		click(gui, "runButton");
		assertEquals("* Incomplete information in row 2", text(gui, "dTableErrMsg"));
		assertTrue(gui.isVisible());
		onEdt(() -> d.setValueAt("9", 1, 1));
		assertEquals("125.0", text(run(gui), "jTextField1"));
	}

	@Test
	public void useExistingTree_showsTheSavedRollBackValue() throws Exception {
		CreateNewTreeGui gui = fillNewTree();
		run(gui);
		InterfaceHandler created = get(gui, "interfaceHandler");
		// The tree built by the first wizard is saved and then loaded through a second wizard's
		// "use existing tree" path, which must show the same value.
		created.controller.writeToXML(dir + "/tree.xml");
		LoadVensimGui load = start();
		click(load, "useExistTreeBotton");
		UseExistingTreeGui use = get(get(load, "interfaceHandler"), "useExistingTreeUI");
		type(use, "xmlLocaton", dir + "/tree.xml");
		click(use, "runTreeBotton");
		assertEquals("125.0", text(get(get(use, "interfaceHandler"), "buildPictureUI"), "jTextField1"));
	}

	@Test
	public void done_writesTheTreeToXMLAndDOT() throws Exception {
		done(run(fillNewTree()), new File(dir, "tree.xml"), new File(dir, "tree.dot"));
		String xml = read(new File(dir, "tree.xml"));
		String dot = read(new File(dir, "tree.dot"));
		// Splitting on a tag and subtracting one counts its occurrences: two layers of two edges
		// give 1 + 2 + 4 = 7 nodes and 6 edges.
		assertEquals(7, xml.split("<TreeNode").length - 1);
		assertEquals(6, xml.split("<Edge").length - 1);
		assertTrue(xml.contains("<rollBackValue>125.0</rollBackValue>") && xml.contains("<probability>0.75</probability>"));
		assertEquals(6, dot.split(" -> ").length - 1);
		// The DOT writer escapes line breaks in labels as \n, which appears here as the two
		// characters backslash and n.
		assertTrue(dot.contains("3 [label=\"ChanceNode\\nMosquito Abundance\\ntime 1.0\\nroll-back value 125.0\"]"));
		assertTrue(dot.contains("3 -> 5 [label=\"wet\\n150.0\\nprobability 0.75\"]"));
	}

	@Test
	public void done_retryAfterMistake() throws Exception {
		BuildPictureGui gui = run(fillNewTree());
		File folder = new File(dir, "folder.xml");
		folder.mkdir();
		done(gui, folder, new File(dir, "tree.dot"));
		// A folder named folder.xml can't be opened as a file, so the XML output fails and its
		// message appears.
		assertEquals("*Error encountered in output of XML file " + folder + ".", text(gui, "jLabel5"));
		done(gui, new File(dir, "tree.xml"), new File(dir, "tree.txt"));
		assertEquals("*Not a dot file: " + dir + "/tree.txt", text(gui, "jLabel6"));
		done(gui, new File(dir, "tree.xml"), new File(dir, "tree.dot"));
		assertEquals("", text(gui, "jLabel5"));
		assertTrue(read(new File(dir, "tree.dot")).contains("roll-back value 125.0"));
	}

	@Test(timeout = 30000)
	public void done_drawsTheComputedTree() throws Exception {
		// DrawControler.nodes is static, so nodes left by an earlier test are cleared before
		// waiting on node 8.
		DrawControler.nodes.clear();
		done(run(fillNewTree()), new File(dir, "tree.xml"), new File(dir, "tree.dot"));
		// the sketch copies the computed tree onto its drawn nodes, node 8 last
		while (!(DrawControler.nodes.get(8) instanceof TerNode) || ((TerNode) DrawControler.nodes.get(8)).getRollBackValue() == 0) {
			Thread.sleep(100);
		}
		assertEquals(125.0, ((ChanceNode) DrawControler.nodes.get(3)).getRollBackValue(), 0);
		// Node 8 is a terminal on the "wet" branch, so it holds 150.
		assertEquals(150.0, ((TerNode) DrawControler.nodes.get(8)).getRollBackValue(), 0);
	}
}
