package model.column;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Shows one HHMM value as HH:MM, e.g. "930" becomes "09:30".
 */
public class HHMMTimeColumn extends AbstractDataColumn {

	private static final long serialVersionUID = 1L;

	public HHMMTimeColumn(Object obj) {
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

			// prepend '0' to the time string to get at least 4 symbols
			while (text.length() < 4) {
				text = "0" + text;
			}

			// HH:mm format
			int minStart = text.length() - 2;
			text = text.substring(0, minStart) + ":" + text.substring(minStart, text.length());
		}

		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setText(text);
		label.setBackground(Color.WHITE);

		return label;
	}
}
