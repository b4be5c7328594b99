/*
 * Handles the journal manager dialog's table: mouse clicks select one row and open the table popup
 * menu, and menu actions read the library, journal name and remote marker from that row. The
 * attribute action opens a 5250 telnet dialog that runs WRKJRNA for the journal. The entry actions
 * open a journal entry dialog and fill it on a background thread: a preparing program is called
 * first, and then its output file is queried. The listener is also registered for keys on each
 * entry dialog, so F5 reloads that dialog with the values it was shown with.
 */
package controller.listener;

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

import net.dramenia.em.tn5250ext.XI5250EmulatorExt;

import util.IBMString;

import view.TelnetDialog;
import view.content.dialog.AbstractDataDialog;
import view.content.dialog.JournalEntryDialog;
import view.content.dialog.JournalManagerDialog;

public class JournalManagerListener extends MouseAdapter implements
		ActionListener, KeyListener {

	private JournalManagerDialog _dialog;
	private AS400Connection _con;

	public JournalManagerListener(AS400Connection con,
			JournalManagerDialog dialog) {
		_dialog = dialog;
		_con = con;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// The pointer position is captured when the menu action fires, so the entry dialog can be
		// placed where the user clicked.
		PointerInfo pointerInfo = MouseInfo.getPointerInfo();
		Point mouseP = pointerInfo.getLocation();

		JTable table = _dialog.getTable();
		int row = table.getSelectedRow();
		// getSelectedRow returns -1 when no row is selected, and then there is nothing to act on.
		if (row < 0) {
			return;
		}
		// Columns 0, 1 and 2 of the manager table are read as library, journal and remote marker.
		String jrnLib = table.getValueAt(row, 0).toString().trim();
		String jrn = table.getValueAt(row, 1).toString().trim();
		String remote = table.getValueAt(row, 2).toString().trim();
		if (command.equals("JRN_ATTRIBUTE")) {

			XI5250EmulatorExt emuext = new XI5250EmulatorExt();
			TelnetDialog dialog = new TelnetDialog(table, emuext);
			dialog.showDialog(_con, _con.getName(), _con.getUrl(),
					_con.getUser(), _con.getPassword(), "WRKJRNA JRN(" + jrnLib
							+ "/" + jrn + ")");

		} else if (command.equals("PRI_JRN_ENTRY")
				|| command.equals("SEC_JRN_ENTRY")) {
			// A row marked "R" is loaded under the command "REMOTE", which takes the else branch
			// in displayJournalEntry, so it gets the 'SEC' program call and the shorter query.
			if (remote.equals("R")) {
				command = "REMOTE";
			}
			// IBMString.fillLength brings both names to length 10 before they reach the LIKE
			// comparisons and the dialog, so a later F5 refresh reuses the same values.
			jrnLib = IBMString.fillLength(jrnLib, 10);
			jrn = IBMString.fillLength(jrn, 10);

			/* Display Journal entry window. */
			JournalEntryDialog dialog = new JournalEntryDialog();
			// Registering on both the dialog and its table lets F5 reach keyPressed whichever of
			// them has focus.
			dialog.addKeyListener(this);
			dialog.getTable().addKeyListener(this);
			displayJournalEntry(_con, dialog, mouseP, command, jrnLib, jrn);
		}
	}

	/**
	 * Marks the dialog as updating, then queries on a new thread and hands the rows to the dialog.
	 * Only "PRI_JRN_ENTRY" and "SEC_JRN_ENTRY" select the long attribute query, and both of them
	 * call GUIB01CL with 'PRI'. Any other command, such as "REMOTE", gets the 'SEC' call and the
	 * short query.
	 */
	public void displayJournalEntry(final AS400Connection con,
			final JournalEntryDialog dialog, final Point point,
			final String command, final String jrnLib, final String jrn) {
		dialog.updating();
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				String query;
				String sysLib = con.getLibrary();
				Vector<Vector<String>> data;
				if (command.equals("PRI_JRN_ENTRY")
						|| command.equals("SEC_JRN_ENTRY")) {

					/* Run the preparing program. */
					con.sendCall(sysLib + ".GUIB01CL('PRI')");

					/* Get the data from attributes. */
					query = "SELECT JRNLB, JRNNM, JRNSTSA, RCVLB, RCVNM, JRNMQL, JRNMQN, JRNMQC, RCVASP, RCHGTP, MINDT1 CONCAT ' ' CONCAT MINDT2 AS MINDT, RSIZO1 CONCAT ' ' CONCAT RSIZO2 CONCAT ' ' CONCAT RSIZO3 AS RSIZ, RSIZMX, RCHGT1 CONCAT ' ' CONCAT RCHGT2 CONCAT ' ' CONCAT RCHGT3 CONCAT ' ' CONCAT RCHGT4 CONCAT ' ' CONCAT RCHGT5 CONCAT ' ' CONCAT RCHGT6, RCHGWD, JSEQMX, RMNGTP, RDLTTP, RDLTHH CONCAT ' / ' CONCAT RDLTCD, RDEPGL, RDEPGN, RDLTO1 CONCAT ' ' CONCAT RDLTO2 CONCAT ' ' CONCAT RDLTO3 AS RDLT, JMAXOB, JRNSTS, JRNCAC, FLDTA1 CONCAT ' ' CONCAT FLDTA2 CONCAT ' ' CONCAT FLDTA3 CONCAT ' ' CONCAT FLDTA4 CONCAT ' ' CONCAT FLDTA5 CONCAT ' ' CONCAT FLDTA6 CONCAT ' ' CONCAT FLDTA7 CONCAT ' ' CONCAT FLDTA8 CONCAT ' ' CONCAT FLDTA9 AS FLDTA FROM "
							+ sysLib
							+ ".GUIB01P "
							+ "WHERE JRNLB LIKE '"
							+ jrnLib + "' AND JRNNM LIKE '" + jrn + "'";
					data = con.sendQuery(query);

				} else {

					/* Run the preparing program. */
					con.sendCall(sysLib + ".GUIB01CL('SEC')");

					/* Get the data from attributes. */
					query = "SELECT JRNLB, JRNNM, JRNSTSA, JRNMQL, JRNMQN, JRNMQC, RDLTTP, RDLTHH CONCAT ' / ' CONCAT RDLTCD, RDEPGL, RDEPGN, RDLTO1 CONCAT ' ' CONCAT RDLTO2 CONCAT ' ' CONCAT RDLTO3 AS RDLT, JRNSTS FROM "
							+ sysLib
							+ ".GUIB01P "
							+ "WHERE JRNLB LIKE '"
							+ jrnLib + "' AND JRNNM LIKE '" + jrn + "'";
					data = con.sendQuery(query);

				}
				// The connection, command and names are passed on to showDialog so that keyPressed
				// can later repeat the same load.
				dialog.showDialog(con, point, data, command, jrnLib, jrn);
				// Ends the updating state set before the thread started, after the data is shown.
				dialog.updateEnd();
			}
		});

		// The call and query run off the event thread, so the UI stays responsive while they wait
		// on the server.
		t.start();
	}

	@Override
	public void mouseClicked(MouseEvent e) {

		Component comp = e.getComponent();
		if (comp instanceof JTable) {
			JPopupMenu tablePopup = _dialog.getTablePopup();
			JTable table = (JTable) comp;

			/* Hide popup menu */
			if (e.getClickCount() == 1) {
				// A single click closes any popup still open before the selection moves.
				tablePopup.setVisible(false);
			}

			/* Update selection model to selected point. */
			Point mousePoint = table.getMousePosition();
			// getMousePosition returns null when the pointer is outside the table, and then the
			// selection is left unchanged.
			if (mousePoint != null) {
				int row = table.rowAtPoint(mousePoint);
				ListSelectionModel selModel = table.getSelectionModel();
				// Single selection ensures that actionPerformed's getSelectedRow refers to exactly
				// the clicked row.
				selModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				selModel.setSelectionInterval(row, row);
			}

			// The popup-trigger flag on a click differs between platforms, so a right-button click
			// also opens the menu.
			if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3) {
				tablePopup.show(table, e.getX(), e.getY());
			}
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

	@Override
	public void keyPressed(KeyEvent e) {
		Component comp;
		if ((KeyEvent.VK_F5) == e.getKeyCode()) {

			/* Get AbstractDataDialog. */
			comp = e.getComponent();
			// Walks up the parent chain from the key's source component to the enclosing
			// AbstractDataDialog.
			while (!(comp instanceof AbstractDataDialog)) {
				comp = comp.getParent();
			}

			/* Update data. */
			if (comp instanceof JournalEntryDialog) {
				JournalEntryDialog dialog = (JournalEntryDialog) comp;
				displayJournalEntry(dialog.getConnection(), dialog,
						dialog.getLocation(), dialog.getDisplayMode(),
						dialog.getJournalLibrary(), dialog.getJournal());
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {

	}
}
