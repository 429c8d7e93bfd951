package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callback of a tree list (ExpandableNodeAdapter.expandCallback): told of every row click before
 * the row's node is expanded or collapsed, and asked to show a folder's open or closed icon.
 * Implemented by DefaultCallback (links), FolderTorrentBinder (torrents) and FolderIconBinder
 * (episode dates).
 */
public interface ExpandListener {
    /** A row was clicked; a folder is toggled right after this returns. */
    void onNodeClick(TreeNode node, RecyclerView.ViewHolder holder);

    void setFolderIcon(RecyclerView.ViewHolder holder, boolean open);
}
