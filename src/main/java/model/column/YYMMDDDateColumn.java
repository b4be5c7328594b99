/*
 * Turns a year-month-day date into a language-dependent display date on a right-aligned white
 * JLabel. Seven- and ten-character inputs are first cut down to six or eight characters, so the
 * two-digit-year parsing below applies to them as well.
 */
package model.column;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import model.Options;

public class YYMMDDDateColumn extends AbstractDataColumn {

	private static final long serialVersionUID = 1L;

	public YYMMDDDateColumn(Object obj) {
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

		// YYMMDD Year,Month,Day Format
		String text = (String) _obj;

		// trim data
		text = text.trim();
		// CYYMMDD drops its century digit, an SQL date YYYY-MM-DD its century.
		if (text.length() == 7) text = text.substring(1);
		if (text.length() == 10) text = text.substring(2);

		if (text.length() > 0) {
			String year = "", month = "", day = "";

			// An eight-character separated form is split at offsets 0, 3 and 6; exactly six
			// characters are plain digits. For example, "2024-05-12" is cut to "24-05-12" and
			// shows as "12.05.24" for GERMAN or "05-12-24" otherwise.
			if (text.length() > 6) {
				year = text.substring(0, 2);
				month = text.substring(3, 5);
				day = text.substring(6, text.length());
			} else if (text.length() == 6) {
				year = text.substring(0, 2);
				month = text.substring(2, 4);
				day = text.substring(4, 6);
			}

			if (lang.equals("GERMAN")) {
				text = day + "." + month + "." + year;
			} else // English USA Default
			{
				text = month + "-" + day + "-" + year;
			}

		}

		label.setHorizontalAlignment(SwingConstants.RIGHT);
		label.setText(text);
		label.setBackground(Color.WHITE);

		return label;
	}
}
