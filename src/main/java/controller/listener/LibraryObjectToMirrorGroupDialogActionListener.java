/*
 * Handles the buttons, mouse clicks and F5 key of a dialog that lists library objects with their
 * mirror groups. The OK command filters the full row set `_data` on a background thread and
 * replaces the rows the dialog shows. The DSPOBJ command opens an ObjectToMirrorGroupDialog for
 * the selected row and fills it on another thread: a GUIPOSCL call runs first, then a query reads
 * GUIPOSP. This listener also becomes the key listener of that second dialog's table, so F5 there
 * reloads it using the dialog's own connection and selected index. Clicks on the table select a
 * single row and can open the table popup.
 */
package controller.listener;

import controller.ContentController;

import java.awt.Component;
import java.awt.Cursor;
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
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import messages.Messages;

import model.AS400Connection;
import model.ContentModel;

import util.IBMString;

import view.content.dialog.LibraryObjectToMirrorGroupDialog;
import view.content.dialog.ObjectToMirrorGroupDialog;

public class LibraryObjectToMirrorGroupDialogActionListener extends MouseAdapter implements ActionListener, KeyListener {

	private ContentController _controller;
	private LibraryObjectToMirrorGroupDialog _dialog;

	/**
	 * Full row set given at construction. `filterData` only reads it, so each OK filters from
	 * every row again rather than from the rows already shown.
	 */
	private Vector<Vector<String>> _data;

	/**
	 * Screen position of the pointer, taken on every action and used to place the object dialog
	 * that DSPOBJ opens.
	 */
	private Point _mouseP;

	public LibraryObjectToMirrorGroupDialogActionListener(ContentController controller,
			LibraryObjectToMirrorGroupDialog dialog, Vector<Vector<String>> data) {
		this._controller = controller;
		this._dialog = dialog;
		this._data = data;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		PointerInfo pointerInfo = MouseInfo.getPointerInfo();
		_mouseP = pointerInfo.getLocation();

		String command = e.getActionCommand();
		ContentModel model = this._controller.getModel();
		AS400Connection con = model.getCurrentConnection();
		JTable table = this._dialog.getTable();
		// getSelectedRow returns -1 when no row is selected, and then no objects are shown. It
		// counts the rows shown, which the filter may have thinned out.
		int sel = table.getSelectedRow();

		if (command.equals(LibraryObjectToMirrorGroupDialog.OK_BUTTON)) {
			// Returns at once, because the filtering runs on its own thread.
			filterData(con);
		} else if (command.equals(LibraryObjectToMirrorGroupDialog.DSPOBJ) && sel >= 0) {
			// the shown row's place in _data
			sel = _data.indexOf(((DefaultTableModel) table.getModel()).getDataVector().get(sel));
			// A new dialog is made for each DSPOBJ. The key listener is added before loading, so
			// F5 on its table reaches `keyPressed` and reloads through `updateObjectMirrorGroup`.
			ObjectToMirrorGroupDialog dialog = new ObjectToMirrorGroupDialog();
			dialog.showDialog(con, this._mouseP, "", sel);
			dialog.getTable().addKeyListener(this);
			updateObjectMirrorGroup(dialog, con, sel);
		}
	}

	public void filterData(AS400Connection con) {
		if (con != null) {
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					Vector<Vector<String>> newData = new Vector<Vector<String>>();

					_dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

					String ea = _dialog.getEA();
					String mirrorGroupString = _dialog.getMirrorGroup().toUpperCase();
					String lib = _dialog.getLibrary();

					// Column 5 of a row is compared with the mirror group input, and column 0 with
					// the library input.
					int sgNr = 5;
					int libNr = 0;

					for (int row = 0; row < _data.size(); row++) {
						boolean mirrorGroup = false;
						boolean library = false;

						Vector<String> rowVector = _data.get(row);
						// -- Include check --
						if (ea.equals(Messages.getString("EAInclude"))) {
							// -- Mirror Group check --
							String regex = mirrorGroupString.replace("*", ".*");
							// An input containing "*ALL" passes every row. Otherwise a row passes
							// if its whole value matches the input with each "*" turned into ".*",
							// or if it contains the input literally. For example, "MG*" becomes
							// "MG.*" and matches "MG01  ". The plain input "MG01" fails the full
							// match against "MG01  " but passes through `contains`.
							if (mirrorGroupString.contains("*ALL"))
								mirrorGroup = true;
							else
								if (rowVector.get(sgNr).matches(regex) || rowVector.get(sgNr).contains(mirrorGroupString))
									mirrorGroup = true;

							// -- Mirror Library check --
							regex = lib.replace("*", ".*");
							// The library input is not upper-cased, unlike the mirror group input,
							// so it is compared exactly as typed.
							if (lib.contains("*ALL"))
								library = true;
							else
								if (rowVector.get(libNr).matches(regex) || rowVector.get(libNr).contains(lib))
									library = true;

							// Include keeps only rows that pass both checks.
							if (mirrorGroup && library)
								newData.add(rowVector);
						} else if (ea.equals(Messages.getString("EAExclude"))) {
							// -- Mirror Group check --
							String regex = mirrorGroupString.replace("*", ".*");
							if (mirrorGroupString.contains("*ALL"))
								mirrorGroup = true;
							else
								if (rowVector.get(sgNr).matches(regex) || rowVector.get(sgNr).contains(mirrorGroupString))
									mirrorGroup = true;

							// -- Mirror Library check --
							regex = lib.replace("*", ".*");
							if (lib.contains("*ALL"))
								library = true;
							else
								if (rowVector.get(libNr).matches(regex) || rowVector.get(libNr).contains(lib))
									library = true;

							// Exclude keeps each row that fails at least one check, which is
							// exactly the set that Include would drop. Any other EA value adds no
							// rows, so the table ends up empty.
							if (!mirrorGroup || !library)
								newData.add(rowVector);
						}
					}

					// The filtered list replaces what the dialog shows. `_data` itself is left
					// unchanged.
					_dialog.setData(newData);

					_dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			});

			t.start();
		}
	}

	/**
	 * Marks `_dialog` as updating before starting the thread, and the thread ends that state with
	 * `updateEnd` once the object dialog has its data.
	 */
	public void updateObjectMirrorGroup(ObjectToMirrorGroupDialog dialog, AS400Connection con, int selected) {
		if (con != null) {
			_dialog.updating();

			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {

					String sysLib = con.getLibrary();

					// The procedure gets column 0 of the selected row, padded to 10 characters,
					// and must finish before GUIPOSP is queried, since the query reads the table
					// it produces.
					con.sendCall(sysLib + ".GUIPOSCL('" + 
							IBMString.fillLength(_data.get(selected).get(0), 10) + 
							"', '*ALL      ', '*ALL    ', 'N')");
					
					Vector<Vector<String>> data = con
							.sendQuery("SELECT OBJNM, OBJTP, OBATR, AUDKZ, BUPNMD, BUPNMO, JRNLB, JRNNM, INCKZO FROM "
									+ sysLib + ".GUIPOSP");

					// A new listener holds the freshly loaded rows as its unfiltered set, so
					// filtering in the object dialog works on this load.
					ObjectToMirrorGroupDialogActionListener listener = new ObjectToMirrorGroupDialogActionListener(_controller, dialog, data);
					dialog.addActionListener(listener);
					dialog.updateData(data);

					_dialog.updateEnd();
				}
			});

			t.start();
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		Component comp = e.getComponent();

		if (comp instanceof JTable) {
			JPopupMenu tablePopup = _dialog.getTablePopup();
			JTable table = (JTable) comp;

			// A single click hides any popup that is still showing.
			if (e.getClickCount() == 1)
				tablePopup.setVisible(false);

			// `getMousePosition` is null when the pointer is outside the table, and then the
			// selection is left alone.
			Point mousePoint = table.getMousePosition();

			if (mousePoint != null) {
				int row = table.rowAtPoint(mousePoint);

				ListSelectionModel selModel = table.getSelectionModel();
				// The table is forced to single selection, so only the clicked row is selected.
				selModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

				selModel.setSelectionInterval(row, row);
			}

			// The popup opens at the click point on the platform popup trigger or on the right
			// button.
			if (e.isPopupTrigger() || (e.getButton() == MouseEvent.BUTTON3))
				tablePopup.show(table, e.getX(), e.getY());
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		/*** Updates the table data. Trigger: F5 ***/
		if ((KeyEvent.VK_F5 == e.getKeyCode())) {
			// The key event comes from the object dialog's table, so this finds the enclosing
			// window. Only an ObjectToMirrorGroupDialog window triggers a reload.
			Component comp = SwingUtilities.getWindowAncestor(e.getComponent());

			if (comp instanceof ObjectToMirrorGroupDialog) {
				ObjectToMirrorGroupDialog dialog = (ObjectToMirrorGroupDialog) comp;

				updateObjectMirrorGroup(dialog, dialog.getConnection(), dialog.getSelected());
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}
}
