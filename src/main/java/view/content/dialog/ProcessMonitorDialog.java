/*
 * Shows a table of receivers of one kind, e-mail, SMS or SNADS, chosen by the display-mode string
 * passed to showDialog. The mode selects the title, the table model class and the preference key,
 * with the PRI and SEC variant of each kind mapping to the same choice. showDialog stores the mode
 * and builds the scrollable table; data arrives later through updateData, which swaps in a new
 * model while keeping the current columns, then calls open to apply the stored size, location and
 * column layout. closing saves the column model, size and location under the mode's key.
 */
package view.content.dialog;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.EMailReceiverTableModel;
import model.tablemodel.SMSReceiverTableModel;
import model.tablemodel.SNADSReceiverTableModel;

import view.content.DataTable;
import view.content.TreePopupMenu;

public class ProcessMonitorDialog
  extends AbstractDataDialog
{
	private static final long serialVersionUID = 1L;

	/**
	 * Empty until showDialog sets it, so before then the mode checks in updateData, open and
	 * closing match none of the receiver kinds.
	 */
	private String _dsp = "";
	private DataTable _table = new DataTable(false);
    
	public ProcessMonitorDialog()
	{
		super();
	}
	
	@Override
	public void showDialog(AS400Connection con, Point p, String dsp)
	{
		// Stored before anything else so that every later call to updateData, open and closing
		// resolves the same preference key.
		_dsp = dsp;
		init();
		
		super.showDialog(con, p, "");
		this.setVisible( true );
	}
	
	private void init()
	{
		this.add(new JScrollPane(_table));
		// Initial size only; updateData calls open, which replaces it with the stored size.
		setSize(new Dimension(500, 200));
	}

	public void updateData(Vector<Vector<String>> data)
	{
		// keep the current column layout so it survives the model change
		DefaultTableColumnModel tempCModel = (DefaultTableColumnModel)_table.getColumnModel();
		// The column objects themselves are moved into a fresh model, so the widths and order the
		// user set stay with them.
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();
		for(int i = 0; i < tempCModel.getColumnCount(); i++)
		{
			cModel.addColumn(tempCModel.getColumn(i));
		}
		
		DefaultTableModel model = null;
		
		String title = "";
		
		if(_dsp.equals(TreePopupMenu.PRI_EMAILRCV) || _dsp.equals(TreePopupMenu.SEC_EMAILRCV))
		{
			title = Messages.getString("TreePopupMenu.EmailRcv");
			model = new EMailReceiverTableModel(data);
		}
		else if(_dsp.equals(TreePopupMenu.PRI_SMSRCV) || _dsp.equals(TreePopupMenu.SEC_SMSRCV))
		{
			title = Messages.getString("TreePopupMenu.SMSRcv");
			model = new SMSReceiverTableModel(data);
		}
		else if(_dsp.equals(TreePopupMenu.PRI_SNADSRCV) || _dsp.equals(TreePopupMenu.SEC_SNADSRCV))
		{
			title = Messages.getString("TreePopupMenu.SNADSRcv");
			model = new SNADSReceiverTableModel(data);
		}
		
		this.setTitle(title);
		_table.setModel(model);

		// On the first call the table has no columns yet, the copy is empty, and the new model's
		// columns are left as they are.
		if(cModel.getColumnCount() > 0)
		{
			setTableColumnModel(_table, cModel);
		}

		_table.repaint();

		// Runs on every data update, so the stored size and location are reapplied each time,
		// replacing any resizing the user did since the last save in closing.
		open();
		
		updateEnd();
	}

	@Override
	public synchronized void addKeyListener(KeyListener l)
	{
		// Registers on the table as well as on the dialog, so key presses reach the listener
		// whether the table or the window has focus.
		_table.addKeyListener(l);
		super.addKeyListener(l);
	}
	
	/**
	 * Returns the mode given to showDialog, or the empty string before that; callers can use it to
	 * tell which receiver kind this dialog shows.
	 */
	public String getDisplayMode()
	{
		return _dsp;
	}

	@Override
	public void open()
	{
		String window = null;
		
		if(_dsp.equals(TreePopupMenu.PRI_EMAILRCV) || _dsp.equals(TreePopupMenu.SEC_EMAILRCV))
		{
			window = Preferences.EMAILRCV;
		}
		else if(_dsp.equals(TreePopupMenu.PRI_SMSRCV) || _dsp.equals(TreePopupMenu.SEC_SMSRCV))
		{
			window = Preferences.SMSRCV;
		}
		else if(_dsp.equals(TreePopupMenu.PRI_SNADSRCV) || _dsp.equals(TreePopupMenu.SEC_SNADSRCV))
		{
			window = Preferences.SNADSRCV;
		}

		TableColumnModel columnModel = Preferences.getTableColumnModel(window);

		setSize(Preferences.getSize(window));
		setLocation(Preferences.getLocation(window));

		// Example: a stored layout of 4 columns is applied to a table with 4 columns or with none,
		// but skipped for a table with 5, which keeps its current columns.
		int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
		int oldColumnCount = _table.getColumnCount();

		// only apply the stored columns if they fit the current table
		if(columnModel != null && newColumnCount > 0 && (newColumnCount == oldColumnCount || oldColumnCount == 0))
		{			
			setTableColumnModel(_table, columnModel);
		}

		_table.repaint();
	}

	@Override
	public void closing() 
	{		
		String window = null;
		
		if(_dsp.equals(TreePopupMenu.PRI_EMAILRCV) || _dsp.equals(TreePopupMenu.SEC_EMAILRCV))
		{
			window = Preferences.EMAILRCV;
		}
		else if(_dsp.equals(TreePopupMenu.PRI_SMSRCV) || _dsp.equals(TreePopupMenu.SEC_SMSRCV))
		{
			window = Preferences.SMSRCV;
		}
		else if(_dsp.equals(TreePopupMenu.PRI_SNADSRCV) || _dsp.equals(TreePopupMenu.SEC_SNADSRCV))
		{
			window = Preferences.SNADSRCV;
		}
		
		// The column model is written under the mode's key so that open restores it next time for
		// the same receiver kind.
		TableColumnModel columnModel = _table.getColumnModel();
		if(columnModel != null)
		{		
			Preferences.setTableColumnModel(columnModel, window);
		}
		Preferences.setSize(this.getSize(), window);
		Preferences.setLocation(this.getLocation(), window);
		
	}
}
