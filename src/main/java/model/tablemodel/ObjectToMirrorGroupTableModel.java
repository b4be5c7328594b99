package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * Object to mirror group table model.
 */
public class ObjectToMirrorGroupTableModel extends AbstractDataTableModel {
  private static final long serialVersionUID = 1L;

  /**
   * Instantiates a new object to mirror group table model.
   *
   * @param data the data
   */
  public ObjectToMirrorGroupTableModel(Vector<Vector<String>> data) {
    // Each row should hold its values in the order of the nine headers below; every column is
    // shown as String.
    super(data, createColumnNames());
  }
  
  /* (non-Javadoc)
   * @see javax.swing.table.TableModel#getColumnClass(int)
   */
  @Override
  public Class<?> getColumnClass(int columnIndex) {    
    return String.class;
  }
  
  /**
   * Adding or moving a header shifts the column each row value lands in.
   */
  private static Vector<String> createColumnNames() {
    Vector<String> columnNames = new Vector<String>();
    columnNames.add(Messages.getString("DifferenceDialog.ObjName")); //$NON-NLS-1$      
    columnNames.add(Messages.getString("DifferenceDialog.ObjTyp")); //$NON-NLS-1$
    columnNames.add(Messages.getString("ObjAttr")); //$NON-NLS-1$
    columnNames.add(Messages.getString("ObjAudVal")); //$NON-NLS-1$
    columnNames.add(Messages.getString("DtaMirrorGroup")); //$NON-NLS-1$
    columnNames.add(Messages.getString("ObjMirrorGroup")); //$NON-NLS-1$
    columnNames.add(Messages.getString("JournalMessagesDialog.JournalLib"));
    columnNames.add(Messages.getString("JournalMessagesDialog.JournalName"));
    columnNames.add(Messages.getString("ErrNum"));
    return columnNames;
  }

}
