/*
 * Shows a status text centred in white on a coloured JLabel: green by default, red when the text
 * marks an inactive or held state. The label is _obj itself when that is a JLabel; otherwise _obj
 * is read as a String.
 */
package model.column;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class StatusColumn extends AbstractDataColumn {

	private static final long serialVersionUID = 1L;

	public StatusColumn(Object obj) {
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

		// trim data
		text = text.trim();

		label.setBackground(new Color(129, 181, 63));

		// contains is case-sensitive and matches anywhere in the text, so "JOB HOLD" turns red
		// while "hold" stays green.
		if (text.contains("INAKTIV") || text.contains("ANGEHALTEN") || text.contains("INACTIVE")
				|| text.contains("HOLD"))
			label.setBackground(Color.RED);

		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setText(text);
		label.setForeground(Color.WHITE);

		return label;
	}
}
