/*
 * Shows one of several filter or delay tables in a dialog, chosen by a display-mode string.
 * showDialog stores the mode and builds the layout, adding a delay button only in the object and
 * IFS filter modes. Callers then push rows through updateData, which picks the title and table
 * model for the mode and keeps the column layout across refreshes. open and closing map the same
 * mode to a Preferences key to restore and save column layout, size and location. The listener
 * methods consult the mode, so showDialog must run before them.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.DatafilterTableModel;
import model.tablemodel.GlobalDataTableModel;
import model.tablemodel.IFSDatafilterTableModel;
import model.tablemodel.IFSfilterDelayTableModel;
import model.tablemodel.ObjectfilterDelayTableModel;
import model.tablemodel.ObjectfilterTableModel;
import model.tablemodel.SpoolfilterTableModel;
import model.tablemodel.SystemValueFilterTableModel;

import view.content.DataTable;

public class FilterDialog extends AbstractDataDialog {
    private static final long serialVersionUID = 1L;
    
    
    /**
     * Mode values are compared with equals against _dsp. OBJDELAY and IFSDELAY also become the
     * delay button's action command, so a listener can read which delay mode the button stands
     * for.
     */
    public static String DATAFILTER   = "DATAFILTER";
    public static String GLOBALDATA   = "GLOBALDATA";
    public static String OBJECTFILTER = "OBJECTFILTER";
    public static String SPOOLFILTER = "SPOOLFILTER";
    public static String IFSFILTER = "IFSFILTER";
    public static String SYSFILTER    = "SYSFILTER";
    public static String OBJDELAY     = "OBJDELAY";
    public static String IFSDELAY     = "IFSDELAY";
    
	/**
	 * Stays empty until showDialog sets it, so before that no mode matches and the listener
	 * methods skip the delay button.
	 */
	private String _dsp               = "";
	private DataTable _table          = new DataTable(false);
	
	/**
	 * Created only in OBJECTFILTER and IFSFILTER modes and null otherwise; each use is guarded by
	 * that same mode test.
	 */
	private JButton _delay;
	
	public FilterDialog(){
		super();
	}
	
	/**
	 * Show the dialog
	 * @param con AS400Connection
	 * @param p Location of dialog
	 * @param mirrorGroup title
	 * @param dsp display mode, one of the predefined constants
	 */
	public void showDialog(AS400Connection con, Point p, String mirrorGroup, String dsp) {
		// The mode is stored before init because init reads it to decide whether to build the
		// delay button.
		_dsp = dsp;
		init();
		super.showDialog(con, p, mirrorGroup);
		setVisible(true);
	}
    
    /**
     * Initialisazion of dialog
     *
     */
    private void init () {
    	setLayout(new BorderLayout());
    	
    	if (_dsp.equals(OBJECTFILTER) || _dsp.equals(IFSFILTER)) {
    		JMenuBar menu = new JMenuBar();
    		
    		_delay = new JButton(Messages.getString("DspDly"));
    		// The command starts as OBJDELAY and is switched to IFSDELAY for the IFS filter, so
    		// listeners get the matching delay mode.
    		_delay.setActionCommand(OBJDELAY);
    		
    		if (_dsp.equals(IFSFILTER)) {
    			_delay.setActionCommand(IFSDELAY);
    		}
    		menu.add (_delay);    		
    		
    		add(menu,BorderLayout.SOUTH);
    	}
    	
    	JPanel panel = new JPanel();
    	panel.setLayout(new BorderLayout());
    	panel.add(new JScrollPane(_table),BorderLayout.CENTER);
    	
    	add(panel,BorderLayout.CENTER);
    	
    	setSize(new Dimension(700,300));
    }
    

	/**
	 * Update the table data.
	 * @param data Vector contains the table data
	 */
    public void updateData(Vector<Vector<String>> data) {
    	// Copies the current columns before setModel below replaces them. On the first call the
    	// table has no columns, and that later decides whether saved preferences are applied. The
    	// cast relies on the table's column model being a DefaultTableColumnModel.
    	DefaultTableColumnModel tempCModel = (DefaultTableColumnModel) _table.getColumnModel();        
        DefaultTableColumnModel cModel = new DefaultTableColumnModel();       
        
        for (int i = 0; i < tempCModel.getColumnCount(); i++) {
            cModel.addColumn(tempCModel.getColumn(i));
        }
    	
    	List<Integer> colorData = new ArrayList<Integer>();
    	
		// Collects the index of each row that has a cell equal to exactly "A", since matches tests
		// the whole string. A row is added once per such cell, so rows [[x, A], [A, A]] yield [0,
		// 1, 1]. Every model except the global-data one receives this list.
		for(int r = 0 ; r < data.size() ; r++) {
			Vector<String> line = data.get(r);
			
			for (int c = 0; c < line.size(); c++) {
				String s = line.get(c);
				if(s.matches("A")) colorData.add(r);				
			}
		}
    	String title = "";
    	TableModel model;
    	
		if (_dsp.equals(DATAFILTER)) {
			title = Messages.getString("PrimaryTablePopupMenu.DataFilter");
			model = new DatafilterTableModel(data, colorData);
		} else {
			if (_dsp.equals(GLOBALDATA)) {
				title = Messages.getString("PrimaryTablePopupMenu.GlobData");
				model = new GlobalDataTableModel(data);
			} else {
				if (_dsp.equals(OBJECTFILTER)) {
					title = Messages.getString("PrimaryTablePopupMenu.ObjFilter");
					model = new ObjectfilterTableModel(data, colorData);
				} else if (_dsp.equals(SPOOLFILTER)) {
					title = Messages.getString("PrimaryTablePopupMenu.SplFilter");
					model = new SpoolfilterTableModel(data,colorData);
				} else if (_dsp.equals(IFSFILTER)) {
					title = Messages.getString("PrimaryTablePopupMenu.IFSFilter");
					model = new IFSDatafilterTableModel(data, colorData);
				} else if (_dsp.equals(SYSFILTER)) {
					title = Messages.getString("PrimaryTablePopupMenu.SysValue");
					model = new SystemValueFilterTableModel(data, colorData);
				} else if (_dsp.equals(OBJDELAY)) {
					title = Messages.getString("AdmObjSyncDly");
					model = new ObjectfilterDelayTableModel(data, colorData);
				} else {
					// Any mode not matched above, IFSDELAY included, falls through to the IFS
					// delay title and model.
					title = Messages.getString("AdmIFSSyncDly");
					model = new IFSfilterDelayTableModel(data, colorData);
				}
			}
		}
		
    	setTitle(title);
    	_table.setModel(model);

    	// Reapplying the copied columns keeps the widths and order from before this refresh.
    	if (cModel.getColumnCount() > 0) {
    		setTableColumnModel(_table,cModel);
    	}
    	
		_table.repaint();
		
		// open() runs on the first update only, so a refresh keeps the layout restored above and
		// the dialog's size and location.
		if (cModel.getColumnCount() == 0) open();
		updateEnd();
    }

    /**
     * Adds a KeyListener to the table, the delay button and the dialog
     * @param l KeyListener to be added
     */
    public synchronized void addKeyListener(KeyListener l) {
        _table.addKeyListener(l);
        // The dialog itself always gets the listener through super, and the delay button gets it
        // only in the two modes where it exists.
        if (_dsp.equals(OBJECTFILTER) || _dsp.equals(IFSFILTER))  {
        	_delay.addKeyListener(l);
        }
        super.addKeyListener(l);
    }
    
    /**
     * Adds a ActionListener to the delay button
     * @param l ActionListener to be added
     */
    public void addActionListener(EventListener l) {
    	// In these modes any listener that is not an ActionListener makes the cast throw
    	// ClassCastException; in other modes the call does nothing.
    	if (_dsp.equals(OBJECTFILTER) || _dsp.equals(IFSFILTER)) {
    		_delay.addActionListener((ActionListener)l);
    	}
    }

    /**
     * Returns the Display mode
     * @return String contains one of the predefined constant
     */
    public String getDisplayMode() {
        return _dsp;
    }
    
    @Override
    public void open() {
    	// Any mode not listed, SYSFILTER included, uses the system-value key.
    	String window = null;
		if (_dsp.equals(DATAFILTER)) {
			window = Preferences.DATAFILTER;
		} else if (_dsp.equals(GLOBALDATA)) {
			window = Preferences.GLOBALFILTER;
		} else if (_dsp.equals(OBJECTFILTER)) {
			window = Preferences.OBJFILTER;					
		} else if (_dsp.equals(OBJDELAY)) {
			window = Preferences.OBJFILTERDLY;
		} else if (_dsp.equals(SPOOLFILTER)) {
			window = Preferences.SPLFILTER;
		} else if (_dsp.equals(IFSFILTER)) {
			window = Preferences.IFSFILTER;
		} else if (_dsp.equals(IFSDELAY)) {
			window = Preferences.IFSFILTERDLY;
		} else {
			window = Preferences.SYSFILTER;
		}							
		
		TableColumnModel columnModel = Preferences.getTableColumnModel (window);
				
		setSize(Preferences.getSize(window));
		setLocation(Preferences.getLocation(window));
		
		int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
		int oldColumnCount = _table.getColumnCount();
		
		// For example, five saved columns over a five-column table are restored, but four over
		// five are ignored and the current layout stays.
		if (columnModel != null && newColumnCount > 0 &&  
			    (newColumnCount == oldColumnCount || oldColumnCount == 0)) {
			setTableColumnModel(_table, columnModel);
		}
		
		_table.repaint();		
    }
    
    public void closing() {
    	// Uses the same mode-to-key mapping as open, so what is saved here is what open restores
    	// for that mode.
    	String window = null;
		if (_dsp.equals(DATAFILTER)) {
			window = Preferences.DATAFILTER;
		} else if (_dsp.equals(GLOBALDATA)) {
			window = Preferences.GLOBALFILTER;
		} else if (_dsp.equals(OBJECTFILTER)) {
			window = Preferences.OBJFILTER;					
		} else if (_dsp.equals(OBJDELAY)) {
			window = Preferences.OBJFILTERDLY;
		} else if (_dsp.equals(SPOOLFILTER)) {
			window = Preferences.SPLFILTER;
		} else if (_dsp.equals(IFSFILTER)) {
			window = Preferences.IFSFILTER;
		} else if (_dsp.equals(IFSDELAY)) {
			window = Preferences.IFSFILTERDLY;
		} else {
			window = Preferences.SYSFILTER;
		}							
		
		TableColumnModel columnModel = _table.getColumnModel();    	
        Preferences.setTableColumnModel(columnModel,window);
				
		Preferences.setSize(getSize(), window);
		Preferences.setLocation(getLocation(), window);
    }
    
    
}
