package controller.listener;

import controller.ContentController;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import messages.Messages;

import view.content.dialog.LibraryToMirrorGroupDialog;

/**
 * Filters the library to mirror group list shown in a LibraryToMirrorGroupDialog.
 */
public class LibraryToMirrorGroupDialogActionListener implements ActionListener {

	private ContentController _controller;
	private LibraryToMirrorGroupDialog _dialog;

	private Vector<Vector<String>> _data;

	public LibraryToMirrorGroupDialogActionListener(ContentController controller, LibraryToMirrorGroupDialog dialog,
			Vector<Vector<String>> data) {
		this._controller = controller;
		this._dialog = dialog;
		this._data = data;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		if (command.equals(LibraryToMirrorGroupDialog.OK_BUTTON))
			filterData();
	}

	/**
	 * Filters on a background thread; _data stays unfiltered. Library is column 0 and mirror group
	 * column 4. Both inputs are upper-cased, each "*" becomes ".*", and a value must match the
	 * whole regex.
	 */
	public void filterData() {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				Vector<Vector<String>> newData = new Vector<Vector<String>>();

				_dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

				String ea = _dialog.getEA();
				String libString = _dialog.getLibrary().toUpperCase();
				String mirrorGroupString = _dialog.getMirrorGroup().toUpperCase();

				int libNr = 0;
				int mgNr = 4;

				for (int row = 0; row < _data.size(); row++) {
					boolean lib = false;
					boolean mirrorGroup = false;

					Vector<String> rowVector = _data.get(row);
					if (ea.equals(Messages.getString("EAInclude"))) {
						// -- Library replace shortcuts with regex, any trailing blanks of the
						// 10-character field --
						String regex = libString.trim().replace("*", ".*") + " *";
						if (libString.contains("*ALL"))
							lib = true;
						else
							if (rowVector.get(libNr).matches(regex))
								lib = true;

						// -- Mirror Group replace shortcuts with regex, any trailing blanks
						// of the 10-character field --
						regex = mirrorGroupString.trim().replace("*", ".*") + " *";
						if (mirrorGroupString.contains("*ALL"))
							mirrorGroup = true;
						else
							if (rowVector.get(mgNr).matches(regex))
								mirrorGroup = true;

						if (lib && mirrorGroup)
							newData.add(rowVector);
					} else
						if (ea.equals(Messages.getString("EAExclude"))) {
							// -- Library replace shortcuts with regex, any trailing blanks of the
							// 10-character field --
							String regex = libString.trim().replace("*", ".*") + " *";
							// In the Exclude branch "*ALL" has no special meaning: it becomes
							// ".*ALL *", which matches only values ending in ALL.
							if (rowVector.get(libNr).matches(regex))
								lib = true;

							// -- Mirror Group replace shortcuts with regex --
							regex = mirrorGroupString.trim().replace("*", ".*") + " *";
							if (rowVector.get(mgNr).matches(regex))
								mirrorGroup = true;

							// Exclude keeps a row only when neither the library nor the mirror
							// group matches.
							if (!lib && !mirrorGroup)
								newData.add(rowVector);
						}
				}

				_dialog.setData(newData);

				_dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});

		t.start();
	}
}
