/*
 * Builds a three-column comparison table in which each label from a fixed list of fifteen
 * localized names is shown beside a primary and a secondary value. Both values are taken from one
 * flat list. All columns report String as their class.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class IFSDataInfoTableModel extends AbstractDataTableModel
{
  private static final long serialVersionUID = 1L;

  public IFSDataInfoTableModel(Vector<String> rows)
  {
    super(createRowNames(rows), createColumnNames());
  }

  public Class<?> getColumnClass(int columnIndex)
  {
    return String.class;
  }

  private static Vector<String> createColumnNames()
  {
    Vector<String> columnNames = new Vector<String>();
    columnNames.add(Messages.getString("PrimaryParameterTableModel.Name"));
    columnNames.add(Messages.getString("ContentHeaderPanel.Primary"));
    columnNames.add(Messages.getString("ContentHeaderPanel.Secondary"));
    return columnNames;
  }

  private static Vector<Vector<String>> createRowNames(Vector<String> rows)
  {
    Vector<Vector<String>> data = new Vector<Vector<String>>();
    // Labels are used in order, one per pair of values, so the label list fixes how many pairs can
    // be shown.
    Vector<String> rowNames = new Vector<String>();
    rowNames.add(Messages.getString("SecondaryTablePopupMenu.Diff"));
    rowNames.add(Messages.getString("CompDataCrtAt"));
    rowNames.add(Messages.getString("IFSFileType"));
    rowNames.add(Messages.getString("SizeNumLink"));
    rowNames.add(Messages.getString("CrtDateTime"));
    rowNames.add(Messages.getString("LastAccDateTime"));
    rowNames.add(Messages.getString("ChgDateTime"));
    rowNames.add(Messages.getString("LastStateDateTime"));
    rowNames.add(Messages.getString("Owner"));
    rowNames.add(Messages.getString("PriGroup"));
    rowNames.add(Messages.getString("AutList"));
    rowNames.add(Messages.getString("ObjAudVal"));
    rowNames.add(Messages.getString("PrimaryParameterTableModel.JournalLibName"));
    rowNames.add(Messages.getString("IgnIndCom"));
    rowNames.add(Messages.getString("ObjName"));
    // rows holds primary and secondary values in pairs
    int names = 0;
    // i steps by two while names steps by one. For example, six values give three lines: label 0
    // with values 0 and 1, label 1 with 2 and 3, and label 2 with 4 and 5. An odd size makes
    // rows.get(i+1) throw, and more than thirty values overrun the labels.
    for (int i = 0; i < rows.size(); i+=2)
    {
      Vector<String> line = new Vector<String>();
      line.add(rowNames.get(names));
      line.add(rows.get(i));
      line.add(rows.get(i+1));
      data.add(line);
      names++;
    }
    return data;
  }
}
