/*
 * Sink passed to XI5250BaseField.saveTo that receives a field with its string value.
 */
package net.dramenia.em.crt5250;

import java.io.IOException;

public interface XI5250FieldSaver {

	void write(XI5250Field fld, String value) throws IOException;

}
