// Stands in for the IBM i host's toolbox API; works against the host database described in the README.
package com.ibm.as400.access;

public class AS400SecurityException extends Exception {
	private static final long serialVersionUID = 1L;

	private int _returnCode;

	AS400SecurityException(String message, int returnCode) {
		super(message);
		_returnCode = returnCode;
	}

	public int getReturnCode() {
		return _returnCode;
	}
}
