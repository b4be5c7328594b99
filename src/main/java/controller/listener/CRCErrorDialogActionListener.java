package controller.listener;

import controller.ContentController;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import messages.Messages;

import model.AS400Connection;
import model.ContentModel;

import util.IBMString;

import view.content.DataTable;
import view.content.dialog.CRCErrorDialog;

/**
 * An listener class for action events on a CRC error dialog.
 * 
 * 
 */
public class CRCErrorDialogActionListener extends MouseAdapter implements ActionListener {

    /** The content controller. */
    private ContentController _controller;

    /** The dialog for the entity. */
    private CRCErrorDialog _dialog;

    /** The current mirror group. */
    private String _mirrorGroup;

    /** The data. */
    private Vector<Vector<String>> _data;

    /** The header data. */
    private Vector<String> _headerData;

    /**
     * Instantiates a new CRC error dialog action listener.
     *
     * @param controller The content controller
     * @param dialog     The dialog
     * @param data       The data
     * @param headerData The header data
     * @param mirrorGroup The mirror group
     */
    public CRCErrorDialogActionListener(ContentController controller, CRCErrorDialog dialog, Vector<Vector<String>> data,
                                        Vector<String> headerData, String mirrorGroup) {

        _controller = controller;
        _dialog = dialog;
        _data = data;
        _headerData = headerData;
        _mirrorGroup = IBMString.fillLength(mirrorGroup, 10);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();

        ContentModel contentModel = _controller.getModel();
        final AS400Connection con = contentModel.getCurrentConnection();
        DataTable table = _dialog.getTable();
        final int[] selected = table.getSelectedRows();
        final DefaultTableModel tableModel = (DefaultTableModel) table.getModel();

        if (command.equals(CRCErrorDialog.SYNCDATA)) {
           synchronizeData(con, tableModel, selected);

        } else if (command.equals(CRCErrorDialog.DELETE)) {
            deleteSelected(con, table, selected);
        }
    }

    /**
     * Delete selected objects.
     *
     * @param con         the connection
     * @param table       the table
     * @param selected    the selected objects
     */
    public void deleteSelected(final AS400Connection con, final JTable table, final int[] selected) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                DefaultTableModel tableModel = (DefaultTableModel) table.getModel();
                int choice = JOptionPane.showOptionDialog(_dialog, Messages.getString("DelMessage"), "Delete",
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);

                if (choice == JOptionPane.YES_OPTION) {
                    ArrayList<Object> removeList = new ArrayList<Object>();
                    Vector<?> tableVector = tableModel.getDataVector();

                    for (int i = 0; i < selected.length; i++) {
                        String funcKz = "4";
                        sendCLCall(con, tableModel, selected[i], funcKz);

                        // Remove object from list and table
                        removeList.add(tableVector.get(selected[i]));
                        tableModel.removeRow(selected[i]);
                    }
                    
                    _data.removeAll(removeList);
                }
            }
        });

        t.start();
    }

    /**
     * Synchronize selected data.
     *
     * @param con          the connection
     * @param tableModel   the table model
     * @param selected     the selected objects
     */
    public void synchronizeData(final AS400Connection con, final DefaultTableModel tableModel, 
                                final int[] selected) {
        
        Thread t = new Thread(new Runnable() {
            public void run() {
                String funcKz = "S";

                for (int i = 0; i < selected.length; i++)
                    sendCLCall(con, tableModel, selected[i], funcKz);
            }
        });

        t.start();
    }

    /**
     * Send CL call.
     *
     * @param con       The connection
     * @param tableModel The table model
     * @param sel       The selected entity
     * @param funcKz    The functional indicator
     */
    private void sendCLCall(AS400Connection con, DefaultTableModel tableModel, int sel, String funcKz) {
        
        String sysLib = con.getLibrary();
        con.sendCall(sysLib + ".GUISCECL('" + _mirrorGroup + "', '" + _headerData.get(0)
                        + "', '" + _headerData.get(2) + "', '" + _headerData.get(4) 
                        + "', '" + _data.get(sel).get(2) + "', '" + funcKz + "')");
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        Component comp = e.getComponent();

        if (comp instanceof JTable) {
            JPopupMenu tablePopup = _dialog.getTablePopup();
            JTable table = (JTable) comp;

            if (e.getClickCount() == 1)
                tablePopup.setVisible(false);

            Point mousePoint = table.getMousePosition();
            if (mousePoint != null) {
                int row = table.rowAtPoint(mousePoint);

                ListSelectionModel selModel = table.getSelectionModel();
                selModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                selModel.setSelectionInterval(row, row);
            }

            if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3)
                tablePopup.show(table, e.getX(), e.getY());
        }
    }
}
