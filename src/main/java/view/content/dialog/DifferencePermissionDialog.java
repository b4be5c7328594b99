/*
 * Shows permissions side by side in OBJ or IFS mode, with a left (pri) half and a right (sec)
 * half. init splits each incoming row in half, drops rows that are blank in every cell, puts
 * header entries about the object into labels at the top, and shows each half's header values in a
 * small table above its data table. The mode stored in init decides which Preferences keys open
 * and closing use. One key holds the window size and location, and one key for each data table
 * holds its column layout.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.DifferenceIFSPermissionTableModel;
import model.tablemodel.DifferenceObjPermissionTableModel;
import model.tablemodel.DifferencePermissionSystemTableModel;

import view.content.DataTable;

public class DifferencePermissionDialog extends AbstractDataDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Compared with equals against the dsp argument; any other value leaves the title empty and
	 * both data models null.
	 */
	public static String OBJ = "OBJ";
	public static String IFS = "IFS";

	/**
	 * Empty until init runs, so before that open and closing match neither mode.
	 */
	private String _dsp = "";

	private DataTable _priDataTable;

	private DataTable _secDataTable;

	private void init(Vector<String> header, Vector<Vector<String>> data, String dsp) {
		_dsp = dsp;
		this.setLayout(new BorderLayout());

		// Header entries 0 to 2 describe the object, 3 to 5 feed the left table and the rest feed
		// the right table, so the header needs at least 6 entries; e.g. with 9 entries the right
		// side gets entries 6 to 8.
		Vector<String> priHeader = new Vector<String>(header.subList(3, 6));
		Vector<String> secHeader = new Vector<String>(header.subList(6, header.size()));

		Vector<Vector<String>> priData = new Vector<Vector<String>>(data.size());
		Vector<Vector<String>> secData = new Vector<Vector<String>>(data.size());

		for (int i = 0; i < data.size(); i++) {
			// Each row holds its left cells in the first half and its right cells in the second;
			// with an odd length the extra cell goes right, e.g. 7 cells split into 3 and 4.
			priData.add(new Vector<String>(data.get(i).subList(0, data.get(i).size() / 2)));
			secData.add(new Vector<String>(data.get(i).subList(data.get(i).size() / 2, data.get(i).size())));
		}

		// Filtering happens after the split, so a row can vanish on one side and stay on the
		// other, and the two tables need not line up row by row.
		removeEmptyRows(priData);
		removeEmptyRows(secData);

		// Three label slots per row; OBJ mode fills three labels, IFS mode only two.
		JPanel headerPanel = new JPanel(new GridLayout(0, 3));
		headerPanel.setBorder(new LineBorder(getBackground(), 5));

		String title = "";

		TableModel priModel = null;
		TableModel secModel = null;

		if (dsp.equals(OBJ)) {
			title = Messages.getString("DspPerm");

			headerPanel.add(new JLabel(Messages.getString("Object") + " : " + header.get(0)));
			headerPanel.add(new JLabel(Messages.getString("PriGroup") + " : " + header.get(1)));
			headerPanel.add(new JLabel(Messages.getString("AutList") + " : " + header.get(2)));

			priModel = new DifferenceObjPermissionTableModel(priData);
			secModel = new DifferenceObjPermissionTableModel(secData);
		} else if (dsp.equals(IFS)) {
			title = Messages.getString("SecondaryTablePopupMenu.IFS");
			headerPanel.add(new JLabel(Messages.getString("Object") + " : " + header.get(0)));
			headerPanel.add(new JLabel(Messages.getString("DifferenceDialog.Typ") + " : " + header.get(1)));

			priModel = new DifferenceIFSPermissionTableModel(priData);
			secModel = new DifferenceIFSPermissionTableModel(secData);
		}

		// Two equal columns: left data on the west side, right data on the east side.
		JPanel centerPanel = new JPanel(new GridLayout(0, 2));
		centerPanel.setBorder(new LineBorder(getBackground(), 5));

		JPanel westCenterPanel = new JPanel(new BorderLayout());
		westCenterPanel.setBorder(new LineBorder(getBackground(), 5));
		JPanel eastCenterPanel = new JPanel(new BorderLayout());
		eastCenterPanel.setBorder(new LineBorder(getBackground(), 5));

		JPanel priHeaderPanel = new JPanel(new BorderLayout());
		priHeaderPanel.setBorder(new LineBorder(getBackground(), 5));
		DataTable priHeaderTable = new DataTable(false);
		priHeaderTable.setModel(new DifferencePermissionSystemTableModel(priHeader));
		// Added without a scroll pane, so these header tables show values but no column header
		// row.
		priHeaderPanel.add(priHeaderTable);

		JPanel secHeaderPanel = new JPanel(new BorderLayout());
		secHeaderPanel.setBorder(new LineBorder(getBackground(), 5));
		DataTable secHeaderTable = new DataTable(false);
		secHeaderTable.setModel(new DifferencePermissionSystemTableModel(secHeader));
		secHeaderPanel.add(secHeaderTable);

		westCenterPanel.add(priHeaderPanel, BorderLayout.NORTH);
		eastCenterPanel.add(secHeaderPanel, BorderLayout.NORTH);

		_priDataTable = new DataTable(false);
		_secDataTable = new DataTable(false);

		this.setTitle(title);
		_priDataTable.setModel(priModel);
		_secDataTable.setModel(secModel);

		westCenterPanel.add(new JScrollPane(_priDataTable), BorderLayout.CENTER);
		eastCenterPanel.add(new JScrollPane(_secDataTable), BorderLayout.CENTER);

		centerPanel.add(westCenterPanel);
		centerPanel.add(eastCenterPanel);

		this.add(headerPanel, BorderLayout.NORTH);
		this.add(centerPanel, BorderLayout.CENTER);

	}

	public void showDialog(AS400Connection con, Point p, String mirrorGroup, String dsp, Vector<String> header,
			Vector<Vector<String>> data) {
		init(header, data, dsp);
		setVisible(true);
		showDialog(con, p, mirrorGroup);

		open();
		updateEnd();
	}

	public String getDisplayMode() {
		return _dsp;
	}

	/**
	 * Removes rows whose cells are all empty after trimming, and a row with no cells counts as
	 * empty. Indexes are collected first and removed from the highest down so that earlier
	 * removals do not shift positions still waiting; e.g. for rows 1 and 3, row 3 goes first, then
	 * row 1.
	 */
	private void removeEmptyRows(Vector<Vector<String>> vector) {
		ArrayList<Integer> deleteList = new ArrayList<Integer>();

		for (int i = 0; i < vector.size(); i++) {
			boolean empty = true;
			for (String s : vector.get(i)) {
				s = s.trim();
				if (s.length() != 0) {
					empty = false;
					break;
				}
			}
			if (empty) {
				deleteList.add(i);
			}
		}

		for (int i = deleteList.size() - 1; i >= 0; i--) {
			// intValue selects remove(int index); passing the Integer would call remove(Object)
			// and search for an equal element.
			vector.remove(deleteList.get(i).intValue());
		}
	}

	@Override
	public void open() {
		String window = null;
		String priWindow = null;
		String secWindow = null;

		// The window key and both table keys follow the mode that init stored.
		if (_dsp.equals(OBJ)) {
			window = Preferences.OBJPERM;
			priWindow = Preferences.OBJPERMPRI;
			secWindow = Preferences.OBJPERMSEC;
		} else if (_dsp.equals(IFS)) {
			window = Preferences.IFSPERM;
			priWindow = Preferences.IFSPERMPRI;
			secWindow = Preferences.IFSPERMSEC;
		}

		TableColumnModel columnModelPri = Preferences.getTableColumnModel(priWindow);
		TableColumnModel columnModelSec = Preferences.getTableColumnModel(secWindow);
		setSize(Preferences.getSize(window));
		setLocation(Preferences.getLocation(window));
		int newColumnCountPri = columnModelPri.getColumnCount();
		int oldColumnCountPri = _priDataTable.getColumnCount();
		// The left and right stored layouts are checked on their own, so one table can take its
		// saved columns while the other keeps its defaults.
		if (columnModelPri != null && newColumnCountPri > 0
				&& (newColumnCountPri == oldColumnCountPri || oldColumnCountPri == 0)) {
			_priDataTable.setColumnModel(columnModelPri);
		}
		int newColumnCountSec = columnModelSec.getColumnCount();
		int oldColumnCountSec = _secDataTable.getColumnCount();
		if (columnModelSec != null && newColumnCountSec > 0
				&& (newColumnCountSec == oldColumnCountSec || oldColumnCountSec == 0)) {
			_secDataTable.setColumnModel(columnModelSec);
		}
		_priDataTable.repaint();
		_secDataTable.repaint();
	}

	@Override
	public void closing() {
		String window = null;
		String priWindow = null;
		String secWindow = null;

		if (_dsp.equals(OBJ)) {
			window = Preferences.OBJPERM;
			priWindow = Preferences.OBJPERMPRI;
			secWindow = Preferences.OBJPERMSEC;
		} else if (_dsp.equals(IFS)) {
			window = Preferences.IFSPERM;
			priWindow = Preferences.IFSPERMPRI;
			secWindow = Preferences.IFSPERMSEC;
		}

		TableColumnModel columnModelPri = _priDataTable.getColumnModel();
		TableColumnModel columnModelSec = _secDataTable.getColumnModel();

		// Each table's layout goes under its own key, while size and location share the window
		// key.
		Preferences.setTableColumnModel(columnModelPri, priWindow);
		Preferences.setTableColumnModel(columnModelSec, secWindow);

		Preferences.setSize(this.getSize(), window);
		Preferences.setLocation(this.getLocation(), window);
	}

}
