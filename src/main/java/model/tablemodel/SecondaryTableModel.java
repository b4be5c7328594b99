/*
 * Table where each incoming row is already a complete vector of cell strings and is passed through
 * unchanged. The class adds only sixteen localized headers and a column class for each index.
 * getColumnClass and createColumnNames are both keyed by column index, so their orders must stay
 * aligned.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.DifferenceColumn;
import model.column.StatusColumn;
import model.column.TimeColumn;
import model.column.XSBColumn;

public class SecondaryTableModel extends AbstractDataTableModel
{

	private static final long serialVersionUID = 1L;

	
	/**
	 * Uses the sixteen default headers from createColumnNames.
	 */
	public SecondaryTableModel(Vector<Vector<String>> rows)
	{
		this(rows, createColumnNames());
	}
	
	/**
	 * The caller may supply its own headers, but getColumnClass still maps by index. A header list
	 * in a different order would put those headers over columns with mismatched types.
	 */
	public SecondaryTableModel(Vector<Vector<String>> rows,
									Vector<String> columnNames)
	{
		super(rows, columnNames);
	}
	
	public Class<?> getColumnClass(int columnIndex)
	{
		Class<?> clazz;
		// Maps index to class. For example, index 5 (the process latency header) gives TimeColumn,
		// and indexes 10 to 15 (the six difference headers) give DifferenceColumn. Any index above
		// 15 falls back to String.
		switch(columnIndex)
		{
			case 0:
				clazz = XSBColumn.class;
				break;
			case 1:
				clazz = String.class;
				break;
			case 2:
			case 3:
				clazz = StatusColumn.class;
				break;
			case 4:
				clazz = int.class;
				break;
			case 5:
				clazz = TimeColumn.class;
				break;
			case 6:
				clazz = int.class;
				break;
			case 7:
				clazz = StatusColumn.class;
				break;
			case 8:
			case 9:
				clazz = TimeColumn.class;
				break;
			
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				clazz = DifferenceColumn.class;
				break;
			
			default: clazz = String.class;
		}
		return clazz;
	}

	private static Vector<String> createColumnNames()
	{
		Vector<String> columnNames = new Vector<String>();
		columnNames.add(Messages.getString("SysLnk"));
		columnNames.add(Messages.getString("PrimaryTableModel.Description"));
		columnNames.add(Messages.getString("PrimaryTableModel.ReceiveStatus"));
		columnNames.add(Messages.getString("PrimaryTableModel.ProcessStatus"));
		columnNames.add(Messages.getString("PrimaryTableModel.TMPExclus"));
		columnNames.add(Messages.getString("PrimaryTableModel.ProcessLatency"));
		columnNames.add(Messages.getString("PrimaryTableModel.OpenRecords"));
		columnNames.add(Messages.getString("PrimaryTableModel.SendStatus"));
		columnNames.add(Messages.getString("PrimaryTableModel.SendLatency"));
		columnNames.add(Messages.getString("PrimaryTableModel.AuditLatency"));
		columnNames.add(Messages.getString("PrimaryTableModel.DifferencePFM"));
		columnNames.add(Messages.getString("PrimaryTableModel.DifferenceOBJ"));
		columnNames.add(Messages.getString("PrimaryTableModel.DifferenceIFS"));
		columnNames.add(Messages.getString("PrimaryTableModel.DifferenceSPL"));
		columnNames.add(Messages.getString("PrimaryTableModel.DifferenceCRC"));
		columnNames.add(Messages.getString("PrimaryTableModel.DifferenceJRN"));
		
		return columnNames;
	}
}
