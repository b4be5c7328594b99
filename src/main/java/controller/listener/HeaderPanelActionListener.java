package controller.listener;

import controller.ContentController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import messages.Messages;

import model.AS400Connection;
import model.ContentModel;

import view.content.ContentHeaderPanel;
import view.content.ContentPanel;

/**
 * Handles the header panel's connection and view-mode combos. Both branches do nothing unless a
 * connection name is selected.
 */
public class HeaderPanelActionListener implements ActionListener{

  private ContentController _controller;
  
  private boolean _isLoading = false;
  
  public HeaderPanelActionListener(ContentController controller){
    _controller = controller;
  } 

  public void actionPerformed(ActionEvent e){

    String command = e.getActionCommand();
    
    ContentPanel panel = _controller.getPanel();
    ContentModel contentModel = _controller.getModel();
    ContentHeaderPanel headerPanel = panel.getHeaderPanel();
    
    JComboBox<String> viewMode = headerPanel.getViewCombo();
    
    JComboBox<String> connectionCombo = headerPanel.getCurrentConnectionCombo();
    String selected = (String)connectionCombo.getSelectedItem();
    
    if(selected != null && !selected.isEmpty()){
      
      AS400Connection con = contentModel.getConnection(selected);
      
      if(command.equals(headerPanel.CURCONNECTION)){
        
        chooseConnection(con, headerPanel, viewMode, contentModel);
        
      }
      else if(command.equals(headerPanel.VIEWMODE)){
        
        chooseViewMode(con, viewMode);
        
      }
    }
  }
  
  /**
   * This method is needed to choose the
   * current connection in the JComboBox
   * of the ContentHeaderPanel.
   * 
   * @param con - The current connection.
   * @param headerPanel - The currently visible headerpanel.
   * @param viewMode - The viewMode JComboBox.
   * @param model - The current ContentModel.
   */
  public void chooseConnection(AS400Connection con, ContentHeaderPanel headerPanel
                             , JComboBox<String> viewMode, ContentModel model){
    
    // Runs off the Swing thread. The view-mode combo is set to match the connection's primary flag
    // before the connection becomes current.
    Thread t = new Thread(new Runnable(){
      public void run() {
        
        boolean primary = true;
        boolean pri = con.isPrimary();

        headerPanel.setView(con);
        
        if(pri) 
          viewMode.setSelectedItem(Messages.getString("ContentHeaderPanel.Primary"));
        else {
          primary = false;
          viewMode.setSelectedItem(Messages.getString("ContentHeaderPanel.Secondary"));
        }
        
        model.setCurrentConnection(con);
        con.setPrimary(primary);
        
      }
    });
    t.start();  
  }
  
  /**
   * This method is used to choose the current ViewMode
   * of the tables. It is either set to primary or secondary
   * view mode.
   * 
   * @param con - The current connection.
   * @param viewMode - The current selected viewMode.
   */
  public void chooseViewMode(AS400Connection con, JComboBox<String> viewMode){

    // Primary is chosen only when the text equals the localized Primary label; any other entry
    // means secondary.
    Thread t = new Thread(new Runnable(){
      public void run() {
        
        String selectedView = (String)viewMode.getSelectedItem();

        if(selectedView != null){
          
          boolean primary = false;
          if(selectedView.equals(Messages.getString("ContentHeaderPanel.Primary"))){
            primary = true;
          }
          
          con.setPrimary(primary);

          // _isLoading skips a reload while an earlier one started by this listener is still
          // running. The table is reloaded only for an online connection.
          if(con.isOnline() && !_isLoading){
          
            _isLoading = true;
            _controller.updateMainTable(con);
            _isLoading = false;
          
          }
        }
      }
    });  
    t.start();  
  }
  
}
