// Stands in for the IBM i host's toolbox API; works against the host database described in the README.
package com.ibm.as400.access;

import java.io.File;
import java.net.URL;

/**
 * A path of the host's IFS, as a file under the folder named by the system property host.ifs.root
 * (default: host-ifs under java.io.tmpdir).
 */
public class IFSFile {

	File _file;
	/** The sample of the same path that stubs/host-ifs ships, or null. */
	URL _sample;

	public IFSFile(AS400 system, String path) {
		String root = System.getProperty("host.ifs.root", new File(System.getProperty("java.io.tmpdir"), "host-ifs").getPath());
		_file = new File(root, path);
		_sample = IFSFile.class.getResource("/host-ifs" + path);
	}
}
