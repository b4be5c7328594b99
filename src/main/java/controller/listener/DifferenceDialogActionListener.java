/*
 * Runs the actions of the difference dialog's buttons and popup menu, and handles its table's
 * mouse clicks and the F5 key in journal info dialogs. Each action first copies the selected rows
 * into `_tableData`, with fields padded to fixed widths, according to the dialog's display mode.
 * Background threads then build CL program calls and SQL queries against the mirror group library
 * from that array and from the dialog's settings. Most threads bracket their work with
 * `_dialog.updating()`/`updateEnd()` and a wait cursor. Many actions finish by calling
 * `displayDifferences`, which reruns the difference program, reloads the data and reapplies the
 * dialog's filter.
 */
package controller.listener;

import controller.ContentController;

import java.awt.Color;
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
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import messages.Messages;

import model.AS400Connection;
import model.ContentModel;
import model.column.CRCCheckTypColumn;
import model.column.DifferenceErrorNumberColumn;
import model.row.ColoredRow;
import model.tablemodel.AbstractDataTableModel;

import net.dramenia.em.tn5250ext.XI5250EmulatorExt;

import util.IBMString;

import view.TelnetDialog;
import view.content.DataTable;
import view.content.SecondaryTablePopupMenu;
import view.content.dialog.AbstractDataDialog;
import view.content.dialog.CRCErrorDialog;
import view.content.dialog.ChangeJournalDialog;
import view.content.dialog.DataInfoDialog;
import view.content.dialog.DifferenceDialog;
import view.content.dialog.DifferenceOBJAttributeDialog;
import view.content.dialog.DifferencePFMAttributeDialog;
import view.content.dialog.DifferencePermissionDialog;
import view.content.dialog.JournalInfoDialog;

/**
 * One listener serves three roles: button and menu commands through `actionPerformed`, table
 * clicks through the `MouseAdapter` part, and F5 in journal info dialogs through `keyReleased`.
 */
public class DifferenceDialogActionListener extends MouseAdapter implements ActionListener, KeyListener {
  /**
   * Source of the model, and through it the current connection; it is also handed on to the
   * listeners of the child dialogs this class opens.
   */
  private ContentController _controller;
  /**
   * The dialog whose table, selection, display mode, filter fields and difference options drive
   * every action here; its `getData()` holds the unfiltered rows and its table shows the filtered
   * ones.
   */
  private DifferenceDialog _dialog;
  /**
   * Mirror group name padded to 10 characters; it is the library qualifier in every SQL `FROM`
   * clause and the first parameter of every CL call.
   */
  private String           _mirrorGroup;

  /**
   * The values `IBMString.fillLength` gives for an empty string at widths 1024, 25, 10, 8, 7, 6
   * and 1; `displayDifferences` and `sendCLCall` put them into CL parameters that carry no object.
   */
  private final String     EMPTY1024 = IBMString.fillLength("", 1024);
  private final String     EMPTY25   = IBMString.fillLength("", 25);
  private final String     EMPTY10   = IBMString.fillLength("", 10);
  private final String     EMPTY8    = IBMString.fillLength("", 8);
  private final String     EMPTY7    = IBMString.fillLength("", 7);
  private final String     EMPTY6    = IBMString.fillLength("", 6);
  private final String     EMPTY1    = IBMString.fillLength("", 1);

  /**
   * Parameters of the selected rows for CL calls and commands, indexed as `[field][position in the
   * selection]`, so `_tableData[k][i]` is field k of the i-th selected row. The field layout
   * depends on the display mode at the time of the action, and each action with a selection
   * replaces the array, so it holds the latest action's rows only.
   */
  private String[][] _tableData;

  /**
   * Only the mirror group is padded here; the controller and dialog are kept as given.
   */
  public DifferenceDialogActionListener(ContentController controller, DifferenceDialog dialog, String mirrorGroup) {
    _controller = controller;
    _dialog = dialog;
    _mirrorGroup = IBMString.fillLength(mirrorGroup, 10);
  }

  /**
   * Routes each command string to its handler after two shared steps. It reads the mouse position,
   * so that child dialogs open near the pointer, and it fills `_tableData` from the current
   * selection. Almost every branch hands the real work to a method that starts its own thread, so
   * this method returns quickly on the event thread.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();
    ContentModel model = _controller.getModel();
    AS400Connection con = model.getCurrentConnection();

    // Aktuelle Cursorposition ermitteln
    PointerInfo pointerInfo = MouseInfo.getPointerInfo();
    // `PointerInfo` gives screen coordinates, which the child dialogs' `showDialog` methods
    // receive as their position.
    Point mouseP = pointerInfo.getLocation();

    // Selektierte Gruppe ermitteln
    DataTable table = _dialog.getTable();
    // These are view row indexes of the filtered table; branches that need the row in the
    // unfiltered data translate them with `dataRow`.
    int[] selected = table.getSelectedRows();
    // The cast lets `dataRow` and `setDisplayParameter` use `getDataAt` and `getDataVector`; the
    // later handlers accept it as a plain `DefaultTableModel`.
    final AbstractDataTableModel tableModel = (AbstractDataTableModel) table.getModel();

    // Parameter fuer die Darstellung auslesen
    setDisplayParameter(tableModel, selected);

    // Function code "0" is sent for every selected row, then the display is rebuilt. Both steps
    // run on one new thread in this order, so the reload sees the program's results.
    if (command.equals(DifferenceDialog.OK_BUTTON)) {
      Thread t = new Thread(new Runnable() {
        public void run() {
          // CL aufrufen (Normales Differenz-command ausfuehren)
          sendCLCall(con, tableModel, selected, "0");

          // Neuaufbau Differenzanzeige
          displayDifferences(con);
        }
      });
      t.start();

    } else if (command.equals(DifferenceDialog.DATA_INFO)) {

      // Opens one `DataInfoDialog` per selected row. Each dialog's `getResult()` is polled until
      // it returns false before the next row's dialog is created.
      for (int i = 0; i < selected.length; i++) {
        DataInfoDialog dialog = new DataInfoDialog();
        dialog.setActionListener(new DataInfoDialogActionListener(_controller, dialog, _mirrorGroup));
        updateDataInfo(con, dialog, command, dataRow(tableModel, selected[i]), mouseP, false);
        while (dialog.getResult()) {
        }
      }

    } else if (command.equals(DifferenceDialog.DSPSET)) {
      // Only the first selected row is used; `displayRecordSetError` reads its parameters from
      // column 0 of `_tableData`.
      CRCErrorDialog dialog = new CRCErrorDialog(); // Empty Dialog
      dialog.showDialog(con, mouseP, _mirrorGroup);
      displayRecordSetError(con, dialog, selected[0]);

    } else if (command.equals(DifferenceDialog.DELETE)) {
      // The `JTable` is passed rather than the model, because deletion removes rows from the
      // visible table as well as from the unfiltered data.
      deleteSelected(con, table, selected);

    } else if (command.equals(DifferenceDialog.DIFFERENCE)) {
      // Reruns the difference program with an empty object selection and reloads everything,
      // applying the current filter settings.
      displayDifferences(con);

    } else if (command.equals(DifferenceDialog.PERMISSION)) {
      // The dialog opened depends on the display mode: PFM gets an attribute dialog, and OBJ and
      // IFS get a permission dialog. All of them are built from the first selected row.
      displayPermission(con, table, selected, mouseP);

    } else if (command.equals(DifferenceDialog.CHGJRN) || 
               command.equals(DifferenceDialog.CHGJRNIMG) ||
               command.equals(DifferenceDialog.CHGOBJJRN) || 
               command.equals(DifferenceDialog.CHGAUDJRN) ||
               command.equals(DifferenceDialog.CHGIFSJRN) ||
               command.equals(DifferenceDialog.CHGIFSAUDJRN)) {
      // Function code passed to the change journal listener: "J" for CHGJRNIMG, "O" for the two
      // audit journal commands, and "6" for the others. Only the JRNDIF branch of `sendCLCall`
      // treats "6" specially.
      String func = "6";

      // Change Journal Dialog anzeigen
      if (command.equals(DifferenceDialog.CHGJRNIMG)) {
        func = "J";
      } else if (command.equals(DifferenceDialog.CHGAUDJRN) || command.equals(DifferenceDialog.CHGIFSAUDJRN)) {
        func = "O";
      }

      // The dialog is shown before its listener is attached and before `changeJournal` fills its
      // fields on a background thread.
      ChangeJournalDialog dialog = new ChangeJournalDialog();
      dialog.showDialog(con, mouseP, command);
      // The listener receives the current `_tableData` array itself. A later action that allocates
      // a new array does not change what this listener holds.
      dialog.addActionListener(new ChangeJournalDialogActionListener(
          _controller, dialog, _mirrorGroup, _tableData, 
          _dialog.getDisplayMode(), _dialog.getDifferenceOptions(), func));
      // Only the first selected row feeds the dialog's fields.
      changeJournal(con, dialog, selected[0], command);

    } else if (command.equals(DifferenceDialog.IGNDIFF)) {
      // In JRNDIF mode the ignore action goes through a journal info dialog opened with its flag
      // set to true. In every other mode it goes through a data info dialog with `ignFlag` true,
      // which `updateDataInfo` passes on to `showDialog`.
      String dsp = _dialog.getDisplayMode();

      for (int i = 0; i < selected.length; i++) {
        if (dsp.equals(DifferenceDialog.JRNDIF)) { 
          JournalInfoDialog dialog = new JournalInfoDialog();
          dialog.setActionListener(new JournalInfoDialogActionListener(_controller, dialog, _mirrorGroup));
          // `row` indexes the unfiltered data, which is what `updateJournalInfo` uses to index the
          // GUIPDJP query result.
          int row = dataRow(tableModel, selected[i]);
          // Showing the dialog happens here on the event thread; its content arrives later from
          // the thread in `updateJournalInfo`.
          dialog.showDialog(con, mouseP, _mirrorGroup, row, true);
          updateJournalInfo(con, dialog, row);

          while (dialog.getResult()) {
          }
        } else {
          DataInfoDialog dialog = new DataInfoDialog();
          dialog.setActionListener(new DataInfoDialogActionListener(_controller, dialog, _mirrorGroup));
          updateDataInfo(con, dialog, command, dataRow(tableModel, selected[i]), mouseP, true);
          while (dialog.getResult()) {
          }
        }
      }

    } else if (command.equals(DifferenceDialog.CMPDATA)) {
      // The following seven actions (compare, synchronize, work with object, check journal, new
      // journal, object lock, the three checks) each start a thread; most send one function code
      // per selected row and then rebuild the display.
      compareData(con, tableModel, selected);

    } else if (command.equals(DifferenceDialog.SYNCDATA)) {
      synchronizeData(con, tableModel, selected);

    } else if (command.equals(DifferenceDialog.WRKOBJ)) {
      workObject(con, tableModel, selected);

    } else if (command.equals(DifferenceDialog.CHECK)) {
      checkJournal(con, tableModel, selected);

    } else if (command.equals(DifferenceDialog.NEWJRN)) {
      newLogging(con, tableModel, selected);

    } else if (command.equals(DifferenceDialog.OBJLCK)) {
      workObjectLock(con, tableModel, selected);

    } else if (command.equals(DifferenceDialog.CHKFILE)) {
      checkFile(con, tableModel, selected);

    } else if (command.equals(DifferenceDialog.CHKBLOCK)) {
      checkBlock(con, tableModel, selected);

    } else if (command.equals(DifferenceDialog.CHKRECORD)) {
      checkRecord(con, tableModel, selected);

    } else if (command.equals(DifferenceDialog.JRN_INFO)) {

      // Unlike the IGNDIFF path, these journal info dialogs are not waited on, so one dialog per
      // selected row opens at once. Each gets this object as key listener so that F5 can reload
      // it.
      for (int i = 0; i < selected.length; i++) {
        JournalInfoDialog dialog = new JournalInfoDialog();
        // Registering the key listener lets `keyReleased` find this dialog by climbing the
        // component tree when F5 is pressed inside it.
        dialog.addKeyListener(this);
        int row = dataRow(tableModel, selected[i]);
        dialog.showDialog(con, mouseP, _mirrorGroup, row, false);
        updateJournalInfo(con, dialog, row);
      }

    } else if (command.equals(DifferenceDialog.DSPATTR)) {

      // One attribute dialog is created per selected row, but `displayAttribute` always reads
      // `selected[0]` for the header and calls the CL for the whole selection.
      for (int i = 0; i < selected.length; i++) {
        DifferenceOBJAttributeDialog dialog = new DifferenceOBJAttributeDialog();
        dialog.showDialog(con, mouseP, _mirrorGroup);
        displayAttribute(con, tableModel, dialog, selected);
      }
    }
  }

  /**
   * Rebuilds the table from the dialog's unfiltered data on a new thread, using the error number,
   * the include or exclude choice and, by mode, the check code or the journal name and library. If
   * no column has the error number column class, nothing passes the filter and the table is set to
   * an empty vector.
   */
  private void filterData(DataTable table) {
    Thread t = new Thread(new Runnable() {
      public void run() {
        Vector<Vector<String>> newData = new Vector<Vector<String>>();
        Vector<Vector<String>> data = _dialog.getData();
        String errorNum = _dialog.getErrorNumber();
        _dialog.updating();
        _dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        String error;
        // A two-digit number with a leading zero loses that zero, so "05" becomes "5", while "10"
        // and "00" stay as typed. Letters are upper-cased, so "*all" becomes "*ALL" and compares
        // with the literal in the filter methods.
        if (errorNum.matches("[0][1-9]")) {
          error = errorNum.substring(1).toUpperCase();
        } else {
          error = errorNum.toUpperCase();
        }

        // The journal indexes are fixed: in the JRNDIF select list of `displayDifferences`,
        // position 4 is JRNLBA and position 5 is JRNNMA.
        int errNr = -1;
        int chkNr = -1;
        int jrnNmNr = 5;
        int jrnLbNr = 4;

        // Columns are found by their declared class, checked with identity, so a subclass of
        // either column class is not recognised. When several columns match, the last one wins.
        for (int i = 0; i < table.getColumnCount(); i++) {
          if (table.getColumnClass(i) == DifferenceErrorNumberColumn.class) {
            errNr = i;
          }
          if (table.getColumnClass(i) == CRCCheckTypColumn.class) {
            chkNr = i;
          }
        }

        // The mode decides which of the three filters applies. CRC also matches the check code,
        // JRNDIF also matches journal name and library, and the others use the error number only.
        if (errNr >= 0) {
          String dsp = _dialog.getDisplayMode();

          if (dsp.equals(DifferenceDialog.CRC)) {
            newData = fillFilteredCRCData(errNr, chkNr, error, data, newData);

          } else if (dsp.equals(DifferenceDialog.JRNDIF)) {
            newData = fillFilteredJRNData(errNr, jrnNmNr, jrnLbNr, error, data, newData);

          } else {
            newData = fillFilteredData(errNr, error, data, newData);
          }
        }
        // The filtered vector replaces the table content, while `_dialog.getData()` keeps every
        // row for later filtering and for `dataRow`.
        _dialog.setTable(newData);
        _dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        _dialog.updateEnd();
      }
    });
    t.start();
  }

  /**
   * Rows pass by comparing their error column with `error`. Under include, matching rows are kept;
   * under exclude, non-matching rows are kept. For example, with exclude and error "3", rows with
   * "3" are dropped and rows with "4" stay.
   */
  private Vector<Vector<String>> fillFilteredData(int errNr, String error, Vector<Vector<String>> data, Vector<Vector<String>> newData) {
    String ea = _dialog.getEA();

    // "00", "0" and "*ALL" mean every error, but only together with include do they short-circuit
    // to a full copy. With exclude they go through the loop as ordinary values, which keeps every
    // row whose error column is not exactly that text.
    if ((error.equals("00") || error.equals("*ALL") || error.equals("0")) && ea.equals(Messages.getString("EAInclude"))) {
      newData.addAll(data);

    } else if (data != null) {
      for (int row = 0; row < data.size(); row++) {
        Vector<String> rowVector = data.get(row);

        // `equals` is exact: a row value "05" does not match an `error` of "5" produced by the
        // leading-zero rule.
        if (rowVector.get(errNr).equals(error)) {
          if (ea.equals(Messages.getString("EAInclude"))) {
            newData.add(rowVector);
          }
        } else {
          if (ea.equals(Messages.getString("EAExclude"))) {
            newData.add(rowVector);
          }
        }
      }
    }
    return newData;
  }

  /**
   * Same include or exclude scheme as `fillFilteredData`, with a second condition on the check
   * type column. The check code "X" accepts every check type.
   */
  private Vector<Vector<String>> fillFilteredCRCData(int errNr, int chkNr, String error, Vector<Vector<String>> data, Vector<Vector<String>> newData) {
    String ea = _dialog.getEA();
    String checkCode = _dialog.getCheckCode();

    if ((error.equals("00") || error.equals("*ALL") || error.equals("0"))
        && ea.equals(Messages.getString("EAInclude")) && checkCode.equals("X")) {
      newData.addAll(data);

    } else if (data != null) {
      for (int row = 0; row < data.size(); row++) {
        Vector<String> rowVector = data.get(row);

        // A row matches when its error fits, or the error is a wildcard, and its check type fits,
        // or the code is "X". For example, error "*ALL", check code "C" and include keep exactly
        // the rows whose check column is "C".
        if ((rowVector.get(errNr).equals(error) || error.equals("00") || error.equals("*ALL") || error.equals("0"))
            && (rowVector.get(chkNr).equals(checkCode) || checkCode.equals("X"))) {
          if (ea.equals(Messages.getString("EAInclude"))) {
            newData.add(rowVector);
          }
        } else {
          if (ea.equals(Messages.getString("EAExclude"))) {
            newData.add(rowVector);
          }
        }
      }
    }
    return newData;
  }

  /**
   * Same scheme with two more conditions: the row's journal name and library must fit the dialog's
   * patterns, each either as plain text or as a regular expression.
   */
  private Vector<Vector<String>> fillFilteredJRNData(int errNr, int jrnNmNr, int jrnLbNr, String error, Vector<Vector<String>> data, Vector<Vector<String>> newData) {
    String ea = _dialog.getEA();
    String jrnName = _dialog.getJournalName();
    String jrnLib = _dialog.getJournalLibrary();

    if ((error.equals("00") || error.equals("*ALL") || error.equals("0")) && ea.equals(Messages.getString("EAInclude"))
        && jrnName.equals("*ALL") && jrnLib.equals("*ALL")) {
      newData.addAll(data);

    } else if (data != null) {
      // A `*` becomes `.*` so the pattern works as a regex, and trimming comes after the
      // replacement. "AB*" becomes "AB.*" and matches "ABC", while "*ALL" becomes ".*ALL", which
      // the condition below treats as matching everything.
      jrnName = jrnName.replace("*", ".*").trim();
      jrnLib = jrnLib.replace("*", ".*").trim();

      for (int row = 0; row < data.size(); row++) {      
        Vector<String> rowVector = data.get(row);
        String rowJrnNm = rowVector.get(jrnNmNr).trim();
        String rowJrnLb = rowVector.get(jrnLbNr).trim();

        // Each row value is trimmed before comparing. Plain `equals` is tried before `matches`, so
        // names holding regex characters still match themselves; a pattern that is not valid regex
        // makes `matches` throw `PatternSyntaxException`.
        if ((rowVector.get(errNr).equals(error) ||
             error.equals("00") || 
             error.equals("*ALL") || 
             error.equals("0")) &&                                           
            (rowJrnNm.equals(jrnName) ||
             rowJrnNm.matches(jrnName) ||
             jrnName.equals(".*ALL")) &&            
            (rowJrnLb.equals(jrnLib) || 
             rowJrnLb.matches(jrnLib) || 
             jrnLib.equals(".*ALL"))) {
          if (ea.equals(Messages.getString("EAInclude"))) {
            newData.add(rowVector);
          }
        } else {
          if (ea.equals(Messages.getString("EAExclude"))) {
            newData.add(rowVector);
          }
        }
      }
    }
    return newData;
  }

  /**
   * Copies the fields each display mode's CL call needs from every selected row into `_tableData`,
   * padding most of them to the widths the calls expect. With an empty selection the loop does not
   * run and the previous array stays.
   */
  private void setDisplayParameter(AbstractDataTableModel tableModel, int[] selected) {
    for (int i = 0; i < selected.length; i++) {
      // Parameter fuer die Darstellung auslesen
      String dsp = _dialog.getDisplayMode();

      if (dsp.equals(DifferenceDialog.PFM)) {
        // A new array is created on the first selected row only; its size comes from this mode's
        // field count and the number of selected rows.
        if (i == 0) _tableData = new String[14][selected.length];

        // Fields are not stored in table column order; the order of the first index follows what
        // `sendCLCall` and the command builders read.
        _tableData[0][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 0), 10);
        _tableData[1][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 1), 10);
        _tableData[2][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 2), 10);
        _tableData[3][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 3), 8);

        // Zahlenfeld nachbearbeiten. Wenn Wert kleiner als 2 Stellen, dann die fuehrende '0' ergaenzen
        _tableData[4][i] = tableModel.getDataAt(selected[i], 5);
        // Only a one-character value gets a leading zero: "5" becomes "05", "12" stays, and an
        // empty value stays empty.
        if (_tableData[4][i].length() == 1) {
          _tableData[4][i] = "0" + _tableData[4][i];
        }

        _tableData[5][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 8), 10);
        _tableData[6][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 9), 10);
        _tableData[7][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 10), 10);
        _tableData[8][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 11), 10);
        _tableData[9][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 12), 6);
        _tableData[10][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 13), 10);
        _tableData[11][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 14), 10);
        _tableData[12][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 15), 6);
        _tableData[13][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 16), 7);

      } else if (dsp.equals(DifferenceDialog.OBJ)) {
        // The OBJ layout moves the object type to field 2 and the two-digit value to field 3, with
        // table column 3 going to field 4. `sendCLCall`, `changeJournal` and `workObject` depend
        // on this order.
        if (i == 0) _tableData = new String[14][selected.length];

        _tableData[0][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 0), 10);
        _tableData[1][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 1), 10);
        _tableData[2][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 2), 8);

        // Zahlenfeld nachbearbeiten. Wenn Wert kleiner als 2 Stellen, dann die fuehrende '0' ergaenzen
        _tableData[3][i] = tableModel.getDataAt(selected[i], 5);
        // Same one-character padding, for example "7" becomes "07".
        if (_tableData[3][i].length() == 1) {
          _tableData[3][i] = "0" + _tableData[3][i];
        }

        _tableData[4][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 3), 10);
        _tableData[5][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 8), 10);
        _tableData[6][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 9), 10);
        _tableData[7][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 10), 10);
        _tableData[8][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 11), 6);
        _tableData[9][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 12), 10);
        _tableData[10][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 13), 10);
        _tableData[11][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 14), 6);
        _tableData[12][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 15), 10);
        _tableData[13][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 16), 7);

      } else if (dsp.equals(DifferenceDialog.IFS)) {
        // IFS has 11 fields; field 0 is the path, padded to 1024 to match `EMPTY1024` in the
        // unfiltered difference call.
        if (i == 0) _tableData = new String[11][selected.length];

        // The type from table column 4 goes into field 1 at width 8; `sendCLCall` passes it right
        // after the path.
        _tableData[0][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 0), 1024);
        _tableData[1][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 4), 8);
        // Zahlenfeld nachbearbeiten. Wenn Wert kleiner als 2 Stellen, dann die fuehrende '0' ergaenzen
        _tableData[2][i] = tableModel.getDataAt(selected[i], 1);
        if (_tableData[2][i].length() == 1) {
          _tableData[2][i] = "0" + _tableData[2][i];
        }
        _tableData[3][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 5), 10);
        _tableData[4][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 6), 10);
        _tableData[5][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 7), 6);
        _tableData[6][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 8), 10);
        _tableData[7][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 9), 10);
        _tableData[8][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 10), 6);
        _tableData[9][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 11), 10);
        _tableData[10][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 12), 7);

      } else if (dsp.equals(DifferenceDialog.SPL)) {
        // SPL stores field 7 before fields 2 to 6; only the final contents matter, since each slot
        // is written once.
        if (i == 0) _tableData = new String[9][selected.length];

        _tableData[0][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 0), 10);
        _tableData[1][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 1), 6);
        // Field 7 keeps the raw column 8 value, padded to two digits when it has one character,
        // for the two-digit slot of GUISDSCL.
        _tableData[7][i] = tableModel.getDataAt(selected[i], 8);
        if (_tableData[7][i].length() == 1) {
          _tableData[7][i] = "0" + _tableData[7][i];
        }
        _tableData[2][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 2), 10);
        _tableData[3][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 3), 10);
        _tableData[4][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 4), 6);
        _tableData[5][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 6), 10);
        _tableData[6][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 5), 10);
        _tableData[8][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 10), 10);

      } else if (dsp.equals(DifferenceDialog.CRC)) {
        // CRC combines columns 11 and 4 into fields 4 and 5, and three numeric fields: two
        // ten-digit ones and one two-digit one.
        if (i == 0) _tableData = new String[9][selected.length];

        _tableData[0][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 0), 10);
        _tableData[1][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 1), 10);
        _tableData[2][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 2), 10);
        _tableData[3][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 3), 8);
        _tableData[4][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 11), 10);
        _tableData[5][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 4), 10);
        // Zahlenfelder auf 10 Stellen mit fuehrenden Nullen auffuellen
        _tableData[6][i] = tableModel.getDataAt(selected[i], 6);
        // Left-pads with zeros until the length is exactly 10, for example "123" becomes
        // "0000000123". A value longer than 10 characters never reaches 10 in this loop.
        while (_tableData[6][i].length() != 10) {
          _tableData[6][i] = "0" + _tableData[6][i];
        }
        _tableData[7][i] = tableModel.getDataAt(selected[i], 5);
        while (_tableData[7][i].length() != 10) {
          _tableData[7][i] = "0" + _tableData[7][i];
        }
        _tableData[8][i] = tableModel.getDataAt(selected[i], 7);
        if (_tableData[8][i].length() == 1) {
          _tableData[8][i] = "0" + _tableData[8][i];
        }

      } else if (dsp.equals(DifferenceDialog.JRNDIF)) {
        // JRNDIF keeps two sets of journal fields: fields 6 to 9 from table columns 4, 5, 13 and
        // 14, and fields 10 to 13 from columns 15 to 18. `sendCLCall` picks one set by function
        // code.
        if (i == 0) _tableData = new String[14][selected.length];

        _tableData[0][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 0), 10);
        _tableData[1][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 1), 10);
        _tableData[2][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 2), 8);
        _tableData[3][i] = tableModel.getDataAt(selected[i], 8);
        if (_tableData[3][i].length() == 1) {
          _tableData[3][i] = "0" + _tableData[3][i];
        }
        // Width 1 matches the one-character slot where the unfiltered JRNDIF call passes 'N'.
        _tableData[4][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 12), 1);
        _tableData[5][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 9), 25);
        _tableData[6][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 4), 10);
        _tableData[7][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 5), 10);
        _tableData[8][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 13), 6);
        _tableData[9][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 14), 7);
        _tableData[10][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 15), 10);
        _tableData[11][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 16), 10);
        _tableData[12][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 17), 6);
        _tableData[13][i] = IBMString.fillLength(tableModel.getDataAt(selected[i], 18), 7);
      }
    }
  }

  /**
   * The index in the dialog's unfiltered data of a row that the table shows, filtered or not.
   */
  private int dataRow(AbstractDataTableModel tableModel, int selected) {
    // `Vector.indexOf` compares with `equals`, so when two rows hold equal values the first one's
    // index is returned. A row not in the data gives -1.
    return _dialog.getData().indexOf(tableModel.getDataVector().get(selected));
  }

  /**
   ****************************************************************
   * Daten fuer die Journal-Info Details von einem Objekt anzeigen.
   ****************************************************************
   * 
   * @param con
   * @param dialog
   * @param selected
   */
  public void updateJournalInfo(final AS400Connection con, final JournalInfoDialog dialog, final int selected) {
    // Loads the JRNDIF details for a single row in the background. selected is the row's index in
    // the dialog's unfiltered data and is used into the query result, so the rows of GUIPDJP must
    // come back in the same order as the dialog's data.
    Thread t = new Thread(new Runnable() {
      // Runs on its own thread, so the caller returns at once and the dialog fills later.
      public void run() {
        _dialog.updating();
        _dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        Vector<Vector<String>> data = null;
        String dsp  = _dialog.getDisplayMode();
        String diffOptions = _dialog.getDifferenceOptions();

        if (dsp.equals(DifferenceDialog.JRNDIF)) {
          // The whole GUIPDJP table is fetched, and the row is picked by position below rather
          // than with a `WHERE` clause.
          data = con.sendQuery("SELECT OBJLB, OBJNM, OBJTP, OBATR, JRNLB, JRNLBA, JRNLBS, JRNNM, JRNNMA, " +
                               "JRNNMS, JRNIM, JRNIMA, JRNIMS, JRNOE, JRNOEA, JRNOES, JRSDT, " +
                               "JRSDTA, JRSTI, JRSTIA, JRPDT, JRPTI, ERRTX, IGNKZ, IGNTX, ABWNR FROM " + _mirrorGroup + ".GUIPDJP");
        }

        dialog.setActionListener(new JournalInfoDialogActionListener(_controller, dialog, _mirrorGroup));
        // The listener is attached here, so a journal info dialog opened from JRN_INFO gets its
        // action listener only once its data has loaded. `get(selected)` throws if the query
        // returned fewer rows than the index.
        dialog.updateData(data.get(selected), diffOptions);

        _dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        _dialog.updateEnd();
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Daten fuer die DataInfo Details von einem Objekt anzeigen.
   ****************************************************************
   * 
   * @param con
   * @param dialog
   */
  public void updateDataInfo(final AS400Connection con, final DataInfoDialog dialog, final String command, final int selected, final Point mouseP, final boolean ignFlag) {
    // Loads the detail data of one row for the current display mode. selected is the row's index in
    // the dialog's unfiltered data; the detail query, the ignore-flag query and that data are all
    // indexed with it, so all three must list the objects in the same order.
    Thread t = new Thread(new Runnable() {
      // Nothing is shown until the queries return; the dialog is displayed from this background
      // thread.
      public void run() {
        _dialog.updating();
        _dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        Vector<Vector<String>> data = null;
        Vector<Vector<String>> ignData = null;

        String dsp = _dialog.getDisplayMode();
        Vector<Vector<String>> diffData = _dialog.getData();
        String diffOptions = _dialog.getDifferenceOptions();

        // Each mode's select list pairs its columns, for example DESCRP twice and OBSIZ1 with
        // OBSIZ2. `updateData` receives them in this order, so the list order is part of the
        // dialog's contract.
        if (dsp.equals(DifferenceDialog.PFM)) {
          data = con.sendQuery("SELECT " + 
                               "DESCRP, " + 
                               "DESCRP, " + 
                               "ABGLDT1 CONCAT ' ' CONCAT ABGLTI1, " + 
                               "ABGLDT2 CONCAT ' ' CONCAT ABGLTI2, " + 
                               "OBJLB CONCAT ' / ' CONCAT OBJNM, " + 
                               "TGTLB CONCAT ' / ' CONCAT OBJNM, " + 
                               "OBJMB, OBJMB, OBJTP CONCAT ' / ' CONCAT OBATR, " + 
                               "OBJTP CONCAT ' / ' CONCAT OBATR, " + 
                               "OBBEZP, OBBEZP, NBRMB1 CONCAT ' / ' CONCAT NBRFM1, " + 
                               "NBRMB2 CONCAT ' / ' CONCAT NBRFM2, " + 
                               "OBSIZ1, OBSIZ2, CRTDT1 CONCAT ' / ' CONCAT CRTTI1, " + 
                               "CRTDT2 CONCAT ' / ' CONCAT CRTTI2, " + 
                               "CHGDT1 CONCAT ' / ' CONCAT CHGTI1, " + 
                               "CHGDT2 CONCAT ' / ' CONCAT CHGTI2, " + 
                               "CURRC1, CURRC2, DLTRC1, DLTRC2, " + 
                               "DTASZ1 CONCAT ' / ' CONCAT MXKLN1, " + 
                               "DTASZ2 CONCAT ' / ' CONCAT MXKLN2, " + 
                               "NOTRG1 CONCAT ' / ' CONCAT NOCST1, " + 
                               "NOTRG2 CONCAT ' / ' CONCAT NOCST2, " + 
                               "LVLID1, LVLID2, JRNLBA1 CONCAT ' / ' CONCAT JRNNMA1, " + 
                               "JRNLBA2 CONCAT ' / ' CONCAT JRNNMA2, " + 
                               "ANZLFM1, ANZLFM2, ALTFN1, ALTFN2 FROM " + _mirrorGroup + ".GUISDPP");

          // The ignore flag and text come from a second query on the same table, and the same
          // index picks the row in both results.
          ignData = con.sendQuery("SELECT IGNKZ, IGNTX FROM " + _mirrorGroup + ".GUISDPP");

        } else if (dsp.equals(DifferenceDialog.OBJ)) {
          data = con.sendQuery("SELECT " + 
                               "DESCRP, " + 
                               "DESCRP, " + 
                               "ABGLDT1 CONCAT ' ' CONCAT ABGLTI1, " + 
                               "ABGLDT2 CONCAT ' ' CONCAT ABGLTI2, " + 
                               "OBJLB, TGTLB, " + 
                               "OBJNM, OBJNM, " + 
                               "OBJTP, OBJTP, " + 
                               "OBBEZ, OBBEZ, " + 
                               "OBATR, OBATR, " + 
                               "OBJOWN1, OBJOWN2, " + 
                               "OBJPGR1, OBJPGR2, " + 
                               "OBJATL1, OBJATL2, " + 
                               "OBJAUD1, OBJAUD2, " + 
                               "NBRMB1 CONCAT ' / ' CONCAT NOTRG1 CONCAT ' / ' CONCAT NOCST1, " + 
                               "NBRMB2 CONCAT ' / ' CONCAT NOTRG2 CONCAT ' / ' CONCAT NOCST2, " + 
                               "OBSIZ1, OBSIZ2, " + 
                               "CRTDT1 CONCAT ' / ' CONCAT CRTTI1, " + 
                               "CRTDT2 CONCAT ' / ' CONCAT CRTTI2, " + 
                               "CHGDT1 CONCAT ' / ' CONCAT CHGTI1, " + 
                               "CHGDT2 CONCAT ' / ' CONCAT CHGTI2, " + 
                               "JRNLBA1 CONCAT ' / ' CONCAT JRNNMA1, " + 
                               "JRNLBA2 CONCAT ' / ' CONCAT JRNNMA2 " +                                 
                               "FROM " + _mirrorGroup + ".GUISDOP");

          ignData = con.sendQuery("SELECT IGNKZ, IGNTX FROM " + _mirrorGroup + ".GUISDOP");

        } else if (dsp.equals(DifferenceDialog.IFS)) {
          data = con.sendQuery("SELECT " +
                               "DESCR, " +
                               "DESCR, " +
                               "ABGLDT1 CONCAT ' ' CONCAT ABGLTI1, " + 
                               "ABGLDT2 CONCAT ' ' CONCAT ABGLTI2, " + 
                               "IFSTYP, IFSTYP, " +
                               "IFSSZ1 CONCAT ' ' CONCAT NLINK1, " +
                               "IFSSZ2 CONCAT ' ' CONCAT NLINK2, " +
                               "CRTDT1 CONCAT ' / ' CONCAT CRTTI1, " + 
                               "CRTDT2 CONCAT ' / ' CONCAT CRTTI2, " + 
                               "ACCDT1 CONCAT ' / ' CONCAT ACCTI1, " + 
                               "ACCDT2 CONCAT ' / ' CONCAT ACCTI2, " + 
                               "CHGDT1 CONCAT ' / ' CONCAT CHGTI1, " + 
                               "CHGDT2 CONCAT ' / ' CONCAT CHGTI2, " + 
                               "STSDT1 CONCAT ' / ' CONCAT STSTI1, " + 
                               "STSDT2 CONCAT ' / ' CONCAT STSTI2, " + 
                               "IFSOWN1, IFSOWN2, " +
                               "IFSPGR1, IFSPGR2, " +
                               "IFSATL1, IFSATL2, " +
                               "IFSAUD1, IFSAUD2, " +
                               "JRNLBA1 CONCAT ' / ' CONCAT JRNNMA1, " + 
                               "JRNLBA2 CONCAT ' / ' CONCAT JRNNMA2, " + 
                               " IGNKZ CONCAT ' / ' CONCAT IGNTX, " +
                               "' ', PTHNAM, ' ' " +
                               "FROM " + _mirrorGroup + ".GUISDIP");

          ignData = con.sendQuery("SELECT IGNKZ, IGNTX FROM " + _mirrorGroup + ".GUISDIP");

        } else if (dsp.equals(DifferenceDialog.SPL)) {
          data = con.sendQuery("SELECT DESCRP, DESCRP, " +
                               "ABGLDTP CONCAT '/' CONCAT ABGLTIP, " + 
                               "ABGLDTS CONCAT '/' CONCAT ABGLTIS, " + 
                               "SFOFN, SFONR, SFOJN, SFOJU, SFOJR, " +
                               "SFFTYPP, SFFTYPS, " + 
                               "SFUSRDP, SFUSRDS, " + 
                               "SFSAVAP, SFSAVAS, " + 
                               "SFSTRPP CONCAT '/' CONCAT SFENDPP, " + 
                               "SFSTRPS CONCAT '/' CONCAT SFENDPS, " + 
                               "SFTCPYP, SFTCPYS, " + 
                               "SFOPTYP, SFOPTYS, " + 
                               "SFOQNTP CONCAT ' ' CONCAT SFOQLTP, " + 
                               "SFOQNMS CONCAT ' ' CONCAT SFOQLBS, " + 
                               "SFFIDEP, SFFIDES, " + 
                               "SFFSEPP, SFFSEPS, " + 
                               "SFFDNMP CONCAT ' ' CONCAT SFFDLBP, " + 
                               "SFFDNMS CONCAT ' ' CONCAT SFFDLBS, " + 
                               "SFDRAWP, SFDRAWS, " + 
                               "SFDUPLP, SFDUPLS, " + 
                               "SFALIGP, SFALIGS, " + 
                               "SFPQUAP, SFPQUAS, " + 
                               "SFFFEDP, SFFFEDS, " + 
                               "SFMULTP, SFMULTS, " + 
                               "SFFONMP CONCAT ' ' CONCAT SFFOLBP, " + 
                               "SFFONMS CONCAT ' ' CONCAT SFFOLBS, " + 
                               "SFFOODP CONCAT '/' CONCAT SFFOOCP, " + 
                               "SFFOODS CONCAT '/' CONCAT SFFOOCS, " + 
                               "SFBONMP CONCAT ' ' CONCAT SFBOLBP, " + 
                               "SFBONMS CONCAT ' ' CONCAT SFBOLBS, " + 
                               "SFBOODP CONCAT '/' CONCAT SFBOOCP, " + 
                               "SFBOODS CONCAT '/' CONCAT SFBOOCS, " + 
                               "SFPDNMP CONCAT ' ' CONCAT SFPDLBP, " + 
                               "SFPDNMS CONCAT '/' CONCAT SFPDLBS, " + 
                               "SFIPPTP, SFIPPTS, " + 
                               "SFUDO1P CONCAT ' ' CONCAT SFUDO2P, " + 
                               "SFUDO1S CONCAT ' ' CONCAT SFUDO2S, " + 
                               "SFUDO3P CONCAT ' ' CONCAT SFUDO4P, " + 
                               "SFUDO3S CONCAT ' ' CONCAT SFUDO4S, " + 
                               "SFUDDTP, ' ', " + 
                               "SFUDDTS, ' ', " + 
                               "SFUDONP CONCAT ' ' CONCAT SFUDOLP, " + 
                               "SFUDONS CONCAT ' ' CONCAT SFUDOLS, " + 
                               "SFUDOTP, SFUDOTS, " + 
                               "SFFTRFP, SFFTRFS, " + 
                               "SFCOBOP, SFCOBOS, " + 
                               "SFJSNM, SFCRTD, SFCRTT " + 
                               "FROM " + _mirrorGroup + ".GUISDSP");

          ignData = con.sendQuery("SELECT IGNKZ, IGNTX FROM " + _mirrorGroup + ".GUISDSP");

        } else if (dsp.equals(DifferenceDialog.CRC)) {
          data = con.sendQuery("SELECT SRCLB, TGTLB, SRCOB, SRCOB,  SRCMB, SRCMB, " +
                               "SRCOT, SRCOT, CRCPDT1 CONCAT '/' CONCAT CRCPTI1, " +
                               "CRCSDT1 CONCAT '/' CONCAT CRCSTI1, CRCCD, ' ', " +
                               "CRCRT CONCAT ' ' CONCAT ERRTXP, ' ', " +
                               "RRNVON CONCAT '/' CONCAT RRNBIS, ' ', CURRCP, ' ', DLTRCP, ' ' " +
                               "FROM " + _mirrorGroup + ".GUISDCP");

          ignData = con.sendQuery("SELECT IGNKZ, IGNTX FROM " + _mirrorGroup + ".GUISDCP");
        }

        // A display mode other than the five handled leaves `data` null, so no dialog appears and
        // only the cursor and update state are reset.
        if (data != null) {
          dialog.showDialog(con, mouseP, _mirrorGroup, ignFlag, dsp);
          // The query row, the ignore row and the unfiltered difference row are all taken at the
          // same index.
          dialog.updateData(data.get(selected), ignData.get(selected), diffData.get(selected), diffOptions, dsp);
        }

        _dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        _dialog.updateEnd();
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Loeschen ausgewaehlter Objekte.
   ****************************************************************
   * 
   * @param con
   * @param table
   * @param selected
   */
  public void deleteSelected(final AS400Connection con, final JTable table, final int[] selected) {
    // The confirmation runs on this worker thread, and `updating()` is already in effect while the
    // question is shown.
    Thread t = new Thread(new Runnable() {
      public void run() {
        _dialog.updating();
        _dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        DefaultTableModel tableModel = (DefaultTableModel) table.getModel();
        Vector<Vector<String>> data = _dialog.getData();
        // With no custom options, `showOptionDialog` returns `YES_OPTION` or `NO_OPTION`, or
        // `CLOSED_OPTION` if the window is closed; only yes deletes.
        int choice = JOptionPane.showOptionDialog(_dialog, Messages.getString("DelMessage"), "Delete",
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);

        // Function code "4" goes out for every selected row before anything is removed locally, so
        // the CL call sees the same `_tableData` order as the selection.
        if (choice == JOptionPane.YES_OPTION) {
          ArrayList<Object> removeList = new ArrayList<Object>();
          Vector<?> tableVector = tableModel.getDataVector();
          // One call per selected row; sendCLCall goes through the whole selection itself.
          sendCLCall(con, tableModel, selected, "4");

          // From the last row back, so the indexes still to come stay where they were selected.
          for (int i = selected.length - 1; i >= 0; i--) {
            // The row vector is taken before `removeRow`, since afterwards the index points at a
            // different row. `getSelectedRows` returns ascending indexes, which is what makes the
            // reverse loop work.
            removeList.add(tableVector.get(selected[i]));
            tableModel.removeRow(selected[i]);
          }
          // `removeAll` uses `equals`, so every unfiltered row equal to a deleted one is removed,
          // including duplicates that were not selected.
          data.removeAll(removeList);
        }
        _dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        _dialog.updateEnd();
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Anzeigen der Details der fehlerhaften Datensaetze (CRC).
   ****************************************************************
   * 
   * @param con
   * @param dialog
   * @param selected
   */
  public void displayRecordSetError(final AS400Connection con, final CRCErrorDialog dialog, final int selected) {
    // Calls GUISCECL for the first selected row, then loads its error records and a header from
    // GUISCEP.
    Thread t = new Thread(new Runnable() {
      public void run() {
        _dialog.updating();
        _dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        String sysLib = con.getLibrary();
        // Uses CRC-layout fields 0, 1, 2 and 5 (table columns 0, 1, 2 and 4), with field 5 trimmed
        // and a fixed '00' at the end.
        con.sendCall(sysLib + ".GUISCECL('" + _mirrorGroup + "', '" + _tableData[0][0] + "', '" + _tableData[1][0] + "', '" + _tableData[2][0] + "', '" + _tableData[5][0].trim() + "', '00')");

        // Both queries read the same table, and the header is its first row, so an empty result
        // makes `get(0)` throw `ArrayIndexOutOfBoundsException`.
        Vector<Vector<String>> data = con.sendQuery("SELECT RKZCDP, ERRTXP, RRNERR FROM " + _mirrorGroup + ".GUISCEP");
        Vector<Vector<String>> headerData = con.sendQuery("SELECT TGTLB, TGTLB, OBJNM, OBJNM, OBJMB, OBJMB FROM " + _mirrorGroup + ".GUISCEP");

        // The CRC error dialog's listener gets the same data and header row that were displayed.
        dialog.updateData(data, headerData.get(0));
        dialog.addActionListener(new CRCErrorDialogActionListener(_controller, dialog, data, headerData.get(0), _mirrorGroup));

        _dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        _dialog.updateEnd();
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Anzeigen aller Differenzen ab 1 x CLCall. Der Call wird in 
   * Thread entkoppelt, damit Gui nicht blockiert wird.
   ****************************************************************
   * 
   * @param con
   */
  public void displayDifferences(final AS400Connection con) {
    // Reruns the mode's difference program with no object selected, reloads the result into the
    // dialog and reapplies the filter. The CL call and the query run in that order on one thread,
    // so the query reads what the program wrote.
    Thread t = new Thread(new Runnable() {
      public void run() {
        _dialog.updating();
        _dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        String sysLib = con.getLibrary();
        String cl = "";
        // `diffOption` is inserted between `'00', ` and `'E'` with no separator, so it must either
        // be empty or bring its own quoted values each followed by a comma and a space.
        String diffOption = _dialog.getDifferenceOptions();
        String query = "";

        // Parameter fuer die Darstellung auslesen
        String dsp = _dialog.getDisplayMode();
        String warning = _dialog.getWarning();
        String errorKz = _dialog.getError();

        // The PFM and OBJ checks use `SecondaryTablePopupMenu` constants while the other modes use
        // `DifferenceDialog` ones; the branch only matches when the two classes hold the same
        // strings.
        if (dsp.equals(SecondaryTablePopupMenu.PFM)) {
          // Same parameter slots as the PFM call in `sendCLCall`, with every object field empty,
          // '00' in the two-digit slot and function code '0' at the end.
          cl = sysLib + ".GUISDPCL('" + _mirrorGroup + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY8 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY1 + "', '" + 
               EMPTY25 + "', '00', " + 
               diffOption + "'E', '" + 
               EMPTY10 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY6 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY6 + "', '" + 
               warning + "', '" + 
               errorKz + "', '0')";

          // The select lists fix the column order of the loaded rows. `setDisplayParameter` and
          // `filterData` read those columns by fixed index, so reordering a list shifts what they
          // pick up.
          query = "SELECT TGTLB, OBJNM, OBJMB, OBJTP, OBBEZP, DESNRP, DESCRP, IGNKZ, OBATR, OBJLB, " +
                  "JRNLBA1, JRNNMA1, JRNIMA1, JRNLBS1, JRNNMS1, JRNIMS1, JRNOE FROM " + _mirrorGroup + ".GUISDPP";

        } else if (dsp.equals(SecondaryTablePopupMenu.OBJ)) {
          cl = sysLib + ".GUISDOCL('" + _mirrorGroup + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY8 + "', '" + 
               EMPTY10 + "', '00', " + 
               diffOption + "'E', '" + 
               EMPTY1 + "', '" + 
               EMPTY25 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY6 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY6 + "', '" + 
               EMPTY10 + "', '" + 
               warning + "', '" + 
               errorKz + "', '0')";

          query = "SELECT TGTLB, OBJNM, OBJTP, OBATR, OBBEZP, DESNRP, DESCRP, IGNKZ, OBJLB, " +
                  "JRNLBA1, JRNNMA1, JRNIMA1, JRNLBA2, JRNNMA2, JRNIMA2, OBJAUD1, JRNOE FROM " + _mirrorGroup + ".GUISDOP";

        } else if (dsp.equals(DifferenceDialog.IFS)) {
          cl = sysLib + ".GUISDICL('" + _mirrorGroup + "', '" + 
               EMPTY1024 + "', '" + 
               EMPTY8 + "', '00', " + 
               diffOption + "'E', '" + 
               EMPTY1 + "', '" + 
               EMPTY25 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY6 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY6 + "', '" + 
               EMPTY10 + "', '" + 
               warning + "', '" + 
               errorKz + "', '0')";

          query = "SELECT PTHNAM, DESNR, DESCR, IGNKZ, IFSTYP, " +
                  "JRNLBA1, JRNNMA1, JRNIMA1, JRNLBA2, JRNNMA2, JRNIMA2, IFSAUD1, JRNOE FROM " + _mirrorGroup + ".GUISDIP";

        } else if (dsp.equals(DifferenceDialog.SPL)) {
          cl = sysLib + ".GUISDSCL('" + _mirrorGroup + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY6 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY6 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY10 + "', '00', '" + 
               EMPTY1 + "', '" + 
               EMPTY25 + "', " + 
               diffOption + "'E', '" + 
               EMPTY10 + "', '" + 
               warning + "', '" + 
               errorKz + "', '0', '" + 
               EMPTY8 + "', '" + 
               EMPTY7 + "', '" + 
               EMPTY6 + "')";

          query = "SELECT SFOFN, SFONR, SFOJN, SFOJU, SFOJR, SFOQNOP, SFOQLOP, SFFTYPP, DESNRP, " +
                  "DESCRP, IGNKZ, SFOQLBS FROM " + _mirrorGroup + ".GUISDSP";

        } else if (dsp.equals(DifferenceDialog.CRC)) {
          // Matches the CRC slots of `sendCLCall`: '0' where field 5 goes, '00' for the two-digit
          // field 8, and ten zeros for each of the ten-digit fields 6 and 7.
          cl = sysLib + ".GUISDCCL('" + _mirrorGroup + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY8 + "', '" + 
               EMPTY10 + "', '" + 
               "0', '00', '0000000000', '0000000000', " + 
               diffOption + "'" + 
               EMPTY1 + "', '" + 
               EMPTY25 + "', 'E', '" + 
               warning + "', '" + 
               errorKz + "', '0')";

          query = "SELECT TGTLB, SRCOB, SRCMB, SRCOT, CRCCD, RRNVON, RRNBIS, CRCRT, ERRTXP, " +
                  "CRCPDT1 CONCAT ' ' CONCAT CRCPTI1, CRCSDT1 CONCAT ' ' CONCAT CRCSTI1, SRCLB, " +
                  "IGNKZ, IGNTX FROM " + _mirrorGroup + ".GUISDCP";

        } else if (dsp.equals(DifferenceDialog.JRNDIF)) {
          // Matches the JRNDIF call in `sendCLCall`: 'N' in the one-character slot of field 4,
          // '*ALL' padded to 10 for journal library and name (fields 6 and 7), and empty values of
          // widths 7 and 6 for fields 9 and 8.
          cl = sysLib + ".GUIPDJCL('" + _mirrorGroup + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY10 + "', '" + 
               EMPTY8 + "', " + 
               diffOption + "'00', 'N', '" + 
               EMPTY25 + "', 'E', '" + 
               "*ALL      ', '*ALL      ', '" + 
               EMPTY7 + "', '" + 
               EMPTY6 + "', '" + 
               warning + "', '" + 
               errorKz + "', '0')";

          // Positions 4 and 5 (JRNLBA, JRNNMA) are the ones `filterData` uses for the journal
          // filter.
          query = "SELECT OBJLB, OBJNM, OBJTP, OBATR, JRNLBA, JRNNMA, JRPDT, JRPTI, ABWNR, ERRTX, JRSDTA, JRSTIA, " +
                  "IGNKZ, JRNIM, JRNOE, JRNNMS, JRNLBS, JRNIMS, JRNOES FROM " + _mirrorGroup + ".GUIPDJP";
        }

        // CL starten und Differenz-Daten laden
        con.sendCall(cl);
        Vector<Vector<String>> data = con.sendQuery(query);
        // The unfiltered result is stored first, because `filterData` reads it from the dialog.
        _dialog.setData(data);

        // Filtern der Daten
        filterData(_dialog.getTable());

        _dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        _dialog.updateEnd();
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Anzeigen der Berechtigungen bzw. Attribute des ausgewaehlten Objekts
   ****************************************************************
   * 
   * @param con
   * @param table
   * @param selected
   * @param mouseP
   */
  public void displayPermission(final AS400Connection con, final JTable table, final int[] selected, final Point mouseP) {
    // Calls the CL with function code "2" for the whole selection and then queries attributes or
    // permissions of the first selected row.
    Thread t = new Thread(new Runnable() {
      public void run() {
        _dialog.updating();
        _dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // Only the first selected row is queried, whatever the size of the selection.
        int select = selected[0];

        DefaultTableModel tableModel = (DefaultTableModel) table.getModel();
        String headerQuery = "";
        String query = "";

        // Parameter fuer die Darstellung auslesen
        String dsp = _dialog.getDisplayMode();
        String funcKz = "2";
        // The CL call comes before the queries so that the tables they read are filled for this
        // object.
        sendCLCall(con, tableModel, selected, funcKz);

        // Hochkommas in den Werten fuer die SQL-Literale verdoppeln
        if (dsp.equals(DifferenceDialog.PFM)) {
          // Doubling each quote keeps the value inside the SQL literal: `it's` becomes `it''s`.
          // The values are padded to the widths of `setDisplayParameter` before the quotes are
          // doubled.
          String tgtlb = IBMString.fillLength(tableModel.getValueAt(select, 0).toString(), 10).replace("'", "''");
          String objnm = IBMString.fillLength(tableModel.getValueAt(select, 1).toString(), 10).replace("'", "''");
          String objmb = IBMString.fillLength(tableModel.getValueAt(select, 2).toString(), 10).replace("'", "''");
          String objtp = IBMString.fillLength(tableModel.getValueAt(select, 3).toString(), 8).replace("'", "''");

          query = "SELECT " + 
                  "OBJLB CONCAT '/' CONCAT OBJNM, " + 
                  "TGTLB CONCAT '/' CONCAT OBJNM, " +
                  "OBJMB, OBJMB, " +
                  "OBJTP CONCAT '/' CONCAT OBATR, " +
                  "' ',  " + 
                  "MAXMBR1, MAXMBR2, " + 
                  "MAINT1, MAINT2, " +
                  "RECOVR1, RECOVR2, " +
                  "FRCACP1, FRCACP2, " +
                  "INIRCD1 CONCAT ' ' CONCAT EXTRCD1 CONCAT ' ' CONCAT EXTMAX1, " +
                  "INIRCD2 CONCAT ' ' CONCAT EXTRCD2 CONCAT ' ' CONCAT EXTMAX2, " +
                  "UNIT1, UNIT2, " +
                  "FRCRAT1, FRCRAT2, " +
                  "WAITFI1, WAITFI2, " +
                  "WAITRC1, WAITRC2, " +
                  "PSHARE1, PSHARE2, " +
                  "DLTPCT1, DLTPCT2, " +
                  "REUSED1, REUSED2, " + 
                  "SRTSEQ1 CONCAT '/' CONCAT SRTSLB1, " +
                  "SRTSEQ2 CONCAT '/' CONCAT SRTSLB2, " +
                  "LANGID1, LANGID2, " +
                  "LVLCHK1, LVLCHK2 " +
                  "FROM " + _mirrorGroup + ".GUISDPP " +
                  "WHERE TGTLB LIKE '" + tgtlb + "' AND OBJNM LIKE '" + objnm + "' AND OBJMB LIKE '" + objmb + "' AND OBJTP LIKE '" + objtp + "'";

          // Only the first result row is shown; an empty result makes `get(0)` throw.
          Vector<Vector<String>> data = con.sendQuery(query);

          DifferencePFMAttributeDialog dialog = new DifferencePFMAttributeDialog();
          dialog.showDialog(con, mouseP, _mirrorGroup, data.get(0), dsp);

        } else {
          if (dsp.equals(DifferenceDialog.OBJ)) {
            // The library comes from table column 8, the position of OBJLB in the OBJ select list
            // of `displayDifferences`.
            String objlb = IBMString.fillLength(tableModel.getValueAt(select, 8).toString(), 10).replace("'", "''");
            String objnm = IBMString.fillLength(tableModel.getValueAt(select, 1).toString(), 10).replace("'", "''");
            String objtp = IBMString.fillLength(tableModel.getValueAt(select, 2).toString(), 8).replace("'", "''");

            // The header and permission queries use the same three conditions, so both describe
            // the same object.
            headerQuery = "SELECT OBJNM, TGTLB, OBJTP, OBJOWN1, OBJPGR1, OBJATL1, OBJOWN2, OBJPGR2, OBJATL2 FROM " + _mirrorGroup + 
                          ".GUISDOP WHERE OBJNM LIKE '" + objnm + "'" + "AND OBJTP LIKE '" + objtp + "' AND OBJLB LIKE '" + objlb + "'";

            query = "SELECT " +
                    "OBUSR1, OBEXL1, OBALM1, OBOPR1, OBMGT1, OBEXT1, OBALT1, OBREF1, OBRED1, OBADD1, OBUPD1, OBDLT1, OBEXC1, " +
                    "OBUSR2, OBEXL2, OBALM2, OBOPR2, OBMGT2, OBEXT2, OBALT2, OBREF2, OBRED2, OBADD2, OBUPD2, OBDLT2, OBEXC2 " +
                    "FROM " + _mirrorGroup + ".GUIS2OP " +
                    "WHERE OBJNM LIKE '" + objnm + "'" + "AND OBJTP LIKE '" + objtp + "' AND OBJLB LIKE '" + objlb + "'";
          }
          else if (dsp.equals(DifferenceDialog.IFS)) {
            String ifstyp = IBMString.fillLength(tableModel.getValueAt(select, 4).toString(), 8).replace("'", "''");
            // The path is not padded. It is trimmed below, and then the SQL appends a zero byte to
            // it before comparing with PTHNAM.
            String pthnam = tableModel.getValueAt(select, 0).toString().replace("'", "''");

            // `PTHNAM = '<path>' CONCAT X'00'` only matches stored paths that end in a single 0x00
            // byte right after the trimmed text.
            headerQuery = "SELECT PTHNAM, IFSTYP, ' ', IFSOWN1, IFSPGR1, IFSATL1, IFSOWN2, IFSPGR2, IFSATL2 " + 
                          "FROM " + _mirrorGroup + ".GUISDIP " +
                          "WHERE PTHNAM = '" + pthnam.trim() + "' CONCAT X'00' AND IFSTYP LIKE '" + ifstyp + "'";

            query = "SELECT " +
                    "IFUSR1, IFEXL1, IFALS1, IFMGT1, IFEXT1, IFALT1, IFREF1, IFOPR1, IFRED1, IFADD1, IFUPD1, IFDLT1, IFEXC1, " +
                    "IFUSR2, IFEXL2, IFALS2, IFMGT2, IFEXT2, IFALT2, IFREF2, IFOPR2, IFRED2, IFADD2, IFUPD2, IFDLT2, IFEXC2 " +
                    "FROM " + _mirrorGroup + ".GUIS2IP " +
                    "WHERE PTHNAM = '" + pthnam.trim() + "' CONCAT X'00' AND IFSTYP LIKE '" + ifstyp + "'";
          }

          Vector<Vector<String>> headerData = con.sendQuery(headerQuery);
          Vector<Vector<String>> data = con.sendQuery(query);

          DifferencePermissionDialog dialog = new DifferencePermissionDialog();
          
          // If either query returns null, no dialog is shown, but the cursor and update state are
          // still reset below.
          if (headerData != null && data != null) {
            dialog.showDialog(con, mouseP, _mirrorGroup, dsp, headerData.get(0), data);
          }
          _dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          _dialog.updateEnd();
        }
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Change-Journal durchfuehren.
   ****************************************************************
   * 
   * @param con
   * @param dialog
   * @param selected
   * @param command
   */
  public void changeJournal(final AS400Connection con, final ChangeJournalDialog dialog, final int selected, final String command) {
    // Fills the change journal dialog with the fields of the first selected row that the command
    // needs. It assumes `_tableData` was filled in the layout of the matching display mode.
    Thread t = new Thread(new Runnable() {
      public void run() {
        _dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // The order of the values added is what `dialog.updateData` receives, so it must stay in
        // step with that dialog.
        Vector<String> data = new Vector<String>();

        // Uses the PFM layout: library, object, type (field 3), journal library and name (fields 7
        // and 8), field 9 at width 6 and field 13 at width 7.
        if (command.equals(DifferenceDialog.CHGJRNIMG) || command.equals(DifferenceDialog.CHGJRN)) {
          data.add(_tableData[0][0]);  // Zielbibliothek
          data.add(_tableData[1][0]);  // Zielobjekt
          data.add(_tableData[3][0]);  // Zieltyp
          data.add(_tableData[7][0]);  // Journalbibliothek
          data.add(_tableData[8][0]);  // Journal
          data.add(_tableData[9][0]);  // Journal-Image
          data.add(_tableData[13][0]);
          
        } else if (command.equals(DifferenceDialog.CHGOBJJRN)) {
          data.add(_tableData[0][0]);   // Zielbibliothek
          data.add(_tableData[1][0]);   // Zielobjekt
          data.add(_tableData[2][0]);    // Zieltyp
          data.add(_tableData[6][0]);    // Journalbibliothek
          data.add(_tableData[7][0]);    // Journal
          data.add(_tableData[8][0]);   // Journal-Image
          data.add(_tableData[13][0]);
          
        } else if (command.equals(DifferenceDialog.CHGAUDJRN)) {
          data.add(_tableData[0][0]);   // Zielbibliothek
          data.add(_tableData[1][0]);   // Zielobjekt
          data.add(_tableData[2][0]);    // Zieltyp
          // The audit variant passes field 12 (width 6 in the OBJ layout) after library, object
          // and type, and no journal fields.
          data.add(_tableData[12][0]);
          
        } else if (command.equals(DifferenceDialog.CHGIFSJRN)) {
          // Uses the IFS layout: path, type, the two-digit field, journal library and name, and
          // field 10 at width 7.
          data.add(_tableData[0][0]);
          data.add(_tableData[1][0]);
          data.add(_tableData[3][0]);
          data.add(_tableData[4][0]);
          data.add(_tableData[5][0]);
          data.add(_tableData[10][0]);
          
        } else if (command.equals(DifferenceDialog.CHGIFSAUDJRN)) {
          // Only the path and IFS field 9 are sent.
          data.add(_tableData[0][0]);
          data.add(_tableData[9][0]);
        }

        _dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        _dialog.updateEnd();
        // The cursor and update state are reset before the dialog gets its data, unlike the other
        // threads, which reset them at the end.
        dialog.updateData(data);
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Vergleich von Daten- und IFS-Objekten.
   ****************************************************************
   * 
   * @param con
   * @param tableModel
   * @param selected
   */
  public void compareData(final AS400Connection con, final DefaultTableModel tableModel, final int[] selected) {
    // Sends function code "9" for each selected row, then rebuilds the display; like the other
    // function-code actions, the refresh starts only after every call has returned.
    Thread t = new Thread(new Runnable() {
      public void run() {
        String funcKz = "9";

        // CL aufrufen (Normales Differenz-command ausfuehren)
        sendCLCall(con, tableModel, selected, funcKz);

        // Neuaufbau Differenzanzeige
        displayDifferences(con);
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Synchronisieren von Daten- und IFS-Objekten (Spool-Dateien).
   ****************************************************************
   * 
   * @param con
   * @param tableModel
   * @param selected
   */
  public void synchronizeData(final AS400Connection con, final DefaultTableModel tableModel, final int[] selected) {
    // Same sequence as `compareData`, with function code "S".
    Thread t = new Thread(new Runnable() {
      public void run() {
        String funcKz = "S";

        // CL aufrufen (Normales Differenz-command ausfuehren)
        sendCLCall(con, tableModel, selected, funcKz);

        // Neuaufbau Differenzanzeige
        displayDifferences(con);
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Check journal bei Zieldateien.
   ****************************************************************
   * 
   * @param con
   * @param tableModel
   * @param selected
   */
  public void checkJournal(final AS400Connection con, final DefaultTableModel tableModel, final int[] selected) {
    // Same sequence, with function code "A".
    Thread t = new Thread(new Runnable() {
      public void run() {
        String funcKz = "A";

        // CL aufrufen (Normales Differenz-command ausfuehren)
        sendCLCall(con, tableModel, selected, funcKz);

        // Neuaufbau Differenzanzeige
        displayDifferences(con);
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Check Filename bei Zieldateien.
   ****************************************************************
   * 
   * @param con
   * @param tableModel
   * @param selected
   */
  public void checkFile(final AS400Connection con, final DefaultTableModel tableModel, final int[] selected) {
    // Same sequence, with function code "F".
    Thread t = new Thread(new Runnable() {
      public void run() {
        String funcKz = "F";

        // CL aufrufen (Normales Differenz-command ausfuehren)
        sendCLCall(con, tableModel, selected, funcKz);

        // Neuaufbau Differenzanzeige
        displayDifferences(con);
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Check Block bei Zieldateien.
   ****************************************************************
   * 
   * @param con
   * @param tableModel
   * @param selected
   */
  public void checkBlock(final AS400Connection con, final DefaultTableModel tableModel, final int[] selected) {
    // Same sequence, with function code "B".
    Thread t = new Thread(new Runnable() {
      public void run() {
        String funcKz = "B";

        // CL aufrufen (Normales Differenz-command ausfuehren)
        sendCLCall(con, tableModel, selected, funcKz);

        // Neuaufbau Differenzanzeige
        displayDifferences(con);
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Check Record bei Zieldateien.
   ****************************************************************
   * 
   * @param con
   * @param tableModel
   * @param selected
   */
  public void checkRecord(final AS400Connection con, final DefaultTableModel tableModel, final int[] selected) {
    Thread t = new Thread(new Runnable() {
      public void run() {
        String funcKz = "R";

        // CL aufrufen (Normales Differenz-command ausfuehren)
        sendCLCall(con, tableModel, selected, funcKz);

        // Neuaufbau Differenzanzeige
        displayDifferences(con);
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Start New Journal.
   ****************************************************************
   * 
   * @param con
   * @param tableModel
   * @param selected
   */
  public void newLogging(final AS400Connection con, final DefaultTableModel tableModel, final int[] selected) {
    // Same sequence, with function code "B".
    Thread t = new Thread(new Runnable() {
      public void run() {
        String funcKz = "B";

        // CL aufrufen (Normales Differenz-command ausfuehren)
        sendCLCall(con, tableModel, selected, funcKz);

        // Neuaufbau Differenzanzeige
        displayDifferences(con);        
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Objekt-Locks bearbeiten.
   ****************************************************************
   * 
   * @param con
   * @param tableModel
   * @param selected
   */
  public void workObjectLock(
      final AS400Connection con, final DefaultTableModel tableModel, final int[] selected) {
    // Opens a 5250 session per selected row that runs WRKOBJLCK for it; any mode other than JRNDIF
    // does nothing.
    Thread t = new Thread(new Runnable() {
      public void run() {
        _dialog.updating();
        _dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        String dsp = _dialog.getDisplayMode();

        // The JRNDIF layout has library, object and type in fields 0 to 2.
        if (dsp.equals(DifferenceDialog.JRNDIF)) {
          for (int i = 0; i < selected.length; i++) {
            XI5250EmulatorExt emuext = new XI5250EmulatorExt();
            TelnetDialog dialog = new TelnetDialog(_controller.getPanel(), emuext);

            // The command is built from trimmed fields, for example `WRKOBJLCK OBJ(LIB/OBJ)
            // OBJTYPE(*FILE)`. Each row gets its own emulator and dialog.
            dialog.showDialog(con, con.getName(), con.getUrl(), con.getUser(), con.getPassword(),
                "WRKOBJLCK OBJ(" +
                _tableData[0][i].trim() + "/" +
                _tableData[1][i].trim() + ") OBJTYPE(" +
                _tableData[2][i].trim() + ")"
                );
          }
        }

        _dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        _dialog.updateEnd();
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Objekte auf der Zielseite bearbeiten.
   ****************************************************************
   * 
   * @param con
   * @param tableModel
   * @param selected
   */
  public void workObject(final AS400Connection con, final DefaultTableModel tableModel, final int[] selected) {
    // Opens a 5250 session per selected row with a work command chosen by display mode; CRC and
    // JRNDIF open nothing.
    Thread t = new Thread(new Runnable() {
      public void run() {
        _dialog.updating();
        _dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        String dsp = _dialog.getDisplayMode();

        if (dsp.equals(DifferenceDialog.PFM) || dsp.equals(DifferenceDialog.OBJ)) {
          for (int i = 0; i < selected.length; i++) {
            XI5250EmulatorExt emuext = new XI5250EmulatorExt();
            TelnetDialog dialog = new TelnetDialog(_controller.getPanel(), emuext);

            // Only the library is trimmed here; the object name goes in with its padding to 10.
            dialog.showDialog(con, con.getName(), con.getUrl(), con.getUser(), con.getPassword(),
                "WRKOBJ " + _tableData[0][i].trim() + "/" + _tableData[1][i]);
          }
        }
        else if (dsp.equals(DifferenceDialog.IFS)) {
          for (int i = 0; i < selected.length; i++) {
            XI5250EmulatorExt emuext = new XI5250EmulatorExt();
            TelnetDialog dialog = new TelnetDialog(_controller.getPanel(), emuext);

            // The path is trimmed and quoted, because IFS paths can contain characters that the
            // command line would otherwise split on.
            dialog.showDialog(con, con.getName(), con.getUrl(), con.getUser(), con.getPassword(),
                "WRKLNK '" + _tableData[0][i].trim() + "'");
          }
        }
        else if (dsp.equals(DifferenceDialog.SPL)) {
          for (int i = 0; i < selected.length; i++) {
            XI5250EmulatorExt emuext = new XI5250EmulatorExt();
            TelnetDialog dialog = new TelnetDialog(_controller.getPanel(), emuext);

            // Builds `WRKSPLFA FILE(f) JOB(a/b/c) SPLNBR(n)` from SPL fields 0, 4, 3, 2 and 1, in
            // that order.
            dialog.showDialog(con, con.getName(), con.getUrl(), con.getUser(), con.getPassword(),
                "WRKSPLFA FILE(" +
                _tableData[0][i].trim() + ") JOB(" + 
                _tableData[4][i].trim() + "/" + 
                _tableData[3][i].trim() + "/" + 
                _tableData[2][i].trim() + ") SPLNBR(" + 
                _tableData[1][i].trim() + ")"
                );
          }
        }
        _dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        _dialog.updateEnd();
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Anzeigen der OBJ-Attribute vom Systen 1 oder System 2.
   ****************************************************************
   * 
   * @param con
   * @param tableModel
   * @param dialog
   * @param selected
   */
  public void displayAttribute(
      final AS400Connection con, final DefaultTableModel tableModel, final DifferenceOBJAttributeDialog dialog, final int[] selected) {
    // Calls the CL with function code "3" for the selection, then loads the attribute list from
    // GUIS3OP and a header from the first selected table row.
    Thread t = new Thread(new Runnable() {
      public void run() {
        String funcKz = "3";

        // CL aufrufen (Normales Differenz-command ausfuehren)
        sendCLCall(con, tableModel, selected, funcKz);

        _dialog.updating();
        _dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        Vector<Vector<String>> data = null;
        Vector<String> headerData = new Vector<String>();
        
        // The header holds four values: columns 1, 2 and 3 joined with " / ", column 0 twice, then
        // columns 4 and 6 cast to `String`.
        Vector<?> selectedData = (Vector<?>) tableModel.getDataVector().elementAt(selected[0]);
        headerData.add(selectedData.elementAt(1).toString() + " / " +
                       selectedData.elementAt(2).toString() + " / " +
                       selectedData.elementAt(3).toString());

        // Column 0 appears on both sides of the separator, for example "LIB / LIB".
        headerData.add(selectedData.elementAt(0).toString() + " / " +
                       selectedData.elementAt(0).toString());
        headerData.add((String) selectedData.elementAt(4));
        headerData.add((String) selectedData.elementAt(6));

        boolean error = false;
        // The error flag is set only when the cell is a `ColoredRow` whose colour is the
        // `Color.RED` instance itself. Another `Color` with the same RGB does not count, because
        // the check compares references.
        Object selectedValue = tableModel.getValueAt(selected[0], 0);
        if (selectedValue instanceof ColoredRow) {
          if (((ColoredRow) selectedValue).getColor() == Color.RED) {
            error = true;
          }
        }

        // GUIS3OP is read without a `WHERE` clause, so the dialog gets every row the preceding CL
        // call left there.
        data = con.sendQuery("SELECT ATRT, ATRP, ATRS, IND71, IND72 FROM " + _mirrorGroup + ".GUIS3OP");
        dialog.updateData(data, headerData, error);

        _dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        _dialog.updateEnd();
      }
    });
    t.start();
  }

  /**
   ****************************************************************
   * Starten der CL.
   ****************************************************************
   * 
   * @param con
   * @param tableModel
   * @param selected
   * @param funcKz
   */
  private void sendCLCall(AS400Connection con, DefaultTableModel tableModel, int[] selected, String funcKz) {
    // Sends one CL call per selected row in the current mode, each taking its parameters from
    // `_tableData`. Every caller here runs it on a worker thread, and it sets and resets the wait
    // cursor and update state itself, inside the caller's own bracket.
    _dialog.updating();
    _dialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));

    String dsp = _dialog.getDisplayMode();
    String sysLib = con.getLibrary();
    String warning = _dialog.getWarning();
    String errorKz = _dialog.getError();

    // PFM passes fields in the order 6, 1, 2, 3, 5, two empty values, 4, the options, 'E', 0, then
    // 7 to 12; field 13 is not sent.
    if (dsp.equals(DifferenceDialog.PFM)) {
      String diffOption = _dialog.getDifferenceOptions();

      for (int i = 0; i < selected.length; i++) {
        // Each value is wrapped in quotes without escaping, and the options are inserted as raw
        // text between the two-digit field and 'E'.
        con.sendCall(sysLib + ".GUISDPCL('" + _mirrorGroup + "', '" + 
                     _tableData[6][i] + "', '" + _tableData[1][i] + "', '" + 
                     _tableData[2][i] + "', '" + _tableData[3][i] + "', '" + 
                     _tableData[5][i] + "', '" + EMPTY1 + "', '" + 
                     EMPTY25 + "', '" + _tableData[4][i] + "', " + 
                     diffOption + "'E', '" + _tableData[0][i] + "', '" + 
                     _tableData[7][i] + "', '" + _tableData[8][i] + "', '" + 
                     _tableData[9][i] + "', '" + _tableData[10][i] + "', '" + 
                     _tableData[11][i] + "', '" + _tableData[12][i] + "', '" + 
                     warning + "', '" + errorKz + "', '" + funcKz + "')");
      }

    } else if (dsp.equals(DifferenceDialog.OBJ)) {
      String diffOption = _dialog.getDifferenceOptions();

      for (int i = 0; i < selected.length; i++) {
        // OBJ sends field 5 where PFM sends field 6, and field 3 (the two-digit value) right
        // before the options.
        con.sendCall(sysLib + ".GUISDOCL('" + _mirrorGroup + "', '" + 
                     _tableData[5][i] + "', '" + _tableData[1][i] + "', '" + 
                     _tableData[2][i] + "', '" + _tableData[4][i] + "', '" + 
                     _tableData[3][i] + "', " + diffOption + "'E', '" + 
                     EMPTY1 + "', '" + EMPTY25 + "', '" + _tableData[0][i] + "', '" + 
                     _tableData[6][i] + "', '" + _tableData[7][i] + "', '" +
                     _tableData[8][i] + "', '" + _tableData[9][i] + "', '" +
                     _tableData[10][i] + "', '" + _tableData[11][i] + "', '" +
                     _tableData[12][i] + "', '" + warning + "', '" +
                     errorKz + "', '" + funcKz + "')"
                     );
      }

    } else if (dsp.equals(DifferenceDialog.IFS) && selected.length > 0) {
      String diffOption = _dialog.getDifferenceOptions();

      for (int i = 0; i < selected.length; i++) {
        // The IFS path goes out at its full width of 1024, as padded by `setDisplayParameter`.
        con.sendCall(sysLib + ".GUISDICL('" + _mirrorGroup + "', '" + 
                     _tableData[0][i] + "', '" + _tableData[1][i] + "', '" +   
                     _tableData[2][i] + "', " + diffOption + "'E', '" +
                     EMPTY1 + "', '" + EMPTY25 + "', '" +
                     _tableData[3][i] + "', '" + _tableData[4][i] + "', '" +
                     _tableData[5][i] + "', '" + _tableData[6][i] + "', '" +
                     _tableData[7][i] + "', '" + _tableData[8][i] + "', '" +
                     _tableData[9][i] + "', '" + warning + "', '" +
                     errorKz + "', '" + funcKz + "')"
                     );
      }

    } else if (dsp.equals(DifferenceDialog.SPL)) {
      String diffOption = _dialog.getDifferenceOptions();

      for (int i = 0; i < selected.length; i++) {       
        // SPL sends fields 0 to 7 in order, then the two empty values, the options, 'E' and field
        // 8.
        con.sendCall(sysLib + ".GUISDSCL('" + _mirrorGroup + "', '" + 
                     _tableData[0][i] + "', '" + _tableData[1][i] + "', '" +
                     _tableData[2][i] + "', '" + _tableData[3][i] + "', '" +
                     _tableData[4][i] + "', '" + _tableData[5][i] + "', '" +
                     _tableData[6][i] + "', '" + _tableData[7][i] + "', '" +
                     EMPTY1 + "', '" + EMPTY25 + "', " + diffOption + "'E', '" +
                     _tableData[8][i] + "', '" + warning + "', '" +
                     errorKz + "', '" + funcKz + "')"
                     );
      }

    } else if (dsp.equals(DifferenceDialog.CRC)) {
      String diffOption = _dialog.getDifferenceOptions();

      for (int i = 0; i < selected.length; i++) {
        // CRC sends the two-digit field 8 before the ten-digit fields 6 and 7, matching the '00',
        // then ten zeros, order of the unfiltered call.
        con.sendCall(sysLib + ".GUISDCCL('" + _mirrorGroup + "', '" + 
                     _tableData[0][i] + "', '" + _tableData[1][i] + "', '" +
                     _tableData[2][i] + "', '" + _tableData[3][i] + "', '" +
                     _tableData[4][i] + "', '" + _tableData[5][i] + "', '" +
                     _tableData[8][i] + "', '" + _tableData[6][i] + "', '" +
                     _tableData[7][i] + "', " + diffOption + "'" + EMPTY1 + "', '" +
                     EMPTY25 + "', 'E', '" + warning + "', '" +
                     errorKz + "', '" + funcKz + "')"
                     );
      }
    } else if (dsp.equals(DifferenceDialog.JRNDIF)) {
      String diffOption = _dialog.getDifferenceOptions();

      for (int i = 0; i < selected.length; i++) {
        // By default the journal fields go out as 6, 7, 9, 8 (table columns 4, 5, 14, 13).
        String cl = sysLib + ".GUIPDJCL('" + _mirrorGroup + "', '" + 
                    _tableData[0][i] + "', '" + _tableData[1][i] + "', '" +
                    _tableData[2][i] + "', " + diffOption + "'" + _tableData[3][i] + "', '" +
                    _tableData[4][i] + "', '" + _tableData[5][i] + "', 'E', '" +
                    _tableData[6][i] + "', '" + _tableData[7][i] + "', '" +
                    _tableData[9][i] + "', '" + _tableData[8][i] + "', '" +
                    warning + "', '" + errorKz + "', '" + funcKz + "')";

        // Function code "6" swaps in fields 11, 10, 13, 12 (table columns 16, 15, 18, 17) in the
        // same four slots; everything else is unchanged.
        if (funcKz.equals("6")) {
          cl = sysLib + ".GUIPDJCL('" + _mirrorGroup + "', '" + 
               _tableData[0][i] + "', '" + _tableData[1][i] + "', '" +
               _tableData[2][i] + "', " + diffOption + "'" + _tableData[3][i] + "', '" +
               _tableData[4][i] + "', '" + _tableData[5][i] + "', 'E', '" +
               _tableData[11][i] + "', '" + _tableData[10][i] + "', '" + 
               _tableData[13][i] + "', '" + _tableData[12][i] + "', '" +
               warning + "', '" + errorKz + "', '" + funcKz + "')";
        }
        con.sendCall(cl);
        System.out.println();
      }
    }
    _dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    _dialog.updateEnd();
  }

  /**
   * A click selects exactly the row under the pointer, and a right-click or popup trigger then
   * shows the dialog's table popup there.
   */
  @Override
  public void mouseClicked(final MouseEvent e) {
    // Mouse click
    Component comp = e.getComponent();

    if (comp instanceof JTable) {
      JPopupMenu tablePopup = _dialog.getTablePopup();

      JTable table = (JTable) comp;

      // A single click hides a popup that is already open before the new selection is made.
      if (e.getClickCount() == 1) {
        tablePopup.setVisible(false);
      }

      // Cursor Zeile holen und selektieren
      Point mousePoint = table.getMousePosition();

      // `getMousePosition` returns null when the pointer is no longer over the table, and in that
      // case the selection is left unchanged.
      if (mousePoint != null) {
        int row = table.rowAtPoint(mousePoint);
        ListSelectionModel selModel = table.getSelectionModel();
        // Single selection is set again on every click, so multiple selection made another way
        // ends with the next click.
        selModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selModel.setSelectionInterval(row, row);
      }

      // The popup opens at the click position relative to the table, after the row under it has
      // been selected, so menu actions act on that row.
      if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3) {
        // Popup anzeigen
        tablePopup.show(table, e.getX(), e.getY());
      }
    }
  }

  @Override
  public void keyPressed(KeyEvent e) {
  }

  @Override
  public void keyReleased(KeyEvent e) {
    // Only F5 is handled, and only the release of the key.
    if (KeyEvent.VK_F5 == e.getKeyCode()) {
      Component comp = e.getComponent();
      // F5 can arrive from the dialog's field, so the walk climbs to the dialog.
      while (!(comp instanceof AbstractDataDialog)) {
        comp = comp.getParent();
      }

      // The walk can stop at another `AbstractDataDialog` subclass; only a `JournalInfoDialog` is
      // reloaded, using its own connection and row index.
      if (comp instanceof JournalInfoDialog) {
        JournalInfoDialog dialog = (JournalInfoDialog) comp;
        updateJournalInfo(dialog.getConnection(), dialog, dialog.getSelected());
      }
    }
  }

  @Override
  public void keyTyped(KeyEvent e) {
  }
}
