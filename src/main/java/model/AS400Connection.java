/*
 * Wraps one IBM i system reached through the JT400 toolbox. connect authenticates and opens a JDBC
 * connection. The send methods then run SQL, CALLs, CL commands and program calls, each recording
 * its statement or call in _activeQuery so that endActiveQuery and disconnect can cancel it. When
 * a failure is classified NO_CONNECTION and credentials are kept, connect runs again with them,
 * but the failed request itself is not repeated. The tree node mirrors the state: online flag and
 * a "name (user)" label while connected, the plain name otherwise.
 */
package model;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JDBCDriver;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileInputStream;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.SocketProperties;

import java.beans.PropertyVetoException;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import util.ErrorHandler;

public class AS400Connection {
	
	private String _name;
	private String _instance;
	private String _nodeName;
	private String _url;
	private String _user;
	private String _password;
	private ConnectionNode _node;
	private AS400 _system;
	
	/**
	 * Filled by sendQuery with the first column of each result row; each query replaces the list.
	 */
	private List<String> _mirrorGroups;
	private java.util.Vector<java.util.Vector<String>> _data;
	private Connection _connection = null;
	
	private boolean _saveData = false;
	
	private boolean _target = false;
	private boolean _source = false;
	private boolean isOnline = false;
	private boolean _isPrimary = false;
	
	/**
	 * Statement, CommandCall or ProgramCall that is currently running, or null; cleared once a
	 * request completes normally.
	 */
	private Object _activeQuery = null;
	
	public AS400Connection (
			String name,
			String instance,
			String url,
			ConnectionNode node,
			boolean target,
			boolean source) {
		
		_name = name;
		_instance = instance;
		// Starts as the plain name; connect turns it into "name (user)" and disconnect restores
		// it.
		_nodeName = name;
		_url = url;
		_node = node;
		// Links the node back to this connection.
		_node.setConnection(this);
		_target = target;
		_source = source;
		// The primary role starts out equal to the source flag and can be changed later with
		// setPrimary.
		_isPrimary = _source;
	}
	public AS400Connection (
			String name,
			String instance,
			String url,
			ConnectionNode node,
			boolean target,
			boolean source,
			String user,
			String password,
			boolean saveData) {
		// Stores credentials without connecting; connect must still be called before any request.
		this(name, instance, url, node, target, source);
		_user = user;
		_password = password;
		_saveData = saveData;
	}
	
	/**
	 * The credentials are stored before the attempt, so a later reconnect reuses them even if this
	 * attempt fails. Returns false when any step throws.
	 */
	public boolean connect(String user, String password, boolean saveData) {
		_user = user;
		_password = password;
		_saveData = saveData;
		boolean result = false;
		try {
			Class.forName("com.ibm.as400.access.AS400JDBCDriver");
			AS400JDBCDriver driver = new AS400JDBCDriver();
			_system = new AS400(_url);
			SocketProperties sp = new SocketProperties();
			// Keep-alive is set before authentication so the sockets opened afterwards use it.
			sp.setKeepAlive(true);
			_system.setSocketProperties(sp);
			// authenticate throws on rejected credentials, so the online flag and label below are
			// only set after a successful sign-on.
			_system.authenticate(user, password);
			_system.setUserId(user);
			_system.setPassword(password);
			Properties p = new Properties();
			// JT400 driver property that returns binary character data as translated text instead
			// of raw bytes.
			p.setProperty("translate binary", "true");
			_connection = driver.connect(_system, p, null);
			isOnline = true;
			_node.setOnline(true);
			// For example, name "PROD" and user "OPS" give the label "PROD (OPS)".
			_nodeName = new StringBuilder(String.valueOf(_name)).append(" (").append(user).append(")").toString();
			_node.setUserObject(_nodeName);
			result = true;
		} catch (SQLException | ClassNotFoundException | IOException | PropertyVetoException |  AS400SecurityException e) {
			ErrorHandler.errorHandling(e);
		}
		return result;
	}
	
	public void sendCommand(String cmd) {
		try {
			CommandCall call = new CommandCall(_system);
			_activeQuery = call;
			call.run(cmd);
			Job job = call.getServerJob();
	        if(job != null) job.setRunPriority(0);
	        AS400Message[] messageList = call.getMessageList();
	        // Each server message is shown in its own modal dialog, one after another.
	        for (int i = 0; i < messageList.length; i++) {
	        	JOptionPane.showMessageDialog(null, messageList[i].getText(), "Info", JOptionPane.INFORMATION_MESSAGE);
	        }
	        _activeQuery = null;
		} catch (AS400SecurityException | ErrorCompletingRequestException | IOException | InterruptedException | PropertyVetoException | ObjectDoesNotExistException e) {
			int error = ErrorHandler.errorHandling(e);
			// Reconnects only when the user chose to keep credentials; the command that failed is
			// not sent again.
			if (error == ErrorHandler.NO_CONNECTION && _saveData) {
				connect(_user, _password, _saveData);
			}
		}		
	}
	
	public ProgramParameter[] sendProgramCall(String cmd, ProgramParameter[] params) {
		try {
			ProgramCall call = new ProgramCall(_system, cmd, params);
			_activeQuery = call;
			call.run();
			Job job = call.getServerJob();
	        if(job != null) job.setRunPriority(0);
	        AS400Message[] messageList = call.getMessageList();
	        for (int i = 0; i < messageList.length; i++) {
	        	JOptionPane.showMessageDialog(null, messageList[i].getText(), "Info", JOptionPane.INFORMATION_MESSAGE);	
	        }
			_activeQuery = null;
			// Returns the same parameter array the caller passed, with the call's output values in
			// it; on failure it comes back as passed.
			return params;
		} catch (AS400SecurityException | ErrorCompletingRequestException | IOException | InterruptedException | ObjectDoesNotExistException e) {
			int error = ErrorHandler.errorHandling(e);
			if (error == ErrorHandler.NO_CONNECTION && _saveData) {
				connect(_user, _password, _saveData);
			}
		}
		return params;		
	}
	
	public void sendCall(String cmd) {
		try {
			if(_connection != null) {
				Statement clStatement = _connection.createStatement();
				_activeQuery = clStatement;
				// cmd is the text after CALL, for example a procedure name with its arguments.
				// Without an open connection this does nothing.
				clStatement.executeUpdate("CALL " + cmd);
				clStatement.close();
				_activeQuery = null;
			}
		} catch (SQLException e) {
			int error = ErrorHandler.errorHandling(e);
			if (error == ErrorHandler.NO_CONNECTION && _saveData) {
				connect(_user, _password, _saveData);
			}
		}
	}
	
	/**
	 * Returns null when there is no connection or the SQL fails. Otherwise it returns one Vector
	 * of column strings per row, possibly none.
	 */
	public Vector<Vector<String>> sendQuery(String query) {
		Vector<Vector<String>> rows = null;
		try {
			if(_connection != null) {
				Statement statement = _connection.createStatement();
				_activeQuery = statement;
				ResultSet resultSet = statement.executeQuery(query);
				ResultSetMetaData metaData = resultSet.getMetaData();
				
				int numberOfColumns = metaData.getColumnCount();
				rows = new Vector<Vector<String>>();
				_mirrorGroups = new ArrayList<String>();
				
				while(resultSet.next()) {
					Vector<String> newRow = new Vector<String>();
					// JDBC columns are numbered from 1, so the loop runs 1 through numberOfColumns
					// inclusive.
					for (int i = 1; i <= numberOfColumns; i++)
						newRow.add(resultSet.getString(i));
					_mirrorGroups.add(resultSet.getString(1));
					rows.add(newRow);
				}
				statement.close();
				_activeQuery = null;
			}
		} catch (SQLException e) {
			int error = ErrorHandler.errorHandling(e);
			if (error == ErrorHandler.NO_CONNECTION && _saveData) {
				connect(_user, _password, _saveData);
			}
		}
		return rows;
	}
	
	/**
	 * Reads the whole IFS file into memory, then asks where to save it locally. A cancelled save
	 * dialog writes nothing.
	 */
	public void readFile(String path, final String extension) {
		IFSFile ifsFile;
		try {
			ifsFile = new IFSFile(_system, path);
			IFSFileInputStream fis = new IFSFileInputStream(ifsFile, -3);
			byte[] data = new byte[fis.available()];
			fis.read(data);
			fis.close();
			JFileChooser chooser = new JFileChooser(){
			    private static final long serialVersionUID = 1L;
			    @Override
			    public boolean accept(File f){ 
			    	File newF = new File(f.getAbsoluteFile() + "." + extension.toLowerCase()); 
			        return super.accept(newF); 
			    }
			};
			// Text is the default filter; only the exact values "HTML" and "PDF" switch to another
			// one.
			FileNameExtensionFilter filter = new FileNameExtensionFilter("Text Dateien", "txt");
			if(extension.equals("HTML")) filter = new FileNameExtensionFilter("HTML Dateien", "html");
			else if(extension.equals("PDF")) filter = new FileNameExtensionFilter("PDF Dateien", "pdf");
			chooser.setFileFilter(filter);
			chooser.showSaveDialog(null);
			File file = chooser.getSelectedFile();
			if (file != null) {
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
				bos.write(data);
				bos.close();
			}
		} catch (AS400SecurityException | IOException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Running work is cancelled before the connection closes. The fields and node are reset even
	 * when closing throws, and the toolbox services are released last.
	 */
	public void disconnect() {
		try {
			if(_connection != null) {
				endActiveQuery();
				_connection.close();
				isOnline = false;
			}
		} catch (SQLException e) {
			ErrorHandler.errorHandling(e);
		}
		_connection = null;
		_data = null;
		_mirrorGroups = null;
		_node.setOnline(false);
		_nodeName = _name;
		_node.setUserObject(_nodeName);
		if(_system != null) _system.disconnectAllServices();
	}
	
	public void endActiveQuery() {
		// A Statement is cancelled and closed, and a ProgramCall is cancelled. Any other object
		// found here is left untouched.
		if(_activeQuery != null) {
			if(_activeQuery instanceof Statement) {
				Statement stmt = (Statement) _activeQuery;
				try {
					stmt.cancel();
					stmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
					ErrorHandler.errorHandling(e);
				}
				
			} else if (_activeQuery instanceof ProgramCall) {
				ProgramCall call = (ProgramCall) _activeQuery;
				call.cancel();
			}
		}
	}
	
	public AS400 getSystem() {
		return _system;
	}
	
	public String getName() {
		return _name;
	}
	
	public String getInstance() {
		return _instance.trim();
	}
	
	public String getNodeName() {
		return _nodeName;
	}
	
	public String getUrl() {
		return _url;
	}
	
	public String getUser() {
		return _user;
	}
	
	public String getPassword() {
		return _password;
	}
	
	public List<String> getMirrorGroups() {
		return _mirrorGroups;
	}
	
	public java.util.Vector<java.util.Vector<String>> getData() {
		return _data;
	}
	
	public ConnectionNode getNode() {
		return _node;
	}
	
	public void setNode(ConnectionNode node) {
		_node = node;
	}
	
	public boolean isTarget() {
		return _target;
	}
	
	public boolean isSource() {
		return _source;
	}
	
	public boolean isSaveData() {
		return _saveData;
	}
	
	public boolean isOnline() {
		return isOnline;
	}
	
	public boolean isPrimary() {
		return _isPrimary;
	}
	
	/**
	 * Prefix by role plus the trimmed instance: instance "01 " gives "SRCSYS01" when primary and
	 * "TGTSYS01" otherwise.
	 */
	public String getLibrary() {
		String lib = "SRCSYS";
		if(!isPrimary()) lib = "TGTSYS";
		lib += _instance.trim();
		return lib;
	}
	
	public void setPrimary(boolean isPrimary) {
		_isPrimary = isPrimary;
	}
}
