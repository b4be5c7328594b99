/*
 * Table model for transfer statistics: rows pass unchanged to the base model under four localized
 * headers, and getColumnClass tags the columns so each can be told apart by type.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.DecimalNumberColumn;
import model.column.TimeColumn;

public class TransferStatisticDialogTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = 1L;

	public TransferStatisticDialogTableModel(Vector<Vector<String>> rows) {
		super(rows, createColumnNames());
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {

		Class<?> clazz = null;

		// Columns map as 0 to String, 1 to TimeColumn, and 2 and 3 to DecimalNumberColumn; the
		// cell values are still the row Strings, so these classes act as tags rather than the
		// types actually stored.
		switch (columnIndex) {
			case 0:
				clazz = String.class;
				break;
			case 1:
				clazz = TimeColumn.class;
				break;
			case 2:
				clazz = DecimalNumberColumn.class;
				break;
			case 3:
				clazz = DecimalNumberColumn.class;
				break;
			// Any index above 3 falls back to String.
			default:
				clazz = String.class;
				break;

		}

		return clazz;

	}

	private static Vector<String> createColumnNames() {

		Vector<String> columnNames = new Vector<String>();

		columnNames.add(Messages.getString("MonitoringProtocolTableModel.Date")); //$NON-NLS-1$
		columnNames.add(Messages.getString("MonitoringProtocolTableModel.Time")); //$NON-NLS-1$
		columnNames.add(Messages.getString("RecSec")); //$NON-NLS-1$
		columnNames.add(Messages.getString("ByteSec")); //$NON-NLS-1$

		return columnNames;

	}

}
