/*
 * Builds a two-column name/value table from a flat list of values. createRowNames pairs each value
 * with a localized label by position, and createColumnNames supplies the two headers. Both static
 * helpers run before the superclass constructor receives the result, and every column reports
 * String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * TableModel fuer die Liste der Sekundaerseitigen Parameter.
 */
public class SecondaryRemoteParameterTableModel extends AbstractDataTableModel {
	
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * rows holds the values in the label order built below, so entry i is shown next to label i.
	 */
	public SecondaryRemoteParameterTableModel( Vector<String> rows) {
		super( createRowNames(rows), createColumnNames());
	}
	
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}
	
	private static Vector<String> createColumnNames(){
		Vector<String> columnNames = new Vector<String>();
		columnNames.add( Messages.getString( ("PrimaryParameterTableModel.Name")));
		columnNames.add( Messages.getString( ("PrimaryParameterTableModel.Value"))); 
		return columnNames;
	}
	
	private static Vector<Vector<String>> createRowNames( Vector<String> rows){
		Vector<Vector<String>> data = new Vector<Vector<String>>();
		Vector<String> rowNames = new Vector<String>();

		rowNames.add( Messages.getString(("PrimaryParameterTableModel.JournalLibName")));
		rowNames.add( Messages.getString(("PrimaryParameterTableModel.ReceiverLibName")));
		rowNames.add( Messages.getString(("PrimaryParameterTableModel.NumberJournal")));
		rowNames.add( Messages.getString(("PrimaryParameterTableModel.JobWaitTime")));
		rowNames.add( Messages.getString(("PrimaryParameterTableModel.LastJournal")));
		rowNames.add( Messages.getString(("PrimaryParameterTableModel.RecordCount")));
		rowNames.add( Messages.getString(("SecondaryParameterTableModel.DisableTrigger")));
		rowNames.add( Messages.getString(("SecondaryParameterTableModel.DisableConstraints")));
	
		// The loop runs over rows rather than over the labels, so fewer than eight values give
		// fewer lines. A ninth value has no label, and rowNames.get throws
		// ArrayIndexOutOfBoundsException.
		for( int i = 0; i < rows.size(); i++){
			Vector<String> line = new Vector<String>();
			line.add( rowNames.get(i));
			line.add( rows.get(i));
			data.add( line);
		}
		
		return data;
	}
	
}
