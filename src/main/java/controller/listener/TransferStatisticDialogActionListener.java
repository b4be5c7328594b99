/*
 * Handles the transfer-statistic dialog. A DISPLAY action takes the date and time from columns 0
 * and 1 of the selected row and opens a detail dialog. It then loads on a background thread the
 * SR139P statistics whose PCFDT and PCFTM match those values. F5 inside the detail dialog reruns
 * the load with the date and time that dialog stored. Mouse clicks select the clicked row and open
 * the table popup on a right click, as in the other dialog listeners.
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
import view.content.dialog.DisplayTransferStatisticDialog;
import view.content.dialog.TransferStatisticDialog;

public class TransferStatisticDialogActionListener extends MouseAdapter implements ActionListener, KeyListener {
	
	private ContentController _controller;
	private TransferStatisticDialog _dialog;
	
	/**
	 * Normalised once in the constructor and used to qualify SR139P in every query.
	 */
	private String _mirrorGroup;
	/**
	 * Pointer location at the moment of the action, used to place the detail dialog.
	 */
	private Point _mouseP;

	
	public TransferStatisticDialogActionListener(ContentController controller, TransferStatisticDialog dialog, String mirrorGroup) {
		_mirrorGroup = IBMString.fillLength(mirrorGroup, 10);
		_controller = controller;
		_dialog = dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals(TransferStatisticDialog.DISPLAY)) {
			ContentModel model = _controller.getModel();
			DataTable table = _dialog.getTable();
			// A row must be selected; with none (-1) there is no row to display.
			int selected = table.getSelectedRow();
			if (selected < 0) return;
			PointerInfo pointerInfo = MouseInfo.getPointerInfo();
			_mouseP = pointerInfo.getLocation();
			AS400Connection con = model.getCurrentConnection();
			if (con != null) {
				DisplayTransferStatisticDialog dialog = new DisplayTransferStatisticDialog();
				// Registering here routes F5 pressed in the detail dialog back to keyPressed for a
				// refresh.
				dialog.addKeyListener(this);
				// The first two model columns of the statistics table are read as the date and
				// time keys. For example, a row showing date D in column 0 and time T in column 1
				// later matches PCFDT = 'D' and PCFTM = 'T'.
				String date = table.getModel().getValueAt(selected, 0).toString();
				String time = table.getModel().getValueAt(selected, 1).toString();
				dialog.showDialog(con, _mouseP, _mirrorGroup, date, time);
				displayTransferStatistic(con, dialog, date, time);
			}
		}
	}
	
	/**
	 * _dialog.updating() and updateEnd() bracket the background query on the parent dialog, while
	 * the detail dialog receives the rows.
	 */
	private void displayTransferStatistic(AS400Connection con, DisplayTransferStatisticDialog dialog, String date, String time) {
		if (con != null) {
			_dialog.updating();
			Thread t = new Thread(new Runnable() {
				public void run() {
					// single quotes are doubled so the values stay inside the SQL string literals
					String query = new StringBuilder("SELECT PCFDT, PCFTM, PNRPS, PVBPS, CPRRL, CPRLV, PMMIN, PNREC, MNRPS, PVBYT, MVBPS, PSBYT, PSBPS, MSBPS FROM ").append(_mirrorGroup).append(".SR139P WHERE PCFDT = '").append(String.valueOf(date).replace("'", "''")).append("' and PCFTM = '").append(String.valueOf(time).replace("'", "''")).append("'").toString();
					Vector<Vector<String>> data = con.sendQuery(query);
					// data is null when the connection is closed or the query fails, and it is
					// passed through unchanged.
					dialog.updateData(data);
					_dialog.updateEnd();
				}
			});
			t.start();
		}
	}
	
	/**
	 * Hides the popup on a single click and makes the clicked row the sole selection. A right
	 * click then shows the popup at the click point.
	 */
	public void mouseClicked(MouseEvent e) {
		Component comp = e.getComponent();
		if (comp instanceof JTable) {
			JPopupMenu tablePopup  = _dialog.getTablePopup();
			JTable table = (JTable) comp;
			if(e.getClickCount() == 1) tablePopup.setVisible(false);
			Point mousePoint = table.getMousePosition();
			if (mousePoint != null) {
				int row = table.rowAtPoint(mousePoint);
				ListSelectionModel selModel = table.getSelectionModel();
				selModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				selModel.setSelectionInterval(row, row);
			}
			if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3 ) {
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
		// Only detail dialogs refresh; the date and time come from the values stored when the
		// dialog was shown.
		if (comp instanceof DisplayTransferStatisticDialog) {
			DisplayTransferStatisticDialog dialog = (DisplayTransferStatisticDialog) comp;
			displayTransferStatistic(dialog.getConnection(), dialog, dialog.getDate(), dialog.getTime());
		}
	}

	/**
	 * Required by KeyListener; nothing to do on release or typing.
	 */
	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}
}
