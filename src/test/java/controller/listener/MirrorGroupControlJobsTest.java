/*
 * Exercises the mirror-group popup jobs on both sides: each test makes a connection current,
 * selects a group, clicks a popup item by its action command, and then checks the host calls
 * appended to the fixture's host log and the window that opens. The static helpers popup, settle,
 * item, texts, pressF5 and newHostLog are also imported by other tests in the package, so changes
 * to them reach those tests too. The host-log length is taken before each action, so only the
 * calls that action made are compared. Because the fixture persists, AfterEach closes the dialogs,
 * waits for the main frame's glass pane to hide and makes the primary connection current again.
 */
package controller.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import model.MirrorGroupNode;
import model.Options;
import support.ProgramFixture;
import view.content.DataTable;
import view.content.PrimaryTablePopupMenu;
import view.content.SecondaryTablePopupMenu;
import view.content.dialog.DeactivatedUserDialog;
import view.content.dialog.ExtendedDialog;
import view.content.dialog.PrimaryParameterDialog;
import view.content.dialog.SecondaryParameterDialog;
import view.content.dialog.UserProfileDialog;

/** Jobs F1-F8 of the mirror-group popup: refresh, start, end, abort, extended view, parameters, users. */
class MirrorGroupControlJobsTest {

	/**
	 * This is static so that the static helpers, and the other classes that import it, share the
	 * one program.
	 */
	static final ProgramFixture program = ProgramFixture.get();

	/**
	 * Makes the side's connection current, selects the group and clicks the popup item, as the user
	 * does; returns the length of the host log before the click.
	 */
	static int popup(boolean primary, String mirrorGroup, String command) {
		program.use(primary ? program.con : program.secondary);
		// Switching connections starts a table load; settling first keeps that load's host calls
		// out of the count taken below.
		settle();
		program.selectMirrorGroup(mirrorGroup);
		// This is taken after settling, so the slice the caller reads from here holds only the
		// calls the click made.
		int before = program.hostLog().size();
		ProgramFixture.onEdt(() -> {
			JPopupMenu menu = program.controller.getPanel().getMainPanel().getTablePopup();
			DataTable table = program.mirrorGroupTable();
			// show fills the menu for the table. The cast follows the menu's side type, and any
			// menu that is not primary is taken as the secondary type.
			if (menu instanceof PrimaryTablePopupMenu) ((PrimaryTablePopupMenu) menu).show(table, 0, 0);
			else ((SecondaryTablePopupMenu) menu).show(table, 0, 0);
			JMenuItem item = item(menu, command);
			menu.setVisible(false);
			// The item found while the menu was shown is clicked directly, still on the event
			// thread.
			item.doClick();
		});
		return before;
	}

	/** Waits until a table load the switch started has sent all its host calls. */
	static void settle() {
		int size;
		// This polls every 300 ms and repeats while the log grew during the pause or the glass
		// pane is still visible, so it returns only after one quiet pause with the pane hidden.
		do {
			size = program.hostLog().size();
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				// Interruption becomes an unchecked exception so callers need no throws clause.
				throw new IllegalStateException(e);
			}
		} while (size != program.hostLog().size() || program.main.getFrame().getGlassPane().isVisible());
	}

	/**
	 * Searches top-level items and one level of submenus by action command. It returns null when
	 * nothing matches, which treeNodePopupOffersTheGroupJobs uses to assert that START is absent.
	 * Precondition: every child of the popup, and of each submenu, must be a JMenuItem, because of
	 * the casts.
	 */
	static JMenuItem item(JPopupMenu menu, String command) {
		for (Component c : menu.getComponents()) {
			JMenuItem item = (JMenuItem) c;
			if (item instanceof JMenu) {
				for (Component sub : ((JMenu) item).getMenuComponents()) {
					if (command.equals(((JMenuItem) sub).getActionCommand())) return (JMenuItem) sub;
				}
			} else if (command.equals(item.getActionCommand())) return item;
		}
		return null;
	}

	/** The texts a window shows in its labels and table cells. */
	static String texts(Container parent) {
		// Each label text and table cell value is followed by '|', so assertions can match
		// neighbouring values, e.g. '*DISABLED|*ENABLED|Accounting clerk|' is three adjacent
		// cells.
		StringBuilder b = new StringBuilder();
		for (Component c : parent.getComponents()) {
			if (c instanceof JLabel) b.append(((JLabel) c).getText()).append('|');
			if (c instanceof JTable) {
				JTable t = (JTable) c;
				for (int r = 0; r < t.getRowCount(); r++)
					for (int col = 0; col < t.getColumnCount(); col++) b.append(t.getValueAt(r, col)).append('|');
			}
			// A JLabel or JTable is also a Container, so its children are visited as well, after
			// its own text.
			if (c instanceof Container) b.append(texts((Container) c));
		}
		return b.toString();
	}

	/** F5 in a data window, where its focus is. */
	static void pressF5(Window w) {
		ProgramFixture.pressInFocus(w, KeyEvent.VK_F5);
	}

	static List<String> newHostLog(int from, int count) {
		// The wait needs at least count new entries; any later entries are left out of the
		// returned slice, which is a subList view of the log.
		ProgramFixture.waitFor(() -> program.hostLog().size() >= from + count);
		return program.hostLog().subList(from, from + count);
	}

	/**
	 * Each row gives the side, the group, the action command and the expected calls joined by '|':
	 * the job's own call first, then the refresh calls after it. Group names inside the calls are
	 * padded to ten characters, e.g. 'MG1' becomes 'MG1' followed by seven spaces.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = ';', value = {
			"true;  MG1; REFRESH;      SRCSYS.GUIP03CL('MG1       ')|SRCSYS.GUIP01CL()",
			"true;  MG1; START;        SRCSYS/STRSNDP CURBA(MG1       ) STRVP(N)|SRCSYS.GUIP03CL('MG1       ')",
			"true;  MG2; STARTPROCESS; SRCSYS/STRSNDP CURBA(MG2       ) STRVP(J)|SRCSYS.GUIP03CL('MG2       ')",
			"true;  MG1; END;          SRCSYS/ENDSNDP CURBA(MG1       ) ENDOPT(*SYNC)|SRCSYS.GUIP03CL('MG1       ')",
			"true;  MG2; ABORTJOB;     SRCSYS/ENDSNDP CURBA(MG2       ) ENDOPT(*IMMED)|SRCSYS.GUIP03CL('MG2       ')",
			"false; MG2; REFRESH;      TGTSYS.GUIS03CL('MG2       ')|TGTSYS.GUIS01CL()",
			"false; MG2; START;        TGTSYS/STRVABP CURBA(MG2       )|TGTSYS.GUIS03CL('MG2       ')",
			"false; MG1; END;          TGTSYS/ENDVABP CURBA(MG1       ) ENDOPT(*CNTLD)|TGTSYS.GUIS03CL('MG1       ')",
			"false; MG1; ABORTJOB;     TGTSYS/ENDVABP CURBA(MG1       ) ENDOPT(*IMMED)|TGTSYS.GUIS03CL('MG1       ')" })
	void popupSendsTheGroupCommandAndRefreshesIt(boolean primary, String mirrorGroup, String command, String expected) {
		int before = popup(primary, mirrorGroup, command);
		// The bar is escaped because split takes a regular expression.
		List<String> sent = Arrays.asList(expected.split("\\|"));
		assertEquals(sent, newHostLog(before, sent.size()));
		// Every job except REFRESH must also post a 'Command received' message that quotes its
		// first call.
		if (!command.equals("REFRESH")) assertTrue(program.messages.contains("Command received: " + sent.get(0)));
		// Waiting until the glass pane is hidden keeps the next row from starting while this row's
		// reload is still running.
		ProgramFixture.waitFor(() -> !program.main.getFrame().getGlassPane().isVisible());
	}

	@ParameterizedTest
	@CsvSource({ "true, MG1, MG1RMT", "false, MG2, MG2APY" })
	void extendedViewShowsTheGroupsProcesses(boolean primary, String mirrorGroup, String job) {
		popup(primary, mirrorGroup, "EXTENDED_VIEW");
		ExtendedDialog dialog = ProgramFixture.waitForWindow(ExtendedDialog.class);
		ProgramFixture.waitFor(() -> texts(dialog).contains(job));
		// The count is taken only after the view shows the job, so the slice holds just the calls
		// made by F5.
		int before = program.hostLog().size();
		pressF5(dialog);
		String lib = primary ? "SRCSYS.GUIP" : "TGTSYS.GUIS";
		// lib holds the side's library and program prefix; e.g. for the primary side and MG1 the
		// expected calls are SRCSYS.GUIP03CL('MG1       ') and then SRCSYS.GUIP01CL.
		assertEquals(Arrays.asList(lib + "03CL('" + mirrorGroup + "       ')", lib + "01CL"), newHostLog(before, 2));
	}

	@Test
	void extendedViewColoursTheOpenRecordsOfEachUpdate() throws Exception {
		popup(true, "MG2", "EXTENDED_VIEW");
		ExtendedDialog dialog = ProgramFixture.waitForWindow(ExtendedDialog.class);
		// openRecords returns null until the view has built the label, so it is checked before its
		// text is read.
		ProgramFixture.waitFor(() -> openRecords(dialog) != null && "612400".equals(openRecords(dialog).getText()));
		assertEquals(Color.YELLOW, openRecords(dialog).getForeground());
		// This opens the H2 in-memory database in DB2 mode under the same URL as the program's
		// host, so the row changed here is the one F5 reads.
		try (Connection db = DriverManager.getConnection("jdbc:h2:mem:localhost;MODE=DB2;DB_CLOSE_DELAY=-1")) {
			// Yellow is expected at 612400 and blue after the value becomes 1250.
			db.createStatement().execute("UPDATE SRCSYS.GUIP01P SET NZVDS = 1250 WHERE BUPNM = 'MG2'");
			try {
				pressF5(dialog);
				ProgramFixture.waitFor(() -> "1250".equals(openRecords(dialog).getText()));
				assertEquals(Color.BLUE, openRecords(dialog).getForeground());
			} finally {
				// The finally block puts back 612400, so later tests see the original row even
				// when an assertion fails.
				db.createStatement().execute("UPDATE SRCSYS.GUIP01P SET NZVDS = 612400 WHERE BUPNM = 'MG2'");
			}
		}
	}

	/** The extended view's value of the open data records. */
	private static JLabel openRecords(Container parent) {
		// This is a depth-first search for the label named OPEN_RECORDS and returns the first one
		// found.
		for (Component c : parent.getComponents()) {
			if (c instanceof JLabel && "OPEN_RECORDS".equals(c.getName())) return (JLabel) c;
			JLabel inner = c instanceof Container ? openRecords((Container) c) : null;
			if (inner != null) return inner;
		}
		return null;
	}

	@ParameterizedTest
	@CsvSource({ "true, LAGRJRN   / JRNLAGR", "false, LAGRDTA   LAGRPGM" })
	void parametersShowTheChosenGroupsSections(boolean primary, String value) {
		popup(primary, "MG2", "PARAMETER");
		Class<? extends Window> type = primary ? PrimaryParameterDialog.class : SecondaryParameterDialog.class;
		Window dialog = ProgramFixture.waitForWindow(type);
		ProgramFixture.waitFor(() -> texts(dialog).contains(value));
		assertFalse(texts(dialog).contains("FIBU"));
		// Settling before the snapshot keeps late calls of the first load from landing after the
		// reload count.
		settle();
		String shown = texts(dialog);
		int reload = program.hostLog().size();
		pressF5(dialog);
		settle();
		List<String> sent = program.hostLogFrom(reload);
		// The reload must call the side's 02CL program exactly once; the logged slice is printed
		// if it does not.
		assertEquals(1, Collections.frequency(sent, (primary ? "SRCSYS.GUIP" : "TGTSYS.GUIS") + "02CL"), sent.toString());
		// The texts are unchanged after the reload, since the host data did not change.
		assertEquals(shown, texts(dialog));
	}

	@Test
	void deactivatedUsersOpenFromThePrimaryParameters() {
		popup(true, "MG1", "PARAMETER");
		PrimaryParameterDialog parameters = ProgramFixture.waitForWindow(PrimaryParameterDialog.class);
		// The menu bar is built asynchronously, so its presence is awaited before its first item
		// is clicked.
		ProgramFixture.waitFor(() -> ProgramFixture.find(parameters.getContentPane(), JMenuBar.class) != null);
		// The first item of the first menu opens the deactivated-user window.
		ProgramFixture.onEdt(() -> ProgramFixture.find(parameters.getContentPane(), JMenuBar.class).getMenu(0).getItem(0).doClick());
		DeactivatedUserDialog dialog = ProgramFixture.waitForWindow(DeactivatedUserDialog.class);
		ProgramFixture.waitFor(() -> texts(dialog).contains("LAGRUSR"));
		assertEquals(3, ProgramFixture.find(dialog.getContentPane(), JTable.class).getRowCount());
		JTable shown = ProgramFixture.find(dialog.getContentPane(), JTable.class);
		pressF5(dialog);
		// A new JTable instance shows that F5 rebuilt the table; waiting for LAGRUSR alone would
		// pass on the old table.
		ProgramFixture.waitFor(() -> ProgramFixture.find(dialog.getContentPane(), JTable.class) != shown && texts(dialog).contains("LAGRUSR"));
		assertEquals(3, ProgramFixture.find(dialog.getContentPane(), JTable.class).getRowCount());
	}

	@Test
	void userProfileStatusOfTheGroupOnTheSecondary() {
		int before = popup(false, "MG2", "USRPRF");
		UserProfileDialog dialog = ProgramFixture.waitForWindow(UserProfileDialog.class);
		ProgramFixture.waitFor(() -> texts(dialog).contains("LAGRGRP"));
		assertTrue(texts(dialog).contains("*DISABLED|*ENABLED|Accounting clerk|"), texts(dialog));
		assertFalse(texts(dialog).contains("FIBU"));
		// Opening the window sends the one GUISSBCL call for MG2 and nothing else.
		assertEquals(Arrays.asList("TGTSYS.GUISSBCL('MG2       ')"), newHostLog(before, 1));
		String shown = texts(dialog);
		int reload = program.hostLog().size();
		pressF5(dialog);
		settle();
		// F5 must send exactly that call again.
		assertEquals(Arrays.asList("TGTSYS.GUISSBCL('MG2       ')"), program.hostLogFrom(reload));
		assertEquals(shown, texts(dialog));
	}

	/** The popup opened on a tree node is built for the current mode, as on the table. */
	@Test
	void treeNodePopupOffersTheGroupJobs() {
		program.use(program.con);
		settle();
		// Expert mode is a global option, so its value is saved here and restored in the finally
		// block.
		boolean expert = Options.getExpertMode();
		// In non-expert mode the menu must lack START but offer END.
		Options.setExpertMode(false);
		try {
			JTree tree = program.controller.getPanel().getMainPanel().getTree();
			ProgramFixture.onEdt(() -> {
				// Expanding a row adds rows below it; the bound is reread on each pass, so nested
				// nodes are expanded too.
				for (int r = 0; r < tree.getRowCount(); r++) tree.expandRow(r);
				for (int r = 0; r < tree.getRowCount(); r++) {
					Object node = tree.getPathForRow(r).getLastPathComponent();
					if (node instanceof MirrorGroupNode && node.toString().trim().equals("MG2")) {
						Rectangle b = tree.getRowBounds(r);
						// A right-button release with the popup-trigger flag set, five pixels
						// inside MG2's row bounds, acts as the user's right click.
						tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, 0, b.x + 5, b.y + 5, 1, true, MouseEvent.BUTTON3));
						break;
					}
				}
			});
			// The popup opened on the tree node is the same primary table popup object.
			JPopupMenu menu = program.controller.getPanel().getMainPanel().getPrimaryTablePopup();
			assertTrue(menu.isVisible());
			assertNull(item(menu, "START"));
			JMenuItem end = item(menu, "END");
			assertNotNull(end);
			int before = program.hostLog().size();
			ProgramFixture.onEdt(() -> {
				menu.setVisible(false);
				end.doClick();
			});
			assertEquals("SRCSYS/ENDSNDP CURBA(MG2       ) ENDOPT(*SYNC)", newHostLog(before, 1).get(0));
		} finally {
			Options.setExpertMode(expert);
		}
	}

	@AfterEach
	void close() {
		ProgramFixture.closeAll(ExtendedDialog.class);
		ProgramFixture.closeAll(PrimaryParameterDialog.class);
		ProgramFixture.closeAll(SecondaryParameterDialog.class);
		ProgramFixture.closeAll(DeactivatedUserDialog.class);
		ProgramFixture.closeAll(UserProfileDialog.class);
		// Waiting for the glass pane to hide lets a running load finish before the connection
		// switch below.
		ProgramFixture.waitFor(() -> !program.main.getFrame().getGlassPane().isVisible());
		program.use(program.con);
	}
}
