package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.lorrimex.lorrimex.R;

/** Views of a torrent_item row. */
public final class TorrentItemHolder extends RecyclerViewHolder {
    public final TextView title;
    public final TextView quality;
    public final TextView size;
    public final TextView files;
    public final ImageView overlay;

    public TorrentItemHolder(View view) {
        super(view);
        title = view.findViewById(R.id.torrent_title);
        quality = view.findViewById(R.id.torrent_quality);
        size = view.findViewById(R.id.torrent_size);
        files = view.findViewById(R.id.torrent_files);
        overlay = view.findViewById(R.id.imageView2);
    }
}
