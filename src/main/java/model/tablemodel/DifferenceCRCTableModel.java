package model.tablemodel;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

import messages.Messages;

import model.column.CRCCheckTypColumn;
import model.column.DateTimeColumn;
import model.column.DifferenceErrorNumberColumn;
import model.row.ColoredRow;

/**
 * DifferenceCRCTableModel
 * 
 *
 */
public class DifferenceCRCTableModel extends AbstractDataTableModel {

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
	public DifferenceCRCTableModel(Vector<Vector<String>> rows, List<Integer> coloredEntries) {
		super(rows, createColumnNames());
		_colorList = coloredEntries;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		Class<?> clazz = String.class;
		
		// Indices follow the order in createColumnNames. Columns 5 and 6 report int.class, and 11
		// and above fall back to String. The names list has 14 entries, so indices 11 to 13 are
		// the untitled columns.
		switch(columnIndex) {
			case 0: 
			case 1:	
			case 2:	
			case 3:
				clazz = String.class;
				break;
			case 4: clazz = CRCCheckTypColumn.class;
				break;
			case 5: 
			case 6: clazz = int.class;
				break;
			case 7: clazz = DifferenceErrorNumberColumn.class;
				break;
			case 8: clazz = String.class;
				break;
			case 9: 
			case 10: clazz = DateTimeColumn.class;
				break;
			case 11: clazz = String.class;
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
		
		columnNames.add(Messages.getString("FilterTableModel.Lib")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DatafilterTableModel.DataObj")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.Member")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.ObjTyp")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.CRCCode")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.RecFrom")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.RecTo")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.Num")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.DiffDesc")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.CheckDatePri")); //$NON-NLS-1$
		columnNames.add(Messages.getString("DifferenceDialog.CheckDateSec")); //$NON-NLS-1$
		
		// These three untitled columns still count. The header count must stay in step with the
		// row vectors, or later cells are misaligned.
		columnNames.add(" "); //$NON-NLS-1$
		columnNames.add(" "); //$NON-NLS-1$
		columnNames.add(" "); //$NON-NLS-1$
		
		return columnNames;
	}
	
	@Override
	public Object getValueAt(int row, int column) {
		Object value = super.getValueAt(row, column);
		
		// Listed rows are always red. Otherwise column 7 decides: "0" (no difference) gives white,
		// and anything else gives yellow, for example "3" or "10". Column 7 must therefore not be
		// null for unlisted rows.
		if(_colorList.contains(row) == true) {
			value = new ColoredRow(value, Color.RED);
		} else if(super.getValueAt(row, 7).toString().equals("0") == true) { //$NON-NLS-1$
			value = new ColoredRow(value, Color.WHITE);
		} else {
			value = new ColoredRow(value, Color.YELLOW);
		}
		
		return value;
	}
}
