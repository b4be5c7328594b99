/*
 * Drives the temporary-exclusion windows of mirror group MG1 through the mirror-group popups and
 * checks both the tables they show and the calls the host receives. The list helper opens the
 * summary window and from a chosen summary row the list window; detail opens a second window of
 * the same class from a list row; send clicks a list item and returns only the host calls logged
 * after that click. Every test shares the one ProgramFixture, so the cleanup after each test
 * closes both window kinds and switches back to the primary connection, which the secondary tests
 * change.
 */
package controller.listener;

import static controller.listener.MirrorGroupPopup.cell;
import static controller.listener.MirrorGroupPopup.click;
import static controller.listener.MirrorGroupPopup.f5;
import static controller.listener.MirrorGroupPopup.select;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import support.ProgramFixture;
import view.content.dialog.DisplayTemporaryExclusionsDialog;
import view.content.dialog.TemporaryExclusionsDialog;

/** Temporary exclusions (F13-F16): summary, list, detail, delete and lock. */
class ExclusionJobsTest {

	/**
	 * The fixture comes from get(), so the chosen side and the host log carry over from test to
	 * test.
	 */
	private final ProgramFixture program = ProgramFixture.get();

	@AfterEach
	void close() {
		ProgramFixture.closeAll(DisplayTemporaryExclusionsDialog.class);
		ProgramFixture.closeAll(TemporaryExclusionsDialog.class);
		// Without this, a test that switched to program.secondary would leave the following tests
		// working on the secondary side.
		program.use(program.con);
	}

	/** Opens the summary of the current side and the list of its row. */
	private DisplayTemporaryExclusionsDialog list(JPopupMenu popup, int row) {
		program.selectMirrorGroup("MG1");
		click(popup, "TMPEXCLUSION");
		TemporaryExclusionsDialog summary = ProgramFixture.waitForWindow(TemporaryExclusionsDialog.class);
		// Waits for more rows than the index so the selection below never targets a row that has
		// not arrived yet.
		ProgramFixture.waitFor(() -> summary.getTable().getRowCount() > row);
		select(summary.getTable(), row);
		click(summary.getTablePopup(), TemporaryExclusionsDialog.DSPTMP);
		DisplayTemporaryExclusionsDialog list = ProgramFixture.waitForWindow(DisplayTemporaryExclusionsDialog.class);
		// The list is only returned once it holds at least two rows, so every caller can select
		// row 0 or 1.
		ProgramFixture.waitFor(() -> list.getTable().getRowCount() > 1);
		return list;
	}

	private DisplayTemporaryExclusionsDialog detail(DisplayTemporaryExclusionsDialog list, int row) {
		select(list.getTable(), row);
		click(list.getTablePopup(), DisplayTemporaryExclusionsDialog.DSPDTA);
		// A one-element array holds the result because the lambda may only capture effectively
		// final locals.
		DisplayTemporaryExclusionsDialog[] found = new DisplayTemporaryExclusionsDialog[1];
		ProgramFixture.waitFor(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				// The detail has the same class as the list, so the list itself is skipped; if
				// several other windows are showing, the last one in the loop wins.
				if (w instanceof DisplayTemporaryExclusionsDialog && w != list && w.isShowing()) found[0] = (DisplayTemporaryExclusionsDialog) w;
			}
			// Also waits for rows, so callers read a filled detail table.
			return found[0] != null && found[0].getTable().getRowCount() > 0;
		});
		return found[0];
	}

	/** Sends the item for the selected row and returns what the host received. */
	private List<String> send(DisplayTemporaryExclusionsDialog list, int row, String command) {
		// The log size before the click marks where this item's calls begin in the host log.
		int before = program.hostLog().size();
		select(list.getTable(), row);
		click(list.getTablePopup(), command);
		// The wait ends at the first new call; the pause then gives any further calls from the
		// same click time to arrive, so tests that expect exactly one call also catch extra ones.
		ProgramFixture.waitFor(() -> program.hostLog().size() > before);
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			// Interruption is rethrown unchecked so the helper needs no throws clause.
			throw new IllegalStateException(e);
		}
		return program.hostLogFrom(before);
	}

	@Test
	void summaryCountsEachKindAfterTheListCall() {
		program.selectMirrorGroup("MG1");
		click(MirrorGroupPopup.primary(), "TMPEXCLUSION");
		TemporaryExclusionsDialog summary = ProgramFixture.waitForWindow(TemporaryExclusionsDialog.class);
		ProgramFixture.waitFor(() -> summary.getTable().getRowCount() == 3);
		// The count column of the three summary rows is joined into one string, so a single
		// assertion checks 3, 2 and 3.
		assertEquals("3 2 3", cell(summary.getTable(), 0, 1) + " " + cell(summary.getTable(), 1, 1) + " " + cell(summary.getTable(), 2, 1));
		// The list call pads MG1 to ten characters.
		assertTrue(program.hostLog().contains("SRCSYS.GUIPTACL('MG1       ', ' ', '         ', ' ')"));
	}

	@Test
	void refreshedSummaryOpensTheListOnce() {
		program.selectMirrorGroup("MG1");
		click(MirrorGroupPopup.primary(), "TMPEXCLUSION");
		TemporaryExclusionsDialog summary = ProgramFixture.waitForWindow(TemporaryExclusionsDialog.class);
		ProgramFixture.waitFor(() -> summary.getTable().getRowCount() == 3);
		// Marks the log so the wait below sees the refresh reach the host.
		int before = program.hostLog().size();
		f5(summary);
		ProgramFixture.waitFor(() -> program.hostLog().size() > before);
		// The hidden glass pane shows the refresh has finished before the listeners are counted.
		ProgramFixture.waitFor(() -> !summary.getGlassPane().isVisible());
		// Exactly one listener means a click on DSPTMP after the refresh opens one list, not one
		// per refresh.
		assertEquals(1, MirrorGroupPopup.item(summary.getTablePopup(), TemporaryExclusionsDialog.DSPTMP).getActionListeners().length);
	}

	@Test
	void listShowsTheSpooledFilesOfTheSecondRow() {
		DisplayTemporaryExclusionsDialog list = list(MirrorGroupPopup.primary(), 1);
		assertEquals(2, list.getTable().getRowCount());
		assertEquals("FIBU100P 000001 FIBUMONAT", cell(list.getTable(), 0, 0) + " " + cell(list.getTable(), 0, 1) + " " + cell(list.getTable(), 0, 2));
	}

	@Test
	void f5ReloadsTheList() {
		DisplayTemporaryExclusionsDialog list = list(MirrorGroupPopup.primary(), 2);
		// Removing a row locally makes the reload visible: the count has to climb back from 2 to
		// 3.
		ProgramFixture.onEdt(() -> ((DefaultTableModel) list.getTable().getModel()).removeRow(0));
		f5(list);
		ProgramFixture.waitFor(() -> list.getTable().getRowCount() == 3);
		// After the reload a delete still sends exactly one host call.
		assertEquals(1, send(list, 1, DisplayTemporaryExclusionsDialog.DEL).size());
	}

	@Test
	void detailShowsTheChosenObject() {
		DisplayTemporaryExclusionsDialog detail = detail(list(MirrorGroupPopup.primary(), 2), 1);
		assertEquals("FIBUPGM    / FIBU100", cell(detail.getTable(), 0, 1));
		assertEquals("FIBUADM", cell(detail.getTable(), 11, 1));
		// The shown model is kept so the wait can see the reload install a different model
		// instance.
		TableModel shown = detail.getTable().getModel();
		f5(detail);
		ProgramFixture.waitFor(() -> detail.getTable().getModel() != shown);
	}

	@Test
	void secondaryIfsDetailShowsSizeAndPath() {
		// Switching side first makes the secondary popup act on the secondary connection.
		program.use(program.secondary);
		DisplayTemporaryExclusionsDialog detail = detail(list(MirrorGroupPopup.secondary(), 0), 1);
		assertEquals(7, detail.getTable().getRowCount());
		assertEquals("2310", cell(detail.getTable(), 5, 1));
		assertEquals("/fibu/reports/monat.pdf", cell(detail.getTable(), 6, 1));
	}

	@Test
	void deleteAndLockSendTheRowToTheHost() {
		DisplayTemporaryExclusionsDialog objects = list(MirrorGroupPopup.primary(), 2);
		assertEquals(Collections.singletonList("SRCSYS.GUIPTOCL('MG1       ', 'FIBUPGM   ', 'FIBU100   ', '          ', '*PGM    ', '4', 'DLY', ' ')"),
				send(objects, 1, DisplayTemporaryExclusionsDialog.DEL));
		// The deleted row leaves the object list, so three rows become two.
		ProgramFixture.waitFor(() -> objects.getTable().getRowCount() == 2);
		// The object list is closed before the list of summary row 0 is opened for the lock.
		ProgramFixture.closeAll(DisplayTemporaryExclusionsDialog.class);
		List<String> lock = send(list(MirrorGroupPopup.primary(), 0), 1, DisplayTemporaryExclusionsDialog.LCK);
		// The path field is padded beyond what is known here, so only the start and end of the
		// call are compared; the call itself is the failure message.
		assertTrue(lock.get(0).startsWith("SRCSYS.GUIPTICL('MG1       ', '/fibu/reports/monat.pdf "), lock.get(0));
		assertTrue(lock.get(0).endsWith("', '5', '          ', '          ', '*STMF   ', '          ', 'DLY', ' ')"), lock.get(0));
	}

	@Test
	void deleteOfASecondaryObjectCallsTheObjectProgram() {
		program.use(program.secondary);
		List<String> sent = send(list(MirrorGroupPopup.secondary(), 1), 0, DisplayTemporaryExclusionsDialog.DEL);
		assertEquals(Collections.singletonList("TGTSYS.GUISTOCL('MG1       ', 'FIBUDTA   ', 'BUCHUNG   ', 'BUCHUNG   ', '*FILE   ', '4', 'LCK', ' ')"), sent);
	}

	@Test
	void listStillDeletesAfterADetailWasShown() {
		// Showing a detail opens another window of the list's class; the delete that follows must
		// still go out from the list.
		DisplayTemporaryExclusionsDialog list = list(MirrorGroupPopup.primary(), 1);
		detail(list, 0);
		List<String> sent = send(list, 1, DisplayTemporaryExclusionsDialog.DEL);
		assertEquals(Collections.singletonList("SRCSYS.GUIPTSCL('MG1       ', 'QPJOBLOG  ', '000002', 'FIBUTAG   ', 'FIBUADM   ', '204588', '4', ' ', '          ', '       ', '      ')"), sent);
	}
}
