package controller.listener;

import controller.ContentController;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Vector;

import messages.Messages;

import model.AS400Connection;
import model.ContentModel;

import view.content.dialog.DifferenceDialog;
import view.content.dialog.ObjectToMirrorGroupDialog;

/**
 * Filters the object to mirror group list shown in an
 * ObjectToMirrorGroupDialog.
 *
 */
public class ObjectToMirrorGroupDialogActionListener extends MouseAdapter implements ActionListener {

	private ContentController _controller;
	private ObjectToMirrorGroupDialog _dialog;

	private Vector<Vector<String>> _data;

	/**
	 * Creates an ObjectToMirrorGroupDialogActionListener.
	 * 
	 * @param controller
	 *            Controller for model view pattern.
	 * @param dialog
	 *            Owning dialog. (ObjectToMirrorGroupDialog)
	 * @param data
	 *            Unfiltered table data.
	 */
	public ObjectToMirrorGroupDialogActionListener(ContentController controller, ObjectToMirrorGroupDialog dialog,
			Vector<Vector<String>> data) {
		this._controller = controller;
		this._dialog = dialog;
		this._data = data;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
        ContentModel model = this._controller.getModel();
        AS400Connection con = model.getCurrentConnection();

		if (command.equals(DifferenceDialog.OK_BUTTON))
			filterButton(con);
	}

	/**
	 * Nothing is filtered when there is no current connection. The connection is not used
	 * otherwise.
	 */
	public void filterButton(AS400Connection con) {
		if (con != null) {

			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					Vector<Vector<String>> newData = new Vector<Vector<String>>();

					_dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

					for (int row = 0; row < _data.size(); row++) {
						Vector<String> rowVector = _data.get(row);

						boolean filterPassed = filterCheck(rowVector);

						if (filterPassed)
							newData.add(rowVector);
					}

					_dialog.setData(newData);

					_dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			});

			t.start();
		}
	}

	/**
	 * Filter inputs are compared by position with row columns 0 to 7, so the order of the add
	 * calls must follow the GUIPOSP query column order. Row values are trimmed and "*" becomes
	 * ".*". A field passes if the input contained "*ALL", the row value matches the converted
	 * text, or it contains the input literally. For example, "AB*" becomes "AB.*" and matches
	 * "ABC".
	 */
	private boolean filterCheck(Vector<String> rowVector) {
		boolean result = true;
		ArrayList<String> filter = new ArrayList<String>();
		
		filter.add(_dialog.getObjectName());
		filter.add(_dialog.getObjectTyp());
		filter.add(_dialog.getObjectAttribute());
		filter.add(_dialog.getObjectAuditValue());
		filter.add(_dialog.getDataMirrorGroup());
		filter.add(_dialog.getObjMirrorGroup());
		filter.add(_dialog.getJournalLibrary());
		filter.add(_dialog.getJournalName());

		for (int i = 0; i < filter.size(); i++) {
			String pattern = filter.get(i);
			String field = rowVector.get(i).trim();
			
			pattern = pattern.replace("*", ".*");
			
            // The audit value at index 3 uses the full regex match alone, and any input containing
            // "X" lets every row pass.
            if(i == 3){
            	if(!(field.matches(pattern) || pattern.contains("X"))){
    				result = false;
    				break;
            	}
            }else{
				if(!(pattern.contains(".*ALL") || field.matches(pattern) || field.contains(filter.get(i)))){
					result = false;
					break;
				}
            }
		}

		// -- Error Number --
		if (result) {
			
			String ea = _dialog.getEA();
			String field = rowVector.get(8).trim();
			String errNum = _dialog.getErrorNumber();

			if (ea.equals(Messages.getString("EAInclude"))) {
				if (!(field.matches(errNum) || errNum.contains("00")))
					result = false;
			} else if (ea.equals(Messages.getString("EAExclude"))) {
				if (field.matches(errNum) && !errNum.contains("00"))
					result = false;
			}
		}
		return result;
	}
}
