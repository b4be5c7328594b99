/*
 * Builds a three-column table that compares primary and secondary values of CRC check data. The
 * flat value list is read two values at a time, so each table row holds a localized label followed
 * by a primary value and a secondary value. Every column is String, so the cells are shown
 * unformatted.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class CRCDataInfoTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = 1L;

	public CRCDataInfoTableModel(Vector<String> rows) {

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
		columnNames.add(Messages.getString("ContentHeaderPanel.Primary"));
		columnNames.add(Messages.getString("ContentHeaderPanel.Secondary"));

		return columnNames;
	}

	/**
	 * @return data
	 */
	private static Vector<Vector<String>> createRowNames(Vector<String> rows) {
		Vector<Vector<String>> data = new Vector<Vector<String>>();

		Vector<String> rowNames = new Vector<String>();

		rowNames.add(Messages.getString("ObjLib"));
		rowNames.add(Messages.getString("DataObj"));
		rowNames.add(Messages.getString("DifferenceDialog.Member"));
		rowNames.add(Messages.getString("DifferenceDialog.ObjTyp"));
		rowNames.add(Messages.getString("ChkDateTime"));
		rowNames.add(Messages.getString("DifferenceDialog.CRCCode"));
		rowNames.add(Messages.getString("CRCErrorCode"));
		rowNames.add(Messages.getString("RecordFromTo"));
		rowNames.add(Messages.getString("CurNumRec"));
		rowNames.add(Messages.getString("NumDelRec"));

		// names counts the rows built so far and always equals i / 2; it selects the label for
		// each pair.
		int names = 0;

		// data pairs: displayed parameter -> parameter value
		for (int i = 0; i < rows.size(); i += 2) {

			Vector<String> line = new Vector<String>();
			line.add(rowNames.get(names));
			line.add(rows.get(i));
			line.add(rows.get(i + 1));
			data.add(line);
			names++;
		}

		return data;
	}
}
