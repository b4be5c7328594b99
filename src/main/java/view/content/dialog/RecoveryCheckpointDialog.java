/*
 * Lists save checkpoints in a table that has a popup menu offering a data entry. showDialog builds
 * the frame, and rows arrive through updateData. A single listener given to addListener handles
 * both mouse events on the table and the popup's action. Column layout, size and location are
 * restored in open and saved in closing under the RECCHKPNT preference key.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.RecoveryCheckpointTableModel;

import view.content.DataTable;

public class RecoveryCheckpointDialog extends AbstractDataDialog {
	private static final long serialVersionUID = 1L;
		
	private DataTable _table;
	/**
	 * Popup returned by getTablePopup; its item carries the RECCHKPNTDATA action command.
	 */
	private RecoveryCheckpointTablePopUp _tablePopup;
	
	public RecoveryCheckpointDialog() {
		_table = new DataTable(false);
		_tablePopup = new RecoveryCheckpointTablePopUp();
	} 
	
	@Override
	public void showDialog(AS400Connection con, Point p, String mirrorGroup) {
		init();
		super.showDialog(con, p, mirrorGroup);
		setVisible(true);
		updateEnd();
	}
	
	private void init() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		
		setTitle(Messages.getString("SavCtrlPnt"));
						
		panel.add(new JScrollPane(_table), BorderLayout.CENTER);
		
		add(panel);
		
		setSize(new Dimension(700,300));
	}
	
	/**
	 * Keeps a copy of the current columns across setModel. If there were columns, they are
	 * restored; otherwise open applies the stored layout, size and location for this first load.
	 */
	public void updateData(Vector<Vector<String>> data) {
		DefaultTableColumnModel tempCModel = (DefaultTableColumnModel)_table.getColumnModel();
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();
		
		for(int i = 0; i < tempCModel.getColumnCount(); i++)
			cModel.addColumn(tempCModel.getColumn(i));
		
		_table.setModel(new RecoveryCheckpointTableModel(data));
		
		if(cModel.getColumnCount() > 0) setTableColumnModel(_table,cModel);
		_table.repaint();
		if(cModel.getColumnCount() == 0) open();
		updateEnd();
	}
	
	/**
	 * Registers the key listener on the table too, so keys pressed while the table has focus still
	 * reach it.
	 */
	@Override
	public synchronized void addKeyListener(KeyListener l) {
		_table.addKeyListener(l);
		super.addKeyListener(l);
	}

	@Override
	public void open() {
		String window = Preferences.RECCHKPNT;
		TableColumnModel columnModel = Preferences.getTableColumnModel(window);
		
		this.setSize(Preferences.getSize(window));
		this.setLocation(Preferences.getLocation(window));
		
		int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
		int oldColumnCount = _table.getColumnCount();
		
		// The stored layout applies only if it has at least one column and its count equals the
		// table's, or the table has no columns yet; a stored 4 against a current 6 is ignored.
		if (columnModel != null && newColumnCount > 0 && (newColumnCount == oldColumnCount || oldColumnCount == 0))
			setTableColumnModel(_table, columnModel);
		
		_table.repaint();
	}

	@Override
	public void closing() {
		// Saves under RECCHKPNT, the same key open reads from.
		String window = Preferences.RECCHKPNT;
		
		TableColumnModel columnModel = _table.getColumnModel();
		
		Preferences.setTableColumnModel(columnModel, window);
		Preferences.setSize(this.getSize(), window);
		Preferences.setLocation(this.getLocation(), window);
	}
	
	public RecoveryCheckpointTablePopUp getTablePopup() {
		return _tablePopup;
	}
	
	public JTable getTable() {
		return _table;
	}
	
	/**
	 * l must implement both MouseListener and ActionListener, or one of the casts throws.
	 */
	public void addListener(EventListener l) {
		_table.addMouseListener((MouseListener)l);
		_tablePopup.addActionListener((ActionListener)l);
	}
	
	/**
	 * Popup for table rows with a single item, whose action command tells the listener to open the
	 * checkpoint data.
	 */
	public class RecoveryCheckpointTablePopUp extends JPopupMenu {
		private static final long serialVersionUID = 1L;
		
		public static final String RECCHKPNTDATA = "RECCHKPNTDATA";
		
		private JMenuItem _recoveryCheckpointDataMenu;
		
		public RecoveryCheckpointTablePopUp() {
			_recoveryCheckpointDataMenu = new JMenuItem(Messages.getString("RectChkPntData"));
			_recoveryCheckpointDataMenu.setActionCommand(RECCHKPNTDATA);
			
			add(_recoveryCheckpointDataMenu);
		}
		
		/**
		 * Adds l to every item placed directly on the popup and to each item one level inside any
		 * submenu; other components are skipped, and only items present at call time are reached.
		 */
		public void addActionListener(ActionListener l) {
			Component[] components = this.getComponents();
			for(Component comp : components) {
				if(comp instanceof JMenu) {
					JMenu menu = (JMenu)comp;
					int itemNum = menu.getItemCount();
					for(int i = 0; i < itemNum; i++) {
						JMenuItem menuItem = menu.getItem(i);
						menuItem.addActionListener(l);
					}
				} else if(comp instanceof JMenuItem) {
					JMenuItem menuItem = (JMenuItem)comp;
					menuItem.addActionListener(l);
				}
			}
		}
	} 
}
