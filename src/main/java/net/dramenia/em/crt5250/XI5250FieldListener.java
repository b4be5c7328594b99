/*
 * Listener for field events delivered as XI5250FieldEvent; XI5250FieldAdapter gives no-op
 * defaults.
 */
package net.dramenia.em.crt5250;

import java.util.EventListener;

public interface XI5250FieldListener extends EventListener {

	void activated(XI5250FieldEvent e);
	void deactivated(XI5250FieldEvent e);
	void valueChanged(XI5250FieldEvent e);
	void enabledStateChanged(XI5250FieldEvent e);
	void keyEvent(XI5250FieldEvent e);
}
