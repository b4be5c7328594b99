// Stands in for the IBM i host's toolbox API; works against the host database described in the README.
package com.ibm.as400.access;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One host by its system name. Its database is the one the system property host.jdbc.url names, or
 * else an in-memory H2 database of that name in DB2 mode, filled from host.sql on its first connect.
 */
public class AS400 {

	private String _name;
	private Connection _database;

	public AS400(String name) {
		_name = name;
	}

	public void setSocketProperties(SocketProperties properties) {
	}

	/**
	 * Checks the user profile in QSYS.USRPRF. Return codes: 32 unknown user, 8 wrong password,
	 * 31 disabled profile.
	 */
	public void authenticate(String user, String password) throws AS400SecurityException, IOException {
		try {
			PreparedStatement stmt = database().prepareStatement("SELECT PASSWORD, STATUS FROM QSYS.USRPRF WHERE USRPRF = ?");
			stmt.setString(1, user.toUpperCase());
			ResultSet rs = stmt.executeQuery();
			boolean known = rs.next();
			String storedPassword = known ? rs.getString(1) : null;
			String status = known ? rs.getString(2) : null;
			stmt.close();
			if (!known) throw new AS400SecurityException("User ID " + user + " is not known.", 32);
			if (!storedPassword.equals(password)) throw new AS400SecurityException("Password is not correct.", 8);
			if (status.equals("*DISABLED")) throw new AS400SecurityException("User profile " + user + " is disabled.", 31);
		} catch (SQLException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	// Sign-on is checked by authenticate; the stand-in keeps no other session state.
	public void setUserId(String user) throws PropertyVetoException {
	}

	public void setPassword(String password) {
	}

	public void disconnectAllServices() {
		try {
			if (_database != null) _database.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		_database = null;
	}

	/**
	 * The connection that commands and program calls use.
	 */
	synchronized Connection database() throws SQLException {
		if (_database == null) _database = open();
		return _database;
	}

	/**
	 * A new connection to the host database.
	 */
	Connection open() throws SQLException {
		String url = System.getProperty("host.jdbc.url");
		if (url != null) return DriverManager.getConnection(url);
		Connection con = DriverManager.getConnection("jdbc:h2:mem:" + _name + ";MODE=DB2;DB_CLOSE_DELAY=-1");
		synchronized (AS400.class) {
			ResultSet schemas = con.getMetaData().getSchemas(null, "QSYS");
			if (!schemas.next()) con.createStatement().execute("RUNSCRIPT FROM 'classpath:/com/ibm/as400/access/host.sql' CHARSET 'UTF-8'");
			schemas.close();
		}
		return con;
	}

	/**
	 * Records a CALL, command or program call, which the stand-in runs no program for.
	 */
	void record(Connection db, String kind, String text) throws SQLException {
		PreparedStatement stmt = db.prepareStatement("INSERT INTO QSYS.CALLLOG (KIND, TEXT) VALUES (?, ?)");
		stmt.setString(1, kind);
		stmt.setString(2, text);
		stmt.executeUpdate();
		stmt.close();
		System.err.println(_name + " " + kind + " " + text);
	}
}
