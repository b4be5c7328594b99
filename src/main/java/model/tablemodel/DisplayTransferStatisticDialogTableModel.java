/*
 * Builds a two-column name/value table of transfer statistics. Each incoming value is paired by
 * position with one of fourteen localized labels, and every column reports String as its class.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class DisplayTransferStatisticDialogTableModel extends AbstractDataTableModel
{
  private static final long serialVersionUID = 1L;

  /**
   * rows holds the statistic values in label order, so entry i is shown beside label i and the
   * caller's order must match the label list.
   */
  public DisplayTransferStatisticDialogTableModel(Vector<String> rows)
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
    rowNames.add(Messages.getString("MonitoringProtocolTableModel.Date"));
    rowNames.add(Messages.getString("MonitoringProtocolTableModel.Time"));
    rowNames.add(Messages.getString("NumRec"));
    rowNames.add(Messages.getString("NumBytes"));
    rowNames.add(Messages.getString("PrimaryParameterTableModel.DataCompressionLength"));
    rowNames.add(Messages.getString("DataCompressionLevel"));
    rowNames.add(Messages.getString("MeasurePerMin"));
    rowNames.add(Messages.getString("NumRecProc"));
    rowNames.add(Messages.getString("MaxNumRec"));
    rowNames.add(Messages.getString("NumBytesProc"));
    rowNames.add(Messages.getString("MaxBytes"));
    rowNames.add(Messages.getString("NumBytesSent"));
    rowNames.add(Messages.getString("NumBitsSent"));
    rowNames.add(Messages.getString("MaxBitsSent"));
    
    // The loop runs over the values, not the labels. With fewer than fourteen values only the
    // first labels appear, and more than fourteen values make rowNames.get throw
    // ArrayIndexOutOfBoundsException.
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
