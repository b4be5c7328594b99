/*
 * Handles the option dialog's PATH command. It opens a file chooser that shows directories and
 * files with common image endings, and writes the chosen file's absolute path into the logo field.
 * If the user cancels, the field keeps its old text. All other commands are ignored.
 */
package controller.listener;

import controller.MainController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import view.OptionDialog;

public class OptionDialogActionListener implements ActionListener {
	
	private MainController _controller;
	
	public OptionDialogActionListener(MainController controller) {
		this._controller = controller;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
        OptionDialog optionDialog = _controller.getFrame().getOptionDialog();
        String command = e.getActionCommand();

        if(command.equals(optionDialog.PATH)){
    		JTextField logoField = optionDialog.getLogoField();

        	JFileChooser chooser = new JFileChooser();
    		chooser.setFileFilter(new ImageFilter());
    		// Blocks until the user confirms or cancels. The main frame is the chooser's parent.
    		int returnVal = chooser.showOpenDialog(_controller.getFrame());
    		if(returnVal == JFileChooser.APPROVE_OPTION) {
    			logoField.setText(chooser.getSelectedFile().getAbsolutePath());
    		}
        }
	}
	
	public class ImageFilter extends FileFilter {
		
	    public boolean accept(File file) {
	        String name = file.getName().toLowerCase();
	        
	        // Directories are accepted so that the user can move through folders.
	        if(file.isDirectory())
	        	return true;
	        
	        // Names are lower-cased first, so "LOGO.JPG" passes. The check looks only at the
	        // ending, with no dot required.
	        if(name.endsWith("jpg"))
	            return true;

	        if(name.endsWith("jpeg"))
	            return true;
	        
	        if(name.endsWith("bmp"))
	            return true;
	        
	        if(name.endsWith("png"))
	            return true;
	        
	        if(name.endsWith("gif"))
	            return true;
	        
	        return false;
	    }

	    /*
	     * The description of this filter
	     */
	    public String getDescription() {
	        // Text shown for this filter in the chooser's file type list.
	        return "Nur Bild Dateien";
	    }
	}
}
