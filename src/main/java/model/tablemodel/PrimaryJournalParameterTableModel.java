/*
 * Lays out up to seven values as a two-column name/value table. createRowNames attaches a
 * localized label to each value by index, and createColumnNames supplies the two localized
 * headers. All columns report String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * Primary journal parameter table model.
 */
public class PrimaryJournalParameterTableModel extends AbstractDataTableModel {
  private static final long serialVersionUID = 1L;

  /**
   * Instantiates a new primary journal parameter table model.
   *
   * @param data the data
   */
  public PrimaryJournalParameterTableModel(Vector<String> data) {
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
    // Seven labels in display order. Data position i is always shown next to label i, so callers
    // must supply values in this sequence.
    Vector<String> rowNames = new Vector<String>();
    rowNames.add(Messages.getString("PrimaryParameterTableModel.JournalLibName")); //$NON-NLS-1$ 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.ReceiverLibName")); //$NON-NLS-1$ 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.NumberJournal")); //$NON-NLS-1$ 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.JobWaitTime")); //$NON-NLS-1$ 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.LastJournal")); //$NON-NLS-1$ 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.RecordCount")); //$NON-NLS-1$ 
    rowNames.add(Messages.getString("PrimaryParameterTableModel.JournalImage")); //$NON-NLS-1$ 
    
    // The loop length comes from data, so an empty vector produces an empty table. More than seven
    // values would make rowNames.get(i) throw ArrayIndexOutOfBoundsException. Example: four values
    // fill the rows labelled by the first four entries above.
    for(int i = 0; i < data.size(); i++) {
      Vector<String> line = new Vector<String>();
      line.add(rowNames.get(i));
      line.add(data.get(i));
      dataVector.add(line);
    }
    return dataVector;
  }
}
