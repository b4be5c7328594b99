/*
 * Table model that lists CRC error records in three columns with localized headers. The rows go to
 * DefaultTableModel as given and are shown unformatted, because every column reports String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class CRCErrorTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = 1L;

	public CRCErrorTableModel(Vector<Vector<String>> rows) {

		super(rows, createColumnNames());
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

		columnNames.add(Messages.getString("RecKZPri"));
		columnNames.add(Messages.getString("DifferenceDialog.Desc"));
		columnNames.add(Messages.getString("ErrRec"));

		return columnNames;
	}
}
