package model.column;

import java.awt.Color;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import model.Options;

/**
 * Shows a number with grouping and two decimals, e.g. "1234.5" becomes "1.234,50" for GERMAN,
 * otherwise "1,234.50". Text that is no number throws NumberFormatException.
 */
public class DecimalNumberColumn extends AbstractDataColumn {

	private static final long serialVersionUID = 1L;

	public DecimalNumberColumn(Object obj) {
		super(obj);
	}

	@Override
	public JLabel getLabel() {
		String lang = Options.getLanguage();

		JLabel label = null;

		if (_obj instanceof JLabel)
			label = (JLabel) _obj;
		else
			label = new JLabel();

		String text = (String) _obj;

		// trim data
		text = text.trim();

		BigDecimal number = new BigDecimal(text);

		NumberFormat format;
		if (lang.equals("GERMAN")) {
			format = NumberFormat.getNumberInstance(Locale.GERMANY);
		} else // English USA Default
		{
			format = NumberFormat.getNumberInstance(Locale.US);
		}
		format.setMinimumFractionDigits(2);
		format.setMaximumFractionDigits(2);

		label.setHorizontalAlignment(SwingConstants.RIGHT);
		label.setText(format.format(number));
		label.setBackground(Color.WHITE);

		return label;
	}
}
