/*
 * Six-column table whose rows pass through unchanged. Only the first header is looked up via
 * Messages; the second is a fixed literal and the last four are single spaces. Every column
 * reports String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * Tablemodel fuer die Anzeige der Dateien, die aus der Synchronisation
 * temporaer ausgeschlossen bzw. wieder hineingenommen werden
 */
public class TemporaryExclusionIFSTableModel extends AbstractDataTableModel {
	
	private static final long serialVersionUID = 963283275173402074L;

	public TemporaryExclusionIFSTableModel( Vector<Vector<String>> rows){
		super( rows, createColumnNames());
	}
	
	@Override
	public Class<?> getColumnClass( int columnIndex){
		return String.class;
	}

	/**
	 * The blank headers still count as columns, so each row should supply six cells in this order.
	 */
	private static Vector<String> createColumnNames(){
		Vector<String> columnNames = new Vector<String>();
			columnNames.add( Messages.getString( "IFSPath"));
			columnNames.add( "KZ");
			columnNames.add( " ");
			columnNames.add( " ");
			columnNames.add( " ");
			columnNames.add( " ");
		return columnNames;
	}

}
