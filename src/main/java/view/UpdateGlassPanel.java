package view;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;

import javax.swing.JPanel;

/**
 * Glass pane shown while a host request runs: it greys the window, shows the wait cursor and takes
 * the mouse and key input away from the components below it.
 */
public class UpdateGlassPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public UpdateGlassPanel() {
		this.setOpaque(false);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		this.addMouseListener(new MouseAdapter() {});
		this.addMouseMotionListener(new MouseAdapter() {});
		this.addKeyListener(new KeyAdapter() {});
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(new Color(255, 255, 255, 100));
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
