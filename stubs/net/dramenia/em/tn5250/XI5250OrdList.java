// Stands in for the 5250 terminal emulator, outside code that no registry serves.
package net.dramenia.em.tn5250;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The order list that follows a command. This stand-in takes the rest of the stream as EBCDIC
 * text (CCSID 37) and writes it at the emulator's buffer address.
 */
public class XI5250OrdList {

	protected XI5250Emulator ivEmulator;
	private String ivText = "";

	public XI5250OrdList(XI5250Emulator emulator) {
		ivEmulator = emulator;
	}

	public void readFrom5250Stream(InputStream inStream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int b;
		while ((b = inStream.read()) != -1)
			out.write(b);
		ivText = new String(out.toByteArray(), "Cp037");
	}

	public void execute() {
		ivEmulator.ivScreen.insert(ivText, ivEmulator.ivScreen.getCaretPosition());
	}

}
