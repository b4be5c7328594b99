/*
 * Three-column table that shows spool file attributes with a primary and a secondary value side by
 * side. The constructor receives one flat list in which each attribute contributes two consecutive
 * entries. createRowNames folds each pair into one line under one of thirty-two localized labels,
 * and createColumnNames adds the name, primary and secondary headers. Every column reports String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class SpoolDataInfoTableModel extends AbstractDataTableModel
{
	
	private static final long serialVersionUID = 1L;
	
	
	public SpoolDataInfoTableModel(Vector<String> rows)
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
	
	private static Vector<Vector<String>> createRowNames( Vector<String> rows )
	{
		Vector<Vector<String>> data = new Vector<Vector<String>>();
		// The label order is the contract with the caller: the values at positions 2k and 2k+1
		// appear under label k.
		Vector<String> rowNames = new Vector<String>();
		
			rowNames.add(Messages.getString(("SecondaryTablePopupMenu.Diff")));
			rowNames.add(Messages.getString(("CompDataCrtAt")));
			rowNames.add(Messages.getString(("SplFormType")));
			rowNames.add(Messages.getString(("UserData")));
			rowNames.add(Messages.getString(("SaveSpoolFile")));
			rowNames.add(Messages.getString(("StrpageEndpage")));
			rowNames.add(Messages.getString(("TotalCopies")));
			rowNames.add(Messages.getString(("OutPrio")));
			rowNames.add(Messages.getString(("OutqueNameLib")));
			rowNames.add(Messages.getString(("PrtFid")));
			rowNames.add(Messages.getString(("NumSep")));
			rowNames.add(Messages.getString(("FormDefLib")));
			rowNames.add(Messages.getString(("SrcDrawer")));
			rowNames.add(Messages.getString(("PrtDuplex")));
			rowNames.add(Messages.getString(("AlignForm")));
			rowNames.add(Messages.getString(("PrtQual")));
			rowNames.add(Messages.getString(("FormFeed")));
			rowNames.add(Messages.getString(("PagesSide")));
			rowNames.add(Messages.getString(("FrontNmLib")));
			rowNames.add(Messages.getString(("FrontDownAcr")));
			rowNames.add(Messages.getString(("BackNmLib")));
			rowNames.add(Messages.getString(("BackDownAcr")));
			rowNames.add(Messages.getString(("PageDefNmLib")));
			rowNames.add(Messages.getString(("IPDSPass")));
			rowNames.add(Messages.getString(("UsrDefOpt0102")));
			rowNames.add(Messages.getString(("UsrDefOpt0304")));
			rowNames.add(Messages.getString(("UsrDefDtaPri")));
			rowNames.add(Messages.getString(("UsrDefDtaSec")));
			rowNames.add(Messages.getString(("UsrDefObj")));
			rowNames.add(Messages.getString(("UsrDefObjType")));
			rowNames.add(Messages.getString(("FontRes")));
			rowNames.add(Messages.getString(("ConstBack")));

		// Werte liegen paarweise vor: Primaer, Sekundaer
		int names = 0;
		// i steps by two while names counts lines; rows of size 6 give i = 0, 2, 4 and names = 0,
		// 1, 2. rows must have even length, because an odd length makes rows.get(i+1) throw on the
		// last pass. It may hold at most 64 entries, one pair per label.
		for( int i = 0; i < rows.size(); i=i+2)
		{
			Vector<String> line = new Vector<String>();
			line.add(rowNames.get(names));
			line.add(rows.get(i));
			line.add(rows.get(i+1));
			data.add(line);
			names++;
		}
		
		return data;
	}
	
}
