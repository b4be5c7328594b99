package controller.listener;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import model.AS400Connection;

import util.IBMString;

import view.content.dialog.RecoveryCheckpointDataDialog;
import view.content.dialog.RecoveryCheckpointDialog;

public class RecoveryCheckpointDialogActionListener extends MouseAdapter implements ActionListener, KeyListener
{
	private RecoveryCheckpointDialog _dialog;
	private AS400Connection _con;
	private String _mirrorGroup;
	
	public RecoveryCheckpointDialogActionListener(AS400Connection con, RecoveryCheckpointDialog dialog, String mirrorGroup)
	{
		_dialog = dialog;
		_con = con;
		_mirrorGroup = mirrorGroup;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		String command = e.getActionCommand();
		
		PointerInfo pointerInfo = MouseInfo.getPointerInfo();
      Point mouseP = pointerInfo.getLocation();
      
      JTable table = _dialog.getTable();
      int row = table.getSelectedRow();
      if(row < 0)
      	return;
      
      //if popup menu button displayReccheckpointData was clicked by user
      if(command.equals("RECCHKPNTDATA"))
      {
      	//Get data
      	String savsd = table.getValueAt(row, 0).toString().trim();
      	String savst = table.getValueAt(row, 1).toString().trim();
      	String osbfn = table.getValueAt(row, 2).toString().trim();
      	
      	//Fill with whitespace at end of string
      	savsd = IBMString.fillLength(savsd, 6);
      	savst = IBMString.fillLength(savst, 6);
      	osbfn = IBMString.fillLength(osbfn, 20);
      	
      	//Create new Dialog
      	RecoveryCheckpointDataDialog dialog = new RecoveryCheckpointDataDialog();
      	//Adding KeyListener
      	dialog.addKeyListener(this);

      	//Open
      	displayRecoveryCheckpointData(dialog, mouseP, osbfn, savsd, savst);
      }
		
	}
	
	public void displayRecoveryCheckpointData(RecoveryCheckpointDataDialog dialog, Point point, String osbfn, String savsd, String savst)
	{
		Thread t = new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				//Get data
				Vector<Vector<String>> data = _con.sendQuery("SELECT OSBFN, SAVSD, SAVST, SAVED, SAVET " +
                                                                   "FROM " + _mirrorGroup + ".SAVCPP " +
                                                                   "WHERE " +
                                                                   "OSBFN LIKE '" + osbfn + "' AND " +
                                                                   "SAVSD LIKE '" + savsd + "' AND " +
                                                                   "SAVST LIKE '" + savst + "'");
				Vector<String> dataRow = new Vector<String>(); 
				//Get Mirrorgroup Number
				dataRow.add(_mirrorGroup);
				//Add Data related to mirror group table entry
				dataRow.addAll(data.get(0));
				
				dialog.showDialog(_con, point, dataRow, osbfn, savsd, savst);
			}
		});
		t.start();
	}

	@Override
    public void mouseClicked(MouseEvent e) 
    {
       //Get component clicked
       Component comp = e.getComponent();

       //If component is atable
       if(comp instanceof JTable)
       {
          //Get JPopupMenu from Dialog
          JPopupMenu tablePopup = _dialog.getTablePopup();
          JTable table = (JTable)comp;
          
          //If mouse has been clicked once...
          if(e.getClickCount() == 1)
             tablePopup.setVisible(false);
          
          Point mousePoint = table.getMousePosition();
          //If mouse is in table range
          if(mousePoint != null)
          {
             //Get the row which mouse pointer is on
             int row = table.rowAtPoint(mousePoint);
             //Get selection model of table
             ListSelectionModel selModel = table.getSelectionModel();
             //Set table to only select one row per time
             selModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
             selModel.setSelectionInterval(row, row);
          }
          //Check if user want to show the popupmenu
          if(e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3)
             tablePopup.show(table, e.getX(), e.getY());
       }
    }
	
	@Override
	public void keyTyped(KeyEvent e) 
	{		
	}

	@Override
	public void keyPressed(KeyEvent e) 
	{
		// if F5 key has been pressed
		if(KeyEvent.VK_F5 == e.getKeyCode())
		{
			//get component eventn occured on
			Component comp = e.getComponent();
			
			if(comp instanceof RecoveryCheckpointDataDialog)
			{
				RecoveryCheckpointDataDialog dialog = (RecoveryCheckpointDataDialog)comp;
				
				displayRecoveryCheckpointData(dialog, dialog.getLocation(), dialog.getOSBFN(), dialog.getSAVSD(), dialog.getSAVST());
			}
		}
		
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

}
