/*
 * Builds a name/value table for a remote journal by pairing each caller value with one of twelve
 * localized labels by position. All columns report String. Unlike JournalEntryTableModel,
 * getValueAt is not overridden, so no row gets a time wrapper.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class JournalRemoteEntryTableModel extends AbstractDataTableModel
{
  private static final long serialVersionUID = 1L;

  public JournalRemoteEntryTableModel(Vector<String> rows)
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
    columnNames.add(Messages.getString("PrimaryParameterTableModel.Name"));
    columnNames.add(Messages.getString("PrimaryParameterTableModel.Value"));
    return columnNames;
  }

  private static Vector<Vector<String>> createRowNames(Vector<String> rows)
  {
    Vector<Vector<String>> data = new Vector<Vector<String>>();

    Vector<String> rowNames = new Vector<String>();
    rowNames.add(Messages.getString("JournalMessagesDialog.JournalLib"));
    rowNames.add(Messages.getString("JournalMessagesDialog.JournalName"));
    rowNames.add(Messages.getString("CurStatus"));
    rowNames.add(Messages.getString("JrnMsgqLib"));
    rowNames.add(Messages.getString("JrnMsgqName"));
    rowNames.add(Messages.getString("ChkMsgMsgq"));
    rowNames.add(Messages.getString("RcvDelType"));
    rowNames.add(Messages.getString("StoPerHours"));
    rowNames.add(Messages.getString("RcvDelExitPgmLib"));
    rowNames.add(Messages.getString("RcvDelExitPgmName"));
    rowNames.add(Messages.getString("RcvDelOpt"));
    rowNames.add(Messages.getString("JrnState"));
    
    // Value i takes label i, so the values must follow label order. More than twelve values would
    // overrun rowNames and throw.
    for (int i = 0; i < rows.size(); i++)
    {
      Vector<String> line = new Vector<String>();
      line.add(rowNames.get(i));
      line.add(rows.get(i));
      data.add(line);
    }
    return data;
  }
}
