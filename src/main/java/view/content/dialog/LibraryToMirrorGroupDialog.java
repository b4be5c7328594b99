/*
 * Shows a dialog that filters libraries by mirror group, library name and an include or exclude
 * mark, and lists the result in a table. showDialog builds the filter row and OK button. After
 * that, addActionListener wires the controller to OK and keeps it for getListener. updateData and
 * setData load rows, and open and closing restore and store the column layout, size and position
 * under the LIBMIRRORGROUP key.
 */
package view.content.dialog;

import controller.listener.LibraryToMirrorGroupDialogActionListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.LibraryToMirrorGroupTableModel;

import view.content.DataTable;

public class LibraryToMirrorGroupDialog extends AbstractDataDialog {

	private static final long serialVersionUID = 1L;

	public static String OK_BUTTON = "OK_BUTTON";

	private DataTable _table;

	private JTextField _errorNumber;

	private JComboBox<String> _ea;

	private JTextField _lib;

	private JTextField _mirrorGroup;

	private JButton _ok;

	/**
	 * Last listener given to addActionListener and returned by getListener; null before that.
	 */
	private LibraryToMirrorGroupDialogActionListener _actionListener;

	public LibraryToMirrorGroupDialog() {

		setTitle(Messages.getString("LibMirrorGroup"));
		_table = new DataTable(false);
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
		// Both filters default to all.
		_lib = new JTextField("*ALL");
		_lib.setPreferredSize(dim);
		_mirrorGroup = new JTextField("*ALL");
		_mirrorGroup.setPreferredSize(dim);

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

		tablePanel.add(new JScrollPane(_table), BorderLayout.CENTER);

		add(centerPanel, BorderLayout.NORTH);
		add(tablePanel, BorderLayout.CENTER);

		setSize(new Dimension(700, 300));
	}

	/**
	 * Builds the components first, so the filter getters and addActionListener work only after
	 * this.
	 */
	@Override
	public void showDialog(AS400Connection con, Point p, String mirrorGroup) {
		init();
		super.showDialog(con, p, mirrorGroup);
		setVisible(true);

	}

	/**
	 * Copies the current columns before setModel and puts them back after, so the user's order and
	 * widths survive a reload; skipped while the table has no columns. open may then apply the
	 * saved layout instead.
	 */
	public void updateData(Vector<Vector<String>> data) {
		DefaultTableColumnModel tempCModel = (DefaultTableColumnModel) _table.getColumnModel();
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();
		for (int i = 0; i < tempCModel.getColumnCount(); i++) {
			cModel.addColumn(tempCModel.getColumn(i));
		}
		_table.setModel(new LibraryToMirrorGroupTableModel(data));
		if (cModel.getColumnCount() > 0) {
			setTableColumnModel(_table, cModel);

		}
		_table.repaint();
		open();
		updateEnd();
	}

	public LibraryToMirrorGroupDialogActionListener getListener() {
		return _actionListener;
	}

	public String getErrorNumber() {
		return _errorNumber.getText();
	}

	/**
	 * Returns the displayed label text from Messages, not a code.
	 */
	public String getEA() {
		return _ea.getSelectedItem().toString();
	}

	public String getLibrary() {
		return _lib.getText();
	}

	@Override
	public String getMirrorGroup() {
		return _mirrorGroup.getText();
	}

	/**
	 * Registering on the table lets key presses reach the listener while the table has focus.
	 */
	@Override
	public synchronized void addKeyListener(KeyListener l) {
		_table.addKeyListener(l);
		super.addKeyListener(l);
	}

	/**
	 * l must be a LibraryToMirrorGroupDialogActionListener or the cast throws. Each call adds
	 * another listener to OK, while getListener keeps only the latest.
	 */
	public void addActionListener(ActionListener l) {
		_actionListener = (LibraryToMirrorGroupDialogActionListener) l;
		_ok.addActionListener(l);
	}

	public DataTable getTable() {
		return _table;
	}

	/**
	 * Replaces the model without restoring columns or reading Preferences, unlike updateData.
	 */
	public void setData(Vector<Vector<String>> data) {
		TableModel model = new LibraryToMirrorGroupTableModel(data);
		_table.setModel(model);
		_table.repaint();
		repaint();

	}

	@Override
	public void open() {
		String window = Preferences.LIBMIRRORGROUP;

		TableColumnModel columnModel = Preferences.getTableColumnModel(window);
		setSize(Preferences.getSize(window));
		setLocation(Preferences.getLocation(window));

		int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
		int oldColumnCount = _table.getColumnCount();

		// The saved layout applies only if it has columns and its count equals the table's, or the
		// table has none; 4 saved against 4 or 0 applies, 4 against 3 does not.
		if (columnModel != null && newColumnCount > 0 && (newColumnCount == oldColumnCount || oldColumnCount == 0)) {
			setTableColumnModel(_table, columnModel);
		}
		_table.repaint();
	}

	/**
	 * Saves the column layout, size and location that open restores.
	 */
	@Override
	public void closing() {
		String window = Preferences.LIBMIRRORGROUP;
		TableColumnModel columnModel = _table.getColumnModel();
		Preferences.setTableColumnModel(columnModel, window);
		Preferences.setSize(getSize(), window);
		Preferences.setLocation(getLocation(), window);
	}
}
