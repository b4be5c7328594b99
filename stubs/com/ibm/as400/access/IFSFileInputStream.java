// Stands in for the IBM i host's toolbox API; works against the host database described in the README.
package com.ibm.as400.access;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Reads the file under the IFS folder or, where the folder lacks it, the shipped sample of that path
 * (the host's print programs would write those files; the stand-in runs none).
 */
public class IFSFileInputStream extends FilterInputStream {

	public IFSFileInputStream(IFSFile file, int shareOption) throws AS400SecurityException, IOException {
		super(file._file.exists() || file._sample == null ? new FileInputStream(file._file) : file._sample.openStream());
	}
}
