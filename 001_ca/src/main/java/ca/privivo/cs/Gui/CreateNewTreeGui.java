package ca.privivo.cs.Gui;

import ca.privivo.cs.drawTree.DrawControler;
import ca.privivo.cs.exceptions.GuiException;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.naming.CannotProceedException;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class CreateNewTreeGui extends JFrame{
	private LoadVensimGui loadVensimUI;
	/**
	 * Variable names fetched from the handler once, in the constructor; the same array is the
	 * model source for the decision, event and terminal node combo boxes.
	 */
	private String [] vensimVarNames;
	/**
	 * Trimmed text of the loading window's location field, captured once at construction and later
	 * passed to InitVensim when the tree is run.
	 */
	private String vensimName;
	private InterfaceHandler interfaceHandler;
	DrawControler drawControler;
		
	
	private JButton jButton1;
	private JButton jButton2;
	private JButton jButton3;
	private JButton jButton4;
	private JButton backButton;
	private JButton runButton;
	private JButton jButton7;
	private JComboBox tNodeVensimVarNamesCombo;
    private JComboBox dNodeVensimVarNamesCombobox;
    private JComboBox eNodeVensimVarNamesCombobox;
    private JLabel treeNameErrMsg;
    private JLabel startTimeErrMsg;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel dBranchTimeErrMsg;
    private JLabel eBranchTimeErrMsg;
    private JLabel jLabel15;
    private JLabel dTableErrMsg;
    private JLabel eTableErrMsg;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel layerErrMsg;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private ButtonGroup buttonGroup;
    private JRadioButton dNodeRadioButton;
    private JRadioButton eNodeRadioButton;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTable dEdgesTable;
    private JTable eEdgesTable;
    private JTextField NameTextbox;
    private JTextField layersTextbox;
    private JTextField startTimeTextbox;
    private JTextField dNodeTimeTextbox;
    private JTextField elayerTimeTextbox;
    /**
     * True after the last Run Tree validation threw, false after it passed; the run listener
     * checks it in its finally block to stop before building the tree.
     */
    private boolean errorSignal;
    
    public static final long serialVersionUID = 1L;
    
	/**
	 * The handler and the loading window must be stored before initComponents, because the combo
	 * box models are built from vensimVarNames, which is read from the handler here.
	 */
	public CreateNewTreeGui(LoadVensimGui loadVensimUI,InterfaceHandler interfaceHandler,DrawControler drawControler){
		this.interfaceHandler=interfaceHandler;
		this.loadVensimUI=loadVensimUI;
		
		this.drawControler=drawControler;
		this.vensimVarNames=this.interfaceHandler.getVensimVarNamesbyArray();	
		this.vensimName=loadVensimUI.vensimLocation.getText().trim();		
		initComponents();
	}
	
    private void initComponents() {
		        jPanel1 = new JPanel();
		        jLabel2 = new JLabel();
		        jLabel3 = new JLabel();
		        jLabel4 = new JLabel();
		        NameTextbox = new JTextField();
		        layersTextbox = new JTextField();
		        startTimeTextbox = new JTextField();
		        treeNameErrMsg = new JLabel();
		        layerErrMsg =  new JLabel();
		        startTimeErrMsg = new JLabel();
		        jPanel2 = new JPanel();
		        jLabel8 = new JLabel();
		        dNodeVensimVarNamesCombobox = new JComboBox();
		        jLabel9 = new JLabel();
		        dNodeTimeTextbox = new JTextField();
		        jScrollPane1 = new JScrollPane();
		        dEdgesTable = new JTable();
		        jButton1 = new JButton();
		        jButton2 = new JButton();
		        jLabel7 = new JLabel();
		        dBranchTimeErrMsg = new JLabel();
		        dTableErrMsg = new JLabel();
		        jPanel3 = new JPanel();
		        jLabel6 = new JLabel();
		        tNodeVensimVarNamesCombo = new JComboBox();
		        jPanel5 = new JPanel();
		        jLabel11 = new JLabel();
		        eNodeVensimVarNamesCombobox = new JComboBox();
		        jLabel12 = new JLabel();
		        elayerTimeTextbox = new JTextField();
		        jScrollPane2 = new JScrollPane();
		        eEdgesTable = new JTable();
		        jLabel15 = new JLabel();
		        jButton3 = new JButton();
		        jButton4 = new JButton();
		        eBranchTimeErrMsg = new JLabel();
		        eTableErrMsg = new JLabel();
		        jButton7 = new JButton();
		        runButton = new JButton();
		        backButton = new JButton();
		        jPanel4 = new JPanel();
		        dNodeRadioButton = new JRadioButton();
		        eNodeRadioButton = new JRadioButton();
		        buttonGroup = new ButtonGroup();	
		        // Reset so a new window starts with no pending validation failure.
		        errorSignal=false;
		        // Closing this window with the title-bar button ends the whole application; only
		        // the Back button hides it and returns to the loading window.
		        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		        setTitle("Decision Tree");
		        jPanel1.setBorder(BorderFactory.createTitledBorder("Tree structure"));
		        jLabel2.setText("Name");
		        jLabel3.setText("Count of Decision plus Event Node Layers");
		        jLabel4.setText("Occurrence Time of First (Decision or Event) Node");
		        NameTextbox.setText("Example Tree Name");
		        // The default text is set before the document listener is attached on the next
		        // line, so this setText does not trigger drawColumn while the event table still
		        // has no model.
		        layersTextbox.setText("1");
		        layersTextbox.getDocument().addDocumentListener(new LayerListener());
		        startTimeTextbox.setText("0.0");
		        treeNameErrMsg.setText("");
		        // Each error label starts empty and red; the validation messages are shown in
		        // these labels next to the field they belong to.
		        treeNameErrMsg.setForeground(new Color(255,0,0));
		        layerErrMsg.setText("");
		        layerErrMsg.setForeground(new Color(255,0,0));
		        startTimeErrMsg.setText("");
		        startTimeErrMsg.setForeground(new Color(255,0,0));

		        // Three columns: field labels, input boxes, and the red error labels to their
		        // right; the vertical group puts each label, box and error on one baseline.
		        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		        jPanel1.setLayout(jPanel1Layout);
		        jPanel1Layout.setHorizontalGroup(
		            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
		            .add(jPanel1Layout.createSequentialGroup()
		                .add(53, 53, 53)
		                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
		                    .add(jLabel3)
		                    .add(jLabel2)
		                    .add(jLabel4))
		                .add(47, 47, 47)
		                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
		                    .add(startTimeTextbox)
		                    .add(layersTextbox)
		                    .add(NameTextbox,GroupLayout.DEFAULT_SIZE,142,Short.MAX_VALUE))
		                .addPreferredGap(LayoutStyle.RELATED)
		                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
		                    .add(jPanel1Layout.createSequentialGroup()
		                        .add(startTimeErrMsg, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
		                        .addContainerGap())
		                    .add(jPanel1Layout.createSequentialGroup()
		                        .add(layerErrMsg,GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
		                        .addContainerGap())
		                    .add(treeNameErrMsg,GroupLayout.DEFAULT_SIZE,133,Short.MAX_VALUE)))
		            );
		        jPanel1Layout.setVerticalGroup(
		            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
		            .add(jPanel1Layout.createSequentialGroup()
		                .addContainerGap()
		                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
		                    .add(jLabel2)
		                    .add(NameTextbox,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
		                    .add(treeNameErrMsg))
		                .add(20, 20, 20)
		                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
		                    .add(jLabel3)
		                    .add(layersTextbox,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
		                    .add(layerErrMsg))
		                .add(23, 23, 23)
		                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
		                    .add(jLabel4,GroupLayout.PREFERRED_SIZE,12,GroupLayout.PREFERRED_SIZE)
		                    .add(startTimeTextbox,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
		                    .add(startTimeErrMsg))
		                .addContainerGap(29, Short.MAX_VALUE))
		            );

		        jPanel2.setBorder(BorderFactory.createTitledBorder("Decision Node Branches"));
		        jLabel8.setText("Variable");
		        // The decision variable list comes from the simulation variable names, so it is
		        // empty when the handler returned no names.
		        dNodeVensimVarNamesCombobox.setModel(new DefaultComboBoxModel(vensimVarNames));
		        jLabel9.setText("Time until following layer ");
		        dNodeTimeTextbox.setColumns(8);
		        dNodeTimeTextbox.setText("1.0");
		        // Six blank rows whose cells are null, not empty strings; checkDecisionTable
		        // treats a null cell and an edited-but-empty cell differently, so both states can
		        // occur.
		        dEdgesTable.setModel(new DefaultTableModel(
		            new Object [][] {
		                {null, null},
		                {null, null},
		                {null, null},
		                {null, null},
		                {null, null},
		                {null, null}
		            },
		            new String [] {
		                "Name", "Value"
		            }
		        ));
		        jScrollPane1.setViewportView(dEdgesTable);
		        jButton1.setText("Add") ; 
		        // Each Add/Delete pair is bound to its own table through the constructor argument,
		        // and the event panel reuses the same classes.
		        jButton1.addActionListener(new AddRow(dEdgesTable));
		        jButton2.setText("Delete") ; 
		        jButton2.addActionListener(new DeleteRow(dEdgesTable));
		        jLabel7.setText("Decision Nodes Branches");
		        dBranchTimeErrMsg.setText("");
		        dBranchTimeErrMsg.setForeground(new Color(255,0,0));
		        dTableErrMsg.setText("");
		        dTableErrMsg.setForeground(new Color(255,0,0));

		        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		        jPanel2.setLayout(jPanel2Layout);
		        jPanel2Layout.setHorizontalGroup(
		            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
		            .add(jPanel2Layout.createSequentialGroup()
		                .addContainerGap()
		                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
		                    .add(jPanel2Layout.createSequentialGroup()
		                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
		                            .add(jLabel8)
		                            .add(jLabel9))
		                        .add(18, 18, 18)
		                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
		                            .add(jPanel2Layout.createSequentialGroup()
		                                .add(dNodeTimeTextbox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		                                .add(18, 18, 18)
		                                .add(dBranchTimeErrMsg,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE))
		                            .add(dNodeVensimVarNamesCombobox,GroupLayout.PREFERRED_SIZE,282,GroupLayout.PREFERRED_SIZE)))
		                    .add(jPanel2Layout.createSequentialGroup()
		                        .add(jLabel7)
		                        .add(18, 18, 18)
		                        .add(dTableErrMsg,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE))

		                    .add(jPanel2Layout.createSequentialGroup()
		                        .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 272, GroupLayout.PREFERRED_SIZE)
		                        .add(50, 50, 50)
		                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
		                            .add(jButton1,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
		                            .add(jButton2,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)))
		                )
		                .addContainerGap(30, Short.MAX_VALUE))
		            );
		        jPanel2Layout.setVerticalGroup(
		            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
		            .add(jPanel2Layout.createSequentialGroup()
		                .addContainerGap()
		                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
		                    .add(jLabel8)
		                    .add(dNodeVensimVarNamesCombobox,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
		                .addPreferredGap(LayoutStyle.UNRELATED)
		                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
		                    .add(jPanel2Layout.createSequentialGroup()
		                        .add(32, 32, 32)
		                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
		                            .add(jLabel7)
		                            .add(dTableErrMsg)))
		                    .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
		                        .add(dNodeTimeTextbox,GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
		                        .add(jLabel9)
		                        .add(dBranchTimeErrMsg)))
		                .add(18, 18, 18)
		                .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING)
		                    .add(jScrollPane1,GroupLayout.PREFERRED_SIZE,123,GroupLayout.PREFERRED_SIZE)
		                    .add(jPanel2Layout.createSequentialGroup()
		                        .add(jButton1)
		                        .addPreferredGap(LayoutStyle.UNRELATED)
		                        .add(jButton2)))
		                .addContainerGap(28, Short.MAX_VALUE))
		            );

		        jPanel3.setBorder(BorderFactory.createTitledBorder("Terminal Nodes"));
		        jLabel6.setText("Variable");
		        tNodeVensimVarNamesCombo.setModel(new DefaultComboBoxModel(vensimVarNames));

		        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		        jPanel3.setLayout(jPanel3Layout);
		        jPanel3Layout.setHorizontalGroup(
		            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
		            .add(jPanel3Layout.createSequentialGroup()
		                .add(39, 39, 39)
		                .add(jLabel6)
		                .addPreferredGap(LayoutStyle.RELATED, 42, Short.MAX_VALUE)
		                .add(tNodeVensimVarNamesCombo,GroupLayout.PREFERRED_SIZE,248,GroupLayout.PREFERRED_SIZE)
		                .add(36, 36, 36))
		            );
		        jPanel3Layout.setVerticalGroup(
		            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
		            .add(jPanel3Layout.createSequentialGroup()
		                .add(59, 59, 59)
		                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
		                    .add(jLabel6)
		                    .add(tNodeVensimVarNamesCombo,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
		                .addContainerGap(67, Short.MAX_VALUE))
		            );

		        jPanel5.setBorder(BorderFactory.createTitledBorder("Event Nodes"));
		        jLabel11.setText("Variable");
		        eNodeVensimVarNamesCombobox.setModel(new DefaultComboBoxModel(vensimVarNames));
		        jLabel12.setText("Time until following layer ");
		        elayerTimeTextbox.setColumns(8);
		        elayerTimeTextbox.setText("1.0");
		        // One probability column to start, which is what drawColumn builds for the default
		        // of one layer when the decision node is the starting node.
		        eEdgesTable.setModel(new DefaultTableModel(
		            new Object [][] {
		                {null, null, null},
		                {null, null, null},
		                {null, null, null},
		                {null, null, null},
		                {null, null, null},
		                {null, null, null}
		            },
		            new String [] {
		                "Name", "Value", "Probability"
		            }
		        ));
		        // A single click on the first probability column asks which keyboard mode to use
		        // for filling probabilities.
		        eEdgesTable.addMouseListener(new ProbListener());
		        jScrollPane2.setViewportView(eEdgesTable);
		        jLabel15.setText("Event Node Branches");
		        jButton3.setText("Add") ;
		        jButton3.addActionListener(new AddRow(eEdgesTable));
		        jButton4.setText("Delete") ;
		        jButton4.addActionListener(new DeleteRow(eEdgesTable));
		        eBranchTimeErrMsg.setText("");
		        eBranchTimeErrMsg.setForeground(new Color(255,0,0));
		        eTableErrMsg.setText("");
		        eTableErrMsg.setForeground(new Color(255,0,0));
		        jButton7.setText("Auto Fill Remaining Probability");
		        // Fills the probability cells of the first incomplete row, or of a new row, with
		        // whatever is left to reach 1.
		        jButton7.addActionListener(new AutoFillListener());
		        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
		        jPanel5.setLayout(jPanel5Layout);
		        jPanel5Layout.setHorizontalGroup(
		            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
		            .add(jPanel5Layout.createSequentialGroup()
		                .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
		                    .add(jPanel5Layout.createSequentialGroup()
		                        .addContainerGap()
		                        .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
		                            .add(jPanel5Layout.createSequentialGroup()
		                                .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
		                                    .add(jLabel11)
		                                    .add(jLabel12))
		                                .add(34, 34, 34)
		                                .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
		                                    .add(eNodeVensimVarNamesCombobox, GroupLayout.PREFERRED_SIZE, 252, GroupLayout.PREFERRED_SIZE)
		                                    .add(jPanel5Layout.createParallelGroup(GroupLayout.TRAILING)
		                                        .add(GroupLayout.LEADING,eTableErrMsg,GroupLayout.DEFAULT_SIZE,292,Short.MAX_VALUE)
		                                        .add(GroupLayout.LEADING,jPanel5Layout.createSequentialGroup()
		                                            .add(elayerTimeTextbox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		                                            .addPreferredGap(LayoutStyle.UNRELATED)
		                                            .add(eBranchTimeErrMsg,GroupLayout.DEFAULT_SIZE,223,Short.MAX_VALUE))))
		                            )
		                            .add(jPanel5Layout.createSequentialGroup()
		                                .add(jScrollPane2, GroupLayout.PREFERRED_SIZE, 377, GroupLayout.PREFERRED_SIZE)
		                                .addPreferredGap(LayoutStyle.RELATED)
		                                .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING, false)
		                                    .add(jButton4,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
		                                    .add(jButton3,GroupLayout.DEFAULT_SIZE,63,Short.MAX_VALUE)))
		                                .add(jLabel15, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)))
		                    .add(jPanel5Layout.createSequentialGroup()
		                        .add(130, 130, 130)
		                        .add(jButton7)))
		                .add(24, 24, 24))
		        );
		        jPanel5Layout.setVerticalGroup(
		            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
		            .add(jPanel5Layout.createSequentialGroup()
		                .addContainerGap()
		                .add(jPanel5Layout.createParallelGroup(GroupLayout.BASELINE)
		                    .add(eNodeVensimVarNamesCombobox,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
		                    .add(jLabel11))
		                .addPreferredGap(LayoutStyle.UNRELATED)
		                .add(jPanel5Layout.createParallelGroup(GroupLayout.BASELINE)
		                    .add(elayerTimeTextbox,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
		                    .add(jLabel12)
		                    .add(eBranchTimeErrMsg))
		                .addPreferredGap(LayoutStyle.UNRELATED)
		                .add(jPanel5Layout.createParallelGroup(GroupLayout.BASELINE)
		                    .add(jLabel15)
		                    .add(eTableErrMsg))
		                    .add(18, 18, 18)
		                .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
		                    .add(GroupLayout.TRAILING,jPanel5Layout.createSequentialGroup()
		                        .add(jButton3)
		                        .addPreferredGap(LayoutStyle.UNRELATED)
		                        .add(jButton4))
		                    .add(GroupLayout.TRAILING,jScrollPane2, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE))
		                 .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                .add(jButton7))
		        );

		        runButton.setFont(new Font("Tahoma", Font.BOLD, 13));
		        runButton.setText("Run Tree");
		        // Run Tree validates the whole form and, if every check passes, builds and runs
		        // the tree.
		        runButton.addActionListener(new CreateTreeListener());
		        backButton.setFont(new Font("Tahoma", Font.BOLD, 13));
		        backButton.setText("Back");
		        backButton.addActionListener(new BackListener());

		        jPanel4.setBorder(BorderFactory.createTitledBorder("Starting Node"));
		        dNodeRadioButton.setText("Decision Node");
		        // The decision node is preselected, but isStartByENode is not written here; it
		        // changes only when a radio button fires its action.
		        dNodeRadioButton.setSelected(true);
		        eNodeRadioButton.setText("Event Node");
		        buttonGroup.add(dNodeRadioButton);
		        buttonGroup.add(eNodeRadioButton);

		        // Both radio buttons write the shared start flag first and then rebuild the event
		        // table's columns, because the number of probability columns depends on which node
		        // kind comes first.
		        dNodeRadioButton.addActionListener(new ActionListener(){
		             public void actionPerformed(ActionEvent e){
		            	 interfaceHandler.isStartByENode=false;
		            	 drawColumn();
		             }
		         });
		        
		        eNodeRadioButton.addActionListener(new ActionListener(){
		            public void actionPerformed(ActionEvent e){
		            	interfaceHandler.isStartByENode=true;
		            	drawColumn();
		            }
		        });
		        
		        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		        jPanel4.setLayout(jPanel4Layout);
		        jPanel4Layout.setHorizontalGroup(
		            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
		            .add(jPanel4Layout.createSequentialGroup()
		                .add(65, 65, 65)
		                .add(dNodeRadioButton)
		                .add(77, 77, 77)
		                .add(eNodeRadioButton)
		                .addContainerGap(144, Short.MAX_VALUE))
		        );
		        jPanel4Layout.setVerticalGroup(
		            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
		            .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
		                .add(dNodeRadioButton)
		                .add(eNodeRadioButton))
		        );

		        // Two columns: tree structure, starting node, decision branches and Back on the
		        // left; terminal nodes, event nodes and Run Tree on the right. The vertical group
		        // pairs panel 1 with 3, and 2 with 5.
		        GroupLayout layout = new GroupLayout(getContentPane());
		        getContentPane().setLayout(layout);
		        layout.setHorizontalGroup(
		            layout.createParallelGroup(GroupLayout.LEADING)
		            .add(layout.createSequentialGroup()
		                .add(layout.createParallelGroup(GroupLayout.LEADING)
		                    .add(layout.createSequentialGroup()
		                        .addContainerGap()
		                        .add(layout.createParallelGroup(GroupLayout.LEADING)
		                            .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                            .add(GroupLayout.TRAILING, jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                            .add(GroupLayout.TRAILING, jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		                        .add(48, 48, 48))
		                    .add(layout.createSequentialGroup()
		                        .add(256, 256, 256)
		                        .add(backButton, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
		                        .addPreferredGap(LayoutStyle.RELATED)))
		                .add(layout.createParallelGroup(GroupLayout.LEADING)
		                    .add(layout.createParallelGroup(GroupLayout.LEADING)
		                        .add(layout.createSequentialGroup()
		                            .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		                            .add(73, 73, 73))
		                        .add(layout.createSequentialGroup()
		                            .add(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                            .addContainerGap()))
		                    .add(layout.createSequentialGroup()
		                        .add(172, 172, 172)
		                        .add(runButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
		                        .addContainerGap())))
		        );
		        layout.setVerticalGroup(
		            layout.createParallelGroup(GroupLayout.LEADING)
		            .add(layout.createSequentialGroup()
		                .add(48, 48, 48)
		                .add(layout.createParallelGroup(GroupLayout.TRAILING)
		                    .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		                    .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		                .add(18, 18, 18)
		                .add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		                .addPreferredGap(LayoutStyle.RELATED, 16, Short.MAX_VALUE)
		                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
		                    .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                    .add(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                .add(layout.createParallelGroup(GroupLayout.BASELINE)
		                    .add(backButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
		                    .add(runButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
		                .addContainerGap())
		        );
		        // Sizes the frame to the preferred sizes of the layout above.
		        pack();
		    }
    
      
    
	/**
	 * Handles Run Tree: validate, push the settings to DrawControler and the handler, then hide
	 * this window and run the model.
	 */
	private class CreateTreeListener implements ActionListener{	
		public void actionPerformed(ActionEvent event){
			
			// Messages from an earlier attempt are wiped, so only the first failure of this
			// attempt remains visible.
			clearErrorMsg();
			// A cell still being edited has not yet written its text into the table model;
			// committing it first makes the checks below read what the user typed.
			cancleFocus();
			
			// Placeholders that the validation calls overwrite; treeID, rootNodeID and numofProb
			// are never changed and reach the handler as 1, 2 and 1.
			int numOfLayers=1;
			double starttime=0.0;		
			int numofProb=1;
			String treeName="Example tree";
			double DNodetime=0.0;
			int treeID=1;
			int rootNodeID=2;
			double CNodetime=0.0;
							
			try {
				// The checks run in this order and the first one that throws stops the rest. For
				// example, a bad layer count hides any error in the start time or the tables until
				// it is corrected.
				numOfLayers=checkLayers();								
				starttime=checkTimes(startTimeTextbox,startTimeErrMsg);			
				checkDecisionTable();				
				checkEventTable();				
				treeName=checkText(NameTextbox);
				DNodetime=checkTimes(dNodeTimeTextbox,dBranchTimeErrMsg);
				CNodetime=checkTimes(elayerTimeTextbox,eBranchTimeErrMsg);
				// Cleared on success so that a failure from an earlier click does not block this
				// run.
				errorSignal=false;
			} catch (Exception e) {			
				// Any exception, not only GuiException, blocks the run; checkText is declared to
				// throw plain Exception.
				errorSignal=true;
			}finally{
				if(errorSignal)return;
			}		
			
			// These static fields are shared across DrawControler as a whole rather than tied to
			// this window; they are set before createTree and the drawing call.
			DrawControler.layer = numOfLayers;	
			DrawControler.rootx =(float)starttime;
			DrawControler.TreeName=treeName;
			DrawControler.dBranchTime=(float)DNodetime;
			DrawControler.cBranchTime=(float)CNodetime;
			
			// Type 1 marks an event node as the starting node and type 0 a decision node.
			if(interfaceHandler.isStartByENode) DrawControler.type =1;
			else DrawControler.type = 0;
			
			// The edge counts come from the lists that checkDecisionTable and checkEventTable
			// refilled during validation, so those checks must run before this point.
			DrawControler.DecisionLayerNumberofEdges = interfaceHandler.BasicEdgeList.size();
			DrawControler.ChanceLayerNumberofEdges = interfaceHandler.ChanceEdgeList.size();
							
			if(!(interfaceHandler.isStartByENode)){
					// When the tree starts with a decision node, both the root and the decision
					// nodes take their variable from the decision combo box.
					String rootNodevarName=(String)dNodeVensimVarNamesCombobox.getSelectedItem();				
					String DNodevarName=(String)dNodeVensimVarNamesCombobox.getSelectedItem();
					interfaceHandler.parseDecisionTree(treeName,treeID,starttime,rootNodevarName);
					
					String CNodevarName=(String)eNodeVensimVarNamesCombobox.getSelectedItem();
					String TNodevarName=(String)tNodeVensimVarNamesCombo.getSelectedItem();			
					interfaceHandler.createTree(numOfLayers,numofProb,rootNodeID,DNodetime,DNodevarName,CNodetime,CNodevarName,TNodevarName,starttime, false);
			}else{
					// When the tree starts with an event node, the root takes the event node's
					// variable, and the last createTree argument is true.
					interfaceHandler.parseDecisionTree(treeName,treeID,starttime,(String)eNodeVensimVarNamesCombobox.getSelectedItem());
					interfaceHandler.createTree(numOfLayers,numofProb,rootNodeID,DNodetime,(String)dNodeVensimVarNamesCombobox.getSelectedItem(),CNodetime,(String)eNodeVensimVarNamesCombobox.getSelectedItem(),(String)tNodeVensimVarNamesCombo.getSelectedItem(),starttime, true);			
			}
			// The form is hidden, not disposed, before the model runs; afterwards the handler
			// initialises the model from the captured location, runs it, rolls it back and opens
			// the picture view.
			setVisible(false);			
			interfaceHandler.InitVensim(vensimName);
			interfaceHandler.run();
			interfaceHandler.rollback();
			
			interfaceHandler.createPictureInterface(true);            
		}			
	}
	
	/**
	 * Empties every red error label.
	 */
	private void clearErrorMsg(){
		treeNameErrMsg.setText("");
		layerErrMsg.setText("");
		startTimeErrMsg.setText("");		
		dBranchTimeErrMsg.setText("");
		dTableErrMsg.setText("");
		eBranchTimeErrMsg.setText("");
		eTableErrMsg.setText("");
	}
	 
	/**
	 * Commits any open cell editor in both tables so that getValueAt returns the typed text.
	 * Without this, the last cell the user edited would be read with its old value.
	 */
	private void cancleFocus(){
		if(dEdgesTable.isEditing() && (dEdgesTable.getCellEditor()!=null)){
			dEdgesTable.getCellEditor().stopCellEditing(); 
		}
		
		if(eEdgesTable.isEditing() && (eEdgesTable.getCellEditor()!=null)){
			eEdgesTable.getCellEditor().stopCellEditing();  	 
		}
		
	}
	
	
	/**
	 * Checks every probability column of row j, from column 2 onward, for a value between 0 and 1
	 * inclusive. The caller passes only rows that eTableNotNull has found full, so each cell is a
	 * non-empty String. Unparsable text raises NumberFormatException, and an out-of-range value
	 * raises a plain Exception; checkEventTable turns these into two different messages.
	 */
	private void eTableCheckprob(int j) throws Exception{
		for(int tempColumn=2;tempColumn < eEdgesTable.getColumnCount();tempColumn++){
			double edgeCheckprob=Double.parseDouble(((String)eEdgesTable.getValueAt(j,tempColumn)).trim());
        	
        	if(edgeCheckprob<0||edgeCheckprob>1){        	 
        		 throw new Exception();
        	}
	    }
		
	}
	
	/**
	 * Throws when row j is partly filled: some cell holds a non-empty String but the row is not
	 * full. For example, name "up" with null value and probability cells throws; a row of all
	 * nulls or all empty strings passes.
	 */
	private void eTableNotCompete(int j) throws Exception{
		for(int tempColumn=0;tempColumn < eEdgesTable.getColumnCount();tempColumn++){   			
			if(!(eTableNotNull(j))&&(((eEdgesTable.getValueAt(j,tempColumn)) instanceof String)&& 
					(((String)eEdgesTable.getValueAt(j,tempColumn)).length()!=0))){ 
				throw new Exception();    			
			}
		}
	}
	
	/**
	 * True only if every column of row j, probability columns included, is a String of length
	 * above zero. A null cell or an empty string makes it false, while a cell holding only spaces
	 * counts as filled.
	 */
	private boolean eTableNotNull(int j){  		
		for(int tempColumn=0;tempColumn < eEdgesTable.getColumnCount();tempColumn++){
    		if(!(((eEdgesTable.getValueAt(j,tempColumn)) instanceof String)&&
    			(((String)eEdgesTable.getValueAt(j,tempColumn)).length()!=0))){
				return false;				
			}
		} 
		return true;
	}
	
	
	/**
	 * Parses the layer count and requires at least one layer. For one layer, only the starting
	 * node's table is checked; for more layers, both are checked. Only row 0 of each table is
	 * examined. For example, "2" with a filled first decision row but an empty first event row
	 * fails with the layer message.
	 */
	private int checkLayers() throws GuiException{
		int numOfLayers=0;
		try {
			numOfLayers=Integer.parseInt(layersTextbox.getText().trim());
		} catch (NumberFormatException e) {
			throw new GuiException("* Tree Layers needs to be integer",layerErrMsg);			
		}
		if(numOfLayers<1){
			throw new GuiException("* Tree Layers needs to be at least 1 or higher",layerErrMsg);				
		}
		// For a decision start, the first decision row needs both a name and a value as non-empty
		// strings.
		if(numOfLayers==1 && !(interfaceHandler.isStartByENode)){
			if(!((dEdgesTable.getValueAt(0,0)) instanceof String)||((String)dEdgesTable.getValueAt(0,0)).length()==0||
	    	   !((dEdgesTable.getValueAt(0,1)) instanceof String)||((String)dEdgesTable.getValueAt(0,1)).length()==0){
				throw new GuiException("* Decision Node branches needs to be at least has 1 edge",dTableErrMsg);					
			}
		}else if(numOfLayers==1 && (interfaceHandler.isStartByENode)){
			if(!eTableNotNull(0)){
				throw new GuiException("* Event Node branches needs to be at least has 1 edge",eTableErrMsg);	
			}
		}else if(numOfLayers > 1){
			if(!eTableNotNull(0)||!((dEdgesTable.getValueAt(0,0)) instanceof String)||
				((String)dEdgesTable.getValueAt(0,0)).length()==0||
			   !((dEdgesTable.getValueAt(0,1)) instanceof String)||
				((String)dEdgesTable.getValueAt(0,1)).length()==0){
				throw new GuiException("* Node branches needs to be at least has 1 edge",layerErrMsg);
			}			
		}
		return numOfLayers;	
	}
	
	/**
	 * Parses the box as a double and rejects negatives, so 0.0 is accepted. A failure is raised as
	 * a GuiException tied to the given label, so one method serves the start time and both branch
	 * times.
	 */
	private double checkTimes(JTextField textBox,JLabel label) throws GuiException{
		double time=0.0;
		try {
			time=Double.parseDouble(textBox.getText().trim());
		} catch (NumberFormatException e1) {
			throw new GuiException("* Time needs to be decimal",label);
		}
		if(time < 0.0){
			throw new GuiException("* Time needs to be at least 0.0 or higher",label);		
		}
		return time;
	}
	
	 
	/**
	 * Rebuilds BasicEdgeList from the decision table, top to bottom. Rows where both cells are
	 * non-empty strings become edges with a trimmed name and a parsed value. Rows with both cells
	 * null, or both empty, are skipped. Any other mix throws, so a failure leaves the list holding
	 * only the rows above the bad one.
	 */
	private void checkDecisionTable() throws GuiException{
		interfaceHandler.BasicEdgeList.clear();
		for(int i=0;i<dEdgesTable.getRowCount();i++) {
         	// Both cells must be non-empty strings; the value is then trimmed and parsed, and a
         	// parse failure names the row in 1-based form (row index 0 reports "row 1").
         	if((dEdgesTable.getValueAt(i,0) instanceof String)&& !(((String)dEdgesTable.getValueAt(i,0)).length()==0)		
     			&& (dEdgesTable.getValueAt(i,1) instanceof String)&&	!(((String)dEdgesTable.getValueAt(i,1)).length()==0)){   	
         		String EdgeName=((String)dEdgesTable.getValueAt(i,0)).trim();
         		double curValue;         		
         		try {
					curValue=Double.parseDouble(((String)dEdgesTable.getValueAt(i,1)).trim());
				} catch (Exception e) {
					throw new GuiException("* Invalid value in row "+(i+1)+" needs to be decimal",dTableErrMsg);
				}
         		DecisionEdgeInfo DNodeInfo = new DecisionEdgeInfo(EdgeName,curValue);
                interfaceHandler. BasicEdgeList.add(DNodeInfo);
            }else if( dEdgesTable.getValueAt(i,0)== null && dEdgesTable.getValueAt(i,1)!= null
         		||dEdgesTable.getValueAt(i,0)!= null && dEdgesTable.getValueAt(i,1)==null ){
         	throw new GuiException("* Incomplete information in row "+(i+1),dTableErrMsg);
         	}else if((dEdgesTable.getValueAt(i,0) instanceof String)&& (((String)dEdgesTable.getValueAt(i,0)).length()==0)&& 	
     			  (dEdgesTable.getValueAt(i,1) instanceof String)&&	!(((String)dEdgesTable.getValueAt(i,1)).length()==0) ||
     			   (dEdgesTable.getValueAt(i,0) instanceof String)&&!(((String)dEdgesTable.getValueAt(i,0)).length()==0)&& 	
     			  (dEdgesTable.getValueAt(i,1) instanceof String)&&		(((String)dEdgesTable.getValueAt(i,1)).length()==0)){
     			    throw new GuiException("* Incomplete information in row "+(i+1),dTableErrMsg);
           	}				
		}
	}
	
   
    /**
     * Rebuilds ChanceEdgeList from the event table. Each full row is checked for a decimal value
     * and probabilities within 0 to 1, then stored. Every row, full or not, must also pass
     * eTableNotCompete, so a partly filled row anywhere stops validation.
     */
    private void checkEventTable() throws GuiException{
    	interfaceHandler.ChanceEdgeList.clear();
		for(int j=0;j<eEdgesTable.getRowCount();j++){
			if(eTableNotNull(j)){
				// The edge name is stored as typed, without the trimming that checkDecisionTable
				// applies.
				String EdgeName=(String)eEdgesTable.getValueAt(j,0);
				double curValue;   
				try {
					curValue=Double.parseDouble(((String)eEdgesTable.getValueAt(j,1)).trim());
				} catch (Exception e) {
					throw new GuiException("* Invalid value in row "+(j+1)+" needs to be decimal",eTableErrMsg);
				}
				// The catch order matters: NumberFormatException, a parse failure, must be caught
				// before the general Exception that eTableCheckprob throws for a value out of
				// range.
				try {
					eTableCheckprob(j);
				} catch (NumberFormatException e) {
					throw new GuiException("* Invalid probability in row "+(j+1)+" needs to be decimal",eTableErrMsg);
				}catch (Exception e) {
					throw new GuiException("* Invalid probability in row "+(j+1)+" needs to be at between 0.0 and 1.0",eTableErrMsg);
				}
				// Only column 2, the first probability column, is stored here, however many
				// probability columns drawColumn has added; updateChanceList reads the others.
				double edgeprob=Double.parseDouble(((String)eEdgesTable.getValueAt(j,2)).trim());
				ChanceEdgeInfo CNodeInfo = new ChanceEdgeInfo(EdgeName,curValue,edgeprob);	
	    		interfaceHandler. ChanceEdgeList.add(CNodeInfo);	    		
	    	}
			try {
				eTableNotCompete(j);
			} catch (Exception e) {
				throw new GuiException("* Incomplete information in row "+(j+1),eTableErrMsg);
			}			
       }	
	}
	
    /**
     * The blank check reads NameTextbox itself while the return value comes from the argument; the
     * run listener passes NameTextbox, so both refer to the same field.
     */
    private String checkText(JTextField text) throws Exception{    	
    if(NameTextbox.getText().trim().equals("")){
    	throw new GuiException("* Tree Name can not be NULL",treeNameErrMsg);
      }
	  return text.getText().trim();
    }


   
   	/**
   	 * Trims and parses a cell string; unparsable text raises NumberFormatException.
   	 */
   	private double checkDoubleCellValue(String cellvalue)  throws Exception{
  		double doubleCellValue=Double.parseDouble(cellvalue.trim());		
  		return doubleCellValue;
  	}
	
	/**
	 * Hides this form without clearing it and shows the loading window again.
	 */
	private class BackListener implements ActionListener{
		public void actionPerformed(ActionEvent event){
			setVisible(false);
			loadVensimUI.setVisible(true);
		}			
	}
	
	/**
	 * Appends a row to the given table's model.
	 */
	public class AddRow implements ActionListener{
		private JTable table;
		public  AddRow(JTable table){
			 this.table=table;
		 }
		public void actionPerformed(ActionEvent event) {
    		
    		DefaultTableModel dtm = (DefaultTableModel) table.getModel(); 
    		// A zero-length array is passed as the row data, so the model pads the new row with
    		// null for every column, like the starting blank rows.
    		dtm.addRow(new Object[][] {});
    		table.updateUI();
    	 }
   }

	/**
	 * Removes every selected row of the given table.
	 */
	public class DeleteRow implements ActionListener{
		private JTable table;
		public  DeleteRow(JTable table){
		     this.table=table;
          }
        public void actionPerformed(ActionEvent event) {    		
            DefaultTableModel dtm = (DefaultTableModel) table.getModel();
      	    // The selection count is taken once, then the lowest selected row is removed that many
      	    // times. After each removal the table shifts the remaining selected indices down, so
      	    // the next call finds the next selected row. With nothing selected, the loop does not
      	    // run.
      	    int numrow=table.getSelectedRows().length;
	        for (int i=0;i<numrow;i++){
      	       dtm.removeRow(table.getSelectedRow());
      	    }
      	    table.updateUI();
          }
     }
	
	/**
	 * Rebuilds the event table's columns whenever the layer count text changes.
	 */
	public class LayerListener implements DocumentListener{
		/**
		 * A plain text field raises no attribute changes that affect the layer count, so nothing
		 * is done here.
		 */
		public void changedUpdate(DocumentEvent e) {
			
		}
		public void insertUpdate(DocumentEvent e) {
			drawColumn();
		}
		public void removeUpdate(DocumentEvent e) {
			// an emptied field is being retyped: the insert rebuilds the columns
			if(layersTextbox.getText().trim().length()!=0){
				drawColumn();
			}
		}
	}
	
	/**
	 * Lets the user pick, on each click of the first probability column, between pasting numbers
	 * from the clipboard and copying one probability across a row with Enter.
	 */
	public class ProbListener extends MouseAdapter{
		// the key listener of the mode last chosen, replaced when a mode is chosen again
		private KeyListener keyListener;
		public void mouseClicked(MouseEvent e) { 
			// Only a single click in column 2 asks the question; clicks on name, value or later
			// probability columns keep the current mode.
			if(e.getClickCount()==1 && eEdgesTable.getSelectedColumn()==2){
				int cont = JOptionPane.showConfirmDialog(null,"Do you want to use same probability?",
			        "comment:", JOptionPane.YES_NO_OPTION);
					// The listener from the previous choice is removed before a new one is added,
					// so at most one of the two modes is active; on the first click the field is
					// null and removing it does nothing.
					eEdgesTable.removeKeyListener(keyListener);
					if(cont!=JOptionPane.YES_OPTION){
						// Ctrl+V pastes clipboard numbers into the probability columns
						eEdgesTable.addKeyListener(keyListener = new KeyListener(){
							public void keyPressed(KeyEvent keybroad){
								if(keybroad.isControlDown()&&KeyEvent.VK_V == keybroad.getKeyCode()&&eEdgesTable.getSelectedColumn()>1){
									 paste();
								}	
							}
							public void keyReleased(KeyEvent event){}
							public void keyTyped(KeyEvent event){}
						});
					}else{
						// Enter copies the selected probability to the remaining probability columns of the row
						eEdgesTable.addKeyListener(keyListener = new KeyListener(){
							public void keyPressed(KeyEvent keybroad){
								int tempcolumn=eEdgesTable.getSelectedColumn();								
								 if(keybroad.getKeyChar()=='\n'){
									 if(eEdgesTable.isEditing() && (eEdgesTable.getCellEditor()!=null)){eEdgesTable.getCellEditor().stopCellEditing();}
									 String tempstring=(String)eEdgesTable.getValueAt(eEdgesTable.getSelectedRow(),tempcolumn);
									 // Copying starts at column 3 or just right of the selection,
									 // whichever is further right. For example, with probability
									 // columns 2 to 5 and column 2 selected, columns 3, 4 and 5
									 // get the value; with column 4 selected, only column 5 does.
									 for(int i=Math.max(3,tempcolumn+1);i < eEdgesTable.getColumnCount();i++){
											eEdgesTable.setValueAt(tempstring, eEdgesTable.getSelectedRow(),i);
									   }
								      }
								}								
							public void keyReleased(KeyEvent event){}
							public void keyTyped(KeyEvent event){}
							});
					}
			}
		}
	}
	
	/**
	 * Auto fill scans the event table from the top and acts on the first row that is not full, or
	 * on a new row when every row is full.
	 */
	private class AutoFillListener implements ActionListener{
	 	public void actionPerformed(ActionEvent event){
	 		// Commits an open edit so that the row scan sees the typed value.
	 		if(eEdgesTable.isEditing() && (eEdgesTable.getCellEditor()!=null)){
				eEdgesTable.getCellEditor().stopCellEditing();  	 
			}
	 		for(int j=0;j<eEdgesTable.getRowCount();j++){	 			 
	 		    if(eTableNotNull(j)){ 
	 		    	 // A full last row means there is no blank row to fill, so a row is appended
	 		    	 // and its probability cells receive what remains. For example, two rows with
	 		    	 // 0.25 and 0.5 give "0.25" in the new row.
	 		    	 if(j==eEdgesTable.getRowCount()-1){
	 		    		DefaultTableModel dtm = (DefaultTableModel) eEdgesTable.getModel();
		           	    dtm.addRow(new Object[][] {});
					    eEdgesTable.updateUI();
		 		    	try {
							FillProb(j+1);
						} catch (NumberFormatException e) {
							eTableErrMsg.setText("The probability needs to be decimal");
							return;
						}catch(CannotProceedException e){
							eTableErrMsg.setText(e.getMessage());
							return;
						}	 		    	 	 
		 		     }
	 		    }else try {
	 		    	eTableNotCompete(j);
	 		    	FillProb(j);
					return;
	 		    } catch (CannotProceedException e) {
	 		    	eTableErrMsg.setText(e.getMessage());
					 return;
				} catch (NumberFormatException e) {
					eTableErrMsg.setText("The probability needs to be decimal");
					 return;
				} catch (Exception e) {
					int choose =JOptionPane.showConfirmDialog(null,"Line "+(j+1)+" is incomplete "
		         			+"Do you want to auto fill remaining probability?", 
		         			 "remaining probability:", JOptionPane.YES_NO_OPTION); 
		         	if(choose == JOptionPane.YES_OPTION){
		         		try {
							FillProb(j);
							return;
						} catch (Exception e1) {							
							eTableErrMsg.setText(e1.getMessage());
							return;
						}				
		         	}				
				}	
	 		}	 		
	 	}
	 }
	
	// Sets row j of every probability column to 1 minus the sum of the rows above it
	private void FillProb(int j) throws CannotProceedException{
		// The rows above j must be full, since each of their probability cells is cast, trimmed
		// and parsed; only the probability cells of row j are written, and its name and value are
		// left as they are.
		double sumProb=0.0;
		for(int col=2;col<eEdgesTable.getColumnCount();col++){
			sumProb=0.0;
			for(int i=0;i < j;i++){
				double tempProb=Double.parseDouble(((String)eEdgesTable.getValueAt(i,col)).trim());
				sumProb+=tempProb;	
			}
			
			// Checked one column at a time, so columns to the left are already written when a
			// later column fails. The message uses 1-based columns: a sum of 1.25 in column index
			// 2 reports "column 3".
			if(sumProb>1||sumProb<0){
				throw new CannotProceedException("The total of Probability in column "+(col+1)
						+" is "+sumProb+" Needs to be less or equal 1.0");	
			}
			// The remainder is written as a string, because the validation checks read every cell
			// as a String.
			String prob=new StringBuilder().append(1-sumProb).toString();
			eEdgesTable.setValueAt(prob, j, col);	
			}		
	}
	
	
	 
	 /**
	  * Reloads ChanceEdgeList with the probabilities of one event layer instead of the first
	  * probability column used by checkEventTable.
	  */
	 public void updateChanceList(int layerOfChanceNode){
		interfaceHandler.ChanceEdgeList.clear();
		// Converts the 1-based event layer number to its column: layer 1 reads column 2,
		// "Probability1", and layer 2 reads column 3.
		layerOfChanceNode++;
    	for(int j=0;j<eEdgesTable.getRowCount();j++) {
    	    // Rows whose name cell is null are skipped; a row with a name must also have parsable
    	    // value and probability text, or the parse throws.
    	    if(eEdgesTable.getValueAt(j, 0)!= null){
    		String EdgeName=(String)eEdgesTable.getValueAt(j,0);
    		double curValue=Double.parseDouble((String)eEdgesTable.getValueAt(j,1));
    		double edgeprob=Double.parseDouble((String)eEdgesTable.getValueAt(j,layerOfChanceNode)); 
    		 
    		ChanceEdgeInfo CNodeInfo = new ChanceEdgeInfo(EdgeName,curValue,edgeprob);	
    		interfaceHandler. ChanceEdgeList.add(CNodeInfo);
    		
           }
      }    	
    }
        
   
    // Splits clipboard text on every non-numeric character and fills the cells right of the selection
    private void paste(){
		
		// Reads the system clipboard as text; other content types are ignored.
		Clipboard c = Toolkit.getDefaultToolkit().getSystemClipboard();
		DataFlavor flavors = DataFlavor.stringFlavor;
		if(c.isDataFlavorAvailable(flavors)){
			try {
				String text = (String) c.getData(flavors);
				String[] line  =  null;
				String  intStr = "";
				// For example, "0.2\t0.3" becomes "0.2,0.3"; a minus sign also becomes a comma,
				// and "\r\n" gives two commas and so an empty piece.
				for(int i=0; i < text.length();i++){
					if(Character.isDigit(text.charAt(i))||text.charAt(i)=='.'){
					   intStr = intStr+text.charAt(i);
					}
					else{
				      	intStr = intStr+",";
				    }
				}
				// split drops trailing empty pieces but keeps leading and inner ones, so " 0.5"
				// gives an empty cell followed by 0.5.
				line = intStr.split(",");
				int tempcolumn = eEdgesTable.getSelectedColumn();
				int tempcell=tempcolumn; 
				// Pieces are written left to right along the selected row, starting at the
				// selected column.
				for (String intege : line)
				{
					eEdgesTable.setValueAt(intege, eEdgesTable.getSelectedRow(), tempcell++);
				}
			} catch (UnsupportedFlavorException e) {				
				e.printStackTrace();
			} catch (IOException e) {				
				e.printStackTrace();
			}catch(java.lang.RuntimeException  e  ) {
				JOptionPane.showMessageDialog(null,"The numbers of probability is more than cells.");
			}			
		}			
	}
	
	// Rebuilds the probability columns of the event table, one per event node layer
	public void drawColumn(){
		// An unparsable count only sets the layer message and leaves the columns as they are;
		// checkLayers reports it again on Run Tree.
		int numberLayers;
		try {
			numberLayers=Integer.parseInt(layersTextbox.getText().trim());
		} catch (NumberFormatException e ) {
			layerErrMsg.setText("* Tree Layers needs to be integer");
			return;	
		}catch( Exception e){
			layerErrMsg.setText(e.getMessage());
			return;
		}	
		
		DefaultTableModel dtm = (DefaultTableModel) eEdgesTable.getModel();
		// Cutting the model back to Name and Value discards every probability column and the
		// values typed in them.
		dtm.setColumnCount(2);
		// Layers alternate between the two node kinds, so there is one probability column per
		// event layer. With a decision start, 4 layers give 2 columns and 5 give 2; with an event
		// start, 3 layers give 2. One layer always gets a single "Probability" column, and zero or
		// negative counts add none.
		if(!interfaceHandler.isStartByENode && numberLayers==1){
			 dtm.addColumn("Probability");
		}else if(!interfaceHandler.isStartByENode&&numberLayers%2==0){ 			
 			for(int i=0; i<numberLayers/2; i++){	
 				dtm.addColumn("Probability"+(i+1));	  			 
 			}
		}else if(!interfaceHandler.isStartByENode&&numberLayers%2==1){	 			
 			for(int i=0; i<(numberLayers-1)/2; i++){	
 				dtm.addColumn("Probability"+(i+1));	  			 
 			}
		}else if(interfaceHandler.isStartByENode&&numberLayers==1){
			 dtm.addColumn("Probability");
		}else if(interfaceHandler.isStartByENode&&numberLayers%2==0){ 			
 			for(int i=0; i<numberLayers/2; i++){	
 				dtm.addColumn("Probability"+(i+1));	  			 
 			}
		}else{	 			
 			// An event start with an odd count has one more event layer than decision layers: 3
 			// layers (event, decision, event) give (3+1)/2 = 2 columns.
 			for(int i=0; i<(numberLayers+1)/2; i++){	
 				dtm.addColumn("Probability"+(i+1));	  			 
 			}
		}
		
	 // Above two layers, auto-resize is switched off so the added columns keep their widths inside
	 // the scroll pane; nothing here switches it back on for smaller counts.
	 if(numberLayers>2){eEdgesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);}
	 dEdgesTable.updateUI();
	}

	
}
