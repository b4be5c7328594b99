/*
 * Shows temporary exclusion rows in a table inside a dialog, with a right-click popup whose single
 * item sends the DSPTMP command. showDialog stores the primary flag, builds the layout, creates
 * the popup item and then hands over to the base dialog. Each later updateData call builds a fresh
 * TemporaryExclusionsTableModel from the rows and that flag, keeps the current columns, and
 * reapplies the stored window layout. The layout is saved by closing and read back by open, both
 * under Preferences.TMPEXCL. addActionListener only reaches popup items that already exist, so it
 * must run after showDialog.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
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
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.TemporaryExclusionsTableModel;

import view.content.DataTable;

/**
 * temp exclusions
 *
 */
public class TemporaryExclusionsDialog extends AbstractDataDialog {

    private static final long serialVersionUID = 1L;

    
    /**
     * the displaying command
     */
    public static String DSPTMP = "DSPTMP";
    
    private DataTable _table = new  DataTable(true);
    
    /**
     * Last rows passed to updateData, returned wrapped by getData; null until the first update.
     */
    private Vector<String> _data;
    
    /**
     * Set by showDialog and passed into every model that updateData builds; setData takes its own
     * flag instead.
     */
    private boolean _primary;
    
    /**
     * Has no items until its init runs from showDialog.
     */
    private TemporaryExclusionsDialogTablePopUp _tablePopup = new TemporaryExclusionsDialogTablePopUp();
    
    private void init(){
        setLayout(new BorderLayout());
        
        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new BorderLayout());
        _table.add(_tablePopup);
        setTitle(Messages.getString("TMPExclus"));
        tablePanel.add(new JScrollPane(_table),  BorderLayout.CENTER);
        // A border in the dialog's own background colour adds a 5-pixel margin around the scroll
        // pane.
        tablePanel.setBorder(new LineBorder(getBackground(),5));
        JPanel center = new JPanel(new BorderLayout());
        center.add(tablePanel, BorderLayout.CENTER);
        add(center, BorderLayout.CENTER);
        // This starting size is replaced by the stored size when updateData calls open.
        setSize(new Dimension(500,100));
    }
    
    /**
     * show the tmp excl dialog.
     * @param con
     * @param p
     * @param mirrorGroup
     * @param primary
     */
    public void showDialog(AS400Connection con, Point p, String mirrorGroup, boolean primary) {
        // Must be set before any updateData call, because each new table model is built with this
        // flag.
        _primary = primary;
        init();
        // Listeners attached earlier through addActionListener would reach no items, since that
        // method only walks the items present when it is called.
        _tablePopup.init();
        showDialog(con, p, mirrorGroup);
        setVisible(true);
    }

    /**
     * Replaces the table model with the given data, keeping the current columns.
     * @param data
     */
    public void updateData(Vector<String> data){
        _data = data;
        // Copies the current column objects into a new column model, in case setModel rebuilds the
        // columns from the new table model.
        DefaultTableColumnModel tempCModel = (DefaultTableColumnModel) _table.getColumnModel();
        DefaultTableColumnModel cModel = new DefaultTableColumnModel();
        for(int i=0;i<tempCModel.getColumnCount();i++){
            cModel.addColumn(tempCModel.getColumn(i));
        }
        _table.setModel(new TemporaryExclusionsTableModel(data, _primary));
        // Zero columns means nothing has been loaded yet, so the columns the new model produces
        // are kept.
        if(cModel.getColumnCount()>0){
            setTableColumnModel(_table, cModel);
        }
        _table.repaint();
        // Runs on every update, so the stored size, location and columns are applied again at each
        // refresh.
        open();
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
     * The table also gets the key listener because it holds the focus.
     */
    public synchronized void addKeyListener(KeyListener l) {
        // Keys are caught both when the table holds the focus and when the dialog itself does.
        _table.addKeyListener(l);
        super.addKeyListener(l);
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
    public TemporaryExclusionsDialogTablePopUp getTablePopup() {
        return _tablePopup;
    }
    
    /**
     * @return the data wrapped in a single-element vector
     */
    public Vector<Vector<String>> getData(){
        // The single element matches the shape setData expects, since setData reads only element
        // 0.
        Vector<Vector<String>> v = new Vector<Vector<String>>();
        v.add(_data);
        return v;
    }
    
    public void setData(Vector<Vector<String>> data, boolean primary){
        // Only the first row vector is used, so an empty outer vector throws here.
        TableModel model = new TemporaryExclusionsTableModel(data.get(0),  primary);
        _table.setModel(model);
        _table.repaint();
        repaint();
    }
    
    
    /**
     * opens
     */
    @Override
    public void open(){
        String window = Preferences.TMPEXCL;
        TableColumnModel columnModel = Preferences.getTableColumnModel(window);
        setSize(Preferences.getSize(window));
        setLocation(Preferences.getLocation(window));
        // The stored columns are applied only if there are some and the table has none yet or the
        // same count. For example, 4 stored and 4 shown are applied, but 4 stored and 5 shown are
        // skipped.
        int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
        int oldColumnCount = _table.getColumnCount();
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
        // Saved under the same key that open reads, so the column layout and bounds carry over to
        // the next open.
        String window = Preferences.TMPEXCL;
        TableColumnModel columnModel = _table.getColumnModel();
        Preferences.setTableColumnModel(columnModel, window);
        Preferences.setSize(getSize(), window);
        Preferences.setLocation(getLocation(), window);
    }
    
    public class TemporaryExclusionsDialogTablePopUp extends JPopupMenu{
        
        private static final long serialVersionUID = 1L;

        private JMenuItem _displayMenu;
        
        /**
         * Creates the menu items.
         */
        public void init(){
            _displayMenu = new JMenuItem(Messages.getString("Dsp"));
            _displayMenu.setActionCommand(DSPTMP);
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
