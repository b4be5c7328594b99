package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * Name/value table for header values. The labels are fixed here and the caller's values fill the
 * second column.
 */
public class DifferenceSplHeaderTableModel extends AbstractDataTableModel
{

	private static final long serialVersionUID = 1L;

	/**
	 * Konstruktor, der die Namen der Zeilen und Spalten generiert
	 * 
	 * @param rows
	 *            Liste der Spaltendaten
	 */
	public DifferenceSplHeaderTableModel(Vector<String> rows)
	{
		super(createRowNames(rows), createColumnNames());
	}

	/**
	 * Liefert den Spaltentyp zurück
	 * 
	 * @param columnIndex
	 *            Nummer der {@link Column}
	 * 
	 * @return Klasse des Spaltentyp
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		// Every cell, labels included, is reported as plain text.
		return String.class;
	}

	/**
	 * Erstellt die Namen der Spaltenüberschriften
	 * 
	 * @return List mit den Spaltenüberschriften
	 */
	private static Vector<String> createColumnNames()
	{
		Vector<String> columnNames = new Vector<String>();

		columnNames.add(Messages.getString("PrimaryParameterTableModel.Name"));
		columnNames.add(Messages.getString("PrimaryParameterTableModel.Value"));

		return columnNames;
	}

	/**
	 * Nimmt die übergebenen Werte (aus der KopfZeile) und schreibe sie in die Tabelle
	 * 
	 * @param rows
	 *            Daten der Spalten
	 * 
	 * @return Liste aus Daten der Zeilen
	 */
	private static Vector<Vector<String>> createRowNames(Vector<String> rows)
	{
		Vector<Vector<String>> data = new Vector<Vector<String>>();
		Vector<String> rowNames = new Vector<String>();

		rowNames.add(Messages.getString("DifferenceDialog.SplName"));
		rowNames.add(Messages.getString("DifferenceDialog.SplNum"));
		rowNames.add(Messages.getString("JobNmUsNr"));
		rowNames.add(Messages.getString("SysDateTime"));

		// The i-th value sits beside the i-th label (SplName, SplNum, JobNmUsNr, SysDateTime).
		// More than four values make rowNames.get(4) throw, and fewer yield only that many rows.
		for (int i = 0; i < rows.size(); i++)
		{
			Vector<String> line = new Vector<String>();
			line.add(rowNames.get(i));
			line.add(rows.get(i));
			data.add(line);
		}
		return data;
	}
}
