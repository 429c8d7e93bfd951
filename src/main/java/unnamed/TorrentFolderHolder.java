package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.lorrimex.lorrimex.R;

/** Views of a torrent_folder row. */
public final class TorrentFolderHolder extends RecyclerViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView overlay;

    public TorrentFolderHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.tor_folder_icon);
        title = view.findViewById(R.id.torrent_folder_name);
        subtitle = view.findViewById(R.id.last_update);
        overlay = view.findViewById(R.id.imageView2);
    }
}
