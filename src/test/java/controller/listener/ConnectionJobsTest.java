/*
 * Exercises the connection nodes of the main tree against the running program. It covers creating
 * through the ConnectionDialog of the first menu's first item, replacing a name in use, and
 * changing address and kind while signed on. It also covers removing, logging in with a wrong and
 * then a right password, disconnecting, and opening 5250 windows. Popup commands are fired
 * straight at a new TreePopupActionListener in an event-dispatch task. Nodes are found by text
 * among the root's direct children: the text is NAME while offline and NAME (USER) once signed on.
 * Tests that create connections remove them at the end, and restore moves the fixture back to its
 * primary connection.
 */
package controller.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import messages.Messages;
import model.AS400Connection;
import support.ProgramFixture;
import view.TelnetDialog;
import view.content.ContentMainPanel;
import view.content.TreePopupMenu;
import view.content.dialog.ConnectionDialog;
import view.content.dialog.LoginDialog;

/** Jobs of the connection nodes: create, change, remove, log in, disconnect, 5250 sessions. */
class ConnectionJobsTest {

	private final ProgramFixture _program = ProgramFixture.get();
	/**
	 * The panel whose tree and tree popup all the helpers below work on.
	 */
	private final ContentMainPanel _mainPanel = _program.controller.getPanel().getMainPanel();

	@AfterEach
	void restore() {
		ProgramFixture.closeAll(TelnetDialog.class);
		ProgramFixture.closeAll(ConnectionDialog.class);
		// Tests here sign on to other connections, and switching back keeps later tests on the
		// primary one.
		_program.use(_program.con);
	}

	@Test
	void createChangeAndRemoveConnection() {
		// An offline connection before it, which the header shows once TEST1 has left it.
		createConnection("TEST0", "localhost", false);
		// A new connection under a name in use replaces the old one, in the tree too.
		AS400Connection first = _program.controller.getModel().getConnection("TEST0");
		// The second create must leave a different AS400Connection object under TEST0, and the
		// tree must still hold one TEST0 node, not two.
		createConnection("TEST0", "localhost", false);
		ProgramFixture.waitFor(() -> {
			AS400Connection second = _program.controller.getModel().getConnection("TEST0");
			return second != null && second != first;
		});
		assertEquals(1, nodeCount("TEST0"));
		createConnection("TEST1", "localhost", false);
		// The header's connection combo lists the new name.
		assertTrue(comboItems().contains("TEST1"));
		assertTrue(selectNode("TEST1"));
		AS400Connection created = _program.controller.getModel().getConnection("TEST1");
		// With target false, createConnection ticks only the source box, so the new connection is
		// a source and not a target.
		assertTrue(created.isSource() && !created.isTarget());
		signOn("TEST1");

		// Change while signed on: disconnected first, then the same node gets a connection with the new address and kind.
		selectNode("TEST1 (" + ProgramFixture.USER + ")");
		// Opens the change dialog from the signed-on node. Only the address and the target box
		// change, and the name stays TEST1.
		popup(TreePopupMenu.CHG_CONNECTION);
		ConnectionDialog dialog = ProgramFixture.waitForWindow(ConnectionDialog.class);
		ProgramFixture.onEdt(() -> {
			dialog.getUrlField().setText("backuphost");
			dialog.getTargetBox().setSelected(true);
			dialog.getOkButton().doClick();
		});
		ProgramFixture.waitFor(() -> {
			AS400Connection changed = _program.controller.getModel().getConnection("TEST1");
			return changed != null && "backuphost".equals(changed.getUrl());
		});
		// The model now holds a new object under TEST1. The old object, created, is offline, and
		// the node has no children left.
		AS400Connection changed = _program.controller.getModel().getConnection("TEST1");
		assertTrue(changed.isTarget());
		assertFalse(created.isOnline());
		assertFalse(changed.getNode().getOnline());
		assertEquals(0, changed.getNode().getChildCount());
		// Once the signed-on connection is gone, the mirror group overview empties.
		ProgramFixture.waitFor(() -> _program.mirrorGroupTable().getRowCount() == 0);

		// The node signs on with the new settings; removing it then clears the overview.
		assertTrue(selectNode("TEST1"));
		signOn("TEST1");
		// After signing on, the changed connection becomes the current one.
		assertTrue(changed.isOnline() && _program.controller.getModel().getCurrentConnection() == changed);
		assertTrue(selectNode("TEST1 (" + ProgramFixture.USER + ")"));
		popup(TreePopupMenu.REMOVE_CONNECTION);
		// Removal takes the name out of the model, the header combo and the tree.
		assertNull(_program.controller.getModel().getConnection("TEST1"));
		assertFalse(comboItems().contains("TEST1"));
		assertFalse(selectNode("TEST1 (" + ProgramFixture.USER + ")"));
		ProgramFixture.waitFor(() -> _program.mirrorGroupTable().getRowCount() == 0);
		// Back on the primary connection before removing TEST0, the offline connection made at the
		// start of the test.
		_program.use(_program.con);
		selectNode("TEST0");
		popup(TreePopupMenu.REMOVE_CONNECTION);
	}

	@Test
	void connectionWithoutAddressOrKindIsRefused() {
		// Only the name is set. The address and the kind are left as the dialog opens with them.
		ProgramFixture.onEdt(() -> _program.main.getFrame().getMenubar().getMenu(0).getItem(0).doClick());
		ConnectionDialog dialog = ProgramFixture.waitForWindow(ConnectionDialog.class);
		ProgramFixture.onEdt(() -> {
			dialog.getNameField().setText("TEST2");
			dialog.getOkButton().doClick();
		});
		// The refusal appears as a JLabel with the ConnectionDialog.Error text, which shows finds.
		// The dialog stays open and no connection is added.
		ProgramFixture.waitFor(() -> shows(dialog, Messages.getString("ConnectionDialog.Error")));
		assertTrue(dialog.isShowing());
		assertNull(_program.controller.getModel().getConnection("TEST2"));
	}

	@Test
	void logInWithWrongPasswordThenRightOneAndDisconnect() {
		createConnection("TEST3", "localhost", false);
		selectNode("TEST3");
		AS400Connection con = _program.controller.getModel().getConnection("TEST3");

		// A wrong password leaves the connection offline and puts FALSE_PASSWORD into the
		// fixture's messages.
		logIn("mirror", "wrong");
		ProgramFixture.waitFor(() -> _program.messages.contains(LoginDialog.FALSE_PASSWORD));
		assertFalse(con.isOnline());

		// Reselects the node before the second attempt.
		selectNode("TEST3");
		logIn(ProgramFixture.USER, ProgramFixture.PASSWORD);
		ProgramFixture.waitFor(() -> con.isOnline() && _program.controller.getModel().getCurrentConnection() == con);
		// The wait for SL001 comes first. The next line then checks that SL001 is the node's only
		// child.
		ProgramFixture.waitFor(() -> childTexts("TEST3 (" + ProgramFixture.USER + ")").contains("SL001"));
		assertEquals(Collections.singletonList("SL001"), childTexts("TEST3 (" + ProgramFixture.USER + ")"));

		selectNode("TEST3 (" + ProgramFixture.USER + ")");
		popup(TreePopupMenu.DISCONNECT);
		assertFalse(con.isOnline());
		// After the disconnect the node text is back to the bare name.
		assertEquals("TEST3", con.getNode().getUserObject());
		_program.use(_program.con);
		selectNode("TEST3");
		popup(TreePopupMenu.REMOVE_CONNECTION);
	}

	@Test
	void sessionAndActiveJobsOpenTheirFiveTwoFiftyWindow() {
		selectNode("localhost (" + ProgramFixture.USER + ")");
		popup(TreePopupMenu.TELNET);
		TelnetDialog plain = ProgramFixture.waitForWindow(TelnetDialog.class);
		// The plain session shows the sign-on text for the fixture user in its text area.
		ProgramFixture.waitFor(() -> ProgramFixture.find(plain, JTextArea.class).getText().contains("Signed on as " + ProgramFixture.USER));
		ProgramFixture.closeAll(TelnetDialog.class);

		// With the same node still selected, PRI_WRKACTJOB opens a new 5250 window that shows a
		// CALL to GUIB02CL with a wrkactjob parameter.
		popup(TreePopupMenu.PRI_WRKACTJOB);
		TelnetDialog jobs = ProgramFixture.waitForWindow(TelnetDialog.class);
		ProgramFixture.waitFor(() -> ProgramFixture.find(jobs, JTextArea.class).getText()
				.contains("CALL SRCSYS/GUIB02CL PARM('wrkactjob "));
	}

	/**
	 * Fills the dialog of the first menu's first item, ticking the source and target boxes
	 * opposite to each other so the connection gets exactly one kind. It then waits until the
	 * model has the name and a root child with that text can be selected.
	 */
	private void createConnection(String name, String url, boolean target) {
		ProgramFixture.onEdt(() -> _program.main.getFrame().getMenubar().getMenu(0).getItem(0).doClick());
		ConnectionDialog dialog = ProgramFixture.waitForWindow(ConnectionDialog.class);
		ProgramFixture.onEdt(() -> {
			dialog.getNameField().setText(name);
			dialog.getUrlField().setText(url);
			dialog.getSourceBox().setSelected(!target);
			dialog.getTargetBox().setSelected(target);
			dialog.getOkButton().doClick();
		});
		ProgramFixture.waitFor(() -> _program.controller.getModel().getConnection(name) != null && selectNode(name));
	}

	/**
	 * The CONNECT command is fired through runAsync. This thread then waits for the LoginDialog
	 * and fills it in an event-dispatch task.
	 */
	private void logIn(String user, String password) {
		ProgramFixture.runAsync(() -> popup(TreePopupMenu.CONNECT));
		LoginDialog login = ProgramFixture.waitForWindow(LoginDialog.class);
		ProgramFixture.onEdt(() -> {
			login.getUserField().setText(user);
			login.getPasswordField().setText(password);
			login.getOkButton().doClick();
		});
	}

	/**
	 * Signs the connection on from the header's current connection, so that one load follows, and
	 * waits until its overview and tree are loaded.
	 */
	private void signOn(String name) {
		// Choosing the name in the header combo makes it the current connection before the login,
		// and the wait confirms this.
		ProgramFixture.onEdt(() -> _program.controller.getPanel().getHeaderPanel().getCurrentConnectionCombo().setSelectedItem(name));
		ProgramFixture.waitFor(() -> _program.controller.getModel().getCurrentConnection().getName().equals(name));
		logIn(ProgramFixture.USER, ProgramFixture.PASSWORD);
		// Sign-on counts as done when SL001 is under the signed-on node, the overview holds 2
		// mirror groups and the frame's glass pane is hidden.
		ProgramFixture.waitFor(() -> childTexts(name + " (" + ProgramFixture.USER + ")").contains("SL001")
				&& _program.mirrorGroupTable().getRowCount() == 2 && !_program.main.getFrame().getGlassPane().isVisible());
	}

	/** Fires the tree popup's item as the program does, through a listener built as ContentController builds it. */
	private void popup(String command) {
		TreePopupActionListener listener = new TreePopupActionListener(_program.controller);
		// The event's source is the tree popup and its command is the popup item's command, just
		// as for a menu click.
		ProgramFixture.onEdt(() -> listener.actionPerformed(new ActionEvent(_mainPanel.getTreePopup(), ActionEvent.ACTION_PERFORMED, command)));
	}

	/**
	 * Searches only the root's direct children. It sets the selection to each child whose text
	 * matches in turn, so with duplicates the last match stays selected, and it reports whether
	 * any child matched.
	 */
	private boolean selectNode(String text) {
		JTree tree = _mainPanel.getTree();
		// A one-element array lets the lambda set the result.
		boolean[] found = new boolean[1];
		ProgramFixture.onEdt(() -> {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
			for (int i = 0; i < root.getChildCount(); i++) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) root.getChildAt(i);
				if (node.toString().equals(text)) {
					tree.setSelectionPath(new TreePath(node.getPath()));
					found[0] = true;
				}
			}
		});
		return found[0];
	}

	/**
	 * Counts the root children with the given text. The test uses it to check that a replaced
	 * connection leaves a single node.
	 */
	private int nodeCount(String text) {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) _mainPanel.getTree().getModel().getRoot();
		int count = 0;
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i).toString().equals(text)) count++;
		}
		return count;
	}

	/**
	 * Collects the child texts of every root child with the given text, and returns an empty list
	 * when none matches.
	 */
	private List<String> childTexts(String text) {
		List<String> result = new ArrayList<>();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) _mainPanel.getTree().getModel().getRoot();
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i).toString().equals(text))
				for (int j = 0; j < root.getChildAt(i).getChildCount(); j++) result.add(root.getChildAt(i).getChildAt(j).toString());
		}
		return result;
	}

	/**
	 * Searches recursively for a JLabel whose text equals the given text anywhere under parent.
	 */
	private static boolean shows(java.awt.Container parent, String text) {
		for (java.awt.Component c : parent.getComponents()) {
			if (c instanceof javax.swing.JLabel && text.equals(((javax.swing.JLabel) c).getText())) return true;
			if (c instanceof java.awt.Container && shows((java.awt.Container) c, text)) return true;
		}
		return false;
	}

	/**
	 * The items of the header's current connection combo, in order.
	 */
	private List<String> comboItems() {
		JComboBox<String> combo = _program.controller.getPanel().getHeaderPanel().getCurrentConnectionCombo();
		List<String> items = new ArrayList<>();
		for (int i = 0; i < combo.getItemCount(); i++) items.add(combo.getItemAt(i));
		return items;
	}

}
