/*
 * Leaf tree node for a mirror group whose icon is chosen from its status text.
 */
package model;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import ressource.RessourcenLoader;

public class MirrorGroupNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;
	private String _status;
	public MirrorGroupNode(String name, String status) {
		super(name);
		_status=status;
	}
	@Override
	public boolean getAllowsChildren() {
		return false;
	}
	public ImageIcon getIcon(){
		ImageIcon icon=null;
		URL activ=RessourcenLoader.class.getResource("image/online.png");
		URL inactiv=RessourcenLoader.class.getResource("image/offline.png");
		URL warning=RessourcenLoader.class.getResource("image/warning.png");
		// INAKTIV is tested before AKTIV because it contains AKTIV; WARTET and AKTIV show the
		// active image, INAKTIV the warning image, anything else the offline image.
		if(_status.contains("WARTET")){
			icon=new ImageIcon(activ);
		}else if(_status.contains("INAKTIV")){
			icon=new ImageIcon(warning);
		}else if(_status.contains("AKTIV")){
			icon=new ImageIcon(activ);
		}else{
			icon=new ImageIcon(inactiv);
		}
		return icon;
	}

}
