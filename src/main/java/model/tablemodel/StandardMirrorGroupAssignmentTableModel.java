/*
 * Two-column table whose rows pass through unchanged under a library header and a mirror group
 * header; both columns report String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class StandardMirrorGroupAssignmentTableModel extends AbstractDataTableModel
{
	
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Each row should hold the library cell first and the mirror group cell second, matching the
	 * header order.
	 */
	public StandardMirrorGroupAssignmentTableModel(Vector<Vector<String>> rows)
	{
		super(rows, createColumnNames());
	}
	
	public Class<?> getColumnClass(int columnIndex)
	{
		return String.class;
	}
	
	private static Vector<String> createColumnNames()
	{
		Vector<String> columnNames = new Vector<String>();
			columnNames.add(Messages.getString(("GlobalDataTableModel.Lib")));
			columnNames.add(Messages.getString(("JournalManagerTableModel.MirrorGroup")));
		return columnNames;
	}
}
