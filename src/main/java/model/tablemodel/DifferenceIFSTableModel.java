package model.tablemodel;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

import messages.Messages;

import model.column.DifferenceErrorNumberColumn;
import model.row.ColoredRow;

/**
 * DifferenceIFSTableModel
 * 
 *
 */
public class DifferenceIFSTableModel extends AbstractDataTableModel {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * List with colored entries
	 */
	private List<Integer> _colorList = null;
	
	/**
	 * Initialize the table
	 * 
	 * @param rows Table data
	 * @param coloredEntries List with colored entries
	 */
	public DifferenceIFSTableModel(Vector<Vector<String>> rows, List<Integer> coloredEntries) {
		super(rows, createColumnNames());
		_colorList = coloredEntries;
	}

	@Override
	/**
	 * Get the class of the column values
	 */
	public Class<?> getColumnClass(int columnIndex) {
		Class<?> clazz;
		
		// Only column 1 has its own type. Every other index, including the untitled ones, is
		// String.
		switch(columnIndex) {
			case 0: clazz = String.class;
				break;
			case 1: clazz = DifferenceErrorNumberColumn.class;
				break;
			case 2: clazz = String.class;
				break;
			default: clazz = String.class;
				break;
		}
		return clazz;
	}
	
	/**
	 * Creates and returns the column names of the table
	 * 
	 * @return Column names of the table
	 */
	private static Vector<String> createColumnNames() {
		Vector<String> columnNames = new Vector<>();
		
		columnNames.add(Messages.getString("DifferenceDialog.Path")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.Num")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.DiffDesc")); //$NON-NLS-1$
		columnNames.add(Messages.getString("IgnoreKZ")); //$NON-NLS-1$
		// Nine untitled columns follow the four named ones, giving 13 columns in all (indices 0 to
		// 12).
		columnNames.add(" "); //$NON-NLS-1$
		columnNames.add(" "); //$NON-NLS-1$
		columnNames.add(" "); //$NON-NLS-1$
		columnNames.add(" "); //$NON-NLS-1$
		columnNames.add(" "); //$NON-NLS-1$
		columnNames.add(" "); //$NON-NLS-1$
		columnNames.add(" "); //$NON-NLS-1$
		columnNames.add(" "); //$NON-NLS-1$
		columnNames.add(" "); //$NON-NLS-1$
		
		return columnNames;
	}
	
	@Override
	public Object getValueAt(int row, int column) {
		Object value = super.getValueAt(row, column);
		
		// Listed rows are red. Otherwise "0" (no difference) in column 1 gives white, and anything
		// else gives yellow, "20" too. Every cell of the row gets the same colour.
		if(_colorList.contains(row) == true) {
			value = new ColoredRow(value, Color.RED);
		} else if(super.getValueAt(row, 1).toString().equals("0") == true) { //$NON-NLS-1$
			value = new ColoredRow(value, Color.WHITE);
		} else {
			value = new ColoredRow(value, Color.YELLOW);
		}
		
		return value;
	}
}
