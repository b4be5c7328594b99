/*
 * Shows up to ten values as a name/value table with localized labels and headers. createRowNames
 * pairs the values with labels by index. getValueAt then swaps one cell for a time-column wrapper
 * when it is read. getColumnClass still reports String for every column, so the wrapper is
 * produced only through getValueAt.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.HHMMSSTimeColumn;

/**
 * Primary control parameter table model.
 */
public class PrimaryControlParameterTableModel extends AbstractDataTableModel {
  private static final long serialVersionUID = 1L;

  /**
   * Instantiates a new primary control parameter table model.
   *
   * @param data the data
   */
  public PrimaryControlParameterTableModel(Vector<String> data) {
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
    // Ten labels; their positions are the row indexes that getValueAt tests. Moving a label here
    // changes which value receives the time wrapping below.
    Vector<String> rowNames = new Vector<String>();
    rowNames.add(Messages.getString("ControlParameterTableModel.ActMonitor"));
    rowNames.add(Messages.getString("ControlParameterTableModel.LocTCP")); 
    rowNames.add(Messages.getString("ControlParameterTableModel.SMTP")); 
    rowNames.add(Messages.getString("ControlParameterTableModel.Email")); 
    rowNames.add(Messages.getString("ControlParameterTableModel.MonitorInterval")); 
    rowNames.add(Messages.getString("ControlParameterTableModel.ChkStop")); 
    rowNames.add(Messages.getString("ControlParameterTableModel.NagioSrv")); 
    rowNames.add(Messages.getString("ControlParameterTableModel.NagioPort")); 
    rowNames.add(Messages.getString("ControlParameterTableModel.StndMirror")); 
    rowNames.add(Messages.getString("ControlParameterTableModel.StpProcess"));
    
    // A data vector longer than ten entries makes rowNames.get(i) throw
    // ArrayIndexOutOfBoundsException. A shorter one simply yields fewer rows.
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
    // Only the value column of row 5, the sixth label, is wrapped, and only when its text lacks
    // "*NONE". For example, "*NONE" is returned as stored, while any other text becomes an
    // HHMMSSTimeColumn. A null cell here would make toString throw NullPointerException.
    if (column == 1 && (row == 5) && !obj.toString().contains("*NONE")) {
      obj = new HHMMSSTimeColumn(obj);
    }
     
    return obj;
  }
}
