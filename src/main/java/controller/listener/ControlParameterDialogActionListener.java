/*
 * Creates a StandardMirrorGroupAssignmentDialog for the model's current connection and gives it
 * the mouse pointer's screen position. The listener registers itself on the dialog for keys.
 * Loading runs on a new thread that sends a query to the connection and passes the resulting rows
 * to the dialog's updateData. The listener keeps no state of its own beyond the controller, so a
 * refresh relies on the connection the dialog reports.
 */
package controller.listener;

import controller.ContentController;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import model.AS400Connection;
import model.ContentModel;

import view.content.dialog.AbstractDataDialog;
import view.content.dialog.ControlParameterDialog;
import view.content.dialog.StandardMirrorGroupAssignmentDialog;

/**
 * Opens the standard mirror group assignment dialog and fills it from the connection. This happens
 * on the button command and again on F5 inside the dialog.
 */
public class ControlParameterDialogActionListener implements ActionListener, KeyListener {

	private ContentController _controller;
	
	public ControlParameterDialogActionListener(ContentController controller) {
		this._controller = controller;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		
		ContentModel model = this._controller.getModel();
		AS400Connection con = model.getCurrentConnection();
		
		PointerInfo pointerInfo = MouseInfo.getPointerInfo();
		Point mouseP = pointerInfo.getLocation();
		
		// Any other action command is ignored, although the pointer position has already been
		// read.
		if (command.equals(ControlParameterDialog.DSPSTDSGZ)) {
			StandardMirrorGroupAssignmentDialog dialog = new StandardMirrorGroupAssignmentDialog();
			dialog.showDialog(con, mouseP);
			dialog.addKeyListener(this);
			
			dspStandardMirrorGroupAssignment(con, dialog);
		}
	}
	
	/**
	 * Each call starts a separate thread, so repeated refreshes can overlap; updateData is called
	 * on that worker thread. With a library of MYLIB the query is SELECT LIBNM, SPGNM FROM
	 * MYLIB.STDSGZP.
	 */
	private void dspStandardMirrorGroupAssignment(AS400Connection con, StandardMirrorGroupAssignmentDialog dialog) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				String sysLib = con.getLibrary();
				Vector<Vector<String>> data = null;
				StringBuilder query = new StringBuilder("SELECT LIBNM, SPGNM FROM ");
				query.append(sysLib);
				query.append(".STDSGZP");
				
				data = con.sendQuery(query.toString());	
				
				dialog.updateData(data);
			}
		});
		
		thread.start();
	}

	@Override
	public void keyTyped(KeyEvent e) {}

	@Override
	public void keyPressed(KeyEvent e) {
		if (KeyEvent.VK_F5 != e.getKeyCode()) return;
		Component comp = e.getComponent();
		
		// Climbs from the component that received the key to its enclosing AbstractDataDialog.
		while (!(comp instanceof AbstractDataDialog)) {
			comp = comp.getParent();
		}
		
		// Other AbstractDataDialog types reached this way get no refresh.
		if (comp instanceof StandardMirrorGroupAssignmentDialog) {
			StandardMirrorGroupAssignmentDialog dialog = (StandardMirrorGroupAssignmentDialog) comp;
			// Reuses the dialog's connection rather than the model's current one.
			dspStandardMirrorGroupAssignment(dialog.getConnection(), dialog);
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {}

}
