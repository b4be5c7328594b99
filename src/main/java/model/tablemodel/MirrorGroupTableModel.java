package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * Mirror group table model.
 */
public class MirrorGroupTableModel extends AbstractDataTableModel {
  private static final long serialVersionUID = 1L;

  /**
   * Instantiates a new mirror group table model.
   *
   * @param data the data
   */
  public MirrorGroupTableModel(Vector<Vector<String>> data) {
    // The default headers hold one column; the second constructor lets a caller supply its own.
    this(data, createColumnNames());
  }
  
  /**
   * Instantiates a new mirror group table model.
   *
   * @param data the data
   * @param columnNames the column names
   */
  public MirrorGroupTableModel(Vector<Vector<String>> data, Vector<String> columnNames) {
    super(data, columnNames);
  }
  
  /* (non-Javadoc)
   * @see javax.swing.table.TableModel#getColumnClass(int)
   */
  @Override
  public Class<?> getColumnClass(int columnIndex) {    
    // Every column reports String, including columns from caller-supplied headers.
    return String.class;
  }
  
  private static Vector<String> createColumnNames() {
    Vector<String> columnNames = new Vector<String>();
    columnNames.add(Messages.getString("PrimaryTableModel.Backupgroup")); //$NON-NLS-1$      
    return columnNames;
  }

}
