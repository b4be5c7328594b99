package model.tablemodel;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

import messages.Messages;

import model.column.EAColumn;
import model.row.ColoredRow;

/**
 * Filter table model.
 */
public class ObjectfilterTableModel extends AbstractDataTableModel {
  private static final long serialVersionUID = 1L;
  /**
   * Indices of rows whose cells are all shown red. The list is read on every getValueAt, so a null
   * list throws there.
   */
  private List<Integer> _colorList;
  
  /**
   * Instantiates a new object filter table model.
   *
   * @param data the data
   * @param colorList indices of the rows shown in red
   */
  public ObjectfilterTableModel(Vector<Vector<String>> data, List<Integer> colorList) {
	  super(data, createColumnNames());
	  _colorList=colorList;
    
  }
  
  /* (non-Javadoc)
   * @see javax.swing.table.TableModel#getColumnClass(int)
   */
  @Override
  public Class<?> getColumnClass(int columnIndex) {    
    Class<?> clazz = String.class;        
    // Column 4 (header key FilterTableModel.Indic) reports EAColumn; a JTable picks that column's
    // renderer by this class.
    if (columnIndex == 4) {
      clazz = EAColumn.class;
    }    
    return clazz;    
  }
  
  private static Vector<String> createColumnNames() {
    Vector<String> columnNames = new Vector<String>();
    columnNames.add(Messages.getString("FilterTableModel.Lib"));      
    columnNames.add(Messages.getString("ObjectfilterTableModel.Obj"));
    columnNames.add(Messages.getString("FilterTableModel.Type"));
    columnNames.add(Messages.getString("FilterTableModel.Attr"));
    columnNames.add(Messages.getString("FilterTableModel.Indic")); 
    columnNames.add(Messages.getString("FilterTableModel.SecLib"));
    return columnNames;
  }
	  @Override
	  public Object getValueAt(int row, int column) {
		    Object obj = super.getValueAt(row, column);
		    
		    	
		    	    // contains(row) boxes row to Integer and matches by value. Every cell of a listed
		    	    // row is wrapped with its text and Color.RED, so those cells must not be null.
		    	    if(_colorList.contains(row)){
				      obj = new ColoredRow(obj.toString(), Color.RED);
				    }
		    	    return obj;
		    	  }
}
