/*
 * Handles confirmation of a server-choice dialog: the checked list position picks a row of the
 * cursor, and that row's second column is posted as the new server.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.MatrixCursor;
import com.loopj.android.http.RequestParams;

public final class ServerChangeListener implements DialogInterface.OnClickListener {
    public final SettingsClickListener cache;
    public final MatrixCursor cursor;

    public ServerChangeListener(SettingsClickListener settingsClickListener, MatrixCursor cursor) {
        this.cache = settingsClickListener;
        this.cursor = cursor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i10) {
        RequestParams requestParams = new RequestParams();
        // Requires the dialog to be an AlertDialog with a list; the cast fails for any other
        // DialogInterface.
        int checkedItemPos = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        MatrixCursor cursor = this.cursor;
        // Assumes the cursor rows line up one-to-one with the list items, so position 2 in the
        // list reads cursor row 2.
        cursor.moveToPosition(checkedItemPos);
        requestParams.put("vs_schg", cursor.getString(1));
        // The request is asynchronous; onClick returns at once, and the response goes to a handler
        // built with this listener and mode 1.
        ApiClient.postAsync("/api/v2/change_server", requestParams, new LorrimexJsonResponseHandler(this, 1));
    }
}
