/*
 * Filters latency rows already held in memory by a start and end date-time taken from the dialog,
 * on a background thread, and replaces the dialog's rows with those that match. The first six
 * columns of each row are read as day, month, year, hour, minute and second. A bound is used only
 * when both its date and its time field have exactly six characters; otherwise that side is left
 * open.
 */
package controller.listener;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import model.AS400Connection;

import view.content.dialog.LatencyTimeChartDialog;

public class LatencyTimeChartDialogActionListener implements ActionListener {

	private LatencyTimeChartDialog _dialog;
	private AS400Connection _con;
	private Vector<Vector<String>> _data;

	public LatencyTimeChartDialogActionListener(AS400Connection con,
			LatencyTimeChartDialog dialog, Vector<Vector<String>> data) {
		_dialog = dialog;
		_con = con;
		_data = data;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals(LatencyTimeChartDialog.OK_BUTTON)) {
			filterButton(_con);
		}
	}

	public void filterButton(final AS400Connection con) {
		// With a null connection no filtering runs; otherwise the connection plays no part in the
		// filtering.
		if (con != null) {
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					Vector<Vector<String>> newData = new Vector<Vector<String>>();
					Vector<String> row;
					Date startDate = null;
					Date endDate = null;

					_dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					String startDateStr = _dialog.getStartDate();
					String startTimeStr = _dialog.getStartTime();
					String endDateStr = _dialog.getEndDate();
					String endTimeStr = _dialog.getEndTime();
					SimpleDateFormat filterFormat = new SimpleDateFormat(
							"ddMMyy HHmmss");
					// Strict parsing rejects values such as month 13 instead of rolling them into
					// the next year.
					filterFormat.setLenient(false);
					try {
						if (startDateStr.length() == 6
								&& startTimeStr.length() == 6) {
							startDate = filterFormat.parse(startDateStr + " "
									+ startTimeStr);
						}
						if (endDateStr.length() == 6
								&& endTimeStr.length() == 6) {
							endDate = filterFormat.parse(endDateStr + " "
									+ endTimeStr);
						}
						for (int i = 0; i < _data.size(); i++) {
							row = _data.get(i);
							// Single-digit cells are padded in place, so "7" becomes "07"; the
							// change is made to the shared row objects, so later filters see the
							// padded values.
							for (int column = 0; column < 6; column++) {
								String cell = row.get(column);
								if (cell.length() == 1) {
									row.set(column, "0" + cell);
								}
							}
							String day = row.get(0);
							String mon = row.get(1);
							String year = row.get(2);
							String hour = row.get(3);
							String min = row.get(4);
							String sec = row.get(5);
							// Rows carry a four-digit year, while the filter fields use ddMMyy.
							SimpleDateFormat dateFormat = new SimpleDateFormat(
									"ddMMyyyy HHmmss");
							Date date = dateFormat.parse(day + mon + year + " "
									+ hour + min + sec);
							// Both bounds are inclusive: a row exactly at the start or end time is
							// kept.
							if ((startDate == null || !startDate.after(date))
									&& (endDate == null || !endDate
											.before(date))) {
								newData.add(row);
							}
						}
					} catch (ParseException e) {
						// A parse failure stops the loop, but the rows collected so far are still
						// passed to the dialog below.
						e.printStackTrace();
					}

					_dialog.setData(newData);

					_dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			});
			t.start();
		}
	}
}
