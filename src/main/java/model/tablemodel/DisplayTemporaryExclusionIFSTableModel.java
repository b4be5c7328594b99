/*
 * Name/value table model over up to twelve values that arrive in fixed order. Each value is paired
 * with the label at the same index, from DifferenceDialog.ObjTyp to DifferenceDialog.Path. The
 * static helpers build the rows and headers for the superclass constructor, and every column
 * reports String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class DisplayTemporaryExclusionIFSTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = 963283275173402074L;

	public DisplayTemporaryExclusionIFSTableModel(Vector<String> rows) {
		super(createRowNames(rows), createColumnNames());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}

	private static Vector<String> createColumnNames()
	{
		Vector<String> columnNames = new Vector<String>();

		columnNames.add(Messages.getString("PrimaryParameterTableModel.Name"));
		columnNames.add(Messages.getString("PrimaryParameterTableModel.Value"));

		return columnNames;
	}

	private static Vector<Vector<String>> createRowNames(Vector<String> rows) {
		
		Vector<Vector<String>> data = new Vector<Vector<String>>();
		Vector<String> rowNames = new Vector<String>();

		rowNames.add(Messages.getString("DifferenceDialog.ObjTyp"));
		rowNames.add(Messages.getString("ChgDateTime"));
		rowNames.add(Messages.getString("ChkDateTime"));
		rowNames.add(Messages.getString("SyncDateTime"));
		rowNames.add(Messages.getString("TempExclKZ"));
		rowNames.add(Messages.getString("DirText"));
		rowNames.add(Messages.getString("LtzJrnEntry"));
		rowNames.add(Messages.getString("AccessTyp"));
		rowNames.add(Messages.getString("AudEntryType"));
		rowNames.add(Messages.getString("AudNewObj"));
		rowNames.add(Messages.getString("IfsSizeKB"));
		rowNames.add(Messages.getString("DifferenceDialog.Path"));
		
		// The loop runs over the values, so up to twelve are allowed and a thirteenth makes
		// rowNames.get(12) throw. Five values, for instance, give only the rows ObjTyp,
		// ChgDateTime, ChkDateTime, SyncDateTime and TempExclKZ.
		for (int i = 0; i < rows.size(); i++) {
			Vector<String> line = new Vector<String>();
			line.add(rowNames.get(i));
			line.add(rows.get(i));
			data.add(line);
		}

		return data;
	}
}
