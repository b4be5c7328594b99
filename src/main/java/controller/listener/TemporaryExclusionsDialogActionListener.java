/*
 * Handles the temporary-exclusions dialog. A DSPTMP action opens a detail dialog for the selected
 * row and loads that row's exclusion list on a background thread, and F5 inside the detail dialog
 * reruns the same load. The selected row index picks the exclusion kind and the table: row 0 is
 * IFS, row 1 is spool files but only on the primary side, and any other index is objects. Every
 * query reads from a library named after the mirror group, and the primary flag switches between
 * the primary-side and secondary-side tables. Mouse clicks on a table select the clicked row and
 * open the table popup on a right click.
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import model.AS400Connection;
import model.ContentModel;

import util.IBMString;

import view.content.DataTable;
import view.content.dialog.AbstractDataDialog;
import view.content.dialog.DisplayTemporaryExclusionsDialog;
import view.content.dialog.TemporaryExclusionsDialog;

public class TemporaryExclusionsDialogActionListener extends MouseAdapter implements ActionListener, KeyListener {

	private ContentController _controller;
	private TemporaryExclusionsDialog _dialog;

	/**
	 * Normalised once by the constructor, then used as the library qualifier of every query this
	 * listener builds.
	 */
	private String _mirrorGroup;
	/**
	 * Pointer position captured when the action fires, so the detail dialog opens where the user
	 * clicked.
	 */
	private Point _mouseP;
	/**
	 * True selects the primary-side tables (GUIPTIP, GUIPTSP, GUIPTOP); false selects the
	 * secondary-side ones, which have no spool-file variant.
	 */
	private boolean _primary;
	
	/**
	 * Type tags handed to the detail dialog and its listener. They must match the branch chosen in
	 * displayTemporaryExclusions for the same row.
	 */
	public static String SPL = "SPL";
	public static String IFS = "IFS";
	public static String OBJ = "OBJ";

	public TemporaryExclusionsDialogActionListener(ContentController controller, TemporaryExclusionsDialog dialog, String mirrorGroup, boolean primary) {
		_mirrorGroup = IBMString.fillLength(mirrorGroup, 10);
		_controller = controller;
		_dialog = dialog;
		_primary = primary;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals(TemporaryExclusionsDialog.DSPTMP)) {
			ContentModel model = _controller.getModel();
			DataTable table = _dialog.getTable();
			// With no row selected this is -1, which matches neither 0 nor 1 and so falls through
			// to the object exclusions.
			int selected = table.getSelectedRow();
			PointerInfo pointerInfo = MouseInfo.getPointerInfo();
			_mouseP = pointerInfo.getLocation();
			AS400Connection con = model.getCurrentConnection();
			if (con != null) {
				DisplayTemporaryExclusionsDialog dialog = new DisplayTemporaryExclusionsDialog();
				// Registering this listener on the detail dialog is what lets F5 there call
				// keyPressed and refresh the list.
				dialog.addKeyListener(this);
				dialog.showDialog(con, _mouseP, _mirrorGroup, command, selected, _primary);
				// Same mapping as the query branches: for example, row 1 with _primary false gives
				// OBJ, not SPL.
				dialog.addActionListener(new DisplayTemporaryExclusionsDialogActionListener(_controller, dialog, _mirrorGroup, _primary, selected == 0 ? IFS : selected == 1 && _primary ? SPL : OBJ));
				displayTemporaryExclusions(con, dialog, selected, command);
			}
		}
	}

	/**
	 * The query runs off the event thread. _dialog.updating() and updateEnd() bracket it on the
	 * parent dialog while the detail dialog receives the rows.
	 */
	private void displayTemporaryExclusions(AS400Connection con, DisplayTemporaryExclusionsDialog dialog, int selected, String cmd) {
		if (con != null) {
			_dialog.updating();
			Thread t = new Thread(new Runnable() {
				public void run() {
					Vector<Vector<String>> data;
					String typ;
					if (selected == 0) {
						String query = new StringBuilder("SELECT IFFLTP, SYNKZ, TGTMB, TGTLB, TGTOT, TGTFI  FROM ").append(_mirrorGroup).append(".GUISTIP").toString();
						// The two IFS tables have different column sets, so the primary query
						// replaces the secondary one instead of extending it.
						if (_primary) query = new StringBuilder("SELECT IFFLTP, TAKZP, SRCMB, SRCLB, SRCOT, SRCFI FROM ").append(_mirrorGroup).append(".GUIPTIP").toString();
						// sendQuery yields null when there is no open connection or the SQL fails,
						// and that null goes to updateData unchanged.
						data = con.sendQuery(query);
						typ = IFS;
					} else if (selected == 1 && _primary) {
						data = con.sendQuery(new StringBuilder("SELECT SPLFN, SPLNR, JOBNM, JOBNR, JOBUS FROM ").append(_mirrorGroup).append(".GUIPTSP").toString());
						typ = SPL;
					} else {
						String query = new StringBuilder("SELECT TGTLB, TGTFI, TGTMB, TGTOT, TAKZP FROM ").append(_mirrorGroup).append(".GUISTOP").toString();
						if (_primary) query = new StringBuilder("SELECT OBJLB, OBJNM, OBJMB, OBJTP, TAKZT FROM ").append(_mirrorGroup).append(".GUIPTOP").toString();
						data = con.sendQuery(query);
						typ = OBJ;
					}
					dialog.updateData(data, typ);
					_dialog.updateEnd();
				}
			});
			t.start();
		}
	}

	/**
	 * A single click hides any open popup, and the row under the pointer becomes the only
	 * selection. A right click or platform popup trigger then shows the popup at the click
	 * position.
	 */
	public void mouseClicked(MouseEvent e) {
		Component comp = e.getComponent();
		if (comp instanceof JTable) {
			JPopupMenu tablePopup = _dialog.getTablePopup();
			JTable table = (JTable) comp;
			if (e.getClickCount() == 1) tablePopup.setVisible(false);
			Point mousePoint = table.getMousePosition();
			// getMousePosition is null when the pointer has already left the table, and then the
			// selection is left as it was.
			if (mousePoint != null) {
				int row = table.rowAtPoint(mousePoint);
				ListSelectionModel selModel = table.getSelectionModel();
				selModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				selModel.setSelectionInterval(row, row);
			}
			if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3) {
				tablePopup.show(table, e.getX(), e.getY());
			}
		}
	}

	public void keyPressed(KeyEvent e) {
		if (KeyEvent.VK_F5 != e.getKeyCode()) return;
		Component comp = e.getComponent();
		// F5 can arrive from the dialog's table, so the walk climbs to the dialog.
		while (!(comp instanceof AbstractDataDialog)) {
			comp = comp.getParent();
		}
		// F5 on any other AbstractDataDialog is ignored. A refresh reuses the connection, row and
		// command the detail dialog stored in showDialog.
		if (comp instanceof DisplayTemporaryExclusionsDialog) {
			DisplayTemporaryExclusionsDialog dialog = (DisplayTemporaryExclusionsDialog) comp;
			displayTemporaryExclusions(dialog.getConnection(), dialog, dialog.getSelected(), dialog.getCommand());
		}
	}

	/**
	 * Required by KeyListener; only key presses are handled.
	 */
	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}
}
