/*
 * Covers the statistic jobs of the mirror-group popup: reaction-time and latency charts drawn with
 * JFreeChart, and the transfer-statistic list with its detail window. It reuses popup, pressF5 and
 * program from MirrorGroupControlJobsTest, reads the plotted points from the chart's XY dataset,
 * and fills filter fields found by component order. Some tests change rows of the host's H2
 * in-memory database to set up a case and undo the change in a finally block, so the shared data
 * stays as the other tests expect. AfterEach closes the windows, waits for the main glass pane to
 * hide and makes the primary connection current again.
 */
package controller.listener;

import static controller.listener.MirrorGroupControlJobsTest.popup;
import static controller.listener.MirrorGroupControlJobsTest.pressF5;
import static controller.listener.MirrorGroupControlJobsTest.program;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYDataset;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import support.ProgramFixture;
import view.content.DataTable;
import view.content.dialog.DisplayTransferStatisticDialog;
import view.content.dialog.LatencyTimeChartDialog;
import view.content.dialog.ReactionTimeChartDialog;
import view.content.dialog.TransferStatisticDialog;

/** Jobs F9-F12 of the mirror-group popup: reaction-time and latency charts, transfer statistics. */
class MirrorGroupStatisticJobsTest {

	/**
	 * Day, month and two-digit year as six digits, computed once when the class loads; tests
	 * compare it with date fields and cells.
	 */
	static final String TODAY = new SimpleDateFormat("ddMMyy").format(new Date());

	/**
	 * This returns null until the dialog holds a ChartPanel, so waits can call it over and over.
	 */
	static JFreeChart chart(Window dialog) {
		ChartPanel panel = ProgramFixture.find((Container) dialog, ChartPanel.class);
		return panel == null ? null : panel.getChart();
	}

	/** The chart's series values, waiting until it has the given number of points. */
	static List<Double> values(Window dialog, int series, int points) {
		// The wait needs exactly the given number of points in the series, so a chart still
		// showing an older point count keeps it waiting.
		ProgramFixture.waitFor(() -> chart(dialog) != null && chart(dialog).getXYPlot().getDataset().getItemCount(series) == points);
		XYDataset data = chart(dialog).getXYPlot().getDataset();
		List<Double> values = new ArrayList<Double>();
		for (int i = 0; i < points; i++) values.add(data.getYValue(series, i));
		return values;
	}

	/** Enters a start date and time in the latency window's filter and presses its OK button. */
	static void filter(LatencyTimeChartDialog dialog, String date, String time) {
		// The first text field found is the start date and the second the start time; the first
		// JButton in the content pane is clicked as OK.
		ProgramFixture.onEdt(() -> {
			List<Component> fields = new ArrayList<Component>();
			collectFields(dialog.getContentPane(), fields);
			((JTextField) fields.get(0)).setText(date);
			((JTextField) fields.get(1)).setText(time);
			ProgramFixture.find(dialog.getContentPane(), JButton.class).doClick();
		});
	}

	/**
	 * Works like fields in MaintenanceJobsTest: depth-first, and it does not descend into text
	 * fields.
	 */
	static void collectFields(Container parent, List<Component> fields) {
		for (Component c : parent.getComponents()) {
			if (c instanceof JTextField) fields.add(c);
			else if (c instanceof Container) collectFields((Container) c, fields);
		}
	}

	@Test
	void reactionTimeChartPlotsTheGroupsRows() {
		popup(true, "MG1", "REACTIONTIME");
		ReactionTimeChartDialog dialog = ProgramFixture.waitForWindow(ReactionTimeChartDialog.class);
		assertEquals(Arrays.asList(0.412, 1.25, 0.874, 0.301, 0.22, 0.198, 0.53), values(dialog, 0, 7));
		// The first point's X value must be 08:00 yesterday in the local zone, in epoch
		// milliseconds, matched with zero tolerance.
		long yesterday8 = LocalDate.now().minusDays(1).atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		assertEquals(yesterday8, chart(dialog).getXYPlot().getDataset().getXValue(0, 0), 0.0);
	}

	@Test
	void reactionTimeReloadShowsOnlyTheNewChart() {
		popup(true, "MG1", "REACTIONTIME");
		ReactionTimeChartDialog dialog = ProgramFixture.waitForWindow(ReactionTimeChartDialog.class);
		values(dialog, 0, 7);
		JFreeChart first = chart(dialog);
		pressF5(dialog);
		ProgramFixture.waitFor(() -> chart(dialog) != first);
		// After F5 a new chart appears, and a single component in the content pane shows the old
		// chart was removed.
		assertEquals(1, dialog.getContentPane().getComponentCount());
	}

	@Test
	void latencyChartPlotsDataAndAuditJournal() {
		int before = popup(true, "MG1", "LATENCY");
		LatencyTimeChartDialog dialog = ProgramFixture.waitForWindow(LatencyTimeChartDialog.class);
		assertEquals(Arrays.asList(2.0, 14.0, 6.0, 1.0, 1.0, 1.0, 2.0), values(dialog, 0, 7));
		assertEquals(Arrays.asList(9.0, 31.0, 12.0, 4.0, 2.0, 3.0, 11.0), values(dialog, 1, 7));
		// The first call after the click is the group's GUIPLZCL call for MG1.
		assertEquals("SRCSYS.GUIPLZCL('MG1       ')", program.hostLog().get(before));
	}

	@Test
	void secondaryLatencyOkKeepsTheRowsFromTheStart() {
		popup(false, "MG1", "LATENCY");
		LatencyTimeChartDialog dialog = ProgramFixture.waitForWindow(LatencyTimeChartDialog.class);
		values(dialog, 0, 7);
		// Filtering from 04:00 today keeps two points, 2.0 and 5.0.
		filter(dialog, TODAY, "040000");
		assertEquals(Arrays.asList(2.0, 5.0), values(dialog, 0, 2));
	}

	@Test
	void latencyFilterAfterReloadUsesTheShownFields() {
		popup(true, "MG1", "LATENCY");
		LatencyTimeChartDialog dialog = ProgramFixture.waitForWindow(LatencyTimeChartDialog.class);
		values(dialog, 0, 7);
		JFreeChart first = chart(dialog);
		// F5 with the focus in the start-date field
		List<Component> fields = new ArrayList<Component>();
		collectFields(dialog.getContentPane(), fields);
		// F5 is pressed on the start-date field itself rather than through the window's focus
		// owner.
		ProgramFixture.press(fields.get(0), KeyEvent.VK_F5);
		ProgramFixture.waitFor(() -> chart(dialog) != null && chart(dialog) != first);
		// Filtering from 00:00 today after the reload keeps three points, 1.0, 1.0 and 2.0.
		filter(dialog, TODAY, "000000");
		assertEquals(Arrays.asList(1.0, 1.0, 2.0), values(dialog, 0, 3));
	}

	/** Two rows of the same second plot one point, with the later row's values. */
	@Test
	void latencyChartTakesTheLastRowOfASecond() throws Exception {
		try (Connection db = host()) {
			// This copies today's rows of hour 08 with the last two values set to 5 and 20, so the
			// same second has two rows; the last point must then read 5 and 20 instead of 2 and
			// 11.
			db.createStatement().execute("INSERT INTO MG2.SR137P SELECT LZDT1, LZDT2, LZDT3, LZDT4, LZTI1, LZTI2, LZTI3, 5, 20 "
					+ "FROM MG2.SR137P WHERE LZTI1 = '08' AND LZDT1 = FORMATDATETIME(CURRENT_DATE, 'dd')");
			try {
				popup(true, "MG2", "LATENCY");
				LatencyTimeChartDialog dialog = ProgramFixture.waitForWindow(LatencyTimeChartDialog.class);
				assertEquals(Arrays.asList(2.0, 14.0, 6.0, 1.0, 1.0, 1.0, 5.0), values(dialog, 0, 7));
				assertEquals(Arrays.asList(9.0, 31.0, 12.0, 4.0, 2.0, 3.0, 20.0), values(dialog, 1, 7));
			} finally {
				// The copies are found again by the values 5 and 20 and removed.
				db.createStatement().execute("DELETE FROM MG2.SR137P WHERE LZDTA = 5 AND LZAUD = 20");
			}
		}
	}

	/** The stand-in's host database (made on the program's first sign-on), to change its rows. */
	private static Connection host() throws Exception {
		ProgramFixture.get();
		// DB_CLOSE_DELAY=-1 keeps the H2 in-memory database alive while its connections open and
		// close, so the program's data is still there.
		return DriverManager.getConnection("jdbc:h2:mem:localhost;MODE=DB2;DB_CLOSE_DELAY=-1");
	}

	@Test
	void transferStatisticsListTheGroupsRows() {
		popup(true, "MG2", "TRANSFER");
		TransferStatisticDialog dialog = ProgramFixture.waitForWindow(TransferStatisticDialog.class);
		DataTable table = dialog.getTable();
		ProgramFixture.waitFor(() -> table.getRowCount() == 4);
		List<String> row = new ArrayList<String>();
		// The first four columns of the fourth row are turned into text with String.valueOf before
		// they are compared.
		for (int c = 0; c < 4; c++) row.add(String.valueOf(table.getValueAt(3, c)));
		assertEquals(Arrays.asList(TODAY, "060000", "301.75", "455800.25"), row);
	}

	/** Opens the detail of the transfer table's third row through its popup. */
	static DisplayTransferStatisticDialog openDetail() {
		popup(true, "MG2", "TRANSFER");
		TransferStatisticDialog dialog = ProgramFixture.waitForWindow(TransferStatisticDialog.class);
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 4);
		ProgramFixture.onEdt(() -> {
			// Selecting the third row comes before the popup's first item is clicked, so the
			// detail opens for that row.
			dialog.getTable().setRowSelectionInterval(2, 2);
			((JMenuItem) dialog.getTablePopup().getComponent(0)).doClick();
		});
		DisplayTransferStatisticDialog detail = ProgramFixture.waitForWindow(DisplayTransferStatisticDialog.class);
		// The detail is ready when its table has fourteen rows.
		ProgramFixture.waitFor(() -> detail.getTable().getRowCount() == 14);
		return detail;
	}

	@Test
	void transferDetailShowsTheChosenRow() {
		DisplayTransferStatisticDialog detail = openDetail();
		assertEquals(Arrays.asList(TODAY, "000000", "96.10", "140200.00", "*YES"), detail.getData().get(0).subList(0, 5));
	}

	@Test
	void transferDetailReloadsOnF5() {
		DisplayTransferStatisticDialog detail = openDetail();
		Vector<Vector<String>> first = detail.getData();
		pressF5(detail);
		// A new data vector object shows the reload ran; its content must then equal the first
		// load's.
		ProgramFixture.waitFor(() -> detail.getData() != first);
		assertEquals(first, detail.getData());
	}

	/** F5 after the shown statistics row is gone empties the detail and ends the list's loading. */
	@Test
	void transferDetailWithoutItsRowEmptiesOnF5() throws Exception {
		DisplayTransferStatisticDialog detail = openDetail();
		TransferStatisticDialog list = ProgramFixture.waitForWindow(TransferStatisticDialog.class);
		try (Connection db = host()) {
			// Moving the 000000 time away removes the row the detail shows, so F5 must empty the
			// detail and the list's glass pane must hide.
			db.createStatement().execute("UPDATE MG2.SR139P SET PCFTM = '000001' WHERE PCFTM = '000000'");
			try {
				pressF5(detail);
				ProgramFixture.waitFor(() -> detail.getTable().getRowCount() == 0 && !list.getGlassPane().isVisible());
			} finally {
				// The finally block restores the time, so later tests find the original row.
				db.createStatement().execute("UPDATE MG2.SR139P SET PCFTM = '000000' WHERE PCFTM = '000001'");
			}
		}
	}

	@AfterEach
	void close() {
		ProgramFixture.closeAll(ReactionTimeChartDialog.class);
		ProgramFixture.closeAll(LatencyTimeChartDialog.class);
		ProgramFixture.closeAll(DisplayTransferStatisticDialog.class);
		ProgramFixture.closeAll(TransferStatisticDialog.class);
		// Waiting for the glass pane to hide lets a running load finish before the primary
		// connection is made current.
		ProgramFixture.waitFor(() -> !program.main.getFrame().getGlassPane().isVisible());
		program.use(program.con);
	}
}
