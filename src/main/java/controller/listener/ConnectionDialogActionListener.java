package controller.listener;

import controller.ContentController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import model.AS400Connection;
import model.ConnectionNode;

import view.content.dialog.ConnectionDialog;

/**
 * An listener class for action events on a connection's dialog.
 * 
 */
public class ConnectionDialogActionListener extends KeyAdapter implements ActionListener {

    /** The ContentController. */
    private ContentController _controller;

    /** The corresponding ConnectionDialog. */
    private ConnectionDialog _dialog;

    /**
     * Instantiates a new ConnectionDialogActionListener.
     *
     * @param controller      The ContentController
     * @param dialog          The corresponding ConnectionDialog
     */
    public ConnectionDialogActionListener(ContentController controller, ConnectionDialog dialog) {
        _controller = controller;
        _dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();

        // Abort.
        if (command.equals(_dialog.ABORT_BUTTON))
            abort();

        // Create a new connection.
        else if (command.equals(_dialog.OK_BUTTON))
            createConnection();
    }

    public void abort() {
        Thread t = new Thread(new Runnable() {
            public void run() {
                _dialog.setVisible(false);
            }
        });

        t.start();
    }

    public void createConnection() {
        Thread t = new Thread(new Runnable() {
            public void run() {
                // The display name.
                JTextField nameField = _dialog.getNameField();
                // The instance name.
                JTextField instanceField = _dialog.getInstanceField();
                // The URL.
                JTextField urlField = _dialog.getUrlField();
                // The connection text fields.
                String name = nameField.getText();
                String instance = instanceField.getText();
                String url = urlField.getText();
                // The checkboxes.
                JCheckBox targetBox = _dialog.getTargetBox();
                JCheckBox sourceBox = _dialog.getSourceBox();
                boolean target = targetBox.isSelected();
                boolean source = sourceBox.isSelected();

                // Valid connection.
                if ((target || source) && url.length() > 0) {
                    _dialog.setVisible(false);
                    // The connection being edited, if any.
                    AS400Connection con = _dialog.getConnection();

                    // Create a new connection.
                    if (con == null)
                        con = new AS400Connection(name, instance, url, new ConnectionNode(name), target, source);
                    // Update the connection; a signed-on one is disconnected first, as on DISCONNECT.
                    else {
                        if (con.isOnline()) {
                            _controller.clearTable();
                            _controller.getModel().disconnect(con.getName());
                        }
                        con = new AS400Connection(name, instance, url, con.getNode(), target, source);
                    }

                    // Add connection.
                    _controller.addConnection(con);
                } else
                    // Error: fill in all fields.
                    _dialog.error();
            }
        });

        t.start();
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {
        super.keyReleased(keyEvent);
        
        // Pressed enter.
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
            actionPerformed(new ActionEvent(_dialog, keyEvent.getID(), _dialog.OK_BUTTON));
    }
}
