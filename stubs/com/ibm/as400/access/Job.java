// Stands in for the IBM i host's toolbox API; works against the host database described in the README.
package com.ibm.as400.access;

import java.io.IOException;

public class Job {

	// Nothing runs in a server job on the stand-in, so there is no priority to change.
	public void setRunPriority(int priority) throws AS400SecurityException, ErrorCompletingRequestException,
			InterruptedException, IOException, ObjectDoesNotExistException {
	}
}
