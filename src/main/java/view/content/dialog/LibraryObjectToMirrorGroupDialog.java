/*
 * Shows a dialog that filters objects by mirror group, library and an include or exclude mark,
 * lists the result in a table and offers a right-click menu with two commands. The constructor
 * creates the table and an empty popup. showDialog builds the filter row and fills the popup, and
 * only after that can addActionListener wire one listener to the OK button, the table's mouse
 * events and the popup items. updateData and setData load rows. open and closing restore and store
 * the column layout, size and position under the LIBOBJMIRRORGROUP key.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.LibraryObjectToMirrorGroupTableModel;

import view.content.DataTable;

public class LibraryObjectToMirrorGroupDialog extends AbstractDataDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Action commands of the OK button and the two popup items, so one listener can tell which one
	 * fired.
	 */
	public static String OK_BUTTON = "OK_BUTTON";

	public static String DSPOBJ = "DSPOBJ";
	public static String STRJRN = "STRJRN";

	private DataTable _table;

	private JComboBox<String> _ea;

	private JTextField _mirrorGroup;

	private JTextField _lib;

	private JButton _ok;

	/**
	 * Its items exist only after its init runs in showDialog.
	 */
	private LibraryObjectToMirrorGroupDialogTablePopUp _tablePopup;

	public LibraryObjectToMirrorGroupDialog() {

		setTitle(Messages.getString("LibMirrorGroup"));
		_table = new DataTable(false);
		_tablePopup = new LibraryObjectToMirrorGroupDialogTablePopUp();
	}

	private void init() {

		Dimension dim = new Dimension(50, 25);
		// The include label is first, so it is selected by default and is what getEA returns until
		// the user picks.
		_ea = new JComboBox<String>(new String[] { Messages.getString("EAInclude"), Messages.getString("EAExclude") });

		_ok = new JButton(Messages.getString("Ok"));
		_ok.setActionCommand(OK_BUTTON);
		_ok.setPreferredSize(dim);

		dim = new Dimension(100, 25);
		// By default the filter covers all mirror groups and the *ALLUSR library.
		_mirrorGroup = new JTextField("*ALL");
		_mirrorGroup.setPreferredSize(dim);
		_lib = new JTextField("*ALLUSR");
		_lib.setPreferredSize(dim);

		setLayout(new BorderLayout());
		JPanel centerPanel = new JPanel(new GridBagLayout());
		centerPanel.setBorder(new LineBorder(getBackground(), 5));

		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 5, 0, 0);
		gbc.ipadx = 0;
		gbc.ipady = 0;

		centerPanel.add(new JLabel(Messages.getString("JournalManagerTableModel.MirrorGroup")), gbc);
		gbc.gridx = 1;
		centerPanel.add(_mirrorGroup, gbc);
		gbc.gridx = 2;
		centerPanel.add(new JLabel(Messages.getString("GlobalDataTableModel.Lib")), gbc);
		gbc.gridx = 3;
		centerPanel.add(_lib, gbc);
		gbc.gridx = 4;
		centerPanel.add(new JLabel(Messages.getString("Mark")), gbc);
		gbc.gridx = 5;
		centerPanel.add(_ea, gbc);
		gbc.gridx = 6;
		centerPanel.add(_ok, gbc);

		JPanel tablePanel = new JPanel();

		tablePanel.setLayout(new BorderLayout());
		_table.add(_tablePopup);

		tablePanel.add(new JScrollPane(_table), BorderLayout.CENTER);

		add(centerPanel, BorderLayout.NORTH);
		add(tablePanel, BorderLayout.CENTER);

		setSize(new Dimension(700, 300));
	}

	@Override
	public void showDialog(AS400Connection con, Point p, String mirrorGroup) {
		init();
		_tablePopup.init();
		super.showDialog(con, p, mirrorGroup);
		setVisible(true);

	}

	/**
	 * Keeps the user's column order and widths across a reload: the current columns are copied
	 * before setModel and put back after, unless the table had none yet. open then runs and may
	 * lay the saved Preferences layout over them.
	 */
	public void updateData(Vector<Vector<String>> data) {
		DefaultTableColumnModel tempCModel = (DefaultTableColumnModel) _table.getColumnModel();
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();
		for (int i = 0; i < tempCModel.getColumnCount(); i++) {
			cModel.addColumn(tempCModel.getColumn(i));
		}
		_table.setModel(new LibraryObjectToMirrorGroupTableModel(data));
		if (cModel.getColumnCount() > 0) {
			setTableColumnModel(_table, cModel);

		}
		_table.repaint();
		open();
		updateEnd();
	}

	/**
	 * Returns the displayed EAInclude or EAExclude text from Messages, so callers compare against
	 * those localized strings.
	 */
	public String getEA() {
		return _ea.getSelectedItem().toString();
	}

	@Override
	public String getMirrorGroup() {
		return _mirrorGroup.getText();
	}

	public String getLibrary() {
		return _lib.getText();
	}

	/**
	 * The listener must also be a MouseListener or the cast throws. _ok is created in init, so
	 * this call belongs after showDialog. Only popup items that already exist receive the
	 * listener. A reload brings a listener of the new rows, which replaces the one before.
	 */
	public void addActionListener(ActionListener l) {
		for (ActionListener old : _ok.getActionListeners()) {
			_ok.removeActionListener(old);
			_table.removeMouseListener((MouseListener) old);
			_tablePopup._displayObjMenu.removeActionListener(old);
			_tablePopup._strJrnMenu.removeActionListener(old);
		}
		_ok.addActionListener(l);
		_table.addMouseListener((MouseListener) l);
		_tablePopup.addActionListener(l);
	}

	public LibraryObjectToMirrorGroupDialogTablePopUp getTablePopup() {
		return _tablePopup;
	}

	public DataTable getTable() {
		return _table;
	}

	/**
	 * Unlike updateData, swaps the model without carrying columns over or reading Preferences.
	 */
	public void setData(Vector<Vector<String>> data) {
		TableModel model = new LibraryObjectToMirrorGroupTableModel(data);
		_table.setModel(model);
		_table.repaint();
		repaint();

	}

	/**
	 * Registering on the table too lets key presses reach the listener while the table has focus.
	 */
	@Override
	public synchronized void addKeyListener(KeyListener l) {
		_table.addKeyListener(l);
		super.addKeyListener(l);
	}

	@Override
	public void open() {
		String window = Preferences.LIBOBJMIRRORGROUP;

		TableColumnModel columnModel = Preferences.getTableColumnModel(window);
		setSize(Preferences.getSize(window));
		setLocation(Preferences.getLocation(window));

		int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
		int oldColumnCount = _table.getColumnCount();

		// The saved layout is used only when it has columns and its count matches the table's, or
		// the table has none yet; 5 saved against 5 or 0 current applies, 5 against 6 keeps the
		// current columns.
		if (columnModel != null && newColumnCount > 0 && (newColumnCount == oldColumnCount || oldColumnCount == 0)) {
			setTableColumnModel(_table, columnModel);
		}
		_table.repaint();
	}

	/**
	 * Stores the column layout, size and location that open reads back.
	 */
	@Override
	public void closing() {
		String window = Preferences.LIBOBJMIRRORGROUP;
		TableColumnModel columnModel = _table.getColumnModel();
		Preferences.setTableColumnModel(columnModel, window);
		Preferences.setSize(getSize(), window);
		Preferences.setLocation(getLocation(), window);

	}

	/**
	 * Context menu of the table, whose items fire DSPOBJ and STRJRN.
	 */
	public class LibraryObjectToMirrorGroupDialogTablePopUp extends JPopupMenu {

		private static final long serialVersionUID = 1L;

		private JMenuItem _displayObjMenu;
		private JMenuItem _strJrnMenu;

		/**
		 * Creates both items; the dialog's addActionListener reaches them through these fields.
		 */
		public void init() {
			_displayObjMenu = new JMenuItem(Messages.getString("DspObj"));
			_displayObjMenu.setActionCommand(DSPOBJ);
			add(_displayObjMenu);
			_strJrnMenu = new JMenuItem(Messages.getString("StrJrn"));
			_strJrnMenu.setActionCommand(STRJRN);
			add(_strJrnMenu);
		}

		/**
		 * Walks the popup's direct children and gives the listener to each plain item and to each
		 * item of a submenu. The JMenu test comes first because JMenu is itself a JMenuItem.
		 * Separators match neither branch.
		 */
		public void addActionListener(ActionListener l) {
			Component[] comps = getComponents();
			for (Component comp : comps) {
				if (comp instanceof JMenu) {
					JMenu menu = (JMenu) comp;
					int itemNum = menu.getItemCount();
					for (int itemIndex = 0; itemIndex < itemNum; itemIndex++) {
						JMenuItem menuItem = menu.getItem(itemIndex);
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
