/*
 * Central string keys shared across files: resource names, conversation identifiers, connection
 * and library keys, and primary/secondary parameter names. The static fields are read through the
 * class and are not final, so an assignment anywhere changes what every reader sees. The final
 * fields, from the conversation block through EMPTY, are instance fields and can only be read
 * through a Constants object.
 */
package util;

/*
 * In dieser Klasse sollten alle Konstanten definiert werden, die bei mehreren Dateien gebraucht werden.
 */
public class Constants {
	//Die Namen der Ressourcen
	public static String MAIN = "main";
	public static String PRIMAIN = "primain";
	public static String SECMAIN = "secmain";
	public static String DATAFILTER = "datafilter";
	public static String GLOBALFILTER = "globalfilter";
	public static String OBJFILTER = "objfilter";
	public static String SPLFILTER = "splfilter";
	public static String IFSFILTER = "ifsfilter";
	public static String SYSFILTER = "sysfilter";
	public static String PFM = "pfm";
	public static String OBJ = "obj";
	public static String IFS = "ifs";
	public static String SPL = "spl";
	public static String CRC = "crc";
	public static String PRIPARM = "priparm";
	public static String SECPARM = "secparm";
	public static String REAKTION = "reaktion";
	public static String JOURNALMANAGER = "journalmanager";
	public static String EXTENDED = "extended"; 
	/**
	 * These three resource names do not follow their field names; they use the shorter
	 * switchparameter, switchprecheck and switchcommand.
	 */
	public static String SWITCHOVERPARAMETER = "switchparameter";
	public static String SWITCHOVERPRECHECK = "switchprecheck";
	public static String SWITCHOVERCOMMAND = "switchcommand";
	//Ende der Ressourcennamen
	//Die verschiedenen Conversations
	
	public final String ADD_CONNECTION = "ADD_CONNECTION";
	public final String CHG_CONNECTION = "CHG_CONNECTION";
	public final String CONNECT = "CONNECT";
	public final String DISCONNECT = "DISCONNECT";
	public final String TELNET = "TELNET";
	public final String WRKACTJOB = "WRKACTJOB";
	public final String REMOVE_CONNECTION = "REMOVE_CONNECTION";
	
	
	//Ende der Conversations
	public final String SOURCE = "SOURCE";
	/**
	 * Side, library, connection-state and group keys; each value is its own field name, as with
	 * the conversation identifiers above.
	 */
	public final String TARGET = "TARGET";
	public final String PRI_PARAMETERLIB = "PRI_PARAMETERLIB";
	public final String PRI_PRECHECKLIB = "PRI_PRECHECKLIB";
	public final String PRI_CMDLIB = "PRI_CMDLIB";
	public final String SEC_PARAMETERLIB = "SEC_PARAMETERLIB";
	public final String SEC_PRECHECKLIB = "SEC_PRECHECKLIB";
	public final String SEC_CMDLIB = "SEC_CMDLIB";
	public final String CONNECTED = "CONNECTED";
	public final String DISCONNECTED = "DISCONNECTED";
	public final String BACKUPGROUP = "BACKUPGROUP";
	public final String EMPTY = "EMPTY";
	
	/**
	 * Switchover keys come in matching pairs, a PRI_ field and a SEC_ field with the same suffix.
	 */
	public static String PRI_SWITCHPARAMETER = "PRI_SWITCHPARAMETER";
	public static String PRI_PRECHECK = "PRI_PRECHECK";
	public static String PRI_CMD = "PRI_CMD";
	public static String SEC_SWITCHPARAMETER = "SEC_SWITCHPARAMETER";
	public static String SEC_PRECHECK = "SEC_PRECHECK";
	public static String SEC_CMD ="SEC_CMD";
	
	/**
	 * The control-parameter and receiver keys form a PRI_ block that the SEC_ block mirrors
	 * one-to-one with the same suffixes.
	 */
	public static String PRI_CTRLPARM = "PRI_CTRLPARM";
	public static String PRI_EMAILRCV = "PRI_EMAILRCV";
	public static String PRI_SMSRCV = "PRI_SMSRCV";
	public static String PRI_SNADSRCV = "PRI_SNADSRCV";
	public static String PRI_CHKPTKL = "PRI_CHKPTKL";
	
	public static String SEC_CTRLPARM = "SEC_CTRLPARM";
	public static String SEC_EMAILRCV = "SEC_EMAILRCV";
	public static String SEC_SMSRCV = "SEC_SMSRCV";
	public static String SEC_SNADSRCV = "SEC_SNADSRCV";
	public static String SEC_CHKPTKL = "SEC_CHKPTKL";
}
