package model.column;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Shows "DDMMYY HHMMSS" as the date of DDMMYYDateColumn and the time of HHMMSSTimeColumn, e.g.
 * "310324 093015" becomes "31.03.24 09:30:15" for GERMAN.
 */
public class DateTimeColumn extends AbstractDataColumn {

	private static final long serialVersionUID = 1L;

	public DateTimeColumn(Object obj) {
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
			// A blank time is trimmed away, leaving only the date part.
			String[] parts = text.split(" +");
			text = new DDMMYYDateColumn(parts[0]).getLabel().getText();
			if (parts.length > 1)
				text += " " + new HHMMSSTimeColumn(parts[1]).getLabel().getText();
		}

		label.setHorizontalAlignment(SwingConstants.RIGHT);
		label.setText(text);
		label.setBackground(Color.WHITE);

		return label;
	}
}
