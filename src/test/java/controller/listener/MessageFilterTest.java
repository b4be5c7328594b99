package controller.listener;

import static controller.listener.ProcessMonitorJobsTest.cell;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import support.ProgramFixture;
import view.content.TreePopupMenu;
import view.content.dialog.AbstractDataDialog;
import view.content.dialog.JournalMessagesDialog;
import view.content.dialog.ProtocolDialog;

/** How the message windows build their filter from the fields (the from-date is prefilled with today). */
class MessageFilterTest {

	private final ProgramFixture _program = ProgramFixture.get();

	@AfterEach
	void close() {
		ProgramFixture.closeAll(ProtocolDialog.class);
		ProgramFixture.closeAll(JournalMessagesDialog.class);
	}

	/** Each further field adds to the date condition, and the newest message comes first. */
	@Test
	void fieldsCombineWithTheDate() {
		ProtocolDialog dialog = openMonitoringMessages();
		ProgramFixture.onEdt(() -> dialog.getMirrorGroupText().setText("MG1"));
		JTable table = ok(dialog, 2);
		assertEquals("BUS1020", cell(table, 0, 1));
		assertEquals("BUS1001", cell(table, 1, 1));

		ProgramFixture.onEdt(() -> dialog.getMessageContentText().setText("started"));
		assertEquals("BUS1001", cell(ok(dialog, 1), 0, 1));
	}

	/** The from-time reads HHMMSS; without a date every day's messages are listed. */
	@Test
	void fromTimeAndEmptyDate() {
		ProtocolDialog dialog = openMonitoringMessages();
		ProgramFixture.onEdt(() -> dialog.getTimeText().setText("080000"));
		assertEquals("BUS1020", cell(ok(dialog, 1), 0, 1));

		ProgramFixture.onEdt(() -> dialog.getDateText().setText(""));
		ok(dialog, 5);
	}

	@Test
	void journalMessagesFromTime() {
		_program.treePopup(_program.con.getNode().toString(), TreePopupMenu.PRI_JOURNALMSG);
		JournalMessagesDialog dialog = ProgramFixture.waitForWindow(JournalMessagesDialog.class);
		JTable table = ProgramFixture.find(dialog, JTable.class);
		ProgramFixture.waitFor(() -> table.getRowCount() == 3);
		ProgramFixture.onEdt(() -> dialog.getTimeText().setText("080000"));
		ok(dialog, 2);
	}

	/** The system-link log lists today's entries on OK; F5 runs the query again with the shown fields. */
	@Test
	void systemLinkLogFromTheDateAndF5() {
		_program.treePopup("SL001", TreePopupMenu.SL_DSPSLLOG);
		ProtocolDialog dialog = ProgramFixture.waitForWindow(ProtocolDialog.class);
		JTable table = ok(dialog, 2);
		assertEquals("SL001", cell(table, 0, 0));

		ProgramFixture.onEdt(() -> dialog.getMessageIDText().setText("BUS3001"));
		ProgramFixture.press(table, KeyEvent.VK_F5);
		ProgramFixture.waitFor(() -> table.getRowCount() == 1);
		assertEquals("System link SL001 started", cell(table, 0, 4));
	}

	private ProtocolDialog openMonitoringMessages() {
		_program.treePopup(_program.con.getNode().toString(), TreePopupMenu.PRI_MONITORMSG);
		return ProgramFixture.waitForWindow(ProtocolDialog.class);
	}

	/** Clicks OK and waits for the number of rows (each step here changes it). */
	private static JTable ok(AbstractDataDialog dialog, int rows) {
		JTable table = ProgramFixture.find(dialog, JTable.class);
		ProgramFixture.onEdt(() -> ProgramFixture.find(dialog, JButton.class).doClick());
		ProgramFixture.waitFor(() -> table.getRowCount() == rows);
		return table;
	}
}
