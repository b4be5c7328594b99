/*
 * Table model for journal messages with six localized columns: journal library, journal name,
 * message id, date, time and message text. getColumnClass marks the date and time columns with
 * their column types and leaves the rest as String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.DDMMYYDateColumn;
import model.column.HHMMSSTimeColumn;

public class JournalMessagesTableModel extends AbstractDataTableModel
{
  private static final long serialVersionUID = 1L;

  public JournalMessagesTableModel(Vector<Vector<String>> rows)
  {
    super(rows, createColumnNames());
  }

  @Override
  public Class<?> getColumnClass(int columnIndex)
  {
    Class<?> clazz = String.class;
    // Indexes follow header order, so columns 3 and 4 are the date and time. Cases 0 to 2 and 5
    // repeat the String default, which also covers any index outside 0 to 5.
    switch (columnIndex)
    {
      case 0: 
      case 1: 
      case 2: clazz = String.class;
              break;
      case 3: clazz = DDMMYYDateColumn.class;
              break;
      case 4: clazz = HHMMSSTimeColumn.class;
              break;
      case 5: clazz = String.class;
              break;
    }
    return clazz;
  }

  private static Vector<String> createColumnNames()
  {
    Vector<String> columnNames = new Vector<String>();
    columnNames.add(Messages.getString("JournalMessagesDialog.JournalLib"));
    columnNames.add(Messages.getString("JournalMessagesDialog.JournalName"));
    columnNames.add(Messages.getString("MonitoringProtocolDialog.MsgId"));
    columnNames.add(Messages.getString("MonitoringProtocolTableModel.Date"));
    columnNames.add(Messages.getString("MonitoringProtocolTableModel.Time"));
    columnNames.add(Messages.getString("MonitoringProtocolDialog.MsgContent"));
    return columnNames;
  }
}
