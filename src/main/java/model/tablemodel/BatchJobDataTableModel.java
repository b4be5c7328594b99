/*
 * Builds a two-column name/value table for one batch job from a flat list of values.
 * createRowNames pairs each value with a localized label from Messages, following the fixed order
 * of the label list, and createColumnNames supplies the localized headers. getColumnClass reports
 * String for every column, so the inherited getValueAt returns the plain strings without
 * formatting wrappers.
 */
package model.tablemodel;

import java.util.Vector;

import messages.Messages;

public class BatchJobDataTableModel extends AbstractDataTableModel {

	private static final long serialVersionUID = 1L;

	public BatchJobDataTableModel(Vector<String> rows) {
		// Both helpers are static because their results have to exist before the superclass
		// constructor can receive them.
		super(createRowNames(rows), createColumnNames());
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}

	/**
	 * @return column headers
	 */
	private static Vector<String> createColumnNames() {
		Vector<String> columnNames = new Vector<String>();

		columnNames.add(Messages.getString("PrimaryParameterTableModel.Name"));
		columnNames.add(Messages.getString("PrimaryParameterTableModel.Value"));

		return columnNames;
	}

	/**
	 * @return data
	 */
	private static Vector<Vector<String>> createRowNames(Vector<String> rows) {
		Vector<Vector<String>> data = new Vector<Vector<String>>();

		// The order of these 36 labels fixes what each position in rows means: position 0 is
		// labelled by the key "JobStsJobQueSts" and position 35 by "InitLibList".
		Vector<String> rowNames = new Vector<String>();

		rowNames.add(Messages.getString("JobStsJobQueSts"));
		rowNames.add(Messages.getString("JobNmUsNr"));
		rowNames.add(Messages.getString("JobQueNmLib"));
		rowNames.add(Messages.getString("JobPrio"));
		rowNames.add(Messages.getString("DateTimeCrt"));
		rowNames.add(Messages.getString("ScdeDateTime"));
		rowNames.add(Messages.getString("DateTimeChg"));
		rowNames.add(Messages.getString("DateTimeStr"));
		rowNames.add(Messages.getString("SBMJobNmUsNr"));
		rowNames.add(Messages.getString("JobDescNmLib"));
		rowNames.add(Messages.getString("PrtDev"));
		rowNames.add(Messages.getString("OutQueNmLib"));
		rowNames.add(Messages.getString("OutQuePrio"));
		rowNames.add(Messages.getString("MsgLvlSevTxt"));
		rowNames.add(Messages.getString("LogClCmd"));
		rowNames.add(Messages.getString("JobLogOut"));
		rowNames.add(Messages.getString("JobDate"));
		rowNames.add(Messages.getString("JobSwt"));
		rowNames.add(Messages.getString("InqMsgRly"));
		rowNames.add(Messages.getString("AccCode"));
		rowNames.add(Messages.getString("PrtTxt"));
		rowNames.add(Messages.getString("RouteData"));
		rowNames.add(Messages.getString("SortSeqLib"));
		rowNames.add(Messages.getString("LangIdCtyId"));
		rowNames.add(Messages.getString("CCSID"));
		rowNames.add(Messages.getString("MsgQueNmLib"));
		rowNames.add(Messages.getString("MaxSizJob"));
		rowNames.add(Messages.getString("JobMsgAct"));
		rowNames.add(Messages.getString("AlwDspWrk"));
		rowNames.add(Messages.getString("AlwMultiThrd"));
		rowNames.add(Messages.getString("SplFileAct"));
		rowNames.add(Messages.getString("SbmInd"));
		rowNames.add(Messages.getString("RqstDtaCmd"));
		rowNames.add(Messages.getString("SysLibList"));
		rowNames.add(Messages.getString("CurLib"));
		rowNames.add(Messages.getString("InitLibList"));

		// Value i is shown beside label i, so rows may hold at most 36 values; fewer values simply
		// give fewer table rows.
		// data pairs: displayed parameter -> parameter value
		for (int i = 0; i < rows.size(); i++) {

			// Each table row is [label, value]. Three values give three rows, labelled by the
			// first three keys, and an empty list gives an empty table.
			Vector<String> line = new Vector<String>();
			line.add(rowNames.get(i));
			line.add(rows.get(i));
			data.add(line);
		}

		return data;
	}
}
