package support;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import controller.ContentController;
import controller.MainController;
import model.AS400Connection;
import model.ConnectionNode;
import view.content.DataTable;
import view.content.TreePopupMenu;

/**
 * Starts the program once per test run as BUS400Main does, with user.home in a temporary folder,
 * and logs in a primary connection "localhost" on the host stand-in. Message boxes are answered with
 * the first option (OK / Yes) and their texts kept; file choosers save to a temporary file.
 */
public final class ProgramFixture {

	public static final String USER = "MIRROR";
	public static final String PASSWORD = "mirror";

	private static ProgramFixture _instance;

	public final MainController main;
	public final ContentController controller;
	public final AS400Connection con;
	/** A secondary (target) connection "backup" to the same host, signed on but not current. */
	public final AS400Connection secondary;
	/** Texts of the message boxes shown so far. */
	public final List<String> messages = new CopyOnWriteArrayList<String>();
	/** The file that the next save dialog approves. */
	public volatile File saveFile;

	public static synchronized ProgramFixture get() {
		if (_instance == null) _instance = new ProgramFixture();
		return _instance;
	}

	private ProgramFixture() {
		try {
			File home = Files.createTempDirectory("home").toFile();
			System.setProperty("user.home", home.getPath());
			saveFile = new File(home, "saved");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		startDialogWatcher();
		main = new MainController();
		controller = main.getContentController();
		con = new AS400Connection("localhost", "", "localhost", new ConnectionNode("localhost"), false, true);
		controller.addConnection(con);
		if (!con.connect(USER, PASSWORD, false)) throw new IllegalStateException("sign-on refused");
		waitFor(() -> controller.getModel().getCurrentConnection() == con);
		controller.updateMainTable(con);
		waitFor(() -> mirrorGroupTable().getRowCount() >= 2);
		secondary = new AS400Connection("backup", "", "localhost", new ConnectionNode("backup"), true, false);
		controller.addConnection(secondary);
		if (!secondary.connect(USER, PASSWORD, false)) throw new IllegalStateException("sign-on refused");
	}

	/**
	 * Makes the connection current through the header's combo box, as the user does, and waits
	 * until its mirror groups are loaded.
	 */
	public void use(AS400Connection connection) {
		if (controller.getModel().getCurrentConnection() == connection) return;
		onEdt(() -> controller.getPanel().getHeaderPanel().getCurrentConnectionCombo().setSelectedItem(connection.getName()));
		waitFor(() -> controller.getModel().getCurrentConnection() == connection);
		waitFor(() -> (controller.getPanel().getMainPanel().getTablePopup() instanceof view.content.PrimaryTablePopupMenu) == connection.isPrimary()
				&& mirrorGroupTable().getRowCount() >= 2 && !main.getFrame().getGlassPane().isVisible());
	}

	public DataTable mirrorGroupTable() {
		return controller.getPanel().getMainPanel().getMirrorGroupTable();
	}

	/** Selects the mirror group's row, as a click on it does before its popup opens. */
	public void selectMirrorGroup(String name) {
		onEdt(() -> {
			DataTable table = mirrorGroupTable();
			for (int r = 0; r < table.getRowCount(); r++) {
				if (String.valueOf(table.getObjectAt(r, 0)).trim().equals(name)) table.setRowSelectionInterval(r, r);
			}
		});
	}

	/**
	 * Right-clicks the first tree node with the text as the user does, and clicks the item with the
	 * command in the popup that opens.
	 */
	public void treePopup(String nodeText, String command) {
		JTree tree = controller.getPanel().getMainPanel().getTree();
		TreePopupMenu popup = controller.getPanel().getMainPanel().getTreePopup();
		onEdt(() -> {
			for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
			for (int i = 0; i < tree.getRowCount(); i++) {
				if (!tree.getPathForRow(i).getLastPathComponent().toString().equals(nodeText)) continue;
				tree.setSelectionRow(i);
				Rectangle r = tree.getRowBounds(i);
				tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
						InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
				break;
			}
			popup.setVisible(false);
			item(popup.getComponents(), command).doClick();
		});
	}

	private static JMenuItem item(Component[] items, String command) {
		for (Component c : items) {
			JMenuItem found = c instanceof JMenu ? item(((JMenu) c).getMenuComponents(), command) : null;
			if (found == null && c instanceof JMenuItem && command.equals(((JMenuItem) c).getActionCommand())) found = (JMenuItem) c;
			if (found != null) return found;
		}
		return null;
	}

	/** Presses the key in the component, as typing it there does. */
	public static void press(Component c, int keyCode) {
		onEdt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
	}

	/**
	 * Presses and releases the key where the window has the focus, or gets it once it is focused,
	 * as a key typed on the keyboard reaches it (the window itself when none of its components
	 * takes the focus).
	 */
	public static void pressInFocus(Window w, int keyCode) {
		Component[] c = new Component[1];
		onEdt(() -> c[0] = w.getMostRecentFocusOwner() != null ? w.getMostRecentFocusOwner() : w);
		press(c[0], keyCode);
		onEdt(() -> c[0].dispatchEvent(new KeyEvent(c[0], KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
	}

	/** Rows of a query on the host database, read through the program's connection. */
	public Vector<Vector<String>> query(String sql) {
		return con.sendQuery(sql);
	}

	/** Texts of the CALLs, commands and program calls that the host received, oldest first. */
	public List<String> hostLog() {
		List<String> texts = new Vector<String>();
		for (Vector<String> row : query("SELECT TEXT FROM QSYS.CALLLOG ORDER BY SEQ")) texts.add(row.get(0));
		return texts;
	}

	/** The host log's texts from the index on, read once while the log may grow. */
	public List<String> hostLogFrom(int from) {
		List<String> texts = hostLog();
		return texts.subList(from, texts.size());
	}

	public static void onEdt(Runnable r) {
		try {
			if (SwingUtilities.isEventDispatchThread()) r.run();
			else SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Waits until a window of the type shows, and returns it. */
	public static <T extends Window> T waitForWindow(Class<T> type) {
		Object[] found = new Object[1];
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) found[0] = w;
			}
			return found[0] != null;
		});
		return type.cast(found[0]);
	}

	/** Closes every window of the type. */
	public static void closeAll(Class<? extends Window> type) {
		onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w)) w.dispose();
			}
		});
	}

	/** Runs the action on its own thread, for actions that open a modal window. */
	public static Thread runAsync(Runnable action) {
		Thread t = new Thread(action);
		t.setDaemon(true);
		t.start();
		return t;
	}

	public static <T extends Component> T find(Container parent, Class<T> type) {
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)) return type.cast(c);
			if (c instanceof Container) {
				T inner = find((Container) c, type);
				if (inner != null) return inner;
			}
		}
		return null;
	}

	private void startDialogWatcher() {
		// A box is answered when seen the second time: the box resets its value once it is shown.
		Set<Window> seen = Collections.newSetFromMap(new WeakHashMap<Window, Boolean>());
		Thread t = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(50);
					onEdt(() -> {
						for (Window w : Window.getWindows()) {
							if (!(w instanceof Dialog) || !w.isShowing() || seen.add(w)) continue;
							JOptionPane pane = find((Container) w, JOptionPane.class);
							JFileChooser chooser = find((Container) w, JFileChooser.class);
							if (pane != null) {
								messages.add(String.valueOf(pane.getMessage()));
								Object[] options = pane.getOptions();
								pane.setValue(options != null && options.length > 0 ? options[0] : Integer.valueOf(JOptionPane.OK_OPTION));
								w.dispose();
							} else if (chooser != null) {
								chooser.setSelectedFile(saveFile);
								chooser.approveSelection();
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}
}
