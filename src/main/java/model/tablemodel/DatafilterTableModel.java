package model.tablemodel;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

import messages.Messages;

import model.column.EAColumn;
import model.row.ColoredRow;

/**
 * DatafilterTableModel
 * 
 *
 */
public class DatafilterTableModel extends AbstractDataTableModel {
	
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
	public DatafilterTableModel(Vector<Vector<String>> rows, List<Integer> coloredEntries) {
		// The order of names fixes the column indices used by getColumnClass, so rows must hold
		// their values in the same order.
		super(rows, createColumnNames());
		_colorList = coloredEntries;
	}
	
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		Class<?> clazz = String.class;
		
		// Index 5 is the sixth name added in createColumnNames; moving that name means changing
		// this index too.
		if(columnIndex == 5) {
			clazz = EAColumn.class;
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
		columnNames.add(Messages.getString("FilterTableModel.Member")); //$NON-NLS-1$
		columnNames.add(Messages.getString("FilterTableModel.Type")); //$NON-NLS-1$
		columnNames.add(Messages.getString("FilterTableModel.Attr")); //$NON-NLS-1$
		columnNames.add(Messages.getString("FilterTableModel.Indic")); //$NON-NLS-1$
		columnNames.add(Messages.getString("FilterTableModel.SecLib")); //$NON-NLS-1$
		
		return columnNames;
	}
	
	@Override
	public Object getValueAt(int row, int column) {
		Object value = super.getValueAt(row, column);
		
		// The int row is boxed to Integer before the lookup, so the list must hold row indices.
		// Listed rows are wrapped with the cell's string form, so their cells must not be null.
		if(_colorList.contains(row) == true) {
			value = new ColoredRow(value.toString(), Color.RED);
		}
		
		return value;
	}
}
