/*
 * Table model over caller-supplied rows with six localized headers: library, journal library,
 * journal name, object type, operation and mirror group. Every column reports String, and
 * getValueAt is left to the superclass.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class LibraryObjectToMirrorGroupTableModel extends AbstractDataTableModel
{
  private static final long serialVersionUID = 1L;

  public LibraryObjectToMirrorGroupTableModel(Vector<Vector<String>> rows)
  {
    super(rows, createColumnNames());
  }

  public Class<?> getColumnClass(int columnIndex)
  {
    return String.class;
  }

  /**
   * The header order sets the column order that each of the caller's row vectors must follow.
   */
  private static Vector<String> createColumnNames()
  {
    Vector<String> columnNames = new Vector<String>();
    columnNames.add(Messages.getString("JournalManagerTableModel.Lib"));
    columnNames.add(Messages.getString("JournalMessagesDialog.JournalLib"));
    columnNames.add(Messages.getString("JournalMessagesDialog.JournalName"));
    columnNames.add(Messages.getString("DifferenceDialog.ObjTyp"));
    columnNames.add(Messages.getString("Operation"));
    columnNames.add(Messages.getString("JournalManagerTableModel.MirrorGroup"));
    return columnNames;
  }
}
