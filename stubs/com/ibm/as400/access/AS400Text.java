// Stands in for the IBM i host's toolbox API; works against the host database described in the README.
package com.ibm.as400.access;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Host text of a fixed length in EBCDIC CCSID 37.
 */
public class AS400Text {

	private static final Charset CCSID_37 = Charset.forName("Cp037");

	private int _length;

	public AS400Text(int length) {
		_length = length;
	}

	/**
	 * Padded with blanks or cut to the length.
	 */
	public byte[] toBytes(Object text) {
		byte[] bytes = new byte[_length];
		Arrays.fill(bytes, (byte) 0x40);
		byte[] data = text.toString().getBytes(CCSID_37);
		System.arraycopy(data, 0, bytes, 0, Math.min(data.length, _length));
		return bytes;
	}

	public Object toObject(byte[] bytes) {
		return new String(bytes, 0, _length, CCSID_37);
	}
}
