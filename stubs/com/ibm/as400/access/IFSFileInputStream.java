// Stands in for the IBM i host's toolbox API; works against the host database described in the README.
package com.ibm.as400.access;

import java.io.FileInputStream;
import java.io.IOException;

public class IFSFileInputStream extends FileInputStream {

	public IFSFileInputStream(IFSFile file, int shareOption) throws AS400SecurityException, IOException {
		super(file._file);
	}
}
