/*
 * Table model for receiver rows with six columns whose headers come from localized messages.
 * getColumnClass tells the table how the values in each column are typed.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.YYMMDDDateColumn;

public class EMailReceiverTableModel extends AbstractDataTableModel
{
  private static final long serialVersionUID = 1L;

  public EMailReceiverTableModel(Vector<Vector<String>> rows)
  {
    super(rows, createColumnNames());
  }

  public Class<?> getColumnClass(int columnIndex)
  {
    Class<?> clazz = String.class;
    // Indexes follow the header order from createColumnNames, and any index outside 0 to 5 keeps
    // the String default. Integer.TYPE is the primitive int class, not Integer.class.
    switch (columnIndex)
    {
      case 0: clazz = String.class;
              break;
      case 1: clazz = Integer.TYPE;
              break;
      case 2: clazz = String.class;
              break;
      case 3: 
      case 4: clazz = Integer.TYPE;
              break;
      case 5: clazz = YYMMDDDateColumn.class;
              break;
    }
    return clazz;
  }

  private static Vector<String> createColumnNames()
  {
    Vector<String> columnNames = new Vector<String>();
    columnNames.add(Messages.getString("ProcessMonitorDialog.RcvId"));
    columnNames.add(Messages.getString("ExtendedDialog.SequenceNumber"));
    columnNames.add(Messages.getString("ProcessMonitorDialog.EMail"));
    columnNames.add(Messages.getString("ProcessMonitorDialog.MaxMsg"));
    columnNames.add(Messages.getString("ProcessMonitorDialog.CurMsg"));
    columnNames.add(Messages.getString("ProcessMonitorDialog.Date"));
    return columnNames;
  }
}
