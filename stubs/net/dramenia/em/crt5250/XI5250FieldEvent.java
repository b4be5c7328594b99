// Stands in for the 5250 terminal emulator, outside code that no registry serves.
package net.dramenia.em.crt5250;

import java.util.EventObject;

public class XI5250FieldEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public XI5250FieldEvent(Object source) {
		super(source);
	}

}
