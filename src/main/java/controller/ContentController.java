package controller;

import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramParameter;

import controller.listener.ContentMainPanelMouseListener;
import controller.listener.HeaderPanelActionListener;
import controller.listener.LoginDialogActionListener;
import controller.listener.PrimaryTablePopupActionListener;
import controller.listener.SecondaryTablePopupActionListener;
import controller.listener.SouthPanelActionListener;
import controller.listener.TreePopupActionListener;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import model.AS400Connection;
import model.ConnectionNode;
import model.ContentModel;
import model.MirrorGroupNode;
import model.SystemLinkNode;

import view.MainFrame;
import view.content.ContentHeaderPanel;
import view.content.ContentMainPanel;
import view.content.ContentPanel;
import view.content.ContentSouthPanel;
import view.content.DataTable;
import view.content.PrimaryTablePopupMenu;
import view.content.SecondaryTablePopupMenu;
import view.content.TreePopupMenu;
import view.content.dialog.LoginDialog;

/**
 * Inhaltscontroller, verwaltet das Inhaltspannel.
 */
public class ContentController extends MouseAdapter implements KeyListener {

	private ContentPanel _panel;
	private ContentModel _model;
	private MainController _mainController;
	private boolean _isUpdating = false;
	private boolean _isDisconnecting = false;
	private final AtomicBoolean _isLoading = new AtomicBoolean(false);

	/**
	 * Konstruktor für den Inhaltscontroller setzt das Inhaltspanel, sowie das Contentmodel.
	 * @param mainControler Hauptprogrammcontroller.
	 */
	public ContentController(MainController mainControler) {
		_mainController = mainControler;
		_panel = new ContentPanel();
		_model = new ContentModel(this);
		addListener();
	}

	/**
	 * Gibt das Inhaltspanel zurück.
	 * @return -> ContentPanel
	 */
	public ContentPanel getPanel(){
		return _panel;
	}
	
	/**
	 * Gibt das Contentmodel zurück.
	 * @return -> ContentModel
	 */
	public ContentModel getModel(){
		return _model;
	}

	/*
	 * Liste der zu ladenden ActionsListener.
	 */
	private void addListener() {
		ContentMainPanel mainPanel = _panel.getMainPanel();
		ContentHeaderPanel headerPanel = _panel.getHeaderPanel();
		ContentSouthPanel southPanel = _panel.getSouthPanel();

		// Popups initialisieren
		PrimaryTablePopupActionListener priTablePopupListener = new PrimaryTablePopupActionListener(this);
		SecondaryTablePopupActionListener secTablePopupListener = new SecondaryTablePopupActionListener(this);
		TreePopupActionListener treePopupListener = new TreePopupActionListener(this);

		// Komponenten initialisieren
		LoginDialog loginDialog = mainPanel.getLoginDialog();
		JTree mainTree = mainPanel.getTree();
		DataTable mainTable = mainPanel.getTable();

		DataTable mainMirrorTable = mainPanel.getMirrorGroupTable();

		// Content MainPanel MouseListener init.
		ContentMainPanelMouseListener cmpMouseListener = new ContentMainPanelMouseListener(this,
				mainMirrorTable, mainTree);

		// This controller and cmpMouseListener both receive tree and main table clicks. The mirror
		// table and the tree popup get only this controller.
		mainTree.addMouseListener(this);
		mainTable.addMouseListener(this);
		mainTable.addKeyListener(this);
		mainMirrorTable.addMouseListener(this);

		// Content MainPanel MouseListener add.
		mainTree.addMouseListener(cmpMouseListener);
		mainTable.addMouseListener(cmpMouseListener);

		// Popup Menus und Login Dialog
		mainPanel.getTreePopup().addMouseListener(this);
		mainPanel.getTreePopup().addActionListener(treePopupListener);
		mainPanel.getPrimaryTablePopup().addActionListener(priTablePopupListener);
		mainPanel.getSecondaryTablePopup().addActionListener(secTablePopupListener);
		loginDialog.addActionListener(new LoginDialogActionListener(this, loginDialog));

		// Header Panel
		headerPanel.getCurrentConnectionCombo().addActionListener(new HeaderPanelActionListener(this));
		headerPanel.getViewCombo().addActionListener(new HeaderPanelActionListener(this));

		// South Panel
		southPanel.getSendButton().addActionListener(new SouthPanelActionListener(this));
		southPanel.getCommandField().addKeyListener(new SouthPanelActionListener(this));
	}

	/**
	 * Initialisiert und lädt die Daten in die Tabellen des Programms.
	 * @param con Specified connection
	 */
	public void updateMainTable(final AS400Connection con) {
		frameUpdate();
		// Host calls run off the event thread. frameUpdate above has already switched the frame to
		// its updating state.
		Thread t = new Thread(new Runnable() {

			public void run() {
				// Wenn keine Verbindung existiert wird die Tabelle geleert.
				if (con == null || !con.isOnline()) {
					clearTable();
					frameUpdateEnd();
				} else {
					// Checked and set in one step before any host call, so a second updateMainTable
					// during this load skips the work.
					if (_isLoading.compareAndSet(false, true)) {
		
						ContentMainPanel mainPanel = _panel.getMainPanel();
		
						try {
		
						String lib = con.getLibrary();
						String syscd = "SRC";
		
						mainPanel.closing();
						String sysInst = "PRI";
						int statusCol;
		
						Vector<Vector<String>> data;
						if (con.isPrimary()) {
							// STSSP after the shift: SLIDN=0, BSBEZ=1, STSSP=2.
							statusCol = 2;
							// native AS400 API verwenden um QCMD auf dem AS/400 system auszuführen.
							con.sendCall(lib + ".GUIP01CL()");
							// Daten holen
							data = con.sendQuery("SELECT BUPNM, SLIDN, BSBEZ, STSSP, TMPAUS, DTALTC, AUDLTC, PNRPS, PVKBPS, STSEP, STSVP, APYLTC, NZVDS, DIFPFM, DIFOBJ, DIFIFS, DIFSPL, DIFCRC, DIFJRN FROM "
									+ lib + ".GUIP01P");
						} else {
							// STSVP after the shift: SLIDN=0, BSBEZ=1, STSEP=2, STSVP=3.
							statusCol = 3;
							sysInst = "SEC";
							syscd = "TGT";
							con.sendCall(lib + ".GUIS01CL()");
							data = con.sendQuery("SELECT BUPNM, SLIDN, BSBEZ, STSEP, STSVP, TMPAUS, APYLTC, NZVDS, STSSP, DTALTC, AUDLTC, DIFPFM, DIFOBJ, DIFIFS, DIFSPL, DIFCRC, DIFJRN FROM "
									+ lib + ".GUIS01P");
						}
		
						// Column 0 is the link ID (SLIDN). Column 1 (SLISB) is passed to GUIB05 as
						// its third parameter.
						Vector<Vector<String>> systemLinkList = con.sendQuery("SELECT SLIDN, SLISB FROM " + lib
								+ ".SYSLNKP");
		
						// Daten filtern.
						Vector<Vector<String>> mirrorGroupData = new Vector<Vector<String>>();
		
						// Erste Spalte (Spiegelgruppe) wird aus den Daten in eine eigene Liste verschoben
						for (int i = 0; i < data.size(); i++) {
							Vector<String> row = new Vector<String>();
							row.add(data.get(i).get(0));
							data.get(i).remove(0);
							mirrorGroupData.add(row);
		
						}
		
						Vector<Vector<String>> systemLinkData = new Vector<Vector<String>>();
		
						// Systemlink-ID je Spiegelgruppe
						for (int i = 0; i < mirrorGroupData.size(); i++) {
							Vector<String> row = new Vector<String>();
							row.add(data.get(i).get(0));
							systemLinkData.add(row);
						}
		
						mainPanel.updateData(data, mirrorGroupData, con.isPrimary());
		
						// Tree updaten
						ConnectionNode node = con.getNode();
						if (node != null) {
		
							// The connection's subtree is rebuilt from scratch on every load, and its
							// status from the replies of this load.
							node.removeAllChildren();
							String nodeStatus = "00";
		
							ArrayList<String> systemLinks = new ArrayList<String>();
							// Fügt die Systemlinks dem Verbindungsknoten hinzu
							for (int i = 0; i < systemLinkList.size(); i++) {
								String systemLink = systemLinkList.get(i).get(0);
		
								String statusSL = "INAKTIV";
								String statusSG = "INAKTIV";
								String statusSGS = "00";
								String statusCP = "00";
								String statusAS = "00";
		
								// The status of the link's first mirror group; a link without one
								// keeps INAKTIV.
								for (int j = 0; j < data.size(); j++) {
									if (data.get(j).get(0).equals(systemLink)) {
										statusSG = data.get(j).get(statusCol);
										break;
									}
								}
		
								// Wenn der Systemlink noch nicht initialisiert wurde, wird das node eingetragen.
								if (!systemLinks.contains(systemLink)) {
									systemLinks.add(systemLink);
		
									// GUIB05 Parameter setzen
									AS400Text parm0 = new AS400Text(3);
									AS400Text parm1 = new AS400Text(5);
									AS400Text parm2 = new AS400Text(1);
									AS400Text parm3 = new AS400Text(3);
									ProgramParameter[] parmsGUIB05 = new ProgramParameter[7];
									// SYSINST
									parmsGUIB05[0] = new ProgramParameter(parm0.toBytes(sysInst), 3);
									// SLIDN
									parmsGUIB05[1] = new ProgramParameter(parm1.toBytes(systemLink), 5);
									// SLISB
									parmsGUIB05[2] = new ProgramParameter(parm2.toBytes(systemLinkList.get(i).get(1)), 1);
									// LOCSYS
									parmsGUIB05[3] = new ProgramParameter(parm3.toBytes(syscd), 3);
		
									// Parameters 4 to 6 are 2-byte outputs, read back as
									// statusSGS, statusCP and statusAS after the call.
									parmsGUIB05[4] = new ProgramParameter(2); // Reply Variable
									parmsGUIB05[5] = new ProgramParameter(2);
									parmsGUIB05[6] = new ProgramParameter(2);
		
									// Programm starten
									con.sendProgramCall("/QSYS.LIB/" + lib + ".LIB/GUIB05CL.PGM", parmsGUIB05);
		
									AS400Text statusSGT = new AS400Text(parmsGUIB05[4].getOutputDataLength());
									statusSGS = (String) statusSGT.toObject(parmsGUIB05[4].getOutputData());
		
									AS400Text statusCPT = new AS400Text(parmsGUIB05[5].getOutputDataLength());
									statusCP = (String) statusCPT.toObject(parmsGUIB05[5].getOutputData());
		
									AS400Text statusAST = new AS400Text(parmsGUIB05[6].getOutputDataLength());
									statusAS = (String) statusAST.toObject(parmsGUIB05[6].getOutputData());
		
									// "02" wins over "01", also from an earlier link, and is matched
									// anywhere in each reply.
									if (statusSGS.contains("02") || statusCP.contains("02") || statusAS.contains("02")) {
										nodeStatus = "02";
									} else {
										if ((statusSGS.contains("01") || statusCP.contains("01") || statusAS.contains("01")) && !nodeStatus.equals("02")) {
											nodeStatus = "01";
										}
									}
								}
		
								// HVS41 is called for every row, duplicates included, unlike
								// GUIB05 above.
								statusSL = getSystemLinkStatus(con, lib, systemLink);
								_model.addSystemLink(node, systemLink, statusSG, statusSL, statusSGS, statusCP, statusAS);
							}
							node.setStatus(nodeStatus);
		
							// Trägt die Mirrorgroups dem passenden Systemlink zu.
							for (int i = 0; i < mirrorGroupData.size(); i++) {
								_model.addLeaf(node, mirrorGroupData.get(i).get(0), data.get(i).get(statusCol), systemLinkData.get(i).get(
										0));
							}
						}
						// Ends the updating state started by frameUpdate at the top of this
						// method.
						frameUpdateEnd();
						} finally {
							// Also after a load that ESC cancelled, so the next one runs.
							_isLoading.set(false);
						}
					} else frameUpdateEnd();
				}
			}
		});
		t.start();
			
	}

	/**
	 * Gibt den Status einer Verbindung zum übergebenen Systemlink zurück.
	 * @param con benutzte Verbindung um das HVS41CL Programm auf dem AS400 auszuführen
	 * @param lib Bibliothek
	 * @param systemLinkId Id des Systemlinks
	 * @return Status des Systemlinks
	 */
	private String getSystemLinkStatus(AS400Connection con, String lib, String systemLinkId) {

		// HVS41 Parameter setzen
		AS400Text parm0 = new AS400Text(10);
		AS400Text parm1 = new AS400Text(10);
		ProgramParameter[] parmsHVS41 = new ProgramParameter[7];

		// library
		parmsHVS41[0] = new ProgramParameter(parm0.toBytes(lib), 10);
		// systemlink ID SLARA001
		parmsHVS41[1] = new ProgramParameter(parm1.toBytes("SLARA" + systemLinkId), 10);
		parmsHVS41[2] = new ProgramParameter(10); // Hstviernr
		parmsHVS41[3] = new ProgramParameter(10); // Hstvierna
		parmsHVS41[4] = new ProgramParameter(6); // Power

		// Reply Variable
		parmsHVS41[5] = new ProgramParameter(2);
		parmsHVS41[6] = new ProgramParameter(20);

		// Programm starten
		con.sendProgramCall("/QSYS.LIB/" + lib + ".LIB/HVS41CL.PGM", parmsHVS41);

		// Only parameter 6 (20 bytes) becomes the status. Outputs 2 to 5 are not read.
		AS400Text statusSLT = new AS400Text(parmsHVS41[6].getOutputDataLength());
		return (String) statusSLT.toObject(parmsHVS41[6].getOutputData());

	}

	/**
	 * Aktualisiert die übergebene Baumstruktur im JTree.
	 * @param obj DefaultTreeModel.
	 */
	public void updateTree(Object obj) {
		ContentMainPanel mainPanel = _panel.getMainPanel();
		// Any other argument type is ignored.
		if (obj instanceof DefaultTreeModel) {
			DefaultTreeModel treeModel = (DefaultTreeModel) obj;
			JTree tree = mainPanel.getTree();

			// Only visible rows are scanned, so expanded nodes under a collapsed parent are not
			// remembered. The paths are re-expanded after reload, which collapses the tree.
			List<TreePath> expanded = new ArrayList<TreePath>();
			int rowCount = tree.getRowCount();
			for (int i = 0; i < rowCount; i++) {
				TreePath path = tree.getPathForRow(i);
				if (tree.isExpanded(path)) {
					expanded.add(path);
				}
			}

			// Nimmt das Model neu auf um die Aktuellste Version im Tree anzuzeigen
			treeModel.reload();
			tree.setModel(treeModel);

			for (TreePath expand : expanded) {
				tree.expandPath(expand);
			}

		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		ContentMainPanel mainPanel = _panel.getMainPanel();

		// Die Komponente, in der der Klick stattfand, wird bestimmt.
		Component comp = e.getComponent();

		// Standardmaessig der Baum des Hauptpanels.
		JTree tree = mainPanel.getTree();

		// Ueberprueft ob der Komponente ein JTree ist.
		if (comp instanceof JTree) {
			// Der Komponent wird genutzt um die Funktion getPathForLocation verwenden zu koennen.
			tree = (JTree) comp;

			TreePopupMenu treePopup = mainPanel.getTreePopup();
			PrimaryTablePopupMenu priPopup = mainPanel.getPrimaryTablePopup();
			SecondaryTablePopupMenu secPopup = mainPanel.getSecondaryTablePopup();

			// Path wird von der Position der Maus bestimmt.
			TreePath path = tree.getPathForLocation(e.getX(), e.getY());

			// A single left click hides all three popups before anything else is evaluated.
			if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 1) {
				treePopup.setVisible(false);
				priPopup.setVisible(false);
				secPopup.setVisible(false);
			}

			//Ueberpruefung ob das Popupmenue angezeigt werden soll oder nicht.
			if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3) {

				TreeNode parent;

				boolean primary = false;
				if (path == null) {
					treePopup.show(TreePopupMenu.EMPTY, primary, tree, e.getX(), e.getY());
					treePopup.setVisible(true);

				} else {
					// Component in dem der Click stattfand wird bestimmt.
					Object treeObj = path.getLastPathComponent();

					// Ueberprueft welcher Component verwendet wird.
					if (treeObj instanceof ConnectionNode) {

						ConnectionNode node = (ConnectionNode) treeObj;
						AS400Connection con = _model.getConnection(node.getName());

						String mode;
						boolean online = node.getOnline();

						if (online) {
							mode = TreePopupMenu.CONNECTED;
							if (con.isPrimary()) {
								primary = true;
							} else
								primary = false;
						} else {
							mode = TreePopupMenu.DISCONNECTED;
						}

						// A connection's popup opens only for the current connection, or for any
						// disconnected one. The identity check holds because mode was assigned
						// from the constant.
						if (_model.getCurrentConnection().equals(con) || mode == TreePopupMenu.DISCONNECTED) {
							treePopup.show(mode, primary, tree, e.getX(), e.getY());
							treePopup.setVisible(true);
						}
					} else if (treeObj instanceof SystemLinkNode) {
						treePopup.show(TreePopupMenu.SYSTEMLINK, primary, tree, e.getX(), e.getY());
						treePopup.setVisible(true);
					} else if (treeObj instanceof MirrorGroupNode) {
						parent = ((MirrorGroupNode) treeObj).getParent();

						// Climbs from the mirror group to its owning connection node.
						while (!(parent instanceof ConnectionNode)) {
							parent = parent.getParent();
						}

						if (parent instanceof ConnectionNode) {
							ConnectionNode conNode = (ConnectionNode) parent;
							boolean pri = conNode.getConnection().isPrimary();

							// The mirror group popup opens only when its connection is the current
							// one, and its type follows the connection's primary flag.
							if (_model.getCurrentConnection().equals(conNode.getConnection())) {
								if (pri) {
									priPopup.show(tree, e.getX(), e.getY());
									priPopup.setVisible(true);
								} else {
									secPopup.show(tree, e.getX(), e.getY());
									secPopup.setVisible(true);
								}
							}
						}
					}
				}
			}
		} else if (comp instanceof JTable) {

			JTable tableComp = (JTable) comp;
			JPopupMenu tablePopup = mainPanel.getTablePopup();

			if (e.getClickCount() == 1) {
				tablePopup.setVisible(false);
			}

			// Null when the pointer has left the table. The selection then stays unchanged.
			Point mousePoint = tableComp.getMousePosition();

			if (mousePoint != null) {

				int row = tableComp.rowAtPoint(mousePoint);
				ListSelectionModel lsModel = tableComp.getSelectionModel();

				// Forces single selection on the row under the pointer, so the popup acts on that
				// row.
				lsModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				lsModel.setSelectionInterval(row, row);
			}

			//Ueberpruefung ob das Popupmenü angezeigt werden soll oder nicht.
			if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3) {

				// The popup instance held by the panel decides which menu type is shown.
				if (tablePopup instanceof PrimaryTablePopupMenu) {

					((PrimaryTablePopupMenu) tablePopup).show(tableComp, e.getX(), e.getY());

				} else if (tablePopup instanceof SecondaryTablePopupMenu) {

					((SecondaryTablePopupMenu) tablePopup).show(tableComp, e.getX(), e.getY());
				}

			}
		}
	}

	/**
	 * Fügt eine neue Connection dem Model hinzu.
	 * @param connection -> AS400Connection
	 */
	public void addConnection(AS400Connection connection) {
		
		ContentHeaderPanel headerPanel = _panel.getHeaderPanel();
		
		getModel().addConnection(connection);
		headerPanel.addConnection(connection);
	}

	/**
	 * Versetzt das Hauptfenster in den Aktualisierungszustand.
	 */
	public void frameUpdate() {
		MainFrame frame = _mainController.getFrame();
		frame.updating();
	}

	/**
	 * Beendet den Aktualisierungszustand des Hauptfensters.
	 */
	public void frameUpdateEnd() {
		MainFrame frame = _mainController.getFrame();
		frame.updateEnd();
	}

	/**
	 * Passes empty data vectors (initial capacity 20 only) to closing and updateData, with the
	 * primary flag set to true.
	 */
	public void clearTable() {
		ContentMainPanel mainPanel = _panel.getMainPanel();
		Vector<Vector<String>> data = new Vector<Vector<String>>(20);
		Vector<Vector<String>> mirrorGroupData = new Vector<Vector<String>>(20);
		mainPanel.closing();
		mainPanel.updateData(data, mirrorGroupData, true);
	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

	@Override
	public void keyPressed(final KeyEvent e) {
		// Only F5 and ESC end the updating state again.
		if (KeyEvent.VK_F5 == e.getKeyCode()) frameUpdate();
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				// F5 Aktualisieren
				if (KeyEvent.VK_F5 == e.getKeyCode()) {
					AS400Connection con = _model.getCurrentConnection();

					if (con != null) {
						if (con.isOnline()) {
							clearTable();
						}
					}

					// Wenn keine Updateprozedur gestartet wurde, wird sie gestartet.
					if (!_isUpdating && con != null) {
						_isUpdating = true;

						String lib = con.getLibrary();
						boolean primary = con.isPrimary();

						if (primary) {
							// '*ALL' is padded with six blanks to 10 characters.
							con.sendCall(lib + ".GUIP03CL('*ALL      ')");
						} else {
							con.sendCall(lib + ".GUIS03CL('*ALL      ')");
						}
						// updateMainTable starts its own thread, so _isUpdating is cleared once
						// that thread starts, not when loading finishes.
						updateMainTable(con);
						_isUpdating = false;
					}
					frameUpdateEnd();
				}
				// ESC: laufende Abfrage abbrechen.
				if (KeyEvent.VK_ESCAPE == e.getKeyCode()) {
					AS400Connection con = _model.getCurrentConnection();

					// ESC is ignored while an F5 refresh is starting or another ESC is being
					// handled.
					if (!_isDisconnecting && !_isUpdating) {

						if (con != null) {
							if (con.isOnline()) {
								con.endActiveQuery();
							}
						}
						// Beendet die Aktualisierungsanzeige.
						_isDisconnecting = true;
						frameUpdateEnd();
						_isDisconnecting = false;
					}
				}
			}
		});
		t.start();
	}

	@Override
	public void keyReleased(KeyEvent e) {

	}
}
