/*
 * Shows a protocol table in one of three display modes: monitoring messages, error messages or
 * system link log. The mode string passed to showDialog picks the mode. showDialog stores that
 * string in _dsp before init builds the filter fields, and every later branch reads the same
 * value: the header rows, the table model, and the preference key. The OK button fires the
 * listener given to addListener, and rows come in through updateData. Column layout, size and
 * location are restored per mode in open and saved per mode in closing.
 */
package view.content.dialog;

import controller.listener.ProtocolDialogActionListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.ErrorProtocolTableModel;
import model.tablemodel.MonitoringProtocolTableModel;
import model.tablemodel.SystemLinkProtocolTableModel;

import view.content.DataTable;
import view.content.TreePopupMenu;

public class ProtocolDialog extends AbstractDataDialog {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Action command set on the OK button, so the listener can tell its events apart.
	 */
	public static String OK_BUTTON = "OK_BUTTON";
	/**
	 * Display-mode values for the error protocols; the mode can otherwise be one of the
	 * TreePopupMenu constants tested below.
	 */
	public static String PRI_ERROR = "pri_error";
	public static String SEC_ERROR = "sec_error";
	
	private JTextField _mirrorGroupText;
	private JTextField _systemLinkText;
	private JTextField _messageIDText;
	private JTextField _dateText;
	private JTextField _timeText;
	private JTextField _messageContentText;
	
	private ProtocolDialogActionListener _actionListener;
	private JButton _okButton = new JButton(Messages.getString("Ok"));
	
	/**
	 * Display mode from showDialog; it is null until then, and init, updateData, open and closing
	 * all call equals on it.
	 */
	private String _dsp;
	
	private DataTable _table;
	
	public ProtocolDialog(String title) {
		setTitle(title);
		_table = new DataTable(false);
	}
	
	/**
	 * Builds a two-column grid: labels in column 0 and filter fields in column 1 for rows 0 to 4,
	 * the OK button across both columns in row 5, and the table filling the rest of the dialog.
	 */
	private void init() {		
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		
		JPanel headerPanel = new JPanel();
		headerPanel.setBorder(BorderFactory.createLineBorder(getBackground(), 5));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.insets = new Insets(0,5,0,0);
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		headerPanel.setLayout(new GridBagLayout());
		
		Date dt = new Date();
		SimpleDateFormat df = new SimpleDateFormat("dd.MM.yy");
		String currentDate = df.format(dt);
		Dimension dim = new Dimension(100,25);
		
		_mirrorGroupText = new JTextField();
		_mirrorGroupText.setPreferredSize(dim);
		_systemLinkText = new JTextField();
		_systemLinkText.setPreferredSize(dim);
		_messageIDText = new JTextField();
		_messageIDText.setPreferredSize(dim);
		// The From date defaults to today as dd.MM.yy and the From time to 000000.
		_dateText = new JTextField(currentDate);
		_dateText.setPreferredSize(dim);
		_timeText = new JTextField("000000");
		_timeText.setPreferredSize(dim);
		_messageContentText = new JTextField();
		_messageContentText.setPreferredSize(dim);
		
		// Row 0 depends on the mode: mirror group for monitoring messages, system link for the
		// log, and nothing for the error modes, which leaves row 0 empty.
		if(_dsp.equals(TreePopupMenu.PRI_MONITORMSG) || _dsp.equals(TreePopupMenu.SEC_MONITORMSG))
			headerPanel.add(new JLabel(Messages.getString("PrimaryParameterTableModel.MirrorGroup")),gbc);
		else if(_dsp.equals(TreePopupMenu.SL_DSPSLLOG))
			headerPanel.add(new JLabel(Messages.getString("SysLnk")),gbc);
		
		gbc.gridy = 1;
		headerPanel.add(new JLabel(Messages.getString("MonitoringProtocolDialog.MsgId")),gbc);
		gbc.gridy = 2;
		headerPanel.add(new JLabel(Messages.getString("MonitoringProtocolDialog.DateFrom")),gbc);
		gbc.gridy = 3;
		headerPanel.add(new JLabel(Messages.getString("MonitoringProtocolDialog.TimeFrom")),gbc);
		gbc.gridy = 4;
		headerPanel.add(new JLabel(Messages.getString("MonitoringProtocolDialog.MsgContent")),gbc);
		
		// The same mode test picks the field beside the row 0 label; only the chosen field is
		// added, but both fields exist and their getters still return them.
		gbc.gridx = 1;
		gbc.gridy = 0;
		if(_dsp.equals(TreePopupMenu.PRI_MONITORMSG) || _dsp.equals(TreePopupMenu.SEC_MONITORMSG))
			headerPanel.add(_mirrorGroupText,gbc);
		else if(_dsp.equals(TreePopupMenu.SL_DSPSLLOG))
			headerPanel.add(_systemLinkText,gbc);

		gbc.gridy = 1;
		headerPanel.add(_messageIDText,gbc);
		gbc.gridy = 2;
		headerPanel.add(_dateText,gbc);
		gbc.gridy = 3;
		headerPanel.add(_timeText,gbc);
		gbc.gridy = 4;
		headerPanel.add(_messageContentText,gbc);
		// fill NONE keeps the button at its preferred size instead of stretching it across both
		// columns.
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		_okButton.setActionCommand(OK_BUTTON);
		headerPanel.add(_okButton,gbc);
		
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new BorderLayout());
		
		mainPanel.add(headerPanel, BorderLayout.NORTH);
		bottomPanel.setBorder(BorderFactory.createLineBorder(getBackground(), 5));
		bottomPanel.add(new JScrollPane(_table));
		mainPanel.add(bottomPanel, BorderLayout.CENTER);
		
		add(mainPanel);
	}
	
	/**
	 * Replaces the table rows with the model for the current mode; a mode matching none of the
	 * three cases keeps the old model.
	 */
	public void updateData(Vector<Vector<String>> data) {
		// Copies the current columns into a separate column model before setModel, so the existing
		// column layout can be put back afterwards.
		DefaultTableColumnModel tempCModel = (DefaultTableColumnModel)_table.getColumnModel();
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();
		
		for(int i = 0; i < tempCModel.getColumnCount(); i++)
			cModel.addColumn(tempCModel.getColumn(i));
		
		if(_dsp.equals(TreePopupMenu.PRI_MONITORMSG) || _dsp.equals(TreePopupMenu.SEC_MONITORMSG))
			_table.setModel(new MonitoringProtocolTableModel(data));
		else if(_dsp.equals(ProtocolDialog.PRI_ERROR) || _dsp.equals(ProtocolDialog.SEC_ERROR))
			_table.setModel(new ErrorProtocolTableModel(data));
		else if(_dsp.equals(TreePopupMenu.SL_DSPSLLOG))
			_table.setModel(new SystemLinkProtocolTableModel(data));
			
		// If columns existed, the copied layout is restored; with none, as on the first load,
		// open() applies the stored layout, size and location instead.
		if(cModel.getColumnCount() > 0) setTableColumnModel(_table,cModel);
		_table.repaint();
		if(cModel.getColumnCount() == 0) open();
		updateEnd();
	}
	
	@Override
	public void showDialog(AS400Connection con, Point p, String dsp) {
		// The mode must be set before init, because init reads it.
		_dsp = dsp;
		init();
		super.showDialog(con, p, "");
		setVisible(true);
		updateEnd();
	}
	
	public String getDisplayMode() {
		return _dsp;
	}
	
	public JTextField getMirrorGroupText() {
		return _mirrorGroupText;
	}
	
	public JTextField getSystemLinkText() {
		return _systemLinkText;
	}
	
	public JTextField getMessageIDText() {
		return _messageIDText;
	}
	
	public JTextField getDateText() {
		return _dateText;
	}
	
	public JTextField getTimeText() {
		return _timeText;
	}
	
	public JTextField getMessageContentText() {
		return _messageContentText;
	}
	
	/**
	 * l must be a ProtocolDialogActionListener or the cast throws; it is kept for getListener and
	 * also wired to the OK button.
	 */
	public void addListener(ActionListener l) {
		_actionListener = (ProtocolDialogActionListener)l;
		_okButton.addActionListener(l);
	}
	
	public ProtocolDialogActionListener getListener() {
		return _actionListener;
	}
	
	/**
	 * Registers the key listener on the table too, so keys pressed while the table has focus still
	 * reach it.
	 */
	@Override
	public synchronized void addKeyListener(KeyListener l) {
		_table.addKeyListener(l);
		super.addKeyListener(l);
	}

	@Override
	public void open() {
		// Picks the preference key per mode: the monitoring key by default, ERRORMSG for either
		// error mode, SLMSG for the system link log.
		String pref = Preferences.MONITORMSG;
		
		if(_dsp.equals(PRI_ERROR) || _dsp.equals(SEC_ERROR))
			pref = Preferences.ERRORMSG;
		else if(_dsp.equals(TreePopupMenu.SL_DSPSLLOG)) 
			pref = Preferences.SLMSG;
		
		TableColumnModel columnModel = Preferences.getTableColumnModel(pref);
		
		int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
		int oldColumnCount = _table.getColumnCount();
		
		// The stored layout is used only if it has columns and the table has the same column count
		// or none yet. For example, stored 5 against current 5 or 0 applies it, while stored 5
		// against current 7 keeps the current columns.
		if (columnModel != null && newColumnCount > 0 && (newColumnCount == oldColumnCount || oldColumnCount == 0))
			setTableColumnModel(_table, columnModel);
		
		_table.repaint();
		
		this.setSize(Preferences.getSize(pref));
		this.setLocation(Preferences.getLocation(pref));
	}

	@Override
	public void closing() {
		// Saves under the same key open reads, so each mode keeps its own layout and window
		// bounds.
		String pref = Preferences.MONITORMSG;
		
		if(_dsp.equals(PRI_ERROR) || _dsp.equals(SEC_ERROR))
			pref = Preferences.ERRORMSG;
		else if(_dsp.equals(TreePopupMenu.SL_DSPSLLOG)) 
			pref = Preferences.SLMSG;
		
		TableColumnModel columnModel = _table.getColumnModel();
		
		Preferences.setTableColumnModel(columnModel, pref);
		Preferences.setSize(this.getSize(), pref);
		Preferences.setLocation(this.getLocation(), pref);
	}
}
