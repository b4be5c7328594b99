package view.content;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import model.Preferences;
import model.tablemodel.MirrorGroupTableModel;
import model.tablemodel.PrimaryTableModel;
import model.tablemodel.SecondaryTableModel;

import view.content.dialog.LoginDialog;

/**
 * Wraps the tree and table in a JSplitPane
 *
 */
public class ContentMainPanel extends JSplitPane
{
	private static final long serialVersionUID = 1L;
	private JTree _tree;
	private DataTable _table;
	private DataTable _mirrorTable;
	private LoginDialog _loginDialog;
	private TreePopupMenu _treePopUp; 
	private SecondaryTablePopupMenu _secondaryTablePopup;
	private PrimaryTablePopupMenu _primaryTablePopup;
	private JSplitPane _tableSplit;
	private boolean _primary;
	private int _dftDividerLocation = 100;
	
	/**
	 * Create a new mainPanel containing a JTree and a JTable, wrapped in a 
	 * JSplitPane  
	 */
	public ContentMainPanel()
	{	
		int mainDivider;
		boolean multiselect;
		DataTable.DataTableSelectionListener selectionListener;
		JPanel mirrorPanel;
		JScrollPane scrollPane;
		JScrollPane tableScrollPane;
		JScrollBar vScrollBar;
		JScrollBar vTableScrollBar;
		int selection;
		int tableDivider;
		ListSelectionModel listSelectionModel;
		
		try 
		{
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } 
        catch (Exception e) 
        {
           e.printStackTrace();
        }
		
		
		// A stored divider of 0 is treated as unset and replaced by the 100-pixel default.
		mainDivider = Preferences.getMainPanelDivider();
		if(mainDivider == 0)
		{
			mainDivider = _dftDividerLocation;
		}
		this.setBorder(BorderFactory.createLineBorder(this.getBackground(),5));
		this.setDividerLocation(mainDivider);
		_loginDialog = new LoginDialog(this);
		_tree = new ConnectionTree();
		multiselect = false;
		_table = new DataTable(multiselect);
		_mirrorTable = new DataTable(multiselect);
		selection = ListSelectionModel.SINGLE_SELECTION;
		listSelectionModel = _table.getSelectionModel();
		listSelectionModel.setSelectionMode(selection);
		// This listener is in addition to the one DataTable's constructor already registered on
		// the same model.
		selectionListener = _table.new DataTableSelectionListener();
		listSelectionModel.addListSelectionListener(selectionListener );
		_table.setSelectionModel(listSelectionModel);		
		_table.setRowSelectionAllowed(true);
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);	
		// Both tables share one selection model, so selecting row n in either table selects row n
		// in the other.
		_mirrorTable.setSelectionModel(listSelectionModel);		
		_mirrorTable.setRowSelectionAllowed(true);
		_mirrorTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		_mirrorTable.setBackground(this.getBackground());
		_treePopUp = new TreePopupMenu();
		_secondaryTablePopup = new SecondaryTablePopupMenu();
		_primaryTablePopup = new PrimaryTablePopupMenu();
		this.setLeftComponent(new JScrollPane(_tree));
		_tableSplit = new JSplitPane();
		tableDivider = Preferences.getTableDivider();
		if(tableDivider == 0)
		{
			tableDivider = _dftDividerLocation;
		}
		_tableSplit.setDividerLocation(tableDivider);
		
		mirrorPanel = new JPanel(new BorderLayout());
		mirrorPanel.add(_mirrorTable.getTableHeader(), BorderLayout.NORTH);
		mirrorPanel.add(_mirrorTable, BorderLayout.CENTER);
		scrollPane = new JScrollPane(_table);
		vScrollBar = scrollPane.getVerticalScrollBar();
		// Both panes always show their horizontal bar, so columns beyond the view can be reached and
		// the two panes keep the same height for the shared vertical model.
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		tableScrollPane = new JScrollPane(_mirrorTable);
		vTableScrollBar = tableScrollPane.getVerticalScrollBar();
		tableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);		
		// Sharing the vertical scroll bar model keeps the mirror group column and the data table
		// scrolled to the same rows.
		vTableScrollBar.setModel(vScrollBar.getModel());
		_tableSplit.setLeftComponent(tableScrollPane);
		_tableSplit.setRightComponent(scrollPane);
		this.setRightComponent(_tableSplit);
		_tree.add(_primaryTablePopup);
		_tree.add(_treePopUp);
		
		_tree.add(_secondaryTablePopup);
		_table.add(_secondaryTablePopup);
		_table.add(_primaryTablePopup);
		_mirrorTable.add(_secondaryTablePopup);
		_mirrorTable.add(_primaryTablePopup);
		this.setVisible(true);
	}

	/**
	 * Replace the data in the JTable with a new model
	 * @param data the table data as Vector
	 */
	public void updateData(Vector<Vector<String>> data, Vector<Vector<String>> mirrorGroupData, boolean primary)
	{
		// This flag picks which preference key open() and closing() use.
		_primary = primary;
		// DataTable.setModel installs models later on the event thread, so getModel() still
		// returns the previous model when this method returns.
		_mirrorTable.setModel(new MirrorGroupTableModel(mirrorGroupData));
		if(primary)
		{
			PrimaryTableModel tModel = new PrimaryTableModel(data);
			// The column model is set synchronously before the deferred model change. open() then
			// compares the stored layout against the new column count, not the old one.
			DefaultTableColumnModel cModel = new DefaultTableColumnModel();
			for(int i=0;i<tModel.getColumnCount();i++)
			{
				TableColumn tc = new TableColumn(i);
				tc.setIdentifier(tModel.getColumnName(i));
				cModel.addColumn(tc);
			}
			_table.setColumnModel(cModel);
			_table.setModel(tModel);
		}
		else
		{
			SecondaryTableModel tModel = new SecondaryTableModel(data);
			DefaultTableColumnModel cModel = new DefaultTableColumnModel();
			for(int i=0;i<tModel.getColumnCount();i++)
			{
				TableColumn tc = new TableColumn(i);
				tc.setIdentifier(tModel.getColumnName(i));
				cModel.addColumn(tc);
			}
			_table.setColumnModel(cModel);
			_table.setModel(tModel);
		}
		// open() queues its column-model restore after the model change already queued by
		// setModel, so the restored layout is applied last.
		open();
	
	}
	
	
	/** 
	 * Return the JTree contained in this mainPanel
	 * @return the JTree
	 */
	public JTree getTree()
	{
		return _tree;
	}
	
	/**
	 * Return the JSplitPane used in this panel to split the table view 
	 * @return the JSplitPane used in this panel to split the table view
	 */
	public JSplitPane getTableSplitPane()
	{
		return _tableSplit;
	}
	
	/**
	 * Return the JTable contained in this mainPanel
	 * @return the JTable
	 */
	public DataTable getTable()
	{
		return _table;
	}
	
	/**
	 * Sets the data table
	 * @param table 
	 */
	public void setTable(DataTable table)
	{
		_table = table;
	}
	
	/**
	 * Return the mirror group column table. This table contains the names of the 
	 * mirror groups in which the rows in the inst part are added.
	 * @return The JTable object containing the data of the mirror group column
	 */
	public DataTable getMirrorGroupTable()
	{
		return _mirrorTable;
	}
	
	/**
	 * Return the instance of the login dialog
	 * @return the LoginDialog
	 */
	public LoginDialog getLoginDialog()
	{
		return _loginDialog;
	}
	
	/**
	 * Returns the tree popup menu 
	 * @return tree popup menu
	 */
	public TreePopupMenu getTreePopup()
	{
		return _treePopUp;
	}

	/**
	 * Returns the secondary table popup menu which should be added to the instance tile table
	 * @return secondary table popup menu
	 */
	public SecondaryTablePopupMenu getSecondaryTablePopup()
	{
		return _secondaryTablePopup;
	}
	
	/**
	 * Returns the primary table popup menu which should be added to the instance tile table
	 * @return primary table popup menu
	 */
	public PrimaryTablePopupMenu getPrimaryTablePopup()
	{
		return _primaryTablePopup;
	}
	
	/**
	 * Returns the table popup. This popup menu depends on the table model the table is displaying 
	 * @return the table popup
	 */
	public JPopupMenu getTablePopup()
	{
		TableModel tableModel;
		JPopupMenu popup;
		
		// Any model other than PrimaryTableModel, including the initial empty DefaultTableModel,
		// gets the secondary popup.
		tableModel = _table.getModel();
		if(tableModel instanceof PrimaryTableModel)
		{
			popup = _primaryTablePopup;
		}
		else
		{
			popup = _secondaryTablePopup;
		}
			
		return popup;
	}
	
	/**
	 * Restores the stored table column model, the last window size and its 
	 * location on the screen for the currently shown table.
	 */
	public void open()
	{
		TableColumnModel columnModel;
		String window = null; 
		if(_primary)
		{
			window = Preferences.PRIMAIN;
		}
		else
		{
			window = Preferences.SECMAIN;
		}
		if(window != null)
		{
			// The stored size and location are applied to this split pane.
			columnModel = Preferences.getTableColumnModel(window);
			this.setSize(Preferences.getSize(window));
			this.setLocation(Preferences.getLocation(window));

			int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
			int oldColumnCount = _table.getColumnCount();
			// The stored layout is applied only if its column count matches the table, or the
			// table has no columns. For example, stored 5 and current 5 restores it, while stored
			// 5 and current 7 keeps the current columns.
			if(columnModel != null && newColumnCount > 0 &&
					(newColumnCount == oldColumnCount || oldColumnCount == 0))
			{
				// Deferred so it runs after the model installed by DataTable.setModel, which would
				// otherwise rebuild the columns over it.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
					     _table.setColumnModel(columnModel);
					}
				});
			}
			// The parent's layout sets the panel's bounds again, also over the defaults of a layout never stored.
			getParent().revalidate();
			_table.repaint();
		}
	}
	
	/**
	 * Call this method on closing the application. It saves the table column
	 * model, the size of the window and its location on screen.
	 */
	public void closing()
	{
		// Off the event thread the layout is read once the models queued by updateData are installed.
		if(!SwingUtilities.isEventDispatchThread())
		{
			try
			{
				SwingUtilities.invokeAndWait(this::closing);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return;
		}
		TableColumnModel columnModel;
		String window = null;

		if(_primary)
		{
			window = Preferences.PRIMAIN;
		}
		else
		{
			window = Preferences.SECMAIN;
		}
		if(window != null)
		{
			columnModel = _table.getColumnModel();
			// An empty column model is not saved, so closing with an empty table keeps the
			// previously stored layout. Size and location are always saved.
			if(columnModel != null && columnModel.getColumnCount() > 0)
			{
				Preferences.setTableColumnModel(columnModel, window);
			}
			Preferences.setSize(this.getSize(), window);
			Preferences.setLocation(this.getLocation(), window);
		}
	}
}
