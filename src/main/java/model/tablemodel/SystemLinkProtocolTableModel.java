/*
 * Five-column message table whose rows pass through unchanged. The class supplies localized
 * headers and a type for each column, declaring DDMMYYDateColumn and HHMMSSTimeColumn for the date
 * and time fields.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.DDMMYYDateColumn;
import model.column.HHMMSSTimeColumn;

public class SystemLinkProtocolTableModel extends AbstractDataTableModel
{

	private static final long serialVersionUID = 1L;

	public SystemLinkProtocolTableModel(Vector<Vector<String>> rows)
	{
		super(rows, createColumnNames());
	}



	/**
	 * The index order here must follow createColumnNames. Any index beyond the five headers
	 * reports String.
	 */
	public Class<?> getColumnClass(int columnIndex)
	{
		Class<?> clazz;
		switch(columnIndex)
		{
			case 0:		//SysLnk
			case 1:		//MsgID
				clazz = String.class;
				break;
			case 2:		//Date
				clazz = DDMMYYDateColumn.class;
				break;
			case 3:		//Time
				clazz = HHMMSSTimeColumn.class;
				break;
			
			case 4:		//Message-Content
				clazz = String.class;
				break;
			
			default: clazz = String.class;
		}
		
		return clazz;
	}


	/**
	 * Each row's cells must arrive in this header order.
	 */
	private static Vector<String> createColumnNames()
	{
		Vector<String> columnNames = new Vector<String>();
			columnNames.add(Messages.getString("SysLnk"));
			columnNames.add(Messages.getString("MonitoringProtocolDialog.MsgId"));
			columnNames.add(Messages.getString("MonitoringProtocolTableModel.Date"));
			columnNames.add(Messages.getString("MonitoringProtocolTableModel.Time"));
			columnNames.add(Messages.getString("MonitoringProtocolDialog.MsgContent"));


		return columnNames;
	}
}
