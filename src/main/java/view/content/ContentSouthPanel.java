package view.content;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import messages.Messages;

/**
 * This panel is used to write commands for the server.
 *
 */
public class ContentSouthPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	/**
	 * Action command of the send button; listeners compare against this value to recognise a send.
	 */
	public static final String SEND = "SEND";
	private JTextField _commandField;
	private JButton _sendButton;

	/**
	 * This constructor just sets the layout manager and adds 
	 * the command field and the send button to the panel.
	 */
	public ContentSouthPanel()
	{
		JPanel panel;
		JLabel label;
		// A failure to set the look and feel is only printed; the panel is built with the current
		// one.
		try 
		{
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } 
        catch (Exception e) 
        {
           e.printStackTrace();
        }
        this.setLayout(new BorderLayout());
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(new LineBorder(this.getBackground(),5));
		label = new JLabel("===>");//label to left of textfield
		
		panel.add(label, BorderLayout.WEST);
		// 120 is passed both to SetMaxText and as the column count, which sets the field's
		// preferred width.
		_commandField = new JTextField(new SetMaxText(120), "", 120);
		_commandField.setVisible(true);
		panel.add(_commandField, BorderLayout.CENTER);
		_sendButton = new JButton(Messages.getString("ContentSouthPanel.Send")); //$NON-NLS-1$
		_sendButton.setActionCommand(SEND);
		panel.add(_sendButton,BorderLayout.EAST);	
		this.add(panel, BorderLayout.CENTER);
		this.setVisible(true);
	}
	
	/**
	 * Return the text from the text field in which the user can write commands for the server.
	 * @return The String written in the text field
	 */
	public String getCommand()
	{
		// Reading the command clears the field, so a second call without new input returns an
		// empty string.
		String command = _commandField.getText();
		
		_commandField.setText("");
		return command;
	}

	/**
	 * Returns the command field
	 * @return The JTextField in which the client can write commands for the servers
	 */
	public JTextField getCommandField() 
	{
		return _commandField;
	}
	
	/**
	 * Return the send button
	 * @return the button for sending commands to the server
	 */
	public JButton getSendButton() 
	{
		return _sendButton;
	}
}
