/*
 * Tests the journal-manager jobs of the connection tree popup: the journal list, the attributes
 * and entry details of a journal row, the journal screen and today's journal messages.
 * openJournalManager opens the manager window and waits for its three rows, tablePopupItem selects
 * a row and clicks a table popup item by its index, and screen waits for the 5250 window to show
 * its command prompt before returning its text. The cleanup after each test closes the four window
 * kinds these jobs open.
 */
package controller.listener;

import static controller.listener.ProcessMonitorJobsTest.cell;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import support.ProgramFixture;
import view.TelnetDialog;
import view.content.TreePopupMenu;
import view.content.dialog.JournalEntryDialog;
import view.content.dialog.JournalManagerDialog;
import view.content.dialog.JournalMessagesDialog;

/** Journal-manager jobs of the connection popup. */
class JournalManagerJobsTest {

	/**
	 * One shared fixture whose host log records the calls checked below.
	 */
	private final ProgramFixture _program = ProgramFixture.get();

	@AfterEach
	void close() {
		ProgramFixture.closeAll(TelnetDialog.class);
		ProgramFixture.closeAll(JournalEntryDialog.class);
		ProgramFixture.closeAll(JournalManagerDialog.class);
		ProgramFixture.closeAll(JournalMessagesDialog.class);
	}

	@Test
	void journalManagerListsTheJournals() {
		JournalManagerDialog dialog = openJournalManager();
		assertEquals("JRNLAGR", cell(dialog.getTable(), 1, 1));
		// Opening the manager calls the host program with PRI.
		assertTrue(_program.hostLog().contains("SRCSYS.GUIB01CL('PRI')"));
	}

	@Test
	void journalAttributesOpenWrkjrnaOfTheRow() {
		// Item 0 of the table popup opens the attributes of row 1, whose journal is
		// LAGRJRN/JRNLAGR.
		tablePopupItem(openJournalManager(), 1, 0);
		assertTrue(screen().contains("WRKJRNA JRN(LAGRJRN/JRNLAGR)"));
	}

	/** The entry details show the row's journal; F5 in their table reloads them in place. */
	@Test
	void journalEntryDetailsReloadOnF5() {
		// Item 1 opens the entry details of row 0.
		tablePopupItem(openJournalManager(), 0, 1);
		JournalEntryDialog dialog = ProgramFixture.waitForWindow(JournalEntryDialog.class);
		JTable table = dialog.getTable();
		// The entry details fill 26 rows; row 4 holds FIBU001042.
		ProgramFixture.waitFor(() -> table.getRowCount() == 26);
		assertEquals("FIBU001042", cell(table, 4, 1));
		// the fixed-length data lists each of its nine fields once
		assertEquals("*JOB *USR *PGM *PGMLIB *SYSSEQ *RMTADR *THD *LUW *XID", cell(table, 25, 1));

		TableModel before = table.getModel();
		ProgramFixture.press(table, KeyEvent.VK_F5);
		// A new model with the same 26 rows shows the reload happened in place.
		ProgramFixture.waitFor(() -> table.getModel() != before && table.getRowCount() == 26);
		// the table stays in the window's one scroll pane, not under an empty one
		assertEquals(1, dialog.getContentPane().getComponentCount());
	}

	@Test
	void journalScreenOpensGuip06cl() {
		// The popup is found through the text of the primary connection's tree node.
		_program.treePopup(_program.con.getNode().toString(), TreePopupMenu.PRI_JOURNAL);
		assertTrue(screen().contains("CALL SRCSYS/GUIP06CL PARM('3')"));
	}

	@Test
	void journalMessagesOfTodayOnOpen() {
		_program.treePopup(_program.con.getNode().toString(), TreePopupMenu.PRI_JOURNALMSG);
		JournalMessagesDialog dialog = ProgramFixture.waitForWindow(JournalMessagesDialog.class);
		JTable table = ProgramFixture.find(dialog, JTable.class);
		// The messages of today fill three rows; row 2 shows CPF7099 in column 2.
		ProgramFixture.waitFor(() -> table.getRowCount() == 3);
		assertEquals("CPF7099", cell(table, 2, 2));
	}

	private JournalManagerDialog openJournalManager() {
		_program.treePopup(_program.con.getNode().toString(), TreePopupMenu.PRI_JOURNALMANAGER);
		JournalManagerDialog dialog = ProgramFixture.waitForWindow(JournalManagerDialog.class);
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 3);
		return dialog;
	}

	/** Selects the row and clicks the table popup's item, as a right-click on the row does. */
	private static void tablePopupItem(JournalManagerDialog dialog, int row, int item) {
		ProgramFixture.onEdt(() -> {
			// The row is selected first because the popup items act on the table's selected row.
			dialog.getTable().setRowSelectionInterval(row, row);
			((JMenuItem) dialog.getTablePopup().getComponent(item)).doClick();
		});
	}

	private static String screen() {
		TelnetDialog telnet = ProgramFixture.waitForWindow(TelnetDialog.class);
		JTextArea text = ProgramFixture.find(telnet, JTextArea.class);
		// The text is only read once the ===> prompt appears, so the screen has finished drawing.
		ProgramFixture.waitFor(() -> text.getText().contains("===>"));
		return text.getText();
	}
}
