/*
 * Shows a table built by DeactivatedUserTableModel from the rows passed in, and keeps the window's
 * size, location and column layout under the Preferences key USRPRFDEACT. showDialog builds the
 * content with init, calls the inherited three-argument showDialog, applies the stored layout
 * through open, calls updateEnd and only then makes the window visible. closing writes the current
 * layout back so the next open can restore it.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
import model.tablemodel.DeactivatedUserTableModel;

import view.content.DataTable;

public class DeactivatedUserDialog extends AbstractDataDialog {

	private static final long serialVersionUID = 1L;

	private DataTable _table;

	/**
	 * Visibility comes last, after open has set the stored size and location, so the window first
	 * appears where it was saved.
	 */
	public void showDialog(AS400Connection con, Point p, String mirrorGroup, Vector<Vector<String>> data) {
		init(data);
		showDialog(con, p, mirrorGroup);
		open();
		updateEnd();
		setVisible(true);
	}

	private void init(Vector<Vector<String>> data) {
		// F5 builds the content again.
		getContentPane().removeAll();
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		_table = new DataTable(false);
		// F5 reaches the window's key listeners from the table, which holds the focus.
		for (KeyListener l : getKeyListeners())
			_table.addKeyListener(l);
		TableModel model = new DeactivatedUserTableModel(data);
		this.setTitle(Messages.getString("PrfSekActDeact"));

		_table.setModel(model);

		panel.add(new JScrollPane(_table), BorderLayout.CENTER);

		this.add(panel);
		// Default size only; open replaces it with the stored size.
		this.setSize(new Dimension(700, 300));

	}

	@Override
	public void open() {
		String window = Preferences.USRPRFDEACT;
		TableColumnModel columnModel = Preferences.getTableColumnModel(window);
		setSize(Preferences.getSize(window));
		setLocation(Preferences.getLocation(window));
		// A missing stored model counts as zero columns, which keeps the table's own columns.
		int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
		int oldColumnCount = _table.getColumnCount();
		// The stored layout is used only when it has columns and either matches the table's column
		// count or the table has none yet; e.g. 5 stored columns against the model's 4 leave the
		// model's default columns in place.
		if (columnModel != null && newColumnCount > 0 && (newColumnCount == oldColumnCount || oldColumnCount == 0)) {
			setTableColumnModel(_table, columnModel);
		}
		_table.repaint();
	}

	@Override
	public void closing() {
		String window = Preferences.USRPRFDEACT;
		TableColumnModel columnModel = _table.getColumnModel();

		Preferences.setTableColumnModel(columnModel, window);

		Preferences.setSize(this.getSize(), window);
		Preferences.setLocation(this.getLocation(), window);
	}

}
