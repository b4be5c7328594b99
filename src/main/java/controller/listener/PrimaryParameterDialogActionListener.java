/*
 * Shows the deactivated users for a mirror group. On DSPDEACUSR it creates a DeactivatedUserDialog
 * and makes this listener its key listener. It then queries UPRNAM and UPRSTS from QUSRSYS.TGTPRFP
 * on a background thread and shows the dialog with those rows, the padded mirror group and the
 * pointer position. F5 inside the dialog runs the query again with the dialog's own connection.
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

import util.IBMString;

import view.content.dialog.AbstractDataDialog;
import view.content.dialog.DeactivatedUserDialog;
import view.content.dialog.PrimaryParameterDialog;

public class PrimaryParameterDialogActionListener implements ActionListener, KeyListener {

	private ContentController _controller;

	private Point _mouseP;
	private String _mirrorGroup;

	public PrimaryParameterDialogActionListener(ContentController controller, String mirrorGroup) {
		this._controller = controller;
		// The mirror group is padded to 10 characters once, here, and the same value is passed to
		// every `showDialog` call.
		this._mirrorGroup = IBMString.fillLength(mirrorGroup, 10);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		ContentModel model = this._controller.getModel();
		AS400Connection con = model.getCurrentConnection();

		PointerInfo pointerInfo = MouseInfo.getPointerInfo();
		// The position is stored in a field because the query thread reads it later to place the
		// dialog.
		_mouseP = pointerInfo.getLocation();

		if (command.equals(PrimaryParameterDialog.DSPDEACUSR)) {
			DeactivatedUserDialog dialog = new DeactivatedUserDialog();

			dialog.addKeyListener(this);

			displayDeactivatedUser(con, dialog);
		}
	}

	public void displayDeactivatedUser(AS400Connection con, DeactivatedUserDialog dialog) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				// Each call, including each F5, runs the query again and passes the fresh rows to
				// `showDialog`.
				Vector<Vector<String>> data = con.sendQuery("SELECT UPRNAM, UPRSTS FROM QUSRSYS.TGTPRFP");

				dialog.showDialog(con, _mouseP, _mirrorGroup, data);
			}
		});

		t.start();
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		/*** Updates the table data. Trigger: F5 ***/
		if ((KeyEvent.VK_F5 == e.getKeyCode())) {
			Component comp = e.getComponent();
			// F5 can arrive from the dialog's table, so the walk climbs to the dialog.
			while (!(comp instanceof AbstractDataDialog)) {
				comp = comp.getParent();
			}

			DeactivatedUserDialog dialog = (DeactivatedUserDialog) comp;

			displayDeactivatedUser(dialog.getConnection(), dialog);
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}
}
