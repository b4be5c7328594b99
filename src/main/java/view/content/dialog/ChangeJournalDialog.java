/*
 * Frame showing journal-change data for one kind of change, with OK and Abort buttons. The dsp
 * string passed to showDialog is compared against DifferenceDialog constants to pick the title in
 * init and the table model in updateData. The listener from addActionListener tells the buttons
 * apart by their action commands. Every kind shares the CHGJRN preferences key for size, location
 * and columns.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.IFSAudChangeJournalDialogTableModel;
import model.tablemodel.IFSChangeJournalDialogTableModel;
import model.tablemodel.ObjChangeJournalDialogTableModel;
import model.tablemodel.PFMChangeJournalTableModel;

import view.content.DataTable;

public class ChangeJournalDialog
extends AbstractDataDialog {
	private static final long serialVersionUID = 1L;

	private DataTable _table;
	private JButton _okButton;
	private JButton _abortButton;

	public static String OK_BUTTON = "OK_BUTTON";
	public static String ABORT_BUTTON = "ABORT_BUTTON";

	/**
	 * Kind of change; showDialog sets it before init reads it, and updateData relies on it too.
	 */
	private String _dsp;

	public ChangeJournalDialog(){
		super();

		_table = new DataTable(false);

		_okButton = new JButton(Messages.getString("Ok"));
		_okButton.setActionCommand(OK_BUTTON);

		_abortButton = new JButton(Messages.getString("Abort"));
		_abortButton.setActionCommand(ABORT_BUTTON);
	}

	public void showDialog(AS400Connection con, Point p, String dsp){
		_dsp = dsp;
		init();

		// An empty mirror group makes the registration key depend only on connection and class,
		// not on dsp.
		super.showDialog(con, p,"");
		this.setVisible(true);
	}

	private void init(){
		String title = "";

		this.setLayout(new BorderLayout());

		JPanel tablePanel = new JPanel();
		JPanel buttonPanel = new JPanel();

		// CHGOBJJRN matches no branch here, so its window gets an empty title.
		if (_dsp.equals(DifferenceDialog.CHGJRN) 
				|| _dsp.equals(DifferenceDialog.CHGIFSJRN)){
			title = Messages.getString("ChgJrn");
		} else if (_dsp.equals(DifferenceDialog.CHGJRNIMG)){
			title = Messages.getString("ChgJrnImg");
		} else if (_dsp.equals(DifferenceDialog.CHGAUDJRN) 
				|| _dsp.equals(DifferenceDialog.CHGIFSAUDJRN)){
			title = Messages.getString("ChgAudVal");
		}
		this.setTitle(title);

		tablePanel.setLayout(new BorderLayout());
		tablePanel.add(new JScrollPane(_table));

		buttonPanel.setLayout(new FlowLayout());
		buttonPanel.add(_okButton);
		buttonPanel.add(_abortButton);

		this.add(tablePanel, BorderLayout.CENTER);
		this.add(buttonPanel, BorderLayout.SOUTH);

		// Holds only until the window opens, when open() sets the saved size.
		this.setSize(new Dimension(500, 200));
	}

	public void updateData(Vector<String> data){		
		DefaultTableColumnModel tempCModel = 
				(DefaultTableColumnModel)_table.getColumnModel();		
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();

		for (int i=0;i<tempCModel.getColumnCount();i++){
			cModel.addColumn(tempCModel.getColumn(i));
		}

		//row data / CHGJRN
		if (_dsp.equals(DifferenceDialog.CHGJRN) 
				|| _dsp.equals(DifferenceDialog.CHGJRNIMG)
				|| _dsp.equals(DifferenceDialog.CHGOBJJRN)){
			_table.setModel(new PFMChangeJournalTableModel(data));
			
		//Obj Data / CHGOBJAUD
		} else if (_dsp.equals(DifferenceDialog.CHGAUDJRN)){
			_table.setModel(new ObjChangeJournalDialogTableModel(data));			
			
		//IFS Data / CHGJRN
		} else if(_dsp.equals(DifferenceDialog.CHGIFSJRN)){
			_table.setModel(new IFSChangeJournalDialogTableModel(data));			
		} else if (_dsp.equals(DifferenceDialog.CHGIFSAUDJRN)) {
			_table.setModel(new IFSAudChangeJournalDialogTableModel(data));			
		}

		// Restores the columns copied above unless the table had none.
		if (cModel.getColumnCount() > 0){
			setTableColumnModel(_table, cModel);
		}

		_table.repaint();		
		open();

		updateEnd();
	}

	public void addActionListener(ActionListener l){
		_okButton.addActionListener(l);
		_abortButton.addActionListener(l);
	}

	public void open(){
		// Every kind uses this one key, so a layout saved for one kind is offered to the others;
		// it applies only when the column count matches or the table has none.
		String window = Preferences.CHGJRN;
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
		String window = Preferences.CHGJRN;
		TableColumnModel columnModel = _table.getColumnModel();

		// A null column model leaves the stored layout as it was, while size and location are
		// still saved.
		if (columnModel != null){
			Preferences.setTableColumnModel(columnModel, window);
		}

		Preferences.setSize(this.getSize(), window);
		Preferences.setLocation(this.getLocation(), window);
	}
}
