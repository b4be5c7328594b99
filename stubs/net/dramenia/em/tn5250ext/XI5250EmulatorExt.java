// Stands in for the 5250 terminal emulator, outside code that no registry serves. No machine has a
// 5250 server, so the session reaches no host: the terminal area shows what it was asked.
package net.dramenia.em.tn5250ext;

import net.dramenia.em.tn5250.XI5250Emulator;

/**
 * The emulator with automatic sign-on and command for view.TelnetDialog.
 */
public class XI5250EmulatorExt extends XI5250Emulator {

	private static final long serialVersionUID = 1L;

	public void connect(String host) {
		ivScreen.setText("Session to " + host + "\n");
	}

	/**
	 * The password is never shown. Without user or password the sign-on display waits for input.
	 */
	public void signOn(String user, String password) {
		if (user == null || password == null)
			ivScreen.append("Sign on required\n");
		else
			ivScreen.append("Signed on as " + user + "\n");
	}

	public void runCommand(String command) {
		ivScreen.append("===> " + command + "\n");
	}

	public void disconnect() {
		ivScreen.append("Session ended\n");
	}

}
