// Stands in for the 5250 terminal emulator, outside code that no registry serves. It reaches no
// host: the terminal area is a text area of 24 rows by 80 columns.
package net.dramenia.em.tn5250;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

public class XI5250Emulator extends JPanel {

	private static final long serialVersionUID = 1L;

	protected JTextArea ivScreen;
	private int ivState;
	private int ivDefAttr;

	public XI5250Emulator() {
		super(new BorderLayout());
		ivScreen = new JTextArea(24, 80);
		ivScreen.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 14));
		ivScreen.setBackground(Color.BLACK);
		ivScreen.setForeground(Color.GREEN);
		ivScreen.setCaretColor(Color.GREEN);
		ivScreen.setLineWrap(true);
		ivScreen.setEditable(false);
		add(ivScreen, BorderLayout.CENTER);
	}

	public XI5250OrdList createOrdList(XI5250Emulator emulator) {
		return new XI5250OrdList(emulator);
	}

	public void setState(int state) {
		ivState = state;
	}

	public void setDefAttr(int attr) {
		ivDefAttr = attr;
	}

	/**
	 * Sets the buffer address: the caret moves to column col of line row, adding empty lines up to
	 * that row.
	 */
	public void setSBA(int col, int row) {
		while (ivScreen.getLineCount() <= row)
			ivScreen.append("\n");
		try {
			int pos = ivScreen.getLineStartOffset(row) + col;
			ivScreen.setCaretPosition(Math.min(pos, ivScreen.getDocument().getLength()));
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Errors are shown on the last row of the screen.
	 */
	public int getErrorRow() {
		return ivScreen.getRows() - 1;
	}

}
