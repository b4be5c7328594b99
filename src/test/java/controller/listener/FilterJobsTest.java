/*
 * Opens the filter windows of mirror group MG1 from the primary popup and checks their tables, and
 * the sync-delay lists reached through a filter window's button. A filter window is picked out
 * among the open windows by its localized title and is only returned once its table holds the
 * expected number of rows.
 */
package controller.listener;

import static controller.listener.MirrorGroupPopup.cell;
import static controller.listener.MirrorGroupPopup.click;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import messages.Messages;
import support.ProgramFixture;
import view.content.dialog.FilterDialog;

/** The filters of the Manage submenu (F17) and their sync-delay lists (F18). */
class FilterJobsTest {

	private final ProgramFixture program = ProgramFixture.get();

	@AfterEach
	void close() {
		// Filter and delay windows share FilterDialog, so one call closes both.
		ProgramFixture.closeAll(FilterDialog.class);
	}

	private JTable open(String command, String title, int rows) {
		program.selectMirrorGroup("MG1");
		click(MirrorGroupPopup.primary(), command);
		return table(title, rows);
	}

	private static JTable table(String title, int rows) {
		// A one-element array lets the lambda store the window it finds.
		FilterDialog[] found = new FilterDialog[1];
		ProgramFixture.waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// Several FilterDialog windows can be open at once, so the title tells the delay
				// list apart from the filter it came from.
				if (w instanceof FilterDialog && w.isShowing() && title.equals(((FilterDialog) w).getTitle())) found[0] = (FilterDialog) w;
			}
			// Waiting on the row count as well means callers read a fully loaded table.
			return found[0] != null && ProgramFixture.find(found[0], JTable.class).getRowCount() == rows;
		});
		return ProgramFixture.find(found[0], JTable.class);
	}

	private static void delayButton() {
		FilterDialog filter = ProgramFixture.waitForWindow(FilterDialog.class);
		// Clicks the first JButton found in the first FilterDialog, which must be the delay
		// button.
		ProgramFixture.onEdt(() -> ProgramFixture.find(filter, JButton.class).doClick());
	}

	@Test
	void eachFilterShowsItsTable() {
		open("DATAFILTER", Messages.getString("PrimaryTablePopupMenu.DataFilter"), 3);
		open("OBJECTFILTER", Messages.getString("PrimaryTablePopupMenu.ObjFilter"), 3);
		open("SPOOLFILTER", Messages.getString("PrimaryTablePopupMenu.SplFilter"), 2);
		assertEquals("/fibu/tmp/*", cell(open("IFSFILTER", Messages.getString("PrimaryTablePopupMenu.IFSFilter"), 2), 1, 0));
		assertEquals("QSYSLIBL", cell(open("SYSFILTER", Messages.getString("PrimaryTablePopupMenu.SysValue"), 3), 2, 0));
	}

	@Test
	void manageMenuOpensTheGlobalData() {
		JTable table = open("GLOBALDATA", Messages.getString("PrimaryTablePopupMenu.GlobData"), 2);
		assertEquals("FIBUDTA WAEHRUNG *ALL", cell(table, 1, 0) + " " + cell(table, 1, 1) + " " + cell(table, 1, 2));
	}

	@Test
	void delayButtonsShowTheSyncDelays() {
		open("OBJECTFILTER", Messages.getString("PrimaryTablePopupMenu.ObjFilter"), 3);
		delayButton();
		// The object delay list has two rows; column 4 of row 1 is 300.
		assertEquals("300", cell(table(Messages.getString("AdmObjSyncDly"), 2), 1, 4));
		// The object windows are closed before the IFS filter is opened.
		ProgramFixture.closeAll(FilterDialog.class);
		open("IFSFILTER", Messages.getString("PrimaryTablePopupMenu.IFSFilter"), 2);
		delayButton();
		assertEquals("/fibu/reports/*", cell(table(Messages.getString("AdmIFSSyncDly"), 2), 1, 0));
	}
}
