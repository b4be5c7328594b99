/*
 * Shows a Swing tree whose cells take their icon from the node when it is a ConnectionNode,
 * SystemLinkNode or MirrorGroupNode; any other node keeps the default renderer's icon.
 */
package view.content;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

import model.ConnectionNode;
import model.MirrorGroupNode;
import model.SystemLinkNode;

/**
 * Tree of the connections with their system links and mirror groups; each node shows its status
 * icon. The root is hidden.
 */
public class ConnectionTree extends JTree {

	private static final long serialVersionUID = 1L;

	public ConnectionTree() {
		// The model asks each node whether it allows children, so a node that allows them shows as
		// a folder even when it has none yet.
		super(new DefaultTreeModel(new DefaultMutableTreeNode(), true));
		this.setRootVisible(false);
		// With the root hidden, handles are needed to expand the top-level connection nodes.
		this.setShowsRootHandles(true);
		this.setCellRenderer(new DefaultTreeCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
					boolean leaf, int row, boolean hasFocus) {
				// The default renderer first sets text, colours and a default icon; only the icon
				// is replaced afterwards.
				super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
				if (value instanceof ConnectionNode) {
					setIcon(((ConnectionNode) value).getIcon());
				} else if (value instanceof SystemLinkNode) {
					setIcon(((SystemLinkNode) value).getIcon());
				} else if (value instanceof MirrorGroupNode) {
					setIcon(((MirrorGroupNode) value).getIcon());
				}
				return this;
			}
		});
	}
}
