package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.R;

/**
 * Callback of the links tree. A folder (season or translation) gets the icon of the state it is
 * about to take, and its digest is kept in FullMovie.tempList while it is open, so the tree is
 * rebuilt with the same folders open when the post is loaded again. A video plays.
 */
public final class DefaultCallback implements ExpandListener {

    @Override
    public final void onNodeClick(TreeNode node, RecyclerView.ViewHolder holder) {
        if (!node.isLeaf()) {
            setFolderIcon(holder, !node.expanded);
            if (node.data instanceof FolderListItem && FullMovie.tempList != null) {
                String digest = ((FolderListItem) node.data).digest;
                if (node.expanded) {
                    FullMovie.tempList.remove(digest);
                } else if (!FullMovie.tempList.contains(digest)) {
                    FullMovie.tempList.add(digest);
                }
            }
        }
        if (node.data instanceof ViewedVideoItem) {
            // The row to return to after playback (stored as rv_position when the player starts).
            FullMovie.savedPosition = holder.getAdapterPosition();
            new MultiTypeHolder((Activity) holder.itemView.getContext(), ((ViewedVideoItem) node.data).source).recordAndPlay();
        }
    }

    @Override
    public final void setFolderIcon(RecyclerView.ViewHolder holder, boolean open) {
        FolderViewHolder folderHolder = (FolderViewHolder) holder;
        // A folder with a watched episode keeps the "viewed" icon set.
        if (folderHolder.viewed) {
            folderHolder.folderIcon.setImageResource(open ? R.drawable.folder_o_viewed : R.drawable.folder_c_viewed);
        } else {
            folderHolder.folderIcon.setImageResource(open ? R.drawable.folder_o : R.drawable.folder_c);
        }
    }
}
