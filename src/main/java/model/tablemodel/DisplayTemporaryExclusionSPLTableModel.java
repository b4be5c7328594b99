/*
 * Name/value table model over up to twelve values that arrive in fixed order. Each value is paired
 * with the label at the same index, from SplNameNr to TempExclKZ. The static helpers build the
 * rows and headers passed to the superclass constructor, and every column reports String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class DisplayTemporaryExclusionSPLTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = 963283275173402074L;

	public DisplayTemporaryExclusionSPLTableModel(Vector<String> rows) {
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

		rowNames.add(Messages.getString("SplNameNr"));
		rowNames.add(Messages.getString("JobNameNr"));
		rowNames.add(Messages.getString("DifferenceDialog.JobUsr"));
		rowNames.add(Messages.getString("SplNrLK"));
		rowNames.add(Messages.getString("JobSysNm"));
		rowNames.add(Messages.getString("CrtDateTime"));
		rowNames.add(Messages.getString("OutQue"));
		rowNames.add(Messages.getString("OldFormType"));
		rowNames.add(Messages.getString("SplSize"));
		rowNames.add(Messages.getString("ChgDateTime"));
		rowNames.add(Messages.getString("SyncDateTime"));
		rowNames.add(Messages.getString("TempExclKZ"));
		

		// Value 8 lands on SplSize and value 11 on TempExclKZ. A thirteenth value makes
		// rowNames.get(12) throw, and fewer values drop the trailing labels.
		for (int i = 0; i < rows.size(); i++) {
			Vector<String> line = new Vector<String>();
			line.add(rowNames.get(i));
			line.add(rows.get(i));
			data.add(line);
		}

		return data;
	}
}
