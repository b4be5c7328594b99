/*
 * Name/value table model over up to seven values that arrive in fixed order. Each value is paired
 * with the label at the same position, from object type to path. The static helpers build the row
 * vectors and the two headers before the superclass constructor runs, and every column reports
 * String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class DisplayTemporaryExclusionIFSSecTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = -358899871335125180L;

	public DisplayTemporaryExclusionIFSSecTableModel(Vector<String> rows) {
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

		// The index order here is the order in which the caller must supply values. Inserting or
		// reordering a label shifts every later value onto the wrong label.
		rowNames.add(Messages.getString("DifferenceDialog.ObjTyp"));
		rowNames.add(Messages.getString("CrtDateTime"));
		rowNames.add(Messages.getString("ChkDateTime"));
		rowNames.add(Messages.getString("AutoSyncStr"));
		rowNames.add(Messages.getString("AutoSyncCount"));
		rowNames.add(Messages.getString("IfsSizeKB"));
		rowNames.add(Messages.getString("DifferenceDialog.Path"));

		// Values pair with labels by position, from DifferenceDialog.ObjTyp through
		// DifferenceDialog.Path. An eighth value makes rowNames.get(7) throw, and fewer values
		// give fewer rows.
		for (int i = 0; i < rows.size(); i++) {
			Vector<String> line = new Vector<String>();
			line.add(rowNames.get(i));
			line.add(rows.get(i));
			data.add(line);
		}

		return data;
	}
}
