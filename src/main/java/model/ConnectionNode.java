/*
 * Tree node for one connection that keeps online, warning and error flags and chooses its icon
 * from them. setStatus derives warning and error from a status text, and getIcon combines the
 * flags with whether the linked AS400Connection is primary to pick a primary or secondary image.
 */
package model;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import ressource.RessourcenLoader;

public class ConnectionNode extends DefaultMutableTreeNode{
	private static final long serialVersionUID = 1L;
	private boolean _online=false, _warning=false,_error=false;
	private String _name;
	private AS400Connection _con;
	public ConnectionNode(String name){
		super(name);
		_name=name;
	}
	public void setOnline(boolean online){
		_online=online;
	}
	public boolean getOnline(){
		return _online;
	}
	public void setStatus(String status){
		// Text containing "01" sets only warning and text containing "02" sets only error; "01" is
		// checked first, so text containing both counts as a warning, and any other text clears
		// both flags.
		if(status.contains("01")){
			_warning=true;
			_error=false;
		}else if(status.contains("02")){
			_warning=false;
			_error=true;
		}else{
			_warning=false;
			_error=false;
		}
	}
	
	public String getName() {
		return _name;
	}
	public AS400Connection getConnection(){
		return _con;
	}
	public void setConnection(AS400Connection con){
		_con=con;
	}
	public ImageIcon getIcon(){
		ImageIcon icon=null;
		URL online=RessourcenLoader.class.getResource("image/onlineSek.png");
		// Without a linked connection the secondary images are used.
		if(_con!=null)
			if(_con.isPrimary())
				online=RessourcenLoader.class.getResource("image/onlinePri.png");
		URL offline=RessourcenLoader.class.getResource("image/offline.png");
		URL warning=RessourcenLoader.class.getResource("image/warningSek.png");
		if(_con!=null)
			if(_con.isPrimary())
				warning=RessourcenLoader.class.getResource("image/warningPri.png");
		URL error=RessourcenLoader.class.getResource("image/errorSek.png");
		if(_con!=null)
			if(_con.isPrimary())
				error=RessourcenLoader.class.getResource("image/errorPri.png");
		// Each later check overwrites the icon: error beats warning beats online, and offline
		// replaces all of them whenever _online is false, so warning and error icons appear only
		// on an online node.
		if(_online){
			icon=new ImageIcon(online);
		}
		if(_warning){
			icon=new ImageIcon(warning);
		}
		if(_error){
			icon=new ImageIcon(error);
		}
		if(!_online){
			icon=new ImageIcon(offline);
		}
		return icon;
	}
}
