package view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import model.AS400Connection;

import net.dramenia.em.tn5250ext.XI5250EmulatorExt;

import ressource.RessourcenLoader;

/**
 * A non-modal window with one 5250 session. Every dialog has its own emulator; closing the window
 * ends the session.
 */
public class TelnetDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private XI5250EmulatorExt _emulator;

	public TelnetDialog(Component parent, XI5250EmulatorExt emulator) {
		// Owned by the window that holds the parent; modeless, so that window stays usable.
		super(SwingUtilities.getWindowAncestor(parent));
		_emulator = emulator;
	}

	/**
	 * Opens the session to host, signs on and runs the command (null for a plain session). Callers
	 * may be worker threads, so the window is built on the event thread.
	 */
	public void showDialog(AS400Connection con, final String title, final String host,
			final String user, final String password, final String command) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				setTitle(title + " - " + host);
				setIconImage(new ImageIcon(RessourcenLoader.class
						.getResource("image/Hochverfuegbarkeit.png")).getImage());
				setDefaultCloseOperation(DISPOSE_ON_CLOSE);
				addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosed(WindowEvent e) {
						_emulator.disconnect();
					}
				});
				add(_emulator, BorderLayout.CENTER);
				pack();
				setLocationRelativeTo(getOwner());
				setVisible(true);

				_emulator.connect(host);
				_emulator.signOn(user, password);
				if (command != null)
					_emulator.runCommand(command);
			}
		});
	}
}
