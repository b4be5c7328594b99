/*
 * Holds the connection list and the Swing tree model that displays it, and keeps the two in step,
 * asking the ContentController to redraw after each tree change. Lookups match a connection by its
 * name, and disconnect, removeConnection and getConnection also match by node name. Each
 * connection's node hangs under a root labelled with a single space; addSystemLink adds system
 * link nodes beneath a connection node, and addLeaf places mirror group nodes under the matching
 * system link.
 */
package model;

import com.ibm.as400.access.AS400SecurityException;

import controller.ContentController;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class ContentModel {
	private List<AS400Connection> _connections;
	private AS400Connection _currentConnection;
	private DefaultTreeModel _treeModel;
	private ContentController _controller;
	public ContentModel(ContentController controller){
		_connections=new ArrayList<>();
		// The true flag makes the tree ask each node whether it allows children, so a
		// MirrorGroupNode, which refuses them, is drawn as a leaf.
		_treeModel=new DefaultTreeModel(new DefaultMutableTreeNode(" "),true);
		_controller=controller;
	}
	public boolean connect(String name, String user, String password,boolean saveData) throws AS400SecurityException{
		boolean result=false;
		// Every connection with the given name is tried, and the result is true if any of them
		// connects.
		for(AS400Connection connection:_connections){
			String connectionName=connection.getName();
			if(connectionName.equals(name)){
				if(connection.connect(user,password,saveData))
						result=true;
			}
		}
		return result;
	}
	public void disconnect(String name){
		for(AS400Connection connection:_connections){
			String connectionName=connection.getName();
			String nodeName=connection.getNodeName();
			// The node's children are cleared and the tree redrawn before the connection is
			// closed, so its system links disappear from view.
			if(connectionName.equals(name)||nodeName.equals(name)){
				ConnectionNode node=connection.getNode();
				node.removeAllChildren();
				_treeModel.nodeChanged(node);
				_controller.updateTree(_treeModel);
				connection.disconnect();
			}
		}
	}
	public void addConnection(AS400Connection con) {
		String name=con.getName();
		// If several entries share the name, the last index is replaced. Adding a second "X"
		// removes the old "X" and its node, then appends the new one at the end.
		int exist=-1;
		for(int i=0;i<_connections.size();i++){
			String connectionName=_connections.get(i).getName();
			if(connectionName.equals(name)){
				exist=i;
			}
		}
		ConnectionNode node=con.getNode();
		if(exist>=0){
			removeNode(_connections.remove(exist).getNode());
		}
		addNode(node);
		_connections.add(con);
	}
	public void removeConnection(String name) {
		// The list is changed during the for-each, so the break right after the removal is
		// required; only the first match is removed.
		for(AS400Connection connection:_connections){
			String connectionName=connection.getName();
			String nodeName=connection.getNodeName();
			if(connectionName.equals(name)||nodeName.equals(name)){
				connection.disconnect();
				removeNode(connection.getNode());
				_connections.remove(connection);
				break;
			}
		}
		_treeModel.nodeChanged((TreeNode) _treeModel.getRoot());
		_controller.updateTree(_treeModel);
	}
	public List<AS400Connection> getConnections(){
		return _connections;
	}
	public AS400Connection getCurrentConnection() {
		return _currentConnection;
	}
	public AS400Connection getConnection(String name) {
		AS400Connection result=null;
		// The scan keeps going, so the last match wins; null is returned when nothing matches.
		for(AS400Connection con:_connections){
			String conName=con.getName();
			String nodeName=con.getNodeName();
			if(name.equals(conName)||name.equals(nodeName)){
				result=con;
			}
		}
		return result;
	}
	public void addNode(ConnectionNode node) {
		Object root=_treeModel.getRoot();
		// reload redraws the whole tree, because a new child of the root changes the structure and
		// not only one node.
		if(node!=null&&(root instanceof DefaultMutableTreeNode)){
			DefaultMutableTreeNode rootNode=(DefaultMutableTreeNode)root;
			rootNode.add(node);
			_treeModel.reload();
			_controller.updateTree(_treeModel);
		}
	}
	public void removeNode(DefaultMutableTreeNode node) {
		// This only detaches the node; callers refresh the tree themselves.
		TreeNode parent=node.getParent();
		if(parent instanceof DefaultMutableTreeNode){
			DefaultMutableTreeNode parentNode=(DefaultMutableTreeNode)parent;
			parentNode.remove(node);
		}
	}
	public void addSystemLink(ConnectionNode node, String name, String status,String slStatus, String sgStatus, String cpStatus, String asStatus) {
		SystemLinkNode slNode=new SystemLinkNode(name,slStatus,sgStatus,cpStatus,asStatus);
		node.add(slNode);
		_treeModel.nodeChanged(node);
		_controller.updateTree(_treeModel);
	}
	public void addLeaf(ConnectionNode node, String name, String status, String systemLink) {
		MirrorGroupNode backupNode=new MirrorGroupNode(name,status);
		if(node.getChildCount()>0){
			for(int i=0;i<node.getChildCount();i++){
				TreeNode childNode=node.getChildAt(i);
				if(childNode instanceof SystemLinkNode){
					// Matching is by substring of the node's text, so the first system link whose
					// text contains the name receives the group; with no match the group is not
					// added anywhere.
					if(childNode.toString().contains(systemLink)){
						((SystemLinkNode) childNode).add(backupNode);
						break;
					}
				}
			}
		}
		_treeModel.nodeChanged(node);
		_controller.updateTree(_treeModel);
	}
	public void setCurrentConnection(AS400Connection con) {
		_currentConnection=con;
	}
}
