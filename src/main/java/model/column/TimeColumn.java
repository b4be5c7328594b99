package model.column;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class TimeColumn extends AbstractDataColumn {

	private static final long serialVersionUID = 1L;

	public TimeColumn(Object obj) {
		super(obj);
	}

	@Override
	public JLabel getLabel() {
		JLabel label = null;

		if (_obj instanceof JLabel)
			label = (JLabel) _obj;
		else
			label = new JLabel();

		String text = _obj instanceof JLabel ? label.getText() : (String) _obj;

		int len = text.trim().length();
		// Leading and trailing blanks are dropped, so the separators go in where len counts.
		StringBuilder s = new StringBuilder(text.trim());

		// insert ':' separators into unformatted time values
		if (len > 0 && !text.contains(":")) {

			// The right-hand separator is inserted first so the left position (len - 4) is not
			// shifted.
			if (len > 2)
				s.insert(len - 2, ":");

			if (len > 4)
				s.insert(len - 4, ":");

		}

		label.setHorizontalAlignment(SwingConstants.RIGHT);
		label.setText(s.toString());
		label.setBackground(Color.WHITE);

		return label;
	}
}
