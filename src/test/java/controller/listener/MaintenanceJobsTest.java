/*
 * Drives the maintenance entries of a connection's tree popup through the shared ProgramFixture
 * and checks the dialogs they open: the licence-key table, the installed-fix list and the
 * library-to-mirror-group assignment. Each test opens its dialog with treePopup, waits with
 * waitFor until the table reaches an expected row count, then reads cells through the cell helper
 * of ConnectionTreePopup. The fixture is one shared instance, so the current connection and any
 * open windows carry over from test to test. The AfterEach step therefore closes every dialog type
 * used here and makes the primary connection current again.
 */
package controller.listener;

import static controller.listener.ConnectionTreePopup.cell;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import messages.Messages;
import model.AS400Connection;
import support.ProgramFixture;
import view.content.TreePopupMenu;
import view.content.dialog.DisplayLicenseKeyDialog;
import view.content.dialog.InstalledPTFsDialog;
import view.content.dialog.LibraryToMirrorGroupDialog;

/** Licence key, installed fixes and library assignment of the connection popup's maintenance menu. */
class MaintenanceJobsTest {

	/**
	 * The same program, host log and connections are seen by every test in this class and by the
	 * other test classes that call ProgramFixture.get().
	 */
	private final ProgramFixture _program = ProgramFixture.get();

	@AfterEach
	void close() {
		// Dialogs left open would let waitForWindow in a later test find an earlier test's window
		// instead of its own.
		ProgramFixture.closeAll(DisplayLicenseKeyDialog.class);
		ProgramFixture.closeAll(InstalledPTFsDialog.class);
		ProgramFixture.closeAll(LibraryToMirrorGroupDialog.class);
		// secondaryLicenceKey switches to the secondary connection, and the fixture outlives the
		// test, so the primary one is restored here.
		_program.use(_program.con);
	}

	/** The key shows what the host's GUIB04CL answers for the secondary system. */
	@Test
	void secondaryLicenceKey() {
		// Making the secondary current first means licenceKey picks SEC_DSPLICKEY, because that
		// connection is not primary.
		_program.use(_program.secondary);
		JTable table = licenceKey(_program.secondary);
		assertEquals("SAMPLE KEY 1 SEC", cell(table, 7, 1));
		// The host log entry with the secondary library path and the 'SEC' argument shows that the
		// key came from the secondary side's call.
		assertTrue(_program.hostLog().contains("/QSYS.LIB/TGTSYS.LIB/GUIB04CL.PGM 'SEC'"));
	}

	/** F5 in the key's table asks the host again and shows the new answer. */
	@Test
	void f5ReloadsTheLicenceKey() {
		licenceKey(_program.con);
		// The number of calls made so far is kept so that the wait below can demand exactly one
		// more after F5, e.g. 2 logged calls must become 3.
		long calls = ConnectionTreePopup.count("/QSYS.LIB/SRCSYS.LIB/GUIB04CL.PGM");
		// This finds the dialog that licenceKey already opened; no second window is created.
		DisplayLicenseKeyDialog dialog = ProgramFixture.waitForWindow(DisplayLicenseKeyDialog.class);
		ProgramFixture.press(ProgramFixture.find(dialog, JTable.class), KeyEvent.VK_F5);
		ProgramFixture.waitFor(() -> ConnectionTreePopup.count("/QSYS.LIB/SRCSYS.LIB/GUIB04CL.PGM") == calls + 1);
		// One component in the content pane together with ten rows shows that the reload replaced
		// the table rather than adding a second one.
		ProgramFixture.waitFor(() -> dialog.getContentPane().getComponentCount() == 1
				&& ProgramFixture.find(dialog, JTable.class).getRowCount() == 10);
	}

	@Test
	void installedFixesWithStateAndCurrentFix() {
		ProgramFixture.get().treePopup(_program.con.getNode().toString(), TreePopupMenu.PRI_INSTALLEDPTFS);
		InstalledPTFsDialog dialog = ProgramFixture.waitForWindow(InstalledPTFsDialog.class);
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 4);
		// The expected text joins a status code with the localized NotProcessed message, so it
		// holds in any language Messages is set to.
		assertEquals("00 " + Messages.getString("NotProcessed"), cell(dialog.getTable(), 3, 5));
		// The first JLabel found in the dialog must mention BF24035.
		assertTrue(ProgramFixture.find(dialog, JLabel.class).getText().contains("BF24035"));
	}

	/** The mirror-group field filters the assignment; F5 filters again with the fields' new text; a group can be excluded; a pattern starting with * finds its group; a library's whole name finds it. */
	@Test
	void libraryAssignmentFiltersByMirrorGroup() {
		ProgramFixture.get().treePopup(_program.con.getNode().toString(), TreePopupMenu.PRI_LIBMIRRORGROUP);
		LibraryToMirrorGroupDialog dialog = ProgramFixture.waitForWindow(LibraryToMirrorGroupDialog.class);
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 6);
		// Index 0 is the mirror-group field and index 1 the library field, in the depth-first
		// component order that fields returns.
		List<JTextField> fields = fields(dialog);
		// Setting the text and clicking OK in one event-thread step makes the click read the new
		// text.
		ProgramFixture.onEdt(() -> {
			fields.get(0).setText("MG2");
			ConnectionTreePopup.button(dialog, LibraryToMirrorGroupDialog.OK_BUTTON).doClick();
		});
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 2);
		assertEquals("LAGRPGM", cell(dialog.getTable(), 1, 0));
		// Only the texts change here, with no OK click, so the F5 below must read the fields'
		// current text itself.
		ProgramFixture.onEdt(() -> {
			fields.get(0).setText("*ALL");
			fields.get(1).setText("PERS*");
		});
		ProgramFixture.press(dialog.getTable(), KeyEvent.VK_F5);
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 1);
		assertEquals("PERSDTA", cell(dialog.getTable(), 0, 0));
		ProgramFixture.onEdt(() -> {
			// With EAExclude chosen and MG1 entered, the rows outside MG1 are listed: three, with
			// LAGRDTA first.
			ProgramFixture.find(dialog, JComboBox.class).setSelectedItem(Messages.getString("EAExclude"));
			fields.get(0).setText("MG1");
			ConnectionTreePopup.button(dialog, LibraryToMirrorGroupDialog.OK_BUTTON).doClick();
		});
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 3);
		assertEquals("LAGRDTA", cell(dialog.getTable(), 0, 0));
		ProgramFixture.onEdt(() -> {
			ProgramFixture.find(dialog, JComboBox.class).setSelectedItem(Messages.getString("EAInclude"));
			// *NONE as the group with *ALL libraries leaves the single row TESTLIB.
			fields.get(0).setText("*NONE");
			fields.get(1).setText("*ALL");
			ConnectionTreePopup.button(dialog, LibraryToMirrorGroupDialog.OK_BUTTON).doClick();
		});
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() == 1);
		assertEquals("TESTLIB", cell(dialog.getTable(), 0, 0));
		ProgramFixture.onEdt(() -> {
			fields.get(0).setText("*ALL");
			fields.get(1).setText("PERSDTA");
			ConnectionTreePopup.button(dialog, LibraryToMirrorGroupDialog.OK_BUTTON).doClick();
		});
		// The count is 1 both before and after this step, so a wait on the count alone would pass
		// at once; it also waits until the one row is no longer TESTLIB.
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() != 1 || !"TESTLIB".equals(cell(dialog.getTable(), 0, 0)));
		assertEquals(1, dialog.getTable().getRowCount());
		assertEquals("PERSDTA", cell(dialog.getTable(), 0, 0));
	}

	/**
	 * Opens the key dialog for either side and returns only once its table has all ten rows, so
	 * callers never read cells of a half-loaded table.
	 */
	private JTable licenceKey(AS400Connection con) {
		ProgramFixture.get().treePopup(con.getNode().toString(), con.isPrimary() ? TreePopupMenu.PRI_DSPLICKEY : TreePopupMenu.SEC_DSPLICKEY);
		DisplayLicenseKeyDialog dialog = ProgramFixture.waitForWindow(DisplayLicenseKeyDialog.class);
		JTable table = ProgramFixture.find(dialog, JTable.class);
		ProgramFixture.waitFor(() -> table.getRowCount() == 10);
		return table;
	}

	/**
	 * Collects every JTextField under parent, depth-first in component order. A text field is not
	 * searched inside, because the else branch only descends into containers that are not text
	 * fields.
	 */
	static List<JTextField> fields(Container parent) {
		List<JTextField> fields = new ArrayList<JTextField>();
		for (Component c : parent.getComponents()) {
			if (c instanceof JTextField) fields.add((JTextField) c);
			else if (c instanceof Container) fields.addAll(fields((Container) c));
		}
		return fields;
	}
}
