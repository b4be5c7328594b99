/*
 * Builds and drives a Swing window that lists differences found on the target system in one of six
 * display modes: PFM, OBJ, IFS, SPL, CRC and JRNDIF. Each mode has its own header, table model,
 * row highlighting, popup actions and stored window preferences. showDialog must run first,
 * because it builds the components for the chosen mode through init and the popup's init; only
 * after that can listeners be attached and data loaded. Data arrives through updateData or
 * setTable, which pick the table model from the mode and mark rows whose error number is in a
 * per-mode set. The header fields and menu checkboxes are read back by the getters, and open and
 * closing load and save size, location and column layout under a per-mode preferences key.
 */
package view.content.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EventListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import messages.Messages;

import model.AS400Connection;
import model.Preferences;
import model.tablemodel.DifferenceCRCTableModel;
import model.tablemodel.DifferenceIFSTableModel;
import model.tablemodel.DifferenceJRNTableModel;
import model.tablemodel.DifferenceObjTableModel;
import model.tablemodel.DifferencePFMTableModel;
import model.tablemodel.DifferenceSplTableModel;

import view.content.DataTable;

/**
 * Zeigt den Dialog zum Anzeigen von Differenzen auf dem target-System an.
 */
public class DifferenceDialog extends AbstractDataDialog{
	private static final long serialVersionUID = 1L;
	/**
	 * Display mode keys. The mode passed to showDialog selects the header layout, table model,
	 * highlighted error numbers, popup items and preferences key used throughout the class.
	 */
	public static String PFM 				= "PFM";
	public static String OBJ 				= "OBJ";
	public static String IFS 				= "IFS";
	public static String SPL 				= "SPL";
	public static String CRC 				= "CRC";
	public static String JRNDIF				= "JRNDIF";
	
	/**
	 * Action command strings set on the OK button, menu checkboxes and popup items, so one shared
	 * listener can tell the source of an event by its command.
	 */
	public static String DIFFERENCE 		= "DIFFERENCE"; 
	public static String OK_BUTTON 			= "OK_BUTTON";
	public static String PERMISSION 		= "PERMISSION";
	public static String DELETE 			= "DELETE";
	public static String STRJRN				= "STRJRN";
	public static String ENDJRN				= "ENDJRN";
	public static String CHGJRN 			= "CHGJRN";
	public static String CHGJRNIMG 			= "CHGJRNIMG";
	public static String CHGOBJJRN			= "CHGOBJJRN";
	public static String CHGAUDJRN			= "CHGAUDJRN";
	public static String CHGIFSJRN			= "CHGIFSJRN";
	public static String CHGIFSAUDJRN		= "CHGIFSAUDJRN";
	public static String IGNDIFF 			= "IGNDIFF";
	public static String CMPDATA			= "CMPDATA";
	public static String SYNCDATA			= "SYNCDATA";
	public static String CHKRECORD			= "CHKRECORD";
	public static String CHKBLOCK			= "CHKBLOCK";
	public static String CHKFILE			= "CHKFILE";
	public static String DATA_INFO			= "DATA_INFO";
	public static String WRKOBJ				= "WRKOBJ";
	public static String DSPSET				= "DSPSET";
	public static String OBJLCK			= "OBJLCK";
	public static String CHECK			= "CHECK";
	public static String NEWJRN			= "NEWJRN";
	public static String JRN_INFO			= "JRN_INFO";
	public static String DSPATTR			= "DSPATTR";
	
	/**
	 * Display mode stored by init; it stays empty before showDialog, and then none of the mode
	 * checks match.
	 */
	private String 							_dsp = "";
	/**
	 * Table shared by every mode; its model is replaced on each load.
	 */
	private DataTable			 			_table = new DataTable(true);
	/**
	 * Rows last passed to updateData or setData; setTable shows rows without storing them here.
	 */
	private Vector<Vector<String>> 			_data;
	/**
	 * Created only in CRC mode, so getCheckCode needs that mode.
	 */
	private JComboBox<String> 				_chkCode;
	/**
	 * Both journal fields are created only in JRNDIF mode, so their getters need that mode.
	 */
	private JTextField 						_curJournalName;
	private JTextField 						_curJournalLib;
	private JTextField 						_errorNumber;
	/**
	 * The EA, warning and error selectors are created in every mode but placed in the window only
	 * outside JRNDIF.
	 */
	private JComboBox<String> 				_ea;
	private JComboBox<String> 				_warning;
	private JComboBox<String> 				_error;
	private JLabel 							_warningLabel;
	private JLabel 							_errorLabel;
	private JButton 						_ok;
	/**
	 * Header labels whose text updateData fills by index from its header vector. Outside JRNDIF,
	 * init adds five of them in the order mirror group, primary time, primary date, secondary
	 * time, secondary date.
	 */
	private ArrayList<JLabel> 				_labels;
	/**
	 * The three display-menu checkboxes all fire DIFFERENCE; getDifferenceOptions turns their
	 * states into a filter string.
	 */
	private JCheckBoxMenuItem               _withoutDiffBox;
	private JCheckBoxMenuItem               _confirmedDiff;
	private JCheckBoxMenuItem               _notConfirmedDiff;
	/**
	 * Row popup; it stays empty until showDialog calls its init for the mode.
	 */
	private DifferenceDialogTablePopUp 	_tablePopup = new DifferenceDialogTablePopUp();
	
	/**
	 * Only prepares the label list; all components are built later by init.
	 */
	public DifferenceDialog() {
		_labels = new ArrayList<JLabel>();
	}
	
	/**
	 * Builds every component for the given mode and must run before any getter or
	 * addActionListener touches the fields. getKeyListeners is read at this point, so only key
	 * listeners registered before showDialog are copied onto the focusable header fields.
	 */
	private void init(String dsp){
		_dsp = dsp;
		
		// initialisiere Komponenten 
		_errorNumber 	= new JTextField("00");
		_errorNumber.setPreferredSize(new Dimension(50,25));
		// F5 reaches the window's key listeners from the error number, which takes the focus.
		for (KeyListener l : getKeyListeners())
			_errorNumber.addKeyListener(l);
		_ea				= new JComboBox<String>(new String[]{Messages.getString("EAInclude"), Messages.getString("EAExclude")});
		_warning		= new JComboBox<String>(new String[]{Messages.getString("Yes"), Messages.getString("No")});
		_error			= new JComboBox<String>(new String[]{Messages.getString("Yes"), Messages.getString("No")});
		_errorLabel		= new JLabel(Messages.getString("DspError"));
		_warningLabel	= new JLabel(Messages.getString("DspWarning"));
		_ok				= new JButton (Messages.getString("Ok"));
		_ok.setActionCommand(DifferenceDialog.OK_BUTTON);
		_ok.setPreferredSize(new Dimension(50,25));
		
		// Date shown in the right-hand header panel as two-digit day, month and year; it is taken
		// once here and does not change while the window stays open.
		Date dt = new Date();
		SimpleDateFormat df = new SimpleDateFormat("dd.MM.yy");
		String currentDate = df.format(dt);
		
		setLayout(new BorderLayout());
		
		// Create the menu bar
		JMenuBar menu = new JMenuBar();
		JMenu display = new JMenu(Messages.getString("SecondaryTablePopupMenu.Diff")); 
		menu.add(display);
        
        // Checkbox defaults: only the not-confirmed differences are selected, so
        // getDifferenceOptions starts out returning 'N', 'J', 'N', with its trailing separator.
        _withoutDiffBox = new JCheckBoxMenuItem(Messages.getString("WithoutDiff"),false);
        _withoutDiffBox.setActionCommand(DIFFERENCE);
        display.add(_withoutDiffBox);

        _confirmedDiff = new JCheckBoxMenuItem(Messages.getString("IgnoredDiff"),false);
        _confirmedDiff.setActionCommand(DIFFERENCE);
        display.add(_confirmedDiff);

        _notConfirmedDiff = new JCheckBoxMenuItem(Messages.getString("NotIgnoredDiff"),true);
        _notConfirmedDiff.setActionCommand(DIFFERENCE);
        display.add(_notConfirmedDiff);
		
        JPanel errorPanel = new JPanel(new BorderLayout());
		// JRNDIF gets a single row of journal filters in place of the mirror group, timestamp and
		// warning/error header that the other modes use.
		if(!dsp.equals(JRNDIF)){
			// Build the first panel
			JPanel leftPanel = new JPanel(new GridLayout(2,1));
			leftPanel.setBorder(new LineBorder(getBackground(), 5));
			leftPanel.add(new JLabel(Messages.getString("JournalManagerTableModel.MirrorGroup"))); 
			JLabel mgLabel = new JLabel();
			_labels.add(mgLabel);
			leftPanel.add(mgLabel);
			
			// Build the center panel
			JPanel centerPanel = new JPanel(new GridBagLayout());
			// Row 0 holds the centered title across three columns; rows 1 and 2 each pair a system
			// label with its time and date labels in columns 1 and 2.
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth=3;
			gbc.gridheight=1;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.weightx = 0.0;
			gbc.weighty = 0.0;
			gbc.anchor = GridBagConstraints.CENTER;
			gbc.insets = new Insets(0,5,0,0);
			gbc.ipadx = 0;
			gbc.ipady = 0;
			JLabel compareLabel = new JLabel(Messages.getString("DifferenceDialog.CompareData"));
			compareLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			centerPanel.add(compareLabel,gbc);
			
			gbc.anchor = GridBagConstraints.WEST;
			gbc.gridwidth=1;
			gbc.gridy = 1;
			gbc.gridx = 0;
			centerPanel.add(new JLabel(Messages.getString("ContentHeaderPanel.Primary")),gbc);
			gbc.gridx = 1;
			JLabel time1Label = new JLabel();
			_labels.add(time1Label);
			centerPanel.add(time1Label,gbc);
			gbc.gridx = 2;
			JLabel date1Label = new JLabel();
			_labels.add(date1Label);
			centerPanel.add(date1Label,gbc);
			gbc.gridx = 0;
			gbc.gridy = 2;
			centerPanel.add(new JLabel(Messages.getString("ContentHeaderPanel.Secondary")),gbc);
			gbc.gridx = 1;
			JLabel time2Label = new JLabel();
			_labels.add(time2Label);
			centerPanel.add(time2Label,gbc);
			gbc.gridx = 2;
			JLabel date2Label = new JLabel();
			_labels.add(date2Label);
			centerPanel.add(date2Label,gbc);
			
			// build the right panel
			JPanel rightPanel = new JPanel(new GridLayout(2,1));
			rightPanel.setBorder(new LineBorder(getBackground(), 5));
			JLabel dateLabel = new JLabel(Messages.getString("MonitoringProtocolTableModel.Date"));
			dateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			rightPanel.add(dateLabel);
			rightPanel.add(new JLabel(currentDate));
			
			// build the bottom panel
			JPanel bottomPanel = new JPanel(new GridBagLayout());
			bottomPanel.setBorder(new LineBorder(getBackground(), 5));
			
			GridBagConstraints bottomGbc = new GridBagConstraints();
			bottomGbc.gridx = 0;
			bottomGbc.gridy = 0;
			bottomGbc.gridwidth=1;
			bottomGbc.gridheight=1;
			bottomGbc.fill = GridBagConstraints.BOTH;
			bottomGbc.weightx = 0.0;
			bottomGbc.weighty = 0.0;
			bottomGbc.anchor = GridBagConstraints.CENTER;
			bottomGbc.insets = new Insets(0,5,0,0);
			bottomGbc.ipadx = 0;
			bottomGbc.ipady = 0;
			
			bottomPanel.add(new JLabel(Messages.getString("DifferenceDialog.Errornum")),bottomGbc);
			
			// In CRC mode the check code takes column 1 and pushes the later controls in this row
			// one column right.
			if(dsp.equals(CRC)){
				++bottomGbc.gridx;
				_chkCode = new JComboBox<String>();
				_chkCode.addItem("X");
				_chkCode.addItem("F");
				_chkCode.addItem("B");
				_chkCode.addItem("R");
				_chkCode.setSelectedIndex(0);
				// The check code takes the focus in CRC mode, so F5 reaches the window's key listeners from it too.
				for (KeyListener l : getKeyListeners())
					_chkCode.addKeyListener(l);
				bottomPanel.add(_chkCode,bottomGbc);
			}
			
			// The error number spans two columns, so gridx is stepped twice after it to place the
			// EA selector past them. Without CRC the number covers columns 1 and 2 and EA lands at
			// 3; with CRC the number covers 2 and 3 and EA lands at 4.
			++bottomGbc.gridx;
			bottomGbc.gridwidth=2;
			
			bottomPanel.add(_errorNumber,bottomGbc);
			++bottomGbc.gridx;
			
			++bottomGbc.gridx;
			bottomPanel.add(_ea,bottomGbc);
			
			// Second row, columns 0 to 4: warning label, warning selector, error label, error
			// selector, then OK.
			bottomGbc.gridwidth=1;
			bottomGbc.gridx = 0;
			bottomGbc.gridy++;
			
			bottomPanel.add(_warningLabel, bottomGbc);
			++bottomGbc.gridx;
			bottomPanel.add(_warning, bottomGbc);
			++bottomGbc.gridx;
			bottomPanel.add(_errorLabel,bottomGbc);
			++bottomGbc.gridx;
			bottomPanel.add(_error,bottomGbc);
			++bottomGbc.gridx;
			bottomPanel.add(_ok,bottomGbc);
			
			errorPanel.add(leftPanel,BorderLayout.WEST);
			errorPanel.add(centerPanel,BorderLayout.CENTER);
			errorPanel.add(rightPanel,BorderLayout.EAST);
			errorPanel.add(bottomPanel,BorderLayout.SOUTH);
		}else{
			JPanel headerPanel = new JPanel();
			headerPanel.setLayout(new FlowLayout());
			headerPanel.setBorder(BorderFactory.createLineBorder(getBackground(), 5));
			
			// Both journal fields share this fixed size and start as *ALL.
			final Dimension dim = new Dimension(100,25);
			
			_curJournalName = new JTextField("*ALL");
			_curJournalName.setPreferredSize(dim);
			// F5 reaches the window's key listeners from the journal name, which takes the focus.
			for (KeyListener l : getKeyListeners())
				_curJournalName.addKeyListener(l);
			_curJournalLib = new JTextField("*ALL");
			_curJournalLib.setPreferredSize(dim);
			
			headerPanel.add(new JLabel(Messages.getString("CurJrnName")));
			headerPanel.add(_curJournalName);
			headerPanel.add(new JLabel(Messages.getString("CurJrnLib")));
			headerPanel.add(_curJournalLib);
			headerPanel.add(new JLabel(Messages.getString("DifferenceDialog.Errornum")));
			headerPanel.add(_errorNumber);
			headerPanel.add(_ok);
			errorPanel.add(headerPanel);
		}
		// Build the table panel
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BorderLayout());
		// The popup is attached to the table here, but its items are only filled in when
		// showDialog calls its init.
		_table.add(_tablePopup);
		tablePanel.add(new JScrollPane(_table), BorderLayout.CENTER);
		tablePanel.setBorder(new LineBorder(getBackground(), 5));

		JPanel center = new JPanel(new BorderLayout());
		center.add(errorPanel, BorderLayout.NORTH);
		center.add(tablePanel, BorderLayout.CENTER);
		
		add(menu, BorderLayout.NORTH);
		add(center, BorderLayout.CENTER);
		// Default size; open later replaces it with the stored size for the mode.
		setSize(new Dimension(700, 300));
	}
	
	/**
	 * 
	 * @param con Verbindungsdaten zum AS/400
	 * @param p Koordinaten in denen der Dialog angezeigt wird
	 * @param mirrorGroup Gesetzte Spiegelgruppe des AS/400
	 * @param dsp Gesetzte Anzeigeart (PFM, OBJ....)
	 */
	public void showDialog(AS400Connection con, Point p, String mirrorGroup, String dsp) {
		// init comes first because open and the popup read the mode it stores, and
		// addActionListener needs the OK button it creates.
		init(dsp);
		_tablePopup.init(dsp);
		showDialog(con, p, mirrorGroup);
		setVisible(true);
		// Runs after the window is shown and applies the stored size, location and column layout
		// for this mode.
		open();
	}
	
	/**
	 * 
	 * @param data Daten  
	 * @param header Texte fuer die Kopfzeilen-Labels
	 * @param dsp Gesetzte Anzeigeart (PFM, OBJ....)
	 */
	public void updateData(Vector<Vector<String>> data, Vector<String> header, String dsp){
		// Header entries are taken by position, so the vector needs at least as many entries as
		// there are labels. JRNDIF has no labels and ignores the header.
		_data = data;
		for(int i = 0; i < _labels.size(); ++i){
			_labels.get(i).setText(header.get(i));
		}
		// The current columns are copied into a separate model before the table model is replaced,
		// so the user's column order and widths can be put back afterward.
		DefaultTableColumnModel tempCModel = (DefaultTableColumnModel)_table.getColumnModel();
		DefaultTableColumnModel cModel = new DefaultTableColumnModel();
		
		for(int i = 0; i < tempCModel.getColumnCount(); ++i){
			cModel.addColumn(tempCModel.getColumn(i));
		}

		String title = "";
		TableModel model = null;
		// Highlighting follows the mode stored by init, while the title and model below follow the
		// dsp argument.
		List<Integer> colorList = colorRows(data);
		
		if(dsp.equals(PFM))	{
			title = Messages.getString("SecondaryTablePopupMenu.PFM");
			model = new DifferencePFMTableModel(data, colorList);
		}
		else if(dsp.equals(OBJ)){
			title = Messages.getString("SecondaryTablePopupMenu.OBJ");
			model = new DifferenceObjTableModel(data, colorList);
		}
		else if(dsp.equals(IFS)){
			title = Messages.getString("SecondaryTablePopupMenu.IFS");
			model = new DifferenceIFSTableModel(data, colorList);
		}
		else if(dsp.equals(SPL)){
			title = Messages.getString("SecondaryTablePopupMenu.SPL");
			model = new DifferenceSplTableModel(data, colorList);
		}
		else if(dsp.equals(CRC)){
			title = Messages.getString("SecondaryTablePopupMenu.CRC");
			model = new DifferenceCRCTableModel(data, colorList);
		}
		else if(dsp.equals(JRNDIF)){
			title = Messages.getString("SecondaryTablePopupMenu.JRN");
			model = new DifferenceJRNTableModel(data, colorList);
		}
		
		setTitle(title);
		_table.setModel(model);
		
		// The copied columns are put back only when there were some and their count equals the new
		// model's; otherwise the table keeps the columns it has after setModel.
		if(cModel.getColumnCount() > 0 && cModel.getColumnCount() == model.getColumnCount()){
			setTableColumnModel(_table, cModel);
		}
		
		_table.repaint();
		
		// Stored size, location and columns for this mode apply on the first load only; a refresh
		// keeps the layout restored above and the window where the user put it.
		if(cModel.getColumnCount() == 0) open();
		
		updateEnd();
	}
	
	public String getDisplayMode(){
		return _dsp;
	}
	
	/**
	 * Returns the text as typed; it starts as 00 and is not checked here.
	 */
	public String getErrorNumber(){
		return _errorNumber.getText();
	}
	
	public String getCheckCode(){
		return (String) _chkCode.getSelectedItem();
	}
	
	public String getJournalName(){
		return _curJournalName.getText();
	}
	
	public String getJournalLibrary(){
		return _curJournalLib.getText();
	}
	
	/**
	 * Returns the localized display text of the selected EA choice, not a code.
	 */
	public String getEA(){
		return _ea.getSelectedItem().toString();
	}
	
	/**
	 * Maps the localized choice to a one-letter flag by matching the German or English word. A
	 * selection containing Ja or Yes gives J, and anything else gives N.
	 */
	public String getWarning(){
		String warning = "N";
		String selectedWarning = _warning.getSelectedItem().toString();
		if(selectedWarning.contains("Ja") || selectedWarning.contains("Yes")){
			warning = "J";
		}
		return warning;
	}
	
	/**
	 * Same mapping as getWarning, applied to the error selector.
	 */
	public String getError(){
		String error = "N";
		String selectedError = _error.getSelectedItem().toString();
		if(selectedError.contains("Ja") || selectedError.contains("Yes")){
			error = "J";
		}
		return error;
	}
	
	/**
	 * Each key listener goes to the table as well as the window, so F5 works while the table has
	 * focus. Listeners added before showDialog are also copied onto the focusable header fields by
	 * init.
	 */
	@Override
	public synchronized void addKeyListener(KeyListener l) {
		_table.addKeyListener(l);
		super.addKeyListener(l);
	}
	
	/**
	 * Registers one shared listener for the OK button, table mouse clicks, popup items and the
	 * three display checkboxes. The listener must implement both ActionListener and MouseListener
	 * or the casts fail. A second call returns at once because the OK button already has a
	 * listener, so listeners never stack. showDialog must run first, since the button and popup
	 * items exist only after init.
	 */
	public void addActionListener(EventListener l){
		if(_ok.getActionListeners().length > 0) return;
		_ok.addActionListener((ActionListener) l);
		_table.addMouseListener((MouseListener) l);
		_tablePopup.addActionListener((ActionListener) l);
        _withoutDiffBox.addActionListener((ActionListener) l);
        _confirmedDiff.addActionListener((ActionListener) l);
        _notConfirmedDiff.addActionListener((ActionListener) l);
	}
	
	public DataTable getTable() {
		return _table;
	}
	
	public DifferenceDialogTablePopUp getTablePopup() {
		return _tablePopup;
	}
	
	public Vector<Vector<String>> getData() {
		return _data;
	}
	
	public void setData(Vector<Vector<String>> data) {
		_data = data;
	}
	
	/**
	 * Replaces only the table model, chosen from the stored mode. Unlike updateData, it leaves the
	 * title, header labels, stored data and saved column layout untouched.
	 */
	public void setTable(Vector<Vector<String>> data) {
		List<Integer> colorList = colorRows(data);
		
		TableModel model = null;
		
		if(_dsp.equals(PFM))
			model = new DifferencePFMTableModel(data, colorList);
		else if(_dsp.equals(OBJ))
			model = new DifferenceObjTableModel(data, colorList);
		else if(_dsp.equals(IFS))
			model = new DifferenceIFSTableModel(data, colorList);
		else if(_dsp.equals(SPL))
			model = new DifferenceSplTableModel(data, colorList);
		else if(_dsp.equals(CRC))
			model = new DifferenceCRCTableModel(data, colorList);
		else if(_dsp.equals(JRNDIF))
			model = new DifferenceJRNTableModel(data, colorList);
		
		_table.setModel(model);
		_table.repaint();
		repaint();
	}
	
	  /**
	   * Returns the indices of rows to highlight. Each row's error number is read from a
	   * mode-specific column and kept if it is in that mode's set. In PFM mode, for example, a row
	   * whose column 5 holds 03 parses to 3 and is marked, while 02 is not. An unknown mode reads
	   * column 0 against an empty set and marks nothing.
	   */
	  private List<Integer> colorRows(Vector<Vector<String>> data){
		  List<Integer> colorList = new ArrayList<Integer>();
		  
		  int errorColumn = 0;
		  List<Integer> errorNumbers = new ArrayList<Integer>();
		  if(_dsp.equals(PFM)){
			  errorColumn = 5;
			  
			  errorNumbers.add(1); 
			  errorNumbers.add(3); 
			  errorNumbers.add(4); 
			  errorNumbers.add(5); 
			  errorNumbers.add(7);
			  errorNumbers.add(8);
			  errorNumbers.add(9); 
			  errorNumbers.add(10); 
			  errorNumbers.add(11); 
			  errorNumbers.add(12); 
			  errorNumbers.add(13); 
			  errorNumbers.add(15); 
		  }
		  else if(_dsp.equals(OBJ)){
			  errorColumn = 5;
			  errorNumbers.add(1);
			  errorNumbers.add(3);
			  errorNumbers.add(4);
			  errorNumbers.add(5);
			  errorNumbers.add(9);
			  errorNumbers.add(10);
			  errorNumbers.add(11);
			  errorNumbers.add(19);
		  }
		  else if(_dsp.equals(IFS)){
			  errorColumn = 1;
			  errorNumbers.add(1);
			  errorNumbers.add(3);
			  errorNumbers.add(4);
			  errorNumbers.add(5);
			  errorNumbers.add(9);
			  errorNumbers.add(10);
			  errorNumbers.add(11);
		  }
		  else if(_dsp.equals(SPL)){
			  errorColumn = 8;
			  errorNumbers.add(1);
			  errorNumbers.add(2);
		  }
		  else if(_dsp.equals(CRC)){
			  errorColumn = 7;
			  errorNumbers.add(2);
			  errorNumbers.add(3);
			  errorNumbers.add(4);
			  errorNumbers.add(5);
		  }
		  else if(_dsp.equals(JRNDIF)){
			  errorColumn = 8;
			  errorNumbers.add(1);
			  errorNumbers.add(3);
		  }

		  for(int r = 0; r < data.size(); ++r){
			  String errorNumStr = data.get(r).get(errorColumn);
			  // Every row must hold a plain integer at the error column; anything else throws
			  // NumberFormatException out of the load.
			  int errorNum = Integer.parseInt(errorNumStr);
			  
			  if(errorNumbers.contains(errorNum)){
				  colorList.add(r);
			  }
		  }
		  
		  return colorList;
	  }
	  
	  /**
	   * Builds a fragment of three quoted J/N flags in the order without-difference,
	   * not-confirmed, confirmed, which differs from the menu order. Each flag is followed by a
	   * comma and a space so the caller can append further values. With all three selected the
	   * result is 'J', 'J', 'J', with its trailing separator.
	   */
	  public String getDifferenceOptions() {
		  String diff = "";
		  
		  diff = diff.concat(_withoutDiffBox.isSelected() ? "'J', " : "'N', ");
		  diff = diff.concat(_notConfirmedDiff.isSelected() ? "'J', " : "'N', ");
		  diff = diff.concat(_confirmedDiff.isSelected() ? "'J', " : "'N', ");
		  
		  return diff;
	  }
	  
	@Override
	public void open() {
		String window = null;
		
		if(_dsp.equals(PFM))
			window = Preferences.PFM;
		else if(_dsp.equals(OBJ))
			window = Preferences.OBJ_NEW;
		else if(_dsp.equals(IFS))
			window = Preferences.IFS;
		else if(_dsp.equals(SPL))
			window = Preferences.SPL;
		else if(_dsp.equals(CRC))
			window = Preferences.CRC;
		else if(_dsp.equals(JRNDIF))
			window = Preferences.JRN;
		
		TableColumnModel columnModel = Preferences.getTableColumnModel(window);
		setSize(Preferences.getSize(window));
		setLocation(Preferences.getLocation(window));
		
		int newColumnCount = columnModel.getColumnCount();
		int oldColumnCount = _table.getColumnCount();
		
		if(columnModel != null && newColumnCount > 0 && (newColumnCount == oldColumnCount || oldColumnCount == 0)){
			setTableColumnModel(_table, columnModel);
		}
		
		_table.repaint();
	}
	
	@Override
	public void closing() {
		String window = null;
		
		if(_dsp.equals(PFM))
			window = Preferences.PFM;
		else if(_dsp.equals(OBJ))
			window = Preferences.OBJ_NEW;
		else if(_dsp.equals(IFS))
			window = Preferences.IFS;
		else if(_dsp.equals(SPL))
			window = Preferences.SPL;
		else if(_dsp.equals(CRC))
			window = Preferences.CRC;
		else if(_dsp.equals(JRNDIF))
			window = Preferences.JRN;
		
		TableColumnModel columnModel = _table.getColumnModel();
		Preferences.setTableColumnModel(columnModel, window);
		Preferences.setSize(this.getSize(), window);
		Preferences.setLocation(this.getLocation(), window);
	}
	
	/**
	 * Popup of row actions. init creates every item but adds only the ones for the mode. The texts
	 * of the delete, sync and work items change per mode while their commands stay the same.
	 */
	public class DifferenceDialogTablePopUp extends JPopupMenu{
		private static final long serialVersionUID = 1L;
		
		private JMenuItem _dataInfoMenu;
		private JMenuItem _dspSetMenu;
		private JMenuItem _permissionMenu;
		private JMenuItem _attributeMenu;
		private JMenuItem _deleteMenu;
		private JMenuItem _strjrnMenu;
		private JMenuItem _endjrnMenu;
		private JMenuItem _chgjrnMenu;
		private JMenuItem _chgjrnimgMenu;
		private JMenuItem _chgaudjrnMenu;
		private JMenuItem _igndiffMenu;
		private JMenuItem _cmpDataMenu;
		private JMenuItem _syncDataMenu;
		private JMenuItem _checkRecordMenu;
		private JMenuItem _checkBlockMenu;
		private JMenuItem _checkFileMenu;
		private JMenuItem _wrkObjMenu;
		private JMenuItem _objLckMenu;
		private JMenuItem _checkMenu;
		private JMenuItem _newJrnMenu;
		private JMenuItem _jrnInfoMenu;
		private JMenuItem _chgobjjrnMenu;
		private JMenuItem _chgifsjrnMenu;
		private JMenuItem _chgifsaudjrnMenu;
		private JMenuItem _dspattrMenu;
		
		public void init(String dsp) {
			_dataInfoMenu = new JMenuItem(Messages.getString("DataInfo"));
			_dataInfoMenu.setActionCommand(DATA_INFO);
			
			_dspSetMenu = new JMenuItem(Messages.getString("DspSet"));
			_dspSetMenu.setActionCommand(DSPSET);
			
			_attributeMenu 	= new JMenuItem(Messages.getString("DspDataAttr"));
			// The attribute and permission items share the PERMISSION command, so a listener
			// cannot tell them apart by command; PFM shows the attribute item, while OBJ and IFS
			// show the permission item.
			_permissionMenu = new JMenuItem(Messages.getString("DspPerm"));
			_permissionMenu.setActionCommand(PERMISSION);
			_attributeMenu.setActionCommand(PERMISSION);
			
			// Delete has no text until the mode branch below sets one.
			_deleteMenu		= new JMenuItem();
			_deleteMenu.setActionCommand(DELETE);
			
			_strjrnMenu		= new JMenuItem(Messages.getString("StrJrn"));
			_strjrnMenu.setActionCommand(STRJRN);
			
			_endjrnMenu		= new JMenuItem(Messages.getString("EndJrn"));
			_endjrnMenu.setActionCommand(ENDJRN);
			
			_chgjrnMenu		= new JMenuItem(Messages.getString("ChgJrn"));
			_chgjrnMenu.setActionCommand(CHGJRN);
			
			_chgjrnimgMenu	= new JMenuItem(Messages.getString("ChgJrnImg"));
			_chgjrnimgMenu.setActionCommand(CHGJRNIMG);
			
			// The object and IFS journal items share the ChgJrn label with the PFM item but carry
			// their own commands.
			_chgobjjrnMenu	= new JMenuItem(Messages.getString("ChgJrn"));
			_chgobjjrnMenu.setActionCommand(CHGOBJJRN);
			
			_chgaudjrnMenu	= new JMenuItem(Messages.getString("ChgAudVal"));
			_chgaudjrnMenu.setActionCommand(CHGAUDJRN);
			
			_chgifsjrnMenu	= new JMenuItem(Messages.getString("ChgJrn"));
			_chgifsjrnMenu.setActionCommand(CHGIFSJRN);
			
			_chgifsaudjrnMenu	= new JMenuItem(Messages.getString("ChgAudVal"));
			_chgifsaudjrnMenu.setActionCommand(CHGIFSAUDJRN);
			
			_igndiffMenu	= new JMenuItem(Messages.getString("IgnDiff"));
			_igndiffMenu.setActionCommand(IGNDIFF);
			
			_cmpDataMenu	= new JMenuItem(Messages.getString("cmpData"));
			_cmpDataMenu.setActionCommand(CMPDATA);
			
			_syncDataMenu	= new JMenuItem(Messages.getString("syncData"));
			_syncDataMenu.setActionCommand(SYNCDATA);
			
			_checkBlockMenu	= new JMenuItem(Messages.getString("chkBlock"));
			_checkBlockMenu.setActionCommand(CHKBLOCK);
			
			_checkRecordMenu= new JMenuItem(Messages.getString("chkRecord"));
			_checkRecordMenu.setActionCommand(CHKRECORD);
			
			_checkFileMenu	= new JMenuItem(Messages.getString("chkFile"));
			_checkFileMenu.setActionCommand(CHKFILE);
			
			_wrkObjMenu		= new JMenuItem(Messages.getString("wrkObj"));
			_wrkObjMenu.setActionCommand(WRKOBJ);
			
			_objLckMenu		= new JMenuItem(Messages.getString("ObjLck"));
			_objLckMenu.setActionCommand(OBJLCK);
			
			_checkMenu		= new JMenuItem(Messages.getString("Check"));
			_checkMenu.setActionCommand(CHECK);
			
			_newJrnMenu		= new JMenuItem(Messages.getString("NewJrn"));
			_newJrnMenu.setActionCommand(NEWJRN);
			
			_jrnInfoMenu	= new JMenuItem(Messages.getString("JRNInfo"));
			_jrnInfoMenu.setActionCommand(JRN_INFO);
			
			_dspattrMenu	= new JMenuItem(Messages.getString("DspAttr"));
			_dspattrMenu.setActionCommand(DSPATTR);
			
			// Only items added here appear and receive listeners; the others are created but stay
			// unused in this mode.
			if(dsp.equals(PFM)){
				add(_attributeMenu);
				_deleteMenu.setText(Messages.getString("DelData"));
				add(_deleteMenu);
				add(_dataInfoMenu);
				add(_chgjrnMenu);
				add(_chgjrnimgMenu);
				add(_igndiffMenu);
				add(_cmpDataMenu);
				add(_syncDataMenu);
				add(_wrkObjMenu);
			}
			else if(dsp.equals(OBJ)){
				add(_permissionMenu);
				add(_dspattrMenu);
				_deleteMenu.setText(Messages.getString("DelObj"));
				add(_deleteMenu);
				add(_dataInfoMenu);
				add(_chgobjjrnMenu);
				add(_chgaudjrnMenu);
				add(_igndiffMenu);
				add(_cmpDataMenu);
				add(_syncDataMenu);
				add(_wrkObjMenu);
			}
			else if(dsp.equals(IFS)){
				add(_permissionMenu);
				_deleteMenu.setText(Messages.getString("DelObj"));
				add(_deleteMenu);
				add(_dataInfoMenu);
				add(_chgifsjrnMenu);
				add(_chgifsaudjrnMenu);
				add(_igndiffMenu);
				add(_cmpDataMenu);
				add(_syncDataMenu);
				// IFS relabels the work item, which still sends WRKOBJ.
				_wrkObjMenu.setText(Messages.getString("wrkLnk"));
				add(_wrkObjMenu);
			}
			else if(dsp.equals(SPL)){
				_deleteMenu.setText(Messages.getString("DelSplFile"));
				add(_deleteMenu);
				add(_dataInfoMenu);
				add(_igndiffMenu);
				add(_cmpDataMenu);
				add(_syncDataMenu);
				_wrkObjMenu.setText(Messages.getString("wrkSplf"));
				add(_wrkObjMenu);
			}
			else if(dsp.equals(CRC)){
				_deleteMenu.setText(Messages.getString("DelSet"));
				add(_deleteMenu);
				add(_dataInfoMenu);
				add(_igndiffMenu);
				add(_dspSetMenu);
				add(_checkFileMenu);
				add(_checkBlockMenu);
				add(_checkRecordMenu);
				// In CRC mode the sync item is relabeled as a file sync but still fires SYNCDATA.
				_syncDataMenu.setText(Messages.getString("syncFile"));
				add(_syncDataMenu);
			}
			else if(dsp.equals(JRNDIF)){
				add(_objLckMenu);
				_deleteMenu.setText(Messages.getString("DelSet"));
				add(_deleteMenu);
				add(_jrnInfoMenu);
				add(_strjrnMenu);
				add(_endjrnMenu);
				add(_igndiffMenu);
				add(_checkMenu);
				add(_newJrnMenu);
			}
		}
		
		/**
		 * Attaches the listener to every item currently in the popup, including the items of one
		 * level of submenus. Call it after init, since items added later do not receive the
		 * listener.
		 */
		public void addActionListener(ActionListener l) {
			for (Component comp : getComponents()) {
				if(comp instanceof JMenu) {
					JMenu menu = (JMenu) comp;
					int itemNum = menu.getItemCount();
					for(int j = 0; j < itemNum; ++j){
						JMenuItem menuItem = menu.getItem(j);
						menuItem.addActionListener(l);	
					}
				}
				else if(comp instanceof JMenuItem) {
					JMenuItem menuItem = (JMenuItem) comp;
					menuItem.addActionListener(l);
				}
			}
		}
	}
}
