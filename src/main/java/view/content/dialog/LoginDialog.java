/*
 * Shows a modal login form for a named connection, with user and password fields, a remember-data
 * check box, OK and Abort buttons and a message line for the last login failure. A caller opens it
 * with showDialog, optionally prefilled, and the call blocks until the form is hidden. One
 * listener added through addActionListener handles buttons and keys, reads the inputs through the
 * getters and getConnectionName, and ends with closeDialog, which clears the inputs for the next
 * use.
 */
package view.content.dialog;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.EventListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import messages.Messages;

import ressource.RessourcenLoader;

import view.content.ContentMainPanel;

public class LoginDialog extends JDialog {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Set by showDialog before the dialog becomes visible, so a listener running while the modal
	 * dialog is open can read which connection the login belongs to.
	 */
	private String				_conName;

	private JTextField			_user;
	private JPasswordField		_password;
	private JButton				_ok;
	private JButton				_abort;
	private JCheckBox			_rememberData;
	
	private JLabel _message;
	
	public final String OK_BUTTON = "OK_BUTTON";
	public final String ABORT_BUTTON = "ABORT_BUTTON";
	
	/**
	 * Error codes that showDialog turns into a message; any other code leaves the message line
	 * empty.
	 */
	public static final String FALSE_PASSWORD = "FALSE_PASSWORD";
	public static final String FALSE_USER = "FALSE_USER";
	public static final String DISABLED_USER = "DISABLED_USER";

	public LoginDialog(ContentMainPanel contentMainPanel) {

		// The content panel's parent must be a Window or the cast fails; application modality
		// blocks input to the application's other windows while the dialog is shown.
		super((Window) contentMainPanel.getParent(), Dialog.ModalityType.APPLICATION_MODAL);
		setIconImage(new ImageIcon(RessourcenLoader.class.getResource("image/Hochverfuegbarkeit.png")).getImage());
		setTitle("Login");
		setSize(300, 200);
		setResizable(false);
		setLayout(new GridBagLayout());
		// One constraints object is reused for every component, so each setting stays in force
		// until changed; labels and OK go in column 0, fields and Abort in column 1, and the
		// message and check box span both.
		GridBagConstraints constraints = new GridBagConstraints();
		
		_message = new JLabel();

		JLabel name = new JLabel(Messages.getString("LoginDialog.User"));
		JLabel password = new JLabel(Messages.getString("LoginDialog.Password"));

		_user = new JTextField();
		_password = new JPasswordField();
		_ok = new JButton(Messages.getString("Ok"));
		_ok.setActionCommand(OK_BUTTON);
		_abort = new JButton(Messages.getString("Abort"));
		_abort.setActionCommand(ABORT_BUTTON);
		_rememberData = new JCheckBox(Messages.getString("RemLogin"));
		
		
		constraints.insets = new Insets(10, 20, 10, 20);
		constraints.gridx = 0;
		constraints.gridy = 0;	
		constraints.gridwidth = 2;
		constraints.anchor = GridBagConstraints.CENTER;
		add(_message, constraints);
		
		constraints.insets = new Insets(0, 20, 0, 20);
		constraints.gridwidth = 1;
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.WEST;
		add(name, constraints);
		constraints.gridy = 2;
		add(password, constraints);
		constraints.gridy = 3;
		constraints.gridwidth = 2;
		constraints.anchor = GridBagConstraints.CENTER;
		add(_rememberData, constraints);
		constraints.gridy = 4;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.SOUTH;
		constraints.insets = new Insets(20,20,0,20);
		add(_ok, constraints);
		
		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.insets = new Insets(0,20,0,20);
		constraints.anchor = GridBagConstraints.EAST;
		constraints.fill = GridBagConstraints.BOTH;
		add(_user, constraints);
		constraints.gridy = 2;
		constraints.fill = GridBagConstraints.BOTH;
		add(_password, constraints);
		constraints.gridy = 4;
		constraints.anchor = GridBagConstraints.SOUTH;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(20,20,0,20);
		add(_abort, constraints);
		
	}

	/**
	 * Prefills the given name and password and ticks the check box, then shows the dialog as the
	 * three-argument form does.
	 */
	public void showDialog(String conName, Point p, String error, String name, String pass) {

		_user.setText(name);
		_password.setText(pass);
		_rememberData.setSelected(true);
		showDialog(conName, p, error);
	}

	/**
	 * error must not be null, since equals is called on it. The dialog is modal, so
	 * setVisible(true) does not return until it is hidden; the message and connection name must be
	 * set before that call.
	 */
	public void showDialog(String conName, Point p, String error) {
		
		if (error.equals(FALSE_USER)){
			_message.setText(Messages.getString("LoginDialog.FalseUser"));
		} else if(error.equals(FALSE_PASSWORD)){
			_message.setText(Messages.getString("LoginDialog.FalsePwd"));
		} else if(error.equals(DISABLED_USER)){
			_message.setText(Messages.getString("LoginDialog.DisUser"));
		} else {
			_message.setText("");
		}
		
		_conName = conName;
		setLocation(p);
		setVisible(true);
	}
	
	/**
	 * Clears the inputs so a later showDialog without credentials starts blank; hiding the dialog
	 * lets the blocked showDialog call return.
	 */
	public void closeDialog(){
		_user.setText("");
		_password.setText("");
		_rememberData.setSelected(false);
		setVisible(false);
	}

	/**
	 * l must implement both ActionListener and KeyListener, or a cast throws ClassCastException;
	 * the key listener goes on the dialog and on each input and button so keys reach it whichever
	 * one has focus.
	 */
	public void addActionListener(EventListener l) {
		_ok.addActionListener((ActionListener) l);
		_abort.addActionListener((ActionListener) l);
		addKeyListener((KeyListener) l);
		_user.addKeyListener((KeyListener) l);
		_password.addKeyListener((KeyListener) l);
		_rememberData.addKeyListener((KeyListener) l);
		_ok.addKeyListener((KeyListener) l);
		_abort.addKeyListener((KeyListener) l);
	}

	public String getConnectionName() {
		return _conName;
	}

	public JTextField getUserField() {
		return _user;
	}

	public JPasswordField getPasswordField() {
		return _password;
	}

	public JButton getOkButton() {
		return _ok;
	}

	public JButton getAbortButton() {
		return _abort;
	}

	public JCheckBox getRememberData() {
		return _rememberData;
	}

}
