/*
 * Presents up to seven values as a two-column name/value table. createRowNames prefixes each value
 * with the localized label at its index, and createColumnNames supplies the two localized headers.
 * getColumnClass reports String for every column regardless of the index.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * Primary basic parameter table model.
 */
public class PrimaryBasicParameterTableModel extends AbstractDataTableModel {
  private static final long serialVersionUID = 1L;

  /**
   * Instantiates a new primary basic parameter table model.
   *
   * @param data the data
   */
  public PrimaryBasicParameterTableModel(Vector<String> data) {
    super(createRowNames(data), createColumnNames());
  }

  /* (non-Javadoc)
   * @see javax.swing.table.TableModel#getColumnClass(int)
   */
  @Override
  public Class<?> getColumnClass(int col) {
    return String.class;
  }
  
 
  
  private static Vector<String> createColumnNames() {
    Vector<String> columnNames = new Vector<String>();
    columnNames.add(Messages.getString("PrimaryParameterTableModel.Name")); //$NON-NLS-1$ 
    columnNames.add(Messages.getString("PrimaryParameterTableModel.Value")); //$NON-NLS-1$ 
    return columnNames;
  }

  private static Vector<Vector<String>>  createRowNames(Vector<String> data) {
  Vector<Vector<String>> dataVector = new Vector<Vector<String>>();
    // Seven labels whose order fixes the meaning of each data position. Value i is always shown
    // beside label i.
    Vector<String> rowNames = new Vector<String>();
    rowNames.add(Messages.getString("PrimaryParameterTableModel.MirrorGroup")); //$NON-NLS-1$ 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.UseRemoteJournal")); //$NON-NLS-1$ 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.ObjectSync")); //$NON-NLS-1$ 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.CtrSend")); //$NON-NLS-1$ 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.CtrSync")); //$NON-NLS-1$ 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.MQM")); //$NON-NLS-1$ 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.TmpSupHand")); //$NON-NLS-1$ 
    
    // Rows are created only for the entries present in data, so a short vector truncates the table
    // and an empty one leaves it without rows. An eighth value has no label and makes
    // rowNames.get(7) throw ArrayIndexOutOfBoundsException.
    for(int i = 0; i < data.size(); i++) {
      Vector<String> line = new Vector<String>();
      line.add(rowNames.get(i));
      line.add(data.get(i));
      dataVector.add(line);
    }
    return dataVector;
  }
}
