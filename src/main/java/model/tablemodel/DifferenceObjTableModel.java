package model.tablemodel;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

import messages.Messages;

import model.column.DifferenceErrorNumberColumn;
import model.row.ColoredRow;

/**
 * DifferenceObjTableModel
 * 
 *
 */
public class DifferenceObjTableModel extends AbstractDataTableModel {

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
	public DifferenceObjTableModel(Vector<Vector<String>> rows, List<Integer> coloredEntries) {
		super(rows, createColumnNames());
		
		_colorList = coloredEntries;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		Class<?> clazz;
		
		// Index 5 is the difference number. Columns 7 to 17 report int.class, and this includes
		// index 7, whose header is the IgnoreKZ text. Together with the ten untitled columns there
		// are 18 columns (indices 0 to 17).
		switch(columnIndex) {
			case 0: 
			case 1: 
			case 2: 
			case 3: 
			case 4: clazz = String.class;
				break;
			case 5: clazz = DifferenceErrorNumberColumn.class;
				break;
			case 6: clazz = String.class;
				break;
			case 7: 
			case 8: 
			case 9: 
			case 10: 
			case 11: 
			case 12: 
			case 13: 
			case 14: 
			case 15:
			case 16: 
			case 17: clazz = int.class;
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
		
		columnNames.add(Messages.getString("ObjLib")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.ObjName")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.ObjTyp")); //$NON-NLS-1$
		columnNames.add(Messages.getString("Attr")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.Desc"));	 //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.Num")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.DiffDesc")); //$NON-NLS-1$
		columnNames.add(Messages.getString("IgnoreKZ")); //$NON-NLS-1$
		
		// These ten untitled columns bring the total to 18. They must match the ints expected at
		// indices 8 to 17.
		columnNames.add(" "); //$NON-NLS-1$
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

		// Listed rows are red. Otherwise "0" (no difference) in column 5 gives white, and anything
		// else gives yellow ("30" too).
		if(_colorList.contains(row)) {
			value = new ColoredRow(value, Color.RED);
		} else if(super.getValueAt(row, 5).toString().equals("0") == true) { //$NON-NLS-1$
			value = new ColoredRow(value, Color.WHITE);
		} else {
			value = new ColoredRow(value, Color.YELLOW);
		}
		
		return value;
	}
}
