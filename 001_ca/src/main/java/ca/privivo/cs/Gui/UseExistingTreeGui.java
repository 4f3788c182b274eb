/*
 * Shows the screen for running a tree saved earlier as an XML file. The constructor captures the
 * trimmed model path from the first window's text field, so later edits there do not change it.
 * Run Tree validates the XML path, then has InterfaceHandler load the tree, initialise the model
 * with the captured path, run, and roll back before moving to the picture screen. Back swaps
 * visibility with the first window.
 */
package ca.privivo.cs.Gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * GUI for loading the xml File used by use existing tree
 *
 */
public class UseExistingTreeGui extends javax.swing.JFrame {

    /**
     * Create listener for run botton
     *
     */
    private class BuildPictureListener implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            // Checks stop at the first failure and leave the frame visible: blank field, missing
            // .xml suffix (case-sensitive), then a path that is absent or not a regular file.
            if (xmlLocaton.getText().trim().length() > 0) {
                if (!xmlLocaton.getText().trim().endsWith(".xml")) {
                    // The message shows the untrimmed text, so surrounding spaces appear in it
                    // even though the checks ignore them.
                    xmlErrorMsg.setText("Not an xml file: "
                            + xmlLocaton.getText());
                } else {
                    File file = new File(xmlLocaton.getText().trim());
                    if (!file.exists() || !file.isFile()) {
                        xmlErrorMsg.setText("Not an exist file: "
                                + xmlLocaton.getText());
                    } else {
                        xmlErrorMsg.setText("it look very well");
                        System.out.println(
                                "this is a test for load xmlfile       ");
                        // Order matters here: the tree is loaded from the XML path before the
                        // model is initialised and before run is attempted.
                        interfaceHandler.load(xmlLocaton.getText().trim());
                        interfaceHandler.InitVensim(vensimName);
                        try {
                            // run the loaded tree
                            interfaceHandler.run();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On failure the frame stays open for another try, and rollback is not
                            // called on this path.
                            xmlErrorMsg.setText("Can not run the tree: " + e);
                            return;
                        }
                        /**
                         * Roll back the tree change to the original one
                         */
                        interfaceHandler.rollback();
                        // Only after a successful run and rollback is this frame hidden and the
                        // picture screen requested, with false as its argument.
                        setVisible(false);
                        interfaceHandler.createPictureInterface(false);
                    }

                }
            } else {
                xmlErrorMsg.setText("Empty field");
            }

        }
    }

    /**
     * Create file chooser listener and action performed method
     *
     */
    private class FileChooserListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            JFileChooser c = new JFileChooser();
            int rVal = c.showOpenDialog(UseExistingTreeGui.this);
            if (rVal == JFileChooser.APPROVE_OPTION) {
                xmlLocaton.setText(c.getCurrentDirectory().toString() + File.separator
                        + c.getSelectedFile().getName());
            }
            if (rVal == JFileChooser.CANCEL_OPTION) {
                // Cancel puts a fixed default path in the field; an ERROR_OPTION result leaves it
                // unchanged.
                xmlLocaton.setText("C:\\tmp\\AlexMorganDecisionTree_v3.xml");
            }
        }
    }

    /**
     * Create the listener for the back button, returning to the initial GUI
     *
     */
    private class BackListener implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            // Hides rather than disposes; the first window reappears with its own text intact,
            // while vensimName here keeps the value read at construction.
            setVisible(false);
            loadVensimUI.setVisible(true);
        }
    }
    LoadVensimGui loadVensimUI;
    private InterfaceHandler interfaceHandler;
    private JButton browseFile;
    private JButton runTreeBotton;
    private JButton backBotton;
    private JLabel specifyTree;
    private JTextField xmlLocaton;
    private String vensimName;
    private JLabel xmlErrorMsg;
    public static final long serialVersionUID = 1L;

    public UseExistingTreeGui(LoadVensimGui loadVensimUI,
                              InterfaceHandler interfaceHandler) {
        this.interfaceHandler = interfaceHandler;
        this.loadVensimUI = loadVensimUI;
        // Read once here, so the first window must already hold the chosen path when this frame is
        // built.
        this.vensimName = loadVensimUI.vensimLocation.getText().trim();
        initComponents();
    }

    private void initComponents() {

        specifyTree = new javax.swing.JLabel();
        xmlLocaton = new javax.swing.JTextField();
        browseFile = new javax.swing.JButton();
        runTreeBotton = new javax.swing.JButton();
        backBotton = new javax.swing.JButton();
        xmlErrorMsg = new javax.swing.JLabel();
        // setDefaultValue sets text and attaches listeners, so it needs the components just
        // created; layout follows, then pack sizes the frame before it is centred.
        setDefaultValue();
        contentPaneLayout();
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Set the default value of the swing components
     */
    public void setDefaultValue() {
        // Closing this window exits the JVM, whereas Back returns to the first window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Decision Tree");

        specifyTree.setText(
                "Please specify the Tree to Use (this should be an XML file previously produced by this software, but optionally incorporating some manual customizations)");

        xmlLocaton.setText("C:\\tmp\\AlexMorganDecisionTree.xml");

        browseFile.setText("Browse");
        browseFile.addActionListener(new FileChooserListener());
        runTreeBotton.setText("Run Tree");
        runTreeBotton.addActionListener(new BuildPictureListener());
        backBotton.setText("Back");
        backBotton.addActionListener(new BackListener());
        xmlErrorMsg.setForeground(
                new java.awt.Color(255, 0, 0));
    }

    /**
     * Add the swing component and the layout of the GUI
     */
    public void contentPaneLayout() {
        GroupLayout layout =
                new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontal plan: Run Tree sits right-aligned with a fixed 153-pixel right margin, while
        // the prompt, field, Back and error label start 140 pixels in; the field, Back and error
        // message share one column, and Browse sits 30 pixels right of it.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap(324, Short.MAX_VALUE).add(runTreeBotton).add(153, 153, 153)).add(layout.createSequentialGroup().add(140, 140, 140).add(layout.createParallelGroup(GroupLayout.LEADING).add(specifyTree).add(layout.createSequentialGroup().add(layout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, xmlLocaton).add(GroupLayout.LEADING, backBotton, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE).add(GroupLayout.LEADING, xmlErrorMsg, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(30, 30, 30).add(layout.createParallelGroup(GroupLayout.LEADING, false).add(browseFile, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))).addContainerGap(129, Short.MAX_VALUE)));
        // Vertical plan: fixed gaps of 69 and 33 pixels place the prompt and the field row, with
        // field and Browse sharing a baseline, then the error message, a gap preferring 38 pixels
        // that grows with the window, and Run Tree and Back on one baseline 41 pixels above the
        // bottom.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(69, 69, 69).add(specifyTree).add(33, 33, 33).add(layout.createParallelGroup(GroupLayout.BASELINE).add(browseFile).add(xmlLocaton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.UNRELATED).add(xmlErrorMsg).addPreferredGap(LayoutStyle.RELATED).addPreferredGap(LayoutStyle.RELATED).addPreferredGap(LayoutStyle.RELATED, 38, Short.MAX_VALUE).add(layout.createParallelGroup(GroupLayout.BASELINE).add(runTreeBotton).add(backBotton)).add(41, 41, 41)));
    }
}
