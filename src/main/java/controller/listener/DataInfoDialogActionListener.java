/*
 * Handles the OK and Cancel buttons of a DataInfoDialog for one mirror group. On OK, if the model
 * has a current connection, it marks the dialog as updating and starts a thread that sends one CL
 * call to a program in the connection's library. The dialog's display mode picks the program and
 * which fields of its difference row are passed, in what order and at what width. The dialog is
 * then hidden without waiting for the call. Cancel clears the ignore flag, sets a false result and
 * hides the dialog.
 */
package controller.listener;

import controller.ContentController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTable;

import model.AS400Connection;
import model.ContentModel;

import util.IBMString;

import view.content.DataTable;
import view.content.dialog.DataInfoDialog;
import view.content.dialog.DifferenceDialog;

public class DataInfoDialogActionListener implements ActionListener {

	private ContentController _controller;
	private DataInfoDialog _dialog;
	/**
	 * Set once in the constructor through IBMString.fillLength with width 10; it is the first
	 * parameter of every call.
	 */
	private String _mirrorGroup;
	
	public DataInfoDialogActionListener(ContentController controller, DataInfoDialog dialog, String mirrorGroup) {
		this._mirrorGroup = IBMString.fillLength(mirrorGroup, 10);
		this._controller = controller;
		this._dialog = dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		
		if (command.equals(DataInfoDialog.OK)) {
			ContentModel model = this._controller.getModel();
			AS400Connection con = model.getCurrentConnection();
			
            // Without a current connection, OK does nothing and the dialog stays open.
            if (con != null) {
    			DataTable table = this._dialog.getTable();
    			String dsp = this._dialog.getDisplayMode();
    			Vector<String> data = this._dialog.getDifferenceData();
    			
    			ignoreDifference(con, table, data, dsp);
    			
    			// Runs right after the thread starts, so the dialog hides while the call may still
    			// be running.
    			this._dialog.setVisible(false);
            }
		} else if (command.equals(DataInfoDialog.CANCEL)) {
			// Cancel sends no call; the dialog is left with the ignore flag off and a false
			// result.
			this._dialog.setIgnoreKz(false);
			this._dialog.setResult(false);
			this._dialog.setVisible(false);
		}
	}
	
	private void ignoreDifference(AS400Connection con, JTable table, Vector<String> data, String dsp) {
		if (con != null) {
			// Called on the caller's thread before the worker starts.
			this._dialog.updating();
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					// The dialog's values are read here on the worker thread when it runs, not
					// when OK was pressed.
					String sysLib = con.getLibrary();
					Vector<String> diffData = _dialog.getDifferenceData();
					String ignKZ = _dialog.getIgnoreKz();
					String ignDesc = _dialog.getIgnoreDescription();
					// double apostrophes so the description stays inside its quoted parameter
					if (ignDesc != null) {
						ignDesc = ignDesc.replace("'", "''");
					}
					String diffOption = _dialog.getDifferenceOptions();
					
					if (dsp.equals(DifferenceDialog.PFM)) {
						// The code at index 5 is brought to two characters by a leading zero, so
						// "3" becomes "03"; codes of two or more characters pass unchanged.
						String errKz = diffData.get(5);
						
						if (errKz.length() == 1) {
							errKz = "0" + errKz;
						}
						
						// The description goes in without quoteParm because its apostrophes were
						// already doubled; a second pass would turn one apostrophe into four.
						// diffOption is inserted as-is between the previous comma and 'E', so any
						// quotes and separator it needs come from its own text. Every branch ends
						// with '8'.
						con.sendCall(""
								+ sysLib + ".GUISDPCL("
								+ "'" + quoteParm(_mirrorGroup) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(9), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(1), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(2), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(3), 8)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(8), 10)) + "', "
								+ "'" + quoteParm(ignKZ) + "', "
								+ "'" + ignDesc + "', "
								+ "'" + quoteParm(errKz) + "', "
								+ ""  + diffOption + ""
								+ "'E', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(0), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(10), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(11), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(12), 6)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(13), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(14), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(15), 6)) + "', "
								+ "'8')"
						);
					} else if (dsp.equals(DifferenceDialog.OBJ)) {
						// Same two-character code rule from index 5, but the field order differs
						// from PFM. Index 8 comes right after the mirror group, index 2 has width
						// 8, and the ignore values follow 'E'.
						String errKz = diffData.get(5);
						
						if (errKz.length() == 1) {
							errKz = "0" + errKz;
						}
						
						con.sendCall(""
								+ sysLib + ".GUISDOCL("
								+ "'" + quoteParm(_mirrorGroup) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(8), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(1), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(2), 8)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(3), 10)) + "', "
								+ "'" + quoteParm(errKz) + "', "
								+ ""  + diffOption + ""
								+ "'E', "
								+ "'" + quoteParm(ignKZ) + "', "
								+ "'" + ignDesc + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(0), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(9), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(10), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(11), 6)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(12), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(13), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(14), 6)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(15), 10)) + "', "
								+ "'8')"
						);
					} else if (dsp.equals(DifferenceDialog.IFS)) {
						// For IFS the code comes from index 1 instead of 5. Index 0 is passed with
						// a width of 1024.
						String errKz = diffData.get(1);
						
						if (errKz.length() == 1) {
							errKz = "0" + errKz;
						}
						
						con.sendCall(""
								+ sysLib + ".GUISDICL("
								+ "'" + quoteParm(_mirrorGroup) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(0), 1024)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(4), 8)) + "', "
								+ "'" + quoteParm(errKz) + "', "
								+ ""  + diffOption + ""
								+ "'E', "
								+ "'" + quoteParm(ignKZ) + "', "
								+ "'" + ignDesc + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(5), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(6), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(7), 6)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(8), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(9), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(10), 6)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(11), 10)) + "', "
								+ "'8')"
						);
					} else if (dsp.equals(DifferenceDialog.SPL)) {
						// SPL passes no two-character code. Index 8 goes through
						// IBMString.fillNull with width 2, and index 7 and 9 are not sent.
						con.sendCall(""
								+ sysLib + ".GUISDSCL("
								+ "'" + quoteParm(_mirrorGroup) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(0), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(1), 6)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(2), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(3), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(4), 6)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(5), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(6), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillNull(diffData.get(8), 2)) + "', "
								+ "'" + quoteParm(ignKZ) + "', "
								+ "'" + ignDesc + "', "
								+ ""  + diffOption + ""
								+ "'E', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(10), 10)) + "', "
								+ "'8')"
						);
					} else if (dsp.equals(DifferenceDialog.CRC)) {
						// CRC is the only branch that places the ignore values after diffOption
						// and before 'E'. Indexes 5, 6 and 7 go through fillNull in reverse order,
						// and index 11 comes before index 4.
						con.sendCall(""
								+ sysLib + ".GUISDCCL("
								+ "'" + quoteParm(_mirrorGroup) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(0), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(1), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(2), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(3), 8)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(11), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillLength(diffData.get(4), 1)) + "', "
								+ "'" + quoteParm(IBMString.fillNull(diffData.get(7), 2)) + "', "
								+ "'" + quoteParm(IBMString.fillNull(diffData.get(6), 10)) + "', "
								+ "'" + quoteParm(IBMString.fillNull(diffData.get(5), 10)) + "', "
								+ ""  + diffOption + ""
								+ "'" + quoteParm(ignKZ) + "', "
								+ "'" + ignDesc + "', "
								+ "'E', "
								+ "'8')"
						);
					}
				}
			});
			
			// The started thread is not kept, so nothing waits for the call or reports its outcome
			// back to this listener.
			thread.start();
		}
	}
	
	// double apostrophes so a value stays inside its quoted CL parameter
	private static String quoteParm(String value) {
		// A null value stays null, which string concatenation then writes as the text null. For a
		// value such as A'B the result is A''B.
		return value == null ? null : value.replace("'", "''");
	}
}
