/*
 * Handles the commands of the secondary table's popup menu and the F5 refresh key in the dialogs
 * it opens. actionPerformed takes the connection selected in the header combo box and the mirror
 * group in column 0 of the selected mirror group table row. It then either sends a start or end
 * command to the host, or opens a dialog and fills it through one of the update or display
 * methods. Most of those methods mark the dialog as updating, run host programs and queries on a
 * new thread and pass the rows to the dialog. Six of them also set the frame's busy state with
 * frameUpdate and end it with frameUpdateEnd; the error protocol, batch job and recovery
 * checkpoint paths skip this. keyPressed finds the dialog that holds the focused component and
 * reruns the matching method with the connection and mirror group stored in that dialog.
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

import javax.swing.JComboBox;

import messages.Messages;

import model.AS400Connection;
import model.ContentModel;

import util.IBMString;

import view.content.ContentHeaderPanel;
import view.content.ContentMainPanel;
import view.content.ContentPanel;
import view.content.DataTable;
import view.content.SecondaryTablePopupMenu;
import view.content.dialog.AbstractDataDialog;
import view.content.dialog.BatchJobsDialog;
import view.content.dialog.DifferenceDialog;
import view.content.dialog.ExtendedDialog;
import view.content.dialog.LatencyTimeChartDialog;
import view.content.dialog.ProtocolDialog;
import view.content.dialog.RecoveryCheckpointDialog;
import view.content.dialog.SecondaryParameterDialog;
import view.content.dialog.TemporaryExclusionsDialog;
import view.content.dialog.UserProfileDialog;

/**
 * This class represents an action listener for
 * the contextual menu to open detailed information
 * dialogs, start, or end a mirror group.
 */
public class SecondaryTablePopupActionListener implements ActionListener, KeyListener {
	/* Controller */
	private ContentController _controller;
	/* Some empty Strings */
	private final String EMPTY10 = IBMString.fillLength(" ", 10);
	/**
	 * Each of these blank strings gets its width from IBMString.fillLength. They fill the empty
	 * positional arguments of the difference program calls built in updateDifferences; EMPTY1024
	 * is used only as the second argument of the IFS call.
	 */
	private final String EMPTY1024 = IBMString.fillLength(" ", 1024);
	private final String EMPTY8 = IBMString.fillLength(" ", 8);
	private final String EMPTY7 = IBMString.fillLength(" ", 7);
	private final String EMPTY6 = IBMString.fillLength(" ", 6);
	private final String EMPTY25 = IBMString.fillLength(" ", 25);
	private final String EMPTY1 = IBMString.fillLength(" ", 1);

	
	/**
	 * The controller is the only shared state. It gives access to the panels, the model and the
	 * frame's busy state.
	 */
	public SecondaryTablePopupActionListener(ContentController controller) {
		_controller = controller;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The command string selects at most one branch below. A command that matches no constant
		// does nothing.
		String command = e.getActionCommand();
		/* Get position of mouse for positioning the dialog */
	    PointerInfo pointerInfo = MouseInfo.getPointerInfo();
	    // The pointer position is captured at click time and used as the dialog position. Some
	    // dialogs get it now in showDialog; the parameter, latency, user profile and error
	    // protocol dialogs get it later, from their worker thread.
	    Point mouseP = pointerInfo.getLocation();
		
		ContentPanel panel = _controller.getPanel();
		ContentMainPanel mainPanel = panel.getMainPanel();
		
		SecondaryTablePopupMenu tablePopUp = mainPanel.getSecondaryTablePopup();
		
		// A null connection, from an empty or missing combo box selection, skips the whole
		// dispatch, so no command is sent and no dialog opens.
		AS400Connection con = getSelectedConnection();
		String mirrorGroup = getSelectedMirrorGroup();
		
		if(con != null) {
		String sysLib = con.getLibrary();

		/* Start a mirror group */
		if(command.equals(tablePopUp.START)) {
			// With library LIB and group GRP the command reads "LIB/STRVABP CURBA(GRP)". After it,
			// the group's update program runs here on the event thread, not on a worker thread.
			con.sendCommand(sysLib+"/STRVABP CURBA("+mirrorGroup+")");
			
			updateMirrorGroup(con, mirrorGroup);
		} 
		else if(command.equals(tablePopUp.END)) {
			// Ending and aborting differ only in the ENDOPT value: *CNTLD here and *IMMED in the
			// next branch.
			con.sendCommand(sysLib+"/ENDVABP CURBA("+mirrorGroup+") ENDOPT(*CNTLD)");
			
			updateMirrorGroup(con, mirrorGroup);
		}
		else if(command.equals(tablePopUp.ABORTJOB)) {
			con.sendCommand(sysLib+"/ENDVABP CURBA("+mirrorGroup+") ENDOPT(*IMMED)");
			
			updateMirrorGroup(con, mirrorGroup);
		}
		/* Open a difference menu for objects and ifs objects etc. */
		else if(command.equals(SecondaryTablePopupMenu.PFM) ||
				command.equals(SecondaryTablePopupMenu.OBJ) ||
				command.equals(SecondaryTablePopupMenu.IFS) ||
				command.equals(SecondaryTablePopupMenu.SPL) ||
				command.equals(SecondaryTablePopupMenu.CRC)) {
			// All five difference kinds share one dialog class. The command is passed on so that
			// the dialog and updateDifferences both know which kind to load.
			DifferenceDialog dialog = new DifferenceDialog();
			dialog.addKeyListener(this);
			dialog.showDialog(con, mouseP, mirrorGroup, command);
			// The dialog is shown empty first and then filled on a worker thread.
			updateDifferences(con, dialog, mirrorGroup, command);
			
		}
		/* Refresh the data for the selected main table row */
		else if(command.equals(tablePopUp.REFRESH)) {
			updateMirrorGroup(con, mirrorGroup);
			
			// The group's update program runs before the main table reloads, so the table can show
			// what that program wrote.
			_controller.updateMainTable(con);
		} 
		/* Open the user profile dialog */
		else if(command.equals(tablePopUp.USRPRF)) {
			UserProfileDialog dialog = new UserProfileDialog();
			dialog.addKeyListener(this);
			updateUserProfile(dialog, con, mirrorGroup, mouseP);
		} 
		/* Open the extended view dialog */
		else if(command.equals(tablePopUp.EXTENDED_VIEW)) {
			ExtendedDialog dialog = new ExtendedDialog();
			dialog.addKeyListener(this);
			
			// These flags are read on the event thread to lay out the dialog. updateExtendedView
			// reads them again on its worker thread after running GUIS01CL.
			Vector<Vector<String>> kz = con.sendQuery("SELECT KZRJN, KZOSYNC FROM "+sysLib+ ".GUIS01P WHERE BUPNM = '"+mirrorGroup+"'");
			
			// Column 0 of the first row is KZRJN and column 1 is KZOSYNC. showDialog takes them in
			// the reverse order, sync flag first.
			String rmtKz = kz.get(0).get(0);
			String syncKz = kz.get(0).get(1);
			
			dialog.showDialog(con, mouseP, mirrorGroup, false, syncKz, rmtKz);
			
			updateExtendedView(dialog, con, mirrorGroup);
		}
		/* Open the parameter view dialog */
		else if(command.equals(tablePopUp.PARAMETER)) {
			SecondaryParameterDialog dialog = new SecondaryParameterDialog();
			dialog.addKeyListener(this);
			// This dialog is not shown here. updateParameterView shows it from its worker thread
			// once all rows are loaded.
			updateParameterView(dialog, con, mirrorGroup, mouseP);
		} 
		/* Open the latency table */
		else if(command.equals(tablePopUp.LATENCY)) {
			LatencyTimeChartDialog dialog = new LatencyTimeChartDialog();
			dialog.addKeyListener(this);
			
			// As with the parameter dialog, updateLatency shows this dialog only after the data
			// has arrived.
			updateLatency(dialog, con, mirrorGroup, mouseP);
		} 
		/* Start the dialog for handling temporary exclusions */
		else if(command.equals(tablePopUp.TMPEXCLUSION)) {
			TemporaryExclusionsDialog dialog = new TemporaryExclusionsDialog();
			
			dialog.addKeyListener(this);
			dialog.showDialog(con, mouseP, mirrorGroup, false);
			// The action listener is attached after showDialog and before the counts are loaded,
			// so its buttons are wired while the dialog is still updating.
			dialog.addActionListener(new TemporaryExclusionsDialogActionListener(_controller, dialog, mirrorGroup, false));
			
			updateTmpExclusions(dialog, con, mirrorGroup);
		}
		else if(command.equals(tablePopUp.ERRPRTCL)) {
			// The title comes from the primary menu's message key. PRI_ERROR is given both to the
			// listener and to updateErrorProtocol, so both work on the same protocol kind.
			ProtocolDialog dialog = new ProtocolDialog(Messages.getString("PrimaryTablePopupMenu.ErrPrtctl"));
			dialog.addKeyListener(this);
			dialog.addListener(new ProtocolDialogActionListener(_controller, dialog, ProtocolDialog.PRI_ERROR, mirrorGroup));
			updateErrorProtocol(dialog, con, ProtocolDialog.PRI_ERROR, mouseP);
		}
		else if(command.equals(tablePopUp.BATCHJOBS)) {
			BatchJobsDialog dialog = new BatchJobsDialog();
			dialog.addKeyListener(this);
			// The batch job listener is attached later, in displayBatchJobs, because it needs the
			// loaded rows. The recovery checkpoint listener below is attached before loading.
			dialog.showDialog(con, mouseP, mirrorGroup);
			displayBatchJobs(dialog, con, mirrorGroup);
		} else if(command.equals(tablePopUp.RECCHKPNT)) {
			RecoveryCheckpointDialog dialog = new RecoveryCheckpointDialog();
			dialog.addKeyListener(this);
			dialog.showDialog(con, mouseP, mirrorGroup);
			dialog.addListener(new RecoveryCheckpointDialogActionListener(con, dialog, mirrorGroup));
			displayRecoveryCheckpoints(dialog, con, mirrorGroup);
		}
		}	
	}
	
	/**
	 * Get the selected mirror group from the main table.
	 * @return mirror group name
	 */
 	private String getSelectedMirrorGroup() {
		ContentPanel panel = _controller.getPanel();
		ContentMainPanel mainPanel = panel.getMainPanel();
		DataTable table = mainPanel.getMirrorGroupTable();
		int rowNum = table.getSelectedRow();
		
		// The mirror group name is the value in column 0 of the selected row, cast to String.
		return (String) table.getObjectAt(rowNum, 0);
	}
 	
 	/**
 	 * Get the currently selected connection in the combobox of the frame.
 	 * @return AS400Connection
 	 */
	private AS400Connection getSelectedConnection() {
		AS400Connection con = null;
		ContentPanel panel = _controller.getPanel();
		ContentModel model = _controller.getModel();
		ContentHeaderPanel headerPanel = panel.getHeaderPanel();
		
		JComboBox<String> connectionCombo = headerPanel.getCurrentConnectionCombo();
		// An empty string counts as no selection, just like null, and leaves the result null.
		String selected = (String) connectionCombo.getSelectedItem();
		
		if(selected != null && !selected.isEmpty()) {
			// The connection is looked up in the model by the name shown in the combo box.
			con =  model.getConnection(selected);
		}
		
		return con;
	}
	
	/**
	 * Update the difference content of the given dialog.
	 * @param con Source connection
	 * @param dialog Dialog to update
	 * @param dMirrorGroup Mirroregroup to get details from
	 * @param command Kind of differences see {@link SecondaryTablePopupMenu}
	 */
	private void updateDifferences(AS400Connection con, DifferenceDialog dialog, String dMirrorGroup, String command) {
		// Both busy markers are set on the calling thread before the worker starts. frameUpdateEnd
		// at the end of run clears the frame state.
		if(con != null) {
			dialog.updating();
			_controller.frameUpdate();
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					String sysLib = con.getLibrary();
					// The group name is padded to width 10. The padded name fills the first
					// program argument and also qualifies the result files queried below, as in
					// mirrorGroup.GUISDPP.
					String mirrorGroup = IBMString.fillLength(dMirrorGroup, 10);
					String cl = "";
					String query = "";
					// kzAbw selects which header row of GUISHXP belongs to this difference kind.
					// It starts at "P" for PFM; the other branches set O, I, S or C.
					String kzAbw = "P";
					
					if(command.equals(SecondaryTablePopupMenu.PFM)) {
						// The arguments are positional, so each literal and blank must stay in its
						// slot. Changing one width or order shifts every later parameter of the
						// program.
						cl = sysLib+".GUISDPCL('"+mirrorGroup+"', '"+EMPTY10+"', '"+EMPTY10+"', '"+EMPTY10+"', '"+EMPTY8+"',"
						+" '"+EMPTY10+"', '"+EMPTY1+"', '"+EMPTY25+"', '00', 'N', 'J', 'N', 'E',"
						+" '"+EMPTY10+"', '"+EMPTY10+"', '"+EMPTY10+"', '"+EMPTY6+"', '"+EMPTY10+"', '"+EMPTY10+"',"
						+" '"+EMPTY6+"', 'J', 'J', '0')";
						
			    		// The column order of each query is the row layout that dialog.updateData
			    		// receives for that command.
			    		query = "SELECT TGTLB, OBJNM, OBJMB, OBJTP, OBBEZP, DESNRP, DESCRP, IGNKZ, OBATR,"
			    				+ " OBJLB, JRNLBA1, JRNNMA1, JRNIMA1, JRNLBS1, JRNNMS1, JRNIMS1, JRNOE"
			    				+ " FROM "+mirrorGroup+".GUISDPP";		
					} else if(command.equals(SecondaryTablePopupMenu.OBJ)) {
						cl = sysLib+".GUISDOCL('"+mirrorGroup+"', '"+EMPTY10+"', '"+EMPTY10+"', '"+EMPTY8+"', '"+EMPTY10+"',"
								+" '00', 'N', 'J', 'N', 'E', '"+EMPTY1+"', '"+EMPTY25+"', '"+EMPTY10+"', '"+EMPTY10+"',"
								+" '"+EMPTY10+"', '"+EMPTY6+"', '"+EMPTY10+"', '"+EMPTY10+"', '"+EMPTY6+"', '"+EMPTY10+"', 'J', 'J', '0')";
						
						query = "SELECT TGTLB, OBJNM, OBJTP, OBATR, OBBEZP, DESNRP, DESCRP, IGNKZ, OBJLB,"
								+ " JRNLBA1, JRNNMA1, JRNIMA1, JRNLBA2, JRNNMA2, JRNIMA2, OBJAUD1, JRNOE FROM "+mirrorGroup+".GUISDOP";
						kzAbw = "O";
					} else if(command.equals(SecondaryTablePopupMenu.IFS)) {
						 cl = sysLib+".GUISDICL('"+mirrorGroup+"', '"+EMPTY1024+"', '"+EMPTY8+"', '00', 'N', 'J', 'N', 'E',"
								+" '"+EMPTY1+"', '"+EMPTY25+"', '"+EMPTY10+"', '"+EMPTY10+"', '"+EMPTY6+"', '"+EMPTY10+"', '"+EMPTY10+"',"
								+" '"+EMPTY6+"', '"+EMPTY10+"', 'J', 'J', '0')";
						 
						 query = "SELECT PTHNAM, DESNR, DESCR, IGNKZ, IFSTYP, JRNLBA1, JRNNMA1, JRNIMA1, JRNLBA2,"
								+ " JRNNMA2, JRNIMA2, IFSAUD1, JRNOE FROM "+mirrorGroup+".GUISDIP";
						 
						 kzAbw = "I";
					} else if(command.equals(SecondaryTablePopupMenu.SPL)) {
						cl = sysLib+".GUISDSCL('"+mirrorGroup+"', '"+EMPTY10+"', '"+EMPTY6+"', '"+EMPTY10+"', '"+EMPTY10+"',"
								+" '"+EMPTY6+"', '"+EMPTY10+"', '"+EMPTY10+"', '00', '"+EMPTY1+"', '"+EMPTY25+"', 'N', 'J', 'N', 'E',"
								+" '"+EMPTY10+"', 'J', 'J', '0', '"+EMPTY8+"', '"+EMPTY7+"', '"+EMPTY6+"')";
						
						query = "SELECT SFOFN, SFONR, SFOJN, SFOJU, SFOJR, SFOQNOP, SFOQLOP,"
								+ " SFFTYPP, DESNRP, DESCRP, IGNKZ, SFOQLBS FROM "+mirrorGroup+".GUISDSP";
						
						kzAbw = "S";
					} else if(command.equals(SecondaryTablePopupMenu.CRC)) {
						cl = sysLib+".GUISDCCL('"+mirrorGroup+"', '"+EMPTY10+"', '"+EMPTY10+"', '"+EMPTY10+"', '"+EMPTY8+"',"
								+" '"+EMPTY10+"', '0', '00', '0000000000', '0000000000', 'N', 'J', 'N', '"+EMPTY1+"',"
								+" '"+EMPTY25+"', 'E', 'J', 'J', '0')";
						
						// Two of these columns join a date and a time column with a space, giving
						// one text column each.
						query = "SELECT TGTLB, SRCOB, SRCMB, SRCOT, CRCCD, RRNVON, RRNBIS, CRCRT, ERRTXP,"
								+ " CRCPDT1 CONCAT ' ' CONCAT CRCPTI1, CRCSDT1 CONCAT ' ' CONCAT CRCSTI1,"
								+ " SRCLB, IGNKZ, IGNTX FROM "+mirrorGroup+".GUISDCP";
						
						kzAbw = "C";
					}
					
					// The program runs before the queries, so the result files read below hold the
					// rows it just produced.
					con.sendCall(cl);
					
			    	// Get starttime, enddtime
			    	Vector<Vector<String>> header = con.sendQuery("SELECT  BUPNM, ABGLDT1, ABGLTI1, ABGLDT2, ABGLTI2, KZABW"
			    			+ " FROM "+mirrorGroup+".GUISHXP WHERE KZABW = '"+kzAbw+"'");
			    
			    	// With no header row the data query is skipped, no listener is added and the
			    	// dialog gets no data. frameUpdateEnd still runs after this block.
			    	if(header != null && header.size() > 0) {
			    		Vector<String> headerRow = header.get(0);
			    		Vector<Vector<String>> data = con.sendQuery(query);
			    	
			    		// A new DifferenceDialogActionListener is added on each run, F5 refreshes
			    		// included.
			    		dialog.addActionListener(new DifferenceDialogActionListener(_controller, dialog, mirrorGroup));
			    		dialog.updateData(data, headerRow, command);
			    	
					}
			    	_controller.frameUpdateEnd();
				}
			});
			t.start();
	    }
	}
	
	/**
	 * Call the update program for the given mirror group.
	 * @param con Source connection
	 * @param mirrorGroup Mirror group
	 */
	private void updateMirrorGroup(AS400Connection con, String mirrorGroup) {
		String sysLib = con.getLibrary();
		// For library LIB and group GRP the call reads "LIB.GUIS03CL('GRP')". It runs on whatever
		// thread calls this method.
		con.sendCall(sysLib+".GUIS03CL('"+mirrorGroup+"')");
	}
	
	/**
	 * Update the extended view dialog with data from the connection.
	 * @param dialog Dialog to update
	 * @param con Source connection
	 * @param mirrorGroup Mirror group
	 */
	public void updateExtendedView(ExtendedDialog dialog, AS400Connection con, String mirrorGroup) {
		if(con != null) {
			dialog.updating();
			_controller.frameUpdate();
			
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					// Two programs run before the read: the group's update program, then GUIS01CL.
					updateMirrorGroup(con, mirrorGroup);
					
					// Bildschirmänderungen aktualisieren
					String sysLib = con.getLibrary();
					con.sendCall(sysLib+".GUIS01CL");
					
					Vector<Vector<String>> kz = con.sendQuery("SELECT KZRJN, KZOSYNC FROM "+sysLib+ ".GUIS01P WHERE BUPNM = '"+mirrorGroup+"'");
					
					// Rechnerverbindungsart
					String rmtKz = kz.get(0).get(0);
					// Synchronisationsarten
					String syncKz = kz.get(0).get(1);
					
					// The column list is built in four parts. The base has 13 columns; 11 sync
					// columns follow when syncKz contains J or Y, and 8 remote columns when rmtKz
					// does; 22 trailing columns close the list. The row therefore has 35 columns
					// with neither flag and 54 with both, and every column after ACTJT moves with
					// the flags.
					String query = "SELECT STSSP, ASPMP, ASPBP, BUPNM,"
			    				+ "JOBUS, JOBNR, JRNLB, JRNNM, RCVLB,"
			    				+ "RCVNM, DTJSQ, ACTJD, ACTJT,";
								
					// Synchronisationstext, -Name, -Nummer, -User, -Lib, ... (wenn delete jou oder remote)
			    	if(syncKz.contains("J") || syncKz.contains("Y")) {
			    		query += "STSOP, JOBNMO, JOBUSO, JOBNRO,"
			    				+ " OBJJL, OBJJN, OBJRL, OBJRN, OBJSQ,"
			    				+ " OBJSD, OBJST,";
			    	}
			    		
			    	// BIBLIOTHEK Empfangsjournal
			    	if(rmtKz.contains("J") || rmtKz.contains("Y")) {
			    		query += "STSLP, JOBNML, JOBUSL, JOBNRL,"
			    				+ "RMTJL, RMTJN, RMTRL, RMTRN,";
			    	}
			    		
			    	query += "STSEP, ASPMS, ASPBS, JOBNME,"
			    			+ " JOBUSE,JOBNRE, LEJSQ, LEJDT,"
			    			+ " LEJTI, RCVDS, RCVSS, STSVP,"
			    			+ " JOBNMV, JOBUSV, JOBNRV, LVJSQ,"
			    			+ " LVJDT, LVJTI, NZVDS, NZVSS, VRBDS, VRBSS FROM "+sysLib+".GUIS01P WHERE BUPNM = '"+mirrorGroup+"'";
			    	
			    	Vector<Vector<String>> data = con.sendQuery(query);
			    
			    	// Only the first row is passed on, and the WHERE clause limits the result to
			    	// the selected group.
			    	Vector<String> row = data.get(0);
			    	dialog.updateData(row);
			    	
			    	_controller.frameUpdateEnd();
				}
			});
			t.start();
		}
	}
	
	/**
	 * Update the parameter dialog with data from the given connection.
	 * @param dialog Dialog to update
	 * @param con Source connection
	 * @param location Location of new dialog
	 * @param mirrorGroup Mirror group
	 */
	public void updateParameterView(SecondaryParameterDialog dialog, AS400Connection con, String mirrorGroup, Point location) {
		if(con != null) {
			dialog.updating();
			_controller.frameUpdate();
			
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					updateMirrorGroup(con, mirrorGroup);
					
					String sysLib = con.getLibrary();
					con.sendCall(sysLib+".GUIS02CL");
					
					// Each flag counts as set when its text contains J or Y. The three flags
					// decide which optional row groups are fetched below.
					Vector<Vector<String>> kz = con.sendQuery("SELECT KZOSB, RMTJRN, NETMSG FROM "+sysLib+".GUIS02P WHERE BUPNM = '"+mirrorGroup+"'");
					String osbKzString = kz.get(0).get(0);
					String rmtKzString = kz.get(0).get(1);
					String msgKzString = kz.get(0).get(2);
					
					boolean osbKz = osbKzString.contains("J") || osbKzString.contains("Y");
					boolean rmtKz = rmtKzString.contains("J") || rmtKzString.contains("Y");
					boolean msgKz = msgKzString.contains("J") || msgKzString.contains("Y");
					
					// None of these queries has a WHERE clause; each returns every GUIS02P row.
					// The group's row is found by its position in the basic result.
					String basic =  "SELECT BUPNM, KZOSB, RSTART, CTLNAM, RMTJRN, "
			 				+ "CHKRJLP, NETMSG, CHKRCVP, CHKAPYP, UPDRMTSTS, "
			 				+ "UPDNAGSTS, APPLIB1 || APPLIB2 || APPLIB3 || APPLIB4 || "
			 				+ "APPLIB5 || APPLIB6 || APPLIB7 || APPLIB8 || APPLIB9 || "
			 				+ "APPLIB0 AS \"APP\" FROM "+sysLib+".GUIS02P";
					
					String rmt = "SELECT CONCAT(JRNLB, CONCAT('/ ', JRNNM)) AS \"JRN\", "
			                + "CONCAT(RCVLB, CONCAT('/ ', RCVNM)) AS \"RCV\", "
			 				+ "RPTWAITRCV, WAITTIME,"
			                + "LASTSEQ, CONFIRM, TRGCODE, CSTCODE FROM "+sysLib+".GUIS02P";
					
					String tcp = "SELECT DEVNAM, TCPHOST, TCPPORT FROM "+sysLib+".GUIS02P";
					
					String msg = "SELECT SNAMSG, MSGSNAVT, EMLMSG, MSGEMLVT, SMSMSG," 
			             	+ "MSGSMSVT, DDMMSG, DDMFIL, DDMLIB, MSGUSER, MSGDEV"
			             	+ " FROM "+sysLib+".GUIS02P";
					
					String proc =   "SELECT CHKRCVP, STREMPP, CHKAPYP, STRVABP, MAXLZVAB,"				          
			             	+ "CHKRJLP, STRRJLP, MAXLZRJL, CHKOPRMSG, CHKEMLVT,"
			             	+ " CHKSMSVT,CHKSNAVT FROM "+sysLib+".GUIS02P";
					
					String xsb = "SELECT OSBFNMVON, OSBDATVON, OSBTIMVON, OSBDATBIS, OSBTIMBIS,"
							+ "DEVNAM, TCPHOST, RSTPORT FROM "+sysLib+".GUIS02P";
					
					Vector<Vector<String>> data = new Vector<Vector<String>>();
					
					
					Vector<Vector<String>> basicData = con.sendQuery(basic);
					// mirrorRowNum takes the index of the basic row whose BUPNM equals the group,
					// and the same index is used in every later result. This relies on all GUIS02P
					// queries returning rows in the same order. With no match it stays 0 and no
					// basic row is added. Example: if the group is the third row, index 2 is taken
					// from each result, so data ends up with 3 to 6 rows depending on the flags.
					int mirrorRowNum = 0;
					
					for(int i = 0; i < basicData.size(); i++) {
						String backupColumn = basicData.get(i).get(0);
						
						if(backupColumn.equals(mirrorGroup)) {
							mirrorRowNum = i;
							data.add(basicData.get(i));
							break;
						}
					}
					
					if(rmtKz) {
						Vector<Vector<String>> rmtData = con.sendQuery(rmt);
						data.add(rmtData.get(mirrorRowNum));
					}
					
					Vector<Vector<String>> tcpData = con.sendQuery(tcp);
					data.add(tcpData.get(mirrorRowNum));
					
					if(msgKz) {
						Vector<Vector<String>> msgData = con.sendQuery(msg);
						data.add(msgData.get(mirrorRowNum));
					}
					
					Vector<Vector<String>> procData = con.sendQuery(proc);
					data.add(procData.get(mirrorRowNum));
					
					if(osbKz) {
						Vector<Vector<String>> xsbData = con.sendQuery(xsb);
						data.add(xsbData.get(mirrorRowNum));
					}
					
					// The flags are passed with the rows so the dialog knows which optional row
					// groups are present in data.
					dialog.showDialog(con, location, mirrorGroup, osbKz, rmtKz, msgKz, data);
					
					_controller.frameUpdateEnd();
				}
			});
			t.start();
		}
	}

	/**
	 * Read user profile data from the given connection and update the dialog.
	 * @param dialog Dialog to update
	 * @param con Source connection
	 * @param mirrorGroup Mirror group
	 * @param location Location of new dialog
	 */
	public void updateUserProfile(UserProfileDialog dialog, AS400Connection con, String mirrorGroup, Point location) {
		if(con != null) {
			dialog.updating();
			_controller.frameUpdate();
			
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					// Get Data
					String sysLib = con.getLibrary();
					
					// GUISSBCL fills the group's GUISSBP file, which is read right after. If the
					// query returns null the dialog is not shown, but the frame busy state still
					// ends.
					con.sendCall(sysLib+".GUISSBCL('"+mirrorGroup+"')");
					
					Vector<Vector<String>> data = con.sendQuery("SELECT UPRNAM, NEWSTS, OLDSTS, UPRTXT FROM "+mirrorGroup+".GUISSBP");
					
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
	 * Runs GUISLZCL for the group and reads GUISLZP. The third column joins LZDT4 and LZDT3 in
	 * that order. The chart dialog is shown from the worker thread, and its listener keeps the
	 * loaded rows; each run adds another listener.
	 */
	public void updateLatency(LatencyTimeChartDialog dialog, AS400Connection con, String mirrorGroup, Point location) {
		if(con != null) {
			dialog.updating();
			_controller.frameUpdate();
			
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					// Get Data
					String sysLib = con.getLibrary();
					
					con.sendCall(sysLib+".GUISLZCL('"+mirrorGroup+"')");
				
					Vector<Vector<String>> data = con.sendQuery("SELECT LZDT1, LZDT2, LZDT4 || LZDT3, LZTI1, LZTI2, LZTI3,"
							+ " LZAPL, LZRJL FROM "+mirrorGroup+".GUISLZP");
					
					if(data != null) {
						dialog.showDialog(con, location, mirrorGroup, data, false);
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
	 * Read the temporary exclusions and update the dialog
	 * @param dialog
	 * @param con
	 * @param mirrorGroup
	 */
	public void updateTmpExclusions(TemporaryExclusionsDialog dialog, AS400Connection con, String mirrorGroup) {
		if(con != null) {
			dialog.updating();
			_controller.frameUpdate();
		
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					// Get Data
					String sysLib = con.getLibrary();
					
					// Create the lists
					con.sendCall(sysLib+".GUISTACL('"+mirrorGroup+"', ' ', '         ', ' ')");
					
					// Count in and out for the labels
					Vector<Vector<String>> idata = con.sendQuery("SELECT COUNT(*) FROM "+mirrorGroup+".GUISTIP");
					// The two COUNT(*) results become a two-element vector: first the GUISTIP
					// count, then the GUISTOP count.
					Vector<Vector<String>> odata = con.sendQuery("SELECT COUNT(*) FROM "+mirrorGroup+".GUISTOP");
					
					Vector<String> data = new Vector<>();
					data.add(idata.get(0).get(0));
					data.add(odata.get(0).get(0));
					
					dialog.updateData(data);

					_controller.frameUpdateEnd();
				}
			});
			t.start();
		}
	}
	
	/**
	 * Update the error protocol.
	 * @param dialog
	 * @param con
	 * @param dsp
	 * @param location
	 */
	public void updateErrorProtocol(ProtocolDialog dialog,
			AS400Connection con, String dsp, Point location) {
		if(con != null) {
			dialog.updating();
			
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					// The dialog is shown off the event thread and then loaded through its
					// listener, as the primary one is. No frame busy state is set here.
					dialog.showDialog(con, location, dsp);
					// The listener loads the protocol from the model. keyPressed uses the same
					// call for F5, with no worker thread there.
					dialog.getListener().updateProtocolDialog(_controller.getModel());
				}
			});
			t.start();
		}
	}
	
	/**
	 * Display the batch jobs for given mirror group.
	 * @param dialog
	 * @param con
	 * @param mirrorGroup
	 */
	public void displayBatchJobs(BatchJobsDialog dialog, AS400Connection con, String mirrorGroup) {
		if(con != null) {
			dialog.updating();
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					// CRTDT is parsed as YYMMDD. For JQSCDD, six characters are taken from
					// position 2 and parsed the same way. No host program runs first; JOBCTLP is
					// read as it is.
					String query = "SELECT JOBST, JQSTS2, JOBNM, JOBNR, JOBUS, JOBQN, JOBQL, JQPTY," 
	                    	+ " Date(to_date(CRTDT, 'YYMMDD')), CRTTI, Date(to_date(substr(JQSCDD, 2, 6), 'YYMMDD')), JQSCDT, JQSBMU, KZSBM FROM " + mirrorGroup + ".JOBCTLP";
				    Vector<Vector<String>> data = con.sendQuery(query);
					
					// The listener is created with the rows it acts on and is attached before the
					// dialog gets the data.
					dialog.addListener(new BatchJobsDialogActionListener(con, dialog, mirrorGroup, data));
					dialog.updateData(data);
				}
			});
			t.start();
		}
	}
	
	/**
	 * Displays recovery checkpoints for a given mirror group.
	 * @param dialog
	 * @param con
	 * @param mirrorGroup
	 */
	public void displayRecoveryCheckpoints(RecoveryCheckpointDialog dialog, AS400Connection con, String mirrorGroup) {
		if(con != null) {
			dialog.updating();
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
			    	// Rows are ordered by SAVSD descending, so the newest checkpoint comes first.
			    	String query = "SELECT SAVSD, SAVST, OSBFN FROM "
			                    + mirrorGroup + ".SAVCPP ORDER BY SAVSD DESC";
	
				    Vector<Vector<String>> data = con.sendQuery(query);
					
					dialog.updateData(data);
				}
			});
			t.start();
		}
	}
	
	@Override
	public void keyTyped(KeyEvent e) {
		// Nothing to do
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		// Only F5 triggers a refresh; all other keys are ignored.
		if(KeyEvent.VK_F5 == e.getKeyCode()) {
			Component comp = e.getComponent();
			
			// The key event can come from the dialog or from a component inside it. The loop
			// climbs the parent chain until it reaches the enclosing AbstractDataDialog.
			while(!(comp instanceof AbstractDataDialog)) {
				comp = comp.getParent();
			}
			
			// Ein Dialog geöffnet?
			if(comp instanceof DifferenceDialog) {
				DifferenceDialog dialog = (DifferenceDialog) comp;
				// getDisplayMode serves as the command, so F5 reloads the same difference kind
				// with the connection and group stored in the dialog.
				updateDifferences(dialog.getConnection(), dialog, dialog.getMirrorGroup(), dialog.getDisplayMode());
			} else if(comp instanceof UserProfileDialog) {
				UserProfileDialog dialog = (UserProfileDialog) comp;
				// The dialog's current screen position replaces the mouse position used when it
				// was first opened.
				updateUserProfile(dialog, dialog.getConnection(), dialog.getMirrorGroup(), dialog.getLocation());
			} else if(comp instanceof ExtendedDialog) {
				ExtendedDialog dialog = (ExtendedDialog) comp;
				updateExtendedView(dialog, dialog.getConnection(), dialog.getMirrorGroup());	
			} else if(comp instanceof SecondaryParameterDialog) {
				SecondaryParameterDialog dialog = (SecondaryParameterDialog) comp;
				updateParameterView(dialog, dialog.getConnection(), dialog.getMirrorGroup(), dialog.getLocation());
			} else if(comp instanceof LatencyTimeChartDialog) {
				LatencyTimeChartDialog dialog = (LatencyTimeChartDialog) comp;
				updateLatency(dialog, dialog.getConnection(), dialog.getMirrorGroup(), dialog.getLocation());
			} else if(comp instanceof TemporaryExclusionsDialog) {
				TemporaryExclusionsDialog dialog = (TemporaryExclusionsDialog) comp;
				updateTmpExclusions(dialog, dialog.getConnection(), dialog.getMirrorGroup());
			} 
			else if(comp instanceof ProtocolDialog) {
				ProtocolDialog dialog = (ProtocolDialog) comp;
				ProtocolDialogActionListener listener = dialog.getListener();
				// The protocol reloads directly through the dialog's listener on the event thread,
				// without updating().
				listener.updateProtocolDialog(_controller.getModel());
			} else if(comp instanceof BatchJobsDialog) {
				BatchJobsDialog dialog = (BatchJobsDialog) comp;
				displayBatchJobs(dialog, dialog.getConnection(), dialog.getMirrorGroup());
			} else if(comp instanceof RecoveryCheckpointDialog) {
				RecoveryCheckpointDialog dialog = (RecoveryCheckpointDialog) comp;
				displayRecoveryCheckpoints(dialog, dialog.getConnection(), dialog.getMirrorGroup());
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// Nothing to do here
	}
	
}
