/*
 * Builds a right-click menu whose entries each carry a fixed action-command string, so one
 * listener can tell them apart with getActionCommand. The constructor creates every entry and
 * submenu once and records the top-level ones in _comps. On each opening, show clears the popup
 * and re-adds a subset, reading the expert-mode option at that moment. addActionListener walks
 * _comps to attach a listener to each leaf item. Because show reuses the same component objects,
 * listeners attached once stay in effect across rebuilds, including on entries hidden while expert
 * mode is off.
 */
package view.content;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import messages.Messages;

import model.Options;

public class PrimaryTablePopupMenu extends JPopupMenu
{
    private static final long serialVersionUID = 1L;

    /**
     * Action-command strings that listeners compare against; START, END, ABORTJOB and several
     * others equal those of SecondaryTablePopupMenu. They are instance fields initialized before
     * the constructor body runs, so they are already set when setActionCommand reads them.
     */
    public final String START = "START";
    public final String STARTPROCESS = "STARTPROCESS";
    public final String END = "END";
    public final String ABORTJOB = "ABORTJOB";
    public final String PARAMETER = "PARAMETER";
    public final String DATAFILTER = "DATAFILTER";

    /**
     * These command fields are read only in the constructor, so assigning one later leaves the
     * command already stored on its menu item unchanged.
     */
    public String GLOBALDATA = "GLOBALDATA";
    public String OBJECTFILTER = "OBJECTFILTER";
    public String SPOOLFILTER = "SPOOLFILTER";
    public String IFSFILTER = "IFSFILTER";
    public String SYSFILTER = "SYSFILTER";
    public String REACTIONTIME = "REACTIONTIME";
    public String LATENCY = "LATENCY";
    public String TRANSFER = "TRANSFER";
    public String TMPEXCLUSION = "TMPEXCLUSION";
    public String REFRESH = "REFRESH";

    public String ERRPRTCL = "ERRPRTCL";
    public String BATCHJOBS = "BATCHJOBS";
    public String RECCHKPNT = "RECCHKPNT";

    public String JRNATTR = "JRNATTR";
    public String NEWJRNRCV = "NEWJRNRCV";
    public String JRN = "JRN";
    public String JRNRCV = "JRNRCV";
    public String JRNENTRY = "JRNENTRY";
    public String JRNENTRYSAV = "JRNENTRYSAV";
    public String JRNLIB = "JRNLIB";
    public String JRNMIRROR = "JRNMIRROR";
    public String JRNRMT = "JRNRMT";

    public String AUDATTR = "AUDATTR";
    public String AUDRCV = "AUDRCV";
    public String AUDENTRY = "AUDENTRY";

    public String CMPPFM = "CMPPFM";
    public String CMPOBJ = "CMPOBJ";
    public String CMPIFS = "CMPIFS";
    public String CMPSPL = "CMPSPL";
    public String CMPCRC = "CMPCRC";
    public String JRNDIF = "JRNDIF";
    public String ANZCMP = "ANZCMP";

    public final String EXTENDED_VIEW = "EXTENDED_VIEW";

    /**
     * Only top-level entries are kept in fields, since show adds them by reference; items inside
     * the three submenus are local to the constructor and reachable only through their JMenu.
     */
    private JMenuItem _refreshMenu;

    private JMenuItem _startMenu;
    private JMenuItem _startProcessMenu;
    private JMenuItem _endMenu;
    private JMenuItem _abortMenu;
    private JMenuItem _paramMenu;

    private JMenu _serviceMenu;
    private JMenu _manageMenu;
    private JMenu _maintainMenu;

    private JMenuItem _extendedViewMenu;
    private JMenuItem _reactionTimeMenu;
    private JMenuItem _latencyTimeMenu;
    private JMenuItem _transferStatMenu;
    private JMenuItem _tmpExclTimeMenu;

    /**
     * Every top-level entry in construction order: 11 plain items and 3 submenus. It is used only
     * by addActionListener, not by show, so its order does not affect what the user sees.
     */
    List<Component> _comps = new ArrayList<Component>();


    /**
     * Creates all entries up front, each labelled by a Messages lookup and tagged with its
     * command; nothing is added to the popup itself here, that happens in show.
     */
    public PrimaryTablePopupMenu()
    {
        /* service tab **************************************/
        // refresh
        _refreshMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.Refresh"));
        // The command, not the translated label, is what a listener should match, so it stays the
        // same whatever text Messages returns.
        _refreshMenu.setActionCommand(REFRESH);
        _comps.add(_refreshMenu);

        // start
        _startMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.Start"));
        _startMenu.setActionCommand(START);
        _comps.add(_startMenu);

        // start with processed
        _startProcessMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.StartProcessed"));
        _startProcessMenu.setActionCommand(STARTPROCESS);
        _comps.add(_startProcessMenu);

        // end
        _endMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.Terminate"));
        _endMenu.setActionCommand(END);
        _comps.add(_endMenu);

        // abort
        _abortMenu = new JMenuItem(Messages.getString("Abort"));
        _abortMenu.setActionCommand(ABORTJOB);
        _comps.add(_abortMenu);

        // parameter
        _paramMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.Param"));
        _paramMenu.setActionCommand(PARAMETER);
        _comps.add(_paramMenu);

        /* check and compare **************************************/
        // check and compare
        _serviceMenu = new JMenu(Messages.getString("PrimaryTablePopupMenu.Service"));

        // Submenu items go into the JMenu rather than into _comps; addActionListener reaches them
        // by iterating the submenu's items.
        JMenuItem analyCompMenu = new JMenuItem(Messages.getString("AnzCmp"));
        analyCompMenu.setActionCommand(ANZCMP);
        _serviceMenu.add(analyCompMenu);

        // protocol
        JMenuItem errorProtocolMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.ErrPrtctl"));
        errorProtocolMenu.setActionCommand(ERRPRTCL);
        _serviceMenu.add(errorProtocolMenu);

        // batch jobs
        JMenuItem batchJobsMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.DspBatchJobs"));
        batchJobsMenu.setActionCommand(BATCHJOBS);
        _serviceMenu.add(batchJobsMenu);

        // checkpoint
        JMenuItem saveControlMenu = new JMenuItem(Messages.getString("SavCtrlPnt"));
        saveControlMenu.setActionCommand(RECCHKPNT);
        _serviceMenu.add(saveControlMenu);

        // compare
        JMenuItem comparePFMMenu = new JMenuItem(Messages.getString("StrPFMCmp"));
        comparePFMMenu.setActionCommand(CMPPFM);
        _serviceMenu.add(comparePFMMenu);

        JMenuItem compareOBJMenu = new JMenuItem(Messages.getString("StrOBJCmp"));
        compareOBJMenu.setActionCommand(CMPOBJ);
        _serviceMenu.add(compareOBJMenu);

        JMenuItem compareIFSMenu = new JMenuItem(Messages.getString("StrIFSCmp"));
        compareIFSMenu.setActionCommand(CMPIFS);
        _serviceMenu.add(compareIFSMenu);

        JMenuItem compareSPLMenu = new JMenuItem(Messages.getString("StrSPLCmp"));
        compareSPLMenu.setActionCommand(CMPSPL);
        _serviceMenu.add(compareSPLMenu);

        JMenuItem compareCRCMenu = new JMenuItem(Messages.getString("StrCRCCmp"));
        compareCRCMenu.setActionCommand(CMPCRC);
        _serviceMenu.add(compareCRCMenu);

        JMenuItem jRNDiffMenu = new JMenuItem(Messages.getString("EdtJrn"));
        jRNDiffMenu.setActionCommand(JRNDIF);
        _serviceMenu.add(jRNDiffMenu);

        // Registered after its ten items are in place; addActionListener reads the item count when
        // it is called, so every item present at that time gets the listener.
        _comps.add(_serviceMenu);

        /* manage tab **************************************/
        // manage
        _manageMenu = new JMenu(Messages.getString("PrimaryTablePopupMenu.Manage"));

        // filter
        JMenuItem dataFilterMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.DataFilter"));
        dataFilterMenu.setActionCommand(DATAFILTER);
        _manageMenu.add(dataFilterMenu);

        JMenuItem globalDataMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.GlobData"));
        globalDataMenu.setActionCommand(GLOBALDATA);
        _manageMenu.add(globalDataMenu);

        JMenuItem objFilterMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.ObjFilter"));
        objFilterMenu.setActionCommand(OBJECTFILTER);
        _manageMenu.add(objFilterMenu);

        JMenuItem splFilterMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.SplFilter"));
        splFilterMenu.setActionCommand(SPOOLFILTER);
        _manageMenu.add(splFilterMenu);

        JMenuItem ifsFilterMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.IFSFilter"));
        ifsFilterMenu.setActionCommand(IFSFILTER);
        _manageMenu.add(ifsFilterMenu);

        JMenuItem sysValueMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.SysValue"));
        sysValueMenu.setActionCommand(SYSFILTER);
        _manageMenu.add(sysValueMenu);

        // Six filter and data items make up this submenu.
        _comps.add(_manageMenu);

        /* journal tab **************************************/
        // journal
        _maintainMenu = new JMenu(Messages.getString("PrimaryTablePopupMenu.JrnMaintain"));

        // journal attribute
        JMenuItem jrnAttrMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.JrnAttr"));
        jrnAttrMenu.setActionCommand(JRNATTR);
        _maintainMenu.add(jrnAttrMenu);

        // new journal receiver
        JMenuItem newJrnRcvMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.NewJrnRcv"));
        newJrnRcvMenu.setActionCommand(NEWJRNRCV);
        _maintainMenu.add(newJrnRcvMenu);

        // journal
        JMenuItem jrnMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.Jrn"));
        jrnMenu.setActionCommand(JRN);
        _maintainMenu.add(jrnMenu);

        // journal receiver
        JMenuItem jrnRcvMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.JrnRcv"));
        jrnRcvMenu.setActionCommand(JRNRCV);
        _maintainMenu.add(jrnRcvMenu);

        // journal entry
        JMenuItem jrnEntryMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.JrnEntry"));
        jrnEntryMenu.setActionCommand(JRNENTRY);
        _maintainMenu.add(jrnEntryMenu);

        // journal entry saved
        JMenuItem jrnEntrySavMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.JrnEntrySav"));
        jrnEntrySavMenu.setActionCommand(JRNENTRYSAV);
        _maintainMenu.add(jrnEntrySavMenu);

        // journal library
        JMenuItem jrnLibMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.JrnLib"));
        jrnLibMenu.setActionCommand(JRNLIB);
        _maintainMenu.add(jrnLibMenu);

        // journal mirror
        JMenuItem jrnMirrorMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.JrnMirror"));
        jrnMirrorMenu.setActionCommand(JRNMIRROR);
        _maintainMenu.add(jrnMirrorMenu);

        // journal remote
        JMenuItem jrnRmt = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.JrnRmt"));
        jrnRmt.setActionCommand(JRNRMT);
        _maintainMenu.add(jrnRmt);

        // audit attribute
        JMenuItem audAttrMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.AudAttr"));
        audAttrMenu.setActionCommand(AUDATTR);
        _maintainMenu.add(audAttrMenu);

        // audit receiver
        JMenuItem audRcvMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.AudRcv"));
        audRcvMenu.setActionCommand(AUDRCV);
        _maintainMenu.add(audRcvMenu);

        // audit entry
        JMenuItem audEntryMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.AudEntry"));
        audEntryMenu.setActionCommand(AUDENTRY);
        _maintainMenu.add(audEntryMenu);

        // Twelve journal and audit items make up this submenu, the largest of the three.
        _comps.add(_maintainMenu);

        /* analyze tab **************************************/
        // extended view
        _extendedViewMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.ExtendedView"));
        _extendedViewMenu.setActionCommand(EXTENDED_VIEW);
        // This entry and the four after it are shown whether or not expert mode is on.
        _comps.add(_extendedViewMenu);

        // reaction time
        _reactionTimeMenu = new JMenuItem(Messages.getString("ReactionTimeChartDialog.ReactionTime"));
        _reactionTimeMenu.setActionCommand(REACTIONTIME);
        _comps.add(_reactionTimeMenu);

        // latency time
        _latencyTimeMenu = new JMenuItem(Messages.getString("Latency"));
        _latencyTimeMenu.setActionCommand(LATENCY);
        _comps.add(_latencyTimeMenu);

        // transfer rate
        _transferStatMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.TransRate"));
        _transferStatMenu.setActionCommand(TRANSFER);
        _comps.add(_transferStatMenu);

        // temporarily exclusion time
        _tmpExclTimeMenu = new JMenuItem(Messages.getString("TMPExclus"));
        _tmpExclTimeMenu.setActionCommand(TMPEXCLUSION);
        _comps.add(_tmpExclTimeMenu);

    } // end of constructor


    /**
     * Rebuilds the menu, then opens it at x, y in the table's (or tree's) coordinates.
     */
    public void show(Component table, int x, int y)
    {
        // Clearing first matters: without it, entries added on an earlier opening in expert mode
        // would remain after expert mode is switched off, since add only moves a component already
        // in the popup to the end.
        removeAll();
        // get expert mode
        boolean expert = Options.getExpertMode();
        // Expert mode is read on every opening, so changing the option takes effect the next time
        // the menu appears. Example: with it off the popup holds 9 entries (refresh,
        // start-processed, end, abort and the five analysis items); with it on, 14.
        add(_refreshMenu);
        // Plain start is expert-only; the start-with-processed entry below is always shown.
        if (expert)
        {
            add(_startMenu);
        }
        add(_startProcessMenu);
        add(_endMenu);
        add(_abortMenu);
        // Parameter and the three submenus are added under one test, so the service, manage and
        // journal sets appear or disappear as a group.
        if (expert)
        {
            add(_paramMenu);
            add(_serviceMenu);
            add(_manageMenu);
            add(_maintainMenu);
        }
        add(_extendedViewMenu);
        add(_reactionTimeMenu);
        add(_latencyTimeMenu);
        add(_transferStatMenu);
        add(_tmpExclTimeMenu);

        // JPopupMenu.show places the popup relative to the given component and makes it the
        // invoker, so x and y must be in that component's coordinates.
        super.show(table, x, y);
    }


    /**
     * Attaches l to every leaf entry, whether or not show currently includes it, so entries that
     * appear later in expert mode already react. Call it after construction and before the user
     * can pick an entry; calling it twice with the same listener registers it twice, and each
     * choice then fires twice. Example: 11 top-level items plus 10, 6 and 12 submenu items give 39
     * registrations.
     */
    public void addActionListener(ActionListener l)
    {
        for (Component comp : _comps)
        {
            // JMenu is itself a JMenuItem, so this test must come first; otherwise the submenu
            // header would get the listener and its items would not.
            if (comp instanceof JMenu)
            {
                JMenu menu = (JMenu) comp;
                // Only one level is walked: an item that was itself a nested JMenu would get the
                // listener on its header, not on its own items.
                int itemNum = menu.getItemCount();
                for (int i = 0; i < itemNum; i++)
                {
                    JMenuItem menuItem = menu.getItem(i);
                    // Listeners are added, not replaced, so any listener already on the item keeps
                    // firing.
                    menuItem.addActionListener(l);
                }
            } else if (comp instanceof JMenuItem)
            {
                // Plain top-level entries get the listener directly.
                JMenuItem menuItem = (JMenuItem) comp;
                menuItem.addActionListener(l);
            }
        }
    }

} // end of PrimaryTablePopupMenu
