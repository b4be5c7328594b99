// Stands in for the IBM i host's toolbox API; works against the host database described in the README.
package com.ibm.as400.access;

public class ErrorCompletingRequestException extends Exception {
	private static final long serialVersionUID = 1L;
}
