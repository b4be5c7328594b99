package util;

import java.awt.Font;
import java.util.Enumeration;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/**
 * Sets one font for all Swing components. The fonts are put into the UIManager defaults, so they
 * survive a later change of the look and feel.
 */
public class FontManager {

	public FontManager() {
		FontUIResource font = new FontUIResource(Font.SANS_SERIF, Font.PLAIN, 12);
		Enumeration<Object> keys = UIManager.getDefaults().keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			if (UIManager.get(key) instanceof FontUIResource) {
				UIManager.put(key, font);
			}
		}
	}
}
