package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * DifferenceIFSPermissionTableModel
 * 
 *
 */
public class DifferenceIFSPermissionTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Initializes this table with the given rows
	 * 
	 * @param rows Rows of the table
	 */
	public DifferenceIFSPermissionTableModel(Vector<Vector<String>> rows) {
		super(rows, createColumnNames());
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// All permission columns are plain text, including the single-letter flag columns.
		return String.class;
	}

	/**
	 * Creates the column names of the table
	 * 
	 * @return Column names of the table
	 */
	private static Vector<String> createColumnNames() {
		Vector<String> columnNames = new Vector<>();
		
		columnNames.add(Messages.getString("LoginDialog.User")); //$NON-NLS-1$
		columnNames.add(Messages.getString("PermExcl")); //$NON-NLS-1$
		columnNames.add(Messages.getString("PermBL")); //$NON-NLS-1$
		// These ten letters are shown as literal untranslated headers. Their order differs from
		// DifferenceObjPermissionTableModel, where "O" comes first, so rows built for one model do
		// not fit the other.
		columnNames.add("M"); //$NON-NLS-1$
		columnNames.add("E"); //$NON-NLS-1$
		columnNames.add("A"); //$NON-NLS-1$
		columnNames.add("R"); //$NON-NLS-1$
		columnNames.add("O"); //$NON-NLS-1$
		columnNames.add("R"); //$NON-NLS-1$
		columnNames.add("A"); //$NON-NLS-1$
		columnNames.add("U"); //$NON-NLS-1$
		columnNames.add("D"); //$NON-NLS-1$
		columnNames.add("E"); //$NON-NLS-1$
		
		return columnNames;
	}

}
