/*
 * Builds a name/value table of journal attributes by pairing each caller value with one of
 * twenty-six localized labels by position. getValueAt then wraps the values at two fixed rows in
 * time column types, while getColumnClass reports String for every column.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.HHMMTimeColumn;
import model.column.MultiHHMMTimeColumn;

public class JournalEntryTableModel extends AbstractDataTableModel
{
  private static final long serialVersionUID = 1L;

  public JournalEntryTableModel(Vector<String> rows)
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
    rowNames.add(Messages.getString("JrnRcvLib"));
    rowNames.add(Messages.getString("JrnRcvName"));
    rowNames.add(Messages.getString("JrnMsgqLib"));
    rowNames.add(Messages.getString("JrnMsgqName"));
    rowNames.add(Messages.getString("ChkMsgMsgq"));
    rowNames.add(Messages.getString("AspRcvNr"));
    rowNames.add(Messages.getString("JrnChgType"));
    rowNames.add(Messages.getString("MinEntryData"));
    rowNames.add(Messages.getString("RcvSizeOpt"));
    rowNames.add(Messages.getString("JrnRcvThres"));
    rowNames.add(Messages.getString("JrnChgTime"));
    rowNames.add(Messages.getString("JrnChgWin"));
    rowNames.add(Messages.getString("RcvSeqThres"));
    rowNames.add(Messages.getString("RcvMan"));
    rowNames.add(Messages.getString("RcvDelType"));
    rowNames.add(Messages.getString("StoPerHours"));
    rowNames.add(Messages.getString("RcvDelExitPgmLib"));
    rowNames.add(Messages.getString("RcvDelExitPgmName"));
    rowNames.add(Messages.getString("RcvDelOpt"));
    rowNames.add(Messages.getString("JrnObjLim"));
    rowNames.add(Messages.getString("JrnState"));
    rowNames.add(Messages.getString("JrnCache"));
    rowNames.add(Messages.getString("FixLenData"));
    
    // Value i is shown beside label i, so values must come in label order, and no more than
    // twenty-six may be passed without rowNames.get throwing.
    for (int i = 0; i < rows.size(); i++)
    {
      Vector<String> line = new Vector<String>();
      line.add(rowNames.get(i));
      line.add(rows.get(i));
      data.add(line);
    }
    return data;
  }

  @Override
  public Object getValueAt(int row, int column)
  {
    Object obj = super.getValueAt(row,column);
    // Rows 13 and 14 are the positions of the JrnChgTime and JrnChgWin labels in the list above.
    // Reordering the labels without changing these indexes would wrap the wrong values. Only the
    // value column is wrapped; the label column at these rows is returned as stored.
    if (column == 1 && row == 13) 
    {
      obj = new MultiHHMMTimeColumn(obj);
    }
    // These are separate checks, but a row cannot be both 13 and 14, so at most one wrapper
    // applies to any cell.
    if (column == 1 && row == 14)
    {
      obj = new HHMMTimeColumn(obj);
    }
    return obj;
  }
}
