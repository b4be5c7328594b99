package view.content;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import util.FontManager;

/**
 * This is the main panel of the application.
 * It contains three different sub panels.
 */
public class ContentPanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	private ContentHeaderPanel _headerPanel;
	private ContentMainPanel _mainPanel;
	private ContentSouthPanel _southPanel;
	
	/** Constructor */
	public ContentPanel()
	{
		// Created only for its constructor's effects; the instance is not kept.
		new FontManager();
		this.setLayout(new BorderLayout());
		_headerPanel = new ContentHeaderPanel();
		// The main panel sets the system look and feel in its constructor, before the south panel
		// is built.
		_mainPanel = new ContentMainPanel();
		_southPanel = new ContentSouthPanel();
		
		// Header, tree/table area and command line fill north, center and south.
		this.add(_headerPanel, BorderLayout.NORTH);
		this.add(_mainPanel, BorderLayout.CENTER);
		this.add(_southPanel, BorderLayout.SOUTH);
		
		this.setVisible(true);
	}
	
	/**
	 * Returns the ContenMainPanel contained in this ContentPanel
	 * @return The ContentMainPanel containing the tree and the table
	 */
	public ContentMainPanel getMainPanel()
	{
		return _mainPanel;
	}

	/**
	 * Returns the ContentHeaderPanel
	 * @return The ContentHeaderPanel containing the menubar and the combo box
	 */
	public ContentHeaderPanel getHeaderPanel()
	{
		return _headerPanel;
	}
	

	
	/**
	 * Returns the ContentSouthPanel
	 * @return The ContentSouthPanel containing the command input field and the send button 
	 */
	public ContentSouthPanel getSouthPanel()
	{
		return _southPanel;
	}
	
}
