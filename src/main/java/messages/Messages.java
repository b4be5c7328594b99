/*
 * Loads the UI texts from a properties resource on the classpath. GERMAN selects the German file
 * and any other language the English one. Because the table is static, each new Messages replaces
 * the texts seen by every getString caller.
 */
package messages;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Messages {
	
	public final static String GERMAN = "GERMAN";
	public final static String ENGLISH = "ENGLISH";
	
	private static Properties _properties;

	public Messages (String language) {
		_properties = new Properties();
		try {
			BufferedInputStream stream = null;
			if(language.equals(GERMAN)) {
				InputStream in = getClass().getResourceAsStream("/messages/Messages_de_DE.properties");
				if(in != null) stream = new BufferedInputStream(in);
			} else {
				InputStream in = getClass().getResourceAsStream("/messages/Messages_en_GB.properties");
				if(in != null) stream = new BufferedInputStream(in);
			}
			// A missing resource leaves the table empty, so every key then resolves to null.
			if(stream != null) {
				_properties.load(stream);
				stream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * The empty string is returned only before any Messages exists; after that, an unknown key
	 * returns null from getProperty.
	 */
	public static String getString(String key) {
		String result = "";
		if(_properties != null) result = _properties.getProperty(key);
		return result;
	}
}
