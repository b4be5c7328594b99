/*
 * Builds a table of processing start and end times across the seven weekdays. createRowNames puts
 * a localized label in front of each input row. The overridden getValueAt wraps every cell after
 * the label column in an HHMMSSTimeColumn, so the times are formatted even though getColumnClass
 * reports String for all columns.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.HHMMSSTimeColumn;

public class ControlParameterMonitoringTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = 1L;

	public ControlParameterMonitoringTableModel(Vector<Vector<String>> rows) {

		super(createRowNames(rows), createColumnNames());
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {

		return String.class;
	}

	/**
	 * @return column headers
	 */
	private static Vector<String> createColumnNames() {
		Vector<String> columnNames = new Vector<String>();

		columnNames.add(Messages.getString("PrimaryParameterTableModel.Name"));
		columnNames.add(Messages.getString("ControlParameterTableModel.Mon"));
		columnNames.add(Messages.getString("ControlParameterTableModel.Tue"));
		columnNames.add(Messages.getString("ControlParameterTableModel.Wed"));
		columnNames.add(Messages.getString("ControlParameterTableModel.Thu"));
		columnNames.add(Messages.getString("ControlParameterTableModel.Fri"));
		columnNames.add(Messages.getString("ControlParameterTableModel.Sat"));
		columnNames.add(Messages.getString("ControlParameterTableModel.Sun"));

		return columnNames;
	}

	/**
	 * @return data
	 */
	private static Vector<Vector<String>> createRowNames(Vector<Vector<String>> rows) {
		Vector<Vector<String>> data = new Vector<Vector<String>>();

		Vector<String> rowNames = new Vector<String>();

		rowNames.add(Messages.getString("ControlParameterTableModel.ProcStart"));
		rowNames.add(Messages.getString("ControlParameterTableModel.ProcEnd"));

		// Row 0 is labelled as the processing start and row 1 as the end, so at most two rows are
		// accepted. Each row should hold seven values, one for each weekday column from Monday to
		// Sunday.
		for (int r = 0; r < rows.size(); r++) {
			Vector<String> line = new Vector<String>();
			line.add(rowNames.get(r));

			for (int c = 0; c < rows.get(r).size(); c++) {
				line.add(rows.get(r).get(c));
			}

			data.add(line);
		}

		return data;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The inherited getValueAt returns the raw string here because every column reports
		// String, so the wrapping is done below instead.
		Object obj = super.getValueAt(rowIndex, columnIndex);

		if (columnIndex > 0) {
			obj = new HHMMSSTimeColumn(obj);
		}

		return obj;
	}
}
