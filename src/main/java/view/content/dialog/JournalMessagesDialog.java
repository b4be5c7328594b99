/*
 * Provides a filter form for journal messages (library, journal, message ID, date and time from,
 * message content) with an OK button, above a table of results. showDialog stores the display mode
 * and builds the layout, and the fields are exposed through getters for the code that handles
 * OK_BUTTON. updateData swaps in a new JournalMessagesTableModel while keeping the current
 * columns. open applies the stored column layout, size and location under JOURNALMSG, and closing
 * saves them.
 */
package view.content.dialog;

import controller.listener.JournalMessagesDialogActionListener;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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
import model.tablemodel.JournalMessagesTableModel;

import view.content.DataTable;

public class JournalMessagesDialog extends AbstractDataDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Action command of the OK button, so the listener can recognise it.
	 */
	public static String OK_BUTTON = "OK_BUTTON";

	private JTextField _journalLibText;
	private JTextField _journalText;
	private JTextField _messageIDText;
	private JTextField _dateText;
	private JTextField _timeText;
	private JTextField _messageContentText;

	private JournalMessagesDialogActionListener _actionListener;
	private JButton _okButton = new JButton(Messages.getString("Ok"));

	private String _dsp;

	private DataTable _table = new DataTable(false);

	public JournalMessagesDialog() {

		super();

		this.setTitle(Messages.getString("TreePopupMenu.JrnMsg"));
	}

	private void init() {

		JPanel mainPanel = new JPanel();

		mainPanel.setLayout(new BorderLayout());

		JPanel headerPanel = new JPanel();

		headerPanel.setBorder(BorderFactory.createLineBorder(this.getBackground(), 5));

		// One constraints object is reused for every cell, and only the fields set before each add
		// change, so labels and fields share fill BOTH and weight 1.0.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;

		headerPanel.setLayout(new GridBagLayout());

		/* current Date */
		Date dt = new java.util.Date();
		// The date field starts at today's date as day, month and two-digit year separated by
		// dots; the time field starts as "000000".
		SimpleDateFormat df = new SimpleDateFormat("dd.MM.yy");
		String currentDate = df.format(dt);

		_journalLibText = new JTextField();
		_journalText = new JTextField();
		_messageIDText = new JTextField();
		_dateText = new JTextField(currentDate);
		_timeText = new JTextField("000000");
		_messageContentText = new JTextField();

		headerPanel.add(new JLabel(Messages
				.getString("JournalMessagesDialog.JournalLib")), gbc);
		gbc.gridy = 1;
		headerPanel.add(new JLabel(Messages
				.getString("JournalMessagesDialog.JournalName")), gbc);
		gbc.gridy = 2;
		headerPanel.add(new JLabel(Messages
				.getString("MonitoringProtocolDialog.MsgId")), gbc);
		gbc.gridy = 3;
		headerPanel.add(new JLabel(Messages
				.getString("MonitoringProtocolDialog.DateFrom")), gbc);
		gbc.gridy = 4;
		headerPanel.add(new JLabel(Messages
				.getString("MonitoringProtocolDialog.TimeFrom")), gbc);
		gbc.gridy = 5;
		headerPanel.add(new JLabel(Messages
				.getString("MonitoringProtocolDialog.MsgContent")), gbc);
		// Second column: each field sits beside its label in the same row.
		gbc.gridx = 1;
		gbc.gridy = 0;
		headerPanel.add(_journalLibText, gbc);
		gbc.gridy = 1;
		headerPanel.add(_journalText, gbc);
		gbc.gridy = 2;
		headerPanel.add(_messageIDText, gbc);
		gbc.gridy = 3;
		headerPanel.add(_dateText, gbc);
		gbc.gridy = 4;
		headerPanel.add(_timeText, gbc);
		gbc.gridy = 5;
		headerPanel.add(_messageContentText, gbc);
		gbc.gridx = 0;
		gbc.gridy = 6;
		// The OK button spans both columns and stays centred at its preferred size, since fill is
		// now NONE.
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		_okButton.setActionCommand(OK_BUTTON);
		headerPanel.add(_okButton, gbc);

		JPanel bottomPanel = new JPanel();

		bottomPanel.setLayout(new BorderLayout());

		mainPanel.add(headerPanel, BorderLayout.NORTH);

		// The table gets an empty model before any data arrives, so the first updateData already
		// finds a model in place.
		_table.setModel(new JournalMessagesTableModel(
				new Vector<Vector<String>>()));

		bottomPanel.setBorder(BorderFactory.createLineBorder(this
				.getBackground(), 5));
		bottomPanel.add(new JScrollPane(_table));

		mainPanel.add(bottomPanel, BorderLayout.CENTER);

		this.add(mainPanel);
	}

	@Override
	public void showDialog(AS400Connection con, Point p, String dsp) {

		// The mode is kept for getDisplayMode, while the base class gets "" in its place.
		_dsp = dsp;

		init();
		// init runs before the base showDialog, so the fields and table exist when the dialog is
		// shown.
		super.showDialog(con, p, "");
		this.setVisible(true);

	}

	/**
	 * Update dialog data
	 * 
	 * @param data
	 */
	public void updateData(Vector<Vector<String>> data) {

		// Current columns are collected first, so they can be reapplied after the new model
		// replaces the old one.
		DefaultTableColumnModel tempCModel = (DefaultTableColumnModel) _table
				.getColumnModel();
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();

		for (int i = 0; i < tempCModel.getColumnCount(); i++) {
			cModel.addColumn(tempCModel.getColumn(i));
		}

		_table.setModel(new JournalMessagesTableModel(data));

		if (cModel.getColumnCount() > 0) {
			setTableColumnModel(_table, cModel);
		}

		_table.repaint();
		this.repaint();
		this.open(); // set dialog size and location
		updateEnd();
	}

	@Override
	public synchronized void addKeyListener(KeyListener l) {

		// Also registered on the table, so keys reach the listener while the table has focus.
		_table.addKeyListener(l);
		super.addKeyListener(l);
	}

	public String getDisplayMode() {
		return _dsp;
	}

	public JTextField getJournalLibText() {
		return _journalLibText;
	}

	public JTextField getJournalNameText() {
		return _journalText;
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

	public void addListener(ActionListener l) {
		// The listener must be a JournalMessagesDialogActionListener or the cast throws;
		// getListener returns null until this is called.
		_actionListener = (JournalMessagesDialogActionListener) l;
		_okButton.addActionListener(l);
	}

	public JournalMessagesDialogActionListener getListener() {
		return _actionListener;
	}

	@Override
	public void open() {
		TableColumnModel columnModel = Preferences
				.getTableColumnModel(Preferences.JOURNALMSG);
		int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
		int oldColumnCount = _table.getColumnCount();

		// The stored layout is used only when it has columns and matches the current column count,
		// or when the table has none yet; otherwise the current columns stay.
		if (columnModel != null
				&& newColumnCount > 0
				&& ((newColumnCount == oldColumnCount) || oldColumnCount == 0)) {
			setTableColumnModel(_table, columnModel);
		}
		_table.repaint();
		this.setSize(Preferences.getSize(Preferences.JOURNALMSG));
		this.setLocation(Preferences.getLocation(Preferences.JOURNALMSG));
	}

	@Override
	public void closing() {
		// Saves under the key open reads, so the next open restores this column layout, size and
		// position.
		TableColumnModel columnModel = _table.getColumnModel();
		Preferences.setTableColumnModel(columnModel, Preferences.JOURNALMSG);
		Preferences.setSize(this.getSize(), Preferences.JOURNALMSG);
		Preferences.setLocation(this.getLocation(), Preferences.JOURNALMSG);
	}
}
