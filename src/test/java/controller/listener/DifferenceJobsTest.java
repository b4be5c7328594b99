/*
 * Exercises the difference window for each kind in ROW2 with the DifferenceWindow helpers. It
 * covers opening, row colours, F5 reloads, the recheck filter and options, details, ignore,
 * delete, permissions and attributes, journal changes, compare and synchronize, and 5250 work
 * commands. Most checks take a mark, trigger an action and compare the host calls sent after the
 * mark with expected text, whose last argument is a one-character action code. Several actions are
 * followed by a call equal to openingCall, the window's reload. One test changes rows directly in
 * the in-memory H2 database and restores them in a finally block.
 */
package controller.listener;

import static controller.listener.DifferenceWindow.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import messages.Messages;
import model.row.ColoredRow;
import support.ProgramFixture;
import view.content.DataTable;
import view.content.dialog.ChangeJournalDialog;
import view.content.dialog.DataInfoDialog;
import view.content.dialog.DifferenceDialog;
import view.content.dialog.DifferenceOBJAttributeDialog;
import view.content.dialog.DifferencePFMAttributeDialog;
import view.content.dialog.DifferencePermissionDialog;

/** The difference window of the secondary popup's Diff menu: PFM, OBJ, IFS, SPL (and CRC where shared). */
class DifferenceJobsTest {

	/** Kind, the object of row 2 and its difference text. */
	static final String[][] ROW2 = { { "PFM", "RECHNUNG", "Number of records differs" },
			{ "OBJ", "FIBUCTL", "Object authority differs" }, { "IFS", "/fibu/import/sepa_in.xml", "Authority differs" },
			{ "SPL", "FIBU900P", "Spooled file data differs" }, { "CRC", "RECHNUNG", "Record CRC differs" } };

	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void showsEachKindWithErrorRowsInRed() {
		// Expected row counts in ROW2's order: PFM 6, OBJ 6, IFS 5, SPL 4 and CRC 5.
		int[] rows = { 6, 6, 5, 4, 5 };
		for (int k = 0; k < ROW2.length; k++) {
			DifferenceDialog dialog = open(ROW2[k][0]);
			// The opening call names its program from the kind's first letter, so PFM gives
			// TGTSYS.GUISDPCL, and it carries '0'.
			assertTrue(openingCall.startsWith("TGTSYS.GUISD" + ROW2[k][0].charAt(0) + "CL('MG1       '") && openingCall.contains("'0'"), openingCall);
			DataTable table = dialog.getTable();
			assertEquals(rows[k], table.getRowCount());
			// Row 1, the second row, is an error row shown red, and row 0 is a white row.
			assertEquals(Color.RED, ((ColoredRow) table.getValueAt(1, 0)).getColor());
			assertEquals(Color.WHITE, ((ColoredRow) table.getValueAt(0, 0)).getColor());
		}
	}

	/** Only the number 0 means no difference: 20, which is not an error number either, shows yellow. */
	@Test
	void unlistedDifferenceNumbersWithAZeroAreYellow() throws Exception {
		// Each entry holds the kind to open, its table in schema MG1 and that table's
		// difference-number column.
		String[][] kinds = { { "PFM", "GUISDPP", "DESNRP" }, { "OBJ", "GUISDOP", "DESNRP" }, { "IFS", "GUISDIP", "DESNR" },
				{ "SPL", "GUISDSP", "DESNRP" }, { "CRC", "GUISDCP", "CRCRT" }, { "JRNDIF", "GUIPDJP", "ABWNR" } };
		// Opens the in-memory H2 database in DB2 mode by its URL. DB_CLOSE_DELAY=-1 keeps the
		// content alive after this connection closes.
		try (Connection db = DriverManager.getConnection("jdbc:h2:mem:localhost;MODE=DB2;DB_CLOSE_DELAY=-1")) {
			for (String[] kind : kinds) {
				// Turns every 0 into 20, so row 0, normally white, is expected to turn yellow.
				db.createStatement().execute("UPDATE MG1." + kind[1] + " SET " + kind[2] + " = 20 WHERE " + kind[2] + " = 0");
				try {
					DifferenceDialog dialog = open(kind[0]);
					assertEquals(Color.YELLOW, ((ColoredRow) dialog.getTable().getValueAt(0, 0)).getColor(), kind[0]);
				} finally {
					// The finally block sets the 20 values back to 0 even when the assertion
					// fails, so later kinds and tests see the data as before.
					db.createStatement().execute("UPDATE MG1." + kind[1] + " SET " + kind[2] + " = 0 WHERE " + kind[2] + " = 20");
				}
				closeWindows();
			}
		}
	}

	/** F5 reloads the window; the actions after it still run once each. */
	@Test
	void f5ReloadsAndLaterActionsRunOnce() {
		DifferenceDialog dialog = open("PFM");
		// Two F5 presses in a row, each sending the opening call.
		for (int i = 0; i < 2; i++) {
			int mark = mark();
			ProgramFixture.pressInFocus(dialog, KeyEvent.VK_F5);
			assertEquals(openingCall, calls(mark, 1).get(0));
			ProgramFixture.waitFor(() -> !program.main.getFrame().getGlassPane().isVisible());
		}
		int mark = mark();
		// CMPDATA is expected to send its own call and one reload. The pause and the second read
		// confirm that no third call arrives late.
		use(dialog, DifferenceDialog.CMPDATA, 2);
		calls(mark, 2);
		sleep();
		List<String> calls = calls(mark, 2);
		assertEquals(2, calls.size(), calls.toString());
	}

	/** F5 keeps the place, size and column order that the user gave the window. */
	@Test
	void f5KeepsTheWindowsLayout() {
		DifferenceDialog dialog = open("PFM");
		ProgramFixture.onEdt(() -> {
			// Moves and resizes the window and moves column 0 to position 2. The next statement
			// then records the header that now comes first.
			dialog.setBounds(211, 123, 820, 380);
			dialog.getTable().getColumnModel().moveColumn(0, 2);
		});
		Object first = dialog.getTable().getColumnModel().getColumn(0).getHeaderValue();
		int mark = mark();
		ProgramFixture.pressInFocus(dialog, KeyEvent.VK_F5);
		calls(mark, 1);
		ProgramFixture.waitFor(() -> !program.main.getFrame().getGlassPane().isVisible());
		// The pause lets any late relayout finish before the place, size and first header are
		// compared.
		sleep();
		ProgramFixture.onEdt(() -> {
			assertEquals(new Point(211, 123), dialog.getLocation());
			assertEquals(new Dimension(820, 380), dialog.getSize());
			assertEquals(first, dialog.getTable().getColumnModel().getColumn(0).getHeaderValue());
		});
	}

	@Test
	void recheckFiltersByErrorNumberAndSendsTheChosenOptions() {
		DifferenceDialog dialog = open("PFM");
		// a leading zero is accepted
		ProgramFixture.onEdt(() -> all(dialog, JTextField.class).get(0).setText("01"));
		int mark = mark();
		// OK with the filter 01 sends only the opening call, and the one row left is BUCHUNG.
		click(dialog, DifferenceDialog.OK_BUTTON);
		assertEquals(openingCall, calls(mark, 1).get(0));
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 1);
		assertEquals("BUCHUNG", cell(dialog.getTable(), 0, 1));

		List<JComboBox> boxes = all(dialog, JComboBox.class);
		ProgramFixture.onEdt(() -> {
			// Picks the second entry in each of the first two combo boxes. Their values appear in
			// the DIFFERENCE call checked below.
			boxes.get(0).setSelectedIndex(1);
			boxes.get(1).setSelectedIndex(1);
		});
		int mark2 = mark();
		// DIFFERENCE sends one call carrying '00' and the chosen options, after which the table
		// holds 5 rows again.
		click(dialog, DifferenceDialog.DIFFERENCE);
		String call = calls(mark2, 1).get(0);
		assertTrue(call.contains("'00', 'J', 'J', 'N', 'E'") && call.endsWith("'N', 'J', '0')"), call);
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 5);
	}

	/** OK re-checks each selected row (a dragged selection holds several), or none, before the whole group. */
	@Test
	void recheckRunsForEachSelectedRowOrForNone() {
		DifferenceDialog dialog = open("PFM");
		// With rows 1 to 3 selected, OK sends three row calls in table order and then one call for
		// the whole group.
		ProgramFixture.onEdt(() -> dialog.getTable().setRowSelectionInterval(1, 3));
		int mark = mark();
		click(dialog, DifferenceDialog.OK_BUTTON);
		List<String> calls = calls(mark, 4);
		String[] rows = { "BUCHUNG", "RECHNUNG", "KONTEN" };
		// Each row call names the row's object, followed by padding, and ends with '0'.
		for (int i = 0; i < 3; i++) assertTrue(calls.get(i).contains("'" + rows[i] + "  ") && calls.get(i).endsWith("'0')"), calls.get(i));
		assertEquals(openingCall, calls.get(3));

		// The padded object names of rows 1 to 3 for OBJ and IFS. Index 0 of each entry is the
		// kind.
		String[][] others = { { "OBJ", "'FIBU100 ", "'FIBUCTL ", "'FIBUJOBD " },
				{ "IFS", "'/fibu/export/bank_auszug.csv ", "'/fibu/import/sepa_in.xml ", "'/fibu/export/journal.txt " } };
		for (String[] other : others) {
			DifferenceDialog each = open(other[0]);
			ProgramFixture.onEdt(() -> each.getTable().setRowSelectionInterval(1, 3));
			int next = mark();
			click(each, DifferenceDialog.OK_BUTTON);
			List<String> sent = calls(next, 4);
			for (int i = 0; i < 3; i++) assertTrue(sent.get(i).contains(other[i + 1]) && sent.get(i).endsWith("'0')"), sent.get(i));
			assertEquals(openingCall, sent.get(3));
			ProgramFixture.waitFor(() -> !each.getGlassPane().isVisible());
		}

		// A fresh IFS window with nothing selected sends only the group call.
		DifferenceDialog ifs = open("IFS");
		int mark2 = mark();
		click(ifs, DifferenceDialog.OK_BUTTON);
		assertEquals(openingCall, calls(mark2, 1).get(0));
		ProgramFixture.waitFor(() -> !ifs.getGlassPane().isVisible());
	}

	@Test
	void detailsShowTheDifference() {
		for (String[] row : ROW2) {
			DifferenceDialog dialog = open(row[0]);
			// DATA_INFO on row 2 opens the details, which must contain ROW2's difference text for
			// that kind.
			use(dialog, DifferenceDialog.DATA_INFO, 2);
			DataInfoDialog info = ProgramFixture.waitForWindow(DataInfoDialog.class);
			ProgramFixture.waitFor(() -> text(info.getTable()).contains(row[2]));
			closeWindows();
		}
	}

	/** With a filter set, the details are those of the row the filtered table shows. */
	@Test
	void detailsOfAFilteredRowShowThatRow() {
		DifferenceDialog dialog = open("PFM");
		// Filter 14 leaves one row at index 0. The details must come from that row, not from row 0
		// of the unfiltered list.
		ProgramFixture.onEdt(() -> all(dialog, JTextField.class).get(0).setText("14"));
		click(dialog, DifferenceDialog.OK_BUTTON);
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 1);
		use(dialog, DifferenceDialog.DATA_INFO, 0);
		DataInfoDialog info = ProgramFixture.waitForWindow(DataInfoDialog.class);
		ProgramFixture.waitFor(() -> text(info.getTable()).contains("File attributes differ"));
	}

	@Test
	void ignoreSendsFlagAndCommentWithCode8() {
		for (String[] row : ROW2) {
			DifferenceDialog dialog = open(row[0]);
			// The expected tail: flag J, then the diffOk message left-aligned and padded to 25
			// characters by %-25s.
			String comment = "'J', '" + String.format("%-25s", Messages.getString("diffOk")) + "'";
			int mark = mark();
			use(dialog, DifferenceDialog.IGNDIFF, 2);
			// The first IGNDIFF is cancelled and must send nothing. The second is confirmed with
			// OK once the details have loaded, so exactly one call ending in '8' is expected.
			click(ProgramFixture.waitForWindow(DataInfoDialog.class), DataInfoDialog.CANCEL);
			use(dialog, DifferenceDialog.IGNDIFF, 2);
			DataInfoDialog info = ProgramFixture.waitForWindow(DataInfoDialog.class);
			ProgramFixture.waitFor(() -> info.getDifferenceData() != null);
			click(info, DataInfoDialog.OK);
			List<String> calls = calls(mark, 1);
			assertEquals(1, calls.size());
			assertTrue(calls.get(0).contains(row[1]) && calls.get(0).contains(comment) && calls.get(0).endsWith("'8')"), calls.get(0));
			closeWindows();
		}
	}

	@Test
	void deleteRemovesTheRow() {
		for (String[] row : ROW2) {
			DifferenceDialog dialog = open(row[0]);
			// Row count before the delete, so the test can expect one fewer afterwards.
			int rows = dialog.getTable().getRowCount();
			int mark = mark();
			use(dialog, DifferenceDialog.DELETE, 2);
			String call = calls(mark, 1).get(0);
			// Delete sends code '4' for row 2's object, which then appears in no cell of the
			// table.
			assertTrue(call.contains(row[1]) && call.endsWith("'4')"), call);
			ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == rows - 1);
			assertFalse(text(dialog.getTable()).contains(row[1]));
		}
	}

	/** Each selected row is deleted once, and those rows leave the table. */
	@Test
	void deleteOfSeveralRowsRemovesEachOnce() {
		DifferenceDialog dialog = open("PFM");
		int mark = mark();
		ProgramFixture.onEdt(() -> {
			// Selecting rows 1 and 2 and clicking DELETE happen in one event-dispatch task.
			dialog.getTable().setRowSelectionInterval(1, 2);
			find(dialog.getTablePopup(), DifferenceDialog.DELETE).doClick();
		});
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 4);
		// After the pause there must still be exactly two calls, one per row, in row order.
		sleep();
		List<String> calls = calls(mark, 2);
		assertEquals(2, calls.size(), calls.toString());
		assertTrue(calls.get(0).contains("'BUCHUNG ") && calls.get(1).contains("'RECHNUNG ") && calls.get(1).endsWith("'4')"), calls.toString());
		String rows = "";
		for (int r = 0; r < 4; r++) rows += cell(dialog.getTable(), r, 1) + " ";
		// The four remaining rows keep their order, with BUCHUNG and RECHNUNG gone.
		assertEquals("KUNDEN KONTEN ZAHLUNG WAEHRUNG ", rows);
	}

	@Test
	void permissionsAndFileAttributes() {
		// The value expected in the window opened for each kind: *IMMED for the PFM file
		// attributes, and FIBUGRP for the OBJ and IFS permissions. shows gives the window class at
		// the same index.
		String[][] jobs = { { "PFM", "*IMMED" }, { "OBJ", "FIBUGRP" }, { "IFS", "FIBUGRP" } };
		Class<?>[] shows = { DifferencePFMAttributeDialog.class, DifferencePermissionDialog.class, DifferencePermissionDialog.class };
		for (int i = 0; i < jobs.length; i++) {
			String[] job = jobs[i];
			DifferenceDialog dialog = open(job[0]);
			int mark = mark();
			use(dialog, DifferenceDialog.PERMISSION, 2);
			// PERMISSION ends its call with '2'.
			assertTrue(calls(mark, 1).get(0).endsWith("'2')"));
			// asSubclass turns the plain Class into a Window class for waitForWindow, and it
			// throws ClassCastException if the class is not a Window.
			Window shown = ProgramFixture.waitForWindow(shows[i].asSubclass(Window.class));
			ProgramFixture.waitFor(() -> all(shown, DataTable.class).stream().anyMatch(t -> text(t).contains(job[1])));
			closeWindows();
		}
	}

	@Test
	void objectAttributesOfBothSystems() {
		DifferenceDialog dialog = open("OBJ");
		int mark = mark();
		// DSPATTR sends code '3' for FIBUCTL. The attribute window then lists QGPL/QBATCH in one
		// of its tables.
		use(dialog, DifferenceDialog.DSPATTR, 2);
		String call = calls(mark, 1).get(0);
		assertTrue(call.contains("FIBUCTL") && call.endsWith("'3')"), call);
		DifferenceOBJAttributeDialog shown = ProgramFixture.waitForWindow(DifferenceOBJAttributeDialog.class);
		ProgramFixture.waitFor(() -> all(shown, DataTable.class).stream().anyMatch(t -> text(t).contains("QGPL/QBATCH")));
	}

	@Test
	void changeJournalingSendsJournalImageOrAuditCode() {
		// Each job is a kind, a popup command and the expected last character of its call. There
		// are two commands per kind, and a window is reused while the kind stays the same.
		String[][] jobs = { { "PFM", "CHGJRN", "6" }, { "PFM", "CHGJRNIMG", "J" }, { "OBJ", "CHGOBJJRN", "6" },
				{ "OBJ", "CHGAUDJRN", "O" }, { "IFS", "CHGIFSJRN", "6" }, { "IFS", "CHGIFSAUDJRN", "O" } };
		DifferenceDialog dialog = null;
		for (String[] job : jobs) {
			// getDisplayMode is compared with the kind, so a new window opens only when the kind
			// changes.
			if (dialog == null || !dialog.getDisplayMode().equals(job[0])) dialog = open(job[0]);
			int mark = mark();
			use(dialog, job[1], 2);
			ChangeJournalDialog change = ProgramFixture.waitForWindow(ChangeJournalDialog.class);
			ProgramFixture.waitFor(() -> all(change, DataTable.class).get(0).getRowCount() > 0);
			click(change, ChangeJournalDialog.OK_BUTTON);
			String call = calls(mark, 1).get(0);
			assertTrue(call.startsWith("TGTSYS.GUISD" + job[0].charAt(0)) && call.endsWith("'" + job[2] + "')"), call);
			// The next job starts only after this change dialog has closed.
			ProgramFixture.waitFor(() -> !change.isShowing());
		}
	}

	@Test
	void compareAndSynchronizeTheRowThenRecheckAll() {
		for (String[] row : ROW2) {
			DifferenceDialog dialog = open(row[0]);
			// CRC runs only SYNCDATA. Each action sends its row call, ending in '9' or 'S', and
			// then the opening call.
			for (String[] job : row[0].equals("CRC") ? new String[][] { { "SYNCDATA", "S" } }
					: new String[][] { { "CMPDATA", "9" }, { "SYNCDATA", "S" } }) {
				int mark = mark();
				use(dialog, job[0], 2);
				List<String> calls = calls(mark, 2);
				assertTrue(calls.get(0).contains(row[1]) && calls.get(0).endsWith("'" + job[1] + "')"), calls.get(0));
				assertEquals(openingCall, calls.get(1));
				ProgramFixture.waitFor(() -> !dialog.getGlassPane().isVisible());
			}
		}
	}

	@Test
	void workWithObjectLinkOrSpooledFileIn5250() {
		String[][] jobs = { { "PFM", "WRKOBJ FIBUDTA/RECHNUNG" }, { "OBJ", "WRKOBJ FIBUDTA/FIBUCTL" },
				{ "IFS", "WRKLNK '/fibu/import/sepa_in.xml'" },
				{ "SPL", "WRKSPLFA FILE(FIBU900P) JOB(204402/FIBUUSR/FIBUMONAT) SPLNBR(000001)" } };
		for (String[] job : jobs) {
			// WRKOBJ on row 2 opens a 5250 window that telnetShows finds by the given command, and
			// its title is backup - localhost.
			use(open(job[0]), DifferenceDialog.WRKOBJ, 2);
			assertEquals("backup - localhost", telnetShows(job[1]).getTitle());
			closeWindows();
		}
	}

	/**
	 * Joins every cell row by row, each followed by |, so contains can search the whole table. It
	 * uses the model's column count.
	 */
	static String text(DataTable table) {
		StringBuilder text = new StringBuilder();
		for (int r = 0; r < table.getRowCount(); r++) {
			for (int c = 0; c < table.getModel().getColumnCount(); c++) text.append(cell(table, r, c)).append('|');
		}
		return text.toString();
	}

	/**
	 * A fixed half-second pause, used where a test must see that no further call or change
	 * arrives. An interrupt is rethrown unchecked, so the test fails.
	 */
	static void sleep() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
