/*
 * Binds folder rows of a tree-shaped video list to their views. Each row shows the folder name and
 * a pluralized episode count. Its folder icon is chosen by whether the node is expanded and
 * whether the folder was watched. The dark theme recolors the text and clears the thumbnail, and
 * leaf nodes hide the icon.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.lorrimex.lorrimex.R;

public final class VideoFolderAdapter extends BaseAdapter2 {

    @Override
    public final int getLayoutId() {
        return R.layout.video_folder;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new FolderViewHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int index, TreeNode node) {
        FolderViewHolder viewHolder = (FolderViewHolder) holder;
        final View view = viewHolder.folderIcon;
        final TextView viewedCountView = viewHolder.lastUpdate;
        final FolderListItem item = (FolderListItem) node.data;
        boolean viewed = item.watched;
        Integer count = item.episodeCount;
        boolean expanded = node.expanded;

        // The rotation is reset to 0 because a recycled holder may carry a rotation set while it
        // showed another row.
        view.setRotation(0.0f);
        viewHolder.viewed = viewed;
        int imageResId;
        // For example, a watched and expanded folder gets folder_o_viewed, and an unwatched
        // collapsed one gets folder_c.
        final int openedFolder = viewed ? R.drawable.folder_o_viewed : R.drawable.folder_o;
        final int closedFolder = viewed ? R.drawable.folder_c_viewed : R.drawable.folder_c;

        if (expanded) {
            imageResId = openedFolder;
        } else {
            imageResId = closedFolder;
        }

        viewHolder.folderIcon.setImageResource(imageResId);

        // count is an Integer, so a null episodeCount throws on unboxing in the comparison. The
        // catch then hides the count view, just as for zero or negative counts.
        try {
            if (count > 0) {
                // getQuantityString picks the plural form that fits count and fills its
                // placeholder with the same number.
                viewedCountView.setText(viewHolder.itemView.getResources().getQuantityString(R.plurals.episodes_count, count, count));
                viewedCountView.setVisibility(View.VISIBLE);
            } else {
                viewedCountView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            viewedCountView.setVisibility(View.GONE);
        }

        // Dark theme
        final String color = AppPreferences.resolveAppTheme();
        // Calling equalsIgnoreCase on the literal treats a null theme as not dark. Non-dark binds
        // set none of these properties, so a recycled holder keeps any dark colors it already had.
        if ("dark".equalsIgnoreCase(color)) {
            viewHolder.folderName.setTextColor(viewHolder.itemView.getResources().getColor(R.color.colorTitleDark));
            viewHolder.thumbnail.setImageResource(R.color.colorTransparent);
            viewHolder.thumbnail.setBackgroundResource(R.color.colorTransparent);
            viewedCountView.setTextColor(viewHolder.itemView.getResources().getColor(R.color.colorHeaderDark));

            // The background is replaced only when the row already has one.
            if (viewHolder.itemView.getBackground() != null) {
                viewHolder.itemView.setBackgroundResource(R.drawable.video_bg_dark);
            }
        }

        viewHolder.folderName.setText(item.name);

        // Leaf nodes use INVISIBLE rather than GONE, so the icon keeps its space and folder names
        // stay aligned across rows.
        if (node.isLeaf()) {
            viewHolder.folderIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.folderIcon.setVisibility(View.VISIBLE);
        }
    }
}
