/*
 * Turns a flat list of up to seven values into a two-column name/value table in which every column
 * reports String. createRowNames pairs each value with the localized label at the same index, and
 * createColumnNames supplies the two headers.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * PFM change journal dialog table model.
 */
public class PFMChangeJournalTableModel extends AbstractDataTableModel {
  private static final long serialVersionUID = 1L;  
  
  /**
   * Instantiates a new PFM change journal dialog table model.
   *
   * @param data the data
   */
  public PFMChangeJournalTableModel(Vector<String> data) {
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
    Vector<String> rowNames = new Vector<String>();
    rowNames.add(Messages.getString("GlobalDataTableModel.Lib")); 
    rowNames.add(Messages.getString("ObjName")); 
    rowNames.add(Messages.getString("DifferenceDialog.ObjTyp")); 
    rowNames.add(Messages.getString("JournalMessagesDialog.JournalLib")); 
    rowNames.add(Messages.getString("JournalMessagesDialog.JournalName")); 
    rowNames.add(Messages.getString("JrnImg")); 
    rowNames.add(Messages.getString("OmitJrnEntry"));
    
    // The row count follows data.size(), so an empty vector gives no rows. More than seven entries
    // would make rowNames.get(i) throw ArrayIndexOutOfBoundsException. Example: three values give
    // rows whose labels are the first three entries added above.
    for(int i = 0; i < data.size(); i++) {
      Vector<String> line = new Vector<String>();
      line.add(rowNames.get(i));
      line.add(data.get(i));
      dataVector.add(line);
    }
    return dataVector;
  }

}
