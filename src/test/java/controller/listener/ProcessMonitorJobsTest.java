/*
 * Opens the process-monitor windows from the popups of the connection and secondary nodes,
 * checking the rows loaded, the host calls logged, and that F5 reloads exactly once.
 * openControlParameters waits for ten rows, so tests start from a loaded window. The static cell
 * reads a trimmed cell value on the event thread. Tests that switch to the secondary connection
 * rely on close switching the shared fixture back to the main connection.
 */
package controller.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import support.ProgramFixture;
import view.content.TreePopupMenu;
import view.content.dialog.ControlParameterDialog;
import view.content.dialog.ProcessMonitorDialog;
import view.content.dialog.ProtocolDialog;
import view.content.dialog.StandardMirrorGroupAssignmentDialog;

/** Process-monitor jobs of the connection popup: control parameters, receivers, monitoring messages. */
class ProcessMonitorJobsTest {

	private final ProgramFixture _program = ProgramFixture.get();

	@AfterEach
	void close() {
		ProgramFixture.closeAll(StandardMirrorGroupAssignmentDialog.class);
		ProgramFixture.closeAll(ControlParameterDialog.class);
		ProgramFixture.closeAll(ProcessMonitorDialog.class);
		ProgramFixture.closeAll(ProtocolDialog.class);
		// Restores the main connection after tests that used the secondary one, so the next test's
		// popup acts on the expected system.
		_program.use(_program.con);
	}

	@Test
	void controlParametersShowParametersAndMonitoringWindow() {
		ControlParameterDialog dialog = openControlParameters();
		assertEquals("prodas1.example.com / PRODAS1", cell(dialog.getTable(), 1, 1));
		// The monitoring window is the component in the SOUTH area of the content pane's
		// BorderLayout. The cast fails if the layout is another kind.
		Container south = (Container) ((BorderLayout) dialog.getContentPane().getLayout()).getLayoutComponent(BorderLayout.SOUTH);
		JTable monitor = ProgramFixture.find(south, JTable.class);
		ProgramFixture.waitFor(() -> monitor.getRowCount() == 2);
		assertTrue(_program.hostLog().contains("SRCSYS.GUIP07CL"));
		// F5 after a click into the monitoring-window table reloads the window once.
		int before = _program.hostLog().size();
		ProgramFixture.press(monitor, KeyEvent.VK_F5);
		ProgramFixture.waitFor(() -> _program.hostLog().size() > before);
		// The pause lets a second reload reach the log, so the list below holds exactly one
		// GUIP07CL call only if F5 reloaded once.
		pause();
		assertEquals(Arrays.asList("SRCSYS.GUIP07CL"), _program.hostLogFrom(before));
	}

	/** The assignment opens from the control parameters' menu; F5 reloads it, other keys do not. */
	@Test
	void standardMirrorGroupAssignmentReloadsOnF5Only() {
		ControlParameterDialog parameters = openControlParameters();
		// The first item of the first menu in the control parameters' menu bar opens the
		// assignment.
		ProgramFixture.onEdt(() -> ProgramFixture.find(parameters, JMenuBar.class).getMenu(0).getItem(0).doClick());
		StandardMirrorGroupAssignmentDialog dialog = ProgramFixture.waitForWindow(StandardMirrorGroupAssignmentDialog.class);
		JTable table = ProgramFixture.find(dialog, JTable.class);
		ProgramFixture.waitFor(() -> table.getRowCount() == 4);
		assertEquals("LAGRDTA", cell(table, 2, 0));

		AtomicInteger loads = new AtomicInteger();
		// Each reload sets a new table model, so counting "model" property changes counts loads.
		table.addPropertyChangeListener("model", e -> loads.incrementAndGet());
		// DOWN is pressed first so that a reload on a non-F5 key would show up as a second load.
		ProgramFixture.press(table, KeyEvent.VK_DOWN);
		ProgramFixture.press(table, KeyEvent.VK_F5);
		ProgramFixture.waitFor(() -> loads.get() > 0);
		pause();
		assertEquals(1, loads.get());
		// After the reload the table is back to four rows.
		ProgramFixture.waitFor(() -> table.getRowCount() == 4);
	}

	@Test
	void smsReceiversAreListed() {
		_program.treePopup(_program.con.getNode().toString(), TreePopupMenu.PRI_SMSRCV);
		ProcessMonitorDialog dialog = ProgramFixture.waitForWindow(ProcessMonitorDialog.class);
		JTable table = ProgramFixture.find(dialog, JTable.class);
		ProgramFixture.waitFor(() -> table.getRowCount() == 2);
		// Row 1, column 2 holds the second receiver's number.
		assertEquals("+49 170 0000102", cell(table, 1, 2));
	}

	/** The secondary form has the mirror-group field, and OK lists that group's messages of today. */
	@Test
	void secondaryMonitoringMessagesOfAMirrorGroup() {
		// The secondary connection is selected before its node's popup is used, so the window
		// loads from that system.
		_program.use(_program.secondary);
		_program.treePopup(_program.secondary.getNode().toString(), TreePopupMenu.SEC_MONITORMSG);
		ProtocolDialog dialog = ProgramFixture.waitForWindow(ProtocolDialog.class);
		// Waiting until the mirror-group field is showing ensures the secondary form is built
		// before text is typed into it.
		ProgramFixture.waitFor(() -> dialog.getMirrorGroupText().isShowing());
		ProgramFixture.onEdt(() -> {
			dialog.getMirrorGroupText().setText("MG2");
			// The first JButton found in the dialog is taken as the one that runs the query.
			ProgramFixture.find(dialog, JButton.class).doClick();
		});
		JTable table = ProgramFixture.find(dialog, JTable.class);
		ProgramFixture.waitFor(() -> table.getRowCount() == 1);
		// The single row for MG2 has its message ID in column 1.
		assertEquals("BUS2044", cell(table, 0, 1));
	}

	private ControlParameterDialog openControlParameters() {
		_program.treePopup(_program.con.getNode().toString(), TreePopupMenu.PRI_CTRLPARM);
		ControlParameterDialog dialog = ProgramFixture.waitForWindow(ControlParameterDialog.class);
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 10);
		return dialog;
	}

	static String cell(JTable table, int row, int column) {
		String[] value = new String[1];
		// value[0] is read only after onEdt returns, so this relies on onEdt running the lambda
		// before it returns. String.valueOf turns a null cell into "null".
		ProgramFixture.onEdt(() -> value[0] = String.valueOf(table.getValueAt(row, column)).trim());
		return value[0];
	}

	private static void pause() {
		try {
			// An interrupt is rethrown unchecked, so the tests calling pause need no throws
			// clause.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
