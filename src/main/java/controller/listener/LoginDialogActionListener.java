/*
 * Logs into a named connection. The login runs on a background thread that reads the user,
 * password and remember flag, closes the dialog and asks the ContentModel to connect. On success
 * it points the header's connection combo at that name and refreshes the main table. On an
 * AS400SecurityException it reopens the dialog with a message key chosen from the exception's
 * return code. Releasing Enter acts like the OK button.
 */
package controller.listener;

import com.ibm.as400.access.AS400SecurityException;

import controller.ContentController;

import java.awt.Cursor;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import model.ContentModel;

import view.content.ContentHeaderPanel;
import view.content.ContentPanel;
import view.content.dialog.LoginDialog;

/**
 * Tries to login into an connection. Uses view.content.dialog.LoginDialog
 * as view and controller.ContentController as controller. It also causes
 * the model.ContentModel to establish a new connection.
 *
 */
public class LoginDialogActionListener extends KeyAdapter implements ActionListener {

	private ContentController _controller;
	private LoginDialog _dialog;

    /**
     * Creates a LoginDialogActionListener.
     * @param controller Controller for model view pattern.
     * @param owner Owning dialog. (LoginDialog)
     */
	public LoginDialogActionListener( ContentController controller, LoginDialog owner) {
		this._controller = controller;
		this._dialog = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		// Any command other than abort or OK is ignored.
		if (command.equals(_dialog.ABORT_BUTTON))
			abort();
		else if (command.equals(_dialog.OK_BUTTON))
			login();
	}

    /**
     * Abort button function.
     *
     */
	public void abort() {
		Thread t = new Thread(new Runnable(){
			public void run() {
				_dialog.closeDialog();
			}
		});
		t.start();
	}

    /**
     * Login button function.
     *
     */
	public void login() {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				ContentPanel panel = _controller.getPanel();
				ContentModel model = _controller.getModel();
				ContentHeaderPanel headerPanel = panel.getHeaderPanel();
				JTextField userField = _dialog.getUserField();
				JPasswordField passwordField = _dialog.getPasswordField();

				String user = userField.getText();
				// The password characters are turned into a String before being passed to
				// `connect`.
				String password = new String(passwordField.getPassword());
				String conName = _dialog.getConnectionName();
				JCheckBox rememberData = _dialog.getRememberData();
				boolean remember = rememberData.isSelected();

				// The dialog is closed before connecting. On a security failure it is shown again
				// through `showDialog` with the entered user and password.
				_dialog.closeDialog();

				panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

				try {
					// If `connect` returns false, nothing changes except that the wait cursor is
					// reset below.
					if (model.connect(conName, user, password, remember)) {
						String selected = (String)headerPanel.getCurrentConnectionCombo().getSelectedItem();
						// The combo is only changed when it shows another connection, so an
						// already selected name is not set again.
						if (!selected.equals(conName))
							headerPanel.getCurrentConnectionCombo().setSelectedItem(conName);

						_controller.updateMainTable(model.getConnection(conName));
					}

					// The cursor is reset whether `connect` returned true or false.
					panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				} catch (AS400SecurityException ex) {
					panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

					int errorCode = ex.getReturnCode();
					// The pointer location places the reopened dialog. Return codes 8 and 9 give
					// FALSE_PASSWORD, 32 gives FALSE_USER and 31 gives DISABLED_USER. Any other
					// code leaves the dialog closed with no message.
					PointerInfo pointerInfo = MouseInfo.getPointerInfo();
					Point p = pointerInfo.getLocation();

					// Return codes of AS400SecurityException
					if ((errorCode == 8)
							|| (errorCode == 9))
						_dialog.showDialog(conName, p, "FALSE_PASSWORD", user, password);
					else
						if (errorCode == 32)
							_dialog.showDialog(conName, p, "FALSE_USER", user, password);
						else
							if (errorCode == 31)
								_dialog.showDialog(conName, p, "DISABLED_USER", user, password);
				}
			}
		});

		t.start();
	}

	@Override
	public void keyReleased(KeyEvent keyevent) {
		super.keyReleased(keyevent);

		// A synthetic event with the OK command goes through `actionPerformed`, so Enter starts
		// the same `login` path as the button.
		if (keyevent.getKeyCode() == KeyEvent.VK_ENTER)
			actionPerformed(new ActionEvent(_dialog, keyevent.getID(), _dialog.OK_BUTTON));
	}
}
