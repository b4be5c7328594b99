/*
 * Uses the same name/value layout as the remote parameter table, but with three labels. The
 * constructor turns the flat value list into two-element lines and hands them to the superclass
 * along with the Name and Value headers. Every column reports String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class SecondaryTCPParameterTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Standard-Konstruktor.
	 * 
	 * @param rows Werte der Zeilen
	 */
	public SecondaryTCPParameterTableModel( Vector<String> rows){
		super(createRowNames( rows),createColumnNames());
	}
	
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}
	
	/**
	 * Erstellt die Spaltennamen.
	 * 
	 * @return columnNames spaltennamen
	 */
	private static Vector<String> createColumnNames(){
		Vector<String> columnNames = new Vector<String>();
		columnNames.add( Messages.getString( ("PrimaryParameterTableModel.Name")));
		columnNames.add( Messages.getString( ("PrimaryParameterTableModel.Value"))); 
		return columnNames;
	}
	
	/**
	 * Erstellt die Beschriftung der Zeilen.
	 * 
	 * @return data Zeilennamen
	 */
	private static Vector<Vector<String>> createRowNames( Vector<String> rows){
		Vector<Vector<String>> data = new Vector<Vector<String>>();
		Vector<String> rowNames = new Vector<String>();
		
		rowNames.add( Messages.getString( "SecondaryParameterTableModel.RcvName"));
		rowNames.add( Messages.getString( "SecondaryParameterTableModel.TCPPriSys"));
		rowNames.add( Messages.getString( "PrimaryParameterTableModel.TCPPort"));
		
		for( int i = 0; i < rows.size(); i++){
			Vector<String> line = new Vector<String>();
			line.add( rowNames.get(i));
			line.add( rows.get(i));
			data.add( line);
		}
		return data;
	}

}
