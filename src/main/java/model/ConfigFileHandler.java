/*
 * Persists the connection list and the global option and preference maps in a BUS400 folder under
 * the user's home directory, and reads them back. saveFiles writes options, then preferences, then
 * connections; loadFile reads options first because the preferences file name depends on the start
 * language held among the options. Options and preferences are stored as alternating key and value
 * objects in a Java object stream, while connections are a comma and semicolon separated text
 * passed through Crypt. Each loader falls back to a file of the same name in the working directory
 * when the home copy is missing.
 */
package model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.Crypt;

public class ConfigFileHandler {
	private static ConfigFileHandler instance=null;
	/**
	 * Creates the handler on the first call and returns that same object on every later call.
	 */
	public static ConfigFileHandler getInstance(){
		if(instance==null){
			instance=new ConfigFileHandler();
		}
		return instance;
	}
	/**
	 * Only writeConfig uses the list; the other two writers read the static Options and
	 * Preferences maps.
	 */
	public void saveFiles(List<AS400Connection> connections){
		writeOptions(connections);
		writePreferences(connections);
		writeConfig(connections);
	}
	
	
	private void writeConfig(List<AS400Connection> connections) {
		FileOutputStream stream;
		try {
			String home=System.getProperty("user.home");
			File f=new File(home+"/BUS400/config.tsp");
			File dir=new File(home+"/BUS400");
			// On the first save this makes the BUS400 folder and an empty file; an existing file
			// is truncated when the stream opens.
			if(!f.exists()){
				dir.mkdir();
				f.createNewFile();
			}
			stream = new FileOutputStream(f);
		    StringBuilder content=new StringBuilder();
		    // Each connection becomes eight comma-separated fields closed by a semicolon, e.g.
		    // "A,1,host,true,false,null,null,false;", which is the exact shape loadConfig splits
		    // and counts.
		    for(AS400Connection con:connections){
		    	content.append(con.getName()+",");
		    	content.append(con.getInstance()+",");
		    	content.append(con.getUrl()+",");
		    	content.append(con.isTarget()+",");
		    	content.append(con.isSource()+",");
		    	// Without the save-data option the sign-on is written as "null", which the loader reads as none.
		    	content.append((con.isSaveData()?con.getUser():null)+",");
		    	content.append((con.isSaveData()?con.getPassword():null)+",");
		    	content.append(con.isSaveData()+";");
		    }
		    String s=content.toString();
		    s=Crypt.encrypt(s);
		    // One byte is written per character, its low eight bits, matching loadConfig, which
		    // turns each byte read back into one char.
		    for (int i=0;i<s.length();i++){
		    	stream.write((byte)s.charAt(i));
		    }
		    stream.flush();
			stream.close();
		} catch ( IOException | GeneralSecurityException e) {
			e.printStackTrace();
		}
	}
	@SuppressWarnings("resource")
	private void writeOptions(List<AS400Connection> connections) {
		FileOutputStream stream;
		try {
			String home=System.getProperty("user.home");
			File f=new File(home+"/BUS400/opt.tsp");
			File dir=new File(home+"/BUS400");
			if(!f.exists()){
				dir.mkdir();
				f.createNewFile();
			}
			stream = new FileOutputStream(f);
		    ObjectOutputStream objStream=new ObjectOutputStream(stream);
		    // getOptions returns the live map, so every entry present at save time is written,
		    // including any startlanguage entry.
		    Map<String,Object> optList=Options.getOptions();
		    for(Map.Entry<String, Object> opt:optList.entrySet()){
		    	objStream.writeObject(opt.getKey());
		    	objStream.writeObject(opt.getValue());
		    }
		    stream.flush();
			stream.close();
		} catch ( IOException e) {
			e.printStackTrace();
		}
	}
	@SuppressWarnings("resource")
	private void writePreferences(List<AS400Connection> connections) {
		FileOutputStream stream;
		try {
			String home=System.getProperty("user.home");
			String fileName="prefs.tsp";
			// The file name follows the start language rather than the current language, so a
			// language changed during this session is saved to the file of the language the
			// program started with.
			if(Options.getStartLanguage().equals("ENGLISH")){
				fileName="prefs_eng.tsp";
			}
			File f=new File(home+"/BUS400/"+fileName);
			File dir=new File(home+"/BUS400");
			if(!f.exists()){
				dir.mkdir();
				f.createNewFile();
			}
			stream = new FileOutputStream(f);
		    ObjectOutputStream objStream=new ObjectOutputStream(stream);
		    Map<String,Object> prefList=Preferences.getPreferences();
		    for(Map.Entry<String, Object> pref:prefList.entrySet()){
		    	objStream.writeObject(pref.getKey());
		    	objStream.writeObject(pref.getValue());
		    }
		    stream.flush();
			stream.close();
		} catch ( IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Options must load before preferences, since loadPreferences picks its file name from the
	 * start language that loadOptions sets.
	 */
	public List<AS400Connection> loadFile(){
		loadOptions();
		loadPreferences();
		return loadConfig();
		
	}
	@SuppressWarnings("resource")
	private List<AS400Connection> loadConfig() {
		List<AS400Connection> connections=new ArrayList<>();
		try {
			String home=System.getProperty("user.home");
			File f=new File(home+"/BUS400/config.tsp");
			if(!f.exists()){
				f=new File("./config.tsp");
			}
			if(f.exists()){
				FileInputStream fis=new FileInputStream(f);
				int ch;
		        StringBuilder strContent = new StringBuilder("");
		        while ((ch = fis.read()) != -1){
		            strContent.append((char)ch);
		        }
		        fis.close();
		        String s=strContent.toString();
		        s=Crypt.decrypt(s);
		        // Text such as "A,1,host,true,false,null,null,false;" gives one record of eight
		        // fields; a record with any other field count is skipped.
		        String[] conStrs=s.split(";");
		        for(String conStr:conStrs){
		        	String params[]=conStr.split(",");
		        	if(params.length==8){
		        		String user=null,password=null;
		        		boolean target=false,source=false,saveData=false;
		        		// A flag becomes true only for the exact text "true"; any other text
		        		// leaves it false.
		        		if(params[3].equals("true"))
		        			target=true;
		        		if(params[4].equals("true"))
		        			source=true;
		        		// The literal text "null" maps back to a null user or password.
		        		if(!params[5].equals("null"))
		        			user=params[5];
		        		if(!params[6].equals("null"))
		        			password=params[6];
		        		if(params[7].equals("true"))
		        			saveData=true;
		        		// Each loaded connection gets a new ConnectionNode that carries the
		        		// connection's name.
		        		connections.add(new AS400Connection(params[0], params[1],params[2], new ConnectionNode(params[0]),target,source,user,password,saveData));
		        	}
		        	
		        }
		        return connections;
			}
		} catch (IOException | GeneralSecurityException e ) {
			e.printStackTrace();
		}
		// Reached when neither file exists or when reading or decrypting fails; the list is then
		// empty.
		return connections;
	}
	@SuppressWarnings("resource")
	private void loadOptions() {
		try {
			String home=System.getProperty("user.home");
			File f=new File(home+"/BUS400/opt.tsp");
			if(!f.exists()){
				f=new File("./opt.tsp");
			}
			if(f.exists()){
				FileInputStream fis=new FileInputStream(f);
				ObjectInputStream objStream=new ObjectInputStream(fis);
				try{
					// Keys and values alternate; a null key ends the loop, as does an exception
					// from readObject.
					Object key=objStream.readObject();
					while(key!=null){
						Object value=objStream.readObject();
						// setOptions also copies a "language" value to startlanguage, which
						// loadPreferences reads next.
						Options.setOptions(key, value);
						key=objStream.readObject();
					}
				}catch(IOException | ClassNotFoundException e){
					// reading ends at the end of the file
				}
				fis.close();
			}
		} catch (IOException e ) {
			e.printStackTrace();
		}
	}
	@SuppressWarnings("resource")
	private void loadPreferences() {
		try {
			String home=System.getProperty("user.home");
			String fileName="prefs.tsp";
			if(Options.getStartLanguage().equals("ENGLISH")){
				fileName="prefs_eng.tsp";
			}
			File f=new File(home+"/BUS400/"+fileName);
			if(!f.exists()){
				f=new File("./"+fileName);
			}
			if(f.exists()){
				FileInputStream fis=new FileInputStream(f);
				ObjectInputStream objStream=new ObjectInputStream(fis);
				try{
					Object key=objStream.readObject();
					while(key!=null){
						Object value=objStream.readObject();
						// Pairs read before a failing readObject stay set in Preferences.
						Preferences.setPreference(key, value);
						key=objStream.readObject();
					}
				}catch(IOException | ClassNotFoundException e){
					// reading ends at the end of the file
				}
				fis.close();
			}
		} catch (IOException e ) {
			
			e.printStackTrace();
		}
	}

}
