package controller.listener;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

import support.ProgramFixture;
import view.TelnetDialog;
import view.content.ContentMainPanel;
import view.content.DataTable;
import view.content.dialog.AbstractDataDialog;
import view.content.dialog.DifferenceDialog;

/**
 * Opens the difference window of mirror group MG1 from the mirror-group popup and uses its items,
 * buttons and menus as the user does; collects the calls the host receives meanwhile.
 */
final class DifferenceWindow {

	static final ProgramFixture program = ProgramFixture.get();

	/** The call that filled the window when it opened; re-checks of the whole group repeat it. */
	static String openingCall;

	private DifferenceWindow() {
	}

	/** JRNDIF opens from the primary popup, every other kind from the secondary popup's Diff menu. */
	static DifferenceDialog open(String kind) {
		boolean primary = kind.equals(DifferenceDialog.JRNDIF);
		program.use(primary ? program.con : program.secondary);
		program.selectMirrorGroup("MG1");
		int mark = mark();
		ContentMainPanel panel = program.controller.getPanel().getMainPanel();
		ProgramFixture.onEdt(() -> {
			JPopupMenu popup = primary ? panel.getPrimaryTablePopup() : panel.getSecondaryTablePopup();
			if (primary) panel.getPrimaryTablePopup().show(program.mirrorGroupTable(), 5, 5);
			else panel.getSecondaryTablePopup().show(program.mirrorGroupTable(), 5, 5);
			AbstractButton item = find(popup, kind);
			popup.setVisible(false);
			item.doClick();
		});
		DifferenceDialog dialog = ProgramFixture.waitForWindow(DifferenceDialog.class);
		ProgramFixture.waitFor(() -> dialog.getTable().getRowCount() > 0);
		openingCall = calls(mark, 1).get(0);
		return dialog;
	}

	/** Selects the row (as the right click that opens the popup does) and chooses the popup item. */
	static void use(DifferenceDialog dialog, String command, int row) {
		ProgramFixture.onEdt(() -> {
			dialog.getTable().setRowSelectionInterval(row, row);
			find(dialog.getTablePopup(), command).doClick();
		});
	}

	/** Clicks the button or menu item with the action command in the window. */
	static void click(Container window, String command) {
		ProgramFixture.onEdt(() -> find(window, command).doClick());
	}

	static int mark() {
		return program.hostLog().size();
	}

	/** Waits for at least count calls after the mark and returns all of them. */
	static List<String> calls(int mark, int count) {
		ProgramFixture.waitFor(() -> program.hostLog().size() >= mark + count);
		List<String> log = program.hostLog();
		return log.subList(mark, log.size());
	}

	static String cell(DataTable table, int row, int column) {
		return String.valueOf(table.getModel().getValueAt(row, column)).trim();
	}

	/** Waits until the 5250 window shows the command. */
	static TelnetDialog telnetShows(String command) {
		TelnetDialog telnet = ProgramFixture.waitForWindow(TelnetDialog.class);
		ProgramFixture.waitFor(() -> ProgramFixture.find(telnet, JTextArea.class).getText().contains(command));
		return telnet;
	}

	static void closeWindows() {
		ProgramFixture.closeAll(AbstractDataDialog.class);
		ProgramFixture.closeAll(TelnetDialog.class);
	}

	static void closeAll() {
		closeWindows();
		program.use(program.con);
	}

	/** The components of the type in the window, in the order they were added. */
	static <T extends Component> List<T> all(Container parent, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			if (c instanceof Container) found.addAll(all((Container) c, type));
		}
		return found;
	}

	static AbstractButton find(Container parent, String command) {
		Component[] children = parent instanceof JMenu ? ((JMenu) parent).getMenuComponents() : parent.getComponents();
		for (Component c : children) {
			if (c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand())
					&& ((AbstractButton) c).getActionListeners().length > 0) return (AbstractButton) c;
			if (c instanceof Container) {
				AbstractButton inner = find((Container) c, command);
				if (inner != null) return inner;
			}
		}
		return null;
	}
}
