/*
 * Two-column name/value table model that pairs fourteen fixed labels, fetched through Messages,
 * with the incoming values in the same order. The static helpers build the row vectors and headers
 * that are handed to the superclass, and every column reports String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class DisplaySystemLinkAttributeTableModel extends AbstractDataTableModel
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * createRowNames runs before the superclass constructor, which is why both helpers are static.
	 */
	public DisplaySystemLinkAttributeTableModel(Vector<String> rows)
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
		
		rowNames.add(Messages.getString("StrSysLnkAuto")) ;
		rowNames.add(Messages.getString("SyncCfgChg")) ;
		rowNames.add(Messages.getString("SyncISBCfg")) ;
		rowNames.add(Messages.getString("ASPNr")) ;
		rowNames.add(Messages.getString("ObjSgJOBSCDE")) ;
		rowNames.add(Messages.getString("SgPre")) ;
		rowNames.add(Messages.getString("SysLnkIDBck")) ;
		rowNames.add(Messages.getString("CCSID")) ;
		rowNames.add(Messages.getString("CCSIDDft")) ;
		rowNames.add(Messages.getString("CCSIDRexec")) ;
		rowNames.add(Messages.getString("LangID")) ;
		rowNames.add(Messages.getString("CtyId")) ;
		rowNames.add(Messages.getString("PrimaryParameterTableModel.RemoteStatus")) ;
		rowNames.add(Messages.getString("PrimaryParameterTableModel.NagiosStatus")) ;
		
		// Bounded by the fourteen labels, so rows needs at least fourteen values, the last pair
		// being PrimaryParameterTableModel.NagiosStatus. A shorter list makes rows.get throw
		// partway through, and extra values never appear.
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
