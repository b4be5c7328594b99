/*
 * Base frame for the data dialogs. showDialog stores the connection and mirror group, registers
 * the frame with DialogManager under a key built from them, and places it. The window listener
 * runs the subclass's open() when the window first opens. On closing, it unregisters the same key
 * and then runs closing(). updating and updateEnd show and hide the UpdateGlassPanel installed as
 * glass pane.
 */
package view.content.dialog;

import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

import model.AS400Connection;

import ressource.RessourcenLoader;

import view.UpdateGlassPanel;
import view.content.DataTable;

public abstract class AbstractDataDialog 
extends JFrame {
	private static final long serialVersionUID = 1L;

	private AS400Connection _con;
	private String _mirrorGroup;
	private UpdateGlassPanel _glassPanel;
	private String _dialogKey;
	
	public AbstractDataDialog(){		
		this.setIconImage(new ImageIcon(RessourcenLoader
				.class
				.getResource("image/Hochverfuegbarkeit.png")).getImage());
		
		addWindowListener(new WindowAdapter(){
			public void windowOpened(WindowEvent e) {
				super.windowOpened(e);
				open();
			}
			public void windowClosing(WindowEvent e){
				super.windowClosing(e);
				// Uses the key set in showDialog, so it is null if the window closes before
				// showDialog has run.
				DialogManager.removeDialog(_dialogKey);
				closing();
			}
		});
		
		_glassPanel = new UpdateGlassPanel();
		setGlassPane(_glassPanel);
	}
	
	public void showDialog(AS400Connection con, Point p, String mirrorGroup){		
		_con = con;
		_mirrorGroup = mirrorGroup;
		
	    // The key joins the connection's string form, the mirror group and the class name, so
	    // dialogs differ in key only by connection, group or dialog type; a null connection or
	    // group appears as "null" in the key.
	    _dialogKey = _con + _mirrorGroup + this.getClass();		
	    DialogManager
	    		.addDialog(this, _dialogKey);		
		
		setLocation(p);				
	}
	
	public void updating(){
		getGlassPane().setVisible(true);
	}
	
	public void updateEnd(){
		getGlassPane().setVisible(false);
	}
	
	public abstract void open();
	public abstract void closing();
	
	public AS400Connection getConnection(){
		return _con;
	}
	
	public String getMirrorGroup(){
		return _mirrorGroup;
	}
	
	public void setTableColumnModel(
			final DataTable table, final TableColumnModel columnModel) {
		// Deferred with invokeLater, so the swap happens on the event thread after the current
		// event finishes; several calls apply in the order made and the last one wins.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				table.setColumnModel(columnModel);
			}
		});
	}
}
