package view;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

import messages.Messages;
import ressource.RessourcenLoader;

/**
 * Start-up window that shows the progress of loading the program. It shows itself when built and is
 * hidden by MainController once the main window is visible.
 */
public class ProgramStartDialog extends JWindow {

	private static final long serialVersionUID = 1L;
	private JProgressBar _progressBar;

	public ProgramStartDialog() {
		JPanel panel = new JPanel(new BorderLayout(10, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		JLabel title = new JLabel(Messages.getString("ContentHeaderPanel.BUS400High"),
				new ImageIcon(RessourcenLoader.class.getResource("image/Hochverfuegbarkeit.png")), JLabel.CENTER);
		panel.add(title, BorderLayout.CENTER);
		_progressBar = new JProgressBar(0, 100);
		_progressBar.setStringPainted(true);
		panel.add(_progressBar, BorderLayout.SOUTH);
		this.add(panel);
		this.setSize(350, 120);
		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}

	/**
	 * Sets the progress in percent. Once the window is hidden it stays hidden.
	 */
	public void updateProgress(int percent) {
		_progressBar.setValue(percent);
	}
}
