/*
 * Frame listing CRC errors: a header table fed by one row vector sits above a scrolling detail
 * table with a popup of delete and sync commands. updateData loads both tables and keeps the
 * detail rows for getData. The listener given to addActionListener receives table mouse events and
 * popup commands. open and closing restore and save the detail table's layout under the CRCERROR
 * preferences key.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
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

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.CRCErrorHeaderTableModel;
import model.tablemodel.CRCErrorTableModel;

import view.content.DataTable;

public class CRCErrorDialog 
extends AbstractDataDialog{
	private static final long serialVersionUID = 1L;
	private DataTable _headerTable;
	private DataTable _table;
	/**
	 * Rows last passed to updateData, returned by getData; null until the first load.
	 */
	private Vector<Vector<String>> _data;
	private CRCErrorDialogTablePopUp _tablePopup;
	
	/**
	 * Action commands of the two popup items, by which the listener tells them apart.
	 */
	public static String DELETE = "DELETE";
	public static String SYNCDATA = "SYNCDATA";

	public CRCErrorDialog(){
		super();
		this.setTitle(Messages.getString("DspErrCRC"));

		_headerTable = new DataTable(false);
		_table = new DataTable(false);
		
		_tablePopup = new CRCErrorDialogTablePopUp();
	}

	private void init(){

		this.setLayout(new BorderLayout());
		
		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new BorderLayout());
		
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BorderLayout());
		
		_table.add(_tablePopup);
		
		// The header table is not in a scroll pane, so its column header is placed above it by
		// hand.
		headerPanel.add(_headerTable.getTableHeader(), BorderLayout.NORTH);
		headerPanel.add(_headerTable, BorderLayout.CENTER);
		headerPanel.setBorder(new LineBorder(this.getBackground(), 5));

		tablePanel.add(new JScrollPane(_table), BorderLayout.CENTER);		
		tablePanel.setBorder(new LineBorder(this.getBackground(), 5));
		
		this.add(headerPanel, BorderLayout.NORTH);
		this.add(tablePanel, BorderLayout.CENTER);
		
		this.setSize(new Dimension(700, 300));
	}

	public void showDialog(AS400Connection con, Point p, String mirrorGroup){
		// init runs on every showDialog call and adds the panels to the frame each time.
		init();

		super.showDialog(con, p, mirrorGroup);
		this.setVisible(true);
	}

	public void updateData(Vector<Vector<String>> data, Vector<String> headerData){
		_data = data;
		
		// Only the detail table's columns are carried across loads; the header table's columns
		// come from setModel alone.
		DefaultTableColumnModel tempCModel = 
				(DefaultTableColumnModel)_table.getColumnModel();		
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();

		for (int i=0;i<tempCModel.getColumnCount();i++){
			cModel.addColumn(tempCModel.getColumn(i));
		}
		
		_headerTable.setModel(new CRCErrorHeaderTableModel(headerData));
		_table.setModel(new CRCErrorTableModel(data));		

		// An empty copy, as on the first load, is not applied.
		if (cModel.getColumnCount() > 0){
			setTableColumnModel(_table, cModel);
		}
		
		_table.repaint();
		// open() may then replace these columns with the saved CRCERROR layout, queued after the
		// copy.
		open();

		updateEnd();
	}
	
	/**
	 * l must implement both MouseListener and ActionListener or a cast throws ClassCastException;
	 * each call adds l without removing an earlier listener.
	 */
	public void addActionListener(EventListener l){
		_table.addMouseListener((MouseListener) l);
		_tablePopup.addActionListener((ActionListener)l);
	}
	
	public DataTable getTable(){
		return _table;
	}
	
	public CRCErrorDialogTablePopUp getTablePopup(){
		return _tablePopup;
	}
	
	public Vector<Vector<String>> getData(){
		return _data;
	}
	
	public void open(){
		String window = Preferences.CRCERROR;
		TableColumnModel columnModel = Preferences.getTableColumnModel(window);
		
		this.setSize(Preferences.getSize(window));
		this.setLocation(Preferences.getLocation(window));
		
		int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
		int oldColumnCount = _table.getColumnCount();
		
		if (columnModel != null 
				&& newColumnCount > 0
				&& (newColumnCount == oldColumnCount || oldColumnCount == 0)){
			setTableColumnModel(_table, columnModel);
		}
		_table.repaint();
	}
	
	public void closing(){	
		String window = Preferences.CRCERROR;
		TableColumnModel columnModel = _table.getColumnModel();					
		Preferences.setTableColumnModel(columnModel, window);
		Preferences.setSize(this.getSize(), window);
		Preferences.setLocation(this.getLocation(), window);
	}
	
	public class CRCErrorDialogTablePopUp
	extends JPopupMenu {
		private static final long serialVersionUID = 1L;
		
		private JMenuItem _deleteMenu;
		private JMenuItem _syncDataMenu;

		public CRCErrorDialogTablePopUp(){
			super();

			_deleteMenu = new JMenuItem(Messages.getString("DelSets"));
			_deleteMenu.setActionCommand(DELETE);
			this.add(_deleteMenu);
			
			_syncDataMenu = new JMenuItem(Messages.getString("syncData"));
			_syncDataMenu.setActionCommand(SYNCDATA);
			this.add(_syncDataMenu);
		}

		/**
		 * Same traversal as the batch-jobs popup: l goes to each item, and into submenus one level
		 * deep.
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
