/*
 * Modal about dialog that shows a logo, company contact lines and the program version in a
 * two-column grid. The constructor only sets the owner, title, modality and a fixed, non-resizable
 * 550x300 size. The content panel is built and added only when showDialog runs. Because the dialog
 * is application-modal, that call then blocks until the dialog is closed.
 */
package view;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import messages.Messages;

import model.Preferences;

import ressource.RessourcenLoader;

public class InfoDialog extends JDialog {

	private static final long serialVersionUID = 1L;


	public InfoDialog(JFrame owner) {
		super(owner, Messages.getString("Info"), Dialog.ModalityType.APPLICATION_MODAL);
		this.setSize(550, 300);
		this.setResizable(false);
		
	}
	
	public void showDialog(){
		
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		// A border in the dialog's own background colour acts as a 5-pixel margin around the grid.
		panel.setBorder(new LineBorder(getBackground(),5));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill				= GridBagConstraints.BOTH;
		gbc.gridheight			= 1;
		gbc.weightx				= 1.0d;
		gbc.weighty				= 1.0d;
		// The logo sits in row 0 and spans both columns. Later rows set gridwidth back to 1, with
		// captions in column 0 and values in column 1.
		gbc.gridwidth			= 2;
		gbc.gridx				= 0;
		gbc.gridy				= 0;
		
		//Logo in InfoDialog einfuegen
		try {
			// The relative path resolves inside the ressource package; if the image is missing, in
			// is null and the dialog opens without a logo row.
			InputStream in = RessourcenLoader.class.getResourceAsStream("image/Logo_mit_Schrift_RGB.png");
			if(in != null) {
				BufferedImage bufImg = ImageIO.read(in);
				in.close();
				// The logo is scaled to a fixed 300x100 regardless of the image's own proportions.
				Image scaledImage = bufImg.getScaledInstance(300, 100, Image.SCALE_SMOOTH);
				JLabel logoLabel = new JLabel("", new ImageIcon(scaledImage), JLabel.CENTER);
				panel.add(logoLabel, gbc);
			}
		} catch (IOException e) {
			// A failed read is only printed, and the text rows below are still added.
			e.printStackTrace();
		}
		
		//Die Zeilen mit allen Informationen einfuegen
		
		gbc.gridwidth			=1;
		// Every row reuses the same constraints object: set gridx to 0 and the row's gridy, add
		// the caption, then switch to gridx 1 and add the value.
		gbc.gridy				= 1;
		JLabel companyLabel = new JLabel(Messages.getString("InfoDialog.Company"));
		panel.add(companyLabel,gbc);
		gbc.gridx				= 1;
		JLabel companyNameLabel = new JLabel("Beispiel Softwarehaus GmbH");
		panel.add(companyNameLabel,gbc);
		gbc.gridx				= 0;
		gbc.gridy				= 2;
		JLabel locLabel = new JLabel(Messages.getString("InfoDialog.Headquarter"));
		panel.add(locLabel,gbc);
		gbc.gridx				= 1;
		JLabel locNameLabel = new JLabel("12345 Musterstadt | Beispielweg 1");
		panel.add(locNameLabel,gbc);
		gbc.gridx				= 0;
		gbc.gridy				= 3;
		JLabel telLabel = new JLabel(Messages.getString("InfoDialog.Phone"));
		panel.add(telLabel,gbc);
		gbc.gridx				= 1;
		JLabel telNameLabel = new JLabel("0049 - 1234 - 56 78 - 0");
		panel.add(telNameLabel,gbc);
		gbc.gridx				= 0;
		gbc.gridy				= 4;
		JLabel faxLabel = new JLabel(Messages.getString("InfoDialog.Fax"));
		panel.add(faxLabel,gbc);
		gbc.gridx				= 1;
		JLabel faxNameLabel = new JLabel("0049 - 1234 - 56 78 - 80");
		panel.add(faxNameLabel,gbc);
		gbc.gridx				= 0;
		gbc.gridy				= 5;
		JLabel mailLabel = new JLabel(Messages.getString("InfoDialog.Mail"));
		panel.add(mailLabel,gbc);
		gbc.gridx				= 1;
		JLabel mailNameLabel = new JLabel("info@company.example");
		panel.add(mailNameLabel,gbc);
		gbc.gridx				= 0;
		gbc.gridy				= 6;
		JLabel pageLabel = new JLabel(Messages.getString("InfoDialog.Homepage"));
		panel.add(pageLabel,gbc);
		gbc.gridx				= 1;
		JLabel pageNameLabel = new JLabel("http://www.company.example/");
		panel.add(pageNameLabel,gbc);
		gbc.gridx				= 0;
		gbc.gridy				= 7;
		// An empty label in row 7 leaves a blank line between the contact details and the version
		// row.
		JLabel empty = new JLabel();
		panel.add(empty,gbc);
		gbc.gridx				= 0;
		gbc.gridy				= 8;
		JLabel versionLabel = new JLabel(Messages.getString("InfoDialog.Version"));
		panel.add(versionLabel,gbc);
		gbc.gridx				= 1;
		// The version text comes from the static Preferences.version field.
		JLabel versionNumberLabel = new JLabel(Preferences.version);
		panel.add(versionNumberLabel,gbc);
		
		
		this.add(panel);
		this.setVisible(true);
	}
	
	
}
