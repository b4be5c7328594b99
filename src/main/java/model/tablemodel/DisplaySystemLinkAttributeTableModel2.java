/*
 * Two-column name/value table model that pairs 22 fixed labels, fetched through Messages, with the
 * incoming values by position. The static helpers produce the row vectors and headers before the
 * superclass constructor runs, and every column reports String. The row count comes from the label
 * list rather than from the size of rows.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class DisplaySystemLinkAttributeTableModel2 extends AbstractDataTableModel
{

	private static final long serialVersionUID = 1L;
	
	public DisplaySystemLinkAttributeTableModel2(Vector<String> rows)
	{
		super(createRowNames(rows), createColumnNames());
	}

	
	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		return String.class;
	}
	
	/**
	 * The headers reuse the PrimaryParameterTableModel Name and Value keys, the same pair used by
	 * the other name/value models here.
	 */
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

	    rowNames.add(Messages.getString("SysLnkPort")) ;
	    rowNames.add(Messages.getString("SgPortInc")) ;
	    rowNames.add(Messages.getString("DdmPort")) ;
	    rowNames.add(Messages.getString("IsbTgtPortAdd")) ;
	    rowNames.add(Messages.getString("DtaCmpRecLvl")) ;
	    rowNames.add(Messages.getString("PrimaryParameterTableModel.ConnectionCount")) ;
	    rowNames.add(Messages.getString("PrimaryParameterTableModel.ReleaseSecSys")) ;
	    rowNames.add(Messages.getString("MaxAspAlocSec")) ;
	    rowNames.add(Messages.getString("JrnCaAct")) ;
	    rowNames.add(Messages.getString("PrimaryParameterTableModel.MsgQSYSOPR")) ;
	    rowNames.add(Messages.getString("PrimaryParameterTableModel.MsgEmail")) ;
	    rowNames.add(Messages.getString("PrimaryParameterTableModel.MsgSMS")) ;
	    rowNames.add(Messages.getString("PrimaryParameterTableModel.MsgSNADS")) ;
	    rowNames.add(Messages.getString("DtaCmpSave")) ;
	    rowNames.add(Messages.getString("ObjSavPvt")) ;
	    rowNames.add(Messages.getString("IfsSavPvt")) ;
	    rowNames.add(Messages.getString("RetTimLat")) ;
	    rowNames.add(Messages.getString("RetTimRea")) ;
	    rowNames.add(Messages.getString("RetTimTra")) ;
	    rowNames.add(Messages.getString("RetTimCmp")) ;
	    rowNames.add(Messages.getString("SqlNamRtcRun")) ;
	    rowNames.add(Messages.getString("SqlRecLenRtv")) ;
		
		// Bounded by the 22 labels, so rows must hold at least 22 values in label order, from
		// SysLnkPort at index 0 to SqlRecLenRtv at index 21. Extra values are dropped, and a short
		// list makes rows.get throw.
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
