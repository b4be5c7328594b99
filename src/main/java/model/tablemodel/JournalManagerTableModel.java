/*
 * Table model for journal rows with six localized headers covering library, journal, types and
 * mirror group. Cells of rows whose indexes are in the color list come back wrapped with red, and
 * every column reports String.
 */
package model.tablemodel;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

import messages.Messages;

import model.row.ColoredRow;

public class JournalManagerTableModel extends AbstractDataTableModel
{
  private static final long serialVersionUID = 1L;

  /**
   * Indexes of rows to show in red. The reference is kept, so the list is read afresh on every
   * getValueAt call.
   */
  private List<Integer> _colorList;
  
  public JournalManagerTableModel(Vector<Vector<String>> rows, List<Integer> colorList)
  {
    super(rows, createColumnNames());
    _colorList = colorList;
  }

  public Class<?> getColumnClass(int columnIndex)
  {
    return String.class;
  }

  private static Vector<String> createColumnNames()
  {
    Vector<String> columnNames = new Vector<String>();
    columnNames.add(Messages.getString("JournalManagerTableModel.Lib"));
    columnNames.add(Messages.getString("JournalManagerTableModel.Jrn"));
    columnNames.add(Messages.getString("JournalManagerTableModel.JrnTyp"));
    columnNames.add(Messages.getString("JournalManagerTableModel.ChgTyp"));
    columnNames.add(Messages.getString("JournalManagerTableModel.DltTyp"));
    columnNames.add(Messages.getString("JournalManagerTableModel.MirrorGroup"));
    return columnNames;
  }
  
  @Override
  public Object getValueAt(int row, int column)
  {
    Object obj = super.getValueAt(row,column);
    // Unlike the path filter models, this passes the raw cell object to ColoredRow rather than its
    // toString, so no string conversion happens here.
    if (_colorList.contains(row)) obj = new ColoredRow(obj, Color.RED);
    return obj;
  }
}
