/*
 * Runs the library mirror group print when OK is pressed in its dialog. It hides the dialog, marks
 * it as updating, and then starts a thread. The thread reads the dialog fields, builds a PRTLIBSGZ
 * command and pads it to 120 characters. It sends the command as a GUIB03CL call in the
 * connection's library. If a print format other than *NONE was picked, the resulting file under
 * /tmp is read back with an extension derived from that format.
 */
package controller.listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.AS400Connection;

import util.IBMString;

import view.content.dialog.PrintLibrarySGZDialog;

public class PrintLibrarySGZDialogActionListener implements ActionListener 
{
	private AS400Connection _con;
	private PrintLibrarySGZDialog _dialog;
	private String _dsp;

	public PrintLibrarySGZDialogActionListener(AS400Connection con, PrintLibrarySGZDialog dialog, String dsp)
	{
		_con = con;
		_dialog = dialog;
		_dsp = dsp;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// The connection is checked first, so a null connection makes the OK button do nothing.
		String command = e.getActionCommand();
		//If 'OK' button has been pressed..
		if(_con != null && command.equals(PrintLibrarySGZDialog.OK_BUTTON))
		{
			//close dialog
			_dialog.setVisible(false);
			//start print of library mirror group table
			printLibrarySGZ(_con, _dialog, _dsp);
		}
	}
	
	public void printLibrarySGZ(AS400Connection con, PrintLibrarySGZDialog dialog, String dsp)
	{
		_dialog.updating();
        
        // Reading the fields, sending the call and reading the file all happen on this thread, in
        // that order. The call passes the fixed first argument 'PRI' rather than a system code.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                //the system library
                String sysLib = con.getLibrary();
                //get all input fields
                String mirrorGroup = dialog.getMirrorGroupField();
                String mirrorGroupKz = dialog.getMirrorGroupKZ();
                String syncKz = dialog.getSyncKZ();
                String sortKz = dialog.getSortKZ();
                String clrDta = dialog.getClearData();
                String cvtPrtFmt = dialog.getConvertPrintFormat();
                
                //build command to print library mirror group table 
                String cmd = sysLib + "/PRTLIBSGZ CURSG(" + mirrorGroup + ") " + 
                								"SGZKZ(" + mirrorGroupKz + ") " + 
                								"SYNKZ(" + syncKz + ") " + 
                								"SRTKZ(" + sortKz + ") " + 
                								"CLRDTA(" + clrDta + ") " + 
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
                	
                	// *TEXT gives TXT, so the file read is /tmp/SR128D.TXT. A format matching none
                	// of the three leaves ext empty.
                	if(cvtPrtFmt.equals("*TEXT"))
                		ext = "TXT";
                	else if(cvtPrtFmt.equals("*HTML"))
                		ext = "HTML";
                	else if(cvtPrtFmt.equals("*PDF"))
                		ext = "PDF";
                	
                	con.readFile("/tmp/SR128D." + ext, ext);
                }
            }
        });
        // The thread is not joined, so printLibrarySGZ returns before the host call finishes.
        t.start();
	}
}
