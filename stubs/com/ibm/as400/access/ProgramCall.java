// Stands in for the IBM i host's toolbox API; works against the host database described in the README.
package com.ibm.as400.access;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A program call is recorded, not run. Outputs come from QSYS.PGMOUT by program name (the path's last
 * part without .PGM) and parameter index (0-based, as in the array). A row with SELECTOR '' answers
 * every call; a row whose SELECTOR equals the trimmed text of one input answers instead. Parameters
 * without a row return their input, or blanks.
 */
public class ProgramCall {

	private AS400 _system;
	private String _path;
	private ProgramParameter[] _parameters;
	private volatile PreparedStatement _statement;

	public ProgramCall(AS400 system, String path, ProgramParameter[] parameters) {
		_system = system;
		_path = path;
		_parameters = parameters;
	}

	public boolean run() throws AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException {
		String[] values = new String[_parameters.length];
		List<String> inputs = new ArrayList<String>();
		StringBuilder text = new StringBuilder(_path);
		for (int i = 0; i < _parameters.length; i++) {
			byte[] input = _parameters[i]._input;
			values[i] = input == null ? "" : (String) new AS400Text(input.length).toObject(input);
			if (input != null) {
				inputs.add(values[i].trim());
				text.append(" '").append(values[i].trim()).append("'");
			}
		}
		try {
			Connection db = _system.database();
			_system.record(db, "PGM", text.toString());
			PreparedStatement stmt = db.prepareStatement("SELECT PARM, SELECTOR, VAL FROM QSYS.PGMOUT WHERE PGM = ? ORDER BY SELECTOR");
			_statement = stmt;
			stmt.setString(1, _path.replaceAll(".*/|\\.PGM$", ""));
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String selector = rs.getString(2);
				if (selector.isEmpty() || inputs.contains(selector)) values[rs.getInt(1)] = rs.getString(3);
			}
			stmt.close();
			_statement = null;
		} catch (SQLException e) {
			throw new IOException(e.getMessage(), e);
		}
		for (int i = 0; i < _parameters.length; i++) {
			int length = _parameters[i]._outputLength;
			if (length > 0) _parameters[i]._output = new AS400Text(length).toBytes(values[i]);
		}
		return true;
	}

	public Job getServerJob() {
		return new Job();
	}

	public AS400Message[] getMessageList() {
		return new AS400Message[0];
	}

	public void cancel() {
		PreparedStatement statement = _statement;
		try {
			if (statement != null) statement.cancel();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
