/*
 * Name/value table for a flat list of up to eight values. createRowNames pairs each value with a
 * localized label by position, and createColumnNames supplies the Name and Value headers; both run
 * before the superclass constructor. Every column reports String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class SecondaryXSBParameterTableModel extends AbstractDataTableModel
{
	
	private static final long serialVersionUID = 1L;
	
	
	public SecondaryXSBParameterTableModel(Vector<String> rows )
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
		columnNames.add(Messages.getString(("PrimaryParameterTableModel.Value"))); 
		
		return columnNames;
	}
	
	private static Vector<Vector<String>> createRowNames(Vector<String> rows )
	{
		Vector<Vector<String>> data = new Vector<Vector<String>>();
		Vector<String> rowNames = new Vector<String>();
		
		rowNames.add(Messages.getString("SecondaryParameterTableModel.RcyFile"));
		rowNames.add(Messages.getString("SecondaryParameterTableModel.RcyFromDate"));
		rowNames.add(Messages.getString("SecondaryParameterTableModel.RcyFromTime"));
		rowNames.add(Messages.getString("SecondaryParameterTableModel.RcyUntilDate"));
		rowNames.add(Messages.getString("SecondaryParameterTableModel.RcyUntilTime"));
		rowNames.add(Messages.getString("SecondaryParameterTableModel.ReceiveName"));
		rowNames.add(Messages.getString("SecondaryParameterTableModel.TCPxSB"));
		rowNames.add(Messages.getString("SecondaryParameterTableModel.TCPRestore"));

		// The size of rows drives the loop, so a shorter list shows only its leading labels; five
		// values stop after the fifth label. A ninth value has no label, and rowNames.get throws
		// ArrayIndexOutOfBoundsException.
		for( int i = 0; i < rows.size(); i++ )
		{
			Vector<String> line = new Vector<String>();
				line.add(rowNames.get(i));
				line.add(rows.get(i));

			data.add(line);
		}
		
		return data;
	}
	
}
