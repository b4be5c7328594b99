package model.column;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Error number of a difference, e.g. "7". The difference tables wrap it in a ColoredRow, which
 * shows its text and colours the row.
 */
public class DifferenceErrorNumberColumn extends AbstractDataColumn {

	private static final long serialVersionUID = 1L;

	public DifferenceErrorNumberColumn(Object obj) {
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

		label.setHorizontalAlignment(SwingConstants.RIGHT);
		label.setText(text);
		label.setBackground(Color.WHITE);

		return label;
	}
}
