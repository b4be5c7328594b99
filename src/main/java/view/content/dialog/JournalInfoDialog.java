/*
 * Builds a read-only grid of labels describing one object's journaling: four header rows, rows
 * with three value columns per journal attribute, rows for logging date, time and comparison, and
 * an indicator field pair at the bottom. showDialog runs init, which clears the previous build and
 * lays out rows with createLabel, moving the _x/_y grid cursor. updateData later fills every blank
 * label and the two fields in the exact order they were created, formatting DATE and TIME labels
 * on the way. With ignoreKz the indicator fields become editable, and OK/Cancel buttons report to
 * the listener set through setActionListener; closing and open store and restore size and location
 * under JRNINFO.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;

import util.IBMString;

import view.UpdateGlassPanel;

public class JournalInfoDialog extends AbstractDataDialog {

	private static final long serialVersionUID = 1L;
	public static String OK = "OK";
	public static String CANCEL = "CANCEL";

	/**
	 * Fill targets in creation order; updateData writes row element i into entry i, so this order
	 * and the row layout must match.
	 */
	private List<JComponent> _textComps;
	/**
	 * Every component init adds to the dialog or panel; the next init removes them from the dialog
	 * before building anew.
	 */
	private List<JComponent> _comps;
	private JPanel _panel;
	/**
	 * Grid cursor: _x is the next free column and _y the current row; createLabel advances _x by
	 * its span, while callers advance _y.
	 */
	private int _x;
	private int _y;
	/**
	 * Width of one grid row; each row's spans add up to 8, e.g. 2 + 6 or four spans of 2.
	 */
	private int columnCount = 8;
	private int _selected;
	private boolean _ignoreKz;
	private boolean _result;
	private JTextField _ignKz;
	private JTextField _ignKzDescr;
	private JButton _okButton;
	private JButton _cancelButton;
	private EventListener _listener;
	/**
	 * Last row passed to updateData; it stays null until the first call, which is how updateData
	 * tells a first load from a reload.
	 */
	private Vector<String> _data;
	private String _diffOptions;

	/**
	 * Label names used as tags: createLabel stores one as the label's name, and updateData reads
	 * it to choose date or time formatting.
	 */
	private final String TIME = "TIME";
	private final String DATE = "DATE";
	private final String CENTER = "CENTER";
	private final String LEFT = "LEFT";
	private final String RIGHT = "RIGHT";

	public JournalInfoDialog() {
		super();
		setTitle(Messages.getString("JRNInfo"));
		_comps = new ArrayList<JComponent>();
	}

	private void init(int selected, boolean ignoreKz) {

		// Starts empty from the constructor, so the first init removes nothing.
		for (JComponent comp : _comps) {
			remove(comp);
		}

		_ignoreKz = ignoreKz;
		_selected = selected;
		_y = 0;
		_x = 0;
		_comps = new ArrayList<JComponent>();
		_textComps = new ArrayList<JComponent>();

		_panel = new JPanel();

		_panel.setBorder(new LineBorder(this.getBackground(), 5));

		int height = 400;
		this.setSize(600, height);
		this.setResizable(true);
		this.setLayout(new BorderLayout());

		GridBagLayout gbl = new GridBagLayout();
		gbl.minimumLayoutSize(_panel);

		_panel.setLayout(gbl);

		// Each row below spans 8 columns; labels with "" text become data slots, while " " labels
		// stay spacers and get no data.
		createLabel(Messages.getString("ObjLib"), 2, null, LEFT);
		createLabel("", columnCount - 2, null, LEFT);
		_y++;// line 1
		createLabel(Messages.getString("ObjName"), 2, null, LEFT);
		createLabel("", columnCount - 2, null, LEFT);
		_y++;// line 2
		createLabel(Messages.getString("DifferenceDialog.ObjTyp"), 2, null,
				LEFT);
		createLabel("", columnCount - 2, null, LEFT);
		_y++;// line 3
		createLabel(Messages.getString("ObjAttr"), 2, null, LEFT);
		createLabel("", columnCount - 2, null, LEFT);
		_y++;// line 4
		createLabel(" ", 2, null, LEFT);
		createLabel(Messages.getString("JrnInfo"), columnCount - 2, null,
				CENTER);
		_y++;// line 5
		createLabel(" ", 2, null, LEFT);
		createLabel(Messages.getString("Logged"), 2, null, LEFT);
		createLabel(Messages.getString("ExtendedDialog.Akt"), 2, null, LEFT);
		createLabel(Messages.getString("MGValue"), 2, null, LEFT);
		_y++;// line 6
		// Slot count from here: three in each of the next four rows, two in each of the date and
		// time rows (their last label is " "), and one in each of the three rows after. With the
		// four header slots that makes 23 label slots, and the two indicator fields make 25.
		createLabel(Messages.getString("JournalMessagesDialog.JournalLib"), 2,
				null, LEFT);
		createLabel("", 2, null, LEFT);
		createLabel("", 2, null, LEFT);
		createLabel("", 2, null, LEFT);
		_y++;// line 7
		createLabel(Messages.getString("JournalMessagesDialog.JournalName"), 2,
				null, LEFT);
		createLabel("", 2, null, LEFT);
		createLabel("", 2, null, LEFT);
		createLabel("", 2, null, LEFT);
		_y++;// line 8
		createLabel(Messages.getString("JrnImg"), 2, null, LEFT);
		createLabel("", 2, null, LEFT);
		createLabel("", 2, null, LEFT);
		createLabel("", 2, null, LEFT);
		_y++;// line 9
		createLabel(Messages.getString("OmitJrnEntry"), 2, null, LEFT);
		createLabel("", 2, null, LEFT);
		createLabel("", 2, null, LEFT);
		createLabel("", 2, null, LEFT);
		_y++;// line 10
		createLabel(Messages.getString("DateJrnStr"), 2, null, LEFT);
		createLabel("", 2, DATE, LEFT);
		createLabel("", 2, DATE, LEFT);
		createLabel(" ", 2, DATE, LEFT);
		_y++;// line 11
		createLabel(Messages.getString("TimeJrnStr"), 2, null, LEFT);
		createLabel("", 2, TIME, LEFT);
		createLabel("", 2, TIME, LEFT);
		createLabel(" ", 2, TIME, LEFT);
		_y++;// line 12
		createLabel(Messages.getString("DateLogging"), 2, null, LEFT);
		createLabel("", columnCount - 2, DATE, LEFT);
		_y++;// line 13
		createLabel(Messages.getString("TimeLogging"), 2, null, LEFT);
		createLabel("", columnCount - 2, TIME, LEFT);
		_y++;// line 14
		createLabel(Messages.getString("ComDiff"), 2, null, LEFT);
		createLabel("", columnCount - 2, null, LEFT);
		_y++;// line 15

		// The indicator row is built by hand: the label covers columns 0-1, the one-character
		// field sits at column 2, "/" at 3, and the description starts at column 4 and spans 4.
		createLabel(Messages.getString("IgnIndCom"), 2, null, LEFT);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = _x;
		gbc.gridy = _y;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		// Same weight rule as createLabel: 8 / 100 × span, here 0.08 for one column.
		gbc.weightx = (((double) columnCount) / 100) * 1;
		gbc.weighty = 1.0;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.WEST;

		// Read-only unless in ignore mode; getIgnoreKz reads this field, so calling it before the
		// first showDialog fails on a null field.
		_ignKz = new JTextField(1);
		_ignKz.setEditable(false);
		// F5 reaches the window's key listeners from the field, which takes the focus.
		for (KeyListener l : getKeyListeners())
			_ignKz.addKeyListener(l);
		_comps.add(_ignKz);
		_textComps.add(_ignKz);
		_panel.add(_ignKz, gbc);
		_x++;

		createLabel("/", 1, null, LEFT);

		_ignKzDescr = new JTextField();
		_ignKzDescr.setEditable(false);
		// The same constraints object is reused, so only the column, span and weight change; 0.08
		// × 4 = 0.32.
		gbc.gridx = _x;
		gbc.gridwidth = 4;
		gbc.weightx = (((double) columnCount) / 100) * 4;

		_comps.add(_ignKzDescr);
		_textComps.add(_ignKzDescr);
		_panel.add(_ignKzDescr, gbc);

		// Ignore mode makes the indicator pair editable with defaults; updateData leaves text
		// fields untouched in this mode, so the defaults or user input survive a reload.
		if (_ignoreKz) {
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

			this.add(buttonPanel, BorderLayout.SOUTH);
			// Kept in _comps, so the next init removes it from the dialog with the rest.
			_comps.add(buttonPanel);
			// Reads _listener now, so setActionListener must come before showDialog; a listener
			// that is not an ActionListener throws ClassCastException here.
			addActionListener();
		}

		// The panel is wrapped only after all rows are added, and the scroll pane fills the centre
		// of the BorderLayout.
		JScrollPane scrollPane = new JScrollPane(_panel);
		_comps.add(scrollPane);
		this.add(scrollPane, BorderLayout.CENTER);

		UpdateGlassPanel glassPanel = new UpdateGlassPanel();

		setGlassPane(glassPanel);

	}

	/**
	 * @param text
	 * @param width
	 *            number of columns to span in grid
	 * @param typ
	 * @param align
	 */
	private void createLabel(String text, int width, String typ, String align) {

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;

		// Wraps to column 0 once a row is full, because callers only bump _y; after a 2 + 6 row,
		// _x is 8 and the next call starts at column 0.
		if (_x >= columnCount) {
			_x = 0;
		}

		gbc.gridx = _x;
		gbc.gridy = _y;
		gbc.gridwidth = width;
		gbc.gridheight = 1;
		// Weight grows with span: 0.08 × width, so a span of 6 gets 0.48 against 0.16 for a span
		// of 2, and extra width is shared in that ratio.
		gbc.weightx = (((double) columnCount) / 100) * width;
		gbc.weighty = 1.0;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;

		JLabel label = new JLabel(text);

		// Any other align value keeps JLabel's default alignment.
		if (align.equals(LEFT)) {
			label.setHorizontalAlignment(JLabel.LEFT);
		} else if (align.equals(CENTER)) {
			label.setHorizontalAlignment(JLabel.CENTER);
		} else if (align.equals(RIGHT)) {
			label.setHorizontalAlignment(JLabel.RIGHT);
		}

		label.setOpaque(true);
		// The name carries the DATE or TIME tag, or null when no formatting applies.
		label.setName(typ);

		// Only labels with empty text become data slots and are shown in blue; a single space
		// keeps a label out of the slots.
		if (text.length() == 0) {
			_textComps.add(label);
			label.setForeground(Color.BLUE);
		}

		_comps.add(label);
		_panel.add(label, gbc);
		_x += width;
	}

	/**
	 * @param con
	 * @param p
	 * @param mirrorGroup
	 * @param selected
	 *            Which JRN data should select
	 * @param ignoreKz
	 *            Select Ignore dialog mode
	 */
	public void showDialog(AS400Connection con, Point p, String mirrorGroup,
			int selected, boolean ignoreKz) {

		// init must run first, because it rebuilds the components and the _textComps list that
		// updateData fills.
		init(selected, ignoreKz);
		showDialog(con, p, mirrorGroup);
		setVisible(true);
	}

	/**
	 * @param row
	 * @param diffOptions
	 */
	public void updateData(Vector<String> row, String diffOptions) {

		// A reload (F5) has data already and keeps the size and location the user gave the dialog.
		boolean firstLoad = _data == null;
		_data = row;
		_diffOptions = diffOptions;

		// Walks the slots by index, so row needs at least as many entries as _textComps holds (25
		// after init), or get throws IndexOutOfBoundsException.
		for (int i = 0; i < _textComps.size(); i++) {

			Component comp = _textComps.get(i);

			JLabel label = null;
			JTextField textField = null;

			if (comp instanceof JLabel) {
				label = (JLabel) comp;
			} else if (comp instanceof JTextField) {
				textField = (JTextField) comp;
			}

			String s = row.get(i);

			// In ignore mode text fields are skipped, and since a text field is never a JLabel,
			// nothing else writes to it.
			if ((textField != null) && !_ignoreKz) {
				textField.setText(s);

			} else if (label != null) {
				String typ = label.getName();

				if (typ != null) {

					// Five digits get a leading zero, then six digits are split into pairs:
					// "93015" becomes "093015" and then "09:30:15"; other lengths are shown
					// unchanged.
					if (typ.equals(TIME)) {
						int len = s.length();

						if (len == 5) {
							s = "0" + s;
						}
						len = s.length();
						if (len == 6) {

							Object[] parts = new Object[3];

							parts[0] = s.substring(0, 2);
							parts[1] = s.substring(2, 4);
							parts[2] = s.substring(4, 6);
							MessageFormat timeFormat = new MessageFormat(
									"{0}:{1}:{2}");
							s = timeFormat.format(parts);
						}

					} else if (typ.equals(DATE)) {
						// Six characters are split into three pairs and placed into the localized
						// DateFormat pattern as {0}, {1} and {2}, e.g. "123456" gives "12", "34",
						// "56"; other lengths stay as given.
						if (s.length() == 6) {
							Object[] parts = new Object[3];

							parts[0] = s.substring(0, 2);
							parts[1] = s.substring(2, 4);
							parts[2] = s.substring(4, 6);
							MessageFormat dateFormat = new MessageFormat(
									Messages.getString("DateFormat"));
							s = dateFormat.format(parts);
						}
					}
				}

				label.setText(s);
			}
		}

		// On the first load, open() resets size and location from the stored preferences, replacing
		// init's 600x400.
		if (firstLoad) this.open();
		updateEnd();
		this.repaint();

	}

	/**
	 * Both getters return what the last updateData stored; each is null before the first call.
	 */
	public String getDifferenceOptions() {
		return _diffOptions;
	}

	public Vector<String> getDifferenceData() {
		return _data;
	}

	public void setActionListener(EventListener l) {
		_listener = l;
	}

	private void addActionListener() {
		_okButton.addActionListener((ActionListener) _listener);
		_cancelButton.addActionListener((ActionListener) _listener);
	}

	/**
	 * Stored only for callers; nothing in this class reads _result.
	 */
	public void setResult(boolean result) {
		_result = result;
	}

	public boolean getResult() {
		return _result;
	}

	public String getIgnoreKz() {
		// Needs init to have run, because _ignKz and _ignKzDescr are created there; the texts go
		// through IBMString.fillLength with widths 1 and 25.
		return IBMString.fillLength(_ignKz.getText(), 1);
	}

	public String getIgnoreDescription() {
		return IBMString.fillLength(_ignKzDescr.getText(), 25);
	}

	public int getSelected() {
		return _selected;
	}

	@Override
	public void open() {
		// Read under JRNINFO, the same key closing writes, so a reopened dialog gets the last
		// saved size and position.
		this.setSize(Preferences.getSize(Preferences.JRNINFO));
		this.setLocation(Preferences.getLocation(Preferences.JRNINFO));
	}

	@Override
	public void closing() {
		Preferences.setSize(this.getSize(), Preferences.JRNINFO);
		Preferences.setLocation(this.getLocation(), Preferences.JRNINFO);
	}
}
