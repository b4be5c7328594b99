/*
 * Shows journal manager rows in a table, with a popup menu whose entry item sends a primary or
 * secondary action command depending on the display mode given to the constructor. updateData
 * trims each row and records the indices of rows whose first field is not "J" for the table model.
 * It then drops that first field and installs a new JournalManagerTableModel while keeping the
 * current columns. open applies the stored column layout, size and location under JOURNALMANAGER,
 * and closing saves them.
 */
package view.content.dialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.JournalManagerTableModel;

import view.content.DataTable;
import view.content.TreePopupMenu;

public class JournalManagerDialog extends AbstractDataDialog {

	private static final long serialVersionUID = 1L;

	private DataTable _table;

	private JournalManagerTablePopUp _tablePopup;

	private String _dsp;

	/**
	 * @param dsp
	 */
	public JournalManagerDialog(String dsp) {
		super();
		setTitle(Messages.getString("TreePopupMenu.JrnManager"));
		_table = new DataTable(false);
		// _dsp must be set before the popup is built, because the inner popup's constructor reads
		// it; a null dsp fails there.
		_dsp = dsp;

		_tablePopup = new JournalManagerTablePopUp();
		_table.add(_tablePopup);
	}

	/**
	 * Shows the dialog window
	 * 
	 * @param con
	 * @param p
	 */
	public void showDialog(AS400Connection con, Point p) {
		init();

		showDialog(con, p, "");
		setVisible(true);
	}

	/**
	 * Creates the dialog window
	 */
	private void init() {
		// Starting size only; updateData calls open, which sets the stored size and location.
		add(new JScrollPane(_table));
		setSize(new Dimension(700, 300));
	}

	/**
	 * @param data
	 */
	public void updateData(Vector<Vector<String>> data) {

		// The current columns are collected into a separate model before setModel, so they can be
		// reapplied once the new model is installed.
		DefaultTableColumnModel tempCModel = (DefaultTableColumnModel) _table
				.getColumnModel();
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();

		for (int i = 0; i < tempCModel.getColumnCount(); i++) {
			cModel.addColumn(tempCModel.getColumn(i));
		}

		List<Integer> colorData = new ArrayList<Integer>();

		for (int i = 0; i < data.size(); i++) {

			Vector<String> line = data.get(i);
			// The flag is compared before trimming, so only an exact "J" counts, and every other
			// row's index goes into colorData; ["J","A"] becomes ["A"] and is not listed, while
			// ["N","B"] becomes ["B"] and its index is.
			String rKZ = line.get(0);

			if (!rKZ.equals("J")) {
				colorData.add(i);
			}

			for (int j = 0; j < line.size(); j++) {
				line.set(j, line.get(j).trim());
			}
			// Removes the flag column in place, so the caller's vectors change; a row with no
			// fields throws at get(0) above.
			data.get(i).remove(0);
		}

		TableModel model = new JournalManagerTableModel(data, colorData);

		_table.setModel(model);

		if (cModel.getColumnCount() > 0) {
			setTableColumnModel(_table, cModel);
		}

		_table.repaint();
		open();
		setVisible(true);
		updateEnd();
	}

	@Override
	public void open() {
		TableColumnModel columnModel = Preferences
				.getTableColumnModel(Preferences.JOURNALMANAGER);
		int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
		int oldColumnCount = _table.getColumnCount();

		// The stored layout is used only when it has columns and matches the current column count,
		// or when the table has none yet; 5 stored against 6 shown keeps the current layout.
		if (columnModel != null
				&& newColumnCount > 0
				&& ((newColumnCount == oldColumnCount) || oldColumnCount == 0)) {
			setTableColumnModel(_table, columnModel);
		}
		_table.repaint();
		this.setSize(Preferences.getSize(Preferences.JOURNALMANAGER));
		this.setLocation(Preferences.getLocation(Preferences.JOURNALMANAGER));
	}

	@Override
	public void closing() {
		TableColumnModel columnModel = _table.getColumnModel();
		Preferences.setTableColumnModel(columnModel,
				Preferences.JOURNALMANAGER);
		Preferences.setSize(this.getSize(), Preferences.JOURNALMANAGER);
		Preferences.setLocation(this.getLocation(), Preferences.JOURNALMANAGER);
	}

	public JournalManagerTablePopUp getTablePopup() {
		return _tablePopup;
	}

	public JTable getTable() {
		return _table;
	}

	public String getDisplayMode() {
		return _dsp;
	}

	@Override
	public synchronized void addKeyListener(KeyListener l) {
		_table.addKeyListener(l);
		super.addKeyListener(l);
	}

	public void addListener(EventListener l) {

		// l must implement both MouseListener and ActionListener, or a ClassCastException is
		// thrown.
		_table.addMouseListener((MouseListener) l);
		_tablePopup.addActionListener((ActionListener) l);
	}

	public class JournalManagerTablePopUp extends JPopupMenu {

		private static final long serialVersionUID = 1L;

		public final String JRN_ATTRIBUTE = "JRN_ATTRIBUTE";
		public static final String PRI_JRN_ENTRY = "PRI_JRN_ENTRY";
		public static final String SEC_JRN_ENTRY = "SEC_JRN_ENTRY";

		private JMenuItem _jrnAttributeMenu = new JMenuItem(Messages
				.getString("JournalManagerTablePopUp.JrnAttribute"));
		private JMenuItem _jrnEntryMenu;

		public JournalManagerTablePopUp() {

			_jrnAttributeMenu.setActionCommand(JRN_ATTRIBUTE);

			add(_jrnAttributeMenu);

			_jrnEntryMenu = new JMenuItem(Messages.getString("DspEntry"));

			// Reads the outer dialog's _dsp, which the dialog constructor sets before creating
			// this popup.
			if (_dsp.equals(TreePopupMenu.PRI_JOURNALMANAGER)) {
				_jrnEntryMenu.setActionCommand(PRI_JRN_ENTRY);
			} else {
				_jrnEntryMenu.setActionCommand(SEC_JRN_ENTRY);
			}
			add(_jrnEntryMenu);
		}

		public void addActionListener(ActionListener l) {

			Component[] comps = getComponents();

			for (Component comp : comps) {

				// JMenu extends JMenuItem, so this check has to come first for items inside
				// submenus to get the listener.
				if (comp instanceof JMenu) {

					JMenu menu = (JMenu) comp;

					int itemNum = menu.getItemCount();

					for (int j = 0; j < itemNum; j++) {

						JMenuItem menuItem = menu.getItem(j);
						menuItem.addActionListener(l);
					}
				} else if (comp instanceof JMenuItem) {
					JMenuItem menuItem = (JMenuItem) comp;
					menuItem.addActionListener(l);
				}
			}
		}
	}
}
