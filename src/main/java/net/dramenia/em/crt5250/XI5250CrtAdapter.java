/*
 * Empty bodies for every XI5250CrtListener callback, so a subclass overrides only the events it
 * needs.
 */
package net.dramenia.em.crt5250;

@SuppressWarnings("javadoc")
public class XI5250CrtAdapter implements XI5250CrtListener {

	public void fieldActivated(XI5250CrtEvent e) {
	}

	public void fieldDeactivated(XI5250CrtEvent e) {
	}

	public void sizeChanged(XI5250CrtEvent e) {
	}

	public void keyEvent(XI5250CrtEvent e) {
	}

	public void mouseEntersField(XI5250CrtEvent e) {
	}

	public void mouseExitsField(XI5250CrtEvent e) {
	}

}
