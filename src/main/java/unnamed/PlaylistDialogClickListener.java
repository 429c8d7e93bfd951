/*
 * Handles two kinds of clicks in the playlist dialog, chosen by actionId. With 0, tapping a listed
 * playlist adds the post to it or removes it, through an async POST. Any other value opens a new
 * dialog for creating a playlist for the same post. That dialog is styled by the app theme.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.loopj.android.http.RequestParams;

import net.lorrimex.lorrimex.R;

public final class PlaylistDialogClickListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final PlaylistDialog dialogHolder;

    public PlaylistDialogClickListener(PlaylistDialog playlistHolder, int i) {
        this.actionId = i;
        this.dialogHolder = playlistHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.actionId;
        PlaylistDialog dialogHolder = this.dialogHolder;
        switch (i2) {
            case 0:
                ContentListAdapter notificationsStore = dialogHolder.adapter;
                // Guards against a position outside the adapter's list; a missing item means no
                // request is sent.
                CategoryItem item = notificationsStore.items.size() > i ? (CategoryItem) notificationsStore.items.get(i) : null;
                if (item != null) {
                    long itemId = notificationsStore.getItemId(i);
                    RequestParams requestParams = new RequestParams();
                    // Both endpoints take the playlist id and the post id as string parameters.
                    requestParams.put("pl_id", String.valueOf(itemId));
                    requestParams.put("post_id", String.valueOf(dialogHolder.postId));
                    // A highlighted item is sent to the remove endpoint and any other item to the
                    // add endpoint, each with its own response handler flag.
                    if (item.highlighted) {
                        ApiClient.postAsync("/remove-from-playlist", requestParams, new PlaylistResponseHandler2(false));
                        return;
                    } else {
                        ApiClient.postAsync("/add-to-playlist", requestParams, new PlaylistResponseHandler2(true));
                        return;
                    }
                }
                return;
            default:
                // Builds a fresh PlaylistDialog from the same context reference and post id, not
                // reusing the current one.
                PlaylistDialog playlistDialog = new PlaylistDialog((Context) dialogHolder.contextRef.get(), dialogHolder.postId);
                AlertDialog.Builder builder = "dark".equalsIgnoreCase(AppPreferences.resolveAppTheme()) ? new AlertDialog.Builder((Context) playlistDialog.contextRef.get(), R.style.DarkAppTheme_AlertDialog) : new AlertDialog.Builder((Context) playlistDialog.contextRef.get());
                builder.setTitle(R.string.action_playlist);
                builder.setNegativeButton(R.string.reg_dialog_btn_no, new DialogCancelListener2(1));
                builder.setPositiveButton(R.string.playlist_add, new ClickActionHandler(playlistDialog, 0));
                builder.setView(R.layout.playlist_dialog_add);
                // The dialog is stored on playlistDialog so later code and the positive button
                // handler can reach it.
                playlistDialog.alertDialog = builder.create();
                playlistDialog.alertDialog.show();
                try {
                    // Buttons exist only after show(). Here −2 is the negative and −1 the positive
                    // button. Coloring failures are printed and ignored.
                    playlistDialog.alertDialog.getButton(-2).setTextColor(((Context) playlistDialog.contextRef.get()).getResources().getColor(R.color.colorPrimaryDark));
                    playlistDialog.alertDialog.getButton(-1).setTextColor(((Context) playlistDialog.contextRef.get()).getResources().getColor(R.color.colorPrimaryDark));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                    // Only the dark theme recolors the name field, which can be found once the
                    // dialog is shown. A missing field is skipped.
                    EditText editText = (EditText) playlistDialog.alertDialog.findViewById(R.id.dlg_playlist_name);
                    if (editText != null) {
                        editText.setBackgroundColor(((Context) playlistDialog.contextRef.get()).getResources().getColor(R.color.colorPrimaryBg));
                        editText.setTextColor(((Context) playlistDialog.contextRef.get()).getResources().getColor(R.color.colorLightGray));
                        return;
                    }
                    return;
                }
        }
    }
}
