/*
 * Supplies the localized headers and per-column classes for a five-column table, and hands the row
 * vectors given to the constructor straight to the superclass. createColumnNames builds the
 * headers, and their order must match the index switch in getColumnClass.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.DDMMYYDateColumn;
import model.column.HHMMSSTimeColumn;

/**
 * Monitoring protocol table model.
 */
public class MonitoringProtocolTableModel extends AbstractDataTableModel {
  private static final long serialVersionUID = 1L;
  
  /** Constructor. */
  public MonitoringProtocolTableModel(Vector<Vector<String>> data) {
    super(data, createColumnNames());
  }
  
  /* (non-Javadoc)
   * @see javax.swing.table.TableModel#getColumnClass(int)
   */
  @Override
  public Class<?> getColumnClass(int columnIndex) {  
    Class<?> clazz;
    // Column 0 falls through the empty case into column 1 and gets String. Columns 2 and 3 report
    // the date and time column classes, so a JTable can pick renderers by those types. Column 4
    // and any other index get String.
    switch(columnIndex) {
      case 0 : ;       
      case 1 : clazz = String.class; break;      
      case 2 : clazz=DDMMYYDateColumn.class;break;
      case 3 : clazz=HHMMSSTimeColumn.class;break;
      case 4 : clazz = String.class; break;
      default : clazz = String.class;
   }
   return clazz;      
  }
  
  private static Vector<String> createColumnNames() {
    Vector<String> columnNames = new Vector<String>();
    columnNames.add(Messages.getString("JournalManagerTableModel.MirrorGroup")); //$NON-NLS-1$      
    columnNames.add(Messages.getString("MonitoringProtocolDialog.MsgId")); //$NON-NLS-1$
    columnNames.add(Messages.getString("MonitoringProtocolTableModel.Date")); //$NON-NLS-1$
    columnNames.add(Messages.getString("MonitoringProtocolTableModel.Time")); //$NON-NLS-1$
    columnNames.add(Messages.getString("MonitoringProtocolDialog.MsgContent")); //$NON-NLS-1$
    return columnNames;
  }
}
