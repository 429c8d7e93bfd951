package unnamed;

import java.util.ArrayList;

/**
 * One node of the trees shown by ExpandableNodeAdapter (links, torrents, episode dates): its
 * content, its children, and whether its children are shown.
 */
public final class TreeNode {
    public final ListItem data;
    public final ArrayList children = new ArrayList();
    public TreeNode parent;
    public boolean expanded;

    public TreeNode(ListItem data) {
        this.data = data;
    }

    /** Appends a child and makes this node its parent. */
    public final TreeNode addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
        return this;
    }

    public final boolean isLeaf() {
        return children.isEmpty();
    }

    /** Depth in the tree: 0 for a top-level node. */
    public final int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public final void expand() {
        expanded = true;
    }

    /** Flips the expanded state; returns the new state. */
    public final boolean toggle() {
        expanded = !expanded;
        return expanded;
    }
}
