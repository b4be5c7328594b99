/*
 * Gathers print options from one free-text mirror-group field and five drop-down lists, confirmed
 * with an OK button. showDialog builds the controls in init, passes the connection and position to
 * the base dialog, then open replaces the default size and location with those stored under
 * PRTLIBSGZ; getters used before that meet null fields. A registered ActionListener reacts to OK
 * and reads the values through the getters, the text field's value going through
 * IBMString.fillLength with length 10. closing stores size and location back under the same key.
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

import util.IBMString;

public class PrintLibrarySGZDialog 
 extends AbstractDataDialog
{
	private static final long serialVersionUID = 1L;

    /**
     * Same command text as the other print dialogs' OK buttons.
     */
    public static String OK_BUTTON = "OK_BUTTON";
	
	private JTextField _mirrorGroupField;
	private JComboBox<String> _sgzKz;
	private JComboBox<String> _synKz;
	private JComboBox<String> _srtKz;
	private JComboBox<String> _clrDta;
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
		 
		// The default "*ALL" is followed by six spaces, giving exactly 10 characters, the same
		// length getMirrorGroupField passes to IBMString.fillLength.
		_mirrorGroupField = new JTextField("*ALL      ");
		// Some entries carry trailing spaces so that each list's entries share one width: "*ALL "
		// matches the five characters of "*NONE", and "*NO " below matches "*YES". The getters
		// return them with those spaces, so a caller comparing with "*NO" gets no match.
		_sgzKz = new JComboBox<String>(new String[]{"*ALL ", "*NONE", "*ONCE", "*MORE"});
		_synKz = new JComboBox<String>(new String[]{"B", "D", "O"});
		_srtKz = new JComboBox<String>(new String[]{"1", "2"});
		_clrDta = new JComboBox<String>(new String[]{"*YES", "*NO "});
		_cvtPrtFmt = new JComboBox<String>(new String[]{"*TEXT", "*HTML", "*PDF", "*NONE"});
	      
		
		this.setTitle(Messages.getString("PrtLibSgz"));
		
		// Same grid scheme as the other print dialogs: rows 0 to 5 hold a label in column 0 and
		// its control in column 1, and row 6 holds the OK button spanning both columns.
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
        panel.add(new JLabel(Messages.getString("JournalManagerTableModel.MirrorGroup")), gbc);
        gbc.gridy = 0;
        gbc.gridx = 1;
        panel.add(_mirrorGroupField, gbc);
        
        gbc.gridy = 1;
        gbc.gridx = 0;
        panel.add(new JLabel(Messages.getString("MirrorGroupKz")), gbc);
        gbc.gridy = 1;
        gbc.gridx = 1;
        panel.add(_sgzKz, gbc);
      
        gbc.gridy = 2;
        gbc.gridx = 0;
        panel.add(new JLabel(Messages.getString("SyncKz")), gbc);
        gbc.gridy = 2;
        gbc.gridx = 1;
        panel.add(_synKz, gbc);
        
        gbc.gridy = 3;
        gbc.gridx = 0;
        panel.add(new JLabel(Messages.getString("SortKz")), gbc);
        gbc.gridy = 3;
        gbc.gridx = 1;
        panel.add(_srtKz, gbc);
        
        gbc.gridy = 4;
        gbc.gridx = 0;
        panel.add(new JLabel(Messages.getString("ClrDta")), gbc);
        gbc.gridy = 4;
        gbc.gridx = 1;
        panel.add(_clrDta, gbc);
        
        gbc.gridy = 5;
        gbc.gridx = 0;
        panel.add(new JLabel(Messages.getString("CvtPrtFmt")), gbc);
        gbc.gridy = 5;
        gbc.gridx = 1;
        panel.add(_cvtPrtFmt, gbc);
       
        gbc.gridy = 6;
        gbc.gridx = 0;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.NONE;
        _okButton.setActionCommand(OK_BUTTON);
        panel.add(_okButton, gbc);
        
        add(panel, java.awt.BorderLayout.CENTER);

        // No minimum size is set here, unlike the bus configuration dialog, so the user may shrink
        // the window below the grid's preferred size.
        setSize(200, 150);
	}
	
    public void addListener(ActionListener l)
    {
        _okButton.addActionListener(l);                
    }
    
    public String getMirrorGroupField()
    {
    	// Passes the typed text and the length 10 to IBMString.fillLength; the field itself sets
    	// no input limit, so the user can type more than 10 characters.
    	return IBMString.fillLength(_mirrorGroupField.getText(), 10);
    }
    
    public String getMirrorGroupKZ()
    {
    	// Returns one of the four literal entries with its padding, e.g. "*ALL " when the user
    	// keeps the default.
    	return (String) _sgzKz.getSelectedItem();
    }

    public String getSyncKZ()
    {
    	return (String) _synKz.getSelectedItem();
    }
    
    public String getSortKZ()
    {
    	return (String) _srtKz.getSelectedItem();
    }
    
    public String getClearData()
    {
    	return (String) _clrDta.getSelectedItem();
    }
    
    public String getConvertPrintFormat()
    {
    	return (String) _cvtPrtFmt.getSelectedItem();
    }

	/**
	 * Replaces the 200 by 150 size from init with the size and location stored under PRTLIBSGZ;
	 * showDialog calls it only after the base dialog has been set up.
	 */
	@Override
	public void open()
	{
		String window = Preferences.PRTLIBSGZ;

		setSize(Preferences.getSize(window));
		setLocation(Preferences.getLocation(window));
	}

	/**
	 * Writes size and location under the key open reads, keeping the two in step.
	 */
	@Override
	public void closing() 
	{
		String window = Preferences.PRTLIBSGZ;
		Preferences.setSize(this.getSize(), window);
		Preferences.setLocation(this.getLocation(), window);	
	}
}
