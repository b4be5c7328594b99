/*
 * Shows mirror parameters as a vertical stack of titled tables, one per parameter group, inside a
 * scroll pane, with an optional menu for displaying deactivated users. showDialog rebuilds the
 * content from row sets whose order and count follow the flags, then restores size and location
 * from Preferences. Every paint first gives the first column of each table one shared width, so
 * the stacked tables line up.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.PrimaryBasicParameterTableModel;
import model.tablemodel.PrimaryJournalParameterTableModel;
import model.tablemodel.PrimaryProcessParameterTableModel;
import model.tablemodel.PrimaryRemoteParameterTableModel;
import model.tablemodel.PrimarySyncParameterTableModel;
import model.tablemodel.PrimaryTCPParameterTableModel;
import model.tablemodel.PrimaryXSBParameterTableModel;

import view.content.DataTable;

public class PrimaryParameterDialog extends AbstractDataDialog {

	private static final long	serialVersionUID	= 1L;
	/**
	 * Action command of the menu item, so the listener added through addActionListener can
	 * recognise it.
	 */
	public static String		DSPDEACUSR			= "DSPDEACUSR";

	private JMenuItem			_displayDeacUsr;

	/**
	 * Holds each table createPanel builds so the width pass in paint can reach all of them.
	 */
	private ArrayList<DataTable> tables = new ArrayList<DataTable>();

	public PrimaryParameterDialog() {

		setTitle(Messages.getString("PrimaryParameterTableModel.MirrorParam"));
	}

	public void showDialog(AS400Connection con, Point p, String mirrorGroup, boolean xSB, boolean rmt, boolean sync,
			boolean usrprf, Vector<Vector<String>> data) {

		// This start size holds until open applies the stored size.
		setSize(300, 400);

		this.setVisible(true);
		init(xSB, rmt, sync, usrprf, data);
		showDialog(con, p, mirrorGroup);
		open();
		updateEnd();
	}

	// initialisierung
	private void init(boolean xSB, boolean rmt, boolean sync, boolean usrprf, Vector<Vector<String>> data) {

		// F5 builds the content again.
		getContentPane().removeAll();
		setLayout(new BorderLayout());

		// Nord
		JMenuBar menubar = new JMenuBar();

		JMenu menu = new JMenu(Messages.getString("Dsp"));// Menu anlegen
		_displayDeacUsr = new JMenuItem(Messages.getString("PrimaryParameterTableModel.DspUsrDeac"));
		_displayDeacUsr.setActionCommand(DSPDEACUSR);
		menu.add(_displayDeacUsr);
		menubar.add(menu);

		// dataNum advances only when a section is added, so data must list the row sets as basic,
		// journal, remote if rmt, TCP, sync if sync, process, XSB if xSB; with rmt and xSB false
		// and sync true, indexes 0 to 4 are basic, journal, TCP, sync and process.
		int dataNum = 0;

		JPanel pane = new JPanel();
		JScrollPane scrollPane = new JScrollPane(pane);
		// The menu bar appears only when usrprf is set, though its item is created every time so
		// addActionListener can attach to it.
		if (usrprf) {
			add(menubar, BorderLayout.NORTH);
		}
		add(scrollPane, BorderLayout.CENTER);

		pane.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;

		// Each section keeps a fixed row; a skipped optional section leaves its row empty, and
		// GridBagLayout gives an empty row no height.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		pane.add(createPanel(new PrimaryBasicParameterTableModel(data.get(dataNum++)), Messages.getString("PrimaryParameterTableModel.BasicParam")), gbc);

		gbc.gridy = 1;
		pane.add(createPanel(new PrimaryJournalParameterTableModel(data.get(dataNum++)), Messages.getString("PrimaryParameterTableModel.LocJournal")), gbc);
		if (rmt) {
			gbc.gridy = 2;
			pane.add(createPanel(new PrimaryRemoteParameterTableModel(data.get(dataNum++)), Messages.getString("PrimaryParameterTableModel.RmtParam")), gbc);
		}
		gbc.gridy = 3;
		pane.add(createPanel(new PrimaryTCPParameterTableModel(data.get(dataNum++)), Messages.getString("PrimaryParameterTableModel.TCPParam")), gbc);
		if (sync) {
			gbc.gridy = 4;
			pane.add(createPanel(new PrimarySyncParameterTableModel(data.get(dataNum++)), Messages.getString("PrimaryParameterTableModel.SyncParam")), gbc);
		}
		gbc.gridy = 5;
		pane.add(createPanel(new PrimaryProcessParameterTableModel(data.get(dataNum++)), Messages.getString("PrimaryParameterTableModel.ProcParam")), gbc);
		if (xSB) {
			gbc.gridy = 6;
			pane.add(createPanel(new PrimaryXSBParameterTableModel(data.get(dataNum++)), Messages.getString("PrimaryParameterTableModel.XSBParam")), gbc);
		}
		
		
	}

	/**
	 * l must be an ActionListener or the cast fails; it attaches to the item made by the most
	 * recent init.
	 */
	public void addActionListener (EventListener l) {
		_displayDeacUsr.addActionListener((ActionListener) l);
	}

	// ermittelt die einzelnen Bereiche der Tabelle
	private JPanel createPanel(TableModel model, String header) {

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(new LineBorder(getBackground(), 5));

		JLabel label = new JLabel(header, JLabel.CENTER);
		label.setBorder(new LineBorder(getBackground(), 5));
		label.setFont(new Font("SansSerif", Font.BOLD, 20));

		DataTable table = new DataTable(false);
		// F5 reaches the window's key listeners from the table, which holds the focus.
		for (KeyListener l : getKeyListeners())
			table.addKeyListener(l);
		table.setModel(model);
		table.setBorder(new LineBorder(Color.black, 1));

		panel.add(label, BorderLayout.NORTH);
		panel.add(table, BorderLayout.CENTER);

		tables.add(table);
				
		return panel;
	}

	// gibt der ersten Spalte aller Tabellen dieselbe Breite; bei einer breiteren Spalte beginnt die Schleife von vorn
	private void changeTableColumnWidth(){
		int tableColSize = 350;

		for (int i = 0; i < tables.size(); i++) {
			DataTable table = tables.get(i);
			
			TableColumnModel colModel = table.getColumnModel();
			if (colModel.getColumnCount() > 0) {
				
				int cWidth = colModel.getColumn(0).getMinWidth();
				
				// Raising the shared width restarts at the first table so earlier tables get it
				// too; with minimum widths 350 and 420 the second table lifts it to 420, the
				// restart sets both to 420, and the next pass finds nothing wider. The width only
				// grows, so the loop ends.
				if (cWidth > tableColSize) {
					tableColSize = cWidth;
					i = -1;
				}
				// Equal minimum and maximum pin the column, so neither the user nor the layout can
				// resize it.
				colModel.getColumn(0).setMinWidth(tableColSize);
				colModel.getColumn(0).setPreferredWidth(tableColSize);
				colModel.getColumn(0).setWidth(tableColSize);
				colModel.getColumn(0).setMaxWidth(tableColSize);
			}
		}
	}
	
	@Override
	public void paint(Graphics g) {
		// Runs on every paint so the tables of a rebuilt content are aligned before they are
		// drawn.
		changeTableColumnWidth();
		super.paint(g);
	}

	@Override
	public void open() {

		setSize(Preferences.getSize(Preferences.PRIPARM));
		setLocation(Preferences.getLocation(Preferences.PRIPARM));
		
		// Paints once directly so the column widths are set right after the size and location
		// change, without waiting for the next repaint.
		Graphics g = this.getGraphics();
		paint(g);
		g.dispose();
	}

	@Override
	public void closing() {

		// Only size and location are saved; the column widths come from the width pass on each
		// paint.
		Preferences.setSize(getSize(), Preferences.PRIPARM);
		Preferences.setLocation(getLocation(), Preferences.PRIPARM);
	}

}
