/*
 * Tests the CRC mode of the difference window with the DifferenceWindow helpers. Each test takes a
 * mark, triggers an action and compares the host calls made after the mark with the exact expected
 * text, often followed by openingCall, the window's reload. The tests cover the check-type filter,
 * the file, block and record checks on row 2, and synchronizing or deleting entries in the
 * record-set error window.
 */
package controller.listener;

import static controller.listener.DifferenceWindow.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import support.ProgramFixture;
import view.content.dialog.CRCErrorDialog;
import view.content.dialog.DifferenceDialog;

/** The CRC difference window: check-type filter, CRC checks and the record-set errors. */
class CRCDifferenceJobsTest {

	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void recheckFiltersByCheckType() {
		DifferenceDialog dialog = open("CRC");
		// F5 alone must send the same call as opening the window did.
		int reload = mark();
		ProgramFixture.pressInFocus(dialog, KeyEvent.VK_F5);
		assertEquals(openingCall, calls(reload, 1).get(0));
		ProgramFixture.waitFor(() -> !dialog.getGlassPane().isVisible());
		// Setting the first combo box to B and pressing OK still sends only the opening call, and
		// it leaves one row whose column 4 is B.
		ProgramFixture.onEdt(() -> all(dialog, JComboBox.class).get(0).setSelectedItem("B"));
		int mark = mark();
		click(dialog, DifferenceDialog.OK_BUTTON);
		assertEquals(openingCall, calls(mark, 1).get(0));
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 1);
		assertEquals("B", cell(dialog.getTable(), 0, 4));
	}

	@Test
	void fileBlockAndRecordChecksThenRecheckAll() {
		DifferenceDialog dialog = open("CRC");
		// Each pair is a popup command and the one-letter code that ends its host call: F for
		// file, B for block, R for record.
		String[][] jobs = { { DifferenceDialog.CHKFILE, "F" }, { DifferenceDialog.CHKBLOCK, "B" }, { DifferenceDialog.CHKRECORD, "R" } };
		for (String[] job : jobs) {
			int mark = mark();
			use(dialog, job[0], 2);
			List<String> calls = calls(mark, 2);
			// the file of row 2 also after the refresh that follows each check
			assertTrue(calls.get(0).startsWith("TGTSYS.GUISDCCL('MG1       ', 'FIBUDTA   ', 'RECHNUNG  ', 'RECHNUNG  ', ")
					&& calls.get(0).endsWith("'" + job[1] + "')"), calls.get(0));
			assertEquals(openingCall, calls.get(1));
			// Waiting for the glass pane before the next check keeps its calls apart from the
			// previous reload.
			ProgramFixture.waitFor(() -> !dialog.getGlassPane().isVisible());
		}
	}

	@Test
	void recordSetErrorsAreSynchronizedOrDeleted() {
		DifferenceDialog dialog = open("CRC");
		int mark = mark();
		use(dialog, DifferenceDialog.DSPSET, 1);
		// Row 1 here is BUCHUNG, and its DSPSET call ends with 'B' and '00'.
		assertEquals("TGTSYS.GUISCECL('MG1       ', 'FIBUDTA   ', 'BUCHUNG   ', 'BUCHUNG   ', 'B', '00')", calls(mark, 1).get(0));
		CRCErrorDialog errors = ProgramFixture.waitForWindow(CRCErrorDialog.class);
		// Waits both for the four error rows and for the SYNCDATA item, so the popup is ready
		// before it is clicked.
		ProgramFixture.waitFor(() -> errors.getTable().getRowCount() == 4 && find(errors.getTablePopup(), CRCErrorDialog.SYNCDATA) != null);

		// The prefix shared by both calls. Only the last argument differs between the two actions.
		String record = "TGTSYS.GUISCECL('MG1       ', 'FIBUDTA   ', 'BUCHUNG   ', 'BUCHUNG   ', '4712', '";
		// synchronize 'S', delete '4'
		for (String[] job : new String[][] { { CRCErrorDialog.SYNCDATA, "S" }, { CRCErrorDialog.DELETE, "4" } }) {
			int next = mark();
			ProgramFixture.onEdt(() -> {
				// Selection and click run in one event-dispatch task, so the popup acts on row 1.
				errors.getTable().setRowSelectionInterval(1, 1);
				find(errors.getTablePopup(), job[0]).doClick();
			});
			assertEquals(record + job[1] + "')", calls(next, 1).get(0));
		}
		// Only the delete removes a row. Four rows become three, and row 1 then shows 284001.
		ProgramFixture.waitFor(() -> errors.getTable().getRowCount() == 3);
		assertEquals("284001", cell(errors.getTable(), 1, 2));
	}
}
