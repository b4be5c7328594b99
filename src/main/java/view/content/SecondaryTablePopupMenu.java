/*
 * Builds the second table's right-click menu the same way as the primary one. Every entry is
 * created and tagged with an action command once. On each opening, show clears the popup and
 * re-adds a subset according to expert mode. addActionListener attaches a listener to each plain
 * entry and to each item inside the two submenus. Without expert mode the menu offers refresh,
 * start, end, abort, extended view, latency and temporary exclusion.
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

public class SecondaryTablePopupMenu extends JPopupMenu
{
    private static final long serialVersionUID = 1L;

    /**
     * Several command strings equal the primary menu's, so a listener matching on text treats, for
     * example, START from either menu the same.
     */
    public String START = "START";
    public String END = "END";
    public String ABORTJOB = "ABORTJOB";
    public String EXTENDED_VIEW = "EXTENDED_VIEW";
    public String PARAMETER = "PARAMETER";
    public String REFRESH = "REFRESH";
    public String LATENCY = "LATENCY";
    public String TMPEXCLUSION = "TMPEXCLUSION";
    public String USRPRF = "USRPRF";
    public String ERRPRTCL = "ERRPRTCL";
    public String BATCHJOBS = "BATCHJOBS";
    public String RECCHKPNT = "RECCHKPNT";
    /**
     * The five comparison commands are static, so every instance shares them and they are readable
     * without one; like the other command fields they are read only when the constructor tags the
     * items.
     */
    public static String PFM = "PFM";
    public static String OBJ = "OBJ";
    public static String IFS = "IFS";
    public static String SPL = "SPL";
    public static String CRC = "CRC";

    private JMenuItem _refreshMenu;

    private JMenuItem _startMenu;
    private JMenuItem _endMenu;
    private JMenuItem _abortMenu;

    private JMenu _serviceMenu;
    /**
     * Holds the five comparison items; like _serviceMenu, its items are kept only inside the
     * JMenu.
     */
    private JMenu _differenceMenu;
    private JMenuItem _paramMenu;

    private JMenuItem _extendedViewMenu;
    private JMenuItem _latencyTimeMenu;
    private JMenuItem _tmpExclTimeMenu;

    /**
     * Top-level entries in construction order, 8 plain items and 2 submenus, used only by
     * addActionListener.
     */
    List<Component> _comps = new ArrayList<Component>();


    /**
     * Creates every entry once, labelled through Messages and tagged with its command; the popup
     * stays empty until show adds entries.
     */
    public SecondaryTablePopupMenu()
    {
        /* service tab **************************************/
        // refresh
        _refreshMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.Refresh"));
        _refreshMenu.setActionCommand(REFRESH);
        _comps.add(_refreshMenu);

        // start
        _startMenu = new JMenuItem(Messages.getString("SecondaryTablePopupMenu.Start"));
        _startMenu.setActionCommand(START);
        _comps.add(_startMenu);

        // end
        _endMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.Terminate"));
        _endMenu.setActionCommand(END);
        _comps.add(_endMenu);

        // abort
        _abortMenu = new JMenuItem(Messages.getString("Abort"));
        _abortMenu.setActionCommand(ABORTJOB);
        _comps.add(_abortMenu);

        /* state of userprofile, protocol and checkpoint **************************************/
        _serviceMenu = new JMenu(Messages.getString("PrimaryTablePopupMenu.Service"));

        // state of userprofile
        JMenuItem userProfileMenu = new JMenuItem(Messages.getString("StateUsrPrf"));
        userProfileMenu.setActionCommand(USRPRF);
        _serviceMenu.add(userProfileMenu);

        // batch jobs
        JMenuItem batchJobsMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.DspBatchJobs"));
        batchJobsMenu.setActionCommand(BATCHJOBS);
        _serviceMenu.add(batchJobsMenu);

        // checkpoint
        JMenuItem saveControlMenu = new JMenuItem(Messages.getString("SavCtrlPnt"));
        saveControlMenu.setActionCommand(RECCHKPNT);
        _serviceMenu.add(saveControlMenu);

        // protocol
        JMenuItem errorProtocolMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.ErrPrtctl"));
        errorProtocolMenu.setActionCommand(ERRPRTCL);
        _serviceMenu.add(errorProtocolMenu);

        _comps.add(_serviceMenu);

        /* compare **************************************/

        _differenceMenu = new JMenu(Messages.getString("SecondaryTablePopupMenu.Diff"));

        // compare
        JMenuItem pfmDiffMenu = new JMenuItem(Messages.getString("SecondaryTablePopupMenu.PFM"));
        // Each comparison item's command is the bare object-type string, unlike the CMP-prefixed
        // commands of the primary menu.
        pfmDiffMenu.setActionCommand(PFM);
        _differenceMenu.add(pfmDiffMenu);

        JMenuItem objDiffMenu = new JMenuItem(Messages.getString("SecondaryTablePopupMenu.OBJ"));
        objDiffMenu.setActionCommand(OBJ);
        _differenceMenu.add(objDiffMenu);

        JMenuItem ifsDiffMenu = new JMenuItem(Messages.getString("SecondaryTablePopupMenu.IFS"));
        ifsDiffMenu.setActionCommand(IFS);
        _differenceMenu.add(ifsDiffMenu);

        JMenuItem splDiffMenu = new JMenuItem(Messages.getString("SecondaryTablePopupMenu.SPL"));
        splDiffMenu.setActionCommand(SPL);
        _differenceMenu.add(splDiffMenu);

        JMenuItem crcDiffMenu = new JMenuItem(Messages.getString("SecondaryTablePopupMenu.CRC"));
        crcDiffMenu.setActionCommand(CRC);
        _differenceMenu.add(crcDiffMenu);

        _comps.add(_differenceMenu);

        // parameter
        _paramMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.Param"));
        _paramMenu.setActionCommand(PARAMETER);
        _comps.add(_paramMenu);

        /* extended view, latency and temporarily exclusion **************************************/
        // extended view
        _extendedViewMenu = new JMenuItem(Messages.getString("PrimaryTablePopupMenu.ExtendedView"));
        _extendedViewMenu.setActionCommand(EXTENDED_VIEW);
        _comps.add(_extendedViewMenu);

        // latency
        _latencyTimeMenu = new JMenuItem(Messages.getString("Latency"));
        _latencyTimeMenu.setActionCommand(LATENCY);
        _comps.add(_latencyTimeMenu);

        // temporarily exclusion time
        _tmpExclTimeMenu = new JMenuItem(Messages.getString("TMPExclus"));
        _tmpExclTimeMenu.setActionCommand(TMPEXCLUSION);
        _comps.add(_tmpExclTimeMenu);

    } // end of constructor


    /**
     * Rebuilds the menu before it opens.
     */
    public void show(Component table, int x, int y)
    {
        // Clearing first removes entries left from an expert-mode opening; otherwise turning
        // expert mode off would not hide them.
        removeAll();
        // get expert mode
        boolean expert = Options.getExpertMode();

        add(_refreshMenu);
        // Here plain start is always shown, unlike in PrimaryTablePopupMenu, where it is
        // expert-only.
        add(_startMenu);
        add(_endMenu);
        add(_abortMenu);
        // Example: with expert mode off the popup has 7 entries; with it on, the service and
        // comparison submenus and the parameter entry are inserted after abort, giving 10.
        if (expert)
        {
            add(_serviceMenu);
            add(_differenceMenu);
            add(_paramMenu);
        }
        add(_extendedViewMenu);
        add(_latencyTimeMenu);
        add(_tmpExclTimeMenu);
        // x and y are taken relative to table, which also becomes the popup's invoker.
        super.show(table, x, y);
    }


    /**
     * Same one-level walk as in the primary menu: 8 plain items plus 4 service and 5 comparison
     * items give 17 registrations, made whether or not show currently includes the entry; calling
     * it twice registers the listener twice.
     */
    public void addActionListener(ActionListener l)
    {
        for (Component comp : _comps)
        {
            // Must be tested before JMenuItem, since every JMenu is also a JMenuItem.
            if (comp instanceof JMenu)
            {
                JMenu menu = (JMenu) comp;
                int itemNum = menu.getItemCount();
                for (int i = 0; i < itemNum; i++)
                {
                    JMenuItem menuItem = menu.getItem(i);
                    menuItem.addActionListener(l);
                }
            } else if (comp instanceof JMenuItem)
            {
                JMenuItem menuItem = (JMenuItem) comp;
                menuItem.addActionListener(l);
            }
        }
    }

} // end of SecondaryTablePopupMenu
