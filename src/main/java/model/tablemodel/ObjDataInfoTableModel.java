/*
 * Turns a flat list of alternating primary and secondary values into a three-column table: a
 * localized label, the primary value and the secondary value. createRowNames walks data two
 * entries at a time and assigns one label per pair. createColumnNames supplies the three headers,
 * and every column reports String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * Obj data info table model.
 */
public class ObjDataInfoTableModel extends AbstractDataTableModel {
  private static final long serialVersionUID = 1L;

  /**
   * Instantiates a new obj data info table model.
   *
   * @param data the data
   */
  public ObjDataInfoTableModel(Vector<String> data) {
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
    columnNames.add(Messages.getString("ContentHeaderPanel.Primary"));
    columnNames.add(Messages.getString("ContentHeaderPanel.Secondary"));
    return columnNames;
  }

  private static Vector<Vector<String>>  createRowNames(Vector<String> data) {
    Vector<Vector<String>> dataVector = new Vector<Vector<String>>();
    // Seventeen labels in display order. Row k takes label k, so the k-th pair of data entries
    // must belong to that label.
    Vector<String> rowNames = new Vector<String>();
    rowNames.add(Messages.getString("SecondaryTablePopupMenu.Diff")); 
    rowNames.add(Messages.getString("CompDataCrtAt")); 
    rowNames.add(Messages.getString("ObjLib")); 
    rowNames.add(Messages.getString("DifferenceDialog.ObjName")); 
    rowNames.add(Messages.getString("DifferenceDialog.ObjTyp")); 
    rowNames.add(Messages.getString("DifferenceDialog.ObjDesc")); 
    rowNames.add(Messages.getString("ObjAttr")); 
    rowNames.add(Messages.getString("ObjOwner")); 
    rowNames.add(Messages.getString("ObjPriGrp")); 
    rowNames.add(Messages.getString("ObjAutList")); 
    rowNames.add(Messages.getString("ObjAudVal"));
    rowNames.add(Messages.getString("MbrTrgConst")); 
    rowNames.add(Messages.getString("ObjSize")); 
    rowNames.add(Messages.getString("CrtDateTime")); 
    rowNames.add(Messages.getString("ChgDateTime"));
    rowNames.add(Messages.getString("PrimaryParameterTableModel.JournalLibName"));
    rowNames.add(Messages.getString("IgnIndCom"));
    int names = 0;
    // i advances by two while names advances by one, so the pair data[2k], data[2k+1] lands in row
    // k. Example: six entries make three rows, and the last row holds data[4] and data[5]. An
    // odd-sized vector makes data.get(i+1) throw on the final step. More than 34 entries run past
    // the seventeen labels.
    for(int i = 0; i < data.size(); i+=2) {//every 2nd entry (table args. primary and sec.)
      Vector<String> line = new Vector<String>();
      line.add(rowNames.get(names));
      line.add(data.get(i));
      line.add(data.get(i+1));      
      dataVector.add(line);
      names++;
    }
    return dataVector;
  }
}
