/*
 * Opens switch-over windows from the connection popup, for the primary connection and the
 * secondary one, and checks their rows, columns, title and reload calls. Each test goes through
 * open, which selects the connection, clicks the popup item and waits for the expected row count.
 * close disposes the switch-over windows and switches the shared fixture back to the main
 * connection. The last test checks that closing a pre-check window does not change the column
 * layout of a later parameters window.
 */
package controller.listener;

import static controller.listener.ConnectionTreePopup.cell;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import messages.Messages;
import model.AS400Connection;
import support.ProgramFixture;
import view.content.TreePopupMenu;
import view.content.dialog.SwitchOverDialog;

/** Switch-over parameters, pre-checks and commands of the connection popup, plain and virtual. */
class SwitchOverJobsTest {

	private final ProgramFixture _program = ProgramFixture.get();

	@AfterEach
	void close() {
		ProgramFixture.closeAll(SwitchOverDialog.class);
		// Tests that open windows on the secondary connection leave the fixture on it, so it is
		// reset here.
		_program.use(_program.con);
	}

	@Test
	void primarySwitchOverParameters() {
		JTable table = open(_program.con, TreePopupMenu.PRI_SWITCHPARAMETER, 4);
		assertEquals("BUSEXIT/SWOBEFP", cell(table, 2, 1));
		assertTrue(_program.hostLog().contains("SRCSYS.GUIP04CL"));
	}

	@Test
	void secondaryVirtualSwitchOverCommands() {
		JTable table = open(_program.secondary, TreePopupMenu.VSEC_PRI_CMD, 2);
		assertEquals("CHGNETA SYSNAME(PRODVRT)", cell(table, 0, 4));
	}

	/** The virtual pre-checks show the pre-check columns and title, not those of the commands. */
	@Test
	void virtualPreChecksShowTheCheckCommand() {
		JTable table = open(_program.secondary, TreePopupMenu.SEC_VPRI_PRECHECK, 2);
		// Rows can arrive before the columns are set, so the test waits for the six pre-check
		// columns before reading column 5.
		ProgramFixture.waitFor(() -> table.getColumnCount() == 6);
		assertEquals("SRCSYS/CHKVRTSYS SYSNAM(PRODVRT)", cell(table, 1, 5));
		assertEquals(Messages.getString("TreePopupMenu.SwitchCheck"), ProgramFixture.waitForWindow(SwitchOverDialog.class).getTitle());
	}

	/** F5 reloads a virtual window through the virtual loader. */
	@Test
	void f5ReloadsVirtualParameters() {
		JTable table = open(_program.con, TreePopupMenu.PRI_VSEC_SWITCHPARAMETER, 5);
		// GUIP04CL counts the loads of this window, so one press must add exactly one call.
		long calls = ConnectionTreePopup.count("SRCSYS.GUIP04CL");
		ProgramFixture.press(table, KeyEvent.VK_F5);
		ProgramFixture.waitFor(() -> ConnectionTreePopup.count("SRCSYS.GUIP04CL") == calls + 1);
		// The glass pane is hidden once loading ends, after which row count and cells are stable.
		ProgramFixture.waitFor(() -> !ProgramFixture.waitForWindow(SwitchOverDialog.class).getGlassPane().isVisible());
		assertEquals(5, table.getRowCount());
		assertEquals("PRODVRT", cell(table, 1, 1));
	}

	/** A closed virtual pre-check window leaves its layout to pre-check windows only. */
	@Test
	void virtualParametersKeepTheirColumnsAfterAPreCheckWindow() {
		open(_program.con, TreePopupMenu.PRI_VSEC_PRECHECK, 2);
		SwitchOverDialog check = ProgramFixture.waitForWindow(SwitchOverDialog.class);
		// WINDOW_CLOSING goes through the window's close listeners, as a user's close does, before
		// closeAll removes what is left.
		ProgramFixture.onEdt(() -> check.dispatchEvent(new WindowEvent(check, WindowEvent.WINDOW_CLOSING)));
		ProgramFixture.closeAll(SwitchOverDialog.class);
		JTable table = open(_program.con, TreePopupMenu.PRI_VSEC_SWITCHPARAMETER, 5);
		ProgramFixture.onEdt(() -> { }); // the stored layout is put on the table later on the event thread
		// The parameters window keeps its own three columns rather than the six a pre-check window
		// shows.
		assertEquals(3, table.getColumnCount());
	}

	private JTable open(AS400Connection con, String command, int rows) {
		// The connection is selected first so the popup item acts on that system.
		_program.use(con);
		ProgramFixture.get().treePopup(con.getNode().toString(), command);
		SwitchOverDialog dialog = ProgramFixture.waitForWindow(SwitchOverDialog.class);
		JTable table = ProgramFixture.find(dialog, JTable.class);
		ProgramFixture.waitFor(() -> table.getRowCount() == rows);
		return table;
	}
}
