/*
 * Two-column summary table of temporary exclusion counts: createRowNames pairs each incoming count
 * with a fixed row label, and the result becomes the base model's data under two localized
 * headers.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class TemporaryExclusionsTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = 1L;

	public TemporaryExclusionsTableModel(Vector<String> rows, boolean primary) {
		// Both helpers are static so they can build the super arguments before the object exists.
		super(createRowNames(rows, primary), createColumnNames());
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {

		return String.class;

	}

	private static Vector<String> createColumnNames() {

		Vector<String> columnNames = new Vector<String>();

		columnNames.add(Messages.getString("PrimaryTableModel.TMPExclus")); //$NON-NLS-1$
		columnNames.add(Messages.getString("Nmbr")); //$NON-NLS-1$

		return columnNames;

	}

	private static Vector<Vector<String>> createRowNames(Vector<String> rows,
			boolean primary) {

		Vector<Vector<String>> data = new Vector<Vector<String>>();

		Vector<String> rowNames = new Vector<String>();

		rowNames.add(Messages.getString("IFS")); //$NON-NLS-1$

		// The Spl row appears only for the primary side, so there are three labels when primary is
		// true and two when it is false.
		if (primary)
			rowNames.add(Messages.getString("Spl")); //$NON-NLS-1$

		rowNames.add(Messages.getString("ObjFile")); //$NON-NLS-1$

		// rows must have no more entries than labels, or rowNames.get(i) throws; with primary
		// false and rows ["5","7"], the result is [IFS label,"5"] and [ObjFile label,"7"].
		for (int i = 0; i < rows.size(); i++) {
			Vector<String> line = new Vector<String>();
			line.add(rowNames.get(i));
			line.add(rows.get(i));
			data.add(line);
		}

		return data;

	}

}
