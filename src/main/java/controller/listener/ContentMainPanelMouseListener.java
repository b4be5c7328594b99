/*
 * Handles mouse releases on the content view's table and connection tree. A release on a table row
 * selects that row. A release on a tree node selects it and finds the ConnectionNode above it. If
 * that connection is online and differs from the model's current one, it goes to the header panel.
 * For a node below a connection, the listener's own table then gets the row whose first column
 * contains the node's text.
 */
package controller.listener;

import controller.ContentController;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import model.AS400Connection;
import model.ConnectionNode;
import model.ContentModel;

import view.content.ContentHeaderPanel;
import view.content.ContentPanel;

public class ContentMainPanelMouseListener extends MouseAdapter {
	
	/**
	 * The table and tree the listener updates after a tree click, which need not be the component
	 * that fired the event.
	 */
	private ContentController _controller;
	private JTable _table;
	private JTree _tree;

	
	public ContentMainPanelMouseListener(ContentController controller, JTable table, JTree tree) {
		this._controller = controller;
		this._table = table;
		this._tree = tree;
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		super.mouseReleased(e);
		ContentModel model = this._controller.getModel();
		ContentPanel panel = this._controller.getPanel();
		ContentHeaderPanel headerPanel = panel.getHeaderPanel();
		
		if (e.getSource() instanceof JTable) {
			JTable source = (JTable) e.getSource();

		    int row = source.rowAtPoint(e.getPoint());
		    source.getSelectionModel().setSelectionInterval(row, row);
		} else if (e.getSource() instanceof JTree) {
			JTree source = (JTree) e.getSource();
			// Stays -1 when the clicked node is itself a connection, so no table row is looked up
			// for it.
			int tableIndex = -1;
			
		    // Off any row this is -1, which gives a null path below, so only the selection call
		    // runs.
		    int row = source.getRowForLocation(e.getX(), e.getY());
		    source.setSelectionRow(row);	    
		    
		    TreePath path = source.getPathForRow(row);

		    if (path != null) {
		    	TreeNode node = (TreeNode) path.getLastPathComponent();
		    	ConnectionNode conNode;
		    	
		    	if (node instanceof ConnectionNode) {
		    		conNode = (ConnectionNode) node;
		    	} else {
		    		TreeNode parentNode = (TreeNode) path.getParentPath().getLastPathComponent();
		    		TreeNode ancestor;
		    		
		    		
		    		if (parentNode instanceof ConnectionNode) {
		    			conNode = (ConnectionNode) parentNode;
			    	} else {
			    		// The parent is not a connection, so the search starts one level higher
			    		// and climbs until a ConnectionNode is met.
			    		ancestor = parentNode.getParent();
			    		
			    		// walk up until the owning connection node is reached
			    		while (!(ancestor instanceof ConnectionNode)) {
			    			ancestor = ancestor.getParent();
			    		}
			    		
			    		conNode = (ConnectionNode) ancestor;
			    	}
		    		
		    		// Only the sign of this index is used later, as a flag that the node sits
		    		// below a connection.
		    		tableIndex = parentNode.getIndex(node);
		    	}
		    	
		    	AS400Connection con = conNode.getConnection();
		    	
		    	if (con.isOnline()) {
		    		if (con != model.getCurrentConnection()) {
		        		headerPanel.setCurrentConnection(con);
		    		}
		    	}
		    	
		    	this._tree.setSelectionRow(row);
		    	
		    	if (tableIndex >= 0) {
		    		TableModel tableModel = this._table.getModel();
		    		
		    		// Each match replaces the selection with a single row, so with several matches
		    		// the last one stays selected.
		    		for (int r = 0; r < tableModel.getRowCount(); r++) {
		    			if (tableModel.getValueAt(r, 0).toString().contains(node.toString())) {
		    				this._table.getSelectionModel().setSelectionInterval(r, r);
		    			}
		    		}
		    	}
		    }
		}
	}
}
