package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * DifferenceObjPermissionTableModel
 * 
 *
 */
public class DifferenceObjPermissionTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Initializes the object permission table with the given values
	 * 
	 * @param rows Rows of the table
	 */
	public DifferenceObjPermissionTableModel(Vector<Vector<String>> rows) {
		super(rows, createColumnNames());
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// Every permission column, including the single-letter flags, is plain text.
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
		// Here "O" is the first letter column. Rows must follow this order, not the one in
		// DifferenceIFSPermissionTableModel.
		columnNames.add("O"); //$NON-NLS-1$
		columnNames.add("M"); //$NON-NLS-1$
		columnNames.add("E"); //$NON-NLS-1$
		columnNames.add("A"); //$NON-NLS-1$
		columnNames.add("R"); //$NON-NLS-1$
		columnNames.add("R"); //$NON-NLS-1$
		columnNames.add("A"); //$NON-NLS-1$
		columnNames.add("U"); //$NON-NLS-1$
		columnNames.add("D"); //$NON-NLS-1$
		columnNames.add("E"); //$NON-NLS-1$
		
		return columnNames;
	}

}
