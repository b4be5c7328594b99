/*
 * Runs the business configuration print when OK is pressed in its dialog. It hides the dialog,
 * marks it as updating, and then starts a thread. The thread reads the dialog's fields, builds a
 * PRTBUSCFG command and sends it as a GUIB03CL call in the connection's library. If a print format
 * other than *NONE was chosen, the thread then reads the produced file back through the
 * connection. The constructor's connection and dialog are what actionPerformed passes on to
 * printBusConfig.
 */
package controller.listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.AS400Connection;

import util.IBMString;

import view.content.dialog.PrintBusConfigDialog;

public class PrintBusConfigDialogActionListener implements ActionListener
{
	private AS400Connection _con;
	private PrintBusConfigDialog _dialog;
	private String _dsp;
	
	public PrintBusConfigDialogActionListener (AS400Connection con, PrintBusConfigDialog dialog, String dsp)
	{
		_con = con;
		_dialog = dialog;
		_dsp = dsp;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// The connection is tested before the command, so with a null connection every button is
		// ignored.
		String command = e.getActionCommand();
		//If 'OK' button has been pressed..
		if(_con != null && command.equals(PrintBusConfigDialog.OK_BUTTON))
		{
			//close dialog
			_dialog.setVisible(false);
			//start print of business configuration
			printBusConfig(_con, _dialog, _dsp);
		}
	}
	
	public void printBusConfig(AS400Connection con, PrintBusConfigDialog dialog, String dsp)
	{
		_dialog.updating();
        
        // The host call and file read run off the event thread, so actionPerformed returns as soon
        // as the thread starts. The field values are read inside the thread, after the dialog was
        // hidden.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                
                //the system library
                String sysLib = con.getLibrary();
                //get all input fields
                String sysCode = dialog.getSystemCode();
                String prtCfg = dialog.getPrintConfig();
                String prtSwtOver = dialog.getPrintSwitchOver();
                String prtSGCfg = dialog.getPrintSGConfig();
                String prtSGFlt = dialog.getPrintSGFilter();
                String cvtPrtFmt = dialog.getConvertPrintFormat();
                
                //build command to print Business Configuration Data 
                String cmd = sysLib + "/PRTBUSCFG SYSCD(" + sysCode + ") " +
                							"KZKON(" + prtCfg + ") " +
                							"KZSWO(" + prtSwtOver + ") " +
                							"KZSKO(" + prtSGCfg + ") " +
                							"KZSFI(" + prtSGFlt + ") " +
                							"PRTFMT(" + cvtPrtFmt + ")";
                
                //fill up command string to 120 characters
                cmd = IBMString.fillLength(cmd, 120);
                //build call
                String cl = sysLib + ".GUIB03CL('" + sysCode + "', '" + cmd + "')";
                
                //send call
                con.sendCall(cl);
                
                //if user set print format...
                if(!cvtPrtFmt.equals("*NONE"))
                {
                	String ext = "";
                	
                	// Maps the format to a file extension. For example, *PDF gives PDF, so the
                	// file read is /tmp/SRC56D.PDF. Any other value leaves ext empty.
                	if(cvtPrtFmt.equals("*TEXT"))
                		ext = "TXT";
                	else if(cvtPrtFmt.equals("*HTML"))
                		ext = "HTML";
                	else if(cvtPrtFmt.equals("*PDF"))
                		ext = "PDF";
                	
                	con.readFile("/tmp/SRC56D." + ext, ext);
                }
            }
        });
        t.start();
	}
}
