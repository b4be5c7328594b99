package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.SecondaryBasicParameterTableModel;
import model.tablemodel.SecondaryMessageParameterTableModel;
import model.tablemodel.SecondaryProcessParameterTableModel;
import model.tablemodel.SecondaryRemoteParameterTableModel;
import model.tablemodel.SecondaryTCPParameterTableModel;
import model.tablemodel.SecondaryXSBParameterTableModel;

import view.content.DataTable;

/**
 * This class is responsible for opening a new dialog window with
 * the secondary parameters.
 * 
 */
public class SecondaryParameterDialog extends AbstractDataDialog {

    private static final long serialVersionUID = 1L;
    /**
     * List with all tables in this dialog
     */
    private ArrayList<DataTable> tables = new ArrayList<DataTable>();

    /**
     * Constructor
     */
    public SecondaryParameterDialog() {
	setTitle(Messages.getString("PrimaryParameterTableModel.MirrorParam"));
    }

    /**
     * Initialize this dialog, add all tables with the data from the given Vector.
     * 
     * @param con
     *            Source system
     * @param p
     *            Location
     * @param mirrorGroup
     *            Name of mirror group
     * @param xSB
     *            show extended sub system blocking data
     * @param rmt
     *            show remote journal data
     * @param msg
     *            show message parameter data
     * @param data
     *            Table data
     */
    public void showDialog(AS400Connection con, Point p, String mirrorGroup,
	    boolean xSB, boolean rmt, boolean msg, Vector<Vector<String>> data) {
	// The dialog is made visible first because getGraphics() returns null while a component is not
	// displayable, and open() paints with it.
	this.setVisible(true);
	init(xSB, rmt, msg, data);
	this.showDialog(con, p, mirrorGroup);
	// open() below replaces this size with the stored one.
	this.setSize(500, 600);
	open();
	updateEnd();
    }

    /**
     * Each enabled section takes the next entry from data, in this order: basic, remote (if rmt),
     * TCP, message (if msg), process, XSB (if xSB). A disabled section takes no entry, so data
     * must leave it out. Data needs three entries plus one per set flag, or get() throws.
     */
    private void init(boolean xSB, boolean rmt, boolean msg,
	    Vector<Vector<String>> data) {
	// F5 builds the content again.
	getContentPane().removeAll();
	int dataNum = 0;

	JPanel pane = new JPanel();
	JScrollPane scrollPane = new JScrollPane(pane);
	this.add(scrollPane);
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
	pane.add(
		createPanel(new SecondaryBasicParameterTableModel(data.get(dataNum++)),
			Messages.getString("SecondaryParameterTableModel.Basic")), gbc);
	if (rmt) {
	    // Every section has a fixed grid row, so the display order stays the same. A skipped
	    // optional section leaves its row empty, and an empty row takes no height.
	    gbc.gridy = 1;
	    pane
		    .add(
			    createPanel(new SecondaryRemoteParameterTableModel(
				    data.get(dataNum++)), Messages
				    .getString("SecondaryParameterTableModel.RmtParam")),
			    gbc);
	}
	gbc.gridy = 2;
	pane
		.add(
			createPanel(
				new SecondaryTCPParameterTableModel(data.get(dataNum++)),
				Messages
					.getString("SecondaryParameterTableModel.TCPParam")),
			gbc);
	if (msg) {
	    gbc.gridy = 3;
	    pane
		    .add(
			    createPanel(
				    new SecondaryMessageParameterTableModel(
					    data.get(dataNum++)), Messages
					    .getString("SecondaryParameterTableModel.MsgParam")),
			    gbc);
	}
	gbc.gridy = 4;
	pane
		.add(
			createPanel(
				new SecondaryProcessParameterTableModel(
					data.get(dataNum++)),
				Messages
					.getString("SecondaryParameterTableModel.ProcParam")),
			gbc);
	if (xSB) {
	    gbc.gridy = 5;
	    pane
		    .add(
			    createPanel(
				    new SecondaryXSBParameterTableModel(data
					    .get(dataNum++)), Messages
					    .getString("SecondaryParameterTableModel.XSBParam")),
			    gbc);
	}
    }

    private JPanel createPanel(TableModel model, String header) {
	JPanel panel = new JPanel();
	panel.setLayout(new BorderLayout());
	panel.setBorder(new LineBorder(this.getBackground(), 5));
	// create label
	JLabel label = new JLabel(header, SwingConstants.CENTER);
	label.setBorder(new LineBorder(this.getBackground(), 5));
	label.setFont(new Font("SansSerif", Font.BOLD, 20));
	// create table
	DataTable table = new DataTable(false);
	// F5 reaches the window's key listeners from the table, which holds the focus.
	for (KeyListener l : getKeyListeners())
	    table.addKeyListener(l);
	table.setModel(model);

	panel.add(label, BorderLayout.NORTH);
	panel.add(table, BorderLayout.CENTER);
	tables.add(table);
	return panel;
    }
    
    /**
     * Gives the first column of every table the same width,
     * at least 350 pixels.
     */
    private void changeTableColumnWidth() {
	int tableColSize = 350;
	// -- BEGIN: change the size of the first table column in every table
	for (int i = 0; i < tables.size(); i++) {
	    DataTable table = tables.get(i);
	    TableColumnModel colModel = table.getColumnModel();
	    if (colModel.getColumnCount() > 0) {
		int cWidth = colModel.getColumn(0).getMinWidth();
		if (cWidth > tableColSize) {
		    // get the max of the widths
		    tableColSize = cWidth;
		    // re-check all existing tables, so that all
		    // sizes are equal
		    i = -1;
		}
		colModel.getColumn(0).setMinWidth(tableColSize);
		colModel.getColumn(0).setPreferredWidth(tableColSize);
		colModel.getColumn(0).setWidth(tableColSize);
		colModel.getColumn(0).setMaxWidth(tableColSize);
	    }
	}
    }
    
    /**
     * Widths are fixed before every paint, so each repaint shows equal first columns.
     */
    @Override
    public void paint(Graphics g) {
	// change column width
	changeTableColumnWidth();
	// start painting, after widths changed
	super.paint(g);
    }

    /*
     * (non-Javadoc)
     * 
     * @see view.content.dialog.AbstractDataDialog#open()
     */
    @Override
    public void open() {
	this.setSize(Preferences.getSize(Preferences.SECPARM));
	this.setLocation(Preferences.getLocation(Preferences.SECPARM));
	paint(this.getGraphics());
    }

    /*
     * (non-Javadoc)
     * 
     * @see view.content.dialog.AbstractDataDialog#closing()
     */
    @Override
    public void closing() {
	// Size and location are saved under SECPARM, which open() reads back.
	Preferences.setSize(this.getSize(), Preferences.SECPARM);
	Preferences.setLocation(this.getLocation(), Preferences.SECPARM);
    }
}
