/*
 * Presents up to ten values as a two-column name/value table with localized labels and headers.
 * createRowNames pairs the values with labels by index. getValueAt then wraps two fixed value
 * cells in a time-column object whenever they are read. getColumnClass reports String for all
 * columns, so those wrappers appear only through getValueAt.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.HHMMSSTimeColumn;

/**
 * Primary process parameter table model.
 */
public class PrimaryProcessParameterTableModel extends AbstractDataTableModel {
  private static final long serialVersionUID = 1L;

  /**
   * Instantiates a new primary process parameter table model.
   *
   * @param data the data
   */
  public PrimaryProcessParameterTableModel(Vector<String> data) {
    super(createRowNames(data), createColumnNames());
  }

  /* (non-Javadoc)
   * @see javax.swing.table.TableModel#getColumnClass(int)
   */
  @Override
  public Class<?> getColumnClass(int columnIndex) {
    return String.class;
  }
  
 
  
  private static Vector<String> createColumnNames() {
    Vector<String> columnNames = new Vector<String>();
    columnNames.add(Messages.getString("PrimaryParameterTableModel.Name")); 
    columnNames.add(Messages.getString("PrimaryParameterTableModel.Value")); 
    return columnNames;
  }

  private static Vector<Vector<String>>  createRowNames(Vector<String> data) {
    Vector<Vector<String>> dataVector = new Vector<Vector<String>>();
    // Ten labels; indexes 2 and 5 are the rows whose values getValueAt wraps. Reordering this list
    // moves that wrapping onto other values.
    Vector<String> rowNames = new Vector<String>();
    rowNames.add(Messages.getString("PrimaryParameterTableModel.CtrSend")); 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.StrSendAuto")); 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.SendMaxLtc")); 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.CtrSync")); 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.StrSyncAuto")); 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.SyncMaxLtc")); 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.MsgQSYSOPR")); 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.MsgEmail")); 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.MsgSMS")); 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.MsgSNADS")); 
    for(int i = 0; i < data.size(); i++) {
      Vector<String> line = new Vector<String>();
      line.add(rowNames.get(i));
      line.add(data.get(i));
      dataVector.add(line);
    }
    return dataVector;
  }
  
  @Override
  public Object getValueAt(final int row, final int column) {
    Object obj = super.getValueAt(row, column);
    // Only column 1 is affected, and only rows 2 and 5. Unlike the check in the control-parameter
    // model, there is no "*NONE" test, so every value in those two cells is wrapped. Example:
    // reading row 2, column 1 returns a new HHMMSSTimeColumn, while row 2, column 0 returns its
    // label unchanged.
    if (column == 1 && ((row == 2) || (row == 5))) {
      obj = new HHMMSSTimeColumn(obj);
    }
     
    return obj;
  }
}
