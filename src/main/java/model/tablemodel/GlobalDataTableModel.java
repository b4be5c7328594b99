/*
 * Table model over caller-supplied rows with three localized headers for library, file and member.
 * Every column reports String as its class, so no column gets special typing.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class GlobalDataTableModel extends AbstractDataTableModel
{
  private static final long serialVersionUID = 1L;

  public GlobalDataTableModel(Vector<Vector<String>> rows)
  {
    super(rows, createColumnNames());
  }

  @Override
  public Class<?> getColumnClass(int columnIndex)
  {
    return String.class;
  }

  private static Vector<String> createColumnNames()
  {
    Vector<String> columnNames = new Vector<String>();
    columnNames.add(Messages.getString("GlobalDataTableModel.Lib"));
    columnNames.add(Messages.getString("GlobalDataTableModel.File"));
    columnNames.add(Messages.getString("GlobalDataTableModel.Member"));
    return columnNames;
  }
}
