/*
 * Contract for a field that can be reset and written out through a saver.
 */
package net.dramenia.em.crt5250;

import java.io.IOException;

public interface XI5250BaseField {

	void init();

	void saveTo(XI5250FieldSaver saver) throws IOException;

}
