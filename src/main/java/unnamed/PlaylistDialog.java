package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

/**
 * State of the add-to-playlist dialogs for one post: the screen they open on (held weakly), the
 * list of the user's playlists and the dialog currently shown.
 */
public final class PlaylistDialog {
    public final WeakReference<Context> contextRef;
    public final int postId;
    public final ContentListAdapter adapter = new ContentListAdapter(4);
    public AlertDialog alertDialog;

    public PlaylistDialog(Context context, int postId) {
        this.contextRef = new WeakReference<>(context);
        this.postId = postId;
    }
}
