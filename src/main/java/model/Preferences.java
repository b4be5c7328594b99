/*
 * Keeps window layout values in one static map shared by the whole program. Keys are a kind prefix
 * plus a window name, such as "size." + BATCHJOBS, and keys never stored get defaults. getInstance
 * must run first because it creates the map, which is null until then. Sizes, locations and column
 * models are copied both when stored and when read, so no caller ever holds the stored object.
 * getPreferences and setPreference give raw access to the same map, for any key.
 */
package model;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import util.Constants;

/**
 * Window layout store: sizes, locations, dividers and table columns by window key. ConfigFileHandler
 * writes the map to prefs.tsp and reads it back, so every value is Serializable.
 */
public class Preferences {
	/**
	 * Created together with _prefList on the first getInstance call; both are static, so every
	 * Preferences object shares the one map.
	 */
	private static Preferences instance=null;
	private static Map<String,Object> _prefList;

	/**
	 * Version text of the program; the tests look for this exact text as a label in the info
	 * dialog.
	 */
	public static String version = "1.0";

	/**
	 * Window names used as the suffix of the map keys; several take their value from Constants, so
	 * those names match the ones used elsewhere.
	 */
	public static final String BATCHJOBDATA = "batchjobdata";
	public static final String BATCHJOBS = "batchjobs";
	public static final String CHGJRN = "chgjrn";
	public static final String CRC = Constants.CRC;
	public static final String CRCERROR = "crcerror";
	public static final String CTRLPARM = "ctrlparm";
	public static final String DATAFILTER = Constants.DATAFILTER;
	public static final String DATAINFO = "datainfo";
	public static final String DSPTMPIFS = "dsptmpifs";
	public static final String DSPTMPOBJ = "dsptmpobj";
	public static final String DSPTMPSPL = "dsptmpspl";
	public static final String DSPTRANS = "dsptrans";
	public static final String EMAILRCV = "emailrcv";
	public static final String ERRORMSG = "errormsg";
	public static final String EXTENDED = Constants.EXTENDED;
	public static final String GLOBALFILTER = Constants.GLOBALFILTER;
	public static final String IFS = Constants.IFS;
	public static final String IFSFILTER = Constants.IFSFILTER;
	public static final String IFSFILTERDLY = "ifsfilterdly";
	public static final String IFSPERM = "ifsperm";
	public static final String IFSPERMPRI = "ifspermpri";
	public static final String IFSPERMSEC = "ifspermsec";
	public static final String INSTPTF = "instptf";
	public static final String JOURNALMANAGER = Constants.JOURNALMANAGER;
	public static final String JOURNALMSG = "journalmsg";
	public static final String JRN = "jrn";
	public static final String JRNENTRY = "jrnentry";
	public static final String JRNINFO = "jrninfo";
	public static final String LATENCY = "latency";
	public static final String LIBMIRRORGROUP = "libmirrorgroup";
	public static final String LIBOBJMIRRORGROUP = "libobjmirrorgroup";
	public static final String LICENSEKEY = "licensekey";
	public static final String MAIN = Constants.MAIN;
	public static final String MONITORMSG = "monitormsg";
	public static final String OBJATTR = "objattr";
	public static final String OBJFILTER = Constants.OBJFILTER;
	public static final String OBJFILTERDLY = "objfilterdly";
	public static final String OBJMIRRORGROUP = "objmirrorgroup";
	public static final String OBJPERM = "objperm";
	public static final String OBJPERMPRI = "objpermpri";
	public static final String OBJPERMSEC = "objpermsec";
	public static final String OBJ_NEW = "obj_new";
	public static final String PFM = Constants.PFM;
	public static final String PFMPERM = "pfmperm";
	public static final String PRIMAIN = Constants.PRIMAIN;
	public static final String PRIPARM = Constants.PRIPARM;
	public static final String PRTBUSCFG = "prtbuscfg";
	public static final String PRTLIBSGZ = "prtlibsgz";
	public static final String PRTOBJSGZ = "prtobjsgz";
	public static final String REAKTION = Constants.REAKTION;
	public static final String RECCHKPNT = "recchkpnt";
	public static final String RECCHKPNTDATA = "recchkpntdata";
	public static final String SECMAIN = Constants.SECMAIN;
	public static final String SECPARM = Constants.SECPARM;
	public static final String SLATTR = "slattr";
	public static final String SLMSG = "slmsg";
	public static final String SMSRCV = "smsrcv";
	public static final String SNADSRCV = "snadsrcv";
	public static final String SPL = Constants.SPL;
	public static final String SPLFILTER = Constants.SPLFILTER;
	public static final String STDMIRRORGROUPASSIG = "stdmirrorgroupassig";
	public static final String SWITCHOVERCOMMAND = Constants.SWITCHOVERCOMMAND;
	public static final String SWITCHOVERPARAMETER = Constants.SWITCHOVERPARAMETER;
	public static final String SWITCHOVERPRECHECK = Constants.SWITCHOVERPRECHECK;
	public static final String SYSFILTER = Constants.SYSFILTER;
	public static final String TMPEXCL = "tmpexcl";
	public static final String TMPIFS = "tmpifs";
	public static final String TMPOBJ = "tmpobj";
	public static final String TMPSPL = "tmpspl";
	public static final String TRANS = "trans";
	public static final String USRPRF = "usrprf";
	public static final String USRPRFDEACT = "usrprfdeact";

	/**
	 * Lazy creation: only the first call makes the map, and later calls return the same instance
	 * without clearing it.
	 */
	public static Preferences getInstance(){
		if(instance==null){
			instance=new Preferences();
			_prefList=new HashMap<>();
		}
		return instance;
	}
	/**
	 * Returns the live map itself, so entries put through it are seen by every getter; null before
	 * getInstance has run.
	 */
	public static Map<String,Object> getPreferences(){
		return _prefList;
	}
	/**
	 * The name is cast to String, so any other key type throws ClassCastException; an existing
	 * entry with the same key, for example "size.main", is replaced.
	 */
	public static void setPreference(Object name,Object value) {
		_prefList.put((String) name, value);
	}
	/**
	 * Returns a new Dimension, so a caller that resizes it does not alter the stored value; with
	 * no entry the default is 800 x 600.
	 */
	public static Dimension getSize(String window){
		Object size=_prefList.get("size."+window);
		if(size!=null)
			return new Dimension((Dimension) size);
		return new Dimension(800,600);
	}
	public static void setSize(Dimension size,String window) {
		// Stores a copy, so later changes to the caller's Dimension do not reach the map.
		_prefList.put("size."+window,new Dimension(size));
	}
	/**
	 * Same pattern as getSize under the "location." prefix; the default is (100, 100), and a copy
	 * is returned each time.
	 */
	public static Point getLocation(String window){
		Object location=_prefList.get("location."+window);
		if(location!=null)
			return new Point((Point) location);
		return new Point(100,100);
	}
	public static void setLocation(Point location,String window) {
		_prefList.put("location."+window,new Point(location));
	}
	/**
	 * A new model on each call, so no column is shared between tables; empty when nothing is stored.
	 */
	public static TableColumnModel getTableColumnModel(String window){
		// The stored value is cast to TableColumnModel, so an entry of another type under
		// "columns." + window throws ClassCastException.
		Object columns=_prefList.get("columns."+window);
		if(columns!=null)
			return copy((TableColumnModel) columns);
		return new DefaultTableColumnModel();
	}
	public static void setTableColumnModel(TableColumnModel columnModel,String window) {
		// Stored as a copy detached from the live table, so later column moves are kept only by
		// calling this again.
		_prefList.put("columns."+window,copy(columnModel));
	}
	/**
	 * The value is stored boxed as an Integer and unboxed by the cast; 0 when nothing is stored.
	 */
	public static int getMainPanelDivider(){
		Object divider=_prefList.get("mainPanelDivider");
		if(divider!=null)
			return (int) divider;
		return 0;
	}
	public static void setMainPanelDivider(int divider) {
		_prefList.put("mainPanelDivider",divider);
	}
	/**
	 * Same as the main panel divider but under its own key "tableDivider"; default 0.
	 */
	public static int getTableDivider(){
		Object divider=_prefList.get("tableDivider");
		if(divider!=null)
			return (int) divider;
		return 0;
	}
	public static void setTableDivider(int divider) {
		_prefList.put("tableDivider",divider);
	}
	/*
	 * Copies the columns without the table that listens to the live model.
	 */
	private static TableColumnModel copy(TableColumnModel columnModel){
		// Each call builds a new model, so two callers never share TableColumn objects.
		DefaultTableColumnModel result=new DefaultTableColumnModel();
		Enumeration<TableColumn> columns=columnModel.getColumns();
		while(columns.hasMoreElements()){
			TableColumn column=columns.nextElement();
			// Copies model index, width and renderer; the editor is passed as null and the header
			// renderer is not copied.
			TableColumn newColumn=new TableColumn(column.getModelIndex(),column.getWidth(),column.getCellRenderer(),null);
			newColumn.setIdentifier(column.getIdentifier());
			newColumn.setHeaderValue(column.getHeaderValue());
			// Minimum and maximum are set before the preferred width because setPreferredWidth
			// clamps to them. Copying a column with min 20, max 200 and preferred 150 gives 150.
			// Done in the other order, the new column's default limits would apply instead.
			newColumn.setMinWidth(column.getMinWidth());
			newColumn.setMaxWidth(column.getMaxWidth());
			newColumn.setPreferredWidth(column.getPreferredWidth());
			result.addColumn(newColumn);
		}
		return result;
	}
}
