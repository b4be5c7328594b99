package controller.listener;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTree;

import support.ProgramFixture;
import view.content.TreePopupMenu;

/**
 * Right-clicks a tree node as the user does (the tree's listeners select it and open the popup), clicks
 * a popup item, and presses keys where the windows receive them.
 */
final class ConnectionTreePopup {

	private ConnectionTreePopup() {
	}

	/** Opens the popup of the first node with the text and clicks the item with the command. */
	static void click(String nodeText, String command) {
		JTree tree = ProgramFixture.get().controller.getPanel().getMainPanel().getTree();
		TreePopupMenu popup = ProgramFixture.get().controller.getPanel().getMainPanel().getTreePopup();
		ProgramFixture.onEdt(() -> {
			for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
			int row = 0;
			while (!tree.getPathForRow(row).getLastPathComponent().toString().equals(nodeText)) row++;
			Rectangle r = tree.getRowBounds(row);
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
			JMenuItem item = item(popup.getComponents(), command);
			popup.setVisible(false);
			assertNotNull(item, command);
			item.doClick();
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

	static void press(Component c, int keyCode) {
		ProgramFixture.onEdt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
	}

	static AbstractButton button(Container parent, String command) {
		for (Component c : parent.getComponents()) {
			if (c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand())) return (AbstractButton) c;
			AbstractButton inner = c instanceof Container ? button((Container) c, command) : null;
			if (inner != null) return inner;
		}
		return null;
	}

	static String cell(JTable table, int row, int column) {
		String[] value = new String[1];
		ProgramFixture.onEdt(() -> value[0] = String.valueOf(table.getValueAt(row, column)).trim());
		return value[0];
	}

	static long count(String hostText) {
		return ProgramFixture.get().hostLog().stream().filter(t -> t.startsWith(hostText)).count();
	}
}
