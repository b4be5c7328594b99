/*
 * Keeps program options in one static map of named values, with typed getters that fall back to
 * defaults when a key is absent. getInstance must run before the static accessors, since it
 * creates the map and sets language to GERMAN. ConfigFileHandler saves the whole map and restores
 * it entry by entry through setOptions.
 */
package model;

import java.util.HashMap;
import java.util.Map;

public class Options {
	private static Options instance=null;
	private static Map<String,Object> _optList;
	
	public static Options getInstance(){
		if(instance==null){
			instance=new Options();
			_optList=new HashMap<>();
			_optList.put("language","GERMAN");
		}
		return instance;
	}
	public static void setLanguage(String language) {
		_optList.put("language",language);
	}
	public static String getLanguage(){
		String language="GERMAN";
		Object lang=_optList.get("language");
		if(lang!=null)
			language=(String)lang;
		return language;
	}
	/**
	 * startlanguage is set only by setOptions when a saved language is loaded, so it keeps the
	 * value from startup while setLanguage changes only language.
	 */
	public static String getStartLanguage(){
		String language="GERMAN";
		Object lang=_optList.get("startlanguage");
		if(lang!=null)
			language=(String)lang;
		return language;
	}
	public static void setCustomerLogo(String logo) {
		_optList.put("logo",logo);
	}
	
	public static String getCustomerLogo(){
		String logo=null;
		Object log=_optList.get("logo");
		if(log!=null)
			logo=(String)log;
		return logo;
	}
	public static void setExpertMode(boolean expert) {
		_optList.put("expert",expert);
	}

	/**
	 * Expert mode counts as on while it has never been set.
	 */
	public static boolean getExpertMode(){
		boolean expert=true;
		Object exp=_optList.get("expert");
		if(exp!=null)
			expert=(boolean)exp;
		return expert;
	}
	public static void setInstanceKZ(boolean instanceKZ) {
		_optList.put("instanceKZ",instanceKZ);
	}

	public static boolean getInstanceKZ(){
		boolean instanceKZ=false;
		Object inst=_optList.get("instanceKZ");
		if(inst!=null)
			instanceKZ=(boolean)inst;
		return instanceKZ;
	}
	public static Map<String,Object> getOptions(){
		return _optList;
	}
	
	/**
	 * The name must be a String; a loaded language is also recorded as startlanguage.
	 */
	public static void setOptions(Object name,Object value) {
		_optList.put((String) name, value);
		if(((String)name).equals("language"))
			_optList.put("startlanguage",value);
	}
	
}
