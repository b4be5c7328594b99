package model.tablemodel;

import java.awt.Color;
import java.util.Vector;

import messages.Messages;

import model.row.ColoredRow;

/**
 * DifferenceOBJAttributeHeaderTableModel
 * 
 *
 */
public class DifferenceOBJAttributeHeaderTableModel extends AbstractDataTableModel {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Boolean to check if the header has an error
	 */
	private boolean _error = false;
	
	/**
	 * Initialize the table with the given table data
	 * 
	 * @param rows Table data
	 * @param error Boolean to check if the differencee line has an difference
	 */
	public DifferenceOBJAttributeHeaderTableModel(Vector<String> rows, boolean error) {
		// The flat value list is turned into label/value pairs before the superclass sees it, so
		// the rows passed in have one entry per label.
		super(createRowNames(rows), createColumnNames());
		_error = error;
	}
	
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}
	
	/**
	 * Creates and returns the column names of the table
	 * 
	 * @return Column names of the table
	 */
	private static Vector<String> createColumnNames() {
		Vector<String> columnNames = new Vector<>();

		columnNames.add(Messages.getString("Attr")); //$NON-NLS-1$
		columnNames.add(Messages.getString("PrimaryParameterTableModel.Value")); //$NON-NLS-1$
		
		return columnNames;
	}

	/**
	 * Creates and returns the row names of the table
	 * 
	 * @param values Values of the table as vector
	 * @return Row names and values of the table
	 */
	private static Vector<Vector<String>> createRowNames(Vector<String> values) {
		Vector<Vector<String>> data = new Vector<>();
		Vector<String> rowNames = new Vector<>();
		
		// There are exactly four labels in a fixed order. A values vector longer than four makes
		// rowNames.get throw IndexOutOfBoundsException. A shorter one gives fewer rows; with three
		// values, for example, row 3 never exists.
		rowNames.add(Messages.getString("Object") + " " + "/" + " " + Messages.getString("DifferenceDialog.Typ") + " " + "/" + " " + Messages.getString("Attr") + ":"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		rowNames.add(Messages.getString("LibPriSec") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		rowNames.add(Messages.getString("DifferenceDialog.ObjDesc") + ":"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		rowNames.add(Messages.getString("Difference")); //$NON-NLS-1$
		
		// The value at position i is paired with label i.
		for(int i = 0; i < values.size(); ++i) {
			Vector<String> line = new Vector<>();
			line.add(rowNames.get(i));
			line.add(values.get(i));
			data.add(line);
		}
		return data;
	}
	
	@Override
	public Object getValueAt(int row, int column) {
		Object value = super.getValueAt(row, column);
		
		// Only the value cell of the "Difference" row (row 3, column 1) is coloured: red on error,
		// otherwise yellow. All other cells are returned unwrapped.
		if(row == 3 && column == 1) {
			if(_error == true) {
				value = new ColoredRow(value, Color.RED);
			} else {
				value = new ColoredRow(value, Color.YELLOW);
			}
		}
		
		return value;		
	}
}
