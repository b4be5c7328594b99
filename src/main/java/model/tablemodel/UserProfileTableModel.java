/*
 * Table model for user profiles whose getValueAt marks the current-state cell red whenever the
 * row's original state differs from the no-change marker.
 */
package model.tablemodel;

import java.awt.Color;
import java.util.Vector;

import messages.Messages;

import model.row.ColoredRow;

public class UserProfileTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = 1L;

	public UserProfileTableModel(Vector<Vector<String>> rows) {
		super(rows, createColumnNames());
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {

		return String.class;

	}

	private static Vector<String> createColumnNames() {

		Vector<String> columnNames = new Vector<String>();

		columnNames.add(Messages.getString("UsrPrf")); //$NON-NLS-1$
		columnNames.add(Messages.getString("CurState")); //$NON-NLS-1$
		columnNames.add(Messages.getString("OrigState")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.Desc")); //$NON-NLS-1$

		return columnNames;

	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		// The same row's column 2 is read for every cell request, so every row needs a non-null
		// value there or toString throws.
		Object value = super.getValueAt(rowIndex, columnIndex);

		String origState = super.getValueAt(rowIndex, 2).toString();

		// Example: if origState is "*ENABLED", column 1 comes back wrapped in a red ColoredRow; if
		// it contains "*NOCHANGE", the raw value is returned.
		if (columnIndex == 1 && !origState.contains("*NOCHANGE")) //$NON-NLS-1$
			value = new ColoredRow(value, Color.RED);

		return value;
	}

}
