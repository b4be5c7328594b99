package model.tablemodel;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

import messages.Messages;

import model.column.DifferenceErrorNumberColumn;
import model.row.ColoredRow;

/**
 * DifferencePFMTableModel
 * 
 *
 */
public class DifferencePFMTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * List with colored entries
	 */
	private List<Integer> _colorList = null;
	
	/**
	 * Initialize the table
	 * 
	 * @param rows Table data
	 * @param colorEntries List with colored entries
	 */
	public DifferencePFMTableModel(Vector<Vector<String>> rows, List<Integer> colorEntries) {
		super(rows, createColumnNames());
		
		_colorList = colorEntries;
		
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		Class<?> clazz;

		// Only index 5, the difference number, has its own type. Every other index, including the
		// untitled ones, is String.
		switch(columnIndex) {
			case 0: 
			case 1:	
			case 2: 
			case 3: 
			case 4: clazz = String.class;
				break;
			case 5: clazz = DifferenceErrorNumberColumn.class;
				break;
			case 6: 
			case 7: 
			case 8: 
			case 9: 
			case 10: 
			case 11:
			case 12: clazz = String.class;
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
	
		columnNames.add(Messages.getString("GlobalDataTableModel.Lib")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DataObj")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.Member")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.Typ"));	 //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.ObjDesc")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.Num")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.DiffDesc")); //$NON-NLS-1$
		columnNames.add(Messages.getString("IgnoreKZ"));  //$NON-NLS-1$
	
		// Nine untitled columns follow the eight named ones, giving 17 columns (indices 0 to 16).
		// Rows must supply values for these too.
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
		// Listed rows are red. Otherwise "0" (no difference) in column 5 gives white and anything
		// else gives yellow. The whole row shares one colour, because every cell reads the same
		// column.
		if(_colorList.contains(row) == true) {
			value = new ColoredRow(value, Color.RED);
		} else if(super.getValueAt(row,5).toString().equals("0")) { //$NON-NLS-1$
			value = new ColoredRow(value, Color.WHITE);
		} else {
			value = new ColoredRow(value, Color.YELLOW);
		}

		return value;
	}
}
