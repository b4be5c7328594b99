/*
 * Builds the right-click menu for a tree and fills it with entries that depend on a mode string,
 * on whether the primary or secondary system is meant, and on the expert-mode option. The
 * constructor creates every item and submenu once and tags each one with an action-command string
 * from the public constants. show then clears the popup, attaches the subset that fits the mode
 * and displays it at the given tree position. addActionListener attaches one listener to every
 * leaf item, so that listener must dispatch on the action command. Because the items persist, a
 * listener registered once covers every later show.
 */
package view.content;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTree;

import messages.Messages;

import model.Options;

/**
 * Pop-Up-Menu des Baum für die diversen Funktionen.
 */
public class TreePopupMenu extends JPopupMenu
{
    private static final long serialVersionUID = 1L;
    
     // Menüaktionen
    public static String ADD_CONNECTION           = "ADD_CONNECTION"; //$NON-NLS-1$
    /**
     * Action-command strings set on the items in the constructor. A listener gets one of them from
     * ActionEvent.getActionCommand and compares it to find out which entry was chosen. The
     * connection entries appear in both the connected and the disconnected menus, so one command
     * covers both uses.
     */
    public static String CHG_CONNECTION           = "CHG_CONNECTION"; //$NON-NLS-1$
    public static String CONNECT                  = "CONNECT"; //$NON-NLS-1$
    public static String DISCONNECT               = "DISCONNECT"; //$NON-NLS-1$
    public static String TELNET                   = "TELNET"; //$NON-NLS-1$
    public static String REMOVE_CONNECTION        = "REMOVE_CONNECTION"; //$NON-NLS-1$

     // Modes fürs Menü
    public static String SOURCE                   = "SOURCE";
    /**
     * Mode values that show compares with equals. Only EMPTY, CONNECTED, DISCONNECTED and
     * SYSTEMLINK have a branch there. Any other value, for example TARGET, leaves the popup with
     * no entries when it is shown.
     */
    public static String TARGET                   = "TARGET";
    public static String CONNECTED                = "CONNECTED";
    public static String DISCONNECTED             = "DISCONNECTED";
    public static String BACKUPGROUP              = "BACKUPGROUP";
    public static String EMPTY                    = "EMPTY";
    public static String SYSTEMLINK               = "SYSTEMLINK";

    /**
     * These two commands carry no PRI_ or SEC_ prefix, but they are attached only to items in the
     * primary maintenance submenu.
     */
    public static String PRTLIBSGZ                = "PRTLIBSGZ";
    public static String PRTOBJSGZ                = "PRTOBJSGZ";

    /**
     * The primary and secondary submenus reuse the same message keys for their labels, so an entry
     * such as active jobs reads the same for both systems. The PRI_ or SEC_ command is the only
     * thing that tells a listener which system the click belongs to.
     */
    public static String PRI_PRTBUSCFG            = "PRI_PRTBUSCFG";
    public static String PRI_JOURNALMANAGER       = "PRI_JOURNALMANAGER";
    public static String PRI_JRNCTRLPARM          = "PRI_JRNCTRLPARM";
    public static String PRI_JOURNAL              = "PRI_JOURNAL";
    public static String PRI_RMTJOURNAL           = "PRI_RMTJOURNAL";
    public static String PRI_JOURNALMSG           = "PRI_JOURNALMSG";
    public static String PRI_SWITCHPARAMETER      = "PRI_SWITCHPARAMETER";
    public static String PRI_PRECHECK             = "PRI_PRECHECK";
    public static String PRI_CMD                  = "PRI_CMD";
    public static String PRI_VSEC_SWITCHPARAMETER = "PRI_VSEC_SWITCHPARAMETER";
    public static String PRI_VSEC_PRECHECK        = "PRI_VSEC_PRECHECK";
    public static String PRI_VSEC_CMD             = "PRI_VSEC_CMD";
    public static String VPRI_SEC_CMD             = "VPRI_SEC_CMD";    
    public static String PRI_PARAMETERLIB         = "PRI_PARAMETERLIB";
    public static String PRI_PRECHECKLIB          = "PRI_PRECHECKLIB";
    public static String PRI_CMDLIB               = "PRI_CMDLIB";
    public static String PRI_CTRLPARM             = "PRI_CTRLPARM";
    public static String PRI_EMAILRCV             = "PRI_EMAILRCV";
    public static String PRI_SMSRCV               = "PRI_SMSRCV";
    public static String PRI_SNADSRCV             = "PRI_SNADSRCV";
    public static String PRI_MONITORMSG           = "PRI_MONITORMSG";
    public static String PRI_WRKACTBUSJOB         = "PRI_WRKACTBUSJOB";
    public static String PRI_WRKACTJOB            = "PRI_WRKACTJOB";
    public static String PRI_LIBMIRRORGROUP       = "PRI_LIBMIRRORGROUP";
    public static String PRI_OBJMIRRORGROUP       = "PRI_OBJMIRRORGROUP";
    public static String PRI_DSPLICKEY            = "PRI_DSPLICKEY";
    public static String PRI_INSTALLEDPTFS        = "PRI_INSTALLEDPTFS";

    /**
     * The secondary maintenance submenu offers only license key, bus configuration and installed
     * PTFs. So, unlike the primary side, no mirror-group or SGZ command is paired here.
     */
    public static String SEC_PRTBUSCFG            = "SEC_PRTBUSCFG";
    public static String SEC_SWITCHPARAMETER      = "SEC_SWITCHPARAMETER";
    public static String SEC_PRECHECK             = "SEC_PRECHECK";
    public static String SEC_CMD                  = "SEC_CMD";
    public static String SEC_VPRI_SWITCHPARAMETER = "SEC_VPRI_SWITCHPARAMETER";
    public static String SEC_VPRI_PRECHECK        = "SEC_VPRI_PRECHECK";
    public static String SEC_VPRI_CMD             = "SEC_VPRI_CMD";
    public static String VSEC_PRI_CMD             = "VSEC_VPRI_CMD";    
    public static String SEC_PARAMETERLIB         = "SEC_PARAMETERLIB";
    public static String SEC_PRECHECKLIB          = "SEC_PRECHECKLIB";
    public static String SEC_CMDLIB               = "SEC_CMDLIB";
    public static String SEC_CTRLPARM             = "SEC_CTRLPARM";
    public static String SEC_EMAILRCV             = "SEC_EMAILRCV";
    public static String SEC_RMTJOURNAL           = "SEC_RMTJOURNAL";
    public static String SEC_JOURNALMANAGER       = "SEC_JOURNALMANAGER";
    public static String SEC_JRNCTRLPARM          = "SEC_JRNCTRLPARM";
    public static String SEC_JOURNAL              = "SEC_JOURNAL";
    public static String SEC_JOURNALMSG           = "SEC_JOURNALMSG";
    public static String SEC_SMSRCV               = "SEC_SMSRCV";
    public static String SEC_SNADSRCV             = "SEC_SNADSRCV";
    public static String SEC_MONITORMSG           = "SEC_MONITORMSG";
    public static String SEC_WRKACTJOB            = "SEC_WRKACTJOB";
    public static String SEC_WRKACTBUSJOB         = "SEC_WRKACTBUSJOB";
    public static String SEC_DSPLICKEY            = "SEC_DSPLICKEY";
    public static String SEC_INSTALLEDPTFS        = "SEC_INSTALLEDPTFS";
    
    // system link    
    public static String SL_STRSL                 = "SL_STRSL";
    /**
     * Used only by the four top-level items that show adds in SYSTEMLINK mode.
     */
    public static String SL_ENDSL                 = "SL_ENDSL";
    public static String SL_DSPSLLOG              = "SL_DSPSLLOG";
    public static String SL_DSPSL                 = "SL_DSPSL";
    
    // Alle Komponenten
    private JMenuItem _addConnectionMenu      = new JMenuItem(Messages.getString("TreePopupMenu.CreateConnection"));
    /**
     * Items are created once and reused on every show, which only changes which of them are
     * attached. _addConnectionMenu is built in its field initializer, and that runs before the
     * constructor body sets its command.
     */
    private JMenuItem _chgConnectionMenu      ;
    private JMenuItem _removeConnectionMenu   ;
    private JMenuItem _connectMenu            ;
    private JMenuItem _disconnectMenu         ;
    private JMenuItem _telnetMenu             ;
    private JMenuItem _priactivJobMenu        ;
    private JMenuItem _secactivJobMenu        ;
    private JMenuItem _priBusJobMenu          ;
    private JMenuItem _secBusJobMenu          ;
    private JMenuItem _strSysLnkMenu          ;
    private JMenuItem _endSysLnkMenu          ;
    private JMenuItem _dspSysLnkLogMenu       ;
    private JMenuItem _dspSysLnkMenu          ;
    /**
     * Submenu fields. Their leaf items are held only inside the submenu, which is why
     * addActionListener reaches them by iterating getItem.
     */
    private JMenu     _priprocessMenu         ;
    private JMenu     _secprocessMenu         ;
    private JMenu     _prijournalManagerMenu  ;
    private JMenu     _secjournalManagerMenu  ;
    private JMenu     _priSwitchOverMenu      ;
    private JMenu     _secSwitchOverMenu      ;
    private JMenu     _priVrtSwitchOverMenu   ;
    private JMenu     _secVrtSwitchOverMenu   ;
    private JMenu     _primaintenanceMenu;
    private JMenu     _secmaintenanceMenu;

    
    /**
     * Konstruktor.
     */
    public TreePopupMenu()
    {
        // Each entry takes its label from Messages and its command from the constants above.
        // Labels are resolved once here, so a later change to the message source does not reach
        // existing items.
        _addConnectionMenu.setActionCommand(ADD_CONNECTION);

        _chgConnectionMenu = new JMenuItem(Messages.getString("TreePopupMenu.ChangeConnection")); 
        _chgConnectionMenu.setActionCommand(CHG_CONNECTION);

        _removeConnectionMenu = new JMenuItem(Messages.getString("TreePopupMenu.DeleteConnection")); 
        _removeConnectionMenu.setActionCommand(REMOVE_CONNECTION);
        
        _connectMenu = new JMenuItem(Messages.getString("TreePopupMenu.Connect"));
        _connectMenu.setActionCommand(CONNECT);

        _disconnectMenu = new JMenuItem(Messages.getString("TreePopupMenu.Disconnect")); 
        _disconnectMenu.setActionCommand(DISCONNECT);
        
        _telnetMenu = new JMenuItem(Messages.getString("TreePopupMenu.Telnet")); 
        _telnetMenu.setActionCommand(TELNET);

        // Same label as the secondary item below; only the command differs, which is how a
        // listener keeps them apart.
        _priactivJobMenu = new JMenuItem(Messages.getString("TreePopupMenu.ActivJob")); 
        _priactivJobMenu.setActionCommand(PRI_WRKACTJOB);

        _secactivJobMenu = new JMenuItem(Messages.getString("TreePopupMenu.ActivJob")); 
        _secactivJobMenu.setActionCommand(SEC_WRKACTJOB);

        _priBusJobMenu = new JMenuItem(Messages.getString("TreePopupMenu.ActivBusJob")); 
        _priBusJobMenu.setActionCommand(PRI_WRKACTBUSJOB);

        _secBusJobMenu = new JMenuItem(Messages.getString("TreePopupMenu.ActivBusJob")); 
        _secBusJobMenu.setActionCommand(SEC_WRKACTBUSJOB);
        
        // The leaf items of each submenu are local variables. After construction they can be
        // reached only through the submenu's getItem, and the loops in addActionListener depend on
        // that.
        _prijournalManagerMenu = new JMenu(Messages.getString("TreePopupMenu.JrnManager")); 
        JMenuItem _prijrnMngrDataMenu = new JMenuItem(Messages.getString("TreePopupMenu.JrnManagerData")); 
        _prijrnMngrDataMenu.setActionCommand(PRI_JOURNALMANAGER);
        _prijournalManagerMenu.add(_prijrnMngrDataMenu);
        JMenuItem _prijrnctrlparmMenu = new JMenuItem(Messages.getString("TreePopupMenu.CtrlParm")); 
        _prijrnctrlparmMenu.setActionCommand(PRI_JRNCTRLPARM);
        _prijournalManagerMenu.add(_prijrnctrlparmMenu);
        JMenuItem _prijrnMenu = new JMenuItem(Messages.getString("TreePopupMenu.Journal")); 
        _prijrnMenu.setActionCommand(PRI_JOURNAL);
        _prijournalManagerMenu.add(_prijrnMenu);
        JMenuItem _prirmtjournalMenu = new JMenuItem(Messages.getString("TreePopupMenu.RmtJournal")); 
        _prirmtjournalMenu.setActionCommand(PRI_RMTJOURNAL);
        _prijournalManagerMenu.add(_prirmtjournalMenu);
        JMenuItem _prijournalmsgMenu = new JMenuItem(Messages.getString("TreePopupMenu.JrnMsg"));
        _prijournalmsgMenu.setActionCommand(PRI_JOURNALMSG);
        _prijournalManagerMenu.add(_prijournalmsgMenu);

        // Copy of the primary journal submenu with SEC_ commands. A Swing component can have only
        // one parent, so the secondary menu needs its own items rather than sharing the primary
        // ones.
        _secjournalManagerMenu = new JMenu(Messages.getString("TreePopupMenu.JrnManager")); 
        JMenuItem _secjrnMngrDataMenu = new JMenuItem(Messages.getString("TreePopupMenu.JrnManagerData")); 
        _secjrnMngrDataMenu.setActionCommand(SEC_JOURNALMANAGER);
        _secjournalManagerMenu.add(_secjrnMngrDataMenu);
        JMenuItem _secjrnctrlparmMenu = new JMenuItem(Messages.getString("TreePopupMenu.CtrlParm")); 
        _secjrnctrlparmMenu.setActionCommand(SEC_JRNCTRLPARM);
        _secjournalManagerMenu.add(_secjrnctrlparmMenu);
        JMenuItem _secjrnMenu = new JMenuItem(Messages.getString("TreePopupMenu.Journal")); 
        _secjrnMenu.setActionCommand(SEC_JOURNAL);
        _secjournalManagerMenu.add(_secjrnMenu);
        JMenuItem _secrmtjournalMenu = new JMenuItem(Messages.getString("TreePopupMenu.RmtJournal")); 
        _secrmtjournalMenu.setActionCommand(SEC_RMTJOURNAL);
        _secjournalManagerMenu.add(_secrmtjournalMenu);
        JMenuItem _secjournalmsgMenu = new JMenuItem(Messages.getString("TreePopupMenu.JrnMsg"));
        _secjournalmsgMenu.setActionCommand(SEC_JOURNALMSG);
        _secjournalManagerMenu.add(_secjournalmsgMenu);
        
        // Process-monitor submenu with five entries. show adds it for both systems regardless of
        // expert mode.
        _priprocessMenu = new JMenu(Messages.getString("TreePopupMenu.ProcessMonitor")); //$NON-NLS-1$
        JMenuItem _prictrlparmMenu = new JMenuItem(Messages.getString("TreePopupMenu.CtrlParm")); //$NON-NLS-1$
        _prictrlparmMenu.setActionCommand(PRI_CTRLPARM);
        _priprocessMenu.add(_prictrlparmMenu);
        JMenuItem _priemailReceiverMenu = new JMenuItem(Messages.getString("TreePopupMenu.EmailRcv")); //$NON-NLS-1$
        _priemailReceiverMenu.setActionCommand(PRI_EMAILRCV);
        _priprocessMenu.add(_priemailReceiverMenu);
        JMenuItem _prismsReceiverMenu = new JMenuItem(Messages.getString("TreePopupMenu.SMSRcv")); //$NON-NLS-1$
        _prismsReceiverMenu.setActionCommand(PRI_SMSRCV);
        _priprocessMenu.add(_prismsReceiverMenu);
        JMenuItem _prisnadsReceiverMenu = new JMenuItem(Messages.getString("TreePopupMenu.SNADSRcv"));
        _prisnadsReceiverMenu.setActionCommand(PRI_SNADSRCV);
        _priprocessMenu.add(_prisnadsReceiverMenu);
        JMenuItem _primontiorMsgMenu = new JMenuItem(Messages.getString("TreePopupMenu.MonitorMsg")); //$NON-NLS-1$
        _primontiorMsgMenu.setActionCommand(PRI_MONITORMSG);
        _priprocessMenu.add(_primontiorMsgMenu);
        
        _secprocessMenu = new JMenu(Messages.getString("TreePopupMenu.ProcessMonitor")); //$NON-NLS-1$
        JMenuItem _secctrlparmMenu = new JMenuItem(Messages.getString("TreePopupMenu.CtrlParm")); //$NON-NLS-1$
        _secctrlparmMenu.setActionCommand(SEC_CTRLPARM);
        _secprocessMenu.add(_secctrlparmMenu);
        JMenuItem _secemailReceiverMenu = new JMenuItem(Messages.getString("TreePopupMenu.EmailRcv")); //$NON-NLS-1$
        _secemailReceiverMenu.setActionCommand(SEC_EMAILRCV);
        _secprocessMenu.add(_secemailReceiverMenu);
        JMenuItem _secsmsReceiverMenu = new JMenuItem(Messages.getString("TreePopupMenu.SMSRcv")); //$NON-NLS-1$
        _secsmsReceiverMenu.setActionCommand(SEC_SMSRCV);
        _secprocessMenu.add(_secsmsReceiverMenu);
        JMenuItem _secsnadsReceiverMenu = new JMenuItem(Messages.getString("TreePopupMenu.SNADSRcv"));
        _secsnadsReceiverMenu.setActionCommand(SEC_SNADSRCV);
        _secprocessMenu.add(_secsnadsReceiverMenu);
        JMenuItem _secmontiorMsgMenu = new JMenuItem(Messages.getString("TreePopupMenu.MonitorMsg")); //$NON-NLS-1$
        _secmontiorMsgMenu.setActionCommand(SEC_MONITORMSG);
        _secprocessMenu.add(_secmontiorMsgMenu);

        // Ordinary switch-over submenu with three entries: parameters, check and command.
        _priSwitchOverMenu = new JMenu(Messages.getString("TreePopupMenu.PriSwitchOver"));
        JMenuItem priSwitchParameterMenu = new JMenuItem(Messages.getString("TreePopupMenu.SwitchParam"));
        priSwitchParameterMenu.setActionCommand(PRI_SWITCHPARAMETER);
        _priSwitchOverMenu.add(priSwitchParameterMenu);
        JMenuItem priPreCheckMenu = new JMenuItem(Messages.getString("TreePopupMenu.SwitchCheck"));
        priPreCheckMenu.setActionCommand(PRI_PRECHECK);
        _priSwitchOverMenu.add(priPreCheckMenu);
        JMenuItem priCmdMenu = new JMenuItem(Messages.getString("TreePopupMenu.SwitchCmd"));
        priCmdMenu.setActionCommand(PRI_CMD);
        _priSwitchOverMenu.add(priCmdMenu);
        
        // Virtual switch-over has four entries: parameters, check, and two command entries with
        // separate labels and commands (PRI_VSEC_CMD and VPRI_SEC_CMD), one for each switch
        // direction.
        _priVrtSwitchOverMenu = new JMenu(Messages.getString("TreePopupMenu.VrtSwitchOver"));
        JMenuItem priVrtSwitchParameterMenu = new JMenuItem(Messages.getString("TreePopupMenu.SwitchParam"));
        priVrtSwitchParameterMenu.setActionCommand(PRI_VSEC_SWITCHPARAMETER);
        _priVrtSwitchOverMenu.add(priVrtSwitchParameterMenu);
        JMenuItem priVrtPreCheckMenu = new JMenuItem(Messages.getString("TreePopupMenu.SwitchCheck"));
        priVrtPreCheckMenu.setActionCommand(PRI_VSEC_PRECHECK);
        _priVrtSwitchOverMenu.add(priVrtPreCheckMenu);
        JMenuItem priVrtCmdMenu = new JMenuItem(Messages.getString("TreePopupMenu.PriVrtSwitchCmd"));
        priVrtCmdMenu.setActionCommand(PRI_VSEC_CMD);
        _priVrtSwitchOverMenu.add(priVrtCmdMenu);
        JMenuItem vrtPriCmdMenu = new JMenuItem(Messages.getString("TreePopupMenu.VrtPriSwitchCmd"));
        vrtPriCmdMenu.setActionCommand(VPRI_SEC_CMD);
        _priVrtSwitchOverMenu.add(vrtPriCmdMenu);
        

        // Secondary switch-over mirrors the primary one with SEC_ commands but has its own label
        // key, SecSwitchOver, instead of PriSwitchOver.
        _secSwitchOverMenu = new JMenu(Messages.getString("TreePopupMenu.SecSwitchOver"));
        JMenuItem switchParameterMenu = new JMenuItem(Messages.getString("TreePopupMenu.SwitchParam"));
        switchParameterMenu.setActionCommand(SEC_SWITCHPARAMETER);
        _secSwitchOverMenu.add(switchParameterMenu);
        JMenuItem preCheckMenu = new JMenuItem(Messages.getString("TreePopupMenu.SwitchCheck"));
        preCheckMenu.setActionCommand(SEC_PRECHECK);
        _secSwitchOverMenu.add(preCheckMenu);
        JMenuItem cmdMenu = new JMenuItem(Messages.getString("TreePopupMenu.SwitchCmd"));
        cmdMenu.setActionCommand(SEC_CMD);
        _secSwitchOverMenu.add(cmdMenu);
        
        // Secondary virtual switch-over, built like the primary one with four entries and
        // secondary-specific command labels.
        _secVrtSwitchOverMenu = new JMenu(Messages.getString("TreePopupMenu.VrtSwitchOver"));
        JMenuItem secVrtswitchParameterMenu = new JMenuItem(Messages.getString("TreePopupMenu.SwitchParam"));
        secVrtswitchParameterMenu.setActionCommand(SEC_VPRI_SWITCHPARAMETER);
        _secVrtSwitchOverMenu.add(secVrtswitchParameterMenu);
        JMenuItem secVrtpreCheckMenu = new JMenuItem(Messages.getString("TreePopupMenu.SwitchCheck"));
        secVrtpreCheckMenu.setActionCommand(SEC_VPRI_PRECHECK);
        _secVrtSwitchOverMenu.add(secVrtpreCheckMenu);
        JMenuItem secVrtcmdMenu = new JMenuItem(Messages.getString("TreePopupMenu.SecVrtSwitchCmd"));
        secVrtcmdMenu.setActionCommand(SEC_VPRI_CMD);
        _secVrtSwitchOverMenu.add(secVrtcmdMenu);
        JMenuItem vrtSecmdMenu = new JMenuItem(Messages.getString("TreePopupMenu.VrtSecSwitchCmd"));
        vrtSecmdMenu.setActionCommand(VSEC_PRI_CMD);
        _secVrtSwitchOverMenu.add(vrtSecmdMenu);

        // The maintenance keys are looked up without the TreePopupMenu. prefix that the other
        // labels use. The primary submenu ends up with seven entries.
        _primaintenanceMenu = new JMenu(Messages.getString("Maintenance"));
        JMenuItem dspLicKeyMenu = new JMenuItem(Messages.getString("DspLicKey"));
        dspLicKeyMenu.setActionCommand(PRI_DSPLICKEY);
        _primaintenanceMenu.add(dspLicKeyMenu);

        JMenuItem prtBusCfgMenu = new JMenuItem(Messages.getString("PrtBusCfg"));
        prtBusCfgMenu.setActionCommand(PRI_PRTBUSCFG);
        _primaintenanceMenu.add(prtBusCfgMenu);

        JMenuItem libMirrorGroupMenu = new JMenuItem(Messages.getString("LibMirrorGroup"));
        libMirrorGroupMenu.setActionCommand(PRI_LIBMIRRORGROUP);
        _primaintenanceMenu.add(libMirrorGroupMenu);

        JMenuItem objMirrorGroupMenu = new JMenuItem(Messages.getString("ObjMirrorGroupMan"));
        objMirrorGroupMenu.setActionCommand(PRI_OBJMIRRORGROUP);
        _primaintenanceMenu.add(objMirrorGroupMenu);

        JMenuItem prtLibSGZMenu = new JMenuItem(Messages.getString("PrtLibSgz"));
        prtLibSGZMenu.setActionCommand(PRTLIBSGZ);
        _primaintenanceMenu.add(prtLibSGZMenu);
        
        JMenuItem prtObjSGZMenu = new JMenuItem(Messages.getString("PrtObjSGZ"));
        prtObjSGZMenu.setActionCommand(PRTOBJSGZ);
        _primaintenanceMenu.add(prtObjSGZMenu);
        
        JMenuItem installedPTFs = new JMenuItem(Messages.getString("EdtInstPtfs"));
        installedPTFs.setActionCommand(PRI_INSTALLEDPTFS);
        _primaintenanceMenu.add(installedPTFs);
        
        // The secondary maintenance submenu gets three entries, against seven on the primary side.
        _secmaintenanceMenu = new JMenu(Messages.getString("Maintenance"));
        JMenuItem secDspLicKeyMenu = new JMenuItem(Messages.getString("DspLicKey"));
        secDspLicKeyMenu.setActionCommand(SEC_DSPLICKEY);
        _secmaintenanceMenu.add(secDspLicKeyMenu);

        JMenuItem secprtBusCfgMenu = new JMenuItem(Messages.getString("PrtBusCfg"));
        secprtBusCfgMenu.setActionCommand(SEC_PRTBUSCFG);
        _secmaintenanceMenu.add(secprtBusCfgMenu);
        
        JMenuItem secInstalledPTFs = new JMenuItem(Messages.getString("EdtInstPtfs"));
        secInstalledPTFs.setActionCommand(SEC_INSTALLEDPTFS);
        _secmaintenanceMenu.add(secInstalledPTFs);

        // The system-link items stay top-level rather than in a submenu, so addActionListener
        // registers them one by one.
        _strSysLnkMenu = new JMenuItem(Messages.getString("StrSysLnk"));
        _strSysLnkMenu.setActionCommand(SL_STRSL);

        _endSysLnkMenu = new JMenuItem(Messages.getString("EndSysLnk"));
        _endSysLnkMenu.setActionCommand(SL_ENDSL);

        _dspSysLnkLogMenu = new JMenuItem(Messages.getString("DspSysLnkLog"));
        _dspSysLnkLogMenu.setActionCommand(SL_DSPSLLOG);

        _dspSysLnkMenu = new JMenuItem(Messages.getString("Dsp"));
        _dspSysLnkMenu.setActionCommand(SL_DSPSL);
    }

    
    /**
     * Zeigt den Menübaum für den entsprechenden Modus.
     * @param mode Modus
     * @param primary true für die Menüs des Primärsystems, sonst die des Sekundärsystems
     * @param tree Baum
     * @param x Bildschirmposition
     * @param y Bildschirmposition
     */
    public void show(String mode, boolean primary, JTree tree, int x, int y)
    {
        // The same popup instance is reused for every call. Without removeAll, entries from the
        // previous mode that the new mode does not use would stay in the menu.
        this.removeAll();

        // Read on every call, so a change to the expert option takes effect the next time the
        // popup opens, with no rebuild.
        boolean expert = Options.getExpertMode();
        
        // mode must not be null, because equals is called on it. EMPTY offers only connection
        // creation; primary and expert are ignored here.
        if (mode.equals(EMPTY))
        {
            add(_addConnectionMenu);
        }
        else if (mode.equals(CONNECTED))
        {
            // Telnet comes first in both primary and secondary connected menus, whatever the
            // expert setting.
            add(_telnetMenu);

            // Example for a primary system in expert mode: telnet, active jobs, bus jobs, journal
            // manager, process monitor, switch-over, virtual switch-over, maintenance, then the
            // separator and three connection entries. Without expert mode only telnet and process
            // monitor remain above the separator.
            if (primary)
            {
                if (expert)
                {
                    add(_priactivJobMenu);
                    add(_priBusJobMenu);
                    add(_prijournalManagerMenu);
                }
                add(_priprocessMenu);
                if (expert)
                {
                    add(_priSwitchOverMenu);
                    add(_priVrtSwitchOverMenu);
                    add(_primaintenanceMenu);
                }
            }
            else
            {
                // Example for a secondary system without expert mode: telnet, journal manager,
                // process monitor, separator, change, disconnect, remove.
                if (expert)
                {
                    add(_secactivJobMenu);
                    add(_secBusJobMenu);
                }
                // Unlike on the primary side, the secondary journal submenu is added outside the
                // expert check, so it appears in both modes.
                add(_secjournalManagerMenu);
                add(_secprocessMenu);
                if (expert)
                {
                    add(_secSwitchOverMenu);
                    add(_secVrtSwitchOverMenu);
                    add(_secmaintenanceMenu);
                }
            }

            // A new separator is created each time because removeAll has detached the previous
            // one. It divides system functions from connection management.
            add(new JSeparator());
            add(_chgConnectionMenu);
            add(_disconnectMenu);
            add(_removeConnectionMenu);
        }
        else if (mode.equals(DISCONNECTED))
        {
            // A disconnected node offers connect, change and remove but not disconnect; the
            // primary flag and expert mode play no part.
            add(_connectMenu);
            add(new JSeparator());
            add(_chgConnectionMenu);
            add(_removeConnectionMenu);
        }
        else if (mode.equals(SYSTEMLINK))
        {
            // The system-link mode gets four entries and no separator; primary and expert are
            // ignored.
            add(_strSysLnkMenu);
            add(_endSysLnkMenu);
            add(_dspSysLnkLogMenu);
            add(_dspSysLnkMenu);
        }
        
        // JPopupMenu.show makes the tree the invoker and reads x and y in the tree's coordinate
        // space. For an unhandled mode the popup is shown with no entries.
        show(tree, x, y);
    }

    
    /**
     * Hinzufügen einer ActionListener.
     * @param l ActionListener
     */
    public void addActionListener(ActionListener l)
    {
        // Only leaf items get the listener; the submenus themselves are not registered. Swing
        // keeps duplicate registrations, so calling this twice with the same listener makes each
        // click fire it twice. Calling it once after construction is enough, because the items
        // outlive every show.
        _addConnectionMenu      .addActionListener(l);
        _chgConnectionMenu      .addActionListener(l);
        _removeConnectionMenu   .addActionListener(l);
        _connectMenu            .addActionListener(l);
        _disconnectMenu         .addActionListener(l);
        _telnetMenu             .addActionListener(l);
        _priactivJobMenu        .addActionListener(l);
        _secactivJobMenu        .addActionListener(l);
        _priBusJobMenu          .addActionListener(l);
        _secBusJobMenu          .addActionListener(l);
        _strSysLnkMenu          .addActionListener(l);
        _endSysLnkMenu          .addActionListener(l);
        _dspSysLnkLogMenu       .addActionListener(l);
        _dspSysLnkMenu          .addActionListener(l);
        
        // getItemCount counts every child of the submenu, while getItem returns null for a child
        // that is not a JMenuItem. Each submenu here holds only JMenuItems, so menuItem is never
        // null. Adding a separator to one of them would make this call throw.
        for (int i = 0; i < _prijournalManagerMenu.getItemCount(); i++)
        {
            JMenuItem menuItem = _prijournalManagerMenu.getItem(i);
            menuItem.addActionListener(l);
        }

        for (int i = 0; i < _secjournalManagerMenu.getItemCount(); i++)
        {
            JMenuItem menuItem = _secjournalManagerMenu.getItem(i);
            menuItem.addActionListener(l);
        }

        // Same loop for the process-monitor submenus; each holds five items, so five registrations
        // per side.
        for (int i = 0; i < _priprocessMenu.getItemCount(); i++)
        {
            JMenuItem menuItem = _priprocessMenu.getItem(i);
            menuItem.addActionListener(l);
        }
        
        for (int i = 0; i < _secprocessMenu.getItemCount(); i++)
        {
            JMenuItem menuItem = _secprocessMenu.getItem(i);
            menuItem.addActionListener(l);
        }
        // Switch-over loops: three items each for the ordinary submenus, four each for the virtual
        // ones.
        for (int i = 0; i < _priSwitchOverMenu.getItemCount(); i++)
        {
            JMenuItem menuItem = _priSwitchOverMenu.getItem(i);
            menuItem.addActionListener(l);
        }

        for (int i = 0; i < _priVrtSwitchOverMenu.getItemCount(); i++)
        {
            JMenuItem menuItem = _priVrtSwitchOverMenu.getItem(i);
            menuItem.addActionListener(l);
        }
        
        for (int i = 0; i < _secSwitchOverMenu.getItemCount(); i++)
        {
            JMenuItem menuItem = _secSwitchOverMenu.getItem(i);
            menuItem.addActionListener(l);
        }

        for (int i = 0; i < _secVrtSwitchOverMenu.getItemCount(); i++)
        {
            JMenuItem menuItem = _secVrtSwitchOverMenu.getItem(i);
            menuItem.addActionListener(l);
        }

        // Maintenance loops reach seven primary items and three secondary items, including the two
        // SGZ entries that exist only on the primary side.
        for (int i = 0; i < _primaintenanceMenu.getItemCount(); i++)
        {
            JMenuItem menuItem = _primaintenanceMenu.getItem(i);
            menuItem.addActionListener(l);
        }

        for (int i = 0; i < _secmaintenanceMenu.getItemCount(); i++)
        {
            JMenuItem menuItem = _secmaintenanceMenu.getItem(i);
            menuItem.addActionListener(l);
        }
    }
}
