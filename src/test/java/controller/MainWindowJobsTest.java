/*
 * Drives the running program through ProgramFixture and checks its main window jobs against an
 * in-memory H2 database in DB2 mode that stands in for the host. Tests change that database with
 * SQL, press keys through the controller and poll with waitFor until the window reflects the
 * change. UI reads and writes go through onEdt. Every test shares the fixture's connections and
 * window, so each test restores the tables and settings it changes, and restore switches back to
 * the primary connection afterwards.
 */
package controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import messages.Messages;
import model.AS400Connection;
import model.ConfigFileHandler;
import model.ConnectionNode;
import model.MirrorGroupNode;
import model.Options;
import model.Preferences;
import model.SystemLinkNode;
import support.ProgramFixture;
import view.InfoDialog;
import view.OptionDialog;
import view.content.ContentHeaderPanel;
import view.content.DataTable;
import view.content.SecondaryTablePopupMenu;

/** Jobs of the main window: overview, current connection and view, F5, ESC, options, info, exit. */
class MainWindowJobsTest {

	/**
	 * One fixture, with connections con and secondary and one main window, is used by every test
	 * here, so state left by one test reaches the next.
	 */
	private final ProgramFixture _program = ProgramFixture.get();

	@AfterEach
	void restore() {
		// Needed because headerChoosesConnectionAndView switches to other connections.
		_program.use(_program.con);
	}

	@Test
	void startOpensMainWindowWithItsMenus() {
		javax.swing.JMenuBar menus = _program.main.getFrame().getMenubar();
		assertTrue(_program.main.getFrame().isShowing());
		// Menu 0 is File; optionsAreTakenWhenTheWindowCloses uses menu 1 and infoShowsVersion uses
		// menu 2.
		assertEquals(3, menus.getMenuCount());
		assertEquals(Messages.getString("GlobalDataTableModel.File"), menus.getMenu(0).getText());
		assertTrue(_program.controller.getPanel().getMainPanel().getTree().isShowing());
	}

	@Test
	void overviewShowsSystemLinkAndMirrorGroupsWithStatus() {
		ConnectionNode node = _program.con.getNode();
		// A connection node shows its host followed by the user in parentheses.
		assertEquals("localhost (" + ProgramFixture.USER + ")", node.toString());
		TreeNode link = node.getChildAt(0);
		assertTrue(link instanceof SystemLinkNode);
		assertEquals("SL001", link.toString());
		assertEquals(2, link.getChildCount());
		assertTrue(link.getChildAt(0) instanceof MirrorGroupNode);
		// Trimmed because the group name may carry padding.
		assertEquals("MG1", link.getChildAt(0).toString().trim());
		assertEquals("MG2", _program.mirrorGroupTable().getObjectAt(1, 0).toString().trim());
		// The host log records each program call, so the overview load must have called GUIP01CL.
		assertTrue(_program.hostLog().contains("SRCSYS.GUIP01CL()"));
		// The columns beyond the view are reached through the table's horizontal bar.
		JScrollBar bar = ((JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class,
				_program.controller.getPanel().getMainPanel().getTable())).getHorizontalScrollBar();
		// A one-element array lets the lambda run on the event thread and hand its result back.
		boolean[] reachable = new boolean[1];
		// The bar can scroll only when it is showing and its maximum exceeds the visible amount.
		ProgramFixture.onEdt(() -> reachable[0] = bar.isShowing() && bar.getMaximum() > bar.getVisibleAmount());
		assertTrue(reachable[0]);
	}

	@Test
	void overviewTreeListsEveryLinkAndTheConnectionsCurrentStatus() throws Exception {
		ConnectionNode node = _program.con.getNode();
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after this connection closes,
		// so the program still sees it.
		try (Connection db = DriverManager.getConnection("jdbc:h2:mem:localhost;MODE=DB2;DB_CLOSE_DELAY=-1")) {
			Statement sql = db.createStatement();
			// Two more links without a mirror group yet, and an error reply of GUIB05CL.
			sql.execute("CREATE TABLE SRCSYS.SYSLNKX AS SELECT * FROM SRCSYS.SYSLNKP");
			// The finally block removes the extra links and the error reply even when an assertion
			// fails.
			try {
				for (String link : new String[] { "SL002", "SL003" }) {
					// Each pass renames the copied row and inserts it, so SL002 and SL003 join
					// SL001.
					sql.execute("UPDATE SRCSYS.SYSLNKX SET SLIDN = '" + link + "'");
					sql.execute("INSERT INTO SRCSYS.SYSLNKP SELECT * FROM SRCSYS.SYSLNKX");
				}
				sql.execute("UPDATE QSYS.PGMOUT SET VAL = '02' WHERE PGM = 'GUIB05CL' AND PARM = 4");
				pressKey(KeyEvent.VK_F5);
				// F5 reloads the tree: three links, with the first one still holding its two
				// mirror groups.
				ProgramFixture.waitFor(() -> node.getChildCount() == 3 && node.getChildAt(0).getChildCount() == 2);
				assertEquals("SL003", node.getChildAt(2).toString());
				// An ImageIcon made from a URL has that URL as its description, so the file name
				// tells which icon is shown.
				assertTrue(node.getIcon().getDescription().endsWith("errorPri.png"));
			} finally {
				sql.execute("DROP TABLE SRCSYS.SYSLNKX");
				sql.execute("DELETE FROM SRCSYS.SYSLNKP WHERE SLIDN <> 'SL001'");
				sql.execute("UPDATE QSYS.PGMOUT SET VAL = '00' WHERE PGM = 'GUIB05CL' AND PARM = 4");
			}
		}
		// Once the host reports no error, the connection shows none.
		sleep();
		// The reload after the cleanup must drop the two extra links and the error icon again.
		pressKey(KeyEvent.VK_F5);
		ProgramFixture.waitFor(() -> node.getChildCount() == 1 && node.getChildAt(0).getChildCount() == 2);
		assertTrue(node.getIcon().getDescription().endsWith("onlinePri.png"));
	}

	@Test
	void headerChoosesConnectionAndView() {
		ContentHeaderPanel header = _program.controller.getPanel().getHeaderPanel();
		// The secondary connection is only a target, so the view combo offers just Secondary.
		_program.use(_program.secondary);
		JComboBox<String> views = header.getViewCombo();
		assertEquals(1, views.getItemCount());
		assertEquals(Messages.getString("ContentHeaderPanel.Secondary"), views.getSelectedItem());
		assertTrue(_program.controller.getPanel().getMainPanel().getTablePopup() instanceof SecondaryTablePopupMenu);

		// A connection that is both source and target switches between its two views.
		AS400Connection both = new AS400Connection("BOTH", "", "localhost", new ConnectionNode("BOTH"), true, true);
		// The connection is added, signed on and then made current, in that order.
		_program.controller.addConnection(both);
		assertTrue(both.connect(ProgramFixture.USER, ProgramFixture.PASSWORD, false));
		_program.use(both);
		assertEquals(2, views.getItemCount());
		// Choosing Secondary fires the combo's action; the wait checks that the connection
		// switched its view, library and popup menu.
		ProgramFixture.onEdt(() -> views.setSelectedItem(Messages.getString("ContentHeaderPanel.Secondary")));
		ProgramFixture.waitFor(() -> !both.isPrimary() && "TGTSYS".equals(both.getLibrary())
				&& _program.controller.getPanel().getMainPanel().getTablePopup() instanceof SecondaryTablePopupMenu);
		// Switches back before BOTH is removed.
		_program.use(_program.con);
		ProgramFixture.onEdt(() -> {
			header.removeConnection("BOTH");
			_program.controller.getModel().removeConnection("BOTH");
		});
	}

	@Test
	void refreshEndsBusyStateAndOtherKeysRaiseNone() {
		// Only host log entries after this index count for this test.
		int before = _program.hostLog().size();
		// A key other than F5 or ESC must not leave the window busy.
		pressKey(KeyEvent.VK_DOWN);
		sleep();
		assertFalse(_program.main.getFrame().getGlassPane().isVisible());

		pressKey(KeyEvent.VK_F5);
		// F5 calls GUIP03CL with *ALL padded to ten characters.
		ProgramFixture.waitFor(() -> _program.hostLogFrom(before).contains("SRCSYS.GUIP03CL('*ALL      ')"));
		ProgramFixture.waitFor(() -> !_program.main.getFrame().getGlassPane().isVisible() && _program.mirrorGroupTable().getRowCount() == 2);
		// The overview keeps its look: coloured status, formatted time, column headers.
		DataTable table = _program.controller.getPanel().getMainPanel().getTable();
		ProgramFixture.onEdt(() -> {
			// prepareRenderer returns the component as it is drawn, so text and background are
			// those the user sees.
			JLabel status = (JLabel) table.prepareRenderer(table.getCellRenderer(0, 2), 0, 2);
			assertEquals("AKTIV", status.getText());
			assertEquals(new Color(129, 181, 63), status.getBackground());
			assertEquals("00:00:02", ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 4), 0, 4)).getText());
			assertEquals(table.getModel().getColumnName(2), table.getColumnModel().getColumn(2).getHeaderValue());
		});

		// The window is put into its busy state first, then ESC must end it.
		ProgramFixture.onEdt(() -> _program.main.getFrame().updating());
		pressKey(KeyEvent.VK_ESCAPE);
		ProgramFixture.waitFor(() -> !_program.main.getFrame().getGlassPane().isVisible());
	}

	@Test
	void loadWithoutRowsLeavesLaterLoadsWorking() throws Exception {
		// As after ESC has cancelled it, the overview query of this load returns no rows.
		try (Connection db = DriverManager.getConnection("jdbc:h2:mem:localhost;MODE=DB2;DB_CLOSE_DELAY=-1")) {
			int before = _program.hostLog().size();
			db.createStatement().execute("ALTER TABLE SRCSYS.GUIP01P RENAME TO GUIP01X");
			try {
				pressKey(KeyEvent.VK_F5);
				ProgramFixture.waitFor(() -> _program.hostLogFrom(before).contains("SRCSYS.GUIP01CL()"));
				// Gives the empty load time to finish before the table gets its name back.
				sleep();
			} finally {
				db.createStatement().execute("ALTER TABLE SRCSYS.GUIP01X RENAME TO GUIP01P");
			}
		}
		// The next load must fill the table again.
		pressKey(KeyEvent.VK_F5);
		ProgramFixture.waitFor(() -> _program.mirrorGroupTable().getRowCount() == 2);
	}

	@Test
	void optionsAreTakenWhenTheWindowCloses() {
		OptionDialog dialog = _program.main.getFrame().getOptionDialog();
		// runAsync keeps the test thread free to wait for the dialog while the click runs on the
		// event thread.
		ProgramFixture.runAsync(() -> ProgramFixture.onEdt(() -> _program.main.getFrame().getMenubar().getMenu(1).getItem(0).doClick()));
		ProgramFixture.waitFor(dialog::isShowing);
		// The first check box found, searching in component order, is taken as the expert mode
		// switch.
		JCheckBox expert = checkBoxes(dialog).get(0);
		boolean expertBefore = Options.getExpertMode();
		ProgramFixture.onEdt(() -> {
			expert.setSelected(!expertBefore);
			// Closing the window, not a button, must apply the changed option.
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
		});
		assertEquals(!expertBefore, Options.getExpertMode());
		// Restores the option for the other tests.
		Options.setExpertMode(expertBefore);
	}

	@Test
	void infoShowsVersion() {
		InfoDialog info = _program.main.getFrame().getInfoDialog();
		ProgramFixture.runAsync(() -> ProgramFixture.onEdt(() -> _program.main.getFrame().getMenubar().getMenu(2).getItem(0).doClick()));
		ProgramFixture.waitFor(info::isShowing);
		ProgramFixture.waitFor(() -> ProgramFixture.find(info, JLabel.class) != null);
		boolean[] found = new boolean[1];
		ProgramFixture.onEdt(() -> {
			found[0] = hasLabel(info, Preferences.version);
			info.setVisible(false);
		});
		assertTrue(found[0]);
	}

	@Test
	void exitSavesConnectionsAndLayoutForTheNextStart() throws Exception {
		// Differs from the 800 x 600 default, so the saved value can be told apart.
		Dimension size = new Dimension(900, 640);
		ProgramFixture.onEdt(() -> {
			_program.main.getFrame().setSize(size);
			// Each window listener's windowClosing is called directly, which runs the program's
			// exit handling.
			for (WindowListener l : _program.main.getFrame().getWindowListeners())
				l.windowClosing(new WindowEvent(_program.main.getFrame(), WindowEvent.WINDOW_CLOSING));
		});
		File config = new File(System.getProperty("user.home"), "BUS400/config.tsp");
		assertTrue(config.exists());
		// The file is read one byte per character; the host name must not appear in it as plain
		// text.
		assertFalse(new String(Files.readAllBytes(config.toPath()), "ISO-8859-1").contains("localhost"));

		// The next start reads the same files.
		Preferences.setSize(new Dimension(1, 1), Preferences.MAIN);
		// Loading must replace the 1 x 1 size set just before with the saved 900 x 640.
		List<AS400Connection> loaded = ConfigFileHandler.getInstance().loadFile();
		assertEquals(size, Preferences.getSize(Preferences.MAIN));
		assertTrue(loaded.stream().anyMatch(c -> c.getName().equals("localhost") && c.getUrl().equals("localhost") && c.isSource()));
		assertTrue(loaded.stream().anyMatch(c -> c.getName().equals("backup") && c.isTarget()));
		// Signed on without the save-data option: no user or password is kept.
		assertTrue(loaded.stream().anyMatch(c -> c.getName().equals("localhost") && c.getUser() == null && c.getPassword() == null));

		// Exit disconnected every connection: sign on again for the other tests.
		assertTrue(_program.con.connect(ProgramFixture.USER, ProgramFixture.PASSWORD, false));
		// Exit disconnected both connections, so both are signed on again.
		assertTrue(_program.secondary.connect(ProgramFixture.USER, ProgramFixture.PASSWORD, false));
		_program.controller.updateMainTable(_program.con);
		ProgramFixture.waitFor(() -> _program.mirrorGroupTable().getRowCount() == 2 && !_program.main.getFrame().getGlassPane().isVisible());
	}

	/**
	 * Builds a KEY_PRESSED event from the mirror group table, with no modifiers, and hands it
	 * straight to the controller on the event thread.
	 */
	private void pressKey(int code) {
		ProgramFixture.onEdt(() -> _program.controller.keyPressed(new KeyEvent(_program.mirrorGroupTable(), KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED)));
	}

	/**
	 * A fixed pause of 300 ms for work that no condition can be polled for; an interrupt fails the
	 * test.
	 */
	private static void sleep() {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Collects check boxes depth-first in component order, including those in nested containers.
	 */
	private static List<JCheckBox> checkBoxes(java.awt.Container parent) {
		List<JCheckBox> result = new java.util.ArrayList<>();
		for (java.awt.Component c : parent.getComponents()) {
			if (c instanceof JCheckBox) result.add((JCheckBox) c);
			else if (c instanceof java.awt.Container) result.addAll(checkBoxes((java.awt.Container) c));
		}
		return result;
	}

	/**
	 * Searches nested containers for a JLabel whose text equals the given text exactly.
	 */
	private static boolean hasLabel(java.awt.Container parent, String text) {
		for (java.awt.Component c : parent.getComponents()) {
			if (c instanceof JLabel && text.equals(((JLabel) c).getText())) return true;
			if (c instanceof java.awt.Container && hasLabel((java.awt.Container) c, text)) return true;
		}
		return false;
	}
}
