/*
 * Turns a flat list of values into a two-column name/value table in which every column reports
 * String. createRowNames pairs each value, by position, with one of four localized labels, and
 * createColumnNames supplies the two localized headers.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * Object change journal dialog table model.
 */
public class ObjChangeJournalDialogTableModel extends AbstractDataTableModel {
  private static final long serialVersionUID = 1L;  
  
  /**
   * Instantiates a new object change journal dialog table model.
   *
   * @param data the data
   */
  public ObjChangeJournalDialogTableModel(Vector<String> data) {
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
    columnNames.add(Messages.getString("PrimaryParameterTableModel.Name")); //$NON-NLS-1$
    columnNames.add(Messages.getString("PrimaryParameterTableModel.Value")); //$NON-NLS-1$
    return columnNames;
  }

  private static Vector<Vector<String>>  createRowNames(Vector<String> data) {
    Vector<Vector<String>> dataVector = new Vector<Vector<String>>();
    Vector<String> rowNames = new Vector<String>();
    rowNames.add(Messages.getString("ObjLib")); //$NON-NLS-1$
    rowNames.add(Messages.getString("DifferenceDialog.ObjName")); //$NON-NLS-1$
    rowNames.add(Messages.getString("DifferenceDialog.ObjTyp")); //$NON-NLS-1$
    rowNames.add(Messages.getString("ObjAudVal")); //$NON-NLS-1$
    
    // The loop runs over data, not over the labels. A shorter data vector therefore gives fewer
    // rows, and an empty one gives an empty table. A fifth entry would make rowNames.get(4) throw
    // ArrayIndexOutOfBoundsException. Example: data [A, B] gives rows [label0, A] and [label1, B].
    for(int i = 0; i < data.size(); i++) {
      Vector<String> line = new Vector<String>();
      line.add(rowNames.get(i));
      line.add(data.get(i));
      dataVector.add(line);
    }
    return dataVector;
  }
}
