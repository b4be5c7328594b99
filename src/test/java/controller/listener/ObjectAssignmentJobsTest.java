/*
 * Drives the library-to-mirror-group overview and the objects window opened from its table popup,
 * and checks both the rows shown and the host calls recorded in the fixture's log. Each test
 * starts from an overview opened through the connection node's popup and loaded to four rows.
 * Afterwards both window types are closed, so the next test opens fresh ones. The helpers
 * filterLibrary and displayObjects do their GUI steps on the event thread and then wait. Most
 * tests count a call prefix before and after an action to prove how many host calls that action
 * caused.
 */
package controller.listener;

import static controller.listener.ConnectionTreePopup.cell;
import static controller.listener.ConnectionTreePopup.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import messages.Messages;
import support.ProgramFixture;
import view.content.TreePopupMenu;
import view.content.dialog.DifferenceDialog;
import view.content.dialog.LibraryObjectToMirrorGroupDialog;
import view.content.dialog.ObjectToMirrorGroupDialog;

/** The objects-to-mirror-group overview of the maintenance menu and its objects of a library. */
class ObjectAssignmentJobsTest {

	/**
	 * Prefix of the objects call as logged. Tests append a library padded to ten characters plus
	 * its closing quote, e.g. "LAGRDTA   '", so a count matches only calls for that one library.
	 */
	private static final String OBJECTS = "SRCSYS.GUIPOSCL('";

	/**
	 * Shared fixture that provides the connection node, the host log and the window helpers every
	 * test uses.
	 */
	private final ProgramFixture _program = ProgramFixture.get();
	private LibraryObjectToMirrorGroupDialog _overview;

	@BeforeEach
	void open() {
		ProgramFixture.get().treePopup(_program.con.getNode().toString(), TreePopupMenu.PRI_OBJMIRRORGROUP);
		_overview = ProgramFixture.waitForWindow(LibraryObjectToMirrorGroupDialog.class);
		// Waiting for all four rows makes each test start from the loaded, unfiltered overview,
		// where row 0 is the library the later assertions expect.
		ProgramFixture.waitFor(() -> _overview.getTable().getRowCount() == 4);
	}

	@AfterEach
	void close() {
		// Both window types are closed so that a window left by this test cannot be found by the
		// next test's waitForWindow instead of the one it opens.
		ProgramFixture.closeAll(ObjectToMirrorGroupDialog.class);
		ProgramFixture.closeAll(LibraryObjectToMirrorGroupDialog.class);
	}

	@Test
	void overviewFiltersByLibrary() {
		// The initial load asks for all user libraries, with the parameter padded to ten
		// characters inside the quotes.
		assertTrue(_program.hostLog().contains("SRCSYS.GUIPBSCL('*ALLUSR   ')"));
		filterLibrary("LAGR*");
		// filterLibrary has already waited for the two matching rows, so row 1 exists when its
		// column 5 is read.
		assertEquals("MG2        MG1", cell(_overview.getTable(), 1, 5));
	}

	@Test
	void objectsOfALibrary() {
		// Row 0 of the unfiltered overview is the library whose name appears in the logged call
		// below.
		ObjectToMirrorGroupDialog objects = displayObjects(0);
		ProgramFixture.waitFor(() -> objects.getTable().getRowCount() == 5);
		// The logged call carries the row's library padded to ten characters, followed by fixed
		// arguments for all objects.
		assertTrue(_program.hostLog().contains(OBJECTS + "FIBUDTA   ', '*ALL      ', '*ALL    ', 'N')"));
	}

	/** After filtering, the objects are those of the library in the shown row. */
	@Test
	void objectsOfAFilteredRow() {
		filterLibrary("LAGR*");
		// The count is taken after filtering. The later wait then proves that the click on row 0
		// used the library shown in the filtered row, not the one row 0 held before filtering.
		long calls = count(OBJECTS + "LAGRDTA   '");
		displayObjects(0);
		ProgramFixture.waitFor(() -> count(OBJECTS + "LAGRDTA   '") == calls + 1);
	}

	/** F5 reloads the overview; the objects of a row are then asked for once. */
	@Test
	void f5ReloadsTheOverviewOnce() throws InterruptedException {
		long loads = count("SRCSYS.GUIPBSCL");
		ProgramFixture.press(_overview.getTable(), KeyEvent.VK_F5);
		ProgramFixture.press(_overview.getTable(), KeyEvent.VK_F5);
		// Two presses must give exactly two more overview loads. The hidden glass pane is the sign
		// that loading has ended.
		ProgramFixture.waitFor(() -> count("SRCSYS.GUIPBSCL") == loads + 2 && !_overview.getGlassPane().isVisible());
		long before = count(OBJECTS);
		displayObjects(3);
		ProgramFixture.waitFor(() -> count(OBJECTS) > before);
		// The sleep gives any second objects call from the same click time to reach the log before
		// the exact count is checked.
		Thread.sleep(500);
		assertEquals(before + 1, count(OBJECTS));
	}

	/** F5 in the objects window asks the host again for the same library and leaves the window where the user put it. */
	@Test
	void f5ReloadsTheObjects() {
		ObjectToMirrorGroupDialog objects = displayObjects(1);
		ProgramFixture.waitFor(() -> objects.getTable().getRowCount() == 5 && !_overview.getGlassPane().isVisible());
		// These bounds differ from where the window opened, so the check at the end proves the
		// reload kept the user's position.
		Rectangle moved = new Rectangle(130, 140, 650, 350);
		ProgramFixture.onEdt(() -> objects.setBounds(moved));
		// The current model is kept so the wait below can tell the newly loaded model from the old
		// one.
		TableModel shown = objects.getTable().getModel();
		long calls = count(OBJECTS + "FIBUPGM   '");
		ProgramFixture.press(objects.getTable(), KeyEvent.VK_F5);
		ProgramFixture.waitFor(() -> count(OBJECTS + "FIBUPGM   '") == calls + 1);
		ProgramFixture.waitFor(() -> objects.getTable().getModel() != shown && !_overview.getGlassPane().isVisible());
		ProgramFixture.onEdt(() -> assertEquals(moved, objects.getBounds()));
	}

	/** A name pattern with * keeps the objects whose names start with it. */
	@Test
	void objectsFilterByANamePattern() {
		ObjectToMirrorGroupDialog objects = displayObjects(0);
		ProgramFixture.waitFor(() -> objects.getTable().getRowCount() == 5 && !_overview.getGlassPane().isVisible());
		ProgramFixture.onEdt(() -> {
			// The first text field of the objects window takes the name pattern, and the combo box
			// is set to all kinds before OK.
			MaintenanceJobsTest.fields(objects).get(0).setText("KUNDEN*");
			ProgramFixture.find(objects, JComboBox.class).setSelectedItem(Messages.getString("All"));
			ConnectionTreePopup.button(objects, DifferenceDialog.OK_BUTTON).doClick();
		});
		// The test first waits for the row count to leave five, then checks for exactly two rows,
		// so it does not read the table mid-reload.
		ProgramFixture.waitFor(() -> objects.getTable().getRowCount() != 5);
		assertEquals(2, objects.getTable().getRowCount());
		assertEquals("KUNDENL1", cell(objects.getTable(), 1, 0));
	}

	/** Without a selected row the popup's item opens no objects window. */
	@Test
	void displayObjectsNeedsARow() throws InterruptedException {
		long calls = count(OBJECTS);
		ProgramFixture.onEdt(() -> {
			_overview.getTable().clearSelection();
			ConnectionTreePopup.button(_overview.getTablePopup(), LibraryObjectToMirrorGroupDialog.DSPOBJ).doClick();
		});
		// Half a second lets a wrongly started load reach the log before the count is compared.
		Thread.sleep(500);
		assertEquals(calls, count(OBJECTS));
		// A visible glass pane would mean a load had started even though no call was logged.
		assertFalse(_overview.getGlassPane().isVisible());
	}

	private void filterLibrary(String library) {
		ProgramFixture.onEdt(() -> {
			// The second text field (index 1) of the overview is the library filter.
			MaintenanceJobsTest.fields(_overview).get(1).setText(library);
			ConnectionTreePopup.button(_overview, LibraryObjectToMirrorGroupDialog.OK_BUTTON).doClick();
		});
		// The helper only suits patterns matching exactly two libraries, because it waits for a
		// row count of two.
		ProgramFixture.waitFor(() -> _overview.getTable().getRowCount() == 2);
	}

	/** Selects the row, as the table's click does before its popup opens, and clicks the popup's item. */
	private ObjectToMirrorGroupDialog displayObjects(int row) {
		ProgramFixture.onEdt(() -> {
			// Calling doClick on the popup item skips the mouse handling, so the selection has to
			// be set by hand here.
			_overview.getTable().setRowSelectionInterval(row, row);
			ConnectionTreePopup.button(_overview.getTablePopup(), LibraryObjectToMirrorGroupDialog.DSPOBJ).doClick();
		});
		// Only the window is awaited; callers wait for its rows themselves.
		return ProgramFixture.waitForWindow(ObjectToMirrorGroupDialog.class);
	}
}
