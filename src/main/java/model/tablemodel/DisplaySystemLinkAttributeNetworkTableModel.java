/*
 * Two-column name/value table model that pairs three fixed labels, fetched through Messages, with
 * the incoming values by position. The built rows and the two headers go straight to the
 * superclass, and every column reports String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class DisplaySystemLinkAttributeNetworkTableModel extends AbstractDataTableModel
{

	private static final long serialVersionUID = 1L;
	
	public DisplaySystemLinkAttributeNetworkTableModel(Vector<String> rows)
	{
		super(createRowNames(rows), createColumnNames());
	}

	
	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		return String.class;
	}
	
	private static Vector<String> createColumnNames()
	{
		Vector<String> columnNames = new Vector<String>();
		
	    columnNames.add(Messages.getString("PrimaryParameterTableModel.Name")); 
	    columnNames.add(Messages.getString("PrimaryParameterTableModel.Value"));
		
		return columnNames;
	}
	
	private static Vector<Vector<String>> createRowNames(Vector<String> rows)
	{
		Vector<Vector<String>> data = new Vector<Vector<String>>();
		Vector<String> rowNames = new Vector<String>();
		
		rowNames.add(Messages.getString("PrimaryParameterTableModel.ControllerName"));
		rowNames.add(Messages.getString("IPAdrName"));
	    rowNames.add(Messages.getString("PrimaryParameterTableModel.RationalData"));
		
		// The loop is bounded by the three labels, not by rows. rows must hold at least three
		// values or rows.get throws, and values past the third are ignored.
		for (int i = 0; i < rowNames.size(); i++)
		{
			Vector<String> line = new Vector<String>();
			line.add(rowNames.get(i));
			line.add(rows.get(i));
			data.add(line);
		}
		return data;
	}
}
