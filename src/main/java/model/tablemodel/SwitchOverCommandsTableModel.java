/*
 * Five-column command table whose rows pass through unchanged. It reuses four header keys from the
 * pre-check table and adds a command header. getColumnClass declares a type for each index.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class SwitchOverCommandsTableModel extends AbstractDataTableModel
{
	
	private static final long serialVersionUID = 1L;
	
	
	public SwitchOverCommandsTableModel(Vector<Vector<String>> rows)
	{
		super(rows, createColumnNames());
	}
	
	public Class<?> getColumnClass(int columnIndex)
	{
		Class<?> clazz;
		// Index 0 reports int.class and indexes 1 to 3 report char.class. Every other index,
		// including the command column at 4, reports String.
		switch(columnIndex)
		{
		case 0:
			clazz = int.class;
			break;
		case 1:
		case 2:
		case 3: 
			clazz = char.class;
			break;
		case 4:
		case 5: clazz = String.class;
				break;
				
		default: clazz = String.class;
		}
		return clazz;
	}
	
	private static Vector<String> createColumnNames()
	{
		Vector<String> columnNames = new Vector<String>();
			columnNames.add(Messages.getString(("SwitchOverPreCheckTableModel.SequNum")));
			columnNames.add(Messages.getString(("SwitchOverPreCheckTableModel.SysTyp")));
			columnNames.add(Messages.getString(("SwitchOverPreCheckTableModel.CmdAkt")));
			columnNames.add(Messages.getString(("SwitchOverPreCheckTableModel.CmdPmt")));
			columnNames.add(Messages.getString(("SwitchOverCommandTableModel.Cmd")));
		return columnNames;
	}
}
