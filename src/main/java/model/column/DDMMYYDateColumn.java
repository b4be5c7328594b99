package model.column;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import model.Options;

/**
 * Stored as day, month, year; shown as DD.MM.YY for GERMAN, otherwise MM-DD-YY, e.g. "310324"
 * becomes "31.03.24" or "03-31-24".
 */
public class DDMMYYDateColumn extends AbstractDataColumn {

	private static final long serialVersionUID = 1L;

	public DDMMYYDateColumn(Object obj) {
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

		// DDMMYY Day,Month,Year Format
		String text = (String) _obj;

		// trim data
		text = text.trim();

		if (text.length() > 0) {
			String year = "", month = "", day = "";

			// Longer values are read as separated "DD?MM?YY"; lengths 1 to 5 leave all parts
			// empty.
			if (text.length() > 6) {
				day = text.substring(0, 2);
				month = text.substring(3, 5);
				year = text.substring(6, text.length());
			} else if (text.length() == 6) {
				day = text.substring(0, 2);
				month = text.substring(2, 4);
				year = text.substring(4, 6);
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
