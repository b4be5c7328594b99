package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.DisplayTransferStatisticDialogTableModel;

import view.content.DataTable;

/**
 *         Dialog that display statistical data of a copy cycle.
 */
public class DisplayTransferStatisticDialog extends AbstractDataDialog {

	private static final long serialVersionUID = 1L;

	private DataTable _table;
	private Vector<Vector<String>> _data;
	private String _date;
	private String _time;

	/**
	 * Creates dialog and its table.
	 */
	public DisplayTransferStatisticDialog() {
		setTitle(Messages.getString("PrimaryTablePopupMenu.TransRate"));
		// The table is created here, not in init(), so getTable() and addActionListener() work
		// before showDialog().
		_table = new DataTable(false);
	}

	// -- INIT -- //
	// ********* //

	/**
	 * Creates layout and parts of the dialog.
	 */
	private void init() {
		setLayout(new BorderLayout());

		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BorderLayout());

		tablePanel.add(new JScrollPane(_table), BorderLayout.CENTER);
		tablePanel.setBorder(new LineBorder(getBackground(), 5));

		add(tablePanel, BorderLayout.CENTER);

		setSize(new Dimension(700, 300));
	}

	// -- SHOW -- //
	// ********* //

	/**
	 * Shows the dialog
	 * 
	 */
	public void showDialog(AS400Connection con, Point p, String mirrorGroup, String date, String time) {
		// Layout is built before super.showDialog, and date and time are stored before it runs.
		init();
		_date = date;
		_time = time;
		super.showDialog(con, p, mirrorGroup);
		setVisible(true);
	}

	// -- UPDATE -- //
	// ************ //

	/**
	 * Updates the table data
	 * 
	 * @param data
	 *            The new data.
	 */
	public void updateData(Vector<Vector<String>> data) {
		_data = data;

		// Saves the columnFormat of the view.
		DefaultTableColumnModel tempCModel = (DefaultTableColumnModel) _table.getColumnModel();
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();
		for (int i = 0; i < tempCModel.getColumnCount(); i++) {
			cModel.addColumn(tempCModel.getColumn(i));
		}

		// Only the first row of data feeds the model; no rows give an empty table.
		_table.setModel(new DisplayTransferStatisticDialogTableModel(data.isEmpty() ? new Vector<String>() : data.get(0)));

		// Unlike the exclusions dialog, the saved columns are restored without checking that the
		// new model has the same column count.
		if (cModel.getColumnCount() > 0)
			setTableColumnModel(_table, cModel);
		_table.repaint();

		if (cModel.getColumnCount() == 0)
			open();

		updateEnd();
	}

	// -- LISTENERS -- //
	// *************** //

	/**
	 * Adds a {@link MouseListener} to the table.
	 */
	public void addActionListener(EventListener l) {
		// l must implement MouseListener, or the cast throws ClassCastException.
		_table.addMouseListener((MouseListener) l);
	}

	/**
	 * The table also gets the key listener because it holds the focus.
	 */
	public synchronized void addKeyListener(KeyListener l) {
		_table.addKeyListener(l);
		super.addKeyListener(l);
	}

	// -- GETTERS -- //
	// ************* //

	public DataTable getTable() {
		return _table;
	}

	public Vector<Vector<String>> getData() {
		return _data;
	}

	public String getDate() {
		return _date;
	}

	public String getTime() {
		return _time;
	}

	// -- OPEN -- //
	// ********* //

	@Override
	public void open() {
		// One fixed key for every instance, shared with closing(), so all transfer statistic
		// dialogs reuse one size, position and column layout.
		String window = Preferences.DSPTRANS;

		TableColumnModel columnModel = Preferences.getTableColumnModel(window);
		setSize(Preferences.getSize(window));
		setLocation(Preferences.getLocation(window));

		int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
		int oldColumnCount = _table.getColumnCount();
		if (columnModel != null && newColumnCount > 0)
			if (newColumnCount == oldColumnCount || oldColumnCount == 0)
				setTableColumnModel(_table, columnModel);
		_table.repaint();
	}

	// -- CLOSING -- //
	// ************* //

	public void closing() {
		String window = Preferences.DSPTRANS;

		TableColumnModel columnModel = _table.getColumnModel();
		Preferences.setTableColumnModel(columnModel, window);

		Preferences.setSize(getSize(), window);
		Preferences.setLocation(getLocation(), window);
	}
}
