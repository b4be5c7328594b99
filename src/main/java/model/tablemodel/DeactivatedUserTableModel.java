package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * DeactivatedUserTableModel
 * 
 *
 */
public class DeactivatedUserTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Initializes this table with the given rows
	 * 
	 * @param rows Rows of the table
	 */
	public DeactivatedUserTableModel(Vector<Vector<String>> rows) {
		super(rows, createColumnNames());
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// Every column is plain text, so no column needs its own type.
		return String.class;
	}
	
	/**
	 * Creates the column names of the table
	 * 
	 * @return Column names of the table
	 */
	private static Vector<String> createColumnNames() {
		Vector<String> columnNames = new Vector<>();
		
		// There are only two columns. Each row vector is expected to hold a user profile value
		// followed by a status value.
		columnNames.add(Messages.getString("UsrPrf")); //$NON-NLS-1$
		columnNames.add(Messages.getString("StsSec")); //$NON-NLS-1$
		
		return columnNames;
	}

}
