package model.tablemodel;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

import messages.Messages;

import model.column.DDMMYYDateColumn;
import model.column.DifferenceErrorNumberColumn;
import model.column.TimeColumn;
import model.row.ColoredRow;

/**
 * DifferenceJRNTableModel
 * 
 *
 */
public class DifferenceJRNTableModel extends AbstractDataTableModel {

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
	public DifferenceJRNTableModel(Vector<Vector<String>> rows, List<Integer> coloredEntries) {
		super(rows, createColumnNames());
		_colorList = coloredEntries;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		Class<?> clazz;
		
		// Columns 6/7 and 10/11 are date and time pairs. Each pair must stay adjacent in the same
		// order as its headers, or dates get time renderers and the reverse.
		switch(columnIndex) {
			case 0: 
			case 1: 
			case 2: 
			case 3: 
			case 4: 
			case 5: clazz = String.class;
				break;
			case 6: clazz = DDMMYYDateColumn.class;
				break;
			case 7: clazz = TimeColumn.class;
				break;
			case 8: clazz = DifferenceErrorNumberColumn.class;
				break;
			case 9: clazz = String.class;
				break;
			case 10: clazz = DDMMYYDateColumn.class;
				break;
			case 11: clazz = TimeColumn.class;
				break;
			case 12: clazz = String.class;
				break;
			default: clazz = String.class;
				break;
		}
		
		return clazz;
	}
	
	/**
	 * Creates the column names for the table
	 * 
	 * @return Column names of this table
	 */
	private static Vector<String> createColumnNames() {
		Vector<String> columnNames = new Vector<>();
	
		columnNames.add(Messages.getString("JournalManagerTableModel.Lib")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.ObjName")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.ObjTyp")); //$NON-NLS-1$
		columnNames.add(Messages.getString("ObjAttr")); //$NON-NLS-1$
		columnNames.add(Messages.getString("JournalMessagesDialog.JournalLib")); //$NON-NLS-1$
		columnNames.add(Messages.getString("JournalMessagesDialog.JournalName")); //$NON-NLS-1$
		columnNames.add(Messages.getString("ProtDate")); //$NON-NLS-1$
		columnNames.add(Messages.getString("ProtTime")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.Num")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.DiffDesc")); //$NON-NLS-1$
		columnNames.add(Messages.getString("StrJrnDate")); //$NON-NLS-1$
		columnNames.add(Messages.getString("StrJrnTime")); //$NON-NLS-1$
		
		// Index 12 is the last titled column, and six untitled columns follow, giving 19 in all
		// (indices 0 to 18). Only indices up to 12 have explicit cases.
		columnNames.add(Messages.getString("IgnoreKZ")); //$NON-NLS-1$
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
		// Listed rows take precedence and are red. Otherwise column 8 decides: "0" (no difference)
		// gives white and anything else gives yellow.
		if(_colorList.contains(row) == true) {
			value = new ColoredRow(value, Color.RED);
		} else if (super.getValueAt(row, 8).toString().equals("0") == true) { //$NON-NLS-1$
			value = new ColoredRow(value, Color.WHITE);
		} else {
			value = new ColoredRow(value, Color.YELLOW);
		}
		return value;
	}	
}
