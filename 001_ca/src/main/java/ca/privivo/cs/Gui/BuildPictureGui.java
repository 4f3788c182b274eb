/*
 * Shows a window that takes an XML path and a DOT path for the decision tree, displays the current
 * rollback value read-only, and exports the tree when Done is pressed. The Done listener writes
 * the XML file first and only then the DOT file, creating either file if it is missing and
 * reporting problems in red labels. After both writes it either launches the Processing tree
 * drawing, passing it data through static fields of DrawControler, or exits the program. The
 * Browse buttons fill a path field from a file chooser and put back the default path on cancel.
 */
package ca.privivo.cs.Gui;

import ca.privivo.cs.decisiontree.DecisionTree;
import ca.privivo.cs.decisiontree.XMLHandler.XMLController;
import ca.privivo.cs.drawTree.DrawControler;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

import processing.core.PApplet;

public class BuildPictureGui extends javax.swing.JFrame {
	private InterfaceHandler interfaceHandler;
	/**
	 * Set only when Done succeeds with the graphical view requested, by reading it from the main
	 * controller at that moment.
	 */
	private XMLController xmlCtrl;

	/**
	 * Decides, once both files are written, between launching the tree drawing and ending the
	 * program.
	 */
	private final boolean isGraphicalInterfaceToBeDisplayed;

	private javax.swing.JButton jButton1;
	private javax.swing.JButton jButton2;
	private javax.swing.JButton jButton3;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;
	private javax.swing.JLabel jLabel6;
	private javax.swing.JTextField jTextField1;
	private javax.swing.JTextField jTextField2;
	private javax.swing.JTextField jTextField3;

	private javax.swing.JLabel jLabel7;
	private javax.swing.JRadioButton jRadioButton1;
	private javax.swing.JRadioButton jRadioButton2;
	private javax.swing.ButtonGroup buttonGroupforRollback;

	private static final long serialVersionUID = 1L;

	public BuildPictureGui(final InterfaceHandler interfaceHandler,
			boolean paramIsGraphicalInterfaceToBeDisplayed) {
		this.interfaceHandler = interfaceHandler;
		// Utilisé pour savoir si on a à afficher l'interface graphique
		// correspondant à l'affichage de l'arbre de décision
		//
		isGraphicalInterfaceToBeDisplayed = paramIsGraphicalInterfaceToBeDisplayed;
		// Must run after interfaceHandler is assigned, because setDefaultValue, reached from here,
		// asks it for the rollback value.
		initComponents();
	}

	private void initComponents() {

		jLabel1 = new javax.swing.JLabel();
		jTextField1 = new javax.swing.JTextField();
		jLabel2 = new javax.swing.JLabel();
		jTextField2 = new javax.swing.JTextField();
		jButton1 = new javax.swing.JButton();
		jButton2 = new javax.swing.JButton();
		jLabel3 = new javax.swing.JLabel();
		jTextField3 = new javax.swing.JTextField();
		jButton3 = new javax.swing.JButton();
		jLabel4 = new javax.swing.JLabel();
		jLabel5 = new javax.swing.JLabel();
		jLabel6 = new javax.swing.JLabel();
		jLabel7 = new javax.swing.JLabel();
		buttonGroupforRollback = new javax.swing.ButtonGroup();

		// Runs after the components are created because it sets their texts and listeners; the
		// layout code below only arranges them.
		setDefaultValue();

		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(
				getContentPane());
		getContentPane().setLayout(layout);
		// Horizontally, the Done button sits 262 px from the left. The other rows start 88 px in,
		// with a label column, an 18 px gap, a stretchable column of fields and message labels at
		// least 242 px wide, the Browse buttons, and a 106 px right margin.
		layout.setHorizontalGroup(layout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(layout
						.createSequentialGroup()
						.add(262, 262, 262)
						.add(jButton2)
						.addContainerGap(289, Short.MAX_VALUE))
				.add(org.jdesktop.layout.GroupLayout.TRAILING,
						layout.createSequentialGroup()
								.add(88, 88, 88)
								.add(layout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.LEADING)
										.add(layout
												.createSequentialGroup()
												.add(jLabel3)
												.add(258, 258, 258))
										.add(layout
												.createSequentialGroup()
												.add(layout
														.createParallelGroup(
																org.jdesktop.layout.GroupLayout.LEADING)
														.add(jLabel1)
														.add(jLabel2)
														.add(jLabel7,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																77,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
												.add(18, 18, 18)
												.add(layout
														.createParallelGroup(
																org.jdesktop.layout.GroupLayout.LEADING)
														.add(org.jdesktop.layout.GroupLayout.TRAILING,
																layout.createSequentialGroup()
																		.add(1,
																				1,
																				1)
																		.add(jLabel6,
																				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																				241,
																				Short.MAX_VALUE))
														.add(org.jdesktop.layout.GroupLayout.TRAILING,
																jTextField2,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																242,
																Short.MAX_VALUE)
														.add(jTextField1,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																242,
																Short.MAX_VALUE)
														.add(jTextField3,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																242,
																Short.MAX_VALUE)
														.add(jLabel4,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																242,
																Short.MAX_VALUE)
														.add(org.jdesktop.layout.GroupLayout.TRAILING,
																jLabel5,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																242,
																Short.MAX_VALUE)
														.add(org.jdesktop.layout.GroupLayout.TRAILING,
																layout.createSequentialGroup()

																		.addPreferredGap(
																				org.jdesktop.layout.LayoutStyle.RELATED,
																				56,
																				Short.MAX_VALUE)))))
								.addPreferredGap(
										org.jdesktop.layout.LayoutStyle.UNRELATED)
								.add(layout
										.createParallelGroup(
												org.jdesktop.layout.GroupLayout.LEADING)
										.add(jButton1).add(jButton3))
								.add(106, 106, 106)));
		// Vertically, from top to bottom: jLabel7, the rollback row, jLabel4, the XML path row
		// with its Browse button, the XML error label jLabel5, the DOT path row, the status label
		// jLabel6, and Done.
		layout.setVerticalGroup(layout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(layout
						.createSequentialGroup()
						.add(30, 30, 30)
						.add(layout
								.createParallelGroup(
										org.jdesktop.layout.GroupLayout.BASELINE)
								.add(jLabel7)).add(18, 18, 18)
						.add(layout
								.createParallelGroup(
										org.jdesktop.layout.GroupLayout.BASELINE)
								.add(jLabel1)
								.add(jTextField1,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
						.add(11, 11, 11)
						.add(jLabel4)
						.addPreferredGap(
								org.jdesktop.layout.LayoutStyle.UNRELATED)
						.add(layout
								.createParallelGroup(
										org.jdesktop.layout.GroupLayout.BASELINE)
								.add(jLabel3)
								.add(jTextField3,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.add(jButton3))
						.addPreferredGap(
								org.jdesktop.layout.LayoutStyle.UNRELATED)
						.add(jLabel5).add(13, 13, 13)
						.add(layout
								.createParallelGroup(
										org.jdesktop.layout.GroupLayout.BASELINE)
								.add(jButton1)
								.add(jLabel2)
								.add(jTextField2,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(
								org.jdesktop.layout.LayoutStyle.UNRELATED)
						.add(jLabel6).add(18, 18, 18).add(jButton2)
						.addContainerGap(35, Short.MAX_VALUE)));

		// Gives assistive tools the same name as the visible text set in setDefaultValue.
		jLabel2.getAccessibleContext().setAccessibleName("Dot File by Note");

		// Centers the fixed 624x348 window; on a 1920x1080 screen it is placed at
		// x=(1920-624)/2=648 and y=(1080-348)/2=366.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width - 624) / 2, (screenSize.height - 348) / 2,
				624, 348);
	}

	public void setDefaultValue() {

		// Closing this window ends the whole application, not only this frame.
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

		jLabel1.setText("RollBack Value");
		// Each call to catchRollBackValue asks the controller again, so a non-NaN value is fetched
		// twice here.
		if (!Double.isNaN(interfaceHandler.catchRollBackValue())) {
			jTextField1.setText(Double
					.toString(interfaceHandler.catchRollBackValue()));
			jTextField1.setEditable(false);
		} else {
			// A NaN rollback value is shown as 0.0; the field is read-only in both branches.
			jTextField1.setText("0.0");
			jTextField1.setEditable(false);
		}

		jLabel2.setText("Dot File by Note");

		// jButton3 fills this XML field and jButton1 fills the DOT field jTextField2. Each
		// listener gets the same default path its field starts with, and puts it back on cancel.
		// Calling this method a second time would register a second listener on each button.
		jTextField3.setText("C:\\tmp\\output.xml");
		jButton1.setText("Browse");
		jButton1.addActionListener(new FileChooserListener(jTextField2,
				"C:\\tmp\\output.dot"));
		jButton2.setText("Done");
		jButton2.addActionListener(new dotSaveListener());
		jLabel3.setText("Tree Output File");

		jTextField2.setText("C:\\tmp\\output.dot");
		jButton3.setText("Browse");
		jButton3.addActionListener(new FileChooserListener(jTextField3,
				"C:\\tmp\\output.xml"));
		// The red labels start empty. jLabel5 receives XML errors, and jLabel6 receives DOT errors
		// and the completion message; this class never sets text on jLabel4.
		jLabel4.setText("");
		jLabel4.setForeground(new java.awt.Color(255, 0, 0));

		jLabel5.setText("");
		jLabel5.setForeground(new java.awt.Color(255, 0, 0));

		jLabel6.setText("");
		jLabel6.setForeground(new java.awt.Color(255, 0, 0));

		buttonGroupforRollback.add(jRadioButton1);
		buttonGroupforRollback.add(jRadioButton2);
	}

	/**
	 * Runs the export steps in a fixed order: XML, then DOT, then either drawing or exit.
	 */
	private class dotSaveListener implements java.awt.event.ActionListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent event) {

			// If the XML step fails, the DOT step and everything after it are skipped.
			try {
				checkXML();
			} catch (Exception e) {
				// The message gets a "*" prefix; an exception with no message shows as "*null".
				jLabel5.setText("*" + e.getMessage());
				return;
			}

			try {
				checkDOT();

				// Si l'affichage graphique de l'arbre de décision a
				// à être réalisé
				//
				if (isGraphicalInterfaceToBeDisplayed) {
					// PApplet.main below receives only strings and creates the sketch from its
					// class name, so the node list and tree are stored in DrawControler statics
					// before the launch.
					xmlCtrl = interfaceHandler.getMainControler()
							.returnXmlCtr();
					DrawControler.CopyFromXMLtreeNodeList = xmlCtrl
							.getTreeNodeList();
					DrawControler.CopyTree = (DecisionTree) interfaceHandler.controller
							.getTreeSturcture().getBasicDecisionTree().clone();
					// "--present" starts the Processing sketch in present mode. The return keeps
					// this window open and the program running instead of reaching System.exit.
					PApplet.main(new String[] { "--present",
							"ca.privivo.cs.drawTree.DrawControler" });
					return;
				}

				jLabel6.setText("Output of XML file complete.  Closing.");
				// Ends the whole process as soon as the export is finished, so the status text may
				// hardly be seen.
				System.exit(0);

			} catch (Exception e) {
				// Any exception from the DOT step or from the drawing launch is shown in jLabel6.
				jLabel6.setText("*" + e.getMessage());
				return;
			}

		}

		private void checkDOT() throws java.lang.Exception {
			// Clears any XML error left from an earlier click, since reaching this point means the
			// XML step passed.
			jLabel5.setText("");
			if (jTextField2.getText().trim().length() == 0) {
				throw new java.lang.Exception("Empty field");
			} else {
				// The suffix check runs on the trimmed text and is case-sensitive, so "out.DOT" is
				// rejected; the error message quotes the untrimmed text.
				if (!jTextField2.getText().trim().endsWith(".dot")) {
					throw new java.lang.Exception("Not a dot file: "
							+ jTextField2.getText());
				}

				java.io.File file = new java.io.File(jTextField2.getText()
						.trim());
				// Both branches call dot with the trimmed path; a missing file is first created
				// empty.
				if (file.exists() || file.isFile()) {
					// call dot method
					interfaceHandler.dot(jTextField2.getText().trim());

				} else {
					try {
						file.createNewFile();
					} catch (java.io.IOException ex) {
						// For example, createNewFile throws when the parent folder is missing,
						// such as when C:\tmp does not exist, and the user sees this generic
						// message instead.
						throw new java.lang.Exception("Can not create dot file");
					}
					interfaceHandler.dot(jTextField2.getText().trim());
				}
			}

		}

		private void checkXML() throws java.lang.Exception {
			if (jTextField3.getText().trim().length() == 0) {
				throw new java.lang.Exception("Empty field");
			} else {
				if (!jTextField3.getText().trim().endsWith(".xml")) {
					// The reason is logged to stderr before the exception carries a shorter
					// message to jLabel5.
					System.err
							.println("Could not generate XML file due to invalid name"
									+ jTextField3.getText());
					throw new java.lang.Exception("Not a xml file: "
							+ jTextField3.getText().trim());
				}

				java.io.File file = new java.io.File(jTextField3.getText()
						.trim());
				// A missing file is created first; any failure is logged with its cause and turned
				// into a generic message.
				if (!file.exists() && !file.isFile()) {
					try {
						file.createNewFile();
					} catch (Exception ex) {
						System.err
								.println("Could not generate XML file due to exception"
										+ ex);
						throw new java.lang.Exception("Can not create XML file");
					}
				}

				// Write out to the program specified xml file
				System.err.println("Attempting to generate XML file...");
				// Exceptions from this write go to the first catch in actionPerformed, which shows
				// them in jLabel5.
				interfaceHandler.controller.writeToXML(jTextField3.getText()
						.trim());
				System.err.println("Finished attempting to generate XML file...");
			}

		}

	}

	/**
	 * Fills one path field from a file chooser; location is the default path put back on cancel.
	 */
	private class FileChooserListener implements ActionListener {
		private javax.swing.JTextField jTextField;
		private String location;

		public FileChooserListener(javax.swing.JTextField jTextField,
				String location) {
			this.jTextField = jTextField;
			this.location = location;
		}

		public void actionPerformed(ActionEvent e) {

			JFileChooser c = new JFileChooser();
			// show dialog box
			int rVal = c.showOpenDialog(BuildPictureGui.this);
			if (rVal == JFileChooser.APPROVE_OPTION) {
				// Builds the path from the chooser's current folder and the chosen file name;
				// folder C:\data with tree.xml gives "C:\data\tree.xml".
				jTextField.setText(c.getCurrentDirectory().toString() + java.io.File.separator
						+ c.getSelectedFile().getName());
			}
			// Cancel replaces any path the user typed with the default; an error result leaves the
			// field unchanged.
			if (rVal == JFileChooser.CANCEL_OPTION) {
				jTextField.setText(location);
			}
		}

	}

}
