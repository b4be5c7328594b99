/*
 * Table model for path entries with a delay in seconds. Cells of rows listed in the color list
 * come back wrapped with red as their color, while other cells are returned as the superclass
 * gives them.
 */
package model.tablemodel;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

import messages.Messages;

import model.column.EAColumn;
import model.row.ColoredRow;

public class IFSfilterDelayTableModel extends AbstractDataTableModel
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Row indexes to highlight, kept by reference, so the caller's later changes show up on the next
   * lookup.
   */
  private List<Integer> _colorList;
    
  public IFSfilterDelayTableModel(Vector<Vector<String>> rows, List<Integer> colorList)
  {
    super(rows, createColumnNames());
    _colorList = colorList;
  }

  public Class<?> getColumnClass(int columnIndex)
  {
    Class<?> clazz = String.class;
    if (columnIndex == 4) clazz = EAColumn.class;
    return clazz;
  }

  private static Vector<String> createColumnNames()
  {
    Vector<String> columnNames = new Vector<String>();
    columnNames.add(Messages.getString("IFSDatafilterTableModel.Path"));
    columnNames.add(Messages.getString("DlyinSec"));
    return columnNames;
  }
    
  public Object getValueAt(int row, int column)
  {
    Object obj = super.getValueAt(row,column);
    // The row index is boxed to Integer for contains. Because the cell is turned into a string
    // first, a listed row must not hold null cells.
    if (_colorList.contains(row)) 
    {
      obj = new ColoredRow(obj.toString(), Color.RED);
    }
    return obj;
  }
}
