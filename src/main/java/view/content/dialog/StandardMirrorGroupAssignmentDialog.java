/*
 * Shows standard mirror group assignment data in a single scrollable table dialog. showDialog must
 * run first, because it builds the table that the other methods use. updateData then swaps in a
 * new table model and calls open. open restores the window's stored size, location and column
 * layout. closing writes those three back under the same preferences key, so the layout carries
 * over from one opening to the next.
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
import model.tablemodel.StandardMirrorGroupAssignmentTableModel;

import view.content.DataTable;

public class StandardMirrorGroupAssignmentDialog extends AbstractDataDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Created by init, so it stays null until showDialog runs; updateData, open and addKeyListener
     * all dereference it.
     */
    private DataTable _table;

    public void showDialog(AS400Connection con, Point p) {
	init();
	showDialog(con, p, "");
	setVisible(true);
    }

    private void init() {
	JPanel panel = new JPanel();
	panel.setLayout(new BorderLayout());

	_table = new DataTable(false);

	this.setTitle(Messages.getString("StdSGZ"));
	panel.add(new JScrollPane(_table), BorderLayout.CENTER);
	this.add(panel);

	this.setSize(_table.getSize().width, _table.getSize().height);
    }

    /**
     * Each call builds a fresh model, so the earlier rows are replaced, not merged. open runs
     * after setModel so the stored column layout is checked against the new model's column count.
     */
    public void updateData(Vector<Vector<String>> data) {
	TableModel model = new StandardMirrorGroupAssignmentTableModel(data);

	_table.setModel(model);
	_table.repaint();
	this.open();
	this.updateEnd();
    }

    /**
     * Also added to the table, which holds the focus. Call after showDialog, which creates it.
     */
    @Override
    public synchronized void addKeyListener(KeyListener l) {
	_table.addKeyListener(l);
	super.addKeyListener(l);
    }

    /*
     * (non-Javadoc)
     * 
     * @see view.content.dialog.AbstractDataDialog#open()
     */
    @Override
    public void open() {
	String window = Preferences.STDMIRRORGROUPASSIG;
	TableColumnModel columnModel = Preferences.getTableColumnModel(window);
	this.setSize(Preferences.getSize(window));
	this.setLocation(Preferences.getLocation(window));

	int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
	int oldColumnCount = _table.getColumnCount();
	// The stored layout is applied only if it has columns and their count equals the table's
	// current count. For example, a saved five-column layout is skipped when the new model yields
	// six columns, which leaves the table's own columns in place.
	if (columnModel != null && newColumnCount > 0
		&& newColumnCount == oldColumnCount) {
	    setTableColumnModel(_table, columnModel);
	}
	_table.repaint();
    }

    /*
     * (non-Javadoc)
     * 
     * @see view.content.dialog.AbstractDataDialog#closing()
     */
    @Override
    public void closing() {
	String window = Preferences.STDMIRRORGROUPASSIG;
	TableColumnModel columnModel = _table.getColumnModel();
	Preferences.setTableColumnModel(columnModel, window);
	Preferences.setSize(this.getSize(), window);
	Preferences.setLocation(this.getLocation(), window);
    }
}
