package model;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import ressource.RessourcenLoader;

/**
 * Tree node of a system link. Its text is the link id alone, because callers put it into commands
 * and SQL.
 */
public class SystemLinkNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;
	private String _slStatus, _sgStatus, _cpStatus, _asStatus;
	public SystemLinkNode(String name, String slStatus, String sgStatus, String cpStatus, String asStatus) {
		super(name);
		_slStatus=slStatus;
		_sgStatus=sgStatus;
		_cpStatus=cpStatus;
		_asStatus=asStatus;
	}
	public ImageIcon getIcon(){
		URL icon=RessourcenLoader.class.getResource("image/online.png");
		if(_slStatus.contains("INAKTIV")){
			icon=RessourcenLoader.class.getResource("image/offline.png");
		}else if(isWarning(_sgStatus) || isWarning(_cpStatus) || isWarning(_asStatus)){
			icon=RessourcenLoader.class.getResource("image/warning.png");
		}
		return new ImageIcon(icon);
	}
	private boolean isWarning(String status){
		return status.contains("01") || status.contains("02");
	}
}
