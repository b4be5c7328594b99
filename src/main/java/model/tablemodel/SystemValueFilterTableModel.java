/*
 * Three-column filter table of system values whose rows pass through unchanged. Column 2 is
 * declared as EAColumn and the other columns as String. getValueAt replaces the cells of rows
 * listed in the color list with red ColoredRow objects.
 */
package model.tablemodel;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

import messages.Messages;

import model.column.EAColumn;
import model.row.ColoredRow;

public class SystemValueFilterTableModel extends AbstractDataTableModel
{
	
	private static final long serialVersionUID = 1L;
	
	private List<Integer> _colorList;
	
	/**
	 * colorList is stored as given, so later changes to it decide which rows are highlighted on
	 * the next getValueAt call.
	 */
	public SystemValueFilterTableModel(Vector<Vector<String>> rows, List<Integer> colorList)
	{
		super(rows, createColumnNames());
		_colorList = colorList;
	}
	
	public Class<?> getColumnClass(int columnIndex)
	{
		Class<?> clazz = String.class;
		
		if(columnIndex == 2) clazz = EAColumn.class;
		
		return clazz;
	}
	
	private static Vector<String> createColumnNames()
	{
		Vector<String> columnNames = new Vector<String>();
			
			columnNames.add(Messages.getString("SystemValueFilterTableModel.SystemValue"));
			columnNames.add(Messages.getString("SystemValueFilterTableModel.Desc"));
			columnNames.add(Messages.getString("FilterTableModel.Indic"));
			
		return columnNames;
	}
	
	@Override
	public Object getValueAt(int row, int column){

		// The superclass supplies the raw cell, and highlighting only wraps it afterwards.
		Object obj = super.getValueAt( row, column);
		
		// contains(row) matches the boxed row index. Listed rows return ColoredRow in every column,
		// index 2 included, and a null cell makes toString throw.
		if( _colorList.contains( row)) obj = new ColoredRow( obj.toString(), Color.RED);
		
		return obj;
	}
	
}
