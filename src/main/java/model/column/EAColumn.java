package model.column;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import messages.Messages;

/**
 * Shows the filter indicator "E" as the include text and "A" as the exclude text, centred; any
 * other value is shown as it is.
 */
public class EAColumn extends AbstractDataColumn {

	private static final long serialVersionUID = 1L;

	public EAColumn(Object obj) {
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

		if (text.equals("E"))
			text = Messages.getString("EAInclude");
		else if (text.equals("A"))
			text = Messages.getString("EAExclude");

		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setText(text);
		label.setBackground(Color.WHITE);

		return label;
	}
}
