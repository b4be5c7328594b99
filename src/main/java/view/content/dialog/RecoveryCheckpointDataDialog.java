/*
 * Shows the details of one save checkpoint as label pairs: mirror group, first file name, and the
 * date and time of a recovery start and end. showDialog builds the labels from a six-entry data
 * vector. It also keeps three extra strings that callers read back through the getters. Finally it
 * applies the stored size and location under a single preference key.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;

public class RecoveryCheckpointDataDialog extends AbstractDataDialog {
	private static final long serialVersionUID = 1L;

	private String _osbfn;
	private String _savsd;
	private String _savst;
	
	/**
	 * init runs before the inherited showDialog and before open, so the content exists when the
	 * window is sized; setVisible comes last.
	 */
	public void showDialog(AS400Connection con, Point p, Vector<String> data, 
			String osbfn, String savsd, String savst) {
		init(data);
		_osbfn = osbfn;
		_savsd = savsd;
		_savst = savst;
		showDialog(con, p, "");
		open();
		updateEnd();
		setVisible(true);
	}
	
	/**
	 * data must hold at least six entries: 0 is the mirror group, 1 the first file name, 2 and 3
	 * the start date and time, and 4 and 5 the end date and time. With fewer entries, get throws.
	 */
	private void init(Vector<String> data) {
		// F5 builds the content again.
		getContentPane().removeAll();
		setLayout(new BorderLayout());
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		
		setTitle(Messages.getString("SavCtrlPnt"));
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0,5,0,0);
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		
		panel.add(new JLabel(Messages.getString("JournalManagerTableModel.MirrorGroup")), gbc);
		gbc.gridy = 0;
		gbc.gridx = 1;
		panel.add(new JLabel(data.get(0)),gbc);
		gbc.gridy = 1;
		gbc.gridx = 0;
		panel.add(new JLabel(Messages.getString("NmFirstFile")), gbc);
		gbc.gridy = 1;
		gbc.gridx = 1;
		panel.add(new JLabel(data.get(1)),gbc);
		
		gbc.gridy = 2;
		gbc.gridx = 0;
		// An empty label in row 2 acts as a spacer between the file rows and the start section.
		panel.add(new JLabel(),gbc);
		// Section headings span both columns and are centered; after each heading, the anchor and
		// width go back to WEST and 1 for the label rows.
		gbc.gridwidth = 2;
		gbc.gridy = 3;
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		panel.add(new JLabel(Messages.getString("RecStart")),gbc);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1;
		gbc.gridy = 4;
		gbc.gridx = 0;
		panel.add(new JLabel(Messages.getString("MonitoringProtocolTableModel.Date")),gbc);
		gbc.gridy = 4;
		gbc.gridx = 1;
		panel.add(new JLabel(data.get(2)),gbc);
		gbc.gridy = 5;
		gbc.gridx = 0;
		panel.add(new JLabel(Messages.getString("MonitoringProtocolTableModel.Time")), gbc);
		gbc.gridy = 5;
		gbc.gridx = 1;
		panel.add(new JLabel(data.get(3)),gbc);
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridwidth = 2;
		gbc.gridy = 6;
		gbc.gridx = 0;
		panel.add(new JLabel(Messages.getString("RecEnd")),gbc);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1;
		gbc.gridy = 7;
		gbc.gridx = 0;
		panel.add(new JLabel(Messages.getString("MonitoringProtocolTableModel.Date")),gbc);
		gbc.gridy = 7;
		gbc.gridx = 1;
		panel.add(new JLabel(data.get(4)),gbc);
		gbc.gridy = 8;
		gbc.gridx = 0;
		panel.add(new JLabel(Messages.getString("MonitoringProtocolTableModel.Time")), gbc);
		gbc.gridy = 8;
		gbc.gridx = 1;
		panel.add(new JLabel(data.get(5)),gbc);
		
		add(panel, BorderLayout.CENTER);
		// The minimum size is the panel's preferred size, so shrinking the window cannot clip
		// labels; open later replaces the 400x300 size with the stored one.
		setSize(400,300);
		setMinimumSize(panel.getPreferredSize());
	}
	
	public String getOSBFN() {
		return _osbfn;
	}

	public String getSAVSD() {
		return _savsd;
	}
	
	public String getSAVST() {
		return _savst;
	}

	@Override
	public void open() {
		String window = Preferences.RECCHKPNTDATA;
		this.setSize(Preferences.getSize(window));
		this.setLocation(Preferences.getLocation(window));
	}

	@Override
	public void closing() {
		String window = Preferences.RECCHKPNTDATA;
		Preferences.setSize(this.getSize(), window);
		Preferences.setLocation(this.getLocation(), window);
	}
}
