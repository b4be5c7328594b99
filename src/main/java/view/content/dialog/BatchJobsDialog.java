/*
 * Frame that filters and lists batch jobs. init builds a grid of filter fields and combo boxes, an
 * OK button and the job table. The caller reads the filters through the getters and loads rows
 * with updateData or setData. addListener wires table clicks, OK and popup commands to one
 * listener. open and closing restore and save size, location and column layout under the BATCHJOBS
 * preferences key.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.BatchJobsTableModel;

import view.content.DataTable;

public class BatchJobsDialog
extends AbstractDataDialog{
	private static final long serialVersionUID = 1L;
	
	private DataTable _table;
	private BatchJobsTablePopUp _tablePopup;
	
	private JTextField _jobQueue;
	private JTextField _jobQueueLib;
	private JTextField _jobName;
	private JTextField _user;
	private JComboBox<String> _jobStsQueue;
	private JComboBox<String> _kzSubmitted;
	
	private JButton _ok;
	
	private EventListener _listener;
	
	/**
	 * Choices of the job status combo box; ALL is the same text as the default of every filter
	 * field.
	 */
	public static String HLD = "HLD";
	public static String RLS = "RLS";
	public static String SCD = "SCD";
	
	public static String ALL = "*ALL";
	
	/**
	 * Choices of the submitted-indicator combo box, listed in this order, so N is preselected.
	 */
	public static String N = "N";
	public static String J = "J";
	public static String X = "X";
	
	/**
	 * Action command of the OK button, by which the listener tells it apart from the popup
	 * command.
	 */
	public static String OK_BUTTON = "OK_BUTTON";

	public BatchJobsDialog(){	
		super();
		
		// Table and popup exist from construction, so addKeyListener and getTable work before
		// showDialog has run init.
		_table = new DataTable(false);				
		_tablePopup = new BatchJobsTablePopUp();
	}

	public void showDialog(AS400Connection con, Point p, String mirrorGroup){
		init();
		
		super.showDialog(con, p, mirrorGroup);
		this.setVisible(true);
	}
	
	private void init(){
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());	
		
		this.setMinimumSize(new Dimension(700, 300));

		JPanel filterPanel = new JPanel();
		filterPanel.setLayout(new GridBagLayout());
		// A border in the frame's own background colour acts as a 5-pixel margin around the filter
		// grid.
		filterPanel.setBorder(new LineBorder(getBackground(), 5));

		GridBagConstraints gbc = new GridBagConstraints();

		// Preferred size shared by the four text fields; labels and combo boxes keep their own
		// sizes.
		Dimension dim = new Dimension(100, 25);
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		// gbc is reused for every cell below with only gridx and gridy changed, so each cell keeps
		// this fill, anchor and 5-pixel left inset.
		gbc.insets = new Insets(0, 5, 0, 0);
		gbc.ipadx = 0;
		gbc.ipady = 0;

		JLabel jobQueue = new JLabel(Messages.getString("JobQueName"));
		filterPanel.add(jobQueue, gbc);

		gbc.gridx = 1;
		_jobQueue = new JTextField("*ALL");
		_jobQueue.setPreferredSize(dim);
		filterPanel.add(_jobQueue, gbc);

		gbc.gridx = 2;
		JLabel jobQueueLib = new JLabel(Messages.getString("GlobalDataTableModel.Lib"));
		filterPanel.add(jobQueueLib, gbc);

		gbc.gridx = 3;
		_jobQueueLib = new JTextField("*ALL");
		_jobQueueLib.setPreferredSize(dim);
		filterPanel.add(_jobQueueLib, gbc);
		
		gbc.gridx = 4;
		JLabel jobStsQueue = new JLabel(Messages.getString("JobStsQueue"));
		filterPanel.add(jobStsQueue, gbc);
		
		gbc.gridx = 5;
		// HLD is selected first, and since the list is non-empty getJobStateQueue has an item to
		// return.
		_jobStsQueue = new JComboBox<String>(new String[]{HLD, SCD, RLS, ALL});
		filterPanel.add(_jobStsQueue, gbc);
			
		gbc.gridx = 0;
		gbc.gridy = 1;
		JLabel jobName = new JLabel(Messages.getString("JobNm"));
		filterPanel.add(jobName, gbc);
		
		gbc.gridx = 1;
		_jobName = new JTextField("*ALL");
		_jobName.setPreferredSize(dim);
		filterPanel.add(_jobName, gbc);
		
		gbc.gridx = 2;
		JLabel user = new JLabel(Messages.getString("LoginDialog.User"));
		filterPanel.add(user, gbc);
	
		gbc.gridx = 3;
		_user = new JTextField("*ALL");
		_user.setPreferredSize(dim);
		filterPanel.add(_user, gbc);
		
		gbc.gridx = 4;
		JLabel kzSmb = new JLabel(Messages.getString("SbmInd"));
		filterPanel.add(kzSmb, gbc);
			
		gbc.gridx = 5;
		_kzSubmitted = new JComboBox<String>(new String[]{N, J, X});
		filterPanel.add(_kzSubmitted, gbc);

		gbc.gridx = 0;
		// Row 2 stays empty, and GridBagLayout gives an empty row no height, so the button sits
		// directly below the second filter row.
		gbc.gridy = 3;
		_ok = new JButton(Messages.getString("Ok"));
		_ok.setActionCommand(OK_BUTTON);
		_ok.setPreferredSize(new Dimension(50, 25));
		filterPanel.add(_ok, gbc);
		
		panel.add(filterPanel, BorderLayout.NORTH);
		
		this.setTitle(Messages.getString("PrimaryTablePopupMenu.DspBatchJobs"));		
		panel.add(new JScrollPane(_table), BorderLayout.CENTER);
		
		this.add(panel);
		this.setSize(new Dimension(700, 300));
	}
	
	/**
	 * setModel rebuilds the columns from the new model when JTable's auto-creation is on, so the
	 * current columns are copied into a fresh model first to put the user's widths and order back.
	 * The cast fails if the table's column model is not a DefaultTableColumnModel.
	 */
	public void updateData(Vector<Vector<String>> data){		
		DefaultTableColumnModel tempCModel = 
				(DefaultTableColumnModel)_table.getColumnModel();		
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();
		
		for (int i=0;i<tempCModel.getColumnCount();i++){
			cModel.addColumn(tempCModel.getColumn(i));
		}
		
		_table.setModel(new BatchJobsTableModel(data));
		
		if (cModel.getColumnCount() > 0){
			// This and open() each queue a column-model swap on the event thread; the
			// saved-preferences model, queued second, wins whenever open() applies it.
			setTableColumnModel(_table, cModel);
		}
		
		_table.repaint();		
		open();
				
		// Ends the updating state begun by updating(); setData does not do this.
		updateEnd();
	}
	
	/**
	 * Also registers on the table, which holds the focus, so key presses there reach l as well as
	 * the frame.
	 */
	public synchronized void addKeyListener(KeyListener l) {
		_table.addKeyListener(l);
    	super.addKeyListener(l);
    }
	
	public void open(){
		String window = Preferences.BATCHJOBS;
		TableColumnModel columnModel = Preferences.getTableColumnModel(window);		
		
		this.setSize(Preferences.getSize(window));
		this.setLocation(Preferences.getLocation(window));
		
		int  oldColumnCount = _table.getColumnCount();
		int newColumnCount  = columnModel != null ? columnModel.getColumnCount() : 0;		
		
		if (columnModel != null 
				&& newColumnCount > 0
				&& (newColumnCount == oldColumnCount || oldColumnCount == 0)){
			setTableColumnModel(_table, columnModel);
		}
		_table.repaint();
	}
	
	public void closing(){
		String window = Preferences.BATCHJOBS;
		TableColumnModel columnModel = _table.getColumnModel();		
						
		Preferences.setTableColumnModel(columnModel, window);
		Preferences.setSize(this.getSize(), window);
		Preferences.setLocation(this.getLocation(), window);
	}
	
	public String getJobQueue(){
		return _jobQueue.getText();
	}
	
	public String getJobQueueLibrary(){
		return _jobQueueLib.getText();
	}
	
	public String getJobStateQueue(){
		return _jobStsQueue.getSelectedItem().toString();
	}
	
	public String getJobName(){
		return _jobName.getText();
	}
	
	public String getUser(){
		return _user.getText();
	}
	
	public String getSubmittedIndicator(){
		return _kzSubmitted.getSelectedItem().toString();
	}
	
	public BatchJobsTablePopUp getTablePopup(){
		return _tablePopup;
	}
	
	public JTable getTable(){
		return _table;
	}
	
	/**
	 * Replaces the model without keeping the current columns and without hiding the glass pane,
	 * unlike updateData.
	 */
	public void setData(Vector<Vector<String>> data){
		TableModel model = new BatchJobsTableModel(data);
		
		_table.setModel(model);
		_table.repaint();
		repaint();
	}
	
	/**
	 * l must implement both MouseListener and ActionListener, or a ClassCastException is thrown.
	 * The OK button and the popup send their action commands to it. It replaces the listener of an
	 * earlier load, which holds that load's rows.
	 */
	public void addListener(EventListener l){
		if (_listener != null) {
			_table.removeMouseListener((MouseListener) _listener);
			_tablePopup._batchJobDataMenu.removeActionListener((ActionListener) _listener);
			_ok.removeActionListener((ActionListener) _listener);
		}
		_listener = l;
		_table.addMouseListener((MouseListener) l);
		_tablePopup.addActionListener((ActionListener)l);		
		_ok.addActionListener((ActionListener) l);
	}

	/**
	 * Right-click menu for the job table, holding one item whose action command is BATCHJOBDATA.
	 */
	public class BatchJobsTablePopUp 
	extends JPopupMenu {
		private static final long serialVersionUID = 1L;
		public static final String BATCHJOBDATA = "BATCHJOBDATA";

		private JMenuItem _batchJobDataMenu;

		public BatchJobsTablePopUp(){
			super();

			_batchJobDataMenu = new JMenuItem(Messages.getString("DspBatchJobData"));
			_batchJobDataMenu.setActionCommand(BATCHJOBDATA);								
			this.add(_batchJobDataMenu);
		}

		/**
		 * Adds l to each item, one level into submenus; the JMenu test comes first because JMenu
		 * is itself a JMenuItem and would otherwise get l in place of its items.
		 */
		public void addActionListener(ActionListener l){
			Component[] comps = this.getComponents();

			for (Component comp:comps){
				if (comp instanceof JMenu){
					JMenu menu = (JMenu) comp;
					int itemNum = menu.getItemCount();				

					for (int itemIndex=0;itemIndex<itemNum;itemIndex++){
						JMenuItem menuItem = menu.getItem(itemIndex);
						menuItem.addActionListener(l);
					}
				}else if(comp instanceof JMenuItem){
					JMenuItem menuItem = (JMenuItem)comp;
					menuItem.addActionListener(l);
				}
			}
		}
	}
}
