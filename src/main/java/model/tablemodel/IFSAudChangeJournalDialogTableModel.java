/*
 * Turns a list of values into a name/value table by pairing each value with a localized label by
 * position. Only two labels exist, one for the path and one for the object audit value.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class IFSAudChangeJournalDialogTableModel extends AbstractDataTableModel
{
  private static final long serialVersionUID = 1L;

  public IFSAudChangeJournalDialogTableModel(Vector<String> rows)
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
    rowNames.add(Messages.getString("ObjAudVal"));
    
    // Each value takes the label at the same index, so rows may hold at most two entries; a third
    // would make rowNames.get throw.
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
