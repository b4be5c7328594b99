/*
 * Static lookup helpers. button searches the component tree depth first for the first
 * AbstractButton with the given action command, and returns null if there is none. cell reads a
 * table value as trimmed text in an event-dispatch task. count counts the host log entries that
 * start with a prefix.
 */
package controller.listener;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import support.ProgramFixture;

/**
 * Finds buttons and cell texts in the windows of the connection popup, and counts the host's calls.
 */
final class ConnectionTreePopup {

	private ConnectionTreePopup() {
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
		// String.valueOf turns a null cell into the text null instead of throwing.
		ProgramFixture.onEdt(() -> value[0] = String.valueOf(table.getValueAt(row, column)).trim());
		return value[0];
	}

	static long count(String hostText) {
		return ProgramFixture.get().hostLog().stream().filter(t -> t.startsWith(hostText)).count();
	}
}
