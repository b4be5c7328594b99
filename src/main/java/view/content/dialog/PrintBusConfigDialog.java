/*
 * Collects print settings for a bus configuration through six drop-down lists with fixed choices
 * and an OK button. showDialog must run first: it builds the components in init, hands the
 * connection and position to the base dialog, then restores the size and location saved under the
 * PRTBUSCFG preference key, so a getter called earlier meets a null field. Callers attach a
 * listener with addListener and, on the OK action, read the current choices through the getters.
 * closing writes the window's size and location back under the same key.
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

import messages.Messages;

import model.AS400Connection;
import model.Preferences;

public class PrintBusConfigDialog
 extends AbstractDataDialog
{
	private static final long serialVersionUID = 1L;

    /**
     * Action command given to the OK button, so a listener can recognise its events by comparing
     * getActionCommand with this value; the other print dialogs use the same text.
     */
    public static String OK_BUTTON = "OK_BUTTON";
	
	/**
	 * Each list starts on its first entry, so if the user changes nothing getSystemCode returns
	 * "PRI" and the J/N lists return "J".
	 */
	private JComboBox<String> _sysCode;
	private JComboBox<String> _prtCfg;
	private JComboBox<String> _prtSwitchOver;
	private JComboBox<String> _prtSGCfg;
	private JComboBox<String> _prtSGFlt;
	private JComboBox<String> _cvtPrtFmt;
	private JButton _okButton = new JButton(Messages.getString("Ok"));
	
	/**
	 * Order matters: init creates the fields before the base dialog is shown, and open runs after
	 * super.showDialog so that the stored size and location replace the 200 by 150 default set in
	 * init.
	 */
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
		
		// The lists are not editable, so each getter can only return one of these literal strings.
		_sysCode = new JComboBox<String>(new String[]{"PRI", "SEC"});
		_prtCfg = new JComboBox<String>(new String[]{"J", "N"});
		_prtSwitchOver = new JComboBox<String>(new String[]{"J", "N"});
		_prtSGCfg = new JComboBox<String>(new String[]{"J", "N"});
		_prtSGFlt = new JComboBox<String>(new String[]{"J", "N"});
		_cvtPrtFmt = new JComboBox<String>(new String[]{"*TEXT", "*HTML", "*PDF", "*NONE"});
	      
		
		this.setTitle(Messages.getString("PrtBusCfg"));
		
		// One constraints object is reused for every cell: rows 0 to 5 put a label in column 0 and
		// its list in column 1, anchored west with a 5-pixel left inset.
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
        panel.add(new JLabel(Messages.getString("SysCode")), gbc);
        gbc.gridy = 0;
        gbc.gridx = 1;
        panel.add(_sysCode, gbc);
        
        gbc.gridy = 1;
        gbc.gridx = 0;
        panel.add(new JLabel(Messages.getString("PrtCfg")), gbc);
        gbc.gridy = 1;
        gbc.gridx = 1;
        panel.add(_prtCfg, gbc);
      
        gbc.gridy = 2;
        gbc.gridx = 0;
        panel.add(new JLabel(Messages.getString("PrtSwitchOver")), gbc);
        gbc.gridy = 2;
        gbc.gridx = 1;
        panel.add(_prtSwitchOver, gbc);
        
        gbc.gridy = 3;
        gbc.gridx = 0;
        panel.add(new JLabel(Messages.getString("PrtSGCfg")), gbc);
        gbc.gridy = 3;
        gbc.gridx = 1;
        panel.add(_prtSGCfg, gbc);
        
        gbc.gridy = 4;
        gbc.gridx = 0;
        panel.add(new JLabel(Messages.getString("PrtSGFlt")), gbc);
        gbc.gridy = 4;
        gbc.gridx = 1;
        panel.add(_prtSGFlt, gbc);

        gbc.gridy = 5;
        gbc.gridx = 0;
        panel.add(new JLabel(Messages.getString("CvtPrtFmt")), gbc);
        gbc.gridy = 5;
        gbc.gridx = 1;
        panel.add(_cvtPrtFmt, gbc);

        gbc.gridy = 6;
        gbc.gridx = 0;
        // The button row spans both columns and is centred; gridwidth can stay 2 because nothing
        // is added after it.
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.NONE;
        _okButton.setActionCommand(OK_BUTTON);
        panel.add(_okButton, gbc);
        
        this.add(panel, java.awt.BorderLayout.CENTER);

        this.setSize(200, 150 );
        // The minimum size is taken from the panel's preferred size after all rows are added, so
        // the dialog cannot be shrunk below what the grid needs to show every label and list.
        this.setMinimumSize(panel.getPreferredSize());
	}
	
    /**
     * Every listener added here is called on each OK click; listeners accumulate, so adding the
     * same one twice calls it twice.
     */
    public void addListener(ActionListener l)
    {
        _okButton.addActionListener(l);                
    }
    
    public String getSystemCode()
    {
    	// The cast holds because the model was built from a String array; the result is null only
    	// when nothing is selected.
    	return (String) _sysCode.getSelectedItem();
    }
    
    public String getPrintConfig()
    {
    	return (String) _prtCfg.getSelectedItem();
    }
    
    public String getPrintSwitchOver()
    {
    	return (String) _prtSwitchOver.getSelectedItem();
    }

    public String getPrintSGConfig()
    {
    	return (String) _prtSGCfg.getSelectedItem();
    }
    
    public String getPrintSGFilter()
    {
    	return (String) _prtSGFlt.getSelectedItem();
    }
    
    public String getConvertPrintFormat()
    {
    	return (String) _cvtPrtFmt.getSelectedItem();
    }

	/**
	 * Reads the stored size and location for PRTBUSCFG; what Preferences returns when nothing has
	 * been saved yet is decided there.
	 */
	@Override
	public void open()
	{
		String window = Preferences.PRTBUSCFG;

		this.setSize(Preferences.getSize(window));
		this.setLocation(Preferences.getLocation(window));
	}

	/**
	 * Saves the current size and location under the key that open reads, so the next showDialog
	 * reopens the window where it was left.
	 */
	@Override
	public void closing() 
	{
		String window = Preferences.PRTBUSCFG;
		Preferences.setSize(this.getSize(), window);
		Preferences.setLocation(this.getLocation(), window);	
	}
}
