/*
 * Shows one journal entry in a table and keeps the mode, journal and library it was opened with so
 * callers can read them back through the getters. showDialog builds the table from the entry. open
 * then restores the column layout, size and location saved under the JRNENTRY key, and closing
 * saves them.
 */
package view.content.dialog;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.JournalEntryTableModel;
import model.tablemodel.JournalRemoteEntryTableModel;

import view.content.DataTable;

public class JournalEntryDialog extends AbstractDataDialog {

    private static final long serialVersionUID = 1L;
    private DataTable _table;
    private String _dsp;
    private String _jrn;
    private String _jrnLib;
    /**
     * Constructor
     */
    public JournalEntryDialog () {
        super();
        setTitle(Messages.getString("DspEntry"));
        _table = new DataTable(false);
   }
    
    
	/**
	 * Show the dialog
	 * @param con AS400Connection
	 * @param p Location of dialog
	 * @param data journal entry data
	 * @param dsp display mode
	 * @param jrnLib journal library
	 * @param jrn journal
	 */
	public void showDialog(AS400Connection con, Point p, Vector<Vector<String>> data, String dsp, String jrnLib, String jrn) {
		// init takes the mode as a parameter because _dsp is only assigned after it. The getters
		// return null until this method has run.
		init(data, dsp);
		_dsp = dsp;
		_jrnLib = jrnLib;
		_jrn = jrn;
		showDialog(con, p, "");
		open();
		updateEnd();
		setVisible(true);
	}
    
    /**
     * Initialisazion of dialog
     * @param data journal entry data, the first row is shown
     * @param dsp display mode, selects the table model
     */
    private void init (Vector<Vector<String>> data, String dsp) {
    	
    	
    	TableModel model;
    	
    	// The two primary/secondary mode strings select the local entry model, and any other mode
    	// selects the remote one. Empty data makes get(0) throw.
    	if (dsp.equals("PRI_JRN_ENTRY") || dsp.equals("SEC_JRN_ENTRY")) {
    		model = new JournalEntryTableModel(data.get(0));
    	} else {
    		model = new JournalRemoteEntryTableModel(data.get(0));
    	}

    	_table.setModel(model);
    	// Once wrapped in a scroll pane the table has a parent, so a repeated call only swaps the
    	// model and does not add a second scroll pane.
    	if (_table.getParent() == null) add(new JScrollPane(_table));

    	setSize(new Dimension(700,300));
    }
    
    
    public String getDisplayMode() {
    	return _dsp;
    }
    
    
    public String getJournal() {
    	return _jrn;
    }
    
    public String getJournalLibrary() {
    	return _jrnLib;
    }
    
    
    public void open() {    	
    	TableColumnModel columnModel = Preferences.getTableColumnModel (Preferences.JRNENTRY);
		
    	int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
		int oldColumnCount = _table.getColumnCount();
		
		// Saved columns apply only if their count matches the table's or the table has none, so a
		// layout saved for the other entry model's column set is skipped.
		if (columnModel != null && newColumnCount > 0 &&  
			    (newColumnCount == oldColumnCount || oldColumnCount == 0)) {
			setTableColumnModel(_table, columnModel);
		}
		_table.repaint();
		
		setSize(Preferences.getSize(Preferences.JRNENTRY));
		setLocation(Preferences.getLocation(Preferences.JRNENTRY));
    }
    
    public void closing() {
    	TableColumnModel columnModel = _table.getColumnModel();    	
        Preferences.setTableColumnModel(columnModel,Preferences.JRNENTRY);
		
		Preferences.setSize(getSize(), Preferences.JRNENTRY);
		Preferences.setLocation(getLocation(), Preferences.JRNENTRY);
    }
    
    public JTable getTable() {
    	return _table;
    }
}
