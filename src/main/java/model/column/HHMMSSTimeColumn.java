package model.column;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Shows HHMMSS as HH:MM:SS and restores dropped leading zeros, e.g. "93015" becomes "09:30:15".
 */
public class HHMMSSTimeColumn extends AbstractDataColumn {

	private static final long serialVersionUID = 1L;

	public HHMMSSTimeColumn(Object obj) {
		super(obj);
	}

	@Override
	public JLabel getLabel() {
		JLabel label = null;

		if (_obj instanceof JLabel)
			label = (JLabel) _obj;
		else
			label = new JLabel();

		String text = (String) _obj;

		// trim data
		text = text.trim();

		if (text.length() > 0) {

			// prepend '0' to the time string to get at least 6 symbols
			while (text.length() < 6) {
				text = "0" + text;
			}

			// HH:mm:ss format, counted from the right
			int len = text.length();
			text = text.substring(0, len - 4) + ":" + text.substring(len - 4, len - 2) + ":"
					+ text.substring(len - 2, len);
		}

		label.setHorizontalAlignment(SwingConstants.RIGHT);
		label.setText(text);
		label.setBackground(Color.WHITE);

		return label;
	}
}
