package unnamed;

import androidx.appcompat.widget.AppCompatCheckedTextView;

/** The view of a playlist_dialog_item row, kept in the row's tag. */
public final class PlaylistViewHolder {
    public AppCompatCheckedTextView name;
}
