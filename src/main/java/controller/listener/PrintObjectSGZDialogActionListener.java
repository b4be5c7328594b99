/*
 * Runs the object mirror group print when OK is pressed in its dialog. It hides the dialog, marks
 * it as updating, and then starts a thread. The thread builds a PRTOBJSGZ command from the
 * library, object, include, sort and format fields, and sends it as GUIB03CL('PRI', ...) in the
 * connection's library. For any format except *NONE, the converted output file is then read from
 * /tmp with a matching extension.
 */
package controller.listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.AS400Connection;

import util.IBMString;

import view.content.dialog.PrintObjectSGZDialog;

public class PrintObjectSGZDialogActionListener implements ActionListener {

	private AS400Connection _con;
	private PrintObjectSGZDialog _dialog;
	private String _dsp;

	public PrintObjectSGZDialogActionListener(AS400Connection con, PrintObjectSGZDialog dialog, String dsp)
	{
		_con = con;
		_dialog = dialog;
		_dsp = dsp;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// A null connection short-circuits the test, so OK is ignored without one.
		String command = e.getActionCommand();
		//If 'OK' button has been pressed..
		if(_con != null && command.equals(PrintObjectSGZDialog.OK_BUTTON))
		{
			//close dialog
			_dialog.setVisible(false);
			//start print object
			printObjectSGZ(_con, _dialog, _dsp);
		}
	}
	
	public void printObjectSGZ(AS400Connection con, PrintObjectSGZDialog dialog, String dsp)
	{
		_dialog.updating();
        
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                //the system library
                String sysLib = con.getLibrary();
                //get all input fields
                String lib = dialog.getLibraryField().trim();
                // Library and object are trimmed because they are joined as lib/obj inside OBJ().
                // For example, 'MYLIB ' and 'PGM1' give OBJ(MYLIB/PGM1).
                String obj = dialog.getObjectField().trim();
                String eaKz = dialog.getEAKZ();
                String sortKz = dialog.getSortKZ();
                String cvtPrtFmt = dialog.getConvertPrintFormat();
                
                //build command to print object  
                String cmd = sysLib + "/PRTOBJSGZ " +
                			   			  "OBJ(" + lib + "/" + obj +") " + 
                								"INCKZ(" + eaKz + ") " + 
                								"SRTKZ(" + sortKz + ") " + 
                								"PRTFMT(" + cvtPrtFmt + ")";
                
                //fill up command string to 120 characters
                cmd = IBMString.fillLength(cmd, 120);
                //build call
                String cl = sysLib + ".GUIB03CL('PRI', '" + cmd + "')";
                
                //send call
                con.sendCall(cl);
                
                //if user set print format...
                if(!cvtPrtFmt.equals("*NONE"))
                {
                	String ext = "";
                	
                	// *HTML gives HTML, so the file read is /tmp/SR191D.HTML. An unmatched format
                	// leaves ext empty.
                	if(cvtPrtFmt.equals("*TEXT"))
                		ext = "TXT";
                	else if(cvtPrtFmt.equals("*HTML"))
                		ext = "HTML";
                	else if(cvtPrtFmt.equals("*PDF"))
                		ext = "PDF";
                	
                	con.readFile("/tmp/SR191D." + ext, ext);
                }
            }
        });
        // Started without waiting, so the caller returns while the call is still running.
        t.start();
		
	}
}
