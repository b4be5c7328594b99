package model.tablemodel;

import java.util.Vector;

import messages.Messages;

/**
 * DifferencePFMAttributeTableModel
 * 
 *
 */
public class DifferencePFMAttributeTableModel extends AbstractDataTableModel{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Initializes this table with the given rows
	 * 
	 * @param rows Rows of the table
	 */
	public DifferencePFMAttributeTableModel(Vector<String> rows) {
		// A flat value list comes in and is reshaped into one three-cell row per attribute: label,
		// primary value, secondary value.
		super(createRowNames(rows), createColumnNames());
	}
	
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}
		
	/**
	 * Creates the column names of the table
	 * 
	 * @return Column names of the table
	 */
	private static Vector<String> createColumnNames() {
		Vector<String> columnNames = new Vector<>();
		
		columnNames.add(Messages.getString("PrimaryParameterTableModel.Name")); //$NON-NLS-1$
		columnNames.add(Messages.getString("ContentHeaderPanel.Primary")); //$NON-NLS-1$
		columnNames.add(Messages.getString("ContentHeaderPanel.Secondary")); //$NON-NLS-1$
		
		return columnNames;
	}
	
	/**
	 * Creates the row names of the table
	 * 
	 * @param values Values of the table
	 * @return Rows of the table
	 */
	private static Vector<Vector<String>> createRowNames(Vector<String> values) {
		Vector<Vector<String>> data = new Vector<>();
		Vector<String> rowNames = new Vector<>();
		
		// There are 18 labels, whose order fixes which attribute each value pair belongs to.
		rowNames.add(Messages.getString("LibObj")); //$NON-NLS-1$
		rowNames.add(Messages.getString("DifferenceDialog.Member")); //$NON-NLS-1$
		rowNames.add(Messages.getString("ObjTypeAttr")); //$NON-NLS-1$
		rowNames.add(Messages.getString("MaxNumMember")); //$NON-NLS-1$
		rowNames.add(Messages.getString("AccessPthMain")); //$NON-NLS-1$
		rowNames.add(Messages.getString("AccessPthRec")); //$NON-NLS-1$
		rowNames.add(Messages.getString("ForceAccessPth")); //$NON-NLS-1$
		rowNames.add(Messages.getString("NumRecInc")); //$NON-NLS-1$
		rowNames.add(Messages.getString("PrefStorage")); //$NON-NLS-1$
		rowNames.add(Messages.getString("RecForceWrite")); //$NON-NLS-1$
		rowNames.add(Messages.getString("MaxFileWaitTime")); //$NON-NLS-1$
		rowNames.add(Messages.getString("MaxRecWaitTime")); //$NON-NLS-1$
		rowNames.add(Messages.getString("ShareOpnDtaPth")); //$NON-NLS-1$
		rowNames.add(Messages.getString("MaxDelRec")); //$NON-NLS-1$
		rowNames.add(Messages.getString("ReuseDelRec")); //$NON-NLS-1$
		rowNames.add(Messages.getString("SortSeqLib")); //$NON-NLS-1$
		rowNames.add(Messages.getString("LangID")); //$NON-NLS-1$
		rowNames.add(Messages.getString("ChkRecForm")); //$NON-NLS-1$
		
		// Values alternate primary and secondary per attribute, so the loop steps by two and uses
		// label i/2. With six values, for example, rows are built for labels 0, 1 and 2. The size
		// must be even, or values.get(i+1) throws, and at most 36, or rowNames.get throws.
		for(int i = 0; i < values.size(); i = i + 2) {
			Vector<String> line = new Vector<>();
			line.add(rowNames.get(i/2));
			line.add(values.get(i));
			line.add(values.get(i+1));
			data.add(line);
		}
		return data;
	}

}
