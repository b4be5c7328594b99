/*
 * Shows a table built by DisplayLicenseKeyDialogTableModel from a list of values, keeping size,
 * location and column layout under the Preferences key LICENSEKEY. showDialog rebuilds the content
 * with init, records the display mode and calls the inherited showDialog with an empty string as
 * its third argument. It then applies the stored preferences through open, calls updateEnd and
 * makes the window visible last. closing saves the layout for the next open.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.DisplayLicenseKeyDialogTableModel;

import view.content.DataTable;

public class DisplayLicenseKeyDialog extends AbstractDataDialog {

	private static final long serialVersionUID = 1L;

	private DataTable _table;

	private String _dsp;

	public void showDialog(AS400Connection con, Point p, Vector<String> data, String dsp) {
		init(data);
		// Only stored here and returned by getDisplayMode; open and closing use the fixed
		// LICENSEKEY key whatever the mode is.
		_dsp = dsp;
		showDialog(con, p, "");
		open();
		updateEnd();
		// Shown after open, so the window first appears with its stored size and location.
		setVisible(true);
	}

	private void init(Vector<String> data) {
		// F5 builds the content again.
		getContentPane().removeAll();
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		_table = new DataTable(false);
		// F5 reaches the window's key listeners from the table, which holds the focus.
		for (KeyListener l : getKeyListeners())
			_table.addKeyListener(l);
		TableModel model = new DisplayLicenseKeyDialogTableModel(data);
		this.setTitle(Messages.getString("DspLicKey"));

		_table.setModel(model);

		panel.add(new JScrollPane(_table), BorderLayout.CENTER);

		this.add(panel);
		// This size comes from the table before it is laid out; open replaces it with the stored
		// size.
		this.setSize(_table.getSize().width, _table.getSize().height);

	}

	public String getDisplayMode() {
		return _dsp;
	}

	@Override
	public void open() {
		String window = Preferences.LICENSEKEY;
		TableColumnModel columnModel = Preferences.getTableColumnModel(window);
		setSize(Preferences.getSize(window));
		setLocation(Preferences.getLocation(window));
		int newColumnCount = columnModel.getColumnCount();
		int oldColumnCount = _table.getColumnCount();
		// The stored columns are used only if their count matches the table's or the table has
		// none; otherwise the model's default columns stay.
		if (columnModel != null && newColumnCount > 0 && (newColumnCount == oldColumnCount || oldColumnCount == 0)) {
			_table.setColumnModel(columnModel);
		}
		_table.repaint();
	}

	@Override
	public void closing() {
		String window = Preferences.LICENSEKEY;
		TableColumnModel columnModel = _table.getColumnModel();

		// Saved on close so the next open can put back the column order and widths.
		Preferences.setTableColumnModel(columnModel, window);

		Preferences.setSize(this.getSize(), window);
		Preferences.setLocation(this.getLocation(), window);
	}

}
