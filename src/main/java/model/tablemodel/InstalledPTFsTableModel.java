/*
 * Table model for installed PTF rows with six localized headers. getColumnClass gives the two
 * columns after the first the primitive int class and marks the install date and time columns with
 * their column types.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.DateColumn;
import model.column.TimeColumn;

public class InstalledPTFsTableModel extends AbstractDataTableModel
{
  private static final long serialVersionUID = 1L;

  public InstalledPTFsTableModel(Vector<Vector<String>> rows)
  {
    super(rows, createColumnNames());
  }

  @Override
  public Class<?> getColumnClass(int columnIndex)
  {
    Class<?> clazz = String.class;
    // Cases follow header order: columns 1 and 2 are int, 3 is the date, 4 is the time, and 0 and
    // 5 are String. Any other index stays String.
    switch (columnIndex)
    {
      case 0: clazz = String.class;
              break;
      case 1: case 2: clazz = Integer.TYPE;
              break;
      case 3: clazz = DateColumn.class;
              break;
      case 4: clazz = TimeColumn.class;
              break;
      case 5: clazz = String.class;
              break;
    }
    return clazz;
  }

  private static Vector<String> createColumnNames()
  {
    Vector<String> columnNames = new Vector<String>();
    columnNames.add(Messages.getString("PTFNum"));
    columnNames.add(Messages.getString("BUSRel"));
    columnNames.add(Messages.getString("BUSMod"));
    columnNames.add(Messages.getString("InstDate"));
    columnNames.add(Messages.getString("InstTime"));
    columnNames.add(Messages.getString("InstState"));
    return columnNames;
  }
}
