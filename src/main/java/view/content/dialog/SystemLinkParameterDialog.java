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
    private DataTable _attributeTable;
    private DataTable _primaryNetworkTable;
    private DataTable _secondaryNetworkTable;
    private DataTable _moreAttributeTable;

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
	JPanel attributePanel = new JPanel(new BorderLayout());
	_attributeTable = new DataTable(false);
	_attributeTable.setBorder(new LineBorder(Color.BLACK, 1));
	attributePanel.add(_attributeTable);
	attributePanel.setBorder(new LineBorder(this.getBackground(), 5));

	JPanel primaryNetworkPanel = new JPanel(new BorderLayout());
	_primaryNetworkTable = new DataTable(false);
	_primaryNetworkTable.setBorder(new LineBorder(Color.BLACK, 1));
	primaryNetworkPanel.add(_primaryNetworkTable);
	primaryNetworkPanel.setBorder(new LineBorder(this.getBackground(), 5));

	JPanel secondaryNetworkPanel = new JPanel(new BorderLayout());
	_secondaryNetworkTable = new DataTable(false);
	_secondaryNetworkTable.setBorder(new LineBorder(Color.BLACK, 1));
	secondaryNetworkPanel.add(_secondaryNetworkTable);
	secondaryNetworkPanel.setBorder(new LineBorder(this.getBackground(), 5));

	JPanel moreAttributePanel = new JPanel(new BorderLayout());
	_moreAttributeTable = new DataTable(false);
	_moreAttributeTable.setBorder(new LineBorder(Color.BLACK, 1));
	moreAttributePanel.add(_moreAttributeTable);
	moreAttributePanel.setBorder(new LineBorder(this.getBackground(), 5));

	// Labels for the different tables
	JPanel primaryPanel = new JPanel(new BorderLayout());
	JLabel primaryLabel = new JLabel(Messages.getString("ContentHeaderPanel.Primary"),
		SwingConstants.CENTER);
	primaryPanel.add(primaryLabel);

	JPanel secondaryPanel = new JPanel(new BorderLayout());
	JLabel secondaryLabel = new JLabel(Messages.getString("ContentHeaderPanel.Secondary"),
		SwingConstants.CENTER);
	secondaryPanel.add(secondaryLabel);

	// Display order from top to bottom: attributes, primary label, primary network, secondary label,
	// secondary network, more attributes.
	tablePanel.add(attributePanel);
	tablePanel.add(primaryPanel);
	tablePanel.add(primaryNetworkPanel);
	tablePanel.add(secondaryPanel);
	tablePanel.add(secondaryNetworkPanel);
	tablePanel.add(moreAttributePanel);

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
	Vector<String> attributeValues = new Vector<String>();
	Vector<String> primaryNetworkValues = new Vector<String>();
	Vector<String> secondaryNetworkValues = new Vector<String>();
	Vector<String> moreAttributeValues = new Vector<String>();

	// After the removal, indices 0 to 13 (14 values) go to the attributes, 14 to 16 to the primary
	// network, 17 to 19 to the secondary network, and the rest to the more attributes. For example,
	// 30 remaining values split as 14, 3, 3 and 10.
	// Fewer values leave the later parts short or empty.
	for (int i = 0; i < row.size(); i++) {
	    if (i <= 13) {
		attributeValues.add(row.get(i));
	    } else if (i <= 16) {
		primaryNetworkValues.add(row.get(i));
	    } else if (i <= 19) {
		secondaryNetworkValues.add(row.get(i));
	    } else {
		moreAttributeValues.add(row.get(i));
	    }
	}

	// Add a table model to the different tables
	_attributeTable.setModel(new DisplaySystemLinkAttributeTableModel(attributeValues));
	_primaryNetworkTable.setModel(new DisplaySystemLinkAttributeNetworkTableModel(primaryNetworkValues));
	_secondaryNetworkTable.setModel(new DisplaySystemLinkAttributeNetworkTableModel(secondaryNetworkValues));
	_moreAttributeTable.setModel(new DisplaySystemLinkAttributeTableModel2(moreAttributeValues));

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
