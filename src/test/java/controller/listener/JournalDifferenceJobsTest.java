/*
 * Tests the journal difference window that opens from the primary popup of mirror group MG1, using
 * the DifferenceWindow helpers to open it, select a row, choose popup items and read the host
 * calls logged after a mark. Each test compares the calls sent with the expected program, fields
 * and closing code, and waits for the window's glass pane to hide before going on. The ignore
 * helper opens the ignore window for row 2 and closes it with a button; labels collects the
 * trimmed label texts of the info window.
 */
package controller.listener;

import static controller.listener.DifferenceWindow.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import messages.Messages;
import model.row.ColoredRow;
import support.ProgramFixture;
import view.content.dialog.DifferenceDialog;
import view.content.dialog.JournalInfoDialog;

/** The journal difference window of the primary popup. */
class JournalDifferenceJobsTest {

	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void showsAndFiltersByJournalName() {
		DifferenceDialog dialog = open("JRNDIF");
		// The filled window comes from a call for MG1 that ends with code 0.
		assertTrue(openingCall.startsWith("SRCSYS.GUIPDJCL('MG1       '") && openingCall.endsWith("'0')"), openingCall);
		assertEquals(5, dialog.getTable().getRowCount());
		assertEquals(Color.RED, ((ColoredRow) dialog.getTable().getValueAt(3, 0)).getColor());
		assertEquals(Color.YELLOW, ((ColoredRow) dialog.getTable().getValueAt(2, 0)).getColor());
		// F5 has to send exactly the call that filled the window when it opened.
		int reload = mark();
		ProgramFixture.pressInFocus(dialog, KeyEvent.VK_F5);
		assertEquals(openingCall, calls(reload, 1).get(0));
		// Filtering starts only after the main frame's glass pane has hidden, so the reload is
		// finished.
		ProgramFixture.waitFor(() -> !program.main.getFrame().getGlassPane().isVisible());

		// Each pair holds a journal-name filter and the rows it should leave: JRNFIBU leaves 3,
		// QSQ* leaves 1.
		String[][] filters = { { "JRNFIBU", "3" }, { "QSQ*", "1" } };
		for (String[] filter : filters) {
			// The first text field in add order is the journal-name filter.
			ProgramFixture.onEdt(() -> all(dialog, JTextField.class).get(0).setText(filter[0]));
			int mark = mark();
			click(dialog, DifferenceDialog.OK_BUTTON);
			// The filter call still sends *ALL in the two fields that follow.
			assertTrue(calls(mark, 1).get(0).contains("'*ALL      ', '*ALL      '"));
			int rows = Integer.parseInt(filter[1]);
			ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == rows);
			// The asterisk becomes a regular expression: QSQ* turns into QSQ.*, which matches any
			// name in column 5 that starts with QSQ.
			assertTrue(cell(dialog.getTable(), 0, 5).matches(filter[0].replace("*", ".*")));
		}
	}

	@Test
	void ignoreSendsFlagAndCommentWithCode8() {
		DifferenceDialog dialog = open("JRNDIF");
		int mark = mark();
		// Cancel must send nothing: after both closings the log holds only the one call from OK.
		ignore(dialog, JournalInfoDialog.CANCEL);
		ignore(dialog, JournalInfoDialog.OK);
		List<String> calls = calls(mark, 1);
		assertEquals("[SRCSYS.GUIPDJCL('MG1       ', 'FIBUDTA   ', 'RECHNUNG  ', '*FILE   ', 'N', 'J', 'N', '02', 'J', '"
				+ String.format("%-25s", Messages.getString("diffOk")) + "', 'E', 'FIBUJRN   ', 'JRNFIBU   ', '*OPNCLO', '*BOTH ', '8')]",
				calls.toString());
	}

	@Test
	void deleteCheckAndNewJournaling() {
		DifferenceDialog dialog = open("JRNDIF");
		// Each job pairs a popup command with the code its call ends with; DELETE uses code 4.
		String[][] jobs = { { DifferenceDialog.CHECK, "A" }, { DifferenceDialog.NEWJRN, "B" }, { DifferenceDialog.DELETE, "4" } };
		for (String[] job : jobs) {
			int mark = mark();
			use(dialog, job[0], 2);
			// Check and new journaling are followed by a reload of the whole group, so two calls
			// are awaited; delete sends only one.
			List<String> calls = calls(mark, job[1].equals("4") ? 1 : 2);
			assertTrue(calls.get(0).contains("'RECHNUNG  '") && calls.get(0).endsWith("'" + job[1] + "')"), calls.get(0));
			if (calls.size() > 1) assertTrue(calls.get(1).contains("'*ALL      ', '*ALL      '") && calls.get(1).endsWith("'0')"));
			// The next job waits until the window is idle and still holds more than two rows.
			ProgramFixture.waitFor(() -> !dialog.getGlassPane().isVisible() && dialog.getTable().getRowCount() > 2);
		}
		// After the delete four rows remain, and row 2 is now KONTEN.
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 4);
		assertEquals("KONTEN", cell(dialog.getTable(), 2, 1));
	}

	@Test
	void workWithObjectLocksIn5250() {
		use(open("JRNDIF"), DifferenceDialog.OBJLCK, 2);
		assertEquals("localhost - localhost", telnetShows("WRKOBJLCK OBJ(FIBUDTA/RECHNUNG) OBJTYPE(*FILE)").getTitle());
	}

	@Test
	void journalInfoShowsTheRow() {
		DifferenceDialog dialog = open("JRNDIF");
		use(dialog, DifferenceDialog.JRN_INFO, 2);
		JournalInfoDialog info = ProgramFixture.waitForWindow(JournalInfoDialog.class);
		ProgramFixture.waitFor(() -> labels(info).containsAll(Arrays.asList("RECHNUNG", "*BOTH", "Journal images differ")));
		// Kept by reference so that a reload shows up as a new list object.
		List<String> shown = info.getDifferenceData();
		// F5 keeps the row the window was opened for while the difference table shows other rows
		ProgramFixture.onEdt(() -> all(dialog, JTextField.class).get(0).setText("QSQ*"));
		click(dialog, DifferenceDialog.OK_BUTTON);
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 1 && !dialog.getGlassPane().isVisible());
		// and the place the user moved the window to
		ProgramFixture.onEdt(() -> info.setLocation(333, 222));
		ProgramFixture.pressInFocus(info, KeyEvent.VK_F5);
		// The reload installs a new list, yet it must equal the one shown first.
		ProgramFixture.waitFor(() -> info.getDifferenceData() != shown);
		assertEquals(shown, info.getDifferenceData());
		ProgramFixture.waitFor(() -> !dialog.getGlassPane().isVisible());
		// The window's location is read on the event thread.
		ProgramFixture.onEdt(() -> assertEquals(new Point(333, 222), info.getLocation()));
	}

	/** Opens the ignore window for row 2 and closes it with the button. */
	static void ignore(DifferenceDialog dialog, String button) {
		use(dialog, DifferenceDialog.IGNDIFF, 2);
		JournalInfoDialog info = ProgramFixture.waitForWindow(JournalInfoDialog.class);
		// Waits until the ignore window holds its data before closing it.
		ProgramFixture.waitFor(() -> info.getDifferenceData() != null);
		click(info, button);
		ProgramFixture.waitFor(() -> !info.isShowing());
	}

	static List<String> labels(JournalInfoDialog info) {
		List<String> texts = new java.util.ArrayList<String>();
		// Texts are trimmed before they are compared.
		for (JLabel label : all(info, JLabel.class)) texts.add(label.getText().trim());
		return texts;
	}
}
