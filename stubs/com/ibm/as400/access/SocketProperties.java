// Stands in for the IBM i host's toolbox API; works against the host database described in the README.
package com.ibm.as400.access;

public class SocketProperties {

	// The host database is reached in-process, so there is no socket to keep alive.
	public void setKeepAlive(boolean keepAlive) {
	}
}
