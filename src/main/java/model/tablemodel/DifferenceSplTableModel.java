/*
 * Table model for difference rows that the caller supplies already built, shown under eleven
 * headers fetched through Messages, the last being a blank one. The caller also passes a list of
 * row indexes to flag. Reads go through getValueAt, which wraps every cell in a ColoredRow whose
 * colour depends only on the row, so a whole row shares one colour. Column 8 reports
 * DifferenceErrorNumberColumn as its class, and its raw value also drives the colour choice.
 */
package model.tablemodel;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

import messages.Messages;

import model.column.DifferenceErrorNumberColumn;
import model.row.ColoredRow;

public class DifferenceSplTableModel extends AbstractDataTableModel
{

	private static final long serialVersionUID = 1L;
	/**
	 * Row indexes to paint red. The caller's list is kept by reference, so later changes to it
	 * alter the colouring on the next read.
	 */
	private List<Integer> _colorList;

	public DifferenceSplTableModel(Vector<Vector<String>> rows, List<Integer> colorList)
	{
		super(rows, createColumnNames());
		_colorList = colorList;
	}

	/**
	 * Liefert den Spaltentyp zurück
	 * 
	 * @param columnIndex
	 *            {@link Column}
	 * 
	 * @return Klasse des Spaltentyps
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		Class<?> clazz;
		switch (columnIndex)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			clazz = String.class;
			break;
		case 8:
			clazz = DifferenceErrorNumberColumn.class;
			break;

		case 9:
			clazz = String.class;
			break;
		default:
			clazz = String.class;
			break;
		}
		return clazz;
	}

	/**
	 * Erstellt die Namen der Spaltenüberschriften
	 * 
	 * @return List mit den Spaltenüberschriften
	 */
	private static Vector<String> createColumnNames()
	{
		Vector<String> columnNames = new Vector<String>();

		columnNames.add(Messages.getString("DifferenceDialog.SplName"));
		columnNames.add(Messages.getString("DifferenceDialog.SplNum"));
		columnNames.add(Messages.getString("DifferenceDialog.JobName"));
		columnNames.add(Messages.getString("DifferenceDialog.JobUsr"));
		columnNames.add(Messages.getString("DifferenceDialog.JobNum"));
		columnNames.add(Messages.getString("DifferenceDialog.OutQName"));
		columnNames.add(Messages.getString("DifferenceDialog.OutQLib"));
		columnNames.add(Messages.getString("DifferenceDialog.Form"));
		columnNames.add(Messages.getString("DifferenceDialog.Num"));
		columnNames.add(Messages.getString("DifferenceDialog.DiffDesc"));
		columnNames.add(" ");

		return columnNames;
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		Object obj = super.getValueAt(row, column);

		// List.contains takes an Object, so the int row is boxed to an Integer and matches Integer
		// entries by equals. Red wins without looking at column 8. Otherwise the raw, unwrapped
		// column-8 value from the superclass decides, and it must be non-null: text "0" gives
		// white and anything else gives yellow. Example: rows 2 and 5 hold "0" and "3" in column
		// 8, and the colour list is [5]; row 2 turns white and row 5 turns red.
		if (_colorList.contains(row))
		{
			obj = new ColoredRow(obj, Color.RED);
		}
		else if (super.getValueAt(row, 8).toString().equals("0"))
		{
			obj = new ColoredRow(obj, Color.WHITE);
		}
		else
		{
			obj = new ColoredRow(obj, Color.YELLOW);
		}
		return obj;
	}
}
