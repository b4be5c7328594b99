package model.column;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * CRC check type code ("F", "B" or "R"), shown centred as it is.
 */
public class CRCCheckTypColumn extends AbstractDataColumn {

	private static final long serialVersionUID = 1L;

	public CRCCheckTypColumn(Object obj) {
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

		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setText(text);
		label.setBackground(Color.WHITE);

		return label;
	}
}
