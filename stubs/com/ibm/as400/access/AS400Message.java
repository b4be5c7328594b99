// Stands in for the IBM i host's toolbox API; works against the host database described in the README.
package com.ibm.as400.access;

public class AS400Message {

	private String _text;

	AS400Message(String text) {
		_text = text;
	}

	public String getText() {
		return _text;
	}
}
