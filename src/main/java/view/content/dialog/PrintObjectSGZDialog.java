/*
 * Gathers selection and print options for objects: an object name and a library as free text,
 * three fixed-choice lists and an OK button. showDialog builds the controls in init, hands the
 * connection and position to the base dialog, then open applies the size and location stored under
 * PRTOBJSGZ. Callers attach an ActionListener for the OK click and read the values through the
 * getters, which would hit null fields before showDialog has run. closing saves size and location
 * under the same key.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;

public class PrintObjectSGZDialog 
  extends AbstractDataDialog
{
	private static final long serialVersionUID = 1L;

    /**
     * Same command text as the other print dialogs' OK buttons.
     */
    public static String OK_BUTTON = "OK_BUTTON";
	
    private JTextField _objectField;
    private JTextField _libraryField;
	private JComboBox<String> _eaKz;
	private JComboBox<String> _srtKz;
	private JComboBox<String> _cvtPrtFmt;
	private JButton _okButton = new JButton(Messages.getString("Ok"));
	
	public void showDialog(AS400Connection con, Point p)
	{
		init();
		
		super.showDialog(con, p, "");
		open();
		
		updateEnd();
				
		this.setVisible( true );
	}
	
	private void init()
	{	
		setLayout(new BorderLayout());
		
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		 
		// These defaults come back unchanged if the user types nothing; unlike the library dialog
		// the text is not padded, so getObjectField returns the four characters "*ALL".
		_objectField = new JTextField("*ALL");
	    _libraryField = new JTextField("*ALLUSR");
		
		// The lists are not editable and start on their first entry, so when left untouched the
		// getters return "E", "1" and "*TEXT".
		_eaKz = new JComboBox<String>(new String[]{"E", "A"});
		_srtKz = new JComboBox<String>(new String[]{"1", "2"});
		_cvtPrtFmt = new JComboBox<String>(new String[]{"*TEXT", "*HTML", "*PDF", "*NONE"});
	      
		
		this.setTitle(Messages.getString("PrtObjSGZ"));
		
		// Five rows (0 to 4) pair a label in column 0 with its control in column 1; the OK button
		// on row 5 spans both columns.
		GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0 ,5, 0, 0);
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.fill = GridBagConstraints.NONE;
        panel.add(new JLabel(Messages.getString("DifferenceDialog.ObjName")), gbc);
        gbc.gridy = 0;
        gbc.gridx = 1;
        panel.add(_objectField, gbc);

        gbc.gridy = 1;
        gbc.gridx = 0;
        panel.add(new JLabel(Messages.getString("ObjLib")), gbc);
        gbc.gridy = 1;
        gbc.gridx = 1;
        panel.add(_libraryField, gbc);
        
        gbc.gridy = 2;
        gbc.gridx = 0;
        panel.add(new JLabel(Messages.getString("FilterTableModel.Indic")), gbc);
        gbc.gridy = 2;
        gbc.gridx = 1;
        panel.add(_eaKz, gbc);
      
        gbc.gridy = 3;
        gbc.gridx = 0;
        panel.add(new JLabel(Messages.getString("SortKz")), gbc);
        gbc.gridy = 3;
        gbc.gridx = 1;
        panel.add(_srtKz, gbc);
        
        gbc.gridy = 4;
        gbc.gridx = 0;
        panel.add(new JLabel(Messages.getString("CvtPrtFmt")), gbc);
        gbc.gridy = 4;
        gbc.gridx = 1;
        panel.add(_cvtPrtFmt, gbc);

        gbc.gridy = 5;
        gbc.gridx = 0;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.NONE;
        _okButton.setActionCommand(OK_BUTTON);
        panel.add(_okButton, gbc);
        
        add(panel, java.awt.BorderLayout.CENTER);

        // Only an initial size; open, called later by showDialog, replaces it with the stored one.
        setSize(200, 150);
	}
	
    public void addListener(ActionListener l)
    {
        _okButton.addActionListener(l);                
    }
    
 
    /**
     * Returns the text exactly as typed, with any spaces or length the user entered; no trimming
     * or case change is done here.
     */
    public String getLibraryField()
    {
    	return _libraryField.getText();
    }  
    
    public String getObjectField()
    {
    	return _objectField.getText();
    }

    public String getEAKZ()
    {
    	return (String) _eaKz.getSelectedItem();
    }
    
    public String getSortKZ()
    {
    	return (String) _srtKz.getSelectedItem();
    }
    
    public String getConvertPrintFormat()
    {
    	return (String) _cvtPrtFmt.getSelectedItem();
    }

	/**
	 * Uses the PRTOBJSGZ key, which differs from the other print dialogs' keys, so each window
	 * keeps its own stored placement.
	 */
	@Override
	public void open()
	{
		String window = Preferences.PRTOBJSGZ;

		setSize(Preferences.getSize(window));
		setLocation(Preferences.getLocation(window));
	}

	/**
	 * Saves under PRTOBJSGZ, the key open reads.
	 */
	@Override
	public void closing() 
	{
		String window = Preferences.PRTOBJSGZ;
		Preferences.setSize(this.getSize(), window);
		Preferences.setLocation(this.getLocation(), window);	
	}
}
