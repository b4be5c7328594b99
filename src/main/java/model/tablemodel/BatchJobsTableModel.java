/*
 * Table model for a list of batch jobs, with one job per row and fourteen localized column
 * headers. The rows go to DefaultTableModel unchanged, so element i of each inner vector must
 * belong to header i. getColumnClass marks the date and time columns, and the inherited getValueAt
 * then wraps those cells in date and time column objects for display.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

import model.column.HHMMSSTimeColumn;
import model.column.YYMMDDDateColumn;

public class BatchJobsTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = 1L;

	public BatchJobsTableModel(Vector<Vector<String>> rows) {

		super(rows, createColumnNames());
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {

		Class<?> clazz = null;

		// Columns 8 and 10 (headers CrtDate and ScdeDate) hold YYMMDD dates, and columns 9 and 11
		// (CrtTime and ScdeTime) hold HHMMSS times. Every other index, including any index beyond
		// 13, stays String and is shown raw.
		switch (columnIndex) {
		
		case 0:
			clazz = String.class;
			break;
		case 1:
			clazz = String.class;
			break;	
		case 2:
			clazz = String.class;
			break;	
		case 3:
			clazz = String.class;
			break;	
		case 4:
			clazz = String.class;
			break;	
		case 5:
			clazz = String.class;
			break;	
		case 6:
			clazz = String.class;
			break;	
		case 7:
			clazz = String.class;
			break;
		case 8:
			clazz = YYMMDDDateColumn.class;
			break;
		case 9:
			clazz = HHMMSSTimeColumn.class;
			break;	
		case 10:
			clazz = YYMMDDDateColumn.class;
			break;
		case 11:
			clazz = HHMMSSTimeColumn.class;
			break;		
		case 12:
			clazz = String.class;
			break;	
		case 13:
			clazz = String.class;
			break;	
		default:
			clazz = String.class;
		}

		return clazz;
	}

	/**
	 * @return column headers
	 */
	private static Vector<String> createColumnNames() {
		Vector<String> columnNames = new Vector<String>();

		columnNames.add(Messages.getString("JobSts"));
		columnNames.add(Messages.getString("JBQSts"));
		columnNames.add(Messages.getString("DifferenceDialog.JobName"));
		columnNames.add(Messages.getString("DifferenceDialog.JobNum"));
		columnNames.add(Messages.getString("LoginDialog.User"));
		columnNames.add(Messages.getString("JobQNm"));
		columnNames.add(Messages.getString("JobQLib"));
		columnNames.add(Messages.getString("JobQPty"));
		columnNames.add(Messages.getString("CrtDate"));
		columnNames.add(Messages.getString("CrtTime"));
		columnNames.add(Messages.getString("ScdeDate"));
		columnNames.add(Messages.getString("ScdeTime"));
		columnNames.add(Messages.getString("SmbUsr"));
		columnNames.add(Messages.getString("SmbIdx"));
		
		return columnNames;
	}
}
