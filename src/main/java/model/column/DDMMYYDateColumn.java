package model.column;

import javax.swing.JLabel;

/**
 * Stored as day, month, year; shown like YYMMDDDateColumn: DD.MM.YY for GERMAN, otherwise MM-DD-YY, e.g.
 * "310324" becomes "31.03.24" or "03-31-24".
 */
public class DDMMYYDateColumn extends AbstractDataColumn {

	private static final long serialVersionUID = 1L;

	public DDMMYYDateColumn(Object obj) {
		super(obj);
	}

	@Override
	public JLabel getLabel() {
		// The parts are put in year, month, day order; separated values ("DD?MM?YY") keep their
		// separators. Shorter values are passed on as they are.
		String text = ((String) _obj).trim();
		if (text.length() > 6) {
			text = text.substring(6) + "." + text.substring(3, 5) + "." + text.substring(0, 2);
		} else if (text.length() == 6) {
			text = text.substring(4, 6) + text.substring(2, 4) + text.substring(0, 2);
		}
		return new YYMMDDDateColumn(text).getLabel();
	}
}
