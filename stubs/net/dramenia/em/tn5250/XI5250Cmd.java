// Stands in for the 5250 terminal emulator, outside code that no registry serves.
package net.dramenia.em.tn5250;

import java.io.IOException;
import java.io.InputStream;

/**
 * One command of the 5250 data stream: read from the stream first, run on the emulator later.
 */
public abstract class XI5250Cmd {

	protected XI5250Emulator ivEmulator;

	protected abstract void readFrom5250Stream(InputStream inStream) throws IOException, XI5250Exception;

	protected abstract void execute();

}
