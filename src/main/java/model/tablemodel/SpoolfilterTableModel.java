/*
 * Seven-column filter table whose cells come straight from the given rows. getValueAt wraps every
 * cell of a row in a red ColoredRow when that row index appears in the color list. Column 4 is
 * declared as EAColumn, and all other columns as String.
 */
package model.tablemodel;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

import messages.Messages;

import model.column.EAColumn;
import model.row.ColoredRow;

public class SpoolfilterTableModel extends AbstractDataTableModel
{
	
	private static final long serialVersionUID = 1L;
	
	private List<Integer> _colorList;
	
	/**
	 * colorList is stored as given, so later changes the caller makes to that list alter which
	 * rows are highlighted.
	 */
	public SpoolfilterTableModel(Vector<Vector<String>> rows, List<Integer> colorList)
	{
		super(rows, createColumnNames());
		_colorList = colorList;
	}
	
	public Class<?> getColumnClass(int columnIndex)
	{
		Class<?> clazz = String.class;
		
		if(columnIndex == 4) clazz = EAColumn.class;
		
		return clazz;
	}
	
	private static Vector<String> createColumnNames()
	{
		Vector<String> columnNames = new Vector<String>();
		columnNames.add(Messages.getString("FilterTableModel.Lib"));
		columnNames.add(Messages.getString("SpoolfilterTableModel.OutQ"));
		columnNames.add(Messages.getString("SpoolfilterTableModel.Spool"));
		columnNames.add(Messages.getString("SpoolfilterTableModel.Form"));
		columnNames.add(Messages.getString("FilterTableModel.Indic"));
		columnNames.add(Messages.getString("FilterTableModel.SecLib"));
		columnNames.add(Messages.getString("SpoolfilterTableModel.SecOutQ"));
		
		return columnNames;
	}
	
	@Override
	public Object getValueAt(int row, int column){

		Object obj = super.getValueAt( row, column);
		
		// contains matches the autoboxed row index. A listed row gets a ColoredRow in every
		// column, column 4 included, and a null cell in such a row makes toString throw.
		if( _colorList.contains( row)) obj = new ColoredRow( obj.toString(), Color.RED);
		
		return obj;
	}
	
}
