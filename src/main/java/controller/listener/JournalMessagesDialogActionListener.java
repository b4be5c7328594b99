/*
 * Filters journal messages when the dialog's OK button is pressed. A background thread reads the
 * filter fields, builds a WHERE clause from the ones that are not empty, queries JRNMGLGP in the
 * connection's library and hands the rows to the dialog. Each condition opens with WHERE while the
 * clause is still empty and with AND after that. Date and time together set a lower timestamp
 * bound and a newest-first order. A wait cursor is shown while this runs.
 */
package controller.listener;

import controller.ContentController;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTextField;

import model.AS400Connection;
import model.ContentModel;

import view.content.TreePopupMenu;
import view.content.dialog.JournalMessagesDialog;

public class JournalMessagesDialogActionListener implements ActionListener {
	private ContentController _controller;
	private JournalMessagesDialog _dialog;

	public JournalMessagesDialogActionListener(
			ContentController controller, JournalMessagesDialog dialog) {
		_controller = controller;
		_dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// Any other action command is ignored.
		if (command.equals(JournalMessagesDialog.OK_BUTTON)) {
			filterData();
		}
	}

	public void filterData() {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {

				ContentModel contentModel = _controller.getModel();

				final JTextField journalLibText = _dialog.getJournalLibText();
				final JTextField journalNameText = _dialog.getJournalNameText();
				final JTextField messageIdText = _dialog.getMessageIDText();
				final JTextField dateText = _dialog.getDateText();
				final JTextField timeText = _dialog.getTimeText();
				final JTextField messageContentText = _dialog
						.getMessageContentText();

				/* Quotes are doubled so the input stays inside the SQL literals. */
				String journalLib = journalLibText.getText().replace("'", "''");
				String journalName = journalNameText.getText().replace("'", "''");
				String messageId = messageIdText.getText().replace("'", "''");
				// Date and time are not quote-doubled here; the parts cut from them are doubled
				// below, except the year.
				String date = dateText.getText();
				String time = timeText.getText();
				String messageContent = messageContentText.getText().replace("'", "''");

				String dsp = _dialog.getDisplayMode();
				_dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				String query = "";
				String orderBy = "";
				// Every clause piece ends in a space, so the concatenated conditions stay separate
				// tokens.
				String where = "WHERE ";
				String and = "AND ";
				// The values go into LIKE, so % and _ typed by the user act as SQL wildcards.
				if (journalLib.length() > 0) {
					query += where + "JRNLB LIKE '" + journalLib + "' ";
				}
				if (journalName.length() > 0 && query.length() > 0) {
					query += and + "JRNNM LIKE '" + journalName + "' ";
				} else if (journalName.length() > 0) {
					query += where + "JRNNM LIKE '" + journalName + "' ";
				}
				if (messageId.length() > 0 && query.length() > 0) {
					query += and + "MGIDN LIKE '" + messageId + "' ";
				} else if (messageId.length() > 0) {
					query += where + "MGIDN LIKE '" + messageId + "' ";
				}
				// The time filter applies only when both date and time have at least 6 characters.
				if (date.length() >= 6 && time.length() >= 6) {
					// Dots are removed, so "31.12.24" becomes "311224": the first two characters
					// are the day, the two before the last are the month, and the last two are the
					// year.
					date = date.replaceAll("[.]", "");
					String y = date.substring(date.length() - 2, date.length());
					// Two-digit years below 80 map to 20xx and the rest to 19xx, so "24" gives
					// "2024" and "95" gives "1995".
					if (Integer.valueOf(y) < 80) {
						y = "20" + y;
					} else {
						y = "19" + y;
					}
					String m = date.substring(date.length() - 4,
							date.length() - 2).replace("'", "''");
					String d = date.substring(0, 2).replace("'", "''");
					// The hour comes from the first two characters, and the minutes and seconds
					// from the last four, so "143005" gives 14, 30 and 05.
					String hh = time.substring(0, 2).replace("'", "''");
					String mm = time.substring(time.length() - 4,
							time.length() - 2).replace("'", "''");
					String ss = time.substring(time.length() - 2, time.length())
							.replace("'", "''");

					// Builds a DB2 timestamp string in the form yyyy-mm-dd-hh.mm.ss.ffffff from
					// the stored columns, with D4ACT and D3ACT forming the year part.
					String timestamp = "TIMESTAMP(DIGITS(D4ACT) || DIGITS(D3ACT)"
							+ "|| '-' || DIGITS(D2ACT) || '-' || DIGITS(D1ACT) "
							+ "|| '-' || DIGITS(T1ACT) || '.' || DIGITS(T2ACT) || '.' || DIGITS(T3ACT) || '.000000'"
							+ ")";
					// For example, 31.12.24 with 143005 gives
					// TIMESTAMP('2024-12-31-14.30.05.000000').
					String parmtimestamp = "TIMESTAMP('" + y + "-" + m + "-"
							+ d + "-" + hh + "." + mm + "." + ss + ".000000'"
							+ ")";
					if (query.length() > 0) {
						query += and + timestamp + " >= " + parmtimestamp + " ";
					} else {
						query += where + timestamp + " >= " + parmtimestamp + " ";
					}
					// Newest-first ordering is added only when the time bound is used; otherwise
					// no ORDER BY is sent.
					orderBy = " ORDER BY " + timestamp + " DESC";
				}
				if (messageContent.length() > 0 && query.length() > 0) {
					// The text is wrapped in % so that it matches anywhere in the message.
					query += and + "MSGTX LIKE '%" + messageContent + "%' ";
				} else if (messageContent.length() > 0) {
					query += where + "MSGTX LIKE '%" + messageContent + "%' ";
				}
				// ORDER BY must come after every condition, so it is appended last.
				query += orderBy;

				AS400Connection con = contentModel.getCurrentConnection();
				String sysLib = con.getLibrary();
				Vector<Vector<String>> data;
				if (dsp.equals(TreePopupMenu.PRI_JOURNALMSG)) {
					data = con.sendQuery("SELECT JRNLB, JRNNM, MGIDN, "
							+ "DIGITS(D1ACT) || DIGITS(D2ACT) || DIGITS(D3ACT) "
							+ "AS Date, "
							+ "DIGITS(T1ACT) || DIGITS(T2ACT) || DIGITS(T3ACT) "
							+ "AS Time, MSGTX FROM " + sysLib + ".JRNMGLGP "
							+ query);
				} else {
					data = con.sendQuery("SELECT JRNLB, JRNNM, MGIDN, "
							+ "DIGITS(D1ACT) || DIGITS(D2ACT) || DIGITS(D3ACT) "
							+ "AS Date, "
							+ "DIGITS(T1ACT) || DIGITS(T2ACT) || DIGITS(T3ACT) "
							+ "AS Time, MSGTX FROM " + sysLib + ".JRNMGLGP "
							+ query);
				}
				// The cursor is reset only after the new rows have been handed over.
				_dialog.updateData(data);

				_dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});

		t.start();
	}
}
