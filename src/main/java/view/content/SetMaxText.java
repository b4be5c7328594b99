package view.content;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document of a text field that takes at most the given number of characters.
 */
public class SetMaxText extends PlainDocument {

	private static final long serialVersionUID = 1L;
	private int _maxLength;

	public SetMaxText(int maxLength) {
		_maxLength = maxLength;
	}

	@Override
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		if (str != null && getLength() + str.length() <= _maxLength) {
			super.insertString(offset, str, attr);
		}
	}
}
