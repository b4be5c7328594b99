/*
 * Shows a table of temporary exclusions in a dialog, and the table's look depends on two choices
 * fixed when the dialog is shown. The command decides between display models fed only the first
 * data row (DSPDTA) and list models fed every row. The selection index (0, 1, other) picks the
 * IFS, SPL or OBJ preference key for window size, location and columns. showDialog must run first,
 * since it stores command, selection and primary flag before the pop-up menu and updateData read
 * them.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.DisplayTemporaryExclusionIFSSecTableModel;
import model.tablemodel.DisplayTemporaryExclusionIFSTableModel;
import model.tablemodel.DisplayTemporaryExclusionOBJSecTableModel;
import model.tablemodel.DisplayTemporaryExclusionOBJTableModel;
import model.tablemodel.DisplayTemporaryExclusionSPLTableModel;
import model.tablemodel.TemporaryExclusionIFSTableModel;
import model.tablemodel.TemporaryExclusionOBJTableModel;
import model.tablemodel.TemporaryExclusionSPLTableModel;

import view.content.DataTable;

/**
 *         Dialog to display the temporary exclusions of the objects and ifs
 *         objects.
 */
public class DisplayTemporaryExclusionsDialog extends AbstractDataDialog {

	private static final long serialVersionUID = 1L;

	public static String DSPDTA = "DSPDTA";
	public static String DEL = "DEL";
	public static String LCK = "LCK";

	public static String SPL = "SPL";
	public static String IFS = "IFS";
	public static String OBJ = "OBJ";

	/**
	 * Created in the field initialiser, so column state carried across updateData calls lives in
	 * this one table.
	 */
	private DataTable _table = new DataTable(false);
	private String _cmd;
	/**
	 * Read as 0 for IFS, 1 for SPL and any other value for OBJ by open, closing and the pop-up
	 * menu.
	 */
	private int _selected;
	/**
	 * Only consulted for DSPDTA, where it chooses primary or secondary display models.
	 */
	private boolean _primary;

	// TABLE PROPERTIES //

	private DisplayTemporaryExclusionsDialogTablePopUp _tablePopup = new DisplayTemporaryExclusionsDialogTablePopUp();

	// -- INIT -- //
	// ********* //

	private void init(String cmd, int selected, boolean primary) {
		_cmd = cmd;
		_selected = selected;
		_primary = primary;
		setLayout(new BorderLayout());

		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BorderLayout());

		_table.add(_tablePopup);

		setTitle(Messages.getString("TMPExclus"));
		tablePanel.add(new JScrollPane(_table), BorderLayout.CENTER);
		tablePanel.setBorder(new LineBorder(getBackground(), 5));

		JPanel center = new JPanel(new BorderLayout());
		center.add(tablePanel, BorderLayout.CENTER);
		add(center, BorderLayout.CENTER);

		setSize(new Dimension(700, 300));
	}

	// -- SHOW -- //
	// ********* //

	public void showDialog(AS400Connection con, Point p, String mirrorGroup, String cmd, int selected,
			boolean primary) {
		init(cmd, selected, primary);
		// Runs after init because the pop-up's init reads _selected to decide whether a lock item
		// is added.
		_tablePopup.init();
		showDialog(con, p, mirrorGroup);
		setVisible(true);
	}

	// -- LISTENERS -- //
	// *************** //

	/**
	 * Adds the listener to the table and its pop up menu.
	 */
	public void addActionListener(EventListener l) {
		// The one listener is cast to both MouseListener and ActionListener, so it must implement
		// both or the cast throws ClassCastException.
		_table.addMouseListener((MouseListener) l);
		_tablePopup.addActionListener((ActionListener) l);
	}

	/**
	 * Adds an {@link KeyListener}.
	 */
	public synchronized void addKeyListener(KeyListener l) {
		// Registered on the table and the dialog so key events reach the listener from both.
		_table.addKeyListener(l);
		super.addKeyListener(l);
	}

	// -- GETTERS -- //
	// ************* //

	public DataTable getTable() {
		return _table;
	}

	public DisplayTemporaryExclusionsDialogTablePopUp getTablePopup() {
		return _tablePopup;
	}

	public String getCommand() {
		return _cmd;
	}

	public int getSelected() {
		return _selected;
	}

	// -- UPDATE_DATA -- //
	// ***************** //

	/**
	 * Updates data of the table.
	 */
	public void updateData(Vector<Vector<String>> data, String typ) {

		// Saves the columnFormat of the view.
		DefaultTableColumnModel tempCModel = (DefaultTableColumnModel) _table.getColumnModel();
		// Copies the current columns so widths and order the user set can be restored after the
		// model is replaced.
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();
		for (int i = 0; i < tempCModel.getColumnCount(); i++) {
			cModel.addColumn(tempCModel.getColumn(i));
		}

		TableModel model;
		// For DSPDTA the data must hold at least one row, because only data.get(0) is passed on.
		if (_cmd.equals(DSPDTA)) {
			if (_primary) {
				// The type is matched by substring, so a type such as "IFSSEC" still selects the
				// IFS model.
				if (typ.contains(IFS))
					model = new DisplayTemporaryExclusionIFSTableModel(data.get(0));
				else if (typ.contains(SPL))
					model = new DisplayTemporaryExclusionSPLTableModel(data.get(0));
				else
					model = new DisplayTemporaryExclusionOBJTableModel(data.get(0));
			} else {
				// Secondary display has no SPL model, so any type without IFS, SPL included, gets
				// the OBJ secondary model.
				if (typ.contains(IFS))
					model = new DisplayTemporaryExclusionIFSSecTableModel(data.get(0));
				else
					model = new DisplayTemporaryExclusionOBJSecTableModel(data.get(0));
			}
		} else {
			if (typ.contains(IFS))
				model = new TemporaryExclusionIFSTableModel(data);
			else if (typ.contains(SPL))
				model = new TemporaryExclusionSPLTableModel(data);
			else
				model = new TemporaryExclusionOBJTableModel(data);
		}
		_table.setModel(model);

		// The saved columns are restored only when counts agree; for example 5 saved columns and a
		// 5-column model reuse them, while a 6-column model keeps its fresh columns.
		if (cModel.getColumnCount() > 0 && model.getColumnCount() == cModel.getColumnCount())
			setTableColumnModel(_table, cModel);
		_table.repaint();

		// Runs on every update, so stored preferences for size, location and columns are applied
		// after the saved columns.
		open();

		updateEnd();
	}

	// -- OPEN -- //
	// ********* //

	public void open() {
		String window;
		if (_cmd.equals(DSPDTA)) {
			// Example: _selected 2 with DSPDTA falls through to DSPTMPOBJ, and closing builds the
			// same key so saved state reaches the next open.
			if (_selected == 0)
				window = Preferences.DSPTMPIFS;
			else if (_selected == 1)
				window = Preferences.DSPTMPSPL;
			else
				window = Preferences.DSPTMPOBJ;
		} else {
			if (_selected == 0)
				window = Preferences.TMPIFS;
			else if (_selected == 1)
				window = Preferences.TMPSPL;
			else
				window = Preferences.TMPOBJ;
		}

		TableColumnModel columnModel = Preferences.getTableColumnModel(window);
		setSize(Preferences.getSize(window));
		setLocation(Preferences.getLocation(window));

		int newColumnCount = columnModel.getColumnCount();
		int oldColumnCount = _table.getColumnCount();
		// Stored columns replace the table's only when their count equals the table's or the table
		// has no columns yet.
		if (columnModel != null && newColumnCount > 0)
			if (newColumnCount == oldColumnCount || oldColumnCount == 0)
				setTableColumnModel(_table, columnModel);
		_table.repaint();
	}

	// -- CLOSING -- //
	// ************* //

	public void closing() {
		// The key must match the one open uses, or the saved size, location and columns would be
		// read from a different entry.
		String window;
		if (_cmd.equals(DSPDTA)) {
			if (_selected == 0)
				window = Preferences.DSPTMPIFS;
			else if (_selected == 1)
				window = Preferences.DSPTMPSPL;
			else
				window = Preferences.DSPTMPOBJ;
		} else {
			if (_selected == 0)
				window = Preferences.TMPIFS;
			else if (_selected == 1)
				window = Preferences.TMPSPL;
			else
				window = Preferences.TMPOBJ;
		}

		TableColumnModel columnModel = _table.getColumnModel();
		Preferences.setTableColumnModel(columnModel, window);

		Preferences.setSize(getSize(), window);
		Preferences.setLocation(getLocation(), window);
	}

	/**
	 * The pop up menu for the table with this.
	 */
	public class DisplayTemporaryExclusionsDialogTablePopUp extends JPopupMenu {

		private static final long serialVersionUID = 1L;

		private JMenuItem _displayMenu;
		private JMenuItem _deleteMenu;
		private JMenuItem _lockMenu;

		/**
		 * Creates the menu items.
		 */
		public void init() {

			_displayMenu = new JMenuItem(Messages.getString("Dsp"));
			_displayMenu.setActionCommand(DSPDTA);
			add(_displayMenu);

			_deleteMenu = new JMenuItem(Messages.getString("OptionPane.RmvConTitle"));
			_deleteMenu.setActionCommand(DEL);
			add(_deleteMenu);

			// The lock item is only offered for selections 0 and 1 (IFS and SPL), not for objects.
			if (_selected == 0 || _selected == 1) {
				_lockMenu = new JMenuItem(Messages.getString("DspLck"));
				_lockMenu.setActionCommand(LCK);
				add(_lockMenu);
			}
		}

		/**
		 * Adds the listener to the menu.
		 */
		public void addActionListener(ActionListener l) {
			// Only items already present get the listener, so this must run after init has built
			// the menu.
			Component[] comps = this.getComponents();
			for (Component comp : comps) {
				// Walks into submenus too, so nested items would also report their action
				// commands.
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
