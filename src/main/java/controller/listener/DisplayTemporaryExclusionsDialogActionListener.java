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
import javax.swing.table.DefaultTableModel;

import model.AS400Connection;
import model.ContentModel;

import util.IBMString;

import view.content.DataTable;
import view.content.dialog.AbstractDataDialog;
import view.content.dialog.DisplayTemporaryExclusionsDialog;

/**
 * Serves three roles for the temporary exclusions dialog. It handles the popup commands as an
 * ActionListener, F5 refresh as a KeyListener, and table clicks as a MouseAdapter. The chosen
 * rows' column values are kept in _tableData so the system calls can still read them after rows
 * are removed.
 */
public class DisplayTemporaryExclusionsDialogActionListener extends MouseAdapter implements ActionListener, KeyListener{

  private ContentController         _controller;
  private DisplayTemporaryExclusionsDialog _dialog;
  
  private String _mirrorGroup;
  private String[][] _tableData;
  private boolean _primary;
  private String _typ;
  
  public DisplayTemporaryExclusionsDialogActionListener(ContentController controller
                                               ,DisplayTemporaryExclusionsDialog dialog
  		                                         ,String mirrorGroup
  		                                         ,boolean primary
  		                                         ,String typ)
  {
    // Brought to 10 characters because it is sent as a fixed-width call parameter and also used as
    // the library name in the SQL FROM clause.
    _mirrorGroup = IBMString.fillLength(mirrorGroup, 10);
    _controller = controller;
    _dialog = dialog;
    
    _primary = primary;
    _typ = typ;
  }
  
  /**************************************************
   * actionPerformed
   * ************************************************
   * 
   * This method is the actionPerformed-Method of this 
   * ActionListener. It controls all ActionEvent of
   * this Class.
   */
  @Override
  public void actionPerformed(ActionEvent e){

    String command = e.getActionCommand();
    ContentModel contentModel = _controller.getModel();

    DataTable table = _dialog.getTable();
    
    int[] selected = table.getSelectedRows();
    
    DefaultTableModel tableModel = (DefaultTableModel) table.getModel();
    
    // The pointer position is taken here so a detail dialog opened by DSPDTA appears where the
    // user clicked.
    PointerInfo pointerInfo = MouseInfo.getPointerInfo();
    Point mouseP = pointerInfo.getLocation();
    
    AS400Connection con = contentModel.getCurrentConnection();
    
    // Runs before every command, so _tableData always holds the current selection before sendCall
    // reads it or delete removes rows from the model.
    setDisplayParameter(tableModel, selected);
    
    if(command.equals(DisplayTemporaryExclusionsDialog.DSPDTA)){
      
      // Needs at least one selected row; only the first one is shown. Registering this listener on
      // the new dialog lets F5 reload its data.
      DisplayTemporaryExclusionsDialog dialog = new DisplayTemporaryExclusionsDialog();
      dialog.addKeyListener(this);
      
      dialog.showDialog(con, mouseP, _mirrorGroup, command, selected[0], _primary);
      displayTemporaryExclusions(con, dialog, selected[0], command);
      
    }
    else if(command.equals(DisplayTemporaryExclusionsDialog.DEL)){
      
      deleteTemporaryExclusions(con, tableModel, selected);
      
    }
    else if(command.equals(DisplayTemporaryExclusionsDialog.LCK)){
      
      lockTemporaryExclusions(con, table, selected);
      
    }
  }

  /**
   * This is the setDisplayParameter-method of this
   * class. It is needed to set the currently selected
   * settings in an array for further work.
   * 
   * @param tableModel
   * @param selected
   */
  private void setDisplayParameter(DefaultTableModel tableModel, int[] selected)
  {
    // Builds _tableData as [field][position in selected], with every value padded to the fixed
    // width its call parameter expects. The layout depends on _typ: OBJ gives 5 fields (10, 10,
    // 10, 8, 3), IFS gives 6, and SPL gives 5.
    for(int i = 0; i < selected.length; i++)
    {
      if(_typ.contains(DisplayTemporaryExclusionsDialog.OBJ))
      {
        _tableData = new String[5][selected.length];
        
        _tableData[0][i] = IBMString.fillLength((String)tableModel.getValueAt(selected[i], 0), 10);
        _tableData[1][i] = IBMString.fillLength((String)tableModel.getValueAt(selected[i], 1), 10);
        _tableData[2][i] = IBMString.fillLength((String)tableModel.getValueAt(selected[i], 2), 10);
        _tableData[3][i] = IBMString.fillLength((String)tableModel.getValueAt(selected[i], 3), 8);
        _tableData[4][i] = IBMString.fillLength((String)tableModel.getValueAt(selected[i], 4), 3);
      }
      else if(_typ.contains(DisplayTemporaryExclusionsDialog.IFS))
      {
        _tableData = new String[6][selected.length];
        
        // In the IFS layout, table column 1 moves to the last field with width 3, and the path in
        // column 0 takes 1024 characters.
        _tableData[0][i] = IBMString.fillLength((String)tableModel.getValueAt(selected[i], 0), 1024);
        _tableData[1][i] = IBMString.fillLength((String)tableModel.getValueAt(selected[i], 2), 10);
        _tableData[2][i] = IBMString.fillLength((String)tableModel.getValueAt(selected[i], 3), 10);
        _tableData[3][i] = IBMString.fillLength((String)tableModel.getValueAt(selected[i], 4), 8);
        _tableData[4][i] = IBMString.fillLength((String)tableModel.getValueAt(selected[i], 5), 10);
        _tableData[5][i] = IBMString.fillLength((String)tableModel.getValueAt(selected[i], 1), 3);
      }
      else if(_typ.contains(DisplayTemporaryExclusionsDialog.SPL))
      {
        _tableData = new String[5][selected.length];
        
        _tableData[0][i] = IBMString.fillLength((String)tableModel.getValueAt(selected[i], 0), 10);
        _tableData[1][i] = IBMString.fillLength((String)tableModel.getValueAt(selected[i], 1), 6);
        _tableData[2][i] = IBMString.fillLength((String)tableModel.getValueAt(selected[i], 2), 10);
        // In the SPL layout, columns 4 and 3 are stored in swapped order, in fields 3 and 4.
        _tableData[3][i] = IBMString.fillLength((String)tableModel.getValueAt(selected[i], 4), 10);
        _tableData[4][i] = IBMString.fillLength((String)tableModel.getValueAt(selected[i], 3), 6);
      }
    }
    
  }
  
  /**
   * This method is needed to display the temporary
   * exclusions in the extra table dialog.
   * 
   * @param con - The current WDGDude connection.
   * @param dialog - The parent dialog.
   * @param selected - The index of the selected line.
   * @param cmd - The string of the action command.
   */
  private void displayTemporaryExclusions(AS400Connection con, DisplayTemporaryExclusionsDialog dialog
                                        , int selected, String cmd)
  {
    // Only if the connection in not null.
    if(con != null)
    {
      // The query runs on a worker thread so the Swing thread is not blocked. updating() and
      // updateEnd() bracket the load on the dialog.
      dialog.updating();
      
      Thread t = new Thread(new Runnable(){
        public void run() {
          
          String table = "";
          // The table is chosen from _typ and _primary. SPL has a single table for both sides, and
          // any _typ that is neither IFS nor SPL is read as objects.
          Vector<Vector<String>> data;
          
          // Checks which kind of exclusions is displayed.
          if(_typ.contains(DisplayTemporaryExclusionsDialog.IFS))
          {
            if(_primary)
            {
              // Primary
              table = "GUIPTIP";
              
              // Each CONCAT ' / ' pair merges a date and its time, or two related fields, into one
              // display column.
              data = con.sendQuery("SELECT IFSTP, CHGDT CONCAT ' / ' CONCAT CHGTI, CHKDT CONCAT ' / ' CONCAT CHKTI, "
                                 + " SYNDT CONCAT ' / ' CONCAT SYNTI, TAKZP, DLYSS CONCAT ' / ' CONCAT DLYTX, "
                                 + " JOETP, ACCTP, ADETP, ADAUD, IFSIZP, IFFLTP "
                                 + "FROM "+ _mirrorGroup + "." + table);
            }
            else
            {
              // Secondary
              table = "GUISTIP";
            
              data = con.sendQuery("SELECT IFSTP, CRTDT CONCAT ' / ' CONCAT CRTTI, CHKDT CONCAT ' / ' CONCAT CHKTI, "
                                 + " SYNKZ, ASYNZ, IFSIZ, IFFLTP "
                                 + "FROM "+ _mirrorGroup + "." + table);
            }
          }
          else if(_typ.contains(DisplayTemporaryExclusionsDialog.SPL))
          {
          
            table = "GUIPTSP";
            
            data = con.sendQuery("SELECT SPLFN CONCAT ' / ' CONCAT SPLNR, JOBNM CONCAT ' / ' CONCAT JOBNR, "
                               + "JOBUS, SFLSN CONCAT ' / ' CONCAT SFKSN, SFJSNM, SFCRTD CONCAT ' / ' CONCAT SFCRTT, "
                               + "SFOQL CONCAT ' / ' CONCAT SFOQN, SFOFT, "
                               + " SFSIZ, CHGDT CONCAT ' / ' CONCAT CHGTI, SYNDT CONCAT ' / ' CONCAT SYNTI "
                               + "FROM "+ _mirrorGroup + "." + table);
          }
          else
          {
            if(_primary)
            {
              // Primary
              table = "GUIPTOP";
              
              data = con.sendQuery("SELECT OBJLB CONCAT ' / ' CONCAT OBJNM, OBJMB CONCAT ' / ' CONCAT OBJTP, "
                                 + "CHKDT CONCAT ' / ' CONCAT CHKTI, CHGDT CONCAT ' / ' CONCAT CHGTI, "
                                 + "SYNDT CONCAT ' / ' CONCAT SYNTI, TAKZT, DLYSS CONCAT ' / ' CONCAT DLYTX, "
                                 + "JOETP, ACCTP, ADETP, ADAUD, UALST "
                                 + "FROM "+ _mirrorGroup + "." + table);
            }
            else
            {
              // Secondary
              table = "GUISTOP";
              
              data = con.sendQuery("SELECT TGTLB CONCAT ' / ' CONCAT TGTFI, TGTOT, TGTAT, "
                                 + "CHKDT CONCAT ' / ' CONCAT CHKTI, CRTDT CONCAT ' / ' CONCAT CRTTI, SYNKZ, ASYNZ "
                                 + "FROM "+ _mirrorGroup + "." + table);
            }
          }
          
          // The row is picked by position, so selected must be an index into the row order this
          // full-table query returns.
          Vector<Vector<String>> row = new Vector<Vector<String>>();
          row.add(data.get(selected));
          dialog.updateData(row, _typ);
          dialog.updateEnd();
        }
      });
      
      t.start();
    }
    
  }
  
  /**
   * This method is needed to delete temporary
   * exclusions from the temporary exclusions table
   * in the system.
   * 
   * @param con - The current WDGDude connection.
   * @param tableModel - The model of the table in the parent dialog.
   * @param selected - The array of the selected lines.
   */
  private void deleteTemporaryExclusions(AS400Connection con, DefaultTableModel tableModel
                                       , int[] selected)
  {
    // Only if the connection is not null.
    if(con != null)
    {
      _dialog.updating();
      
      // Each selected row is sent with option "4" and then removed from the model, less the rows
      // above it that are already gone. The call's values come from _tableData, not from the model.
      Thread t = new Thread(new Runnable(){
        public void run() {
          
          for(int i = 0; i < selected.length; i++)
          {
            sendCall(con, i,"4"); 
            tableModel.removeRow(selected[i] - i);
          }
          
          _dialog.updateEnd();
        }
      });
      
      t.start();
      
    }
    
  }
  
  /**
   * This method is needed to set a lock
   * on the selected temporary exclusions
   * in the temporary exclusions table.
   * 
   * @param con - The current WDGDude connection.
   * @param table - The table of the parent dialog.
   * @param selected - The array of the selected lines.
   */
  private void lockTemporaryExclusions(AS400Connection con, JTable table
                                     , int[] selected)
  {
    // Only if the connection is not null.
    if(con != null)
    {
      _dialog.updating();
      
      // Option "5" is sent for each selected row, and the table model is left unchanged.
      Thread t = new Thread(new Runnable(){
        public void run() {
          
          for(int i = 0; i < selected.length; i++)
          {
            sendCall(con, i,"5"); 
            _dialog.updateEnd();
          }
        }
      });
      
      t.start();
      
    }
    
  }
  
  /**
   * This is the sendCall-method of this class.
   * It is needed to send the correct IBM-Call
   * to the system with currently selected.
   * 
   * @param con - The current WDGDude connection.
   * @param sel - The position of the line in the selection.
   * @param opt - The option of the call ("4" = delete, "5" = lock).
   */
  private void sendCall(AS400Connection con, int sel, String opt)
  {
    String sysLib = con.getLibrary();
    // The dialog's selection picks the call family. 0 calls the ...ICL program with six data
    // fields, 1 on the primary side calls ...SCL and any other ...OCL, each with five. Primary uses
    // the GUIP... programs and secondary the GUIS... ones.
    int dsp = _dialog.getSelected();
    
    if(dsp == 0)
    {
      String call = sysLib+".GUISTICL";
      if(_primary)
        call = sysLib+".GUIPTICL";
    
      // This branch reads _tableData[5], which only the IFS layout fills. The option is the third
      // parameter here, the seventh in the ...SCL call and the sixth in the ...OCL call.
      con.sendCall(call + "('" + _mirrorGroup +"', '"+quoteParameter(_tableData[0][sel])+"', '"+opt+"', '"
                                + quoteParameter(_tableData[1][sel])+"', '"+quoteParameter(_tableData[2][sel])+"', '"
                                + quoteParameter(_tableData[3][sel])+"', '"+quoteParameter(_tableData[4][sel])+"', '"
                                + quoteParameter(_tableData[5][sel])+"', ' ')");
    }
    else if(dsp == 1 && _primary)
    {
      String call = sysLib+".GUISTSCL";
      if(_primary)
        call = sysLib+".GUIPTSCL";
    
      // The trailing blank literals fill the remaining fixed-width parameters.
      con.sendCall(call + "('" + _mirrorGroup +"', '"+quoteParameter(_tableData[0][sel])+"', '"
                               + quoteParameter(_tableData[1][sel])+"', '"+quoteParameter(_tableData[2][sel])+"', '"
                               + quoteParameter(_tableData[3][sel])+"', '"+quoteParameter(_tableData[4][sel])+"', '"
                               +opt+"', ' ', '          ', '       ', '      ')");
    }
    else
    {
      String call = sysLib+".GUISTOCL";
      if(_primary)
        call = sysLib+".GUIPTOCL";
    
      con.sendCall(call + "('" + _mirrorGroup +"', '"+quoteParameter(_tableData[0][sel])+"', '"+quoteParameter(_tableData[1][sel])+"', '"
                                + quoteParameter(_tableData[2][sel])+"', '"+quoteParameter(_tableData[3][sel])+"', '"+opt+"', '"
                                + quoteParameter(_tableData[4][sel])+"', ' ')");
    }
    
  }
  
  /**
   * Doubles apostrophes so the value stays inside
   * its quoted call parameter.
   * 
   * @param value - The parameter value.
   * @return The value with doubled apostrophes.
   */
  private static String quoteParameter(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }
  
  /**
   * retriggerMethod for this Class. It is needed
   * because the Class hasen't do anything with this
   * events.
   */
  public void keyTyped(KeyEvent e){}

  /**
   * This method handles the key events.  
   */
  @Override
  public void keyPressed(KeyEvent e) {

    // F5 reloads the data of the dialog that holds the source of
    // the event, the dialog itself or its table.
    if(KeyEvent.VK_F5 == e.getKeyCode()){
      
      Component comp = e.getComponent();
      while(!(comp instanceof AbstractDataDialog)){
        comp = comp.getParent();
      }
      if(comp instanceof DisplayTemporaryExclusionsDialog){
        DisplayTemporaryExclusionsDialog dialog = (DisplayTemporaryExclusionsDialog) comp;
        displayTemporaryExclusions(dialog.getConnection(), dialog, dialog.getSelected(), dialog.getCommand());
      }

    }
    
  }

  /**
   * retriggerMethod for this Class. It is needed
   * because the Class hasen't do anything with this
   * events.
   */
  public void keyReleased(KeyEvent e){}
  
  /**
   * mouseClicked
   * ************
   * 
   * This method is invoked if a mouseButton has been 
   * clicked.
   */
  @Override
  public void mouseClicked(MouseEvent e) {
    
    Component comp = e.getComponent();
    if(comp instanceof JTable){
      
      JPopupMenu tablePopup = _dialog.getTablePopup();
      JTable table          = (JTable) comp;
      
      // A single click closes an open popup before the selection moves.
      if(e.getClickCount() == 1){
        tablePopup.setVisible(false);
      }

      // getMousePosition returns null once the pointer has left the table, and then the selection
      // is left as it was. Otherwise the clicked row becomes the only selection, so popup commands
      // act on that row.
      Point mousePoint = table.getMousePosition();
      if(mousePoint != null){
        int row = table.rowAtPoint(mousePoint);
        ListSelectionModel selModel = table.getSelectionModel();
        selModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selModel.setSelectionInterval(row, row);
      }
      
      // isPopupTrigger depends on the platform and is often false on a click event, so BUTTON3 is
      // also checked so the popup shows everywhere.
      if(   e.isPopupTrigger()
         || e.getButton() == MouseEvent.BUTTON3){
        tablePopup.show(table, e.getX(), e.getY());
      }
    }
  }
}
