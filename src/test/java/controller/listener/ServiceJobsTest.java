/*
 * Clicks items of the primary and secondary mirror-group popups for MG1. It checks the rows of the
 * error protocol window, the exact commands the five comparison items send, and the screen call
 * each journal and audit item makes. cell and click come from MirrorGroupPopup. close returns the
 * shared fixture to the main connection after the test that switches to the secondary.
 */
package controller.listener;

import static controller.listener.MirrorGroupPopup.cell;
import static controller.listener.MirrorGroupPopup.click;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import support.ProgramFixture;
import view.TelnetDialog;
import view.content.dialog.ProtocolDialog;

/** Error protocol (F19), comparison runs (F24) and the journal and audit screens (F26). */
class ServiceJobsTest {

	private final ProgramFixture program = ProgramFixture.get();

	@AfterEach
	void close() {
		ProgramFixture.closeAll(ProtocolDialog.class);
		ProgramFixture.closeAll(TelnetDialog.class);
		program.use(program.con);
	}

	/** The secondary popup's error protocol loads on open as the primary one does. */
	@Test
	void errorProtocolOpensWithTodaysMessagesNewestFirst() {
		program.selectMirrorGroup("MG1");
		click(MirrorGroupPopup.primary(), "ERRPRTCL");
		ProtocolDialog dialog = ProgramFixture.waitForWindow(ProtocolDialog.class);
		JTable table = ProgramFixture.find(dialog, JTable.class);
		ProgramFixture.waitFor(() -> table.getRowCount() == 3);
		// The three message IDs in column 2 are joined in row order, so the assertion also checks
		// the newest-first sort.
		assertEquals("BUS5020 CPF5027 BUS5012", cell(table, 0, 2) + " " + cell(table, 1, 2) + " " + cell(table, 2, 2));

		// The primary window is closed first so the next waitForWindow returns the secondary one.
		ProgramFixture.closeAll(ProtocolDialog.class);
		// The connection is switched before the mirror group is selected, so the selection happens
		// on the secondary system.
		program.use(program.secondary);
		program.selectMirrorGroup("MG1");
		click(MirrorGroupPopup.secondary(), "ERRPRTCL");
		JTable secondary = ProgramFixture.find(ProgramFixture.waitForWindow(ProtocolDialog.class), JTable.class);
		ProgramFixture.waitFor(() -> secondary.getRowCount() == 3);
		assertEquals("BUS5020", cell(secondary, 0, 2));
	}

	@Test
	void comparisonRunsSendTheirCommands() {
		program.selectMirrorGroup("MG1");
		int before = program.hostLog().size();
		// The five items are clicked in this order.
		for (String command : new String[] {"CMPPFM", "CMPOBJ", "CMPIFS", "CMPSPL", "CMPCRC"}) click(MirrorGroupPopup.primary(), command);
		// The log tail from before must equal exactly these five commands in this order, each with
		// MG1 padded to ten characters.
		List<String> sent = program.hostLog();
		assertEquals(Arrays.asList("SRCSYS/STRPFMCMP CURBA(MG1       ) SRCFILE(*DTAFILTER)", "SRCSYS/STROBJCMP CURBA(MG1       ) OBJ(*OBJFILTER)",
				"SRCSYS/STRIFSCMP CURBA(MG1       ) IFSFIL(*IFSFILTER) CLRDTA(*YES)", "SRCSYS/STRSPLCMP CURBA(MG1       ) OUTQ(*ALLUSR/*SPLFILTER)",
				"SRCSYS/STRCRCCHK CURBA(MG1       ) CRCCD(F) SRCFILE(*DTAFILTER)"), sent.subList(before, sent.size()));
	}

	@Test
	void journalAndAuditItemsOpenTheirScreens() {
		program.selectMirrorGroup("MG1");
		String[] commands = {"JRNATTR", "NEWJRNRCV", "JRN", "JRNRCV", "JRNENTRY", "JRNENTRYSAV", "JRNLIB", "JRNMIRROR", "JRNRMT", "AUDATTR", "AUDRCV", "AUDENTRY"};
		for (int i = 0; i < commands.length; i++) {
			click(MirrorGroupPopup.primary(), commands[i]);
			TelnetDialog dialog = ProgramFixture.waitForWindow(TelnetDialog.class);
			// The item's position in the array, counted from 1, becomes the second PARM, e.g.
			// JRNATTR gives '1' and AUDENTRY gives '12'. Reordering the array changes every
			// expected value.
			String expected = "CALL PGM(SRCSYS/GUIP05CL) PARM('MG1       ' '" + (i + 1) + "')";
			ProgramFixture.waitFor(() -> ProgramFixture.find(dialog, JTextArea.class).getText().contains(expected));
			// Each screen is closed before the next click so waitForWindow returns the new screen.
			ProgramFixture.closeAll(TelnetDialog.class);
		}
	}
}
