package controller.listener;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import model.AS400Connection;

import util.IBMString;

import view.content.dialog.AbstractDataDialog;
import view.content.dialog.BatchJobDataDialog;
import view.content.dialog.BatchJobsDialog;

/**
 * An listener class for action events on a batch jobs's dialog.
 * 
 * 
 */
public class BatchJobsDialogActionListener extends MouseAdapter implements ActionListener, KeyListener {

    /** The batch jobs's dialog for the entity. */
    private BatchJobsDialog _dialog;

    /** The connection. */
    private AS400Connection _con;

    /** The current mirror group. */
    private String _mirrorGroup;

    /** The mouse position. */
    private Point _mouseP;

    /** The data. */
    private Vector<Vector<String>> _data;

    /**
     * Instantiates a new batch jobs dialog action listener.
     *
     * @param con               the con
     * @param dialog            the dialog
     * @param mirrorGroup       the mirror group
     * @param data              the data
     */
    public BatchJobsDialogActionListener(AS400Connection con, BatchJobsDialog dialog, String mirrorGroup,
                                         Vector<Vector<String>> data) {
        _dialog = dialog;
        _con = con;
        _data = data;
        _mirrorGroup = mirrorGroup;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();

        PointerInfo pointerInfo = MouseInfo.getPointerInfo();
        _mouseP = pointerInfo.getLocation();

        JTable table = _dialog.getTable();
        int row = table.getSelectedRow();

        if (command.equals("BATCHJOBDATA")) {
            if (row < 0)
                return;
            String jobNm = table.getValueAt(row, 2).toString().trim();
            String jobNr = table.getValueAt(row, 3).toString().trim();
            jobNm = IBMString.fillLength(jobNm, 10);
            jobNr = IBMString.fillLength(jobNr, 6);

            BatchJobDataDialog dialog = new BatchJobDataDialog();
            dialog.addKeyListener(this);
            updateBatchJobData(dialog, _con, jobNm, jobNr);

        } else if (command.equals(BatchJobsDialog.OK_BUTTON)) {
            filterButton(_con);
        }
    }

    /**
     * Update batch job data.
     *
     * @param dialog the dialog
     * @param con    the con
     * @param jobNm  the job nm
     * @param jobNr  the job nr
     */
    public void updateBatchJobData(final BatchJobDataDialog dialog, final AS400Connection con,
                                   final String jobNm, final String jobNr) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                Vector<Vector<String>> data =
                    _con.sendQuery("SELECT JOBST CONCAT ' / ' CONCAT JQSTS2, JOBNM CONCAT ' / ' CONCAT JOBUS " +
                                   "CONCAT ' / ' CONCAT JOBNR, JOBQN CONCAT ' / ' CONCAT JOBQL, JQPTY, " + 
                                   "CRTDT CONCAT ' / ' CONCAT CRTTI, JQSCDD CONCAT ' / ' CONCAT JQSCDT, " + 
                                   "CHGDT CONCAT ' / ' CONCAT CHGTI, STRDT CONCAT ' / ' CONCAT STRTI, " + 
                                   "JQSBMJ CONCAT ' / ' CONCAT JQSBMU CONCAT ' / ' CONCAT JQSBMN, "+
                                   "JOBDN CONCAT ' / ' CONCAT JOBDL, PRTNM, OUTQN CONCAT ' / ' CONCAT " + 
                                   "OUTQL, JQOPTY, JQLOGL CONCAT ' / ' CONCAT JQLOGS CONCAT ' / ' CONCAT " + 
                                   "JQLOGT, JQLGCL, JQLOGO, JQJDAT, JQSWS, JQINQM, JQACGC, JQPRTT, JQRTGD, " + 
                                   "JQSRT CONCAT ' / ' CONCAT JQSRTL, JQLANG CONCAT ' / ' CONCAT JQCNTY, " + 
                                   "JQCSID, JQMSG CONCAT ' / ' CONCAT JQMSGL, JQMSQM, JQMSQF, JQDSPS, " + 
                                   "JQALWT, JQSPLA, KZSBM, JQCMD, JQSLBL, JQCURL, JQULBL FROM " + 
                                   _mirrorGroup + ".JOBCTLP WHERE JOBNM LIKE '" + escapeLiteral(jobNm) 
                                   + "' AND JOBNR LIKE '" + escapeLiteral(jobNr) + "'");

                dialog.showDialog(con, _mouseP, data.isEmpty() ? new Vector<String>() : data.get(0), jobNm, jobNr);
            }
        });

        t.start();
    }

    /**
     * Doubles single quotes so the value can be placed inside an SQL string literal.
     *
     * @param value the value
     * @return the value with quotes doubled
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Filters Button.
     *
     * @param con the con
     */
    public void filterButton(AS400Connection con) {
        if (con != null) {
            Thread t = new Thread(new Runnable() {
                public void run() {
                    Vector<Vector<String>> newData = new Vector<Vector<String>>();
                    _dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

                    // Filter on:
                    ArrayList<String> filterList = new ArrayList<String>();

                    filterList.add(_dialog.getJobStateQueue()); // Job state/queue status
                    filterList.add(_dialog.getJobName()); // Job name
                    filterList.add(_dialog.getUser()); // User
                    filterList.add(_dialog.getJobQueue()); // Job queue
                    filterList.add(_dialog.getJobQueueLibrary()); // Job queue library
                    filterList.add(_dialog.getSubmittedIndicator()); // Submitted indicator

                    ArrayList<Integer> filterColumn = new ArrayList<Integer>();
                    filterColumn.add(1); // Column of "Job state/queue status" in the SQL-Result
                    filterColumn.add(2); // Column of "Job name" in the SQL-Result
                    filterColumn.add(4); // Column of "User" in the SQL-Result
                    filterColumn.add(5); // Column of "Job queue" in the SQL-Result
                    filterColumn.add(6); // Column of "Job queue library" in the SQL-Result
                    filterColumn.add(13); // Column of "Submitted indicator" in the SQL-Result

                    for (int row = 0; row < _data.size(); row++) {
                        Vector<String> rowVector = _data.get(row);
                        boolean addRow = false;

                        for (int fil = 0; fil < filterList.size(); fil++) {
                            String filter = filterList.get(fil);
                            int col = filterColumn.get(fil);
                            String cell = rowVector.get(col);

                            String regex = Pattern.quote(filter).replace("*", "\\E.*\\Q");

                            if (filter.contains("*ALL") || filter.matches("X")) {
                                addRow = true;
                            } else {
                                if (cell.matches(regex) || cell.contains(filter)) {
                                    addRow = true;
                                } else {
                                    addRow = false;
                                    break;
                                }
                            }
                        }

                        if (addRow)
                            newData.add(rowVector);
                    }

                    _dialog.setData(newData);
                    _dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            });

            t.start();
        }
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

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (KeyEvent.VK_F5 != e.getKeyCode()) return;
        Component comp = e.getComponent();
        // F5 can arrive from the dialog's table, so the walk climbs to the dialog.
        while (!(comp instanceof AbstractDataDialog)) {
            comp = comp.getParent();
        }

        if (comp instanceof BatchJobDataDialog) {
            BatchJobDataDialog dialog = (BatchJobDataDialog) comp;
            updateBatchJobData(dialog, dialog.getConnection(), dialog.getJobName(), dialog.getJobNumber());
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }
}
