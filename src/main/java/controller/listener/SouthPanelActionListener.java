/*
 * Sends a command typed in the south panel to the connection currently selected in the header
 * combo. Releasing Enter or a SEND action triggers it. The command is padded with spaces to 120
 * characters and wrapped in CALL lib/GUIB02CL PARM('...') using the connection's library. It is
 * shown through a new TelnetDialog with a fresh emulator, along with the connection's URL, user
 * and password.
 */
package controller.listener;

import controller.ContentController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;

import model.AS400Connection;
import model.ContentModel;

import net.dramenia.em.tn5250ext.XI5250EmulatorExt;

import view.TelnetDialog;
import view.content.ContentHeaderPanel;
import view.content.ContentMainPanel;
import view.content.ContentPanel;
import view.content.ContentSouthPanel;

public class SouthPanelActionListener extends KeyAdapter implements ActionListener 
{	
	private ContentController _controller;
	
	public SouthPanelActionListener(ContentController controller)
	{
		_controller = controller;
	}
	
	@Override
	public void keyReleased(KeyEvent e) 
	{	
		super.keyReleased(e);
		
		//If enter key has been pressed
		if(KeyEvent.VK_ENTER == e.getKeyCode())
			sendCommand();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{	
		String command = e.getActionCommand();
		//If 'Send' button has been pressed
		if(command.equals("SEND"))
			sendCommand();
	}
	
	private void sendCommand()
	{
		ContentPanel panel = _controller.getPanel();
		ContentModel model = _controller.getModel();
		
		ContentMainPanel mainPanel = panel.getMainPanel();
		ContentHeaderPanel headerPanel =  panel.getHeaderPanel();
		ContentSouthPanel southPanel = panel.getSouthPanel();
		
		// Nothing happens when no connection is selected, when the selected ID has no connection
		// in the model, or when the panel returns a null command.
		JComboBox<String> connectionCombo = headerPanel.getCurrentConnectionCombo();
		//Get Selected Connection ID
		String selected = (String)connectionCombo.getSelectedItem();
		//If there is a selected connection
		if(selected != null && !selected.isEmpty())
		{
			//Get AS400Connection selected 
			AS400Connection con = model.getConnection(selected);
			
			String telnetCommand = southPanel.getCommand();
			//if there is a connection  and telnet command
			if (con != null && telnetCommand != null)
			{
				XI5250EmulatorExt emuext = new XI5250EmulatorExt();
			   TelnetDialog telnet = new TelnetDialog(mainPanel, emuext);
				
				//Fill up whitspace until 120 characters
				while(telnetCommand.length() < 120)
					telnetCommand += " ";
				
				String lib = con.getLibrary();
				
				// With library XLIB the result is CALL XLIB/GUIB02CL PARM(' followed by the padded
				// command and ').
				String cmd = "CALL " + lib + "/" + "GUIB02CL PARM('" + telnetCommand + "')"; 
				
				//Show dialog
				telnet.showDialog(con, selected, con.getUrl(), con.getUser(), con.getPassword(), cmd);
			}
		}
	}
}
