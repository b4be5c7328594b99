/*
 * Shows installed PTF rows in a table below a label with the current version. The table's column
 * layout, size and location are kept in Preferences under the INSTPTF key. showDialog builds the
 * content, open restores the saved layout and closing writes the current one back.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.InstalledPTFsTableModel;

import view.content.DataTable;

public class InstalledPTFsDialog extends AbstractDataDialog {

    private static final long serialVersionUID = 1L;
    private DataTable _table;
    /**
     * Constructor
     */
    public InstalledPTFsDialog () {
        super();
        setTitle(Messages.getString("EdtInstPtfs"));
        _table = new DataTable(false);
   }
    
    
	/**
	 * Show the dialog
	 * @param con AS400Connection
	 * @param p Location of dialog
	 * @param data Installed Ptfs data
	 * @param curVersion current version
	 */
	public void showDialog(AS400Connection con, Point p, Vector<Vector<String>> data, String curVersion) {
		// init runs before open so the table already has its model's columns when open compares
		// their count with the saved layout.
		init(data, curVersion);
		showDialog(con, p,  "");
		open();
		updateEnd();
		setVisible(true);
	}
    
    /**
     * Initialisazion of dialog
     * @param data Installed Ptfs data
     * @param curVersion current version
     */
    private void init (Vector<Vector<String>> data, String curVersion) {
    	setLayout(new BorderLayout());
    	
    	JPanel northPanel = new JPanel();
    	JLabel label = new JLabel(curVersion);
    	northPanel.add(label);
    	add(northPanel, BorderLayout.NORTH);
    	
    	TableModel model = new InstalledPTFsTableModel(data);
    	       	
    	
    	JPanel centerPanel = new JPanel(new BorderLayout());
    	centerPanel.setBorder(new LineBorder(getBackground(), 5));
    	
    	_table.setModel(model);
    	centerPanel.add(new JScrollPane(_table),BorderLayout.CENTER);

    	add(centerPanel,BorderLayout.CENTER);
    	setSize(new Dimension(700,300));
    }
    
    
    public void open() {    	
    	TableColumnModel columnModel = Preferences.getTableColumnModel (Preferences.INSTPTF);
		
    	int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
		int oldColumnCount = _table.getColumnCount();
		
		// A saved layout is used only when its column count matches the table's or the table has
		// none. For example, six saved columns over a six-column table are applied, but five over
		// six are ignored.
		if (columnModel != null && newColumnCount > 0 &&  
			    (newColumnCount == oldColumnCount || oldColumnCount == 0)) {
			setTableColumnModel(_table, columnModel);
		}
		_table.repaint();
		
		setSize(Preferences.getSize(Preferences.INSTPTF));
		setLocation(Preferences.getLocation(Preferences.INSTPTF));
    }
    
    public void closing() {
    	// Stores what open reads back the next time the dialog is shown.
    	TableColumnModel columnModel = _table.getColumnModel();    	
        Preferences.setTableColumnModel(columnModel,Preferences.INSTPTF);
		
		Preferences.setSize(getSize(), Preferences.INSTPTF);
		Preferences.setLocation(getLocation(), Preferences.INSTPTF);
    }
    
    /**
     * Returns the same table instance the dialog displays and persists.
     */
    public JTable getTable() {
    	return _table;
    }
}
