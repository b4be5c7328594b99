package model.row;

import java.awt.Color;

import model.column.AbstractDataColumn;

public class ColoredRow {

    private Object _obj; 
    private Color _color;
    
    public ColoredRow(Object obj, Color color)
    {
    	_obj = obj;
    	_color = color;
    }
     
    public Color getColor()
    {
        return _color;
    }

	/**
	 * Text of a String value, or the label text of a column value; any other value, including null,
	 * gives "".
	 */
	@Override
	public String toString() {
		String s = "";
		
		if(_obj instanceof String)
		{
			s = (String)_obj;
		}
		else if(_obj instanceof AbstractDataColumn)
		{
			s = ((AbstractDataColumn)_obj).getLabel().getText();
		}
		
		return s;
	}
  
 }
