/*
 * Builds a three-column comparison table from a flat list in which primary and secondary values
 * alternate. Each row holds a localized label, the primary value and the secondary value.
 * createRowNames consumes data in pairs, createColumnNames supplies the headers, and every column
 * reports String.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * PFM data info table model.
 */
public class PFMDataInfoTableModel extends AbstractDataTableModel {
  private static final long serialVersionUID = 1L;

  /**
   * Instantiates a new PFM data info table model.
   *
   * @param data the data
   */
  public PFMDataInfoTableModel(Vector<String> data) {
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
    // Eighteen labels in display order. Pair k of the data vector is shown beside label k, so the
    // caller's value order must follow this list exactly.
    Vector<String> rowNames = new Vector<String>();
    rowNames.add(Messages.getString("SecondaryTablePopupMenu.Diff")); 
    rowNames.add(Messages.getString("CompDataCrtAt")); 
    rowNames.add(Messages.getString("LibObj")); 
    rowNames.add(Messages.getString("DifferenceDialog.Member")); 
    rowNames.add(Messages.getString("ObjTypeAttr")); 
    rowNames.add(Messages.getString("DifferenceDialog.Desc")); 
    rowNames.add(Messages.getString("NumMembForm"));
    rowNames.add(Messages.getString("ObjSize"));
    rowNames.add(Messages.getString("CrtDateTime"));
    rowNames.add(Messages.getString("ChgDateTime"));
    rowNames.add(Messages.getString("CurNumRec"));
    rowNames.add(Messages.getString("NumDelRec"));
    rowNames.add(Messages.getString("MaxRecKey"));
    rowNames.add(Messages.getString("NumTriConst"));
    rowNames.add(Messages.getString("FormLvlId"));
    rowNames.add(Messages.getString("PrimaryParameterTableModel.JournalLibName"));  
    rowNames.add(Messages.getString("NumLogMemb"));
    rowNames.add(Messages.getString("AlterFileName"));
    int names = 0;
    // Two data entries are consumed per row while the label index names grows by one. Example:
    // data of size 4 yields row 0 with data[0], data[1] and row 1 with data[2], data[3]. An odd
    // size makes data.get(i+1) throw on the last pass. More than 36 entries exceed the eighteen
    // labels.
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
