/*
 * Base for the read-only table models. DefaultTableModel stores the rows and headers as strings,
 * and each subclass declares a class per column through getColumnClass. getValueAt uses that class
 * to wrap the stored cell in a matching column object, whose getLabel formats it. getDataAt skips
 * the wrapping and returns the stored string.
 */
package model.tablemodel;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import model.column.CRCCheckTypColumn;
import model.column.DDMMYYDateColumn;
import model.column.DateTimeColumn;
import model.column.DecimalNumberColumn;
import model.column.DifferenceColumn;
import model.column.DifferenceErrorNumberColumn;
import model.column.EAColumn;
import model.column.HHMMSSTimeColumn;
import model.column.HHMMTimeColumn;
import model.column.MMDDYYDateColumn;
import model.column.StatusColumn;
import model.column.TimeColumn;
import model.column.XSBColumn;
import model.column.YYDDMMDateColumn;
import model.column.YYMMDDDateColumn;

public abstract class AbstractDataTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;
	
	public AbstractDataTableModel(Vector<Vector<String>> rows, Vector<String> columnNames)
	{
		super(rows, columnNames);	}

	/**
	 * @return object mapping with the column class
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) 
	{
		Object obj = super.getValueAt(rowIndex,columnIndex);
		
		// The chain compares Class objects with ==, so it matches only the exact listed classes;
		// String.class or any other class returns the stored value unchanged. A new wrapper is
		// built on each call, and nothing is cached.
		Class<?> clazz = getColumnClass(columnIndex);

		if(clazz == MMDDYYDateColumn.class)
		{
			obj = new MMDDYYDateColumn(obj);
		}
		else if(clazz == YYDDMMDateColumn.class)
		{
			obj = new YYDDMMDateColumn(obj);
		}
		else if(clazz == YYMMDDDateColumn.class)
		{
			obj = new YYMMDDDateColumn(obj);
		}
		else if(clazz == DDMMYYDateColumn.class)
		{
			obj = new DDMMYYDateColumn(obj);
		}
		else if(clazz == HHMMSSTimeColumn.class)
		{
			obj = new HHMMSSTimeColumn(obj);
		}			
		else if(clazz == HHMMTimeColumn.class)
		{
			obj = new HHMMTimeColumn(obj);
		}
		else if(clazz == DifferenceColumn.class)
		{
			obj = new DifferenceColumn(obj);
		}	
		else if(clazz == EAColumn.class)
		{
			obj = new EAColumn(obj);
		}
		else if(clazz == StatusColumn.class)
		{
			obj = new StatusColumn(obj);
		}
		else if(clazz == XSBColumn.class)
		{
			obj = new XSBColumn(obj);
		}
		else if(clazz == TimeColumn.class)
		{
			obj = new TimeColumn(obj);
		}
		else if(clazz == DateTimeColumn.class)
		{
			obj = new DateTimeColumn(obj);
		}
		else if(clazz == CRCCheckTypColumn.class)
		{
			obj = new CRCCheckTypColumn(obj);
		}
		else if(clazz == DifferenceErrorNumberColumn.class)
		{
			obj = new DifferenceErrorNumberColumn(obj);
		}
		else if(clazz == DecimalNumberColumn.class)
		{
			obj = new DecimalNumberColumn(obj);
		}

		return obj;
	}
	
	/**
	 * Reads the row vector directly, so callers get the unformatted string, for example "240512"
	 * rather than a formatted date.
	 */
	public String getDataAt(int rowIndex, int columnIndex) 
	{		
		Vector<Vector<String>> data = getDataVector();
		
		return data.get(rowIndex).get(columnIndex);
	}

	/**
	 * No cell of any subclass can be edited unless that subclass overrides this method.
	 */
	@Override
	public boolean isCellEditable(int row, int column) 
	{
		return false;
	}
}
