package model.column;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Error number of a difference, e.g. "7", shown like XSBColumn but right-aligned. The difference
 * tables wrap it in a ColoredRow, which shows its text and colours the row.
 */
public class DifferenceErrorNumberColumn extends XSBColumn {

	private static final long serialVersionUID = 1L;

	public DifferenceErrorNumberColumn(Object obj) {
		super(obj);
	}

	@Override
	public JLabel getLabel() {
		JLabel label = super.getLabel();
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		return label;
	}
}
