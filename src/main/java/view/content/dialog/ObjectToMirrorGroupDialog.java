/*
 * Shows a table of objects assigned to mirror groups below a grid of filter inputs, with an OK
 * button a listener uses to reload the table. showDialog builds the inputs and then shows the
 * dialog through the base class. The listener reads the filters through the getters and hands the
 * fetched rows to updateData, which keeps the user's column layout. open applies the column
 * layout, size and location stored in Preferences under one window key, and closing saves them
 * back under the same key.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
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
import model.tablemodel.ObjectToMirrorGroupTableModel;

import view.content.DataTable;

public class ObjectToMirrorGroupDialog extends AbstractDataDialog {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Created once in the constructor and reused by every showDialog call, so its columns outlive
	 * the components that init rebuilds.
	 */
	private DataTable			_table;
	private JTextField			_objName;
	private JTextField			_objTyp;
	private JTextField			_objAttr;
	private JTextField			_dtaMirrorGroup;
	private JTextField			_objMirrorGroup;
	private JTextField			_jrnLib;
	private JTextField			_jrnName;
	private JComboBox<String>	_objAudVal;
	private JComboBox<String>	_errorNum;
	private JComboBox<String>	_ea;

	private JButton				_ok;

	/**
	 * Value passed to showDialog, handed back unchanged by getSelected.
	 */
	private int					_selected;

	public ObjectToMirrorGroupDialog() {

		_table = new DataTable(false);

		setTitle(Messages.getString("ObjMirrorGroupMan"));
	}

	/**
	 * Builds new input components on every call and starts each text filter at "*ALL"; OK carries
	 * DifferenceDialog's OK_BUTTON command, so the listener compares against that constant.
	 */
	private void init(int selected) {

		_selected = selected;

		// OK is sized 50 by 25 pixels; the text fields and the error number box are sized 100 by
		// 25.
		Dimension dim = new Dimension(50, 25);
		_ea = new JComboBox<String>(new String[] { Messages.getString("EAInclude"), Messages.getString("EAExclude") });
		_ok = new JButton(Messages.getString("Ok"));
		_ok.setActionCommand(DifferenceDialog.OK_BUTTON);
		_ok.setPreferredSize(dim);

		dim = new Dimension(100, 25);
		_objName = new JTextField("*ALL");
		_objName.setPreferredSize(dim);
		_objTyp = new JTextField("*ALL");
		_objTyp.setPreferredSize(dim);
		_objAttr = new JTextField("*ALL");
		_objAttr.setPreferredSize(dim);
		_dtaMirrorGroup = new JTextField("*ALL");
		_dtaMirrorGroup.setPreferredSize(dim);
		_objMirrorGroup = new JTextField("*ALL");
		_objMirrorGroup.setPreferredSize(dim);
		_jrnLib = new JTextField("*ALL");
		_jrnLib.setPreferredSize(dim);
		_jrnName = new JTextField("*ALL");
		_jrnName.setPreferredSize(dim);
		_objAudVal = new JComboBox<>(new String[] { Messages.getString("Yes"), Messages.getString("No"), Messages.getString("All") });
		_errorNum = new JComboBox<String>(new String[] { "00", "01", "02", "03" });
		_errorNum.setPreferredSize(dim);

		setLayout(new BorderLayout());

		// Eingabeparameter mit Layout ermitteln und zusammen mit Filter-Buttons am Nord-Rand anordnen
		JPanel centerPanel = new JPanel(new GridBagLayout());
		centerPanel.setBorder(new LineBorder(getBackground(), 5));

		// From here on only gridx and gridy change, laying out three rows of three label and input
		// pairs, then a fourth row with the include or exclude choice and the OK button.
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

		centerPanel.add(new JLabel(Messages.getString("ObjName")), gbc);
		gbc.gridx = 1;
		centerPanel.add(_objName, gbc);
		gbc.gridx = 2;
		centerPanel.add(new JLabel(Messages.getString("DifferenceDialog.ObjTyp")), gbc);
		gbc.gridx = 3;
		centerPanel.add(_objTyp, gbc);
		gbc.gridx = 4;
		centerPanel.add(new JLabel(Messages.getString("ObjAttr")), gbc);
		gbc.gridx = 5;
		centerPanel.add(_objAttr, gbc);

		gbc.gridx = 0;
		gbc.gridy = 1;
		centerPanel.add(new JLabel(Messages.getString("DtaMirrorGroup")), gbc);
		gbc.gridx = 1;
		centerPanel.add(_dtaMirrorGroup, gbc);
		gbc.gridx = 2;
		centerPanel.add(new JLabel(Messages.getString("ObjMirrorGroup")), gbc);
		gbc.gridx = 3;
		centerPanel.add(_objMirrorGroup, gbc);
		gbc.gridx = 4;
		centerPanel.add(new JLabel(Messages.getString("JournalMessagesDialog.JournalLib")), gbc);
		gbc.gridx = 5;
		centerPanel.add(_jrnLib, gbc);

		gbc.gridx = 0;
		gbc.gridy = 2;
		centerPanel.add(new JLabel(Messages.getString("JournalMessagesDialog.JournalName")), gbc);
		gbc.gridx = 1;
		centerPanel.add(_jrnName, gbc);
		gbc.gridx = 2;
		centerPanel.add(new JLabel(Messages.getString("ObjAudVal")), gbc);
		gbc.gridx = 3;
		centerPanel.add(_objAudVal, gbc);
		gbc.gridx = 4;
		centerPanel.add(new JLabel(Messages.getString("ErrNum")), gbc);
		gbc.gridx = 5;
		centerPanel.add(_errorNum, gbc);

		gbc.gridx = 0;
		gbc.gridy = 3;
		centerPanel.add(new JLabel(Messages.getString("FilterTableModel.Indic")), gbc);
		gbc.gridx = 1;
		centerPanel.add(_ea, gbc);
		gbc.gridx = 2;
		centerPanel.add(_ok, gbc);

		// Tabelle am Mittelbereich anordnen
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BorderLayout());
		tablePanel.add(new JScrollPane(_table), BorderLayout.CENTER);

		// Panel mit Layout und Filter-Buttons sowie Tabelle anordnen mit Nord- bzw. Mittelposition
		add(centerPanel, BorderLayout.NORTH);
		add(tablePanel, BorderLayout.CENTER);

		// Fenstergröße
		setSize(new Dimension(700, 300));
	}

	/**
	 * init must run before the base class shows the dialog so the components exist when it becomes
	 * visible.
	 */
	public void showDialog(AS400Connection con, Point p, String mirrorGroup, int selected) {

		init(selected);
		super.showDialog(con, p, mirrorGroup);

		setVisible(true);
		updateEnd();
	}

	/**
	 * Replaces the rows but keeps the user's column order and widths. The current columns are
	 * copied before the model swap and put back afterwards. On the first load there are no
	 * columns, so the new model's own columns stay and the stored layout is applied.
	 */
	public void updateData(Vector<Vector<String>> data) {

		// The columns are copied into a separate model because replacing the table model can
		// rebuild the table's columns from the new model.
		DefaultTableColumnModel tempCModel = (DefaultTableColumnModel) _table.getColumnModel();
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();
		for (int i = 0; i < tempCModel.getColumnCount(); i++) {
			cModel.addColumn(tempCModel.getColumn(i));
		}

		_table.setModel(new ObjectToMirrorGroupTableModel(data));

		if (cModel.getColumnCount() > 0) {
			setTableColumnModel(_table, cModel);
		}

		_table.repaint();

		// An empty copy means this is the first load, so open also restores the stored size and
		// location.
		if (cModel.getColumnCount() == 0)
			open();
		updateEnd();
	}

	public String getObjectName() {
		return _objName.getText();
	}

	public String getObjectTyp() {
		return _objTyp.getText();
	}

	public String getObjectAttribute() {
		return _objAttr.getText();
	}

	public String getJournalLibrary() {
		return _jrnLib.getText();
	}

	public String getJournalName() {
		return _jrnName.getText();
	}

	/**
	 * Returns one of the fixed codes 00 to 03.
	 */
	public String getErrorNumber() {
		return _errorNum.getSelectedItem().toString();
	}

	/**
	 * Returns the displayed, localized text of the chosen entry, so the value depends on the
	 * active language; getEA does the same.
	 */
	public String getObjectAuditValue() {
		return _objAudVal.getSelectedItem().toString();
	}

	public String getEA() {
		return _ea.getSelectedItem().toString();
	}

	public String getDataMirrorGroup() {
		return _dtaMirrorGroup.getText();
	}

	public String getObjMirrorGroup() {
		return _objMirrorGroup.getText();
	}

	/**
	 * A reload brings a listener of the new rows, which replaces the one before.
	 */
	public void addActionListener(ActionListener l) {
		for (ActionListener old : _ok.getActionListeners())
			_ok.removeActionListener(old);
		_ok.addActionListener(l);
	}

	public DataTable getTable() {
		return _table;
	}

	public int getSelected() {
		return _selected;
	}

	/**
	 * Unlike updateData, replaces the model without restoring the column layout and without
	 * calling updateEnd.
	 */
	public void setData(Vector<Vector<String>> data) {
		TableModel model = new ObjectToMirrorGroupTableModel(data);
		_table.setModel(model);
		_table.repaint();
		repaint();
	}

	@Override
	public void open() {

		String window = Preferences.OBJMIRRORGROUP;

		TableColumnModel columnModel = Preferences.getTableColumnModel(window);
		setSize(Preferences.getSize(window));
		setLocation(Preferences.getLocation(window));

		// Stored columns are applied only when the table has none yet or the same count; for
		// example 9 stored columns are applied against 9 or 0 current ones but skipped against 8,
		// so a layout saved for another column set is not put on the table.
		int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
		int oldColumnCount = _table.getColumnCount();

		if (columnModel != null && newColumnCount > 0 && (newColumnCount == oldColumnCount || oldColumnCount == 0)) {
			setTableColumnModel(_table, columnModel);
		}

		_table.repaint();
	}

	@Override
	public void closing() {

		String window = Preferences.OBJMIRRORGROUP;

		// Saves the columns in their current order and widths, with the window's size and
		// location, under the key open reads.
		TableColumnModel columnModel = _table.getColumnModel();
		Preferences.setTableColumnModel(columnModel, window);

		Preferences.setSize(getSize(), window);
		Preferences.setLocation(getLocation(), window);
	}
}
