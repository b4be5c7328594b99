/*
 * Turns an OK press on the journaling dialog into one remote CL program call and closes the
 * dialog, or only closes it on abort. The constructor stores the mirror group, the data rows, the
 * display type, the synchronization options and the new journaling value; the background thread in
 * changeJournal later reads all of them. It builds the call text, choosing the program by display
 * type.
 */
package controller.listener;

import controller.ContentController;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.AS400Connection;
import model.ContentModel;

import util.IBMString;

import view.content.dialog.ChangeJournalDialog;
import view.content.dialog.DifferenceDialog;

/**
 * An listener class for action events on a journaling's dialog.
 * 
 * 
 */
public class ChangeJournalDialogActionListener implements ActionListener {

    /** The content controller. */
    private ContentController _controller;

    /** The dialog for the entity. */
    private ChangeJournalDialog _dialog;

    /** The current mirror group. */
    private String _mirrorGroup;

    /** The data. */
    private String[][] _data;

    /** The difference display type (PFM, OBJ or IFS). */
    private String _dsp;

    /** The new journaling. */
    private String _func;

    /** The synchronization options. */
    private String _diffOptions;

    /** A blank 25-character parameter. */
    private final String EMPTY25 = IBMString.fillLength("", 25);

    /** A blank 1-character parameter. */
    private final String EMPTY1 = IBMString.fillLength("", 1);

    /**
     * Instantiates a new journaling dialog action listener.
     *
     * @param controller          The content controller
     * @param dialog              The dialog
     * @param mirrorGroup         The mirror group
     * @param data                The data
     * @param dsp                 The difference display type
     * @param diffOptions         The synchronization options
     * @param newJournalOption    The new journaling
     */
    public ChangeJournalDialogActionListener(ContentController controller, ChangeJournalDialog dialog,
    String mirrorGroup, String[][] data, String dsp, String diffOptions, String newJournalOption) {
        
        // Normalized to length 10 with IBMString.fillLength before it goes into any call string.
        _mirrorGroup = IBMString.fillLength(mirrorGroup, 10);
        _controller = controller;
        _dialog = dialog;
        _data = data;
        _dsp = dsp;
        _func = newJournalOption;
        _diffOptions = diffOptions;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();

        if (command.equals(ChangeJournalDialog.OK_BUTTON)) {
            ContentModel contentModel = _controller.getModel();
            // With no current connection, nothing is sent and the dialog stays open.
            final AS400Connection con = contentModel.getCurrentConnection();

            if (con != null) {
                changeJournal(con);
                // The dialog is hidden as soon as the thread starts, so closing does not wait for
                // the remote call to finish.
                _dialog.setVisible(false);
            }
        } else if (command.equals(ChangeJournalDialog.ABORT_BUTTON)) {
            _dialog.setVisible(false);
        }
    }

    /**
     * Changes journal.
     *
     * @param con the connection
     */
    private void changeJournal(final AS400Connection con) {
        // The call runs on its own thread, so the action handler returns at once instead of
        // blocking while the connection works.
        Thread t = new Thread(new Runnable() {
            public void run() {
                _dialog.updating();
                _dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

                // The connection's library qualifies the program name, so each call is issued as
                // library.program(...).
                String sysLib = con.getLibrary();

                // Only the first column of each data row is read, and each program takes those
                // values in its own order. For example, PFM passes rows 6, 1, 2, 3, 5 before the
                // blanks, while OBJ passes rows 5, 1, 2, 4, 3. PFM and OBJ read rows 0 to 12, IFS
                // rows 0 to 9.
                if (_dsp.equals(DifferenceDialog.PFM)) {
                    // _diffOptions is inserted as-is, with no quote or comma added by this code,
                    // directly before the 'E' literal.
                    String cl = sysLib + ".GUISDPCL('" + _mirrorGroup + "', '" + _data[6][0] + "', '"
                                + _data[1][0] + "', '" + _data[2][0] + "', '" + _data[3][0] + "', '" 
                                + _data[5][0] + "', '" + EMPTY1 + "', '" + EMPTY25 + "', '"
                                + _data[4][0] + "', " + _diffOptions + "'E', '" + _data[0][0] + "', '"
                                + _data[7][0] + "', '" + _data[8][0] + "', '" + _data[9][0] + "', '"
                                + _data[10][0] + "', '" + _data[11][0] + "', '" + _data[12][0] + "', '"
                                + _func + "')";

                    con.sendCall(cl);

                } else if (_dsp.equals(DifferenceDialog.OBJ)) {
                    con.sendCall(sysLib + ".GUISDOCL('" + _mirrorGroup + "', '" + _data[5][0] + "', '"
                                + _data[1][0] + "', '" + _data[2][0] + "', '" + _data[4][0] + "', '" 
                                + _data[3][0] + "', " + _diffOptions + "'E', '" + EMPTY1 + "', '"
                                + EMPTY25 + "', '" + _data[0][0] + "', '" + _data[6][0] + "', '"
                                + _data[7][0] + "', '" + _data[8][0] + "', '" + _data[9][0] + "', '"
                                + _data[10][0] + "', '" + _data[11][0] + "', '" + _data[12][0] + "', '"
                                + _func + "')");

                } else if (_dsp.equals(DifferenceDialog.IFS)) {
                    // IFS passes rows 0 to 2 ahead of the options, then the two blank parameters,
                    // then rows 3 to 9.
                    con.sendCall(sysLib + ".GUISDICL('" + _mirrorGroup + "', '" + _data[0][0] + "', '"
                                + _data[1][0] + "', '" + _data[2][0] + "', " + _diffOptions + "'E', '" 
                                + EMPTY1 + "', '" + EMPTY25 + "', '" + _data[3][0] + "', '"
                                + _data[4][0] + "', '" + _data[5][0] + "', '" + _data[6][0] + "', '"
                                + _data[7][0] + "', '" + _data[8][0] + "', '" + _data[9][0] + "', '"
                                + _func + "')");
                }
                
                // If _dsp matches none of the three types, no call is sent, but the cursor and
                // update state are still restored.
                _dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                _dialog.updateEnd();
            }
        });

        t.start();
    }
}
