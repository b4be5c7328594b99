package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.DisplaySystemLinkAttributeNetworkTableModel;
import model.tablemodel.DisplaySystemLinkAttributeTableModel;
import model.tablemodel.DisplaySystemLinkAttributeTableModel2;

import view.content.DataTable;

/**
 * The class is responsible for displaying the system links
 * parameter.
 */
public class SystemLinkParameterDialog extends AbstractDataDialog {

    private static final long serialVersionUID = 1L;
    private JLabel _systemLink;
    private JLabel _ISB;
    private DataTable _table1;
    private DataTable _table2;
    private DataTable _table3;
    private DataTable _table4;

    /**
     * Constructor
     */
    public SystemLinkParameterDialog() {
	this.setTitle(Messages.getString("PrimaryParameterTableModel.MirrorParam"));
    }

    /**
     * Show the dialog
     * 
     * @param con the source system
     * @param p point
     * @param systemLink the system link
     */
    @Override
    public void showDialog(AS400Connection con, Point p, String systemLink) {
	// The dialog becomes visible before open(), whose getGraphics() call returns null for a
	// component that is not displayable. open() replaces this size with the stored one.
	this.setSize(300, 400);
	setVisible(true);
	init();
	open();
	updateEnd();
    }

    private void init() {
	this.setLayout(new BorderLayout());

	// first panel
	JPanel pane = new JPanel();
	pane.setBorder(new LineBorder(this.getBackground(), 5));
	// Create the panel for the tables area system links
	JPanel tablePanel = new JPanel();
	tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.Y_AXIS));
	JPanel tablePanel1 = new JPanel(new BorderLayout());
	_table1 = new DataTable(false);
	_table1.setBorder(new LineBorder(Color.BLACK, 1));
	tablePanel1.add(_table1);
	tablePanel1.setBorder(new LineBorder(this.getBackground(), 5));

	JPanel tablePanel2 = new JPanel(new BorderLayout());
	_table2 = new DataTable(false);
	_table2.setBorder(new LineBorder(Color.BLACK, 1));
	tablePanel2.add(_table2);
	tablePanel2.setBorder(new LineBorder(this.getBackground(), 5));

	JPanel tablePanel3 = new JPanel(new BorderLayout());
	_table3 = new DataTable(false);
	_table3.setBorder(new LineBorder(Color.BLACK, 1));
	tablePanel3.add(_table3);
	tablePanel3.setBorder(new LineBorder(this.getBackground(), 5));

	JPanel tablePanel4 = new JPanel(new BorderLayout());
	_table4 = new DataTable(false);
	_table4.setBorder(new LineBorder(Color.BLACK, 1));
	tablePanel4.add(_table4);
	tablePanel4.setBorder(new LineBorder(this.getBackground(), 5));

	// Labels for the different tables
	JPanel primaryPanel = new JPanel(new BorderLayout());
	JLabel primaryLabel = new JLabel(Messages.getString("ContentHeaderPanel.Primary"),
		SwingConstants.CENTER);
	primaryPanel.add(primaryLabel);

	JPanel secondaryPanel = new JPanel(new BorderLayout());
	JLabel secondaryLabel = new JLabel(Messages.getString("ContentHeaderPanel.Secondary"),
		SwingConstants.CENTER);
	secondaryPanel.add(secondaryLabel);

	// Display order from top to bottom: table1, primary label, table2, secondary label, table3,
	// table4.
	tablePanel.add(tablePanel1);
	tablePanel.add(primaryPanel);
	tablePanel.add(tablePanel2);
	tablePanel.add(secondaryPanel);
	tablePanel.add(tablePanel3);
	tablePanel.add(tablePanel4);

	// Add a scroll panel to the table panel
	JScrollPane scrollTablePanel = new JScrollPane(tablePanel);

	// first column size
	Dimension dim = new Dimension(100, 25);
	// Both value labels get the same fixed preferred size, so they line up in the grid.
	_systemLink = new JLabel();
	_systemLink.setPreferredSize(dim);
	_ISB = new JLabel();
	_ISB.setPreferredSize(dim);

	this.add(pane, BorderLayout.NORTH);
	this.add(scrollTablePanel, BorderLayout.CENTER);

	pane.setLayout(new GridBagLayout());

	// add all panels
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.fill = GridBagConstraints.BOTH;
	gbc.gridheight = 1;
	gbc.gridwidth = 1;
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 1.0D;
	gbc.weighty = 1.0D;

	/*
	 * Add the system link id description and the version ISB
	 */
	pane.add(new JLabel(Messages.getString("SysLnkIDDesc")), gbc);
	gbc.gridy = 1;
	pane.add(new JLabel(Messages.getString("ISBVersion")), gbc);
	gbc.gridx = 1;
	gbc.gridy = 0;
	pane.add(_systemLink, gbc);
	gbc.gridy = 1;
	pane.add(_ISB, gbc);

    }

    /**
     * Update the dialog data.
     */
    public void updateData(Vector<String> row) {
	// Extract the system link description
	_systemLink.setText(row.get(0) + " / " + row.get(1).trim());
	// Extract the ISB version
	_ISB.setText(row.get(2));

	// Remove the system link description and the ISB version
	row.remove(0);
	row.remove(0);
	row.remove(0);

	// Split the row in parts for the different tables
	Vector<String> part1 = new Vector<String>();
	Vector<String> part2 = new Vector<String>();
	Vector<String> part3 = new Vector<String>();
	Vector<String> part4 = new Vector<String>();

	// After the removal, indices 0 to 13 (14 values) go to table1, 14 to 16 to table2, 17 to 19 to
	// table3, and the rest to table4. For example, 30 remaining values split as 14, 3, 3 and 10.
	// Fewer values leave the later parts short or empty.
	for (int i = 0; i < row.size(); i++) {
	    if (i <= 13) {
		part1.add(row.get(i));
	    } else if (i <= 16) {
		part2.add(row.get(i));
	    } else if (i <= 19) {
		part3.add(row.get(i));
	    } else {
		part4.add(row.get(i));
	    }
	}

	// Add a table model to the different tables
	_table1.setModel(new DisplaySystemLinkAttributeTableModel(part1));
	_table2.setModel(new DisplaySystemLinkAttributeNetworkTableModel(part2));
	_table3.setModel(new DisplaySystemLinkAttributeNetworkTableModel(part3));
	_table4.setModel(new DisplaySystemLinkAttributeTableModel2(part4));

	// The fields are created in init(), so updateData() must follow showDialog(). Otherwise it
	// throws a NullPointerException.
	updateEnd();
	this.repaint();
    }

    @Override
    public void paint(Graphics g) {
	super.paint(g);
    }

    /*
     * (non-Javadoc)
     * 
     * @see view.content.dialog.AbstractDataDialog#open()
     */
    @Override
    public void open() {
	this.setSize(Preferences.getSize(Preferences.SLATTR));
	this.setLocation(Preferences.getLocation(Preferences.SLATTR));
	paint(this.getGraphics());
    }

    /*
     * (non-Javadoc)
     * 
     * @see view.content.dialog.AbstractDataDialog#closing()
     */
    @Override
    public void closing() {
	// Size and location are saved under SLATTR, which open() reads back.
	Preferences.setSize(this.getSize(), Preferences.SLATTR);
	Preferences.setLocation(this.getLocation(), Preferences.SLATTR);
    }
}
