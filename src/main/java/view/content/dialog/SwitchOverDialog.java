/*
 * Displays one of four kinds of switch-over data in a single table: parameters, virtual
 * parameters, pre-check results or commands. A display-mode string chooses the model and title.
 * showDialog records the mode in _dsp and adds the table. updateData chooses the model and title
 * from its own dsp argument and puts back the previous columns. open and closing map _dsp to one
 * of three preferences keys to restore and store size, location and column layout. So the mode
 * passed to showDialog decides the stored layout, while the mode passed to updateData decides only
 * the content and title.
 */
package view.content.dialog;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.SwitchOverCommandsTableModel;
import model.tablemodel.SwitchOverParameterTableModel;
import model.tablemodel.SwitchOverPreCheckTableModel;
import model.tablemodel.SwitchOverVirtualParameterTableModel;

import view.content.DataTable;
import view.content.TreePopupMenu;

public class SwitchOverDialog extends AbstractDataDialog {

    private static final long serialVersionUID = 1L;

    private DataTable _table;
    /**
     * Starts as an empty string so the equals checks in open and closing have a non-null receiver
     * even before showDialog sets a mode.
     */
    private String _dsp;

    public SwitchOverDialog() {
	_dsp = "";
	// Built here rather than in init, so addKeyListener can reach the table before showDialog is
	// called.
	_table = new DataTable(false);
    }

    public void showDialog(AS400Connection con, Point p, String mirrorGroup,
	    String dsp) {
	_dsp = dsp;
	init();
	showDialog(con, p, mirrorGroup);
	setVisible(true);
    }

    private void init() {
	this.add(new JScrollPane(_table));
	this.setSize(new Dimension(700, 300));
    }

    public void updateData(Vector<Vector<String>> data, String dsp) {
	// Copies the table's current columns into a separate model before setModel, so that layout can
	// be put back afterwards. The cast requires the table's column model to be a
	// DefaultTableColumnModel.
	DefaultTableColumnModel tempCModel = (DefaultTableColumnModel) _table
		.getColumnModel();
	DefaultTableColumnModel cModel = new DefaultTableColumnModel();
	for (int i = 0; i < tempCModel.getColumnCount(); i++) {
	    cModel.addColumn(tempCModel.getColumn(i));
	}
	TableModel model;
	String title = "";
	if (dsp.equals(TreePopupMenu.PRI_SWITCHPARAMETER)
		|| dsp.equals(TreePopupMenu.SEC_SWITCHPARAMETER)) {
	    title = Messages.getString("SwitchOverPreCheckTableModel.Parm");
	    model = new SwitchOverParameterTableModel(data);
	} else if (dsp.equals(TreePopupMenu.PRI_VSEC_SWITCHPARAMETER)
		|| dsp.equals(TreePopupMenu.SEC_VPRI_SWITCHPARAMETER)) {
	    title = Messages
		    .getString("SwitchOverPreCheckTableModel.VrtParm");
	    model = new SwitchOverVirtualParameterTableModel(data);
	} else if (dsp.equals(TreePopupMenu.PRI_PRECHECK)
		|| dsp.equals(TreePopupMenu.SEC_PRECHECK)
		|| dsp.equals(TreePopupMenu.PRI_VSEC_PRECHECK)
		|| dsp.equals(TreePopupMenu.SEC_VPRI_PRECHECK)) {
	    title = Messages.getString("TreePopupMenu.SwitchCheck");
	    model = new SwitchOverPreCheckTableModel(data);
	} else {
	    title = Messages.getString("TreePopupMenu.SwitchCmd");
	    model = new SwitchOverCommandsTableModel(data);
	}
	this.setTitle(title);
	_table.setModel(model);
	// On the first call the copy has no columns and the new model's own columns remain. On later
	// calls the previous columns are put back.
	if (cModel.getColumnCount() > 0) {
	    setTableColumnModel(_table, cModel);
	}
	// open may then replace these columns with the stored layout for the mode's preferences key.
	this.open();
	this.updateEnd();
    }

    @Override
    public synchronized void addKeyListener(KeyListener l) {
	_table.addKeyListener(l);
	super.addKeyListener(l);
    }

    /**
     * Get the current displayed mode.
     * 
     * @return Display mode as <b>TreePopupMenu PRI_ or SEC_</b> string
     * @see view.content.TreePopupMenu
     */
    public String getDisplayMode() {
	return _dsp;
    }

    /*
     * (non-Javadoc)
     * 
     * @see view.content.dialog.AbstractDataDialog#open()
     */
    @Override
    public void open() {
	// PRI_ and SEC_ variants of a mode, and its virtual variants, share one stored window layout.
	String window = null;
	// If _dsp matches none of these lists, window stays null and is passed unchanged to the
	// Preferences getters below.
	if (_dsp.equals(TreePopupMenu.PRI_SWITCHPARAMETER)
		|| _dsp.equals(TreePopupMenu.SEC_SWITCHPARAMETER)
		|| _dsp.equals(TreePopupMenu.PRI_VSEC_SWITCHPARAMETER)
		|| _dsp.equals(TreePopupMenu.SEC_VPRI_SWITCHPARAMETER)) {
	    window = Preferences.SWITCHOVERPARAMETER;
	} else if (_dsp.equals(TreePopupMenu.PRI_PRECHECK)
		|| _dsp.equals(TreePopupMenu.SEC_PRECHECK)
		|| _dsp.equals(TreePopupMenu.PRI_VSEC_PRECHECK)
		|| _dsp.equals(TreePopupMenu.SEC_VPRI_PRECHECK)) {
	    window = Preferences.SWITCHOVERPRECHECK;
	} else if (_dsp.equals(TreePopupMenu.PRI_CMD)
		|| _dsp.equals(TreePopupMenu.PRI_VSEC_CMD)
		|| _dsp.equals(TreePopupMenu.VPRI_SEC_CMD)
		|| _dsp.equals(TreePopupMenu.SEC_CMD)
		|| _dsp.equals(TreePopupMenu.SEC_VPRI_CMD)
		|| _dsp.equals(TreePopupMenu.VSEC_PRI_CMD)) {
	    window = Preferences.SWITCHOVERCOMMAND;
	}
	TableColumnModel columnModel = Preferences.getTableColumnModel(window);
	this.setSize(Preferences.getSize(window));
	this.setLocation(Preferences.getLocation(window));

	int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
	int oldColumnCount = _table.getColumnCount();
	// A stored layout is also accepted when the table has no columns yet. For example, with a
	// stored 4-column layout, a current 4-column table or an empty table gets it, while a current
	// 6-column table keeps its own columns.
	if (columnModel != null && newColumnCount > 0
		&& (newColumnCount == oldColumnCount || oldColumnCount == 0)) {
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
	// Same mode-to-key mapping as open, so the layout stored here is the one that open restores
	// for this mode.
	String window = null;
	if (_dsp.equals(TreePopupMenu.PRI_SWITCHPARAMETER)
		|| _dsp.equals(TreePopupMenu.SEC_SWITCHPARAMETER)
		|| _dsp.equals(TreePopupMenu.PRI_VSEC_SWITCHPARAMETER)
		|| _dsp.equals(TreePopupMenu.SEC_VPRI_SWITCHPARAMETER)) {
	    window = Preferences.SWITCHOVERPARAMETER;
	} else if (_dsp.equals(TreePopupMenu.PRI_PRECHECK)
		|| _dsp.equals(TreePopupMenu.SEC_PRECHECK)
		|| _dsp.equals(TreePopupMenu.PRI_VSEC_PRECHECK)
		|| _dsp.equals(TreePopupMenu.SEC_VPRI_PRECHECK)) {
	    window = Preferences.SWITCHOVERPRECHECK;
	} else if (_dsp.equals(TreePopupMenu.PRI_CMD)
		|| _dsp.equals(TreePopupMenu.PRI_VSEC_CMD)
		|| _dsp.equals(TreePopupMenu.VPRI_SEC_CMD)
		|| _dsp.equals(TreePopupMenu.SEC_CMD)
		|| _dsp.equals(TreePopupMenu.SEC_VPRI_CMD)
		|| _dsp.equals(TreePopupMenu.VSEC_PRI_CMD)) {
	    window = Preferences.SWITCHOVERCOMMAND;
	}
	TableColumnModel columnModel = _table.getColumnModel();
	if (columnModel != null) {
	    Preferences.setTableColumnModel(columnModel, window);
	}
	Preferences.setSize(this.getSize(), window);
	Preferences.setLocation(this.getLocation(), window);
    }
}
