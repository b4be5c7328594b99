/*
 * Main window with a menu bar on top and a CardLayout panel in the center; switchPanel brings one
 * of the card panel's named children to the front. The constructor builds the option and info
 * dialogs once and keeps them for reuse through getters. It also installs a glass pane that
 * updating and updateEnd show and hide. Each menu item carries one of the action-command
 * constants, so a single listener registered through MenuBar.addActionListener can tell the items
 * apart.
 */
package view;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import messages.Messages;

import ressource.RessourcenLoader;

import util.FontManager;

public class MainFrame extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel _cardPanel;
	/**
	 * Static, so constructing another MainFrame replaces the menu bar that getMenubar returns from
	 * every instance.
	 */
	private static MenuBar _menuBar;
	private OptionDialog _optionDialog;
	private InfoDialog _infoDialog;
	
	public static final String CRTCON = "CRTCON";
	public static final String EXIT = "EXIT";
	public static final String OPTION = "OPTION";
	public static final String INFO = "INFO";
	
	public MainFrame() {
		super(Messages.getString("ContentHeaderPanel.BUS400High"));
		try {
			// The look and feel is set before any component is created, so the menu bar, dialogs
			// and panels built below pick it up. A failure is only printed, and the default look
			// stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			new FontManager();
		
		} catch (Exception e) {
				e.printStackTrace();
		}
		
		this.setMinimumSize(new Dimension(700, 500));
		
		this.setIconImage(new ImageIcon(RessourcenLoader.class
				.getResource("image/Hochverfuegbarkeit.png")).getImage());

		// Closing the main window ends the whole program.
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		this.setLayout(new BorderLayout());
		_cardPanel=new JPanel();
		CardLayout layout=new CardLayout();
		_cardPanel.setLayout(layout);
		_cardPanel.setVisible(true);
		_optionDialog = new OptionDialog(this);
		_infoDialog = new InfoDialog(this);
		_menuBar = new MenuBar();
		UpdateGlassPanel glassPanel = new UpdateGlassPanel();
		this.setGlassPane(glassPanel);
		this.add(_menuBar,BorderLayout.NORTH);
		this.add(_cardPanel,BorderLayout.CENTER);
	}
	
	public void switchPanel(String panelName){
		
		LayoutManager layout=_cardPanel.getLayout();
		// If the layout has been replaced by something other than a CardLayout, the call does
		// nothing. An unknown name also leaves the current card showing.
		if (layout instanceof CardLayout){
			CardLayout card=(CardLayout) layout;
			card.show(_cardPanel, panelName);
		}
	}
	
	public JPanel getCardPanel(){
		return _cardPanel;
	}
	
	public OptionDialog getOptionDialog(){
		return _optionDialog;
	}
		
	public InfoDialog getInfoDialog(){
		return _infoDialog;
	}
	
	public MenuBar getMenubar(){
		return _menuBar;
	}

	
	public class MenuBar extends JMenuBar{
		
		private static final long serialVersionUID = 1L;

		public MenuBar(){
			
			//Dateimenu
			JMenu fileMenu=new JMenu(Messages.getString("GlobalDataTableModel.File"));
			
			//Verbindung erstellen
			JMenuItem crtCon=new JMenuItem(Messages.getString("TreePopupMenu.CreateConnection"));
			crtCon.setActionCommand(CRTCON);
			fileMenu.add(crtCon);
			
			//Programm beenden
			JMenuItem exit=new JMenuItem(Messages.getString("Exit"));
			exit.setActionCommand(EXIT);
			fileMenu.add(exit);
			
			this.add(fileMenu);
			
			
			//Fenstermenu
			JMenu windowMenu=new JMenu(Messages.getString("Window"));
			
			//Optionen
			JMenuItem options=new JMenuItem(Messages.getString("Options"));
			options.setActionCommand(OPTION);
			windowMenu.add(options);
			
			this.add(windowMenu);
			
			//Hilfemenu
			
			JMenu help=new JMenu(Messages.getString("Help"));
			
			//Programminformationen
			
			JMenuItem info=new JMenuItem(Messages.getString("Info"));
			info.setActionCommand(INFO);
			help.add(info);
			
			this.add(help);
			
			
			this.setVisible(true);
		}

		
		/**
		 * Adds the listener to every item in each top-level menu and to any item placed directly
		 * on the bar. Items added later get no listener, and a submenu gets the listener itself
		 * but its items do not. Calling this twice makes each action fire twice.
		 */
		public void addActionListener(ActionListener l){
			
			for(Component comp : this.getComponents()){
				if(comp instanceof JMenu){
					JMenu menu = (JMenu) comp;
					final int itemCount=menu.getItemCount();
					for(int i=0;i<itemCount;i++){
						JMenuItem menuItem=menu.getItem(i);
						menuItem.addActionListener(l);
					}
				}else if(comp instanceof JMenuItem){
					JMenuItem menuItem = (JMenuItem) comp;
					menuItem.addActionListener(l);
				}
			}
			
		}
	}
	
	public void updating(){
		
		// Shows the glass pane installed in the constructor, and updateEnd hides it. Calls are not
		// counted, so a single updateEnd hides the pane even after several updating calls.
		this.getGlassPane().setVisible(true);
	}
		
	public void updateEnd(){
		
		this.getGlassPane().setVisible(false);
	}
		
}
