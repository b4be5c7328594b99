package view.content.dialog;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.UserProfileTableModel;

import view.content.DataTable;

/**
 * User Profile Dialog
 *
 *
 */
public class UserProfileDialog extends AbstractDataDialog {
    
    private static final long serialVersionUID = 1L;

    private DataTable _table;
    
    /**
     * Creates the user profile dialog.
     * 
     */
    public UserProfileDialog(){
        
    }
    
    
    /**
     * Shows the dialog with the given user profile data.
     */
    public void showDialog(AS400Connection con, Point p, String mirrorGroup, Vector<Vector<String>> data) {
        // The table must be built with its model before open(), which compares the saved column
        // count with the table's.
        init(data);
        showDialog(con, p, mirrorGroup);
        // Runs after init(), so the table already has columns. A saved layout is then applied only
        // if its count matches.
        open();
        updateEnd();
        setVisible(true);
    }
    
    private void init(Vector<Vector<String>> data){
        // Each call creates a new table and a new scroll pane in place of the old one.
        getContentPane().removeAll();
        _table = new DataTable(false);
        // F5 reaches the window's key listeners from the table, which holds the focus.
        for (KeyListener l : getKeyListeners())
            _table.addKeyListener(l);
        setTitle(Messages.getString("StsUsrPrfSec"));
        _table.setModel(new UserProfileTableModel(data));
        add(new JScrollPane(_table));
        // This size is replaced by the stored size when open() runs.
        setSize(new Dimension(700,300));
    }
    
   
    /**
     * opens
     */
    @Override
    public void open(){
        
        String window = Preferences.USRPRF;
        TableColumnModel columnModel = Preferences.getTableColumnModel(window);
        setSize(Preferences.getSize(window));
        setLocation(Preferences.getLocation(window));
        int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
        int oldColumnCount = _table.getColumnCount();
        // A saved layout with a different column count than the model's is ignored.
        if ((columnModel != null) && newColumnCount > 0 && ((newColumnCount == oldColumnCount) || oldColumnCount == 0)) {
            setTableColumnModel(_table, columnModel);
        }
        _table.repaint();
    }
    
    /**
     * Stores the column layout, size and location.
     */
    @Override
    public void closing() {
        
        String window = Preferences.USRPRF;
        TableColumnModel columnModel = _table.getColumnModel();
        if(columnModel != null){
            Preferences.setTableColumnModel(columnModel, window);
        }
        Preferences.setSize(getSize(), window);
        Preferences.setLocation(getLocation(), window);
    }
    
}
