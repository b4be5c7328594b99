package model.row;

import java.awt.Color;

import model.column.DifferenceErrorNumberColumn;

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
	 * Text only for String or DifferenceErrorNumberColumn values; any other value, including null,
	 * gives "".
	 */
	@Override
	public String toString() {
		String s = "";
		
		if(_obj instanceof String)
		{
			s = (String)_obj;
		}
		else if(_obj instanceof DifferenceErrorNumberColumn)
		{
			s = _obj.toString();
		}
		
		return s;
	}
  
 }
