/*
 * Builds a name/value table for change journal settings. Each caller value is paired by position
 * with one of six localized labels: path, type, journal library, journal name, journal images and
 * omitted entries. All columns report String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class IFSChangeJournalDialogTableModel extends AbstractDataTableModel
{
  private static final long serialVersionUID = 1L;

  public IFSChangeJournalDialogTableModel(Vector<String> rows)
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
    rowNames.add(Messages.getString("DifferenceDialog.Path"));
    rowNames.add(Messages.getString("DifferenceDialog.Typ"));
    rowNames.add(Messages.getString("JournalMessagesDialog.JournalLib"));
    rowNames.add(Messages.getString("JournalMessagesDialog.JournalName"));
    rowNames.add(Messages.getString("JrnImg"));
    rowNames.add(Messages.getString("OmitJrnEntry"));
    
    // Lines come out in the caller's value order, so values must arrive in the label order above.
    // More than six values would overrun rowNames and throw.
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
