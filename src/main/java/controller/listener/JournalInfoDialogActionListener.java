/*
 * Handles the OK and Cancel buttons of a journal info dialog. OK, when a current connection
 * exists, starts a background thread that reads the difference data and the ignore settings from
 * the dialog and sends one GUIPDJCL program call. It then hides the dialog without waiting for
 * that call to finish. Cancel records a false result and hides the dialog.
 */
package controller.listener;

import controller.ContentController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import model.AS400Connection;
import model.ContentModel;

import util.IBMString;

import view.content.dialog.DataInfoDialog;
import view.content.dialog.JournalInfoDialog;

public class JournalInfoDialogActionListener implements ActionListener{
	
	private ContentController _controller;
	private JournalInfoDialog _dialog;
	
	private String _mirrorGroup;
	
	public JournalInfoDialogActionListener(ContentController controller
  		                                  ,JournalInfoDialog dialog
  		                                  ,String mirrorGroup)
	{
		// Fitted to length 10 once here and reused unchanged in every call this listener builds.
		_mirrorGroup = IBMString.fillLength(mirrorGroup, 10);
		_controller = controller;
    _dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e) {
		
		String command = e.getActionCommand();

		if(command.equals(DataInfoDialog.OK))
		{
      ContentModel contentModel = _controller.getModel();
      AS400Connection con = contentModel.getCurrentConnection();
      if(con != null)
      {
  		  Vector<String> data = _dialog.getDifferenceData();
        ignoreDifference(con, data);
        _dialog.setVisible(false);
      }
		}
		else if(command.equals(DataInfoDialog.CANCEL))
		{
			// Only Cancel sets a result here; the OK path leaves the dialog's result as it was.
			_dialog.setResult(false);
			_dialog.setVisible(false);
		}
	}
	
	private void ignoreDifference(AS400Connection con, Vector<String> data)
  {
	  // The caller already checked the connection, so this test only matters for other callers.
	  if(con != null)
	  {
      _dialog.updating();
      
      Thread t = new Thread(new Runnable(){
        public void run(){
     
        	String sysLib = con.getLibrary();
        	Vector<String> diffData = _dialog.getDifferenceData();
        	String ignKZ = _dialog.getIgnoreKz();
        	String ignDesc = _dialog.getIgnoreDescription();
        	// Apostrophes in the free-text description are doubled so they stay inside the quoted parameter
        	if(ignDesc != null)
        	{
        	  ignDesc = ignDesc.replace("'", "''");
        	}
        	// Placed into the call text as it is, between a comma and the opening quote of the
        	// next parameter.
        	String diffOption = _dialog.getDifferenceOptions();
        	
        	// Index 25 of the difference data must exist. A one-character value gets a leading
        	// zero, so "7" becomes "07". Longer and empty values stay as they are.
        	String desnr = diffData.get(25); // Special case
        	if(desnr.length() == 1)
          {
        	  desnr = "0"+desnr;
          }
        	
          //-----------------IGNORE DIFFERENCE------------------
          String call = sysLib + ".GUIPDJCL('" + _mirrorGroup
              + "', '" + quoteParameter(IBMString.fillLength(data.get(0), 10))
              + "', '" + quoteParameter(IBMString.fillLength(data.get(1), 10))
              + "', '" + quoteParameter(IBMString.fillLength(data.get(2), 8))
              + "', "+diffOption+"'" + quoteParameter(desnr)
              + "', '" + ignKZ + "', '" + ignDesc + "', 'E', '"
              + quoteParameter(IBMString.fillLength(data.get(5), 10))
              + "', '" + quoteParameter(IBMString.fillLength(data.get(8), 10))
              + "', '" + quoteParameter(IBMString.fillLength(data.get(14), 7))
              + "', '" + quoteParameter(IBMString.fillLength(data.get(11), 6)) + "', '8'" + ")";

          con.sendCall(call);
        }
      });
      t.start();
	  }
  }
	
	/**
	 * Returns null for null. Otherwise it doubles each apostrophe, so A'B becomes A''B.
	 */
	private static String quoteParameter(String value)
	{
	  return value == null ? null : value.replace("'", "''");
	}
}
