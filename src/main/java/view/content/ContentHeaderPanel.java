package view.content;

import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import messages.Messages;
import model.AS400Connection;
import model.Options;

/**
 * Header above the tables: the current connection, the view (primary or secondary) and the
 * customer logo from the options.
 */
public class ContentHeaderPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Action commands of the two combo boxes. */
	public final String CURCONNECTION = "CURCONNECTION";
	public final String VIEWMODE = "VIEWMODE";

	private JComboBox<String> _connectionCombo;
	private JComboBox<String> _viewCombo;

	public ContentHeaderPanel() {
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JPanel comboPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		_connectionCombo = new JComboBox<String>();
		_connectionCombo.setActionCommand(CURCONNECTION);
		_viewCombo = new JComboBox<String>(new String[] { Messages.getString("ContentHeaderPanel.Primary"),
				Messages.getString("ContentHeaderPanel.Secondary") });
		_viewCombo.setActionCommand(VIEWMODE);
		comboPanel.add(new JLabel(Messages.getString("ContentHeaderPanel.Connection")));
		comboPanel.add(_connectionCombo);
		comboPanel.add(new JLabel(Messages.getString("ContentHeaderPanel.View")));
		comboPanel.add(_viewCombo);
		this.add(comboPanel, BorderLayout.WEST);

		// The logo is scaled to the height of the header.
		String logo = Options.getCustomerLogo();
		if (logo != null && !logo.isEmpty()) {
			ImageIcon icon = new ImageIcon(logo);
			if (icon.getIconHeight() > 0) {
				Image image = icon.getImage().getScaledInstance(-1, 40, Image.SCALE_SMOOTH);
				this.add(new JLabel(new ImageIcon(image)), BorderLayout.EAST);
			}
		}
	}

	public JComboBox<String> getCurrentConnectionCombo() {
		return _connectionCombo;
	}

	public JComboBox<String> getViewCombo() {
		return _viewCombo;
	}

	public void addConnection(AS400Connection con) {
		_connectionCombo.removeItem(con.getName());
		_connectionCombo.addItem(con.getName());
	}

	public void removeConnection(String name) {
		_connectionCombo.removeItem(name);
	}

	public void setCurrentConnection(AS400Connection con) {
		_connectionCombo.setSelectedItem(con.getName());
	}

	/**
	 * Offers the views the connection has: primary for a source system, secondary for a target
	 * system. The new list fires no action.
	 */
	public void setView(AS400Connection con) {
		DefaultComboBoxModel<String> views = new DefaultComboBoxModel<String>();
		if (con.isSource() || !con.isTarget())
			views.addElement(Messages.getString("ContentHeaderPanel.Primary"));
		if (con.isTarget() || !con.isSource())
			views.addElement(Messages.getString("ContentHeaderPanel.Secondary"));
		views.setSelectedItem(null);
		_viewCombo.setModel(views);
	}
}
