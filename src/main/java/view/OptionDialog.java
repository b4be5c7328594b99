/*
 * Modal preferences dialog with a single General tab for the language, customer logo path, expert
 * mode and instance display flag. Current values are read from Options once, when the dialog is
 * constructed. They are written back to Options only by the windowClosing handler, so closing the
 * window is the save step. The getters expose the logo field and path button so the PATH command
 * can be handled outside this class.
 */
package view;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import messages.Messages;

import model.Options;

import ressource.RessourcenLoader;

public class OptionDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private JComboBox<String> languageBox;
	private JTextField _logoField;
	private JButton _pathButton;
	private JCheckBox _expertMode;
	private JCheckBox _instanceKZ;
	
	/**
	 * Action commands for the path button and the two checkboxes; they are instance fields, so
	 * reading them needs a dialog object.
	 */
	public final String PATH = "PATH";
	public final String EXPERT = "EXPERT";
	public final String INSTANCEKZ = "INSTANCEKZ";
	
	public OptionDialog(JFrame owner) {
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);

		this.setIconImage(new ImageIcon(RessourcenLoader.class
				.getResource("image/Hochverfuegbarkeit.png")).getImage());

		// Options are saved only here, when the window is closed. Hiding the dialog with
		// setVisible(false) does not fire windowClosing, so nothing is stored in that case.
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent event) {

				// Sprache in Options speichern
				int index = languageBox.getSelectedIndex();
				// Index 0 maps to GERMAN and any other index to ENGLISH, which matches the order
				// the items are added in createCoreOptions.
				if (index == 0) {
					Options.setLanguage("GERMAN");
				} else {
					Options.setLanguage("ENGLISH");
				}
				// Speichert das Kundenlogo
				Options.setCustomerLogo(_logoField.getText());
				
				//Speichert den ExpertModus
				Options.setExpertMode(_expertMode.isSelected());
				
				//Speichert ob instanceKZ angezeigt werden soll
				Options.setInstanceKZ(_instanceKZ.isSelected());
			}
		});

		// #######|Optionen : Einstellungen|#########
		this.setTitle(Messages.getString("OptionDialog.Preferences"));
		this.setSize(600, 400);
		this.setResizable(false);
		this.setLayout(new BorderLayout());

		// JTabbedPane.add(Component) titles the tab with the component's name, which is why
		// createCoreOptions sets the panel name.
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.setTabPlacement(SwingConstants.TOP);

		// Tab fuer die allgemeinen Dinge
		
		tabbedPane.add(createCoreOptions());

		// Panel in den Dialog setzen
		this.add(tabbedPane, BorderLayout.CENTER);
	}

	private JPanel createCoreOptions() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createLineBorder(this.getBackground(), 5));

		panel.setName(Messages.getString("OptionDialog.General"));
		// Because the row count is fixed at 12, GridLayout ignores the column count and derives
		// the columns from the number of components. The fifteen components added below give (15 +
		// 11) / 12 = 2 columns, filled row by row, so each label sits beside its control.
		panel.setLayout(new GridLayout(12, 1, 0, 5));

		// row and col only steer the padding loop at the end; they do not track grid cells.
		int maxRow = 12;
		int maxCol = 1;
		int row = 0;
		int col = 0;

		// Combobox fuer die Sprache

		// Labeltext
		JLabel language = new JLabel(Messages.getString("OptionDialog.Language"));
		panel.add(language);
		col++;

		// Combobox hinzufuegen
		languageBox = new JComboBox<String>();
		languageBox.addItem(Messages.getString("OptionDialog.German"));
		languageBox.addItem(Messages.getString("OptionDialog.English"));
		
		// derzeit verwendete setzen
		String lang = Options.getLanguage();
		// Any stored value other than GERMAN selects English.
		if (lang.equals("GERMAN"))
			languageBox.setSelectedIndex(0);
		else languageBox.setSelectedIndex(1);
		panel.add(languageBox);
		col++;

		// ##################################################
		col = 0;
		row++;

		// Einfuegen des Labels fuer das Kundenlogo
		JLabel logo = new JLabel(Messages.getString("OptionDialog.CustomerLogo"));
		panel.add(logo);
		col++;

		// ##################################################
		// es wird ein zweites Panel angelegt, um es spaeter in das erste
		// Panel einfuegen zu koennen

		JPanel logoPanel = new JPanel();
		logoPanel.setLayout(new BorderLayout());

		_logoField = new JTextField();
		// derzeit verwendetes setzen
		String logoPath = Options.getCustomerLogo();
		// With no stored logo the field stays empty, and closing the dialog then saves an empty
		// string.
		if (logoPath != null)
			_logoField.setText(logoPath);
		// Button fuer die Pfadauswahl
		_pathButton = new JButton("...");
		// Only the action command is set here; a listener has to be attached through
		// getPathButton.
		_pathButton.setActionCommand(PATH);

		logoPanel.add(_logoField, BorderLayout.CENTER);
		logoPanel.add(_pathButton, BorderLayout.EAST);

		// ##################################################
		// Adden des gebauten Panels in das Panel und Erhoehen der Iteratoren

		panel.add(logoPanel);
		row++;
		
		//CheckBox fuer den Experten Modus
		
		boolean expert = Options.getExpertMode();
		_expertMode = new JCheckBox(Messages.getString("ExpMode"), expert);
		_expertMode.setActionCommand(EXPERT);
		panel.add(_expertMode);
		
		//CheckBox fuer das Anzeigen von instanceKZ
		boolean instanceKZ = Options.getInstanceKZ();
		_instanceKZ = new JCheckBox(Messages.getString("DspInstance"), instanceKZ);
		_instanceKZ.setActionCommand(INSTANCEKZ);
		// This empty label fills the cell to the right of the expert checkbox, so the instance
		// checkbox starts a new grid row on the left.
		JLabel label = new JLabel();
		panel.add(label);
		row++;
		panel.add(_instanceKZ);
		
		// The counters reach row 3 and col 1 here, so the loop adds one empty label for each of
		// rows 4 to 11. That makes eight labels and fifteen components in all.
		while(row<maxRow){
			while(col<maxCol){
				JLabel empty = new JLabel();
				panel.add(empty);
				col++;
			}
			col = 0;
			row++;
		}	
		
		return panel;
	}
	
	public JButton getPathButton() {
		return _pathButton;
	}

	public JTextField getLogoField() {
		return _logoField;
	}
	
}
