/*
 * Six-column pre-check table whose rows pass through unchanged. Its headers match the command
 * table's plus a description header before the command. getColumnClass declares a type for each
 * index.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class SwitchOverPreCheckTableModel extends AbstractDataTableModel
{
	
	private static final long serialVersionUID = 1L;
	
	
	public SwitchOverPreCheckTableModel(Vector<Vector<String>> rows)
	{
		super(rows, createColumnNames());
	}
	
	public Class<?> getColumnClass(int columnIndex)
	{
		Class<?> clazz;
		// Index 0 reports int.class and indexes 1 to 3 report char.class. Indexes 4 (description),
		// 5 (command) and any higher index report String, so this switch must follow the header
		// order.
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
		columnNames.add(Messages.getString(("SwitchOverPreCheckTableModel.Desc")));
		columnNames.add(Messages.getString(("SwitchOverPreCheckTableModel.Cmd")));
		return columnNames;
	}
}
