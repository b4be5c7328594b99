/*
 * Table model for error protocol entries with date, time, message id and message text columns. The
 * headers are localized, and getColumnClass gives the date and time columns their column types.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.DDMMYYDateColumn;
import model.column.HHMMSSTimeColumn;

public class ErrorProtocolTableModel extends AbstractDataTableModel
{
  private static final long serialVersionUID = 1L;

  public ErrorProtocolTableModel(Vector<Vector<String>> rows)
  {
    super(rows, createColumnNames());
  }

  @Override
  public Class<?> getColumnClass(int columnIndex)
  {
    Class<?> clazz = String.class;
    // Case order matches the header order: 0 is the date, 1 the time, and 2 and 3 are text. Any
    // other index falls back to String.
    switch (columnIndex)
    {
      case 0: clazz = DDMMYYDateColumn.class;
              break;
      case 1: clazz = HHMMSSTimeColumn.class;
              break;
      case 2: 
      case 3: clazz = String.class;
              break;
    }
    return clazz;
  }

  private static Vector<String> createColumnNames()
  {
    Vector<String> columnNames = new Vector<String>();
    columnNames.add(Messages.getString("MonitoringProtocolTableModel.Date"));
    columnNames.add(Messages.getString("MonitoringProtocolTableModel.Time"));
    columnNames.add(Messages.getString("MonitoringProtocolDialog.MsgId"));
    columnNames.add(Messages.getString("MonitoringProtocolDialog.MsgContent"));
    return columnNames;
  }
}
