/*
 * Shows the first window of the wizard, where the user names a .vpm model file and picks one of
 * two next steps. Browse fills the shared text field from a file chooser. Both tree buttons run
 * the same checks (non-empty, .vpm suffix, path exists), then hide this frame, pass the trimmed
 * path to InterfaceHandler.InitVensim and ask the handler for the matching next screen. The public
 * vensimLocation field is also read by UseExistingTreeGui when it is built, so it carries the
 * chosen path forward.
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
 * GUI for loading the .vpm file
 *
 */
public class LoadVensimGui extends javax.swing.JFrame {

    /**
     * File chooser and action PerformListener
     *
     */
    private class FileChooserListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // The path is rebuilt from the chooser's current directory and the selected file's
            // name, joined with the platform separator; for example /data plus model.vpm gives
            // /data/model.vpm on Unix.
            JFileChooser c = new JFileChooser();
            int rVal = c.showOpenDialog(LoadVensimGui.this);
            if (rVal == JFileChooser.APPROVE_OPTION) {
                /**
                 * If the user approved, put the chosen file path into the text field
                 */
                vensimLocation.setText(c.getCurrentDirectory().toString()
                        + File.separator + c.getSelectedFile().getName());
            }
            // Only approve and cancel change the field; an ERROR_OPTION result leaves the text as
            // it was.
            if (rVal == JFileChooser.CANCEL_OPTION) {
                /**
                 * On cancel, fall back to a default model path
                 */
                vensimLocation.setText("C:\\tmp\\WNVDecisionTreeV22.vpm");
            }
        }
    }
    /**
     * Create listener for the quit botton
     *
     */
    private class ExitListener implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            // Ends the whole JVM at once without calling the handler, the same result as closing
            // the frame under EXIT_ON_CLOSE.
            System.exit(0);
        }
    }
    private InterfaceHandler interfaceHandler;
    private JButton browseFileBotton;
    private JButton useExistTreeBotton;
    private JButton quitBotton;
    private JButton createTreeBotton;
    private JLabel welcomeMsg;
    private JLabel specifyMsg;
    /**
     * Public so UseExistingTreeGui can read the path from it in its constructor; every reader
     * trims it first, so leading or trailing spaces never reach the handler.
     */
    public JTextField vensimLocation;
    private JLabel errorLabel;

    /**
     * The frame is fully built here but not shown; making it visible is left to the caller.
     */
    public LoadVensimGui(InterfaceHandler interfaceHandler) {
        this.interfaceHandler = interfaceHandler;
        initComponents();
    }

    /**
     * initial all the components
     */
    private void initComponents() {
        // Components must exist before text, listeners and layout touch them, so creation comes
        // first.
        createSwingComponents();
        setTextOnComponents();
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        AddactionListener();
        GroupLayout layout =
                new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layoutHorizontalSet(layout);
        layoutVertialSet(layout);
        // pack sizes the frame from the layout's preferred sizes and must come before
        // setLocationRelativeTo(null), which centres the frame on screen using that size.
        pack();
        setLocationRelativeTo(null);
    }
    boolean buttonClick = false;
    public static final long serialVersionUID = 1L;

    /**
     * Initialize all the swing components
     */
    private void createSwingComponents() {
        welcomeMsg = new javax.swing.JLabel();
        specifyMsg = new javax.swing.JLabel();
        vensimLocation = new javax.swing.JTextField();
        browseFileBotton = new javax.swing.JButton();
        useExistTreeBotton = new javax.swing.JButton();
        quitBotton = new javax.swing.JButton();
        createTreeBotton = new javax.swing.JButton();
        errorLabel = new javax.swing.JLabel();
    }

    /**
     * Set the text of the components
     */
    private void setTextOnComponents() {
        setTitle("Decision Tree");

        welcomeMsg.setFont(
                new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
        welcomeMsg.setText("Welcome to the DecisionTree Wizard");

        specifyMsg.setText(
                "Please specify the Vensim Model to Use (this should be a .vpm file \"published\" by Vensim's File/Publish menu item)");

        vensimLocation.setText("C:\\tmp\\WNVDecisionTree.vpm");

        browseFileBotton.setText("Browse");

        useExistTreeBotton.setText("Use Existing Tree");

        quitBotton.setText("Quit");

        createTreeBotton.setText("Create New Tree");
        errorLabel.setForeground(
                new java.awt.Color(255, 0, 0));
        // Empty until a check fails; each failure overwrites it with an asterisk-prefixed message,
        // and a successful press clears it.
        errorLabel.setText("");
    }

    /**
     * Add the actionListener for all buttons
     */
    private void AddactionListener() {
        browseFileBotton.addActionListener(new FileChooserListener());
        useExistTreeBotton.addActionListener(new UseExistingTreeListener());
        quitBotton.addActionListener(new ExitListener());
        createTreeBotton.addActionListener(new CreateNewTreeListener());
    }

    /**
     * Create the listener for the use existing tree button
     *
     */
    private class UseExistingTreeListener implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            // Checks run in order and stop at the first failure: blank field, then suffix, then
            // existence; on failure the frame stays visible with the error shown.
            if (vensimLocation.getText().trim().length() != 0) {
                if (!NotVensimCheck()) {
                    return;
                } else {
                    File file = new File(vensimLocation.getText().trim());
                    if (!ExistCheck(file)) {
                        return;
                    }
                    errorLabel.setText("");
                    // The frame is hidden, not disposed, so UseExistingTreeGui's Back button can
                    // show it again with its text intact; InitVensim gets the path before the next
                    // screen is requested.
                    setVisible(false);
                    interfaceHandler.InitVensim(vensimLocation.getText().trim());
                    interfaceHandler.createExistingTreeInterface();
                }
            } else {
                errorLabel.setText("* Empty field");
            }

        }
    }

    private boolean NotVensimCheck() {
        // Returns true when the path passes; the suffix test is case-sensitive, so model.VPM is
        // rejected.
        if (!vensimLocation.getText().trim().endsWith(".vpm")) {
            errorLabel.setText("* Not an vpm file");
            return false;
        }
        return true;
    }

    private boolean ExistCheck(File file) {
        if (!file.exists()) {
            // A missing path is never a file, so this inner test always holds once reached: only a
            // missing path fails, and an existing directory ending in .vpm passes.
            if (!file.isFile()) {
                errorLabel.setText("* Not an exist vensim model");
                return false;
            }

        }
        return true;
    }

    /**
     * Create the listener for the user create New Tree button
     *
     */
    private class CreateNewTreeListener implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            if (vensimLocation.getText().trim().length() != 0) {
                if (!NotVensimCheck()) {
                    return;
                } else {
                    File file = new File(vensimLocation.getText().trim());
                    if (!ExistCheck(file)) {
                        return;
                    }
                    errorLabel.setText("");
                    // Same sequence as the existing-tree button; only the final handler call
                    // differs, asking for the new-tree screen.
                    setVisible(false);
                    interfaceHandler.InitVensim(vensimLocation.getText().trim());
                    interfaceHandler.createNewTreeInterface();
                }
            } else {
                errorLabel.setText("* Empty field");
            }
        }
    }

    /**
     * Set the horizontal layout of the GUI
     *
     * @param layout
     */
    private void layoutHorizontalSet(GroupLayout layout) {

        // Horizontal plan: fixed gaps of 131 and 133 pixels indent the prompt and the field block,
        // the error label and text field share one column so they match in width, and the bottom
        // row spaces the three buttons with fixed gaps plus one gap preferring 59 pixels that
        // absorbs extra width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(131, 131, 131).add(specifyMsg)).add(layout.createSequentialGroup().add(133, 133, 133).add(layout.createParallelGroup(GroupLayout.LEADING, false).add(GroupLayout.TRAILING, layout.createSequentialGroup().add(layout.createParallelGroup(GroupLayout.TRAILING).add(errorLabel, 1, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(vensimLocation)).add(18, 18, 18).add(browseFileBotton)).add(welcomeMsg)))).addContainerGap(132, Short.MAX_VALUE)).add(layout.createSequentialGroup().add(53, 53, 53).add(useExistTreeBotton).add(55, 55, 55).add(quitBotton, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, 59, Short.MAX_VALUE).add(createTreeBotton).add(51, 51, 51)));

    }

    /**
     * Set the vertical layout of the GUI
     *
     * @param layout
     */
    private void layoutVertialSet(GroupLayout layout) {
        // Vertical plan: fixed gaps stack the welcome text, prompt, field row and error label,
        // with the field and Browse aligned on their text baseline, then the three buttons on one
        // baseline and a bottom gap that grows with the window.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(64, 64, 64).add(welcomeMsg).add(34, 34, 34).add(specifyMsg).add(30, 30, 30).add(layout.createParallelGroup(GroupLayout.BASELINE).add(vensimLocation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(browseFileBotton)).addPreferredGap(LayoutStyle.UNRELATED).add(errorLabel).add(42, 42, 42).add(layout.createParallelGroup(GroupLayout.BASELINE).add(useExistTreeBotton).add(quitBotton).add(createTreeBotton)).addContainerGap(35, Short.MAX_VALUE)));
    }
}
