/*
 * Shows file information for a mirror difference in one table whose model depends on the display
 * mode (the PFM, OBJ, IFS, SPL and CRC constants of DifferenceDialog), with an ignore indicator
 * and description below it. In ignore mode these two fields are editable and preset, and OK and
 * Cancel buttons are wired to the listener given to setActionListener; otherwise they are
 * read-only and filled by updateData. The call order is setActionListener, then showDialog, which
 * builds the layout through init, then updateData. In spool mode a header panel with four fields
 * is added and filled from fixed positions of the data. Column layout, size and location are
 * restored from Preferences.DATAINFO by open and saved by closing.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.CRCDataInfoTableModel;
import model.tablemodel.DifferenceSplHeaderTableModel;
import model.tablemodel.IFSDataInfoTableModel;
import model.tablemodel.ObjDataInfoTableModel;
import model.tablemodel.PFMDataInfoTableModel;
import model.tablemodel.SpoolDataInfoTableModel;

import util.IBMString;

import view.content.DataTable;

/**
 * Klasse zur Darstellung der Dateiinformationen eines Spiegels
 * 
 *
 */
public class DataInfoDialog extends AbstractDataDialog {
	private static final long serialVersionUID = 1L;
	public static String OK = "OK";
	public static String CANCEL = "CANCEL";
	private DataTable _table;
	private DataTable _headertable;
	private JTextField _ignKz;
	private JTextField _ignKzDescr;
	/**
	 * True means edit mode, where the user enters the indicator and the description.
	 */
	private boolean _ignoreKz;
	/**
	 * Only setResult changes this; the dialog itself never sets it.
	 */
	private boolean _result;
	private String _dsp;
	private JButton _okButton;
	private JButton _cancelButton;
	/**
	 * The difference data from updateData, kept unchanged so callers can get it back through
	 * getDifferenceData.
	 */
	private Vector<String> _data;
	private String _diffOptions;
	/**
	 * Filled in the order name, number, job, system by createHeaderPanel, and only in spool mode;
	 * updateData writes to it by position, so that order must hold.
	 */
	private ArrayList<JTextField> headerFields = new ArrayList<JTextField>();

	/**
	 * Must be set before showDialog in ignore mode, because init wires the buttons from it; if it
	 * is still null the buttons get no listener.
	 */
	private EventListener _listener;

	/**
	 * Konstruktor
	 */
	public DataInfoDialog() {
		super();
		// Starts empty so the equals checks in init never meet null.
		_dsp = "";
		_table = new DataTable(false);
		_headertable = new DataTable(false);
	}

	/**
	 * Initialisierung
	 */
	private void init(boolean ignoreKz) {
		String title = Messages.getString("DataInfo");

		_ignoreKz = ignoreKz;

		// Only spool mode builds the header panel, so headerFields stays empty in every other
		// mode.
		if (_dsp.equals(DifferenceDialog.SPL)) {
			createHeaderPanel();
		}

		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BorderLayout());
		tablePanel.add(new JScrollPane(_table), BorderLayout.CENTER);
		// A border in the background colour works as a 5-pixel margin around the table.
		tablePanel.setBorder(new LineBorder(getBackground(), 5));

		JPanel ignoreKzPanel = new JPanel();
		ignoreKzPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel ignKzLabel = new JLabel(Messages.getString("IgnIndCom"));
		ignoreKzPanel.add(ignKzLabel);

		// The column widths 1 and 25 match the lengths used by getIgnoreKz and
		// getIgnoreDescription.
		_ignKz = new JTextField(1);
		_ignKz.setEditable(false);
		ignoreKzPanel.add(_ignKz);

		JLabel ignKzSeparator = new JLabel("/");
		ignoreKzPanel.add(ignKzSeparator);

		_ignKzDescr = new JTextField(25);
		_ignKzDescr.setEditable(false);
		ignoreKzPanel.add(_ignKzDescr);

		// The preset "J" and diffOk text stay, because updateData only overwrites these fields
		// when _ignoreKz is false.
		if (_ignoreKz) {
			title = Messages.getString("IgnDiff");

			_ignKz.setEditable(true);
			_ignKz.setText("J");
			_ignKzDescr.setEditable(true);
			_ignKzDescr.setText(Messages.getString("diffOk"));

			JPanel buttonPanel = new JPanel();
			buttonPanel.setLayout(new FlowLayout());
			_okButton = new JButton(Messages.getString("Ok"));
			_okButton.setActionCommand(OK);
			buttonPanel.add(_okButton);
			_cancelButton = new JButton(Messages.getString("Cancel"));
			_cancelButton.setActionCommand(CANCEL);
			buttonPanel.add(_cancelButton);
			add(buttonPanel, BorderLayout.SOUTH);
			addActionListener();

		}

		tablePanel.add(ignoreKzPanel, BorderLayout.SOUTH);

		add(tablePanel, BorderLayout.CENTER);

		// Initial size only; open later replaces it with the stored size.
		setSize(new Dimension(700, 300));
		setTitle(title);
	}

	/**
	 * Mit dieser Methode wird der Dialog angezeigt.
	 * 
	 * @param con
	 *            Verbindung
	 * @param p
	 *            Position des Dialogs
	 */
	public void showDialog(AS400Connection con, Point p, String mirrorGroup,
			boolean ignoreKz, String dsp) {

		_dsp = dsp;
		init(ignoreKz);
		// Passes on to the three-argument showDialog of the parent with the mirror group.
		showDialog(con, p, mirrorGroup);
		setVisible(true);
	}

	/**
	 * Methode zum Aktualisieren der Daten im Dialog
	 */
	public void updateData(Vector<String> data, Vector<String> ignData,
			Vector<String> diffData, String diffOptions, String dsp) {
		_dsp = dsp;
		_data = diffData;
		_diffOptions = diffOptions;

		// The current columns are saved here so they can be put back once the new model replaces
		// them.
		DefaultTableColumnModel tempCModel = (DefaultTableColumnModel) _table
				.getColumnModel();
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();
		for (int i = 0; i < tempCModel.getColumnCount(); i++) {
			cModel.addColumn(tempCModel.getColumn(i));
		}
		if (dsp.equals(DifferenceDialog.PFM)) {
			_table.setModel(new PFMDataInfoTableModel(data));
		} else if (dsp.equals(DifferenceDialog.OBJ)) {
			_table.setModel(new ObjDataInfoTableModel(data));
		} else if (dsp.equals(DifferenceDialog.IFS)) {
			_table.setModel(new IFSDataInfoTableModel(data));
		} else if (dsp.equals(DifferenceDialog.SPL)) {

			// Spool data is split by index: 4 and 5 go to the name and number fields; 6 to 8 are
			// joined into the job, e.g. "A","B","C" gives "A / B / C"; 69 to 71 are joined the
			// same way into the system text; all other entries go to the table in order. At least
			// six entries are needed so that fieldNr reaches 2 for the job field.
			Vector<String> dataTable = new Vector<String>();
			Vector<String> dataHeader = new Vector<String>();

			int fieldNr = 0;
			String job = "";
			String system = "";

			for (int i = 0; i < data.size(); i++) {

				if (i > 3 && i < 6) {
					headerFields.get(fieldNr).setText(data.elementAt(i));
					fieldNr++;
				} else if (i > 5 && i < 9) {
					if (i == 6) {
						job = data.elementAt(i);
					} else {
						job = job + " / " + data.elementAt(i);
					}

				} else if (i > 68 && i < 72) {
					if (i == 69) {
						system = data.elementAt(i);
					} else {
						system = system + " / " + data.elementAt(i);
					}

				} else {
					dataTable.add(data.elementAt(i));
				}

			}
			headerFields.get(fieldNr).setText(job);
			fieldNr++;
			headerFields.get(fieldNr).setText(system);

			_table.setModel(new SpoolDataInfoTableModel(dataTable));
			_headertable.setModel(new DifferenceSplHeaderTableModel(dataHeader));

		} else if (dsp.equals(DifferenceDialog.CRC)) {
			_table.setModel(new CRCDataInfoTableModel(data));
		}

		// ignData is read only outside ignore mode and must hold two entries there.
		if (_ignoreKz == false) {
			_ignKz.setText(ignData.get(0));
			_ignKzDescr.setText(ignData.get(1));
		}
		if (cModel.getColumnCount() > 0) {
			setTableColumnModel(_table, cModel);
		}
		_table.repaint();

		// open runs after the model change, so stored column settings with a matching count win
		// over the copied ones.
		open();
		updateEnd();
	}

	/**
	 * Panel für die Kopfzeileninformationen der Spool-Datei
	 */
	private void createHeaderPanel() {
		JPanel headerCenterPanel = new JPanel();
		headerCenterPanel.setBorder(new LineBorder(Color.GRAY, 1));
		// Five rows for four label and field pairs leaves the last row blank.
		headerCenterPanel.setLayout(new GridLayout(5, 2));

		JTextField splNameTF = new JTextField();
		splNameTF.setEditable(false);
		headerCenterPanel.add(new JLabel(Messages
				.getString("DifferenceDialog.SplName")));
		headerFields.add(splNameTF);
		headerCenterPanel.add(splNameTF);

		JTextField splNumTF = new JTextField();
		splNumTF.setEditable(false);
		headerCenterPanel.add(new JLabel(Messages
				.getString("DifferenceDialog.SplNum")));
		headerFields.add(splNumTF);
		headerCenterPanel.add(splNumTF);

		JTextField jobTF = new JTextField();
		jobTF.setEditable(false);
		headerCenterPanel
				.add(new JLabel(Messages.getString("JobNmUsNr")));
		headerFields.add(jobTF);
		headerCenterPanel.add(jobTF);

		JTextField systemTF = new JTextField();
		systemTF.setEditable(false);
		headerCenterPanel.add(new JLabel(Messages
				.getString("SysDateTime")));
		headerFields.add(systemTF);
		headerCenterPanel.add(systemTF);

		JPanel northPanel = new JPanel();
		northPanel.setLayout(new GridBagLayout());

		// Row 0 holds an empty panel across four columns; in row 1 the weights 1, 2 and 1 give the
		// header fields about half of the spare width.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 4;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 4.0;
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.ipadx = 0;
		gbc.ipady = 0;

		JPanel headerNorthPanel = new JPanel();

		JPanel headerWestPanel = new JPanel();

		JPanel headerEastPanel = new JPanel();

		northPanel.add(headerNorthPanel, gbc);

		gbc.weightx = 1.0;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		northPanel.add(headerWestPanel, gbc);

		gbc.weightx = 2.0;
		gbc.gridx = 1;
		gbc.gridwidth = 2;
		northPanel.add(headerCenterPanel, gbc);

		gbc.weightx = 1.0;
		gbc.gridx = 3;
		gbc.gridwidth = 1;
		northPanel.add(headerEastPanel, gbc);

		add(northPanel, BorderLayout.NORTH);
	}

	/**
	 * Only stores the listener; init attaches it when it creates the buttons.
	 */
	public void setActionListener(EventListener l) {
		_listener = l;
	}

	private void addActionListener() {
		_okButton.addActionListener((ActionListener) _listener);
		_cancelButton.addActionListener((ActionListener) _listener);
	}

	public DataTable getTable() {
		return _table;
	}

	public String getDisplayMode() {
		return _dsp;
	}

	public Vector<String> getDifferenceData() {
		return _data;
	}

	public String getDifferenceOptions() {
		return _diffOptions;
	}

	public String getIgnoreKz() {
		// The text passes through IBMString.fillLength with length 1, the width of the indicator
		// field.
		return IBMString.fillLength(_ignKz.getText(), 1);
	}

	public void setIgnoreKz(boolean ignoreKz) {
		_ignoreKz = ignoreKz;
	}

	public void setResult(boolean result) {
		_result = result;
	}

	public boolean getResult() {
		return _result;
	}

	public String getIgnoreDescription() {
		return IBMString.fillLength(_ignKzDescr.getText(), 25);
	}

	public void open() {
		String window = Preferences.DATAINFO;
		TableColumnModel columnModel = Preferences.getTableColumnModel(window);
		setSize(Preferences.getSize(window));
		setLocation(Preferences.getLocation(window));

		// A stored model is applied only if it has columns and its count equals the table's, or
		// the table has none.
		int newColumnCount = columnModel.getColumnCount();
		int oldColumnCount = _table.getColumnCount();
		if (columnModel != null
				&& newColumnCount > 0
				&& (newColumnCount == oldColumnCount || oldColumnCount == 0)) {
			setTableColumnModel(_table, columnModel);
		}
		_table.repaint();
	}

	/**
	 * One key serves every display mode, so a layout saved in one mode is applied in another only
	 * when the column counts match.
	 */
	public void closing() {
		String window = Preferences.DATAINFO;
		TableColumnModel columnModel = _table.getColumnModel();
		Preferences.setTableColumnModel(columnModel, window);
		Preferences.setSize(getSize(), window);
		Preferences.setLocation(getLocation(), window);
	}
}
