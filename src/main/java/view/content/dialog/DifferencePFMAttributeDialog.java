/*
 * Shows one table built by DifferencePFMAttributeTableModel from a list of values, with size,
 * location and column layout kept under the Preferences key PFMPERM. The five-argument showDialog
 * builds the table and makes the window visible. It then calls the inherited showDialog, applies
 * the stored preferences through open and ends with updateEnd. closing stores the layout again.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.DifferencePFMAttributeTableModel;

import view.content.DataTable;

public class DifferencePFMAttributeDialog extends AbstractDataDialog {

	private static final long serialVersionUID = 1L;

	private DataTable _table;

	public DifferencePFMAttributeDialog() {
		this.setTitle(Messages.getString("DspDataAttr"));
	}

	private void init(Vector<String> data, String dsp) {
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BorderLayout());

		// A new table is created on each init call, so open and closing act on the table from the
		// latest call.
		_table = new DataTable(false);
		_table.setModel(new DifferencePFMAttributeTableModel(data));

		tablePanel.add(new JScrollPane(_table), BorderLayout.CENTER);

		this.add(tablePanel, BorderLayout.CENTER);
		this.setSize(new Dimension(700, 300));
	}

	public void showDialog(AS400Connection con, Point p, String mirrorGroup, Vector<String> data, String dsp) {
		init(data, dsp);
		// The window is shown before open, so the stored size and location are applied to a
		// visible window.
		setVisible(true);
		showDialog(con, p, mirrorGroup);
		open();
		updateEnd();
	}

	public DataTable getTable() {
		return _table;
	}

	@Override
	public void open() {
		String window = Preferences.PFMPERM;
		TableColumnModel columnModel = Preferences.getTableColumnModel(window);
		setSize(Preferences.getSize(window));
		setLocation(Preferences.getLocation(window));
		int newColumnCount = columnModel.getColumnCount();
		int oldColumnCount = _table.getColumnCount();
		// The stored columns replace the defaults only if they match the table's count or the
		// table has none; e.g. 3 stored against 3 current are applied, 4 against 3 are not.
		if (columnModel != null && newColumnCount > 0 && (newColumnCount == oldColumnCount || oldColumnCount == 0)) {
			setTableColumnModel(_table, columnModel);
		}
		_table.repaint();
	}

	@Override
	public void closing() {
		String window = Preferences.PFMPERM;
		TableColumnModel columnModel = _table.getColumnModel();

		Preferences.setTableColumnModel(columnModel, window);

		Preferences.setSize(this.getSize(), window);
		Preferences.setLocation(this.getLocation(), window);
	}

}
