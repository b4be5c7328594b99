/*
 * Formats a cell that holds several compact times separated by single spaces into HH:mm text, and
 * shows it left-aligned on a white JLabel. When _obj is already a JLabel, that label is reused and
 * its text is reformatted; otherwise _obj is read as a String.
 */
package model.column;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class MultiHHMMTimeColumn extends AbstractDataColumn {
	
	private static final long serialVersionUID = 1L;
	
	public MultiHHMMTimeColumn(Object obj) {
		super(obj);
	}
	
	@Override
	public JLabel getLabel() {
		JLabel label = null;

		if(_obj instanceof JLabel)
			label = (JLabel) _obj;
		else
			label = new JLabel();

		String text = _obj instanceof JLabel ? label.getText() : (String) _obj;

		// trim data
		text = text.trim();

		if (text.length() > 0) {

			// HH:mm format
			String[] textArray = text.split(" ");
			text = "";
			// Each token is left-padded with zeros to four characters and then gets ':' before its
			// last two characters, so "930" becomes "09:30" and "12345" becomes "123:45".
			for (int i = 0; i < textArray.length; i++) {
				// prepend '0' to each time string to get at least 4 symbols
				while (textArray[i].length() < 4) {
					textArray[i] = "0" + textArray[i];
				}

				int minStart = textArray[i].length() - 2;
				int minEnd = textArray[i].length();

				textArray[i] = textArray[i].substring(0, minStart) + ":" + textArray[i].substring(minStart, minEnd);
			}

			for (int i = 0; i < textArray.length; i++) {
				// Every time is followed by one space, including the last one, so "930 1415"
				// yields "09:30 14:15 ".
				text += textArray[i] + " ";
			}
		}

		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setText(text);
		label.setBackground(Color.WHITE);

		return label;
	}
}
