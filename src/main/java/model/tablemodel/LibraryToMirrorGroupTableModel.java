package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * Library to mirror group table model.
 */
public class LibraryToMirrorGroupTableModel extends AbstractDataTableModel {
  private static final long serialVersionUID = 1L;

  
  /**
   * Instantiates a new library to mirror group table model.
   *
   * @param data the data
   */
  public LibraryToMirrorGroupTableModel(Vector<Vector<String>> data) {
    // Column 5, the sixth header, has no case in getColumnClass and takes the default String.
    super(data, createColumnNames());
  }
  
  
  /* (non-Javadoc)
   * @see javax.swing.table.TableModel#getColumnClass(int)
   */
  @Override
  public Class<?> getColumnClass(int columnIndex) {
    Class<?> clazz;
    // Cases 0 and 3 fall through to the next case, so columns 0, 1, 3 and 4 report String and
    // column 2 alone reports int.class.
    switch(columnIndex) {
       case 0 : ;
       case 1 : clazz = String.class; break;
       case 2 : 
       	        clazz = int.class; break;
       case 3 : ;       
       case 4 : clazz = String.class; break;       
       default : clazz = String.class;
    }    
    return clazz;    
  }
  
  
   /**
    * Header order fixes the column indices that getColumnClass switches on.
    */
   private static Vector<String> createColumnNames() {
    Vector<String> columnNames = new Vector<String>();
    columnNames.add(Messages.getString("FilterTableModel.Lib")); //$NON-NLS-1$  
    columnNames.add(Messages.getString("DifferenceDialog.Desc")); //$NON-NLS-1$
    columnNames.add(Messages.getString("ASPNr")); //$NON-NLS-1$
    columnNames.add(Messages.getString("Attr")); //$NON-NLS-1$
    columnNames.add(Messages.getString("MirrorGroupDef")); //$NON-NLS-1$
    columnNames.add(Messages.getString("MirrorGroupCur")); //$NON-NLS-1$
    return columnNames;
  }

}
