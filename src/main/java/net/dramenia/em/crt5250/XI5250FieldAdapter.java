/*
 * Empty bodies for all five XI5250FieldListener callbacks, so a subclass overrides only the events
 * it cares about.
 */
package net.dramenia.em.crt5250;

@SuppressWarnings("javadoc")
public class XI5250FieldAdapter implements XI5250FieldListener {

	public void activated(XI5250FieldEvent e) {
	}

	public void deactivated(XI5250FieldEvent e) {
	}

	public void valueChanged(XI5250FieldEvent e) {
	}

	public void enabledStateChanged(XI5250FieldEvent e) {
	}

	public void keyEvent(XI5250FieldEvent e) {
	}
}
