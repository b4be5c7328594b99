/*
 * Handles commands from the popup menu on the mirror-group table, and F5 presses inside the data
 * dialogs that those commands open. actionPerformed takes the group name from the first column of
 * the selected row and the model's current connection, and acts only when both exist. Depending on
 * the command, it sends a host command and refreshes the group through GUIP03CL, opens a 5250
 * terminal session running GUIP05CL, or opens a dialog and starts a background load. Each load
 * method puts its dialog into the updating state and runs its host calls and queries on a new
 * thread; several also bracket that work with the controller's frameUpdate and frameUpdateEnd.
 * keyPressed sends F5 back to the same load methods, using the connection and group that each
 * dialog holds.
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

import messages.Messages;

import model.AS400Connection;
import model.ContentModel;

import net.dramenia.em.tn5250ext.XI5250EmulatorExt;

import util.IBMString;

import view.TelnetDialog;
import view.content.ContentMainPanel;
import view.content.ContentPanel;
import view.content.DataTable;
import view.content.PrimaryTablePopupMenu;
import view.content.dialog.AbstractDataDialog;
import view.content.dialog.BatchJobsDialog;
import view.content.dialog.DifferenceDialog;
import view.content.dialog.ExtendedDialog;
import view.content.dialog.FilterDialog;
import view.content.dialog.LatencyTimeChartDialog;
import view.content.dialog.PrimaryParameterDialog;
import view.content.dialog.ProtocolDialog;
import view.content.dialog.ReactionTimeChartDialog;
import view.content.dialog.RecoveryCheckpointDialog;
import view.content.dialog.TemporaryExclusionsDialog;
import view.content.dialog.TransferStatisticDialog;

/**
 * This one instance serves as the popup's action listener, as the key listener of every dialog it
 * opens and as the FilterDialog's action listener, so F5 presses and filter actions come back to
 * the methods below.
 */
public class PrimaryTablePopupActionListener implements ActionListener, KeyListener {

	/**
	 * Supplies the panel for table and popup lookups, the model for the current connection, and
	 * the frame's busy signalling.
	 */
	private ContentController _controller;

	private final String EMPTY1024 = IBMString.fillLength(" ", 1024);

	/**
	 * Blank fillers built with IBMString.fillLength at fixed widths; updateJRNDifferences passes
	 * them as the empty positional arguments of the GUIPDJCL call.
	 */
	private final String EMPTY25 = IBMString.fillLength(" ", 25);

	private final String EMPTY10 = IBMString.fillLength(" ", 10);

	private final String EMPTY8 = IBMString.fillLength(" ", 8);

	private final String EMPTY7 = IBMString.fillLength(" ", 7);

	private final String EMPTY6 = IBMString.fillLength(" ", 6);

	private final String EMPTY1 = IBMString.fillLength(" ", 1);


	/**
	 * The controller must already hold its panel and model, because every handler reaches both
	 * through it.
	 */
	public PrimaryTablePopupActionListener(ContentController controller) {
		this._controller = controller;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// The pointer position at the moment the command fires becomes the screen location where
		// the opened dialogs appear.
		PointerInfo pointerInfo = MouseInfo.getPointerInfo();
		Point mouseP = pointerInfo.getLocation();
		ContentPanel panel = _controller.getPanel();
		ContentMainPanel mainPanel = panel.getMainPanel();
		PrimaryTablePopupMenu tablePopUp = mainPanel.getPrimaryTablePopup();

		String mirrorGroup = getSelectedMirrorGroup();

		AS400Connection con = getSelectedConnection();

		// With no selected row or no current connection, no command runs, but the popup is still
		// hidden at the end.
		if(con != null && mirrorGroup != null) {

			// The connection's library qualifies every host command, program call and GUIP0x table
			// used below.
			String sysLib = con.getLibrary();

			// START and STARTPROCESS send the same STRSNDP command and differ only in the STRVP
			// parameter, N versus J.
			if(command.equals(tablePopUp.START)) {
				con.sendCommand(sysLib+"/STRSNDP CURBA("+mirrorGroup+") STRVP(N)");
				// After each start or end command, GUIP03CL is called so that the group's status
				// data is rebuilt on the host.
				updateMirrorGroup(con, mirrorGroup);
			} else if(command.equals(tablePopUp.STARTPROCESS)) {
				con.sendCommand(sysLib + "/STRSNDP CURBA("+ mirrorGroup + ") STRVP(J)");
				updateMirrorGroup(con, mirrorGroup);
			} else if(command.equals(tablePopUp.END)) {
				con.sendCommand(sysLib + "/ENDSNDP CURBA("+ mirrorGroup + ") ENDOPT(*SYNC)");
				updateMirrorGroup(con, mirrorGroup);
			} else if(command.equals(tablePopUp.ABORTJOB)) {
				// ABORTJOB sends the same ENDSNDP as END, but with ENDOPT(*IMMED) instead of
				// *SYNC.
				con.sendCommand(sysLib + "/ENDSNDP CURBA("+ mirrorGroup + ") ENDOPT(*IMMED)");
				updateMirrorGroup(con, mirrorGroup);
			} else if(command.equals(tablePopUp.REFRESH)) {
				// REFRESH first rebuilds the group's data on the host, then reloads the whole main
				// table for this connection.
				updateMirrorGroup(con, mirrorGroup);
				_controller.updateMainTable(con);
			} else if(command.equals(tablePopUp.EXTENDED_VIEW)) {
				ExtendedDialog dialog = new ExtendedDialog();
				dialog.addKeyListener(this);
				// The two flags are read here on the event thread because showDialog needs them
				// before the background load starts. Column 0 is KZRJN, handed over as rmtKz, and
				// column 1 is KZOSYNC, handed over as syncKz.
				Vector<Vector<String>> kz = con.sendQuery("SELECT KZRJN, KZOSYNC FROM " + sysLib + ".GUIP01P WHERE BUPNM = '" + mirrorGroup +"'");
				String rmtKz = kz.get(0).get(0);
				String syncKz = kz.get(0).get(1);
				dialog.showDialog(con, mouseP, mirrorGroup, true, syncKz, rmtKz);
				updateExtendedView(dialog, con, mirrorGroup);
			} else if(command.equals(tablePopUp.PARAMETER)) {
				PrimaryParameterDialog dialog = new PrimaryParameterDialog();
				dialog.addKeyListener(this);
				// The dialog is shown only from the background thread, once all parameter blocks
				// have been read.
				updateParameterView(dialog, con, mirrorGroup, mouseP);
			} else if(command.equals(tablePopUp.REACTIONTIME)) {
				ReactionTimeChartDialog dialog = new ReactionTimeChartDialog();
				dialog.addKeyListener(this);
				updateReaktionTime(dialog, con, mirrorGroup, mouseP);
			} else if(command.equals(tablePopUp.LATENCY)) {
				LatencyTimeChartDialog dialog = new LatencyTimeChartDialog();
				dialog.addKeyListener(this);
				updateLatency(dialog, con, mirrorGroup, mouseP);
			} else if(command.equals(tablePopUp.TRANSFER)) {
				TransferStatisticDialog dialog = new TransferStatisticDialog();
				dialog.addKeyListener(this);
				// Unlike the chart dialogs, the transfer dialog is shown at once and filled later
				// through updateData.
				dialog.showDialog(con, mouseP, mirrorGroup);
				updateTransfer(dialog, con, mirrorGroup, mouseP);				
			} else if(command.equals(tablePopUp.TMPEXCLUSION)) {
				TemporaryExclusionsDialog dialog = new TemporaryExclusionsDialog();
				dialog.addKeyListener(this);
				dialog.showDialog(con, mouseP, mirrorGroup, true);
				// The listener is attached after showDialog and before the counts are loaded. It
				// receives the group name and the same true flag that showDialog got.
				dialog.addActionListener(new TemporaryExclusionsDialogActionListener(_controller, dialog, mirrorGroup, true));
				updateTmpExclusions(dialog, con, mirrorGroup);
			} else if(command.equals(tablePopUp.JRNATTR)) {
				// Each journal and audit command opens a terminal session with the connection's
				// name, URL and credentials and calls GUIP05CL with the group and an option from
				// '1' to '12'. The only difference between the branches is that option.
				XI5250EmulatorExt emuext = new XI5250EmulatorExt();
				TelnetDialog dialog = new TelnetDialog(mainPanel, emuext);
				dialog.showDialog(con, con.getName(), con.getUrl(), con.getUser(), con.getPassword(), "CALL PGM(" + sysLib + "/GUIP05CL) PARM('" + mirrorGroup + "' '1')");
			} else if(command.equals(tablePopUp.NEWJRNRCV)) {
				XI5250EmulatorExt emuext = new XI5250EmulatorExt();
				TelnetDialog dialog = new TelnetDialog(mainPanel, emuext);
				dialog.showDialog(con, con.getName(), con.getUrl(), con.getUser(), con.getPassword(), "CALL PGM(" + sysLib + "/GUIP05CL) PARM('" + mirrorGroup + "' '2')");
			} else if(command.equals(tablePopUp.JRN)) {
				XI5250EmulatorExt emuext = new XI5250EmulatorExt();
				TelnetDialog dialog = new TelnetDialog(mainPanel, emuext);
				dialog.showDialog(con, con.getName(), con.getUrl(), con.getUser(), con.getPassword(), "CALL PGM(" + sysLib + "/GUIP05CL) PARM('" + mirrorGroup + "' '3')");
			} else if(command.equals(tablePopUp.JRNRCV)) {
				XI5250EmulatorExt emuext = new XI5250EmulatorExt();
				TelnetDialog dialog = new TelnetDialog(mainPanel, emuext);
				dialog.showDialog(con, con.getName(), con.getUrl(), con.getUser(), con.getPassword(), "CALL PGM(" + sysLib + "/GUIP05CL) PARM('" + mirrorGroup + "' '4')");
			} else if(command.equals(tablePopUp.JRNENTRY)) {
				XI5250EmulatorExt emuext = new XI5250EmulatorExt();
				TelnetDialog dialog = new TelnetDialog(mainPanel, emuext);
				dialog.showDialog(con, con.getName(), con.getUrl(), con.getUser(), con.getPassword(), "CALL PGM(" + sysLib + "/GUIP05CL) PARM('" + mirrorGroup + "' '5')");
			} else if(command.equals(tablePopUp.JRNENTRYSAV)) {
				XI5250EmulatorExt emuext = new XI5250EmulatorExt();
				TelnetDialog dialog = new TelnetDialog(mainPanel, emuext);
				dialog.showDialog(con, con.getName(), con.getUrl(), con.getUser(), con.getPassword(), "CALL PGM(" + sysLib + "/GUIP05CL) PARM('" + mirrorGroup + "' '6')");
			} else if(command.equals(tablePopUp.JRNLIB)) {
				XI5250EmulatorExt emuext = new XI5250EmulatorExt();
				TelnetDialog dialog = new TelnetDialog(mainPanel, emuext);
				dialog.showDialog(con, con.getName(), con.getUrl(), con.getUser(), con.getPassword(), "CALL PGM(" + sysLib + "/GUIP05CL) PARM('" + mirrorGroup + "' '7')");
			} else if(command.equals(tablePopUp.JRNMIRROR)) {
				XI5250EmulatorExt emuext = new XI5250EmulatorExt();
				TelnetDialog dialog = new TelnetDialog(mainPanel, emuext);
				dialog.showDialog(con, con.getName(), con.getUrl(), con.getUser(), con.getPassword(), "CALL PGM(" + sysLib + "/GUIP05CL) PARM('" + mirrorGroup + "' '8')");
			} else if(command.equals(tablePopUp.JRNRMT)) {
				XI5250EmulatorExt emuext = new XI5250EmulatorExt();
				TelnetDialog dialog = new TelnetDialog(mainPanel, emuext);
				dialog.showDialog(con, con.getName(), con.getUrl(), con.getUser(), con.getPassword(), "CALL PGM(" + sysLib + "/GUIP05CL) PARM('" + mirrorGroup + "' '9')");
			} else if(command.equals(tablePopUp.AUDATTR)) {
				XI5250EmulatorExt emuext = new XI5250EmulatorExt();
				TelnetDialog dialog = new TelnetDialog(mainPanel, emuext);
				dialog.showDialog(con, con.getName(), con.getUrl(), con.getUser(), con.getPassword(), "CALL PGM(" + sysLib + "/GUIP05CL) PARM('" + mirrorGroup + "' '10')");
			} else if(command.equals(tablePopUp.AUDRCV)) {
				XI5250EmulatorExt emuext = new XI5250EmulatorExt();
				TelnetDialog dialog = new TelnetDialog(mainPanel, emuext);
				dialog.showDialog(con, con.getName(), con.getUrl(), con.getUser(), con.getPassword(), "CALL PGM(" + sysLib + "/GUIP05CL) PARM('" + mirrorGroup + "' '11')");
			} else if(command.equals(tablePopUp.AUDENTRY)) {
				XI5250EmulatorExt emuext = new XI5250EmulatorExt();
				TelnetDialog dialog = new TelnetDialog(mainPanel, emuext);
				dialog.showDialog(con, con.getName(), con.getUrl(), con.getUser(), con.getPassword(), "CALL PGM(" + sysLib + "/GUIP05CL) PARM('" + mirrorGroup + "' '12')");
			} else if(command.equals(tablePopUp.DATAFILTER) || command.equals(tablePopUp.GLOBALDATA) || 
					command.equals(tablePopUp.OBJECTFILTER) || command.equals(tablePopUp.SPOOLFILTER) || 
					command.equals(tablePopUp.IFSFILTER) || command.equals(tablePopUp.SYSFILTER) || 
					command.equals(FilterDialog.OBJDELAY) || command.equals(FilterDialog.IFSDELAY)) {
				// One FilterDialog type serves all eight filter commands. updateManageView matches
				// the command only against FilterDialog constants, so the popup's filter commands
				// must carry the same strings to select a table.
				FilterDialog dialog = new FilterDialog();
				dialog.addKeyListener(this);
				dialog.showDialog(con, mouseP, mirrorGroup, command);
				dialog.addActionListener(this);
				updateManageView(dialog, command, con, mirrorGroup);
			} else if(command.equals(tablePopUp.ERRPRTCL)) { 
				// The protocol listener is attached before the load starts because
				// updateErrorProtocol reaches it through dialog.getListener().
				ProtocolDialog dialog = new ProtocolDialog(Messages.getString("PrimaryTablePopupMenu.ErrPrtctl"));
				dialog.addKeyListener(this);
				dialog.addListener(new ProtocolDialogActionListener(_controller, dialog, ProtocolDialog.PRI_ERROR, mirrorGroup));
				dialog.showDialog(con, mouseP, ProtocolDialog.PRI_ERROR);
				updateErrorProtocol(dialog, con);
			} else if(command.equals(tablePopUp.BATCHJOBS)) {
				BatchJobsDialog dialog = new BatchJobsDialog();
				dialog.addKeyListener(this);
				dialog.showDialog(con, mouseP, mirrorGroup);
				displayBatchJobs(dialog, con, mirrorGroup);
			} else if(command.equals(tablePopUp.CMPPFM)) {
				// The compare commands only send a host command; they open no dialog and do not
				// refresh the group.
				con.sendCommand(sysLib + "/STRPFMCMP CURBA("+ mirrorGroup + ") SRCFILE(*DTAFILTER)");
			} else if(command.equals(tablePopUp.CMPOBJ)) {
				con.sendCommand(sysLib + "/STROBJCMP CURBA("+ mirrorGroup + ") OBJ(*OBJFILTER)");
			} else if(command.equals(tablePopUp.CMPIFS)) {
				con.sendCommand(sysLib + "/STRIFSCMP CURBA("+ mirrorGroup + ") IFSFIL(*IFSFILTER) CLRDTA(*YES)");
			} else if(command.equals(tablePopUp.CMPSPL)) {
				con.sendCommand(sysLib + "/STRSPLCMP CURBA("+ mirrorGroup + ") OUTQ(*ALLUSR/*SPLFILTER)");
			} else if(command.equals(tablePopUp.CMPCRC)) {
				con.sendCommand(sysLib + "/STRCRCCHK CURBA("+ mirrorGroup + ") CRCCD(F) SRCFILE(*DTAFILTER)");
			} else if(command.equals(tablePopUp.RECCHKPNT)) {
				RecoveryCheckpointDialog dialog = new RecoveryCheckpointDialog();
				dialog.addKeyListener(this);
				dialog.showDialog(con, mouseP, mirrorGroup);
				// The checkpoint listener receives the connection itself rather than the
				// controller.
				dialog.addListener(new RecoveryCheckpointDialogActionListener(con, dialog, mirrorGroup));
				displayRecoveryCheckpoints(dialog, con, mirrorGroup);
			} else if(command.equals(tablePopUp.JRNDIF)) {
				DifferenceDialog dialog = new DifferenceDialog();
				dialog.addKeyListener(this);
				// The command string is stored in the dialog as its display mode, and F5 hands it
				// back to updateJRNDifferences.
				dialog.showDialog(con, mouseP, mirrorGroup, command);
				updateJRNDifferences(dialog, con, mirrorGroup, command);
			}	
		}
		// Runs for every command, including those skipped by the guard above.
		tablePopUp.setVisible(false);
		
	}
	
	/**
	 * Returns column 0 of the selected row of the mirror-group table, or null when the selected
	 * row index is negative.
	 */
	private String getSelectedMirrorGroup() {

		String mirrorGroup = null;

		ContentPanel panel = _controller.getPanel();
		ContentMainPanel mainPanel = panel.getMainPanel();
		DataTable table = mainPanel.getMirrorGroupTable();

		int rowNum = table.getSelectedRow();

		if(rowNum >= 0) {
			mirrorGroup = (String)table.getObjectAt(rowNum, 0);
		}

		return mirrorGroup;

	}

	/**
	 * May return null; actionPerformed then does nothing except hide the popup.
	 */
	private AS400Connection getSelectedConnection() {
		ContentModel model = _controller.getModel();
		
		return model.getCurrentConnection();
	}

	/**
	 * Calls GUIP03CL with the group name quoted as its only argument. The start, end and refresh
	 * commands use it, and so does updateExtendedView before reading GUIP01P.
	 */
	private void updateMirrorGroup(AS400Connection con, String mirrorGroup) {
		String sysLib = con.getLibrary();
		con.sendCall(sysLib+".GUIP03CL('"+mirrorGroup+"')");
	}

	/**
	 * Reads SRC42P from the schema named after the mirror group. The third column is RZ1D4 and
	 * RZ1D3 concatenated. The chart dialog is shown only after the data arrives.
	 */
	public void updateReaktionTime(final ReactionTimeChartDialog dialog, final AS400Connection con, final String mirrorGroup, final Point location) {
		if(con != null) {
			dialog.updating();
			_controller.frameUpdate();

			Thread t = new Thread(new Runnable() { 
				public void run() { 
					Vector<Vector<String>> data = con.sendQuery("SELECT RZ1D1, RZ1D2, RZ1D4 || RZ1D3, RZ1T1, RZ1T2, RZ1T3,  RZSEC FROM " + mirrorGroup + ".SRC42P");

					// On a null result the dialog is neither shown nor taken out of the updating
					// state, yet the frame still gets frameUpdateEnd.
					if(data != null) {
						dialog.showDialog(con, location, mirrorGroup, data);
						dialog.updateEnd();
					}
					_controller.frameUpdateEnd();
				}
			});
			t.start();
		}
	}
	
	/**
	 * GUIPLZCL is called first so that SR137P holds current figures for the group, and only then
	 * is SR137P read.
	 */
	public void updateLatency(final LatencyTimeChartDialog dialog, final AS400Connection con, final String mirrorGroup, final Point location) {
		if(con != null) {
			dialog.updating();
			_controller.frameUpdate();

			Thread t = new Thread(new Runnable() { 
				public void run() { 
					String sysLib = con.getLibrary();
					con.sendCall(sysLib + ".GUIPLZCL('"+ mirrorGroup + "')");
					Vector<Vector<String>> data = con.sendQuery("SELECT LZDT1, LZDT2, LZDT4 || LZDT3, LZTI1, LZTI2, LZTI3,  LZDTA, LZAUD FROM " + mirrorGroup + ".SR137P");

					if(data != null) {
						dialog.showDialog(con, location, mirrorGroup, data, true);
						// The listener receives this load's row set, so a later F5 load attaches a
						// new listener with the newer rows.
						dialog.addListener(new LatencyTimeChartDialogActionListener(con, dialog, data));
						dialog.updateEnd();
					} 
					_controller.frameUpdateEnd();
				}
			});
			t.start();
		}
	}

	/**
	 * Loads the rows of SR139P for an already visible dialog. A transfer listener is attached only
	 * when the query returns data.
	 */
	public void updateTransfer(final TransferStatisticDialog dialog, final AS400Connection con, final String mirrorGroup, final Point location) {
		if(con != null) {
			dialog.updating();
			_controller.frameUpdate();

			Thread t = new Thread(new Runnable() { 
				public void run() { 
					Vector<Vector<String>> data = con.sendQuery("SELECT PCFDT, PCFTM, PNRPS, PVBPS FROM " + mirrorGroup + ".SR139P");

					if(data != null) {
						dialog.updateData(data);
						dialog.addActionListener(new TransferStatisticDialogActionListener(_controller, dialog, mirrorGroup));
						dialog.updateEnd();
					}
					_controller.frameUpdateEnd();
				}
			});
			t.start();
		}
	}

	/**
	 * Calls GUIPTACL with the group and blank arguments so that the three exclusion tables are
	 * filled. Only their row counts are then read.
	 */
	public void updateTmpExclusions(final TemporaryExclusionsDialog dialog, final AS400Connection con, final String mirrorGroup) {
		if(con != null) {
			dialog.updating();
			_controller.frameUpdate();

			Thread t = new Thread(new Runnable() { 
				public void run() { 
					String sysLib = con.getLibrary();
					con.sendCall(sysLib + ".GUIPTACL('" + mirrorGroup + "', ' ', '         ', ' ')");
					Vector<Vector<String>> idata = con.sendQuery("SELECT COUNT(*) FROM " + mirrorGroup + ".GUIPTIP");
					Vector<Vector<String>> odata = con.sendQuery("SELECT COUNT(*) FROM " + mirrorGroup + ".GUIPTOP");
					Vector<Vector<String>> sdata = con.sendQuery("SELECT COUNT(*) FROM " + mirrorGroup + ".GUIPTSP");
					// The counts are passed in the order GUIPTIP, GUIPTSP, GUIPTOP, which is not
					// the order in which they were queried.
					Vector<String> data = new Vector<String>();
					data.add(idata.get(0).get(0));
					data.add(sdata.get(0).get(0));
					data.add(odata.get(0).get(0));
					dialog.updateData(data);
					_controller.frameUpdateEnd();
				}
			});
			t.start();
		}
	}
	
	/**
	 * Rebuilds the group's data through GUIP03CL and GUIP01CL, then reads one GUIP01P row. Which
	 * columns that row has depends on the group's flags.
	 */
	public void updateExtendedView(final ExtendedDialog dialog, final AS400Connection con, final String mirrorGroup) {
		if(con != null) {
			dialog.updating();
			_controller.frameUpdate();

			Thread t = new Thread(new Runnable() { 
				public void run() { 
					String sysLib = con.getLibrary();
					updateMirrorGroup(con, mirrorGroup);
					con.sendCall(sysLib + ".GUIP01CL");
					// The flags are read again here because GUIP01CL has just rebuilt GUIP01P, and
					// an F5 reload does not pass through actionPerformed.
					Vector<Vector<String>> kz = con.sendQuery("SELECT KZRJN, KZOSYNC FROM " + sysLib + ".GUIP01P WHERE BUPNM = '" + mirrorGroup +"'");
					String rmtKz = kz.get(0).get(0);
					String syncKz = kz.get(0).get(1);
					String query = "SELECT STSSP, ASPMP, ASPBP, BUPNM,JOBUS, JOBNR, JRNLB, JRNNM, RCVLB,RCVNM, DTJSQ, ACTJD, ACTJT,"; 
					// Each flag counts as set when it contains J or Y anywhere. Each optional
					// block ends with a comma so that the fixed tail can follow it. With sync set
					// and remote not set, the row has 13 + 11 + 22 = 46 columns; with both set it
					// has 54, and with neither it has 35.
					if(syncKz.contains("J") || syncKz.contains("Y")) {
						query += "STSOP, JOBNMO, JOBUSO, JOBNRO," +
								"OBJJL, OBJJN, OBJRL, OBJRN, OBJSQ, OBJSD,OBJST,";
					}
					if(rmtKz.contains("J") || rmtKz.contains("Y")) {
						query += "STSLP, JOBNML, JOBUSL, JOBNRL," +
								"RMTJL, RMTJN, RMTRL, RMTRN,";
					}
					query += "STSEP, ASPMS, ASPBS, JOBNME, JOBUSE," +
							"JOBNRE, LEJSQ, LEJDT, LEJTI, RCVDS, RCVSS, STSVP," +
							"JOBNMV, JOBUSV, JOBNRV, LVJSQ, LVJDT, LVJTI," +
							"NZVDS, NZVSS, VRBDS, VRBSS FROM " + sysLib + ".GUIP01P WHERE BUPNM = '" + mirrorGroup + "'";

					Vector<Vector<String>> data = con.sendQuery(query);
					// Only the first row is used; the WHERE clause on BUPNM limits the result to
					// this group.
					Vector<String> row = data.get(0);
					dialog.updateData(row);
					_controller.frameUpdateEnd();
				}
			});

			t.start();
		}
	}


	/**
	 * Calls GUIP02CL, then reads the group's four GUIP02P flags. The SLISB flag comes from SYSLNKP
	 * through the SLIDN value in the first column.
	 */
	public void updateParameterView(final PrimaryParameterDialog dialog, final AS400Connection con, final String mirrorGroup, final Point location) {
		if(con != null) {
			dialog.updating();
			_controller.frameUpdate();

			Thread t = new Thread(new Runnable() { 
				public void run() { 
					String sysLib = con.getLibrary();
					con.sendCall(sysLib + ".GUIP02CL");
					Vector<Vector<String>> kzSql = con.sendQuery("SELECT SLIDN, RMTJRN, SYNCKZ, PRFCODE FROM " + sysLib + ".GUIP02P WHERE BUPNM = '" + mirrorGroup +"'");
					Vector<Vector<String>> osbKzSql = con.sendQuery("SELECT SLISB FROM " + sysLib + ".SYSLNKP WHERE SLIDN = '" + kzSql.get(0).get(0) +"'");
					String osbKzString = osbKzSql.get(0).get(0);
					String rmtKzString = kzSql.get(0).get(1);
					String syncKzString = kzSql.get(0).get(2);
					String prfKzString = kzSql.get(0).get(3);
					boolean osbKz = osbKzString.contains("J") || osbKzString.contains("Y");
					boolean rmtKz = rmtKzString.contains("J") || rmtKzString.contains("Y");
					boolean syncKz = syncKzString.contains("J") || syncKzString.contains("Y");
					boolean prfKz = prfKzString.contains("J") || prfKzString.contains("Y");
					// The basic, jrn, rmt, tcp, sync, proc and xsb queries have no WHERE clause
					// and read every group's row from GUIP02P.
					String basic = "SELECT BUPNM, RMTJRN, SYNCKZ, CHKSENDP, " +
							"CHKSYNCP, MQMKZ, TSCODE FROM " + sysLib + ".GUIP02P";
					String jrn = "SELECT JRNLB|| CONCAT('/ ', JRNNM) " +
							"AS \"JRN\",RCVLB || CONCAT('/ ', RCVNM) " +
							"AS \"RCV\", RPTWAITRCV, WAITTIME,LASTSEQ, " +
							"CONFIRM, JRNIMG FROM " + sysLib + ".GUIP02P";
					String rmt = "SELECT JRNLB || CONCAT('/ ' , JRNNM) " +
							"AS \"JRN\",RMTJLB || CONCAT('/ ', RMTJNM) " +
							"AS \"RMT\", RMTJLB,RMTJUM, RMTJWT " +
							"FROM " + sysLib + ".GUIP02P";
					String tcp = "SELECT TCPPORT, SYNCPF FROM " + sysLib + ".GUIP02P";
					String sync = "SELECT AUDRCVJOB, SYNCSTRTIM, SYNCENDTIM, " +
							"SYNCRPYLE, SYNCIFS,SYNCSYSV, SYNCBJE, PRFCODE, " +
							"JRNLBOS || CONCAT('/ ', JRNNMOS) " +
							"AS \"JRN\",RCVLBOS || CONCAT('/ ', RCVNMOS) " +
							"AS \"RCV\"," +
							"SYNCJRC, SYNCINTVAL, LASTSEQOS FROM " + sysLib + ".GUIP02P";
					String proc = "SELECT CHKSENDP, STRSNDP, MAXLZDTA, " +
							"CHKSYNCP, STROSP,MAXLZAUD, CHKOPRMSG, CHKEMLVT, " +
							"CHKSMSVT, CHKSNAVT FROM " + sysLib + ".GUIP02P";
					String xsb = "SELECT OSBFILNAM, OSBFILNR, OSBFILEXT, " +
							"OSBMAXFSZ, OSBDLTXSV FROM " + sysLib + ".GUIP02P";
					
					Vector<Vector<String>> data = new Vector<Vector<String>>();
					Vector<Vector<String>> basicData = con.sendQuery(basic);
					int mirrorRowNum = 0;
					
					// The group's row index is found by matching BUPNM in the basic result. That
					// index is reused for every later query, which must return the rows in the
					// same order.
					for(int i = 0; i < basicData.size(); i++) {
						String backupColumn = basicData.get(i).get(0);
						if(backupColumn.equals(mirrorGroup)) {
							mirrorRowNum = i;
							data.add(basicData.get(i));
							break;
						}
					}
					
					// Blocks are appended in the order basic, jrn, rmt, tcp, sync, proc, xsb, with
					// rmt, sync and xsb only when their flags are set. With rmtKz and osbKz set
					// and syncKz not set, data holds six blocks, and showDialog receives the same
					// flags so it can tell which blocks are present.
					Vector<Vector<String>> jrnData = con.sendQuery(jrn);
					data.add(jrnData.get(mirrorRowNum));					
					/* Only if a remote journal exists */
					if(rmtKz) {
						Vector<Vector<String>> rmtData = con.sendQuery(rmt);
						data.add(rmtData.get(mirrorRowNum));
					}
							
					Vector<Vector<String>> tcpData = con.sendQuery(tcp);
					data.add(tcpData.get(mirrorRowNum));
					
					/* Only if synchronized startup exists */				
					if(syncKz) {
						Vector<Vector<String>> syncData = con.sendQuery(sync);
						data.add(syncData.get(mirrorRowNum));					
					}
	
					Vector<Vector<String>> procData = con.sendQuery(proc);
					data.add(procData.get(mirrorRowNum));
					
					/* Only if OSBMTI / OSBMVS exists */
					if(osbKz) {
						Vector<Vector<String>> xsbData = con.sendQuery(xsb);
						data.add(xsbData.get(mirrorRowNum));
					}
					
					dialog.showDialog(con, location, mirrorGroup, osbKz, rmtKz, syncKz, prfKz, data);
					// This listener receives the controller and the group name only, not the
					// loaded blocks.
					dialog.addActionListener(new PrimaryParameterDialogActionListener(_controller, mirrorGroup));

					_controller.frameUpdateEnd();
					_controller.frameUpdateEnd();
				}
			});
			t.start();
		}
	}
	
	/**
	 * Maps the dialog's display mode to the group's filter or delay table and passes the whole
	 * result to the dialog. The thread is named after the mirror group.
	 */
	public void updateManageView(final FilterDialog dialog, final String command, final AS400Connection con, final String mirrorGroup) {
		if(con != null) {
			dialog.updating();
			_controller.frameUpdate();

			Thread t = new Thread(new Runnable() {
				public void run() {
					String query = "";
					// Each mode reads one table from the schema named after the group. OBJDELAY
					// and IFSDELAY read every column of SRC23P and SRC24P.
					if(command.equals(FilterDialog.DATAFILTER)) {
						query = "SELECT SRCLB, SRCFI, SRCMB, SRCOT, SRCAT, INCKZ, TGTLB FROM " + mirrorGroup + ".SRC13P";
					} else if(command.equals(FilterDialog.GLOBALDATA)) {
						query = "SELECT TGTLB, TGTFI, TGTMB FROM " + mirrorGroup + ".SRC14P";
					} else if(command.equals(FilterDialog.OBJECTFILTER)) {
						query = "SELECT SRCLB, SRCOB, SRCOT, SRCAT, INCKZ, TGTLB FROM " + mirrorGroup + ".SRC17P";
					} else if(command.equals(FilterDialog.SPOOLFILTER)) {
						query = "SELECT SRCQL, SRCQN, SRCSF, SRCFT, INCKZ, TGTQL, TGTQN FROM " + mirrorGroup + ".SRC20P";
					} else if(command.equals(FilterDialog.IFSFILTER)) {
						query = "SELECT IFFLT, INCKZ FROM " + mirrorGroup + ".SRC25P";
					} else if(command.equals(FilterDialog.SYSFILTER)) {
						query = "SELECT SVNAM, SVBEZ, INCKZ FROM " + mirrorGroup + ".SRC26P";
					} else if(command.equals(FilterDialog.OBJDELAY)) {
						query = "SELECT * FROM " + mirrorGroup + ".SRC23P";
					} else if(command.equals(FilterDialog.IFSDELAY)) {
						query = "SELECT * FROM " + mirrorGroup + ".SRC24P";
					}

					Vector<Vector<String>> data = con.sendQuery(query);
					dialog.updateData(data);
					_controller.frameUpdateEnd();
				}
			}, mirrorGroup);
			t.start();
		}
	}

	/**
	 * Does not query anything itself. It asks the listener attached in actionPerformed to reload
	 * the protocol from the model, and it does not signal the frame.
	 */
	public void updateErrorProtocol(final ProtocolDialog dialog, final AS400Connection con) {
		if(con != null) {
			dialog.updating();
			Thread t = new Thread(new Runnable() {
				public void run() {
					// dialog.getListener() must already return the ProtocolDialogActionListener,
					// which is why actionPerformed adds it before calling this method.
					dialog.getListener().updateProtocolDialog(_controller.getModel());
				}
			});
			t.start();
		}
	}
	
	/**
	 * Reads the group's JOBCTLP rows. Before filling the dialog, it attaches a new
	 * BatchJobsDialogActionListener that keeps those rows, on every load including F5.
	 */
	public void displayBatchJobs(final BatchJobsDialog dialog, final AS400Connection con, final String mirrorGroup) {
		if(con != null) {
			dialog.updating();
			Thread t = new Thread(new Runnable() {
				public void run() {
					String query = "SELECT JOBST, JQSTS2, JOBNM, JOBNR, JOBUS, JOBQN, JOBQL, JQPTY, " +
							"CRTDT, CRTTI, JQSCDD, JQSCDT, JQSBMU, KZSBM FROM " + mirrorGroup + ".JOBCTLP"; 
					Vector<Vector<String>> data = con.sendQuery(query);
					dialog.addListener(new BatchJobsDialogActionListener(con, dialog, mirrorGroup, data));
					dialog.updateData(data);
				}
			});
			t.start();
		}
	}

	/**
	 * Lists the group's SAVCPP checkpoints, newest SAVSD first, and attaches no listener.
	 */
	public void displayRecoveryCheckpoints(final RecoveryCheckpointDialog dialog, final AS400Connection con, final String mirrorGroup) {
		if(con != null) {
			dialog.updating();
			Thread t = new Thread(new Runnable() {
				public void run() {
					String query = "SELECT SAVSD, SAVST, OSBFN FROM " + mirrorGroup + ".SAVCPP ORDER BY SAVSD DESC";
					Vector<Vector<String>> data = con.sendQuery(query);
					dialog.updateData(data);
				}
			});
			t.start();
		}
	}
	
	/**
	 * Calls GUIPDJCL so that GUIPDJP holds the journal differences for the group, then reads
	 * GUIPDJP. The literal flags and the blank fillers fill the program's remaining positional
	 * parameters.
	 */
	private void updateJRNDifferences(final DifferenceDialog dialog, final AS400Connection con, final String dMirrorGroup, final String command) {
		if(con != null) {
			dialog.updating();
			_controller.frameUpdate();

			Thread t = new Thread(new Runnable() { 
				public void run() { 
					String sysLib = con.getLibrary();
					// The name returned by fillLength at width 10 is what goes into the call, the
					// SELECT's schema and the new DifferenceDialogActionListener.
					String mirrorGroup = IBMString.fillLength(dMirrorGroup, 10);
					con.sendCall(sysLib+".GUIPDJCL('"+mirrorGroup+"', '" +
							EMPTY10+ "', '" +
							EMPTY10+"', '" +
							EMPTY8+"', 'N', 'J', 'N', '00', '" +
							EMPTY1+"', '" +
							EMPTY25+"', 'E', '" +
							EMPTY10+"', '" +
							EMPTY10+"', '" +
							EMPTY7+"', '" +
							EMPTY6+"', 'J', 'J', '0')");

					String query = "SELECT OBJLB, OBJNM, OBJTP, OBATR, " +
							"JRNLBA, JRNNMA, JRPDT, JRPTI, ABWNR, ERRTX, JRSDTA, JRSTIA, IGNKZ, " +
							"JRNIM, JRNOE, JRNNMS, JRNLBS, JRNIMS, JRNOES FROM " + mirrorGroup + ".GUIPDJP";
					Vector<Vector<String>> data = con.sendQuery(query);
					dialog.addActionListener(new DifferenceDialogActionListener(_controller, dialog, mirrorGroup));
					// The empty vector is passed as the dialog's second data argument, and the
					// display mode goes along with it.
					dialog.updateData(data, new Vector<String>(), command);
					_controller.frameUpdateEnd();
				}
			});
			t.start();
		}
	}

	/**
	 * Required by KeyListener; only keyPressed reacts to keys.
	 */
	@Override
	public void keyTyped(KeyEvent e) {

	}

	@Override
	public void keyPressed(KeyEvent e) {
		// F5 reloads whichever data dialog holds the focus; every other key is ignored.
		if(KeyEvent.VK_F5 == e.getKeyCode()) {
			/* Walk up from the focused component to the enclosing dialog */
			Component comp = e.getComponent();
			// The loop stops at the first AbstractDataDialog ancestor of the component that
			// received the key.
			while(!(comp instanceof AbstractDataDialog)) {
				comp = comp.getParent();
			}

			// Each branch reloads through the same method that actionPerformed used. The
			// connection, group and display mode come from the dialog, and the dialog's own
			// location replaces the mouse position.
			if(comp instanceof ExtendedDialog) {
				ExtendedDialog dialog = (ExtendedDialog)comp;
				updateExtendedView(dialog, dialog.getConnection(), dialog.getMirrorGroup());
			} else if(comp instanceof PrimaryParameterDialog) {
				PrimaryParameterDialog dialog = (PrimaryParameterDialog)comp;
				updateParameterView(dialog, dialog.getConnection(), dialog.getMirrorGroup(), dialog.getLocation());
			} else if(comp instanceof ReactionTimeChartDialog) {
				ReactionTimeChartDialog dialog = (ReactionTimeChartDialog)comp;
				updateReaktionTime(dialog, dialog.getConnection(), dialog.getMirrorGroup(), dialog.getLocation());
			} else if(comp instanceof LatencyTimeChartDialog) {
				LatencyTimeChartDialog dialog = (LatencyTimeChartDialog)comp;
				updateLatency(dialog, dialog.getConnection(), dialog.getMirrorGroup(), dialog.getLocation());
			} else if(comp instanceof TemporaryExclusionsDialog) {
				TemporaryExclusionsDialog dialog = (TemporaryExclusionsDialog)comp;
				updateTmpExclusions(dialog, dialog.getConnection(), dialog.getMirrorGroup());
			} else if(comp instanceof FilterDialog) {
				FilterDialog dialog = (FilterDialog)comp;
				// The stored display mode selects the same filter table as the command that opened
				// the dialog.
				updateManageView(dialog, dialog.getDisplayMode(), dialog.getConnection(), dialog.getMirrorGroup());
			} else if(comp instanceof ProtocolDialog) {
				ProtocolDialog dialog = (ProtocolDialog)comp;
				updateErrorProtocol(dialog, dialog.getConnection());
			} else if(comp instanceof BatchJobsDialog) {
				BatchJobsDialog dialog = (BatchJobsDialog)comp;
				displayBatchJobs(dialog, dialog.getConnection(), dialog.getMirrorGroup());
			} else if(comp instanceof RecoveryCheckpointDialog) {
				RecoveryCheckpointDialog dialog = (RecoveryCheckpointDialog)comp;
				displayRecoveryCheckpoints(dialog, dialog.getConnection(), dialog.getMirrorGroup());
			} else if(comp instanceof DifferenceDialog) {
				DifferenceDialog dialog = (DifferenceDialog)comp;
				updateJRNDifferences(dialog, dialog.getConnection(), dialog.getMirrorGroup(), dialog.getDisplayMode());
			}
		}
	}

	/**
	 * Required by KeyListener and left empty, because reloading happens on key press.
	 */
	@Override
	public void keyReleased(KeyEvent e) {

	}

}
