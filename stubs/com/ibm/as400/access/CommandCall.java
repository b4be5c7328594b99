// Stands in for the IBM i host's toolbox API; works against the host database described in the README.
package com.ibm.as400.access;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.sql.SQLException;

/**
 * A CL command is recorded, not run; its one message names the command received.
 */
public class CommandCall {

	private AS400 _system;
	private AS400Message[] _messages = new AS400Message[0];

	public CommandCall(AS400 system) {
		_system = system;
	}

	public boolean run(String command) throws AS400SecurityException, ErrorCompletingRequestException, IOException,
			InterruptedException, PropertyVetoException {
		try {
			_system.record(_system.database(), "CMD", command);
		} catch (SQLException e) {
			throw new IOException(e.getMessage(), e);
		}
		_messages = new AS400Message[] {new AS400Message("Command received: " + command)};
		return true;
	}

	public Job getServerJob() {
		return new Job();
	}

	public AS400Message[] getMessageList() {
		return _messages;
	}
}
