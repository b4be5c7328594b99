package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * Two-column table that pairs a fixed label with each value the caller passes, one row per value.
 */
public class DifferencePermissionSystemTableModel extends AbstractDataTableModel
{

	private static final long serialVersionUID = 1L;

	public DifferencePermissionSystemTableModel(Vector<String> rows)
	{
		super(createRowNames(rows), createColumnNames());
	}

	/**
	 * Gibt den Spaltentyp zurück
	 * 
	 * @param columnIndex
	 *            Index der entsprechenden Spalte
	 * 
	 * @return Klasse des Spaltentyps
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		return String.class;
	}

	/**
	 * Erstellt eine Liste mit den Spaltennamen
	 * 
	 * @return String-Vector
	 */
	private static Vector<String> createColumnNames()
	{
		Vector<String> columnNames = new Vector<String>();

		columnNames.add(Messages.getString("ContentHeaderPanel.Primary"));
		columnNames.add(Messages.getString("ContentHeaderPanel.Secondary"));

		return columnNames;
	}

	/**
	 * Erstellt Zeilennamen und fügt dann die Werte aus rows in die 2. Spalte ein, sodass eine vollständige
	 * Tabelle erzeugt wird
	 * 
	 * @param rows
	 *            Names
	 * 
	 * @return String-Vector
	 */
	private static Vector<Vector<String>> createRowNames(Vector<String> rows)
	{
		Vector<Vector<String>> data = new Vector<Vector<String>>();
		Vector<String> rowNames = new Vector<String>();

		rowNames.add(Messages.getString("Owner"));
		rowNames.add(Messages.getString("PriGroup"));
		rowNames.add(Messages.getString("AutList"));

		// Values are matched to labels by position, so rows must be ordered Owner, PriGroup,
		// AutList. A fourth value has no label and rowNames.get(3) throws. Fewer values give a
		// shorter table, and an empty vector gives none.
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
