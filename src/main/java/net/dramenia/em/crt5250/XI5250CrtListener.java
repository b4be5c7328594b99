/*
 * Listener for events delivered as XI5250CrtEvent; XI5250CrtAdapter supplies no-op versions of all
 * six callbacks.
 */
package net.dramenia.em.crt5250;

import java.util.EventListener;

public interface XI5250CrtListener extends EventListener {

	void fieldActivated(XI5250CrtEvent e);
	void fieldDeactivated(XI5250CrtEvent e);
	void sizeChanged(XI5250CrtEvent e);
	void keyEvent(XI5250CrtEvent e);
	void mouseEntersField(XI5250CrtEvent e);
	void mouseExitsField(XI5250CrtEvent e);

}
