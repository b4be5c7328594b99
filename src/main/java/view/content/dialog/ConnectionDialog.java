/*
 * Builds a fixed-size, non-resizable window for the properties of one connection: two rows for
 * error text, then name, URL, source and target inputs, an instance field shown only when the
 * instance option is set, and OK and Abort buttons. showDialog copies a given connection into the
 * fields, locks name and instance, and then places and shows the window. One external listener,
 * registered through addActionListener, must implement both ActionListener and KeyListener. It
 * tells the buttons apart by the OK_BUTTON and ABORT_BUTTON action commands and reads the input
 * back through the getters.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.EventListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import messages.Messages;

import model.AS400Connection;
import model.Options;

import ressource.RessourcenLoader;

import view.content.ContentMainPanel;

/**
 * Klasse ConnectionDialog
 * 
 * Ein Dialog für die Anzeige der Eigenschaften von Verbindungen
 *
 */
public class ConnectionDialog extends JFrame{

	private static final long serialVersionUID = 1L;
	/**
	 * Empty until error() is called; the two labels reserve rows 0 and 1 across all four grid
	 * columns for the message.
	 */
	private JLabel _errorLine1;
	private JLabel _errorLine2;
	private JTextField _nameField;
	private JTextField _instanceField;
	private JTextField _urlField;
	private JCheckBox _targetBox;
	private JCheckBox _sourceBox;
	private JButton _okButton;
	private JButton _abortButton;
	/**
	 * Holds the last non-null connection given to showDialog; it stays null until one arrives, and
	 * getConnection returns it as is.
	 */
	private AS400Connection _con;
	/**
	 * Instance fields, not static, so a listener compares the action command against these values
	 * through a dialog reference.
	 */
	public final String OK_BUTTON = "OK_BUTTON";
	public final String ABORT_BUTTON = "ABORT_BUTTON";

	/**
	 * Der Konstruktor erstellt einen leeren Dialog, legt die Texte für das
	 * Layout des Dialogs fest und setzt die Eigenschaften des Dialogs (Größe,
	 * Titel, etc...).
	 * 
	 * @param contentMainPanel
	 */
	public ConnectionDialog(ContentMainPanel contentMainPanel) {
		
		// Read once here, so changing the option later does not change the layout of a dialog that
		// has already been built.
		Boolean instanceKZ = Options.getInstanceKZ();
		
		setLayout(new BorderLayout());
		JPanel centerPanel = new JPanel();
		JPanel southPanel = new JPanel();
		setIconImage(new ImageIcon(RessourcenLoader.class.getResource("image/Hochverfuegbarkeit.png")).getImage());
		setTitle(Messages.getString("ConnectionDialog.Title"));
		setSize(350, 250);
		setResizable(false);
		centerPanel.setLayout(new GridBagLayout());
		southPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		_errorLine1 = new JLabel();
		_errorLine2 = new JLabel();
		JLabel name = new JLabel(Messages.getString("ConnectionDialog.Name"));
		JLabel url = new JLabel(Messages.getString("ConnectionDialog.Url"));
		JLabel target = new JLabel(Messages.getString("ConnectionDialog.Target"));
		JLabel source = new JLabel(Messages.getString("ConnectionDialog.Source"));
		_nameField = new JTextField();
		_instanceField = new JTextField();
		_urlField = new JTextField();
		_targetBox = new JCheckBox();
		_sourceBox = new JCheckBox();
		_okButton = new JButton(Messages.getString("Ok"));
		_okButton.setActionCommand(OK_BUTTON);
		_abortButton = new JButton(Messages.getString("Abort"));
		_abortButton.setActionCommand(ABORT_BUTTON);

		// Texte:
		gbc.insets = new Insets(0, 20, 0, 20);
		// Grid plan: column 0 holds labels, columns 1 and 2 the inputs, column 3 the optional
		// instance field; rows 0 to 1 are error text, row 2 is a spacer, rows 3 to 6 the four
		// inputs.
		gbc.weightx = 0.0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 4;
		gbc.anchor = GridBagConstraints.WEST;
		centerPanel.add(_errorLine1, gbc);

		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		centerPanel.add(_errorLine2, gbc);

		gbc.gridy = 2;
		// A blank label in row 2 keeps a gap between the error text and the inputs even while the
		// error labels are empty.
		centerPanel.add(new JLabel(" "), gbc);

		// Labels:
		gbc.gridwidth = 1;
		// gridwidth is reset to 1 just before this, so each label sits in column 0 only, and
		// weightx 0 keeps that column from growing.
		gbc.gridy = 3;
		gbc.anchor = GridBagConstraints.WEST;
		centerPanel.add(name, gbc);

		gbc.gridy = 4;
		gbc.anchor = GridBagConstraints.WEST;
		centerPanel.add(url, gbc);

		gbc.gridy = 5;
		gbc.anchor = GridBagConstraints.WEST;
		centerPanel.add(source, gbc);

		gbc.gridy = 6;
		gbc.anchor = GridBagConstraints.WEST;
		centerPanel.add(target, gbc);

		// Eingabefelder:
		gbc.gridwidth = 2;
		// weightx 1.0 lets columns 1 and 2 take the spare width, and fill BOTH stretches the name
		// and URL fields across it.
		gbc.weightx = 1.0;
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.insets = new Insets(0, 20, 0, 20);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.BOTH;
		centerPanel.add(_nameField, gbc);

		gbc.gridy = 4;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.BOTH;
		centerPanel.add(_urlField, gbc);

		gbc.gridy = 5;	
		gbc.anchor = GridBagConstraints.CENTER;
		// The checkboxes use no fill and a centred anchor, so they keep their natural size within
		// the two-column span.
		gbc.fill = GridBagConstraints.NONE;
		centerPanel.add(_sourceBox, gbc);
                			
		gbc.gridy = 6;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		centerPanel.add(_targetBox, gbc);
		
		// The instance field is always created, filled by showDialog and given key listeners, but
		// it only appears on screen when this branch runs.
		if (instanceKZ == true){
			gbc.gridwidth = 1;
			gbc.weightx = 0.0;
			gbc.gridx = 3;
			gbc.gridy = 3;
			gbc.insets = new Insets(0, 20, 0, 20);
			gbc.anchor = GridBagConstraints.EAST;
			gbc.fill = GridBagConstraints.BOTH;
			// It sits beside the name field in row 3; weightx 0 keeps column 3 from taking spare
			// width.
			centerPanel.add(_instanceField, gbc);
			
			gbc.gridy = 4;
			// Blank labels fill rows 4 to 6 of column 3 below the instance field.
			centerPanel.add(new JLabel("          "), gbc);
			
			gbc.gridy = 5;
			centerPanel.add(new JLabel(" "), gbc);
			
			gbc.gridy = 6;
			centerPanel.add(new JLabel(" "), gbc);
			
		}
				
		// Buttons:
		GridBagConstraints gbc2 = new GridBagConstraints();
		// GridBagLayout gives empty columns no width, so gridx 1 and 4 only fix the order: OK left
		// of Abort.
		gbc2.gridx = 1;
		gbc2.gridy = 1;
		gbc2.anchor = GridBagConstraints.SOUTH;
		gbc2.insets = new Insets(20, 20, 20, 20);
		southPanel.add(_okButton, gbc2);
		gbc2.gridx = 4;
		gbc2.anchor = GridBagConstraints.SOUTH;
		gbc2.fill = GridBagConstraints.BOTH;
		gbc2.insets = new Insets(20, 20, 20, 20);
		southPanel.add(_abortButton, gbc2);

		// Panels:
		add(centerPanel, BorderLayout.CENTER);
		add(southPanel, BorderLayout.SOUTH);
	}

	
	/**
	 * Methode zum Anzeigen des Dialogs.
	 * 
	 * @param con
	 *            Welche Verbindung anzeigen
	 * @param p
	 *            Position des Dialogs
	 */
	public void showDialog(AS400Connection con, Point p) {
		// With a null connection the fields keep their earlier contents and _con is unchanged; the
		// window is still placed and shown.
		if (con != null) {
			_con = con;
			_nameField.setText(con.getName());
			// Name and instance are disabled, so only URL and the two checkboxes stay editable for
			// an existing connection.
			_nameField.setEnabled(false);
			_instanceField.setText(con.getInstance());
			_instanceField.setEnabled(false);
			_urlField.setText(con.getUrl());
			_sourceBox.setSelected(con.isSource());
			_targetBox.setSelected(con.isTarget());
		}
		setLocation(p);
		setVisible(true);
	}

	/**
	 * Methode wird aufgerufen, wenn ein Fehler aufgetreten ist.
	 */
	public void error() {
		// Nothing in this class clears these texts again once they are set.
		_errorLine1.setText(Messages.getString("ConnectionDialog.Error"));
		_errorLine2.setText(Messages.getString("ConnectionDialog.Error2"));
	}

	/**
	 * The casts throw ClassCastException unless l implements both interfaces; with only
	 * ActionListener, both buttons already have it before the KeyListener cast fails. Key
	 * listeners go on every component so key presses reach l whichever component has the focus.
	 */
	public void addActionListener(EventListener l) {
		_okButton.addActionListener((ActionListener) l);
		_abortButton.addActionListener((ActionListener) l);
		addKeyListener((KeyListener) l);
		_nameField.addKeyListener((KeyListener) l);
		_instanceField.addKeyListener((KeyListener) l);
		_urlField.addKeyListener((KeyListener) l);
		_targetBox.addKeyListener((KeyListener) l);
		_sourceBox.addKeyListener((KeyListener) l);
		_okButton.addKeyListener((KeyListener) l);
		_abortButton.addKeyListener((KeyListener) l);
	}

	/**
	 * The getters hand out the live components, so callers read the user's current input directly.
	 */
	public JTextField getNameField() {
		return _nameField;
	}

	public JTextField getInstanceField() {
		return _instanceField;
	}
	
	public JTextField getUrlField() {
		return _urlField;
	}

	public JCheckBox getTargetBox() {
		return _targetBox;
	}

	public JCheckBox getSourceBox() {
		return _sourceBox;
	}

	public JButton getOkButton() {
		return _okButton;
	}

	public JButton getAbortButton() {
		return _abortButton;
	}

	public AS400Connection getConnection() {
		return _con;
	}
}
