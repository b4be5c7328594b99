/*
 * Turns the connection tree's popup menu commands, and the F5 key in the data dialogs opened from
 * them, into work on one AS/400 connection. actionPerformed reads the selected tree node, walks up
 * to the node directly under the root to find the connection, and then takes one of three routes:
 * it opens a dialog, starts a 5250 telnet session that runs a CALL command, or sends a CL command
 * directly. Most dialog routes register this object as the dialog's key listener and pass the
 * dialog to an update method. That method marks the dialog as updating on the calling thread, then
 * runs remote program calls and SQL queries on a new thread and passes the rows to the dialog.
 * keyPressed finds the data dialog around the key source and runs the same update method again, so
 * an F5 refresh repeats the path that first filled the dialog. The only state held here is the
 * controller, through which the panel, the model and the table hooks are reached.
 */
package controller.listener;

import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramParameter;

import controller.ContentController;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import messages.Messages;

import model.AS400Connection;
import model.ContentModel;

import net.dramenia.em.tn5250ext.XI5250EmulatorExt;

import util.IBMString;

import view.TelnetDialog;
import view.content.ContentHeaderPanel;
import view.content.ContentMainPanel;
import view.content.ContentPanel;
import view.content.TreePopupMenu;
import view.content.dialog.AbstractDataDialog;
import view.content.dialog.ConnectionDialog;
import view.content.dialog.ControlParameterDialog;
import view.content.dialog.DisplayLicenseKeyDialog;
import view.content.dialog.InstalledPTFsDialog;
import view.content.dialog.JournalManagerDialog;
import view.content.dialog.JournalMessagesDialog;
import view.content.dialog.LibraryObjectToMirrorGroupDialog;
import view.content.dialog.LibraryToMirrorGroupDialog;
import view.content.dialog.LoginDialog;
import view.content.dialog.PrintBusConfigDialog;
import view.content.dialog.PrintLibrarySGZDialog;
import view.content.dialog.PrintObjectSGZDialog;
import view.content.dialog.ProcessMonitorDialog;
import view.content.dialog.ProtocolDialog;
import view.content.dialog.SwitchOverDialog;
import view.content.dialog.SystemLinkParameterDialog;

/**
 * Acts both as the action listener of the popup menu items and as the key listener that
 * actionPerformed adds, with addKeyListener(this), to most dialogs it opens; this is how an F5
 * press in such a dialog comes back to this instance.
 */
public class TreePopupActionListener implements ActionListener, KeyListener {

    /**
     * Set once by the constructor and never replaced; it is the only route to the panel, the
     * model, the main table and the frameUpdate/frameUpdateEnd hooks used by the loaders below.
     */
    private ContentController _controller;

    public TreePopupActionListener(ContentController controller) {
        _controller = controller;
    }

    /**
     * Called for each popup item; the command string picks at most one branch, tested in the order
     * written. ADD_CONNECTION works without any selection, while every other command needs a
     * connection to have been resolved from the selected node, so nothing happens when con is
     * null.
     */
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        // get position of mouse
        PointerInfo pointerInfo = MouseInfo.getPointerInfo();
        // The pointer position is read once when the item fires, and every dialog opened below is
        // placed there, so it appears near the clicked menu entry.
        Point mouseP = pointerInfo.getLocation();
        // arrange needed references
        ContentPanel panel = _controller.getPanel();
        ContentModel model = _controller.getModel();
        ContentMainPanel mainPanel = panel.getMainPanel();
        ContentHeaderPanel headerPanel = panel.getHeaderPanel();
        // The popup reference is needed only to hide the menu before the connect and disconnect
        // branches open or close anything.
        TreePopupMenu treePopup = mainPanel.getTreePopup();
        AS400Connection con = null;
        String selected = null;
        // get selected parent
        JTree tree = mainPanel.getTree();
        // With no node selected the path is null; selected and con then stay null, and only
        // ADD_CONNECTION can still act.
        TreePath selectionPath = tree.getSelectionPath();
        TreePath conPath = null;
        if (selectionPath != null) {
            // selected is the label of the clicked node. The branches below use it as the name for
            // login and disconnect, as the dialog title for telnet, and as the System Link name in
            // the SL_ commands.
            selected = selectionPath.getLastPathComponent().toString();
            // get connection key
            conPath = selectionPath;
            // Steps up until the parent of conPath is the root, so conPath ends at the root's
            // direct child, whose label is the connection key. Example: for [root, SYS1, Journals,
            // Msg] the loop steps up twice, stops at [root, SYS1], and "SYS1" is looked up in the
            // model.
            while (conPath.getParentPath().getParentPath() != null) {
                conPath = conPath.getParentPath();
            }
            con = model.getConnection(conPath.getLastPathComponent().toString());
        }
        // create new connection
        if (command.equals(TreePopupMenu.ADD_CONNECTION)) {
            // A new dialog and a new ConnectionDialogActionListener are made on each request; the
            // listener is attached before the dialog is shown, so input in it is handled from the
            // first event.
            ConnectionDialog dialog = new ConnectionDialog(mainPanel);
            dialog.addActionListener(new ConnectionDialogActionListener(_controller, dialog));
            dialog.setLocation(mouseP);
            dialog.setVisible(true);
        }
        // all other actions
        else if (con != null) {
            // lib is the connection's library name; every remote program, table and CL command
            // below is qualified with it, as lib/NAME in CL text and as lib.NAME in calls and SQL.
            String lib = con.getLibrary();
            // connect with system
            if (command.equals(TreePopupMenu.CONNECT)) {
                // The popup is hidden first so that it no longer covers the login dialog opened at
                // the same pointer position.
                treePopup.setVisible(false);
                LoginDialog loginDialog = mainPanel.getLoginDialog();
                boolean saveData = con.isSaveData();
                // Only connections flagged to save their data pass the stored user and password;
                // otherwise the dialog opens with just the name and the empty third argument.
                if (saveData) {
                    // connection data aussfüllen bei Öffnen
                    loginDialog.showDialog(selected, mouseP, "", con.getUser(), con.getPassword());
                } else {
                    loginDialog.showDialog(selected, mouseP, "");
                }
            }
            // disconnect with system
            else if (command.equals(TreePopupMenu.DISCONNECT)) {
                // The main panel's closing hook runs and the table is cleared before the model
                // drops the connection named by the selected node, so no rows from that system are
                // left on screen.
                treePopup.setVisible(false);
                mainPanel.closing();
                _controller.clearTable();
                model.disconnect(selected);
            }
            // telnet connection
            else if (command.equals(TreePopupMenu.TELNET)) {
                // Each telnet request builds a fresh emulator and dialog. The last argument is
                // null here, where the branches below pass a CALL command to run in the session.
                XI5250EmulatorExt emuext = new XI5250EmulatorExt();
                TelnetDialog telnet = new TelnetDialog(mainPanel, emuext);
                telnet.showDialog(con, selected, con.getUrl(), con.getUser(), con.getPassword(), null);
            }
            // display active jobs
            else if (command.equals(TreePopupMenu.PRI_WRKACTJOB) || command.equals(TreePopupMenu.SEC_WRKACTJOB)) {
                XI5250EmulatorExt emuext = new XI5250EmulatorExt();
                TelnetDialog telnet = new TelnetDialog(mainPanel, emuext);
                // The command text is passed through IBMString.fillLength with 120 and then quoted
                // into PARM('...'). The program GUIB02CL in the connection library receives it as
                // one character parameter, for example CALL LIB/GUIB02CL PARM('wrkactjob…') with
                // whatever fillLength appends.
                String parm = "wrkactjob";
                parm = IBMString.fillLength(parm, 120);
                String cmd = "CALL " + lib + "/GUIB02CL PARM('" + parm + "')";
                telnet.showDialog(con, selected, con.getUrl(), con.getUser(), con.getPassword(), cmd);
            }
            // display active bus jobs
            else if (command.equals(TreePopupMenu.PRI_WRKACTBUSJOB) || command.equals(TreePopupMenu.SEC_WRKACTBUSJOB)) {
                XI5250EmulatorExt emuext = new XI5250EmulatorExt();
                TelnetDialog telnet = new TelnetDialog(mainPanel, emuext);
                // Same route as the branch above; only the command text differs, limiting
                // WRKACTJOB to the subsystem given in SBS().
                String parm = "wrkactjob sbs(bus4i)";
                parm = IBMString.fillLength(parm, 120);
                String cmd = "CALL " + lib + "/GUIB02CL PARM('" + parm + "')";
                telnet.showDialog(con, selected, con.getUrl(), con.getUser(), con.getPassword(), cmd);
            }
            // change existing connection
            else if (command.equals(TreePopupMenu.CHG_CONNECTION)) {
                ConnectionDialog dialog = new ConnectionDialog(mainPanel);
                dialog.addActionListener(new ConnectionDialogActionListener(_controller, dialog));
                // Unlike ADD_CONNECTION, showDialog receives the existing connection, so the
                // dialog opens with that connection's values rather than empty fields.
                dialog.showDialog(con, mouseP);
            }
            // remove connection
            else if (command.equals(TreePopupMenu.REMOVE_CONNECTION)) {
                // The name is read before anything is removed, because both the header panel and
                // the model are addressed by it.
                String name = con.getName();
                int option = JOptionPane.showConfirmDialog(mainPanel, Messages.getString("OptionPane.RmvCon"), //$NON-NLS-1$
                        Messages.getString("OptionPane.RmvConTitle"), JOptionPane.YES_NO_OPTION); //$NON-NLS-1$
                // Only an explicit Yes removes anything; No or closing the confirm box leaves the
                // connection untouched.
                if (option == JOptionPane.YES_OPTION) {
                    // A signed-on connection is the current one: its rows leave the overview as on DISCONNECT.
                    if (con.isOnline())
                        _controller.clearTable();
                    // The header entry goes first and the model entry second, both under the same
                    // name.
                    headerPanel.removeConnection(name);
                    model.removeConnection(name);
                }
            }
            // system control parameter
            else if (command.equals(TreePopupMenu.PRI_CTRLPARM) || command.equals(TreePopupMenu.SEC_CTRLPARM)) {
                // The command is given to the dialog as its display mode; keyPressed later passes
                // dialog.getDisplayMode() back into updateControlParameter, which tells primary
                // from secondary by comparing it with PRI_CTRLPARM.
                ControlParameterDialog dialog = new ControlParameterDialog();
                dialog.addKeyListener(this);
                dialog.showDialog(con, mouseP, command);
                dialog.addListener(new ControlParameterDialogActionListener(_controller));
                // The listener is attached after showDialog and before the loader thread starts,
                // so the dialog is open and marked as updating while the host queries run.
                updateControlParameter(dialog, con, command, mouseP);
            }
            // e-mail, SMS and SNADS receiver
            else if (command.equals(TreePopupMenu.PRI_EMAILRCV) || command.equals(TreePopupMenu.SEC_EMAILRCV)
                    || command.equals(TreePopupMenu.PRI_SMSRCV) || command.equals(TreePopupMenu.SEC_SMSRCV)
                    || command.equals(TreePopupMenu.PRI_SNADSRCV) || command.equals(TreePopupMenu.SEC_SNADSRCV)) {
                // All six receiver commands share one dialog class; updateProcessMonitor picks the
                // receiver table from the command string.
                ProcessMonitorDialog dialog = new ProcessMonitorDialog();
                dialog.addKeyListener(this);
                dialog.showDialog(con, mouseP, command);
                updateProcessMonitor(dialog, con, command);
            }
            // monitor massages display
            else if (command.equals(TreePopupMenu.PRI_MONITORMSG) || command.equals(TreePopupMenu.SEC_MONITORMSG)) {
                ProtocolDialog dialog = new ProtocolDialog(Messages.getString("TreePopupMenu.MonitorMsg")); //$NON-NLS-1$
                dialog.addKeyListener(this);
                // No showDialog call is made here; updateMonitoringProtocol opens the dialog on
                // its worker thread, and this listener is the one keyPressed later reaches through
                // getListener() for F5.
                dialog.addListener(new ProtocolDialogActionListener(_controller, dialog, command, " ")); //$NON-NLS-1$
                updateMonitoringProtocol(dialog, con, command, mouseP);
            }
            // journal manager
            else if (command.equals(TreePopupMenu.PRI_JOURNALMANAGER) || command.equals(TreePopupMenu.SEC_JOURNALMANAGER)) {
                JournalManagerDialog dialog = new JournalManagerDialog(command);
                dialog.addKeyListener(this);
                // The listener is bound to this connection and dialog; the loader thread is
                // started before showDialog, so the dialog may already receive rows while it is
                // being shown.
                dialog.addListener(new JournalManagerListener(con, dialog));
                updateJournalManager(dialog, con, command, mouseP);
                dialog.showDialog(con, mouseP);
            }
            // journal control parameter
            else if (command.equals(TreePopupMenu.PRI_JRNCTRLPARM) || command.equals(TreePopupMenu.PRI_JOURNAL)
                    || command.equals(TreePopupMenu.PRI_RMTJOURNAL)) {
                XI5250EmulatorExt emuext = new XI5250EmulatorExt();
                TelnetDialog telnet = new TelnetDialog(mainPanel, emuext);
                String parm;
                // The primary journal commands share program GUIP06CL and differ only in the
                // selector text: JRNCTRLPARM sends "2", JOURNAL sends "3" and RMTJOURNAL falls
                // through to "5".
                if (command.equals(TreePopupMenu.PRI_JRNCTRLPARM))
                    parm = "2";
                else if (command.equals(TreePopupMenu.PRI_JOURNAL))
                    parm = "3";
                else
                    // remote journal
                    parm = "5";
                String cmd = "CALL " + lib + "/GUIP06CL PARM('" + parm + "')";
                telnet.showDialog(con, selected, con.getUrl(), con.getUser(), con.getPassword(), cmd);
            }
            // journal control parameter
            else if (command.equals(TreePopupMenu.SEC_RMTJOURNAL) || command.equals(TreePopupMenu.SEC_JRNCTRLPARM)
                    || command.equals(TreePopupMenu.SEC_JOURNAL)) {
                XI5250EmulatorExt emuext = new XI5250EmulatorExt();
                TelnetDialog telnet = new TelnetDialog(mainPanel, emuext);
                String parm;
                // The secondary side uses GUIS06CL: SEC_JRNCTRLPARM sends "2", while SEC_JOURNAL
                // and SEC_RMTJOURNAL both reach "3".
                if (command.equals(TreePopupMenu.SEC_JRNCTRLPARM))
                    parm = "2";
                else if (command.equals(TreePopupMenu.SEC_JOURNAL))
                    parm = "3";
                else
                    // remote journal
                    parm = "3";
                String cmd = "CALL " + lib + "/GUIS06CL PARM('" + parm + "')";
                telnet.showDialog(con, selected, con.getUrl(), con.getUser(), con.getPassword(), cmd);
            }
            // display journal messages
            else if (command.equals(TreePopupMenu.PRI_JOURNALMSG) || command.equals(TreePopupMenu.SEC_JOURNALMSG)) {
                JournalMessagesDialog dialog = new JournalMessagesDialog();
                dialog.addKeyListener(this);
                // addListener runs before updateJournalMessages, whose thread calls filterData on
                // dialog.getListener(); keyPressed uses the same call for F5.
                dialog.addListener(new JournalMessagesDialogActionListener(_controller, dialog));
                dialog.showDialog(con, mouseP, command);
                updateJournalMessages(dialog, con, command);
            }
            // switch over function
            else if (command.equals(TreePopupMenu.PRI_SWITCHPARAMETER) || command.equals(TreePopupMenu.PRI_PRECHECK)
                    || command.equals(TreePopupMenu.PRI_CMD) || command.equals(TreePopupMenu.SEC_SWITCHPARAMETER)
                    || command.equals(TreePopupMenu.SEC_PRECHECK) || command.equals(TreePopupMenu.SEC_CMD)) {
                SwitchOverDialog dialog = new SwitchOverDialog();
                dialog.addKeyListener(this);
                // The primary and secondary switch-over commands share one dialog; the empty third
                // argument and the command are passed on, and updateSwitchOver picks the query
                // from the command.
                dialog.showDialog(con, mouseP, "", command);
                updateSwitchOver(dialog, con, command);
            }
            // virtual switch over function
            else if (command.equals(TreePopupMenu.PRI_VSEC_SWITCHPARAMETER)
                    || command.equals(TreePopupMenu.PRI_VSEC_PRECHECK) || command.equals(TreePopupMenu.PRI_VSEC_CMD)
                    || command.equals(TreePopupMenu.VPRI_SEC_CMD)
                    || command.equals(TreePopupMenu.SEC_VPRI_SWITCHPARAMETER)
                    || command.equals(TreePopupMenu.SEC_VPRI_PRECHECK) || command.equals(TreePopupMenu.SEC_VPRI_CMD)
                    || command.equals(TreePopupMenu.VSEC_PRI_CMD)) {
                SwitchOverDialog dialog = new SwitchOverDialog();
                dialog.addKeyListener(this);
                dialog.showDialog(con, mouseP, "", command);
                // Same dialog class as the non-virtual branch; keyPressed later sends the dialog
                // back to updateVirtualSwitchOver or updateSwitchOver based on its display mode.
                updateVirtualSwitchOver(dialog, con, command);
            }
            // library mirror group dialog
            else if (command.equals(TreePopupMenu.PRI_LIBMIRRORGROUP)) {
                LibraryToMirrorGroupDialog dialog = new LibraryToMirrorGroupDialog();
                dialog.addKeyListener(this);
                dialog.showDialog(con, mouseP, "");
                // No action listener is added here; updateLibraryMirrorGroup creates one on its
                // worker thread, because that listener is built from the rows the query returns.
                updateLibraryMirrorGroup(dialog, con, mouseP);
            }
            // object mirror group dialog
            else if (command.equals(TreePopupMenu.PRI_OBJMIRRORGROUP)) {
                LibraryObjectToMirrorGroupDialog dialog = new LibraryObjectToMirrorGroupDialog();
                dialog.addKeyListener(this);
                dialog.showDialog(con, mouseP, "");
                // As with the library dialog, the listener is created inside
                // updateObjectMirrorGroup once the query data exists.
                updateObjectMirrorGroup(dialog, con);
            }
            // print bus config
            else if (command.equals(TreePopupMenu.PRI_PRTBUSCFG) || command.equals(TreePopupMenu.SEC_PRTBUSCFG)) {
                PrintBusConfigDialog dialog = new PrintBusConfigDialog();
                dialog.addKeyListener(this);
                // The listener is attached before printBusConfig starts the thread that shows the
                // dialog, so the dialog has its handler when it appears.
                dialog.addListener(new PrintBusConfigDialogActionListener(con, dialog, command));
                printBusConfig(dialog, con, mouseP);
            }
            // print library SGZ
            else if (command.equals(TreePopupMenu.PRTLIBSGZ)) {
                PrintLibrarySGZDialog dialog = new PrintLibrarySGZDialog();
                dialog.addKeyListener(this);
                // Same order as the bus-config branch: listener first, then the thread that calls
                // showDialog.
                dialog.addListener(new PrintLibrarySGZDialogActionListener(con, dialog, command));
                printLibSGZ(dialog, con, mouseP);
            }
            // print object SGZ
            else if (command.equals(TreePopupMenu.PRTOBJSGZ)) {
                PrintObjectSGZDialog dialog = new PrintObjectSGZDialog();
                dialog.addKeyListener(this);
                // Same order again: the listener is attached before printObjSGZ opens the dialog
                // on its worker thread.
                dialog.addListener(new PrintObjectSGZDialogActionListener(con, dialog, command));
                printObjSGZ(dialog, con, mouseP);
            }
            // display license key
            else if (command.equals(TreePopupMenu.PRI_DSPLICKEY) || command.equals(TreePopupMenu.SEC_DSPLICKEY)) {
                DisplayLicenseKeyDialog dialog = new DisplayLicenseKeyDialog();
                dialog.addKeyListener(this);
                // No action listener is attached; the dialog only receives the ten text values
                // that dspLicenseKey reads from the program call.
                dspLicenseKey(dialog, con, command, mouseP);
            }
            // working with installed PTFs
            else if (command.equals(TreePopupMenu.PRI_INSTALLEDPTFS) || command.equals(TreePopupMenu.SEC_INSTALLEDPTFS)) {
                InstalledPTFsDialog dialog = new InstalledPTFsDialog();
                dialog.addKeyListener(this);
                // The dialog is filled and shown by updateInstalledPTFs on a worker thread, not
                // here.
                updateInstalledPTFs(dialog, con, mouseP);
            }
            // working with installed PTFs
            else if (command.equals(TreePopupMenu.PRI_INSTALLEDPTFS) || command.equals(TreePopupMenu.SEC_INSTALLEDPTFS)) {
                InstalledPTFsDialog dialog = new InstalledPTFsDialog();
                dialog.addKeyListener(this);
                updateInstalledPTFs(dialog, con, mouseP);
            }
            // start of System Link
            else if (command.equals(TreePopupMenu.SL_STRSL)) {
                // The selected node's label is used as the System Link name. The command runs
                // synchronously on the event thread, after which the main table is reloaded to
                // show the new state.
                con.sendCommand(lib + "/STRSYSLNK SYSLNK(" + selected + ") STRSEP(*NO) STRVABP(*NO) ");
                _controller.updateMainTable(con);
            }
            // end of System Link
            else if (command.equals(TreePopupMenu.SL_ENDSL)) {
                // Ends the same link named by the selected node with ENDOPT(*CNTRLD); the main
                // table is then reloaded from the connection.
                con.sendCommand(lib + "/ENDSYSLNK SYSLNK(" + selected + ") ENDOPT(*CNTRLD) ENDSEP(*NO)");
                _controller.updateMainTable(con);
            }
            // display system link protocol
            else if (command.equals(TreePopupMenu.SL_DSPSLLOG)) {
                ProtocolDialog dialog = new ProtocolDialog(Messages.getString("DspSysLnkLog")); //$NON-NLS-1$
                dialog.addKeyListener(this);
                dialog.addListener(new ProtocolDialogActionListener(_controller, dialog, command, " ")); //$NON-NLS-1$
                // Same route as the monitor-message branch, with a different title;
                // dspSystemLinkProtocol opens the dialog on a worker thread.
                dspSystemLinkProtocol(dialog, con, command, mouseP);
            }
            // shows system link attributes
            else if (command.equals(TreePopupMenu.SL_DSPSL)) {
                SystemLinkParameterDialog dialog = new SystemLinkParameterDialog();
                // The dialog is shown first and then filled by dspSystemLinkAttribute, which
                // queries the link whose SLIDN equals the selected node's label.
                dialog.showDialog(con, mouseP, selected);
                dialog.addKeyListener(this);
                dspSystemLinkAttribute(dialog, con, selected, mouseP);
            }
        }
    }

    /**
     * Marks the dialog as updating on the caller's thread, then loads it on a new thread. Primary
     * mode calls GUIP07CL and reads GUIP07P; any other display mode calls GUIS07CL and reads
     * GUIS07P. For each table three queries run: the main parameters, the seven start values and
     * the seven end values.
     */
    public void updateControlParameter(final ControlParameterDialog dialog, final AS400Connection con, final String dsp,
            final Point location) {
        if (con != null) {
            dialog.updating();
            Thread t = new Thread(new Runnable() {

                public void run() {
                    String lib = con.getLibrary();
                    Vector<Vector<String>> data;
                    Vector<Vector<String>> monitorData = new Vector<Vector<String>>();
                    // primary mode
                    if (dsp.equals(TreePopupMenu.PRI_CTRLPARM)) {
                        // The program call is issued before the three queries on GUIP07P. The
                        // primary query has ten columns, with DFTSG and MAXASPBLGP at the end; the
                        // secondary query below has only the first eight.
                        con.sendCall(lib + ".GUIP07CL");
                        data = con.sendQuery(
                                "SELECT CHKPKZ, TCPLCLADR CONCAT ' / ' CONCAT TCPLCLNAM AS TCP, SMTPSRV, SENDER, CHKINTVAL, SUPTIME, NAGSRV, NAGPORT, DFTSG, MAXASPBLGP FROM "
                                        + lib + ".GUIP07P");
                        Vector<Vector<String>> monitorStr = con.sendQuery(
                                "SELECT CHKSTRMON, CHKSTRTUE, CHKSTRWED, CHKSTRTHU, CHKSTRFRI, CHKSTRSAT, CHKSTRSUN FROM "
                                        + lib + ".GUIP07P");
                        Vector<Vector<String>> monitorEnd = con.sendQuery(
                                "SELECT CHKENDMON, CHKENDTUE, CHKENDWED, CHKENDTHU, CHKENDFRI, CHKENDSAT, CHKENDSUN FROM "
                                        + lib + ".GUIP07P");
                        // monitorData is a two-row matrix: row 0 holds the Monday to Sunday start
                        // values and row 1 the matching end values, each from the first result
                        // row. An empty table makes get(0) throw on this thread, so updateData is
                        // not reached.
                        monitorData.add(monitorStr.get(0));
                        monitorData.add(monitorEnd.get(0));
                    } else {
                        // secondary mode
                        con.sendCall(lib + ".GUIS07CL");
                        data = con.sendQuery(
                                "SELECT CHKPKZ, TCPLCLADR CONCAT ' / ' CONCAT TCPLCLNAM AS TCP, SMTPSRV, SENDER, CHKINTVAL, SUPTIME, NAGSRV, NAGPORT FROM "
                                        + lib + ".GUIS07P");
                        Vector<Vector<String>> monitorStr = con.sendQuery(
                                "SELECT CHKSTRMON, CHKSTRTUE, CHKSTRWED, CHKSTRTHU, CHKSTRFRI, CHKSTRSAT, CHKSTRSUN FROM "
                                        + lib + ".GUIS07P");
                        Vector<Vector<String>> monitorEnd = con.sendQuery(
                                "SELECT CHKENDMON, CHKENDTUE, CHKENDWED, CHKENDTHU, CHKENDFRI, CHKENDSAT, CHKENDSUN FROM "
                                        + lib + ".GUIS07P");
                        monitorData.add(monitorStr.get(0));
                        monitorData.add(monitorEnd.get(0));
                    }
                    // The main rows and the two-row schedule matrix are handed to the dialog
                    // together in one call.
                    dialog.updateData(data, monitorData);
                }
            });
            t.start();
        }
    }

    /**
     * Unlike the other loaders, this one runs no query itself; the whole showDialog call, with the
     * connection, position and command, runs on the worker thread.
     */
    public void updateMonitoringProtocol(final ProtocolDialog dialog, final AS400Connection con, final String dsp,
            final Point location) {
        if (con != null) {
            dialog.updating();
            Thread t = new Thread(new Runnable() {

                public void run() {
                    dialog.showDialog(con, location, dsp);
                }
            });
            t.start();
        }
    }

    /**
     * The refresh work is filterData on the listener the dialog already holds.
     */
    public void updateJournalMessages(final JournalMessagesDialog dialog, final AS400Connection con, final String dsp) {
        if (con != null) {
            dialog.updating();
            Thread t = new Thread(new Runnable() {

                public void run() {
                    dialog.getListener().filterData();
                }
            });
            t.start();
        }
    }

    /**
     * Both modes call GUIB01CL and read the same GUIB01P columns; only the literal argument
     * differs, 'PRI' for PRI_JOURNALMANAGER and 'SEC' for anything else.
     */
    public void updateJournalManager(final JournalManagerDialog dialog, final AS400Connection con, final String dsp,
            final Point location) {
        if (con != null) {
            dialog.updating();
            Thread t = new Thread(new Runnable() {

                public void run() {
                    Vector<Vector<String>> data;
                    String lib = con.getLibrary();
                    // primary mode
                    if (dsp.equals(TreePopupMenu.PRI_JOURNALMANAGER)) {
                        con.sendCall(lib + ".GUIB01CL('PRI')");
                        data = con.sendQuery("SELECT JEXIST, JRNLB, JRNNM, JRNTP, RCHGTP, RDLTTP, BUPTXT FROM " + lib
                                + ".GUIB01P");
                    } else {
                        // secondary mode
                        con.sendCall(lib + ".GUIB01CL('SEC')");
                        data = con.sendQuery("SELECT JEXIST, JRNLB, JRNNM, JRNTP, RCHGTP, RDLTTP, BUPTXT FROM " + lib
                                + ".GUIB01P");
                    }
                    // data is always assigned by one of the two branches, so the dialog receives
                    // the rows of whichever mode ran.
                    dialog.updateData(data);
                }
            });
            t.start();
        }
    }

    /**
     * Each receiver type has one table: EMLVTP for e-mail, SMSVTP for SMS and SNAVTP for SNADS.
     * The primary and secondary commands send the same query. The SNADS query returns eight
     * columns and the others six. A display mode matching none of the six leaves data null, and
     * updateData receives null.
     */
    public void updateProcessMonitor(final ProcessMonitorDialog dialog, final AS400Connection con, final String dsp) {
        if (con != null) {
            dialog.updating();
            Thread t = new Thread(new Runnable() {

                public void run() {
                    String lib = con.getLibrary();
                    Vector<Vector<String>> data = null;
                    if (dsp.equals(TreePopupMenu.PRI_EMAILRCV)) {
                        data = con.sendQuery("SELECT EMVID, EMFNR, EMADR, AMMAX, AMACT, DXACT " + "FROM " + lib
                                + ".EMLVTP");
                    } else if (dsp.equals(TreePopupMenu.SEC_EMAILRCV)) {
                        data = con.sendQuery("SELECT EMVID, EMFNR, EMADR, AMMAX, AMACT, DXACT " + "FROM " + lib
                                + ".EMLVTP");
                    } else if (dsp.equals(TreePopupMenu.PRI_SMSRCV)) {
                        data = con.sendQuery("SELECT SMVID, SMFNR, SMADR, AMMAX, AMACT, DXACT " + "FROM " + lib
                                + ".SMSVTP");
                    } else if (dsp.equals(TreePopupMenu.SEC_SMSRCV)) {
                        data = con.sendQuery("SELECT SMVID, SMFNR, SMADR, AMMAX, AMACT, DXACT " + "FROM " + lib
                                + ".SMSVTP");
                    } else if (dsp.equals(TreePopupMenu.PRI_SNADSRCV)) {
                        data = con.sendQuery(
                                "SELECT SNVID, SNFNR, SNORG, SNGRP, SNBEZ, AMMAX, AMACT, DXACT " + "FROM " + lib
                                        + ".SNAVTP");
                    } else if (dsp.equals(TreePopupMenu.SEC_SNADSRCV)) {
                        data = con.sendQuery(
                                "SELECT SNVID, SNFNR, SNORG, SNGRP, SNBEZ, AMMAX, AMACT, DXACT " + "FROM " + lib
                                        + ".SNAVTP");
                    }
                    dialog.updateData(data);
                }
            });
            t.start();
        }
    }

    /**
     * The two parameter modes first call GUIP04CL or GUIS04CL and then read the matching parameter
     * table. The precheck and command modes read SWOCHKP or SWOCMDP, keeping rows whose SWTYP is
     * 'P2S' for primary or 'S2P' for secondary, in SWCNO order. The display mode is passed to
     * updateData with the rows.
     */
    public void updateSwitchOver(final SwitchOverDialog dialog, final AS400Connection con, final String dsp) {
        if (con != null) {
            dialog.updating();
            Thread t = new Thread(new Runnable() {

                public void run() {
                    String lib = con.getLibrary();
                    Vector<Vector<String>> data = null;
                    if (dsp.equals(TreePopupMenu.PRI_SWITCHPARAMETER)) {
                        con.sendCall(lib + ".GUIP04CL");
                        data = con.sendQuery("SELECT SWOACTSYSP, SWOACTSYSS, SWOORGSYSP, SWOORGSYSS, "
                                + "SWOEXPGAP, SWOEXPGAS, SWOEXPGBP, SWOEXPGBS FROM " + lib + ".GUIP04P");
                    } else if (dsp.equals(TreePopupMenu.PRI_PRECHECK)) {
                        data = con.sendQuery("SELECT SWCNO, SWTYP, SWACT, SWPMT, SWCTXT, SWCCMD FROM " + lib
                                + ".SWOCHKP WHERE SWTYP LIKE 'P2S' ORDER BY SWCNO");
                    } else if (dsp.equals(TreePopupMenu.PRI_CMD)) {
                        data = con.sendQuery("SELECT SWCNO, SWTYP, SWACT, SWPMT, SWCMD, CMDST FROM " + lib
                                + ".SWOCMDP WHERE SWTYP LIKE 'P2S' ORDER BY SWCNO");
                    } else if (dsp.equals(TreePopupMenu.SEC_SWITCHPARAMETER)) {
                        con.sendCall(lib + ".GUIS04CL");
                        // The secondary parameter query lists the GB pair before the GA pair, the
                        // reverse of the primary query, so a dialog reading by position sees the B
                        // values first here.
                        data = con.sendQuery("SELECT SWOACTSYSP, SWOACTSYSS, SWOORGSYSP, SWOORGSYSS, "
                                + "SWOEXPGBP, SWOEXPGBS, SWOEXPGAP, SWOEXPGAS FROM " + lib + ".GUIS04P");
                    } else if (dsp.equals(TreePopupMenu.SEC_PRECHECK)) {
                        data = con.sendQuery("SELECT SWCNO, SWTYP, SWACT, SWPMT, SWCTXT, SWCCMD FROM " + lib
                                + ".SWOCHKP WHERE SWTYP LIKE 'S2P' ORDER BY SWCNO");
                    } else if (dsp.equals(TreePopupMenu.SEC_CMD)) {
                        data = con.sendQuery("SELECT SWCNO, SWTYP, SWACT, SWPMT, SWCMD, CMDST FROM " + lib
                                + ".SWOCMDP WHERE SWTYP LIKE 'S2P' ORDER BY SWCNO");
                    }
                    dialog.updateData(data, dsp);
                }
            });
            t.start();
        }
    }

    /**
     * Virtual variant of updateSwitchOver. It reads SWVCHKP and SWVCMDP with the SWTYP values
     * 'P2VS', 'VP2S', 'S2VP' and 'VS2P'. Its parameter query adds the virtual system pair and
     * joins each library/name pair with '/', giving ten columns. A mode matching none of the eight
     * branches leaves data null.
     */
    public void updateVirtualSwitchOver(final SwitchOverDialog dialog, final AS400Connection con, final String dsp) {
        if (con != null) {
            dialog.updating();
            Thread t = new Thread(new Runnable() {

                public void run() {
                    String lib = con.getLibrary();
                    Vector<Vector<String>> data = null;
                    if (dsp.equals(TreePopupMenu.PRI_VSEC_SWITCHPARAMETER)) {
                        con.sendCall(lib + ".GUIP04CL");
                        data = con
                                .sendQuery("SELECT SWOACTSYSP, SWOACTSYSS, SWOVRTSYSP, SWOVRTSYSS, "
                                        + "SWOORGSYSP, SWOORGSYSS, SWOEXPGLAP CONCAT '/' CONCAT SWOEXPGNAP, SWOEXPGLAS CONCAT '/' CONCAT SWOEXPGNAS, "
                                        + "SWOEXPGLBP CONCAT '/' CONCAT SWOEXPGNBP, SWOEXPGLBS CONCAT '/' CONCAT SWOEXPGNBS FROM "
                                        + lib + ".GUIP04P");
                    } else if (dsp.equals(TreePopupMenu.PRI_VSEC_PRECHECK)) {
                        data = con
                                .sendQuery("SELECT SWCNO, SWTYP, SWACT, SWPMT, SWCTXT, SWCCMD FROM " + lib
                                        + ".SWVCHKP WHERE SWTYP LIKE 'P2VS' ORDER BY SWCNO");
                    } else if (dsp.equals(TreePopupMenu.PRI_VSEC_CMD)) {
                        data = con.sendQuery("SELECT SWCNO, SWTYP, SWACT, SWPMT, SWCMD, CMDST FROM " + lib
                                + ".SWVCMDP WHERE SWTYP LIKE 'P2VS' ORDER BY SWCNO");
                    } else if (dsp.equals(TreePopupMenu.VPRI_SEC_CMD)) {
                        data = con.sendQuery("SELECT SWCNO, SWTYP, SWACT, SWPMT, SWCMD, CMDST FROM " + lib
                                + ".SWVCMDP WHERE SWTYP LIKE 'VP2S' ORDER BY SWCNO");
                    } else if (dsp.equals(TreePopupMenu.SEC_VPRI_SWITCHPARAMETER)) {
                        con.sendCall(lib + ".GUIS04CL");
                        data = con
                                .sendQuery("SELECT SWOACTSYSP, SWOACTSYSS, SWOVRTSYSP, SWOVRTSYSS, "
                                        + "SWOORGSYSP, SWOORGSYSS, SWOEXPGLAP CONCAT '/' CONCAT SWOEXPGNAP, SWOEXPGLAS CONCAT '/' CONCAT SWOEXPGNAS, "
                                        + "SWOEXPGLBP CONCAT '/' CONCAT SWOEXPGNBP, SWOEXPGLBS CONCAT '/' CONCAT SWOEXPGNBS FROM "
                                        + lib + ".GUIS04P");
                    } else if (dsp.equals(TreePopupMenu.SEC_VPRI_PRECHECK)) {
                        data = con
                                .sendQuery("SELECT SWCNO, SWTYP, SWACT, SWPMT, SWCTXT, SWCCMD FROM " + lib
                                        + ".SWVCHKP WHERE SWTYP LIKE 'S2VP' ORDER BY SWCNO");
                    } else if (dsp.equals(TreePopupMenu.SEC_VPRI_CMD)) {
                        data = con.sendQuery("SELECT SWCNO, SWTYP, SWACT, SWPMT, SWCMD, CMDST FROM " + lib
                                + ".SWVCMDP WHERE SWTYP LIKE 'S2VP' ORDER BY SWCNO");
                    } else if (dsp.equals(TreePopupMenu.VSEC_PRI_CMD)) {
                        data = con.sendQuery("SELECT SWCNO, SWTYP, SWACT, SWPMT, SWCMD, CMDST FROM " + lib
                                + ".SWVCMDP WHERE SWTYP LIKE 'VS2P' ORDER BY SWCNO");
                    }
                    dialog.updateData(data, dsp);
                }
            });
            t.start();
        }
    }

    /**
     * frameUpdate runs on the caller's thread and frameUpdateEnd as the last step of the worker.
     * The worker calls GUIP08CL with '*UPDATE ', reads all columns of GUIP08P, and fills the
     * dialog. It then builds a listener over the same rows, attaches it and applies its filter at
     * once.
     */
    public void updateLibraryMirrorGroup(final LibraryToMirrorGroupDialog dialog, final AS400Connection con,
            Point location) {
        if (con != null) {
            _controller.frameUpdate();
            dialog.updating();
            Thread t = new Thread(new Runnable() {

                public void run() {
                    String lib = con.getLibrary();
                    con.sendCall(lib + ".GUIP08CL('*UPDATE ')");
                    Vector<Vector<String>> data = con.sendQuery("SELECT * FROM " + lib + ".GUIP08P");
                    dialog.updateData(data);
                    LibraryToMirrorGroupDialogActionListener actionListener = new LibraryToMirrorGroupDialogActionListener(
                            _controller, dialog, data);
                    dialog.addActionListener(actionListener);
                    // Filtering runs after the listener is attached; keyPressed later refreshes
                    // this dialog only through getListener().filterData(), not by calling this
                    // method again.
                    actionListener.filterData();
                    _controller.frameUpdateEnd();
                }
            });
            t.start();
        }
    }

    /**
     * Calls GUIPBSCL with '*ALLUSR   ' and then reads GUIPBSP. The six BUPN fields come back as
     * one column joined by single spaces. The listener is attached before updateData, and all of
     * this runs between frameUpdate and frameUpdateEnd.
     */
    public void updateObjectMirrorGroup(final LibraryObjectToMirrorGroupDialog dialog, final AS400Connection con) {
        if (con != null) {
            _controller.frameUpdate();
            dialog.updating();
            Thread t = new Thread(new Runnable() {

                public void run() {
                    String lib = con.getLibrary();
                    con.sendCall(lib + ".GUIPBSCL('*ALLUSR   ')");
                    String sqlStat = "SELECT LIBNM, DFTJL, DFTJN, DTA01, DTA02, BUPNM CONCAT ' ' CONCAT BUPN2 CONCAT ' ' CONCAT BUPN3 "
                            + "CONCAT ' ' CONCAT BUPN4 CONCAT ' ' CONCAT BUPN5 CONCAT ' ' CONCAT BUPN6"
                            + " FROM " + lib + ".GUIPBSP";
                    Vector<Vector<String>> data = con.sendQuery(sqlStat);
                    dialog.addActionListener(new LibraryObjectToMirrorGroupDialogActionListener(_controller, dialog,
                            data));
                    dialog.updateData(data);
                    _controller.frameUpdateEnd();
                }
            });
            t.start();
        }
    }

    /**
     * The dialog loads itself inside showDialog on the worker thread; frameUpdateEnd runs only
     * after showDialog returns.
     */
    public void printBusConfig(final PrintBusConfigDialog dialog, final AS400Connection con, final Point location) {
        if (con != null) {
            _controller.frameUpdate();
            Thread t = new Thread(new Runnable() {

                public void run() {
                    dialog.showDialog(con, location);
                    _controller.frameUpdateEnd();
                }
            });
            t.start();
        }
    }

    /**
     * Same pattern as printBusConfig: frameUpdate on the caller's thread, showDialog and then
     * frameUpdateEnd on the worker.
     */
    public void printLibSGZ(final PrintLibrarySGZDialog dialog, final AS400Connection con, final Point location) {
        if (con != null) {
            _controller.frameUpdate();
            Thread t = new Thread(new Runnable() {

                public void run() {
                    dialog.showDialog(con, location);
                    _controller.frameUpdateEnd();
                }
            });
            t.start();
        }
    }

    /**
     * Same pattern again for the object print dialog; location is passed straight to showDialog.
     */
    public void printObjSGZ(final PrintObjectSGZDialog dialog, final AS400Connection con, final Point location) {
        if (con != null) {
            _controller.frameUpdate();
            Thread t = new Thread(new Runnable() {

                public void run() {
                    dialog.showDialog(con, location);
                    _controller.frameUpdateEnd();
                }
            });
            t.start();
        }
    }

    /**
     * Calls BUP30CL with two output-only parameters of 4 and 28 bytes, then reads BUPPTFP. In that
     * query the PTSD parts are joined as PTSD1.PTSD2.PTSD4PTSD3, so '01','02','03','04' give
     * '01.02.0403', and PTST1 to PTST3 are joined with nothing between them. Afterwards the state
     * column is rewritten as text and the program output is added to the dialog's header line.
     */
    public void updateInstalledPTFs(final InstalledPTFsDialog dialog, final AS400Connection con, final Point location) {
        if (con != null) {
            _controller.frameUpdate();
            dialog.updating();
            Thread t = new Thread(new Runnable() {

                public void run() {
                    Vector<Vector<String>> data;
                    String lib = con.getLibrary();
                    ProgramParameter[] parms = new ProgramParameter[2];
                    parms[0] = new ProgramParameter(4);
                    parms[1] = new ProgramParameter(28);
                    con.sendProgramCall("/QSYS.LIB/" + lib + ".LIB/BUP30CL.PGM", parms);

                    data = con.sendQuery("SELECT PTFNR, PTREL, PTMOD, PTSD1 CONCAT '.' CONCAT PTSD2 CONCAT '.' "
                            + "CONCAT PTSD4 CONCAT PTSD3, PTST1 CONCAT PTST2 CONCAT PTST3, "
                            + "PTSTS FROM " + lib + ".BUPPTFP");

                    // Column 5 is PTSTS, the sixth selected item. The checks run in order, so "00"
                    // wins over "01": a value "01" becomes "01 " plus the Installed text, while a
                    // value containing both, such as "001", gets the NotProcessed text.
                    for (int row = 0; row < data.size(); row++) {
                        // string description for state
                        int stateCol = 5;
                        String state = data.get(row).get(stateCol);
                        String stateText = "";
                        if (state.contains("00"))
                            stateText = state + " " + Messages.getString("NotProcessed");
                        else if (state.contains("01"))
                            stateText = state + " " + Messages.getString("Installed");
                        else
                            stateText = state + " " + Messages.getString("Unknown");
                        data.get(row).set(stateCol, stateText);
                    }

                    String curFix = Messages.getString("CurFix") + ": ";
                    // The loop starts at 1, so only the 28-byte second parameter is added.
                    // AS400Text sized to the output length converts those host bytes to a String,
                    // giving the CurFix text, ": ", that value and one trailing space.
                    for (int i = 1; i < parms.length; i++) {
                        // get result of program call
                        AS400Text text = new AS400Text(parms[i].getOutputDataLength());
                        curFix += (String) text.toObject(parms[i].getOutputData()) + " ";
                    }
                    dialog.showDialog(con, location, data, curFix);
                    _controller.frameUpdateEnd();
                }
            });
            t.start();
        }
    }

    /**
     * Builds eleven parameters for GUIB04CL. Only parms[0] carries input: "PRI", or "SEC" for
     * SEC_DSPLICKEY, converted to three bytes of host text. The other ten are output-only buffers
     * of the sizes given. After the call, indexes 1 to 10 are converted in order, so the dialog
     * always receives exactly ten strings in parameter order.
     */
    public void dspLicenseKey(final DisplayLicenseKeyDialog dialog, final AS400Connection con, final String command,
            final Point location) {
        if (con != null) {
            _controller.frameUpdate();
            Thread t = new Thread(new Runnable() {

                public void run() {
                    String lib = con.getLibrary();
                    String sysCode = "PRI";
                    if (command.equals(TreePopupMenu.SEC_DSPLICKEY))
                        sysCode = "SEC";

                    ProgramParameter[] parms = new ProgramParameter[11];
                    AS400Text nametext = new AS400Text(3);
                    parms[0] = new ProgramParameter(nametext.toBytes(sysCode));
                    parms[1] = new ProgramParameter(8);
                    parms[2] = new ProgramParameter(4);
                    parms[3] = new ProgramParameter(4);
                    parms[4] = new ProgramParameter(3);
                    parms[5] = new ProgramParameter(8);
                    parms[6] = new ProgramParameter(3);
                    parms[7] = new ProgramParameter(10);
                    parms[8] = new ProgramParameter(49);
                    parms[9] = new ProgramParameter(49);
                    parms[10] = new ProgramParameter(49);
                    con.sendProgramCall("/QSYS.LIB/" + lib + ".LIB/GUIB04CL.PGM", parms);

                    Vector<String> data = new Vector<String>();
                    for (int i = 1; i < parms.length; i++) {
                        // get result of program call
                        AS400Text text = new AS400Text(parms[i].getOutputDataLength());
                        data.add((String) text.toObject(parms[i].getOutputData()));
                    }
                    dialog.showDialog(con, location, data, command);
                    _controller.frameUpdateEnd();
                }
            });
            t.start();
        }
    }

    /**
     * Same as updateMonitoringProtocol: showDialog, with the command as display mode, runs on the
     * worker thread and performs the load itself.
     */
    public void dspSystemLinkProtocol(final ProtocolDialog dialog, final AS400Connection con, final String dsp,
            final Point location) {
        if (con != null) {
            dialog.updating();
            Thread t = new Thread(new Runnable() {

                public void run() {
                    dialog.showDialog(con, location, dsp);
                }
            });
            t.start();
        }
    }

    /**
     * Reads one SYSLNKP row where SLIDN equals the selected node's label, with several field pairs
     * joined by ' / '. Only the first row is passed to the dialog, so no match makes get(0) throw
     * on the worker and frameUpdateEnd is not reached.
     */
    public void dspSystemLinkAttribute(final SystemLinkParameterDialog dialog, final AS400Connection con,
            final String selected, final Point location) {
        if (con != null) {
            _controller.frameUpdate();
            dialog.updating();
            Thread t = new Thread(new Runnable() {

                public void run() {
                    String lib = con.getLibrary();
                    Vector<Vector<String>> data = con.sendQuery(
                            "SELECT SLIDN, SLBEZ, SLISB, SLASTR, SLUPDR, SLUPDI, SLASP, SLSGO, SLSGP, SLIDR, "
                                    + "SLCCID, SLCCDF, SLCCRX, SLLID, SLCID, SLRSTS, SLNAGM, SLCTLP, SLIPP, SLRDBP, "
                                    + "SLCTLS, SLIPS, SLRDBS, SLPORT, SLSGPV CONCAT ' / ' CONCAT SLSGPE, SLDDMP, SLISPA, "
                                    + "SLCPRL CONCAT ' / ' CONCAT SLCPLV, SLCRTY, SLTRLS, SLASPB, SLJRNC, SLOPRM, SLEMLV, "
                                    + "SLSMSV, SLSNAV, SLCPR, SLOPVT, SLIPVT, SLLZTT, SLRZTT, SLTSTT, SLCSTT, SLSQLN, SLSQLL "
                                    + "FROM " + lib + ".SYSLNKP " + "WHERE SLIDN = '" + selected + "'");
                    dialog.updateData(data.get(0));
                    _controller.frameUpdateEnd();
                }
            });
            t.start();
        }
    }

    /**
     * Empty because KeyListener requires it; only keyPressed acts.
     */
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Only F5 does anything. The walk climbs from the event's source component to the nearest
     * AbstractDataDialog; it needs such an ancestor, since reaching the top leaves comp null and
     * the next getParent call fails.
     */
    public void keyPressed(KeyEvent e) {
        if (KeyEvent.VK_F5 == e.getKeyCode()) {
            // get the current dialog
            Component comp = e.getComponent();
            while (!(comp instanceof AbstractDataDialog)) {
                comp = comp.getParent();
            }

            // Each branch repeats the load that actionPerformed started, using the connection,
            // display mode and location the dialog reports. The protocol, journal-message and
            // library mirror-group dialogs are refreshed through their own listeners instead.
            // InstalledPTFsDialog and SystemLinkParameterDialog have no branch here.
            if (comp instanceof ControlParameterDialog) {
                ControlParameterDialog dialog = (ControlParameterDialog) comp;
                updateControlParameter(dialog, dialog.getConnection(), dialog.getDisplayMode(), dialog.getLocation());
            } else if (comp instanceof ProcessMonitorDialog) {
                ProcessMonitorDialog dialog = (ProcessMonitorDialog) comp;
                updateProcessMonitor(dialog, dialog.getConnection(), dialog.getDisplayMode());
            } else if (comp instanceof ProtocolDialog) {
                ProtocolDialog dialog = (ProtocolDialog) comp;
                // The protocol listener reloads using the controller's model rather than a
                // connection taken from the dialog.
                dialog.getListener().updateProtocolDialog(_controller.getModel());
            } else if (comp instanceof JournalManagerDialog) {
                JournalManagerDialog dialog = (JournalManagerDialog) comp;
                updateJournalManager(dialog, dialog.getConnection(), dialog.getDisplayMode(), dialog.getLocation());
            } else if (comp instanceof JournalMessagesDialog) {
                JournalMessagesDialog dialog = (JournalMessagesDialog) comp;
                dialog.getListener().filterData();
            } else if (comp instanceof SwitchOverDialog) {
                SwitchOverDialog dialog = (SwitchOverDialog) comp;
                // Only the virtual switch-over commands have a V in their value.
                if (dialog.getDisplayMode().contains("V"))
                    updateVirtualSwitchOver(dialog, dialog.getConnection(), dialog.getDisplayMode());
                else
                    updateSwitchOver(dialog, dialog.getConnection(), dialog.getDisplayMode());
            } else if (comp instanceof LibraryToMirrorGroupDialog) {
                LibraryToMirrorGroupDialog dialog = (LibraryToMirrorGroupDialog) comp;
                dialog.getListener().filterData();
            } else if (comp instanceof LibraryObjectToMirrorGroupDialog) {
                LibraryObjectToMirrorGroupDialog dialog = (LibraryObjectToMirrorGroupDialog) comp;
                // Unlike the library dialog, the object mirror-group dialog is refreshed by
                // running the full loader again: program call, query and a new listener.
                updateObjectMirrorGroup(dialog, dialog.getConnection());
            } else if (comp instanceof PrintBusConfigDialog) {
                PrintBusConfigDialog dialog = (PrintBusConfigDialog) comp;
                printBusConfig(dialog, dialog.getConnection(), dialog.getLocation());
            } else if (comp instanceof PrintLibrarySGZDialog) {
                PrintLibrarySGZDialog dialog = (PrintLibrarySGZDialog) comp;
                printLibSGZ(dialog, dialog.getConnection(), dialog.getLocation());
            } else if (comp instanceof DisplayLicenseKeyDialog) {
                DisplayLicenseKeyDialog dialog = (DisplayLicenseKeyDialog) comp;
                // The dialog's display mode is passed as the command, so "PRI" or "SEC" is chosen
                // again exactly as on first opening.
                dspLicenseKey(dialog, dialog.getConnection(), dialog.getDisplayMode(), dialog.getLocation());
            }
        }
    }

    /**
     * Empty because KeyListener requires it.
     */
    public void keyReleased(KeyEvent e) {
    }
}
