/*
 * Shows the control parameters of a mirror in a main table, with a short monitoring table below it
 * and a menu holding one item. The expected order is: construct, then showDialog with a display
 * mode, which builds the layout, then updateData, which swaps both table models and calls open to
 * restore the stored size, location and column layout. closing writes these back under the same
 * Preferences key. The display mode decides whether the primary or the secondary table model is
 * used.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.ControlParameterMonitoringTableModel;
import model.tablemodel.PrimaryControlParameterTableModel;
import model.tablemodel.SecondaryControlParameterTableModel;

import view.content.DataTable;
import view.content.TreePopupMenu;

/**
 * Klasse ControlParameterDialog
 * 
 * Parameter des Steuerungsprozesse eines Spiegels
 *
 */
public class ControlParameterDialog extends AbstractDataDialog {
	private static final long serialVersionUID = 1L;
	private DataTable _table;
	private DataTable _monitorTable;
	private JMenuItem _stdsgzMenu;
	private String _dsp;
	/**
	 * Action command of the single menu item; listeners added through addListener compare against
	 * it.
	 */
	public static String DSPSTDSGZ = "DSPSTDSGZ";

	
	public ControlParameterDialog() {
		setTitle(Messages.getString("TreePopupMenu.CtrlParm"));
		_table = new DataTable(false);
		_monitorTable = new DataTable(false);
	}

	@Override
	public void showDialog(AS400Connection con, Point p, String dsp) {
		// Must be set before updateData, which calls _dsp.equals and would throw on null.
		_dsp = dsp;
		init();
		super.showDialog(con, p, "");
		setVisible(true);
	}

	private void init() {
		JMenuBar menubar = new JMenuBar();
		JMenu menu = new JMenu(Messages.getString("Dsp"));
		
		_stdsgzMenu = new JMenuItem(Messages.getString("StdSGZ"));
		_stdsgzMenu.setActionCommand(DSPSTDSGZ);
		menu.add(_stdsgzMenu);
		
		menubar.add(menu);

		setLayout(new BorderLayout());
		add(menubar, BorderLayout.NORTH);
		
		// The monitor table is kept at 600 by 50 inside a 600 by 100 scroll pane, so it stays a
		// short strip at the south while the main table takes the centre.
		_monitorTable.setPreferredSize(new Dimension(600,50));
		final JScrollPane monitorScroll = new JScrollPane(_monitorTable);
		monitorScroll.setPreferredSize(new Dimension(600,100));
				
		add(new JScrollPane(_table), BorderLayout.CENTER);
		add(monitorScroll,BorderLayout.SOUTH);
	}

	/**
	 * Methode um die Daten in der Tabelle zu aktualisieren.
	 */
	public void updateData(
			Vector<Vector<String>> data, final Vector<Vector<String>> monitorData) {
		// The current columns are copied into a fresh column model before setModel, so order and
		// widths can be put back after the model change if any existed.
		DefaultTableColumnModel tempCModel = (DefaultTableColumnModel) _table
				.getColumnModel();
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();
		for (int i = 0; i < tempCModel.getColumnCount(); i++) {
			cModel.addColumn(tempCModel.getColumn(i));
		}
		TableModel model;
		// Only the first row of data is used, so an empty vector throws. The primary model is used
		// when the mode equals PRI_CTRLPARM, and the secondary for any other value.
		if (_dsp.equals(TreePopupMenu.PRI_CTRLPARM)) {
			model = new PrimaryControlParameterTableModel(data.get(0));
		} else {
			model = new SecondaryControlParameterTableModel(data.get(0));
		}
		_table.setModel(model);
		// On the first call the table has no columns yet, so there is nothing to restore.
		if (cModel.getColumnCount() > 0) {
			setTableColumnModel(_table, cModel);
		}
		_table.repaint();
		//table für monitor Daten:
		ControlParameterMonitoringTableModel monitoringTableModel = new ControlParameterMonitoringTableModel(monitorData);
		
		_monitorTable.setModel(monitoringTableModel);
		_monitorTable.repaint();
		// open runs after the new model is set, so a stored column model replaces the copied one
		// when its column count matches.
		open();
		updateEnd();
	}

	/**
	 * Both tables also get the key listener because one of them usually holds the focus.
	 */
	public synchronized void addKeyListener(KeyListener l) {
		_table.addKeyListener(l);
		_monitorTable.addKeyListener(l);
		super.addKeyListener(l);
	}

	public String getDisplayMode() {
		return _dsp;
	}

	public void open() {

		// Example: a stored model with 5 columns is applied to a table with 5 or 0 columns, while
		// a stored 4 against a current 5 leaves the columns as they are.
		TableColumnModel columnModel = Preferences
				.getTableColumnModel(Preferences.CTRLPARM);

		int newColumnCount = columnModel.getColumnCount();
		int oldColumnCount = _table.getColumnCount();
		if (columnModel != null && newColumnCount > 0
				&& (newColumnCount == oldColumnCount || oldColumnCount == 0)) {
			setTableColumnModel(_table, columnModel);
		}
		_table.repaint();
		// Runs on every updateData call, after showDialog, so the stored size and location are
		// where the window ends up.
		setSize(Preferences.getSize(Preferences.CTRLPARM));
		setLocation(Preferences.getLocation(Preferences.CTRLPARM));

	}

	/**
	 * Saves under the same key that open reads, and primary and secondary modes share that key.
	 */
	public void closing() {
		TableColumnModel columnModel = _table.getColumnModel();
		Preferences.setTableColumnModel(columnModel, Preferences.CTRLPARM);
		Preferences.setSize(getSize(), Preferences.CTRLPARM);
		Preferences.setLocation(getLocation(), Preferences.CTRLPARM);
	}

	public JTable getTable() {
		return _table;
	}

	/**
	 * Only the menu item gets the listener, which must be an ActionListener.
	 */
	public void addListener(EventListener l) {
		_stdsgzMenu.addActionListener((ActionListener) l);
	}
}
