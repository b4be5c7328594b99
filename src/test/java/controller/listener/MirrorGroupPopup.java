package controller.listener;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import support.ProgramFixture;
import view.content.PrimaryTablePopupMenu;
import view.content.SecondaryTablePopupMenu;

/**
 * Clicks popup items and presses F5 where the program's windows have the focus.
 */
final class MirrorGroupPopup {

	private MirrorGroupPopup() {
	}

	static PrimaryTablePopupMenu primary() {
		return ProgramFixture.get().controller.getPanel().getMainPanel().getPrimaryTablePopup();
	}

	static SecondaryTablePopupMenu secondary() {
		return ProgramFixture.get().controller.getPanel().getMainPanel().getSecondaryTablePopup();
	}

	/** Opens a mirror-group popup as a right click does (other popups hold their items already) and clicks the item. */
	static void click(JPopupMenu popup, String command) {
		ProgramFixture.onEdt(() -> {
			JTable table = ProgramFixture.get().mirrorGroupTable();
			if (popup instanceof PrimaryTablePopupMenu) ((PrimaryTablePopupMenu) popup).show(table, 0, 0);
			if (popup instanceof SecondaryTablePopupMenu) ((SecondaryTablePopupMenu) popup).show(table, 0, 0);
			JMenuItem item = item(popup, command);
			popup.setVisible(false);
			assertNotNull(item, command);
			item.doClick();
		});
	}

	static JMenuItem item(JPopupMenu popup, String command) {
		for (Component c : popup.getComponents()) {
			if (c instanceof JMenu) {
				for (Component inner : ((JMenu) c).getMenuComponents()) {
					if (command.equals(((JMenuItem) inner).getActionCommand())) return (JMenuItem) inner;
				}
			} else if (c instanceof JMenuItem && command.equals(((JMenuItem) c).getActionCommand())) {
				return (JMenuItem) c;
			}
		}
		return null;
	}

	/** F5 where the window's focus is. */
	static void f5(Window window) {
		ProgramFixture.pressInFocus(window, KeyEvent.VK_F5);
	}

	static void select(JTable table, int row) {
		ProgramFixture.onEdt(() -> table.setRowSelectionInterval(row, row));
	}

	/** Text of a cell as the table shows it. */
	static String cell(JTable table, int row, int column) {
		Object[] v = new Object[1];
		ProgramFixture.onEdt(() -> v[0] = table.getValueAt(row, column));
		return v[0] instanceof model.column.AbstractDataColumn ? ((model.column.AbstractDataColumn) v[0]).getLabel().getText() : String.valueOf(v[0]).trim();
	}
}
