package model.column;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Number of differences of one kind: white when empty or zero, yellow otherwise, like the rows of
 * the difference tables.
 */
public class DifferenceColumn extends AbstractDataColumn {

	private static final long serialVersionUID = 1L;

	public DifferenceColumn(Object obj) {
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

		label.setBackground(Color.WHITE);

		if (!text.matches("0*"))
			label.setBackground(Color.YELLOW);

		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setText(text);

		return label;
	}
}
