/*
 * Binds folder tree nodes into rows inflated from the torrent_folder layout. The icon shows an
 * open or closed folder according to the node's expanded flag, and is hidden on leaf nodes. The
 * title and subtitle show the folder's name and last update text. When the app theme is dark, text
 * colors, the overlay and an existing row background are switched to dark variants.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.lorrimex.lorrimex.R;

public final class TorrentFolderAdapter extends BaseAdapter2 {
    @Override
    public final int getLayoutId() {
        return R.layout.torrent_folder;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new TorrentFolderHolder(itemView);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position, TreeNode item) {
        TorrentFolderHolder folderHolder = (TorrentFolderHolder) holder;
        // Recycled holders keep whatever rotation an earlier use left, so it is reset before
        // binding.
        folderHolder.icon.setRotation(0.0F);
        int folderIcon;
        if (item.expanded) {
            folderIcon = R.drawable.folder_o;
        } else {
            folderIcon = R.drawable.folder_c;
        }

        folderHolder.icon.setImageResource(folderIcon);
        // The node's data must be a Folder, otherwise this cast throws ClassCastException.
        Folder folder = (Folder) item.data;
        String name = folder.name;
        TextView titleView = folderHolder.title;
        titleView.setText(name);
        String description = folder.lastUpdate;
        TextView subtitleView = folderHolder.subtitle;
        subtitleView.setText(description);
        // Only a theme equal to "dark", ignoring case, changes colors; for any other theme this
        // block leaves the views untouched.
        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
            folderHolder.title.setTextColor(folderHolder.itemView.getResources().getColor(R.color.colorTitleDark));
            folderHolder.overlay.setImageResource(R.color.colorTransparent);
            folderHolder.overlay.setBackgroundResource(R.color.colorTransparent);
            folderHolder.subtitle.setTextColor(folderHolder.itemView.getResources().getColor(R.color.colorHeaderDark));
            // The dark background is applied only to rows that already have a background.
            if (folderHolder.itemView.getBackground() != null) {
                folderHolder.itemView.setBackgroundResource(R.drawable.video_bg_dark);
            }
        }

        // Leaf nodes use INVISIBLE, not GONE, so the icon keeps its space and rows stay aligned.
        folderHolder.icon.setVisibility(item.isLeaf() ? View.INVISIBLE : View.VISIBLE);
    }
}
