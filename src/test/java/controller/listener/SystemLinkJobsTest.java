/*
 * Runs the start, end and attributes items of a system link node's popup. The start and end tests
 * look for the exact command text both among the program's messages and in the host log. The
 * attributes test collects the dialog's tables depth-first and reads the host names from the
 * second and third tables.
 */
package controller.listener;

import static controller.listener.ConnectionTreePopup.cell;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import support.ProgramFixture;
import view.content.TreePopupMenu;
import view.content.dialog.SystemLinkParameterDialog;

/** Start, end and attributes of the system link from its node's popup. */
class SystemLinkJobsTest {

	private final ProgramFixture _program = ProgramFixture.get();

	@AfterEach
	void close() {
		ProgramFixture.closeAll(SystemLinkParameterDialog.class);
	}

	@Test
	void startSystemLink() {
		// The trailing blank is part of the command as the program sends it, and both checks below
		// match it exactly.
		String command = "SRCSYS/STRSYSLNK SYSLNK(SL001) STRSEP(*NO) STRVABP(*NO) ";
		// The popup action runs off the test thread; the test then waits for the program's
		// confirmation message rather than for the call to return.
		ProgramFixture.runAsync(() -> ProgramFixture.get().treePopup("SL001", TreePopupMenu.SL_STRSL));
		ProgramFixture.waitFor(() -> _program.messages.contains("Command received: " + command));
		assertTrue(_program.hostLog().contains(command));
	}

	@Test
	void endSystemLink() {
		String command = "SRCSYS/ENDSYSLNK SYSLNK(SL001) ENDOPT(*CNTRLD) ENDSEP(*NO)";
		ProgramFixture.runAsync(() -> ProgramFixture.get().treePopup("SL001", TreePopupMenu.SL_ENDSL));
		ProgramFixture.waitFor(() -> _program.messages.contains("Command received: " + command));
		assertTrue(_program.hostLog().contains(command));
	}

	@Test
	void systemLinkAttributes() {
		ProgramFixture.get().treePopup("SL001", TreePopupMenu.SL_DSPSL);
		SystemLinkParameterDialog dialog = ProgramFixture.waitForWindow(SystemLinkParameterDialog.class);
		List<JTable> tables = tables(dialog);
		// The test waits until the second table has its three rows before reading the second and
		// third tables.
		ProgramFixture.waitFor(() -> tables.get(1).getRowCount() == 3);
		assertEquals("prodas1.example.com", cell(tables.get(1), 1, 1));
		assertEquals("backas1.example.com", cell(tables.get(2), 1, 1));
	}

	private static List<JTable> tables(Container parent) {
		List<JTable> tables = new ArrayList<JTable>();
		for (Component c : parent.getComponents()) {
			// A JTable is checked before Container so its own children are not searched. Tables
			// are collected in depth-first order, which the indexes in systemLinkAttributes depend
			// on.
			if (c instanceof JTable) tables.add((JTable) c);
			else if (c instanceof Container) tables.addAll(tables((Container) c));
		}
		return tables;
	}
}
