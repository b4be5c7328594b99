package model.tablemodel;

import java.awt.Color;
import java.util.Vector;

import messages.Messages;

import model.row.ColoredRow;

/**
 * DifferenceOBJAttributeTableModel
 * 
 *
 */
public class DifferenceOBJAttributeTableModel extends AbstractDataTableModel {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Initialize the table with the given data
	 * 
	 * @param rows Table data
	 */
	public DifferenceOBJAttributeTableModel(Vector<Vector<String>> rows) {
		super(rows, createColumnNames());
	}
	
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}
	
	/**
	 * Creates the column names of the table
	 * 
	 * @return Column names of the table
	 */
	private static Vector<String> createColumnNames() {
		Vector<String> columnNames = new Vector<>();
		columnNames.add(Messages.getString("Attr")); //$NON-NLS-1$
		columnNames.add(Messages.getString("ContentHeaderPanel.Primary")); //$NON-NLS-1$
		columnNames.add(Messages.getString("ContentHeaderPanel.Secondary")); //$NON-NLS-1$
		
		// The two untitled columns, 3 and 4, carry flags that getValueAt reads to colour the row.
		columnNames.add(" "); //$NON-NLS-1$
		columnNames.add(" "); //$NON-NLS-1$
		return columnNames;
	}
	
	@Override
	public Object getValueAt(int row, int column) {		
		Object value = super.getValueAt(row, column);
		
		// A "1" in column 4 wins over column 3 and gives red. A "1" only in column 3 gives yellow,
		// and otherwise the cell is returned unwrapped. Both flag cells must be non-null.
		if (super.getValueAt(row, 4).toString().contains("1") == true) {  //$NON-NLS-1$
			value = new ColoredRow(value, Color.RED);
		} else if(super.getValueAt(row, 3).toString().contains("1") == true) { //$NON-NLS-1$
			value = new ColoredRow(value, Color.YELLOW);
		}	
		return value;
	}
}
