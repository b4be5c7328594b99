/*
 * Dispatches menu commands by their command string. CRTCON opens a new connection dialog at the
 * pointer, OPTION shows the option dialog and INFO the info dialog. EXIT sends WINDOW_CLOSING to
 * the frame, so the frame's own close handling runs as if its window were closed. Any other
 * command does nothing.
 */
package controller.listener;

import controller.ContentController;
import controller.MainController;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import view.MainFrame;
import view.content.ContentMainPanel;
import view.content.ContentPanel;
import view.content.dialog.ConnectionDialog;

public class MenuBarActionListener implements ActionListener {

	private MainController _controller;
	
	public MenuBarActionListener(MainController controller) {
		this._controller = controller;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		MainFrame frame = _controller.getFrame();
		String command = e.getActionCommand();

		if(command.equals("CRTCON"))
			this.addConnection();
		else if(command.equals("OPTION"))
			frame.getOptionDialog().setVisible(true);
		else if(command.equals("INFO"))
			frame.getInfoDialog().showDialog();
		else if(command.equals("EXIT"))
			frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * Each call builds a new ConnectionDialog owned by the main content panel and wires it to a
	 * ConnectionDialogActionListener that uses the content controller. The dialog's top-left
	 * corner is placed at the pointer's screen location.
	 */
	private void addConnection() {

        ContentController controller = this._controller.getContentController();
        //Position of the created dialog
        PointerInfo pointerInfo = MouseInfo.getPointerInfo();
        Point mouseP = pointerInfo.getLocation();
    	
        ContentPanel panel = controller.getPanel();
        ContentMainPanel mainPanel = panel.getMainPanel();
    	
        ConnectionDialog dialog = new ConnectionDialog(mainPanel);
        ConnectionDialogActionListener listener = new ConnectionDialogActionListener(controller, dialog);
        dialog.addActionListener(listener);
        dialog.setLocation(mouseP);
        dialog.setVisible(true);
	}
}
