/*
 * Table model for temporary exclusions of objects: the caller's rows go straight to the base model
 * together with five column headers looked up through Messages, and every column is reported as
 * String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class TemporaryExclusionOBJTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = 963283275173402074L;

	public TemporaryExclusionOBJTableModel(Vector<Vector<String>> rows) {
		// createColumnNames is static because it runs as a constructor argument, before the
		// instance exists.
		super(rows, createColumnNames());
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {

		return String.class;

	}

	private static Vector<String> createColumnNames() {

		Vector<String> columnNames = new Vector<String>();

		columnNames.add(Messages.getString("ObjLib"));
		columnNames.add(Messages.getString("ObjName"));
		columnNames.add(Messages.getString("DifferenceDialog.Member"));
		columnNames.add(Messages.getString("DifferenceDialog.ObjTyp"));
		// The fifth header is a literal single space rather than a message key, so that column has
		// a blank title.
		columnNames.add(" "); //$NON-NLS-1$

		return columnNames;

	}

}
