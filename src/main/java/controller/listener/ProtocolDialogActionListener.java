package controller.listener;

import controller.ContentController;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTextField;

import model.AS400Connection;
import model.ContentModel;

import view.content.TreePopupMenu;
import view.content.dialog.ProtocolDialog;

public class ProtocolDialogActionListener implements ActionListener {

	private ContentController _controller;
	private ProtocolDialog _dialog;
	private String _cmd;
	private String _mirrorgroup;
	private String WHERE = "WHERE ";
	private String AND = "AND ";
	
	public ProtocolDialogActionListener (ContentController controller, ProtocolDialog dialog, String cmd, String mirrorgroup)
	{
		_controller = controller;
		_dialog = dialog;
		_cmd = cmd;
		_mirrorgroup = mirrorgroup;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		ContentModel model = _controller.getModel();
		
		String command = e.getActionCommand();
		//If 'OK' button has been pressed..
		if(command.equals(ProtocolDialog.OK_BUTTON))
		{
			//update protocol dialog
			updateProtocolDialog(model);
		}
	}
	
	public void updateProtocolDialog(ContentModel model)
	{
		//Asynchron !!!
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                //Get TextFields form Dialog
                JTextField mirrorGroupText = _dialog.getMirrorGroupText();
                JTextField systemLinkText = _dialog.getSystemLinkText();
                JTextField messageIdText = _dialog.getMessageIDText();
                JTextField dateText = _dialog.getDateText();
                JTextField timeText = _dialog.getTimeText();
                JTextField messageContentText = _dialog.getMessageContentText();
                
                //Save Text from TextFields, quotes escaped for the SQL literals
                String mirrorGroup = escapeSql(mirrorGroupText.getText());
                String systemLink = escapeSql(systemLinkText.getText());
                String messageId = escapeSql(messageIdText.getText());
                String date = dateText.getText();
                String time = timeText.getText();
                String messageContent = escapeSql(messageContentText.getText());
                
                //load cursor while updating
                _dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));
               
                //Start building query string for all fields
                String query = "";
                if(mirrorGroup.length() > 0)
                	query = WHERE + "BUPNM LIKE '" + mirrorGroup + "' ";
                if(systemLink.length() > 0 && query.length() > 0)
                	query += AND + "SLIDN LIKE '" + systemLink + "' ";
                else if(systemLink.length() > 0)
                	query += WHERE + "SLIDN LIKE '" + systemLink + "' ";
                if(messageId.length() > 0 && query.length() > 0)
                	query += AND + "MGIDN LIKE '" + messageId + "' ";
                else if(messageId.length() > 0)
                	query += WHERE + "MGIDN LIKE '" + messageId + "' ";
                if(messageContent.length() > 0 && query.length() > 0)
                	query += AND + "MSGTX LIKE '%" + messageContent + "%' ";
                else if(messageContent.length() > 0)
                	query += WHERE + "MSGTX LIKE '%" + messageContent + "%' ";
                if(date.length() >= 6 && time.length() >= 6 )
                	query = timeOrder(query, date, time);
                
                //Get current AS400Conection
                AS400Connection con = model.getCurrentConnection();
                //Get library of current connection
                String sysLib = con.getLibrary();
                
                //Vector to hold our results
                Vector<Vector<String>> data = new Vector<Vector<String>>();
                
                //If protocol of primary messages should be updated..
                if(_cmd.equals(TreePopupMenu.PRI_MONITORMSG))
                {
                	//Get data
                	data = con.sendQuery("SELECT BUPNM, MGIDN, " +
                                        	"DIGITS(D1ACT) || DIGITS(D2ACT) || DIGITS(D3ACT) AS Date, " +
                                        	"DIGITS(T1ACT) || DIGITS(T2ACT) || DIGITS(T3ACT) AS Time, " +
                                        	"MSGTX " +
                                         "FROM " +
                                        	sysLib + ".CHKLGP " + query);
                	
                }
                //If protocol of secondary messages should be updated..
                else if(_cmd.equals(TreePopupMenu.SEC_MONITORMSG))
                {
                	//Get data
                	data = con.sendQuery("SELECT BUPNM, MGIDN, " +
	                                    	"DIGITS(D1ACT) || DIGITS(D2ACT) || DIGITS(D3ACT) AS Date, " +
	                                    	"DIGITS(T1ACT) || DIGITS(T2ACT) || DIGITS(T3ACT) AS Time, " +
	                                    	"MSGTX " +
	                                    	"FROM " +
	                                    	sysLib + ".CHKLGP " + query);
                }
                //If error protocol of primary or secondary messages should be updated..
                else if(_cmd.equals(ProtocolDialog.PRI_ERROR) || _cmd.equals(ProtocolDialog.SEC_ERROR))
                {
                	//Get data
                	data = con.sendQuery("SELECT " +
                									"DIGITS(D1ACT) || DIGITS(D2ACT) || DIGITS(D3ACT) AS Date, " +
								                	"DIGITS(T1ACT) || DIGITS(T2ACT) || DIGITS(T3ACT) AS Time, MGIDN, MSGTX " +
						           					"FROM " +
						           					_mirrorgroup + ".BUPLGP " + query);
                }
                //If message protocol of system link should be updated..
                else if(_cmd.equals(TreePopupMenu.SL_DSPSLLOG))
                {
                	//Get data
                	data = con.sendQuery("SELECT " +
                									"SLIDN, MGIDN, " +
                									"DIGITS(D1ACT) || DIGITS(D2ACT) || DIGITS(D3ACT) AS Date, " +
		                	                "DIGITS(T1ACT) || DIGITS(T2ACT) || DIGITS(T3ACT) AS Time, " +
		                	                "MSGTX " +
		           					"FROM " +
		           					sysLib + ".SLLOGP " + query);
                }
                
				//set new data to TextField in Dialog
				_dialog.updateData(data);
				//set cursor back to default
				_dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        });
        t.start();
	}
	
	//Doubles single quotes so user input cannot leave the SQL string literal
	private String escapeSql(String value)
	{
		return value.replace("'", "''");
	}
	
	public String timeOrder(String query, String date, String time)
	{
		//Format dd.mm.yy
		String newDate = date.replaceAll("[.]", "");
		//year
		String y = newDate.substring(newDate.length()-2, newDate.length());
		//convert year to int
		int iy = Integer.valueOf(y);
		//if the year is less than 80 add 20 to beginning Year -> 20yy
		if (iy < 80)
			y = "20" + y;
		//if year is greater than or equal to 80 add 19 to beginning Year -> 19yy
		else
			y = "19" + y;
		
		String m = newDate.substring(newDate.length()-4, newDate.length()-2);
		String d = newDate.substring(0, 2);
		
		//Split time into its parts
		String hh = time.substring(0, 2);
		String mm = time.substring(time.length()-4, time.length()-2);
		String ss = time.substring(time.length()-2, time.length());
		
		String dateYear = "";
		//for primary and secondary messages we take a different boundary
		if(_cmd.equals(TreePopupMenu.PRI_MONITORMSG) || _cmd.equals(TreePopupMenu.SEC_MONITORMSG) || _cmd.equals(TreePopupMenu.SL_DSPSLLOG))
				dateYear = "DIGITS(D4ACT) || DIGITS(D3ACT)";
		//For error protocol
		else if(_cmd.equals(ProtocolDialog.PRI_ERROR) || _cmd.equals(ProtocolDialog.SEC_ERROR))
			dateYear = "20 || DIGITS(D3ACT)";
		//Create Timestamp Formated from Database format
		String timestamp = "TIMESTAMP(" +
                    		dateYear + "|| '-' || " + 
                        	"DIGITS(D2ACT) || '-' " +
                        	"|| DIGITS(D1ACT) || '-' || " +
                        	"DIGITS(T1ACT) || '.' || DIGITS(T2ACT) || '.' || DIGITS(T3ACT) || '.000000')";
		//Create Timestamp like ISO Standard Format
		String parmtimestamp = "TIMESTAMP('" + escapeSql(y + "-" + m + "-" + d + "-" + hh + "." + mm + "." + ss) + ".000000')";
		
		//if query is greater than 0 we need an AND declaration
		if(query.length() > 0)
			query += AND + timestamp + " >= " + parmtimestamp + " ORDER BY " + timestamp + " DESC"; 
		else
			query += WHERE + timestamp + " >= " + parmtimestamp + " ORDER BY " + timestamp + " DESC"; 
		
		return query;
	}
}
