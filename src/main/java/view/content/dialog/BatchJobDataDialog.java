/*
 * Frame showing the data rows of one batch job. showDialog rebuilds the table from the given rows,
 * records the job name and number, and registers through the base class with an empty mirror
 * group. It then applies the saved size, location and columns for the BATCHJOBDATA preferences,
 * and closing writes them back.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.BatchJobDataTableModel;

import view.content.DataTable;

public class BatchJobDataDialog
extends AbstractDataDialog {
	private static final long serialVersionUID = 1L;
	
	private DataTable _table;
	
	private String _jobNm;
	private String _jobNr;
	
	public BatchJobDataDialog(){
		super();
	}
	
	public void showDialog(AS400Connection con, Point p, Vector<String> data,
			String jobNm, String jobNr){
		// init runs before the base showDialog and open(), so the table exists when open() reads
		// its column count.
		init(data);
		_jobNm = jobNm;
		_jobNr = jobNr;
		
		// With an empty mirror group the key depends only on the connection and the class, so it
		// is the same for every job shown on one connection.
		showDialog(con, p, "");
				
		// Called directly because windowOpened fires only the first time the window becomes
		// visible; on that first show open() therefore runs twice.
		open();
		updateEnd();
		this.setVisible(true);
	}
	
	private void init(Vector<String> data){
		// F5 builds the content again.
		getContentPane().removeAll();
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		
		_table = new DataTable(false);				
		// F5 reaches the window's key listeners from the table, which holds the focus.
		for (KeyListener l : getKeyListeners())
			_table.addKeyListener(l);
		TableModel model = new BatchJobDataTableModel(data);
		
		setTitle(Messages.getString("DspBatchJobData"));
		
		_table.setModel(model);
		panel.add(new JScrollPane(_table), BorderLayout.CENTER);
		
		this.add(panel);
		this.setSize(new Dimension(700, 300));
	}
	
	public String getJobName(){
		return _jobNm;
	}
	
	public String getJobNumber(){
		return _jobNr;
	}
	
	public void open(){
		String window = Preferences.BATCHJOBDATA;
		TableColumnModel columnModel = Preferences.getTableColumnModel(window);
		
		this.setSize(Preferences.getSize(window));
		this.setLocation(Preferences.getLocation(window));
		
		int newColumnCount = columnModel != null ? columnModel.getColumnCount() : 0;
		int oldColumnCount = _table.getColumnCount();
		
		// A saved model is applied only if it has columns and its count matches the table's, or
		// the table has none yet; e.g. 5 saved columns on a 5-column table are applied, but on a
		// 4-column table the current columns stay.
		if (columnModel != null 
				&& newColumnCount > 0
				&& (newColumnCount == oldColumnCount || oldColumnCount == 0)){
			setTableColumnModel(_table, columnModel);
		}
		_table.repaint();
	}
	
	public void closing(){	
		String window = Preferences.BATCHJOBDATA;
		TableColumnModel columnModel = _table.getColumnModel();					
		Preferences.setTableColumnModel(columnModel, window);
		Preferences.setSize(this.getSize(), window);
		Preferences.setLocation(this.getLocation(), window);
	}
}
