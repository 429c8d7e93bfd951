package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.lorrimex.lorrimex.R;

/**
 * Binds a torrent (TorrentItemConfig node) to the torrent_item row: its title, quality, size and
 * file count. Tapping it is handled by FolderTorrentBinder.
 */
public final class TorrentItemAdapter extends BaseAdapter2 {
    @Override
    public final int getLayoutId() {
        return R.layout.torrent_item;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new TorrentItemHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position, TreeNode node) {
        TorrentItemHolder itemHolder = (TorrentItemHolder) holder;
        TorrentItemConfig item = (TorrentItemConfig) node.data;
        itemHolder.title.setText(item.title);
        itemHolder.quality.setText(item.quality);
        itemHolder.size.setText(item.size);
        int files = item.fileCount == null ? 0 : item.fileCount;
        itemHolder.files.setText(itemHolder.itemView.getResources().getQuantityString(R.plurals.torrent_files, files, files));
        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
            itemHolder.title.setTextColor(itemHolder.itemView.getResources().getColor(R.color.colorTitleDark));
            itemHolder.quality.setTextColor(itemHolder.itemView.getResources().getColor(R.color.colorHeaderDark));
            itemHolder.size.setTextColor(itemHolder.itemView.getResources().getColor(R.color.colorHeaderDark));
            itemHolder.files.setTextColor(itemHolder.itemView.getResources().getColor(R.color.colorHeaderDark));
            itemHolder.overlay.setImageResource(R.color.colorTransparent);
            if (itemHolder.itemView.getBackground() != null) {
                itemHolder.itemView.setBackgroundResource(R.drawable.video_bg_dark);
            }
        }
    }
}
