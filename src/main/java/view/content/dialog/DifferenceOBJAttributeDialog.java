/*
 * Shows object attributes as a small header table above a scrollable data table, with size,
 * location and column layout kept under the Preferences key OBJATTR. The constructor creates both
 * tables, init places them, and updateData fills them. updateData swaps in new models but keeps
 * the user's current column arrangement, then applies the stored preferences through open. closing
 * saves the data table's layout.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.DifferenceOBJAttributeHeaderTableModel;
import model.tablemodel.DifferenceOBJAttributeTableModel;

import view.content.DataTable;

public class DifferenceOBJAttributeDialog extends AbstractDataDialog {

	private static final long serialVersionUID = 1L;

	private DataTable _headerTable;

	private DataTable _table;

	private Vector<Vector<String>> _data;

	public DifferenceOBJAttributeDialog() {

		this.setTitle(Messages.getString("DspObjAtrr"));

		_headerTable = new DataTable(false);
		_table = new DataTable(false);

	}

	private void init() {
		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new BorderLayout());

		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BorderLayout());

		// The header table is not inside a JScrollPane, so JTable will not show its column header
		// on its own; the header is added above it here.
		headerPanel.add(_headerTable.getTableHeader(), BorderLayout.NORTH);
		headerPanel.add(_headerTable, BorderLayout.CENTER);
		headerPanel.setBorder(new LineBorder(getBackground(), 5));

		tablePanel.add(new JScrollPane(_table), BorderLayout.CENTER);
		tablePanel.setBorder(new LineBorder(getBackground(), 5));

		this.add(headerPanel, BorderLayout.NORTH);
		this.add(tablePanel, BorderLayout.CENTER);

		// Default size only; open replaces it with the stored size.
		this.setSize(new Dimension(700, 300));
	}

	@Override
	public void showDialog(AS400Connection con, Point p, String mirrorGroup) {
		init();
		setVisible(true);
		// The window is already visible when the inherited showDialog runs.
		super.showDialog(con, p, mirrorGroup);
	}

	public void updateData(Vector<Vector<String>> data, Vector<String> headerData, boolean error) {
		_data = data;
		// The cast requires the table's current column model to be a DefaultTableColumnModel.
		DefaultTableColumnModel tempCModel = (DefaultTableColumnModel) _table.getColumnModel();
		// Copy because setModel set a new Model
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();
		// Moving the current TableColumn objects into a separate model lets the previous order and
		// widths be put back once setModel has rebuilt the columns.
		for (int i = 0; i < tempCModel.getColumnCount(); ++i) {
			cModel.addColumn(tempCModel.getColumn(i));
		}
		_headerTable.setModel(new DifferenceOBJAttributeHeaderTableModel(headerData, error));
		_table.setModel(new DifferenceOBJAttributeTableModel(data));

		// The copy is empty when the table had no columns before, e.g. on the first call, and then
		// the columns that setModel created stay.
		if (cModel.getColumnCount() > 0) {
			setTableColumnModel(_table, cModel);
		}
		_table.repaint();
		// open may still replace the kept columns with the stored layout when the column counts
		// allow it.
		open();
		updateEnd();
	}

	public DataTable getTable() {
		return _table;
	}

	public Vector<Vector<String>> getData() {
		return _data;
	}

	@Override
	public void open() {
		String window = Preferences.OBJATTR;
		TableColumnModel columnModel = Preferences.getTableColumnModel(window);
		setSize(Preferences.getSize(window));
		setLocation(Preferences.getLocation(window));
		int newColumnCount = columnModel.getColumnCount();
		int oldColumnCount = _table.getColumnCount();
		// Same rule as elsewhere: the stored columns are used only when their count matches the
		// table's or the table has none.
		if (columnModel != null && newColumnCount > 0 && (newColumnCount == oldColumnCount || oldColumnCount == 0)) {
			setTableColumnModel(_table, columnModel);
		}
		_table.repaint();
	}

	@Override
	public void closing() {
		String window = Preferences.OBJATTR;
		TableColumnModel columnModel = _table.getColumnModel();

		Preferences.setTableColumnModel(columnModel, window);

		Preferences.setSize(this.getSize(), window);
		Preferences.setLocation(this.getLocation(), window);
	}

}
