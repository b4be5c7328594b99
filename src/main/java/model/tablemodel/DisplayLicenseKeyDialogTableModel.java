/*
 * Two-column name/value table model that pairs incoming values by position with ten fixed labels,
 * from Serialnbr through LicKey3, fetched through Messages. The helpers are static because they
 * supply the arguments to super(...), where no instance method may be called. Reads pass through
 * getValueAt, which wraps a single cell for date display.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.YYYYMMDDDateColumn;

public class DisplayLicenseKeyDialogTableModel extends AbstractDataTableModel
{

	private static final long serialVersionUID = 1L;
	
	public DisplayLicenseKeyDialogTableModel(Vector<String> rows)
	{
		super(createRowNames(rows), createColumnNames());
	}

	
	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		return String.class;
	}

	
	private static Vector<String> createColumnNames()
	{
		Vector<String> columnNames = new Vector<String>();
		
	    columnNames.add(Messages.getString("PrimaryParameterTableModel.Name")); 
	    columnNames.add(Messages.getString("PrimaryParameterTableModel.Value"));
		
		return columnNames;
	}
	
	private static Vector<Vector<String>> createRowNames(Vector<String> rows)
	{
		Vector<Vector<String>> data = new Vector<Vector<String>>();
		Vector<String> rowNames = new Vector<String>();
		
	    rowNames.add(Messages.getString("Serialnbr")) ;             
	    rowNames.add(Messages.getString("Modelnbr")) ;                
	    rowNames.add(Messages.getString("PrcGrp")) ;                  
	    rowNames.add(Messages.getString("PartitionId")) ;         
	    rowNames.add(Messages.getString("DateOfExpire")) ;    
	    rowNames.add(Messages.getString("UsrLimit")) ;      
	    rowNames.add(Messages.getString("ProdLib")) ;    
	    rowNames.add(Messages.getString("LicKey1")) ;           
	    rowNames.add(Messages.getString("LicKey2")) ;          
	    rowNames.add(Messages.getString("LicKey3")) ; 
		
		// names moves in step with i, so value i always gets label i. More than ten values make
		// rowNames.get(10) throw, and fewer give fewer rows.
		int names = 0;
		for (int i = 0; i < rows.size(); i++)
		{
			Vector<String> line = new Vector<String>();
			line.add(rowNames.get(names));
			line.add(rows.get(i));
			data.add(line);
			names++;
		}

		return data;
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		Object obj = super.getValueAt(row, column);
		// Damit so etwas wie 20130114 ordentlich dargestellt wird
		if (column == 1 && row == 4) {
			// Row 4 holds the value paired with DateOfExpire, and column 1 is the value column, so
			// the label in column 0 stays a plain string. With fewer than five values this row
			// never exists.
			obj = new YYYYMMDDDateColumn(obj);
		}
		return obj;
	}
}
