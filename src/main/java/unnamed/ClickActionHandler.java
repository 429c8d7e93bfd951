/*
 * Turns a click in one of the app's dialogs into its effect, using an action code and a target
 * fixed at construction: launching a torrent client or browser, moving a cursor to the picked row,
 * posting a notification-clean or playlist-creation request through ApiClient, or reopening a
 * quality dialog. Each branch casts the target to the type its action needs, so a code paired with
 * the wrong target throws ClassCastException only when the click arrives.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.NotificationsActivity;
import net.lorrimex.lorrimex.R;
import net.lorrimex.lorrimex.SearchActivity;
import com.loopj.android.http.RequestParams;

public final class ClickActionHandler implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public ClickActionHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    // The action selects which dialog this listener serves and how the target is interpreted.
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 5: {
                TorrentItemConfig torrentItemConfig = (TorrentItemConfig) this.target;
                Intent intent = new Intent("android.intent.action.VIEW");
                // Button index 1 opens the magnet link; every other index opens the download link,
                // typed as a torrent file.
                if (which == 1) {
                    intent.setData(Uri.parse(torrentItemConfig.magnetLink));
                } else {
                    intent.setDataAndType(Uri.parse(torrentItemConfig.downloadLink), "application/x-bittorrent");
                }
                intent.setFlags(1073741824);
                // If no installed app accepts the intent, startActivity throws and the user sees a
                // toast instead of a crash.
                try {
                    torrentItemConfig.activity.startActivity(intent);
                }
                catch (Exception exception) {
                    Toast.makeText(torrentItemConfig.activity, R.string.torrent_programm_missing, 1).show();
                }
                return;
            }
            case 4: {
                SearchActivity searchActivity = (SearchActivity) this.target;
                searchActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(CatalogLoader.proUrl)));
                return;
            }
            // The clicked index becomes the cursor position, so later reads of this cursor return
            // the chosen row.
            case 3: {
                ((MatrixCursor) this.target).moveToPosition(which);
                return;
            }
            case 2: {
                NotificationsActivity notificationsActivity = (NotificationsActivity) this.target;
                // The dialog closes before the request is sent, without waiting for the server's
                // reply.
                dialogInterface.cancel();
                ApiClient.postAsync("/api/v2/notifications/clean", null, new NotificationCleanCallback(notificationsActivity, 1));
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://videosite.example")));
                return;
            }
            case 0: {
                PlaylistDialog playlistDialog = (PlaylistDialog) this.target;
                EditText editText = (EditText) playlistDialog.alertDialog.findViewById(R.id.dlg_playlist_name);
                // A null field means the dialog has no name input, so an error toast is shown and
                // no request is made.
                if (editText != null) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("name", editText.getText().toString());
                    ApiClient.postAsync("/add-playlist", requestParams, new PlaylistResponseHandler(playlistDialog.postId, 0));
                } else {
                    Toast.makeText(TheApp.getAppContext(), R.string.api_error, 0).show();
                }
                // Dismissal runs on both paths, so the dialog closes whether or not the request
                // was sent.
                playlistDialog.alertDialog.dismiss();
                return;
            }
        }
        // Only actions outside 0 to 5 get here, because every case returns; the target must then
        // be a MultiTypeHolder.
        MultiTypeHolder multiTypeHolder = (MultiTypeHolder) this.target;
        TheApp.needsRefresh = true;
        multiTypeHolder.showQualityDialog();
    }
}
