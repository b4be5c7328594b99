/*
 * Shows transfer statistics rows in a table inside a dialog, with a right-click popup whose single
 * item sends the DISPLAY command. The constructor creates the table and the popup with its item,
 * so listeners can be attached before showDialog builds the layout and hands over to the base
 * dialog. Each updateData call swaps in a TransferStatisticDialogTableModel and keeps the current
 * columns. The stored layout is applied only on the first load, when the table has no columns yet.
 * closing saves the columns, size and location under Preferences.TRANS, which open reads back.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.TransferStatisticDialogTableModel;

import view.content.DataTable;

/**
 * This is the transfer statistics dialog
 *
 */

public class TransferStatisticDialog extends AbstractDataDialog{

    private static final long serialVersionUID = 1L;

    private DataTable _table;
    
    
    /**
     * The same vector last passed to updateData, returned as is by getData; null before the first
     * update.
     */
    private Vector<Vector<String>> _data;
    
    
    private TransferStatisticDialogTablePopUp _tablePopup;
    
    
    /**
     * Display command
     */
    public static String DISPLAY = "DISPLAY";
    
    
    /**
     * Creates a transfer statistics dialog
     */
    public TransferStatisticDialog(){
        setTitle(Messages.getString("PrimaryTablePopupMenu.TransRate"));
        _table = new DataTable(false);
        // The popup's item exists from construction, so addActionListener works even before
        // showDialog.
        _tablePopup = new TransferStatisticDialogTablePopUp();
    }
    
    private void init(){
        setLayout(new BorderLayout());
        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new BorderLayout());
        _table.add(_tablePopup);
        tablePanel.add(new JScrollPane(_table),  BorderLayout.CENTER);
        // A border in the dialog's own background colour adds a 5-pixel margin around the scroll
        // pane.
        tablePanel.setBorder(new LineBorder(getBackground(),5));
        add(tablePanel, BorderLayout.CENTER);
       // This starting size is replaced by the stored size when the first updateData calls open.
       setSize(new Dimension(700,300));
    }
    
    
    /* (non-Javadoc)
     * @see view.content.dialog.AbstractDataDialog#showDialog(model.AS400Connection, java.awt.Point, java.lang.String)
     */
    @Override
    public void showDialog(AS400Connection con, Point p, String mirrorGroup){
       
        // The layout is built before the base showDialog runs, so the table is in place when the
        // dialog is set up.
        init();
        super.showDialog(con, p, mirrorGroup);
        setVisible(true);
    }

    /**
     * Replaces the table model with the given data, keeping the current columns.
     * @param data
     */
    public void updateData(Vector<Vector<String>> data){
        _data= data;
        // Copies the current column objects into a new column model, in case setModel rebuilds the
        // columns from the new table model.
        DefaultTableColumnModel tempCModel = (DefaultTableColumnModel) _table.getColumnModel();
        DefaultTableColumnModel cModel = new DefaultTableColumnModel();
        for(int i=0;i<tempCModel.getColumnCount();i++){
            cModel.addColumn(tempCModel.getColumn(i));
        }
        _table.setModel(new TransferStatisticDialogTableModel(data));
        // With existing columns, the user's current order and widths survive a refresh.
        if(cModel.getColumnCount()>0){
            setTableColumnModel(_table, cModel);
        }
        _table.repaint();
        // Saved layout and bounds are applied on the first load only.
        if(cModel.getColumnCount()==0){
            // An empty copied column model marks the first load; later refreshes keep the user's
            // current size and position.
            open();
        }
        updateEnd();
    }

    /**
     * @param l mouse listener for the table and action listener for the popup
     */
    public void addActionListener(EventListener l) {
        
        // The listener must implement both MouseListener and ActionListener, or one of the casts
        // throws ClassCastException.
        _table.addMouseListener((MouseListener)l);
        _tablePopup.addActionListener((ActionListener)l);
    }

    
    /**
     * @return the table
     */
    public DataTable getTable() {
        return _table;
    }

    
    
    /**
     * @return the table popup menu
     */
    public TransferStatisticDialogTablePopUp getTablePopup() {
        return _tablePopup;
    }
    
    /**
     * @return the data
     */
    public Vector<Vector<String>> getData(){
        return _data;
    }
       
    /**
     * opens the dialog and sets the layout.
     */
    @Override
    public void open(){
        String window = Preferences.TRANS;
        TableColumnModel columnModel = Preferences.getTableColumnModel(window);
        setSize(Preferences.getSize(window));
        setLocation(Preferences.getLocation(window));
        // Stored columns are applied only when there are some and the table has none or the same
        // count. For example, a saved 6-column layout is skipped for a 7-column table.
        int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
        int oldColumnCount = _table.getColumnCount();
        if ((columnModel != null) && newColumnCount > 0 && ((newColumnCount == oldColumnCount) || oldColumnCount == 0)) {
            setTableColumnModel(_table, columnModel);
        }
        _table.repaint();
    }
    
    /**
     * closes the dialog
     */
    @Override
    public void closing() {
        // Saved under the same key that open reads, so the layout is restored on the next first
        // load.
        String window = Preferences.TRANS;
        TableColumnModel columnModel = _table.getColumnModel();
        Preferences.setTableColumnModel(columnModel, window);
        Preferences.setSize(getSize(), window);
        Preferences.setLocation(getLocation(), window);
    }
    
    /**
     *
     * the popup menu.
     */
    public class TransferStatisticDialogTablePopUp extends JPopupMenu{
        
        private static final long serialVersionUID = 1L;

        private JMenuItem _displayMenu;
        
      
        /**
         * Creates the popup menu with its display item.
         */
        public TransferStatisticDialogTablePopUp(){
            _displayMenu = new JMenuItem(Messages.getString("Dsp"));
            _displayMenu.setActionCommand(DISPLAY);
            add(_displayMenu);
        }
        /**
         * @param l listener added to every menu item
         */
        public void addActionListener(ActionListener l){
            // Covers top-level items and the items of any JMenu submenu, one level deep.
            Component[] comps = getComponents();
            for(Component comp: comps){
                if(comp instanceof JMenu){
                    JMenu menu = (JMenu)comp;
                    int itemNum = menu.getItemCount();
                    for(int j=0;j<itemNum;j++){
                        JMenuItem menuItem = menu.getItem(j);
                        menuItem.addActionListener(l);
                    }
                } else if(comp instanceof JMenuItem){
                    JMenuItem menuItem = (JMenuItem)comp;
                    menuItem.addActionListener(l);
                }
            }
        }
    }
}
