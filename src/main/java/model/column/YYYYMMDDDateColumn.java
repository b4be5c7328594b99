/*
 * Turns a date with a four-digit year into DD.MM.YYYY for the GERMAN language option, or
 * MM-DD-YYYY otherwise. It is shown left-aligned on a white JLabel, unlike the two-digit-year date
 * columns, which align right.
 */
package model.column;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import model.Options;

public class YYYYMMDDDateColumn extends AbstractDataColumn {

	private static final long serialVersionUID = 1L;

	public YYYYMMDDDateColumn(Object obj) {
		super(obj);
	}

	@Override
	public JLabel getLabel() {
		String lang = Options.getLanguage();

		JLabel label = null;

		if (_obj instanceof JLabel)
			label = (JLabel) _obj;
		else
			label = new JLabel();

		// YYYYMMDD Year,Month,Day Format
		String text = (String) _obj;

		// trim data
		text = text.trim();

		if (text.length() > 0) {
			String year = "", month = "", day = "";

			// More than eight characters means a separated form such as "2024-05-12", read at
			// offsets 0, 5 and 8; exactly eight characters are bare digits, so "20240512" gives
			// "12.05.2024" or "05-12-2024".
			if (text.length() > 8) {
				year = text.substring(0, 4);
				month = text.substring(5, 7);
				day = text.substring(8, text.length());
			} else if (text.length() == 8) {
				year = text.substring(0, 4);
				month = text.substring(4, 6);
				day = text.substring(6, 8);
			}

			if (lang.equals("GERMAN")) {
				text = day + "." + month + "." + year;
			} else // English USA Default
			{
				text = month + "-" + day + "-" + year;
			}

		}

		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setText(text);
		label.setBackground(Color.WHITE);

		return label;
	}
}
