/*
 * Three-column table that compares parameters on the primary and secondary side. Only the first
 * vector of rows is read; its values come in pairs, primary then secondary. Each pair becomes one
 * line under one of four localized labels, and every column reports String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class SwitchOverParameterTableModel extends AbstractDataTableModel
{
	
	private static final long serialVersionUID = 1L;
	
	
	public SwitchOverParameterTableModel(Vector<Vector<String>> rows )
	{
		super(createRowNames(rows), createColumnNames());
	}
	
	public Class<?> getColumnClass(int columnIndex)
	{
		return String.class;
	}
	
	private static Vector<String> createColumnNames()
	{
		Vector<String> columnNames = new Vector<String>();
		columnNames.add(Messages.getString(("PrimaryParameterTableModel.Name")));
		columnNames.add(Messages.getString(("ContentHeaderPanel.Primary"))); 
		columnNames.add(Messages.getString(("ContentHeaderPanel.Secondary"))); 
		return columnNames;
	}
	
	private static Vector<Vector<String>> createRowNames(Vector<Vector<String>> rows )
	{
		Vector<Vector<String>> data = new Vector<Vector<String>>();
		Vector<String> rowNames = new Vector<String>();
		// rows must hold at least one vector, otherwise get(0) throws; any further vectors are
		// ignored.
		Vector<String> row = rows.get(0);
		
		rowNames.add(Messages.getString("SwitchOverParameterTableModel.CurSysName"));
		rowNames.add(Messages.getString("SwitchOverParameterTableModel.OrgSysName"));
		rowNames.add(Messages.getString("SwitchOverParameterTableModel.ProgBefore"));
		rowNames.add(Messages.getString("SwitchOverParameterTableModel.ProgAfter"));

		// The label index is i/2, so i = 4 gives label 2. The row must have even length and at
		// most eight values, one pair per label.
		for( int i = 0; i < row.size(); i=i+2 )
		{
			Vector<String> line = new Vector<String>();
			line.add(rowNames.get(i/2));
			line.add(row.get(i));
			line.add(row.get(i+1));
			data.add(line);
		}
		
		return data;
	}
	
}
