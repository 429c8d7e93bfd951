/*
 * Dialog click listener whose behaviour depends on the action code given at construction. The
 * owner and payload objects are cast to different types in each branch, so the creator must pass
 * types that match the action, or onClick fails with a ClassCastException. Some branches dismiss
 * the dialog themselves and others leave it to the dialog. Several branches start asynchronous
 * work (a server request, a download task, deferred preference writes) and return before that work
 * finishes.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import net.lorrimex.TheApp;
import net.lorrimex.components.MultiSelectSpinner;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.ProfileActivity;
import net.lorrimex.lorrimex.R;
import com.loopj.android.http.RequestParams;

/**
 * action:
 * <ul>
 *     <li>0: MultiSelectSpinner selection</li>
 *     <li>1: history item removal</li>
 *     <li>2: ProfileActivity logout</li>
 *     <li>3: update download</li>
 *     <li>4: version save</li>
 *     <li>other: quality selection</li>
 * </ul>
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int action;

    /**
     * These have no fixed type; each branch of onClick casts them to what its action needs.
     */
    public final Object owner;
    public final Object payload;

    public DialogClickHandler(
        int action,
        Object owner,
        Object payload
    ) {
        this.action = action;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0: {
                MultiSelectSpinner spinner = (MultiSelectSpinner) owner;
                // Both fields point to the same payload array, not to copies.
                spinner.lastSelection = spinner.checkedItems = (boolean[]) payload;
                int selectedNavId = MainActivity.selectedNavId;
                // The dialog is dismissed before the selection is applied.
                dialogInterface.dismiss();
                // The ticked genres filter the catalogue from its first page.
                spinner.applySelection();
                break;
            }
            case 1: {
                MediaInfo mediaInfo = (MediaInfo) owner;
                AdapterView.AdapterContextMenuInfo contextMenuInfo = (AdapterView.AdapterContextMenuInfo) payload;
                int selectedNavId = MainActivity.selectedNavId;
                // The history id sent to the server is the title's id.
                int historyId = mediaInfo.id;
                // The tapped row position is passed to the response handler together with 1. The
                // request is asynchronous, so this returns before the server replies.
                int position = contextMenuInfo.position;
                boolean resetOnFirstPage = CatalogLoader.resetOnFirstPage;
                RequestParams params = new RequestParams();
                params.put("id", String.valueOf(historyId));
                ApiClient.postAsync("/api/v2/history/remove", params, new PlaylistResponseHandler(position, 1));
                break;
            }
            case 2: {
                ProfileActivity profileActivity = (ProfileActivity) owner;
                View view = (View) payload;
                int defaultId = ProfileActivity.defaultId;
                // Mode 0 is the private preferences mode, and apply writes the removal in the
                // background.
                SharedPreferences.Editor edit = TheApp.getAppContext().getSharedPreferences("lorrimex", 0).edit();
                edit.remove("auth_token");
                edit.apply();
                // The in-memory login flag is cleared as well, so code that reads authState sees
                // the logout at once.
                TheApp.authState.loggedIn = false;
                // The rest of the account state (full access, PRO) is reloaded as the server now sees the device.
                CatalogLoader.loadUserProfile();
                Toast.makeText(TheApp.getAppContext(), R.string.logout_complete_text, Toast.LENGTH_LONG).show();
                // The DispatchTask is run on the view after 3.5 seconds, giving the toast time to
                // show first.
                view.postDelayed(new DispatchTask(profileActivity, 16), 3500L);
                break;
            }
            case 3: {
                Context context = (Context) owner;
                String str = ((String) payload);
                ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Updating...");
                progressDialog.setIndeterminate(true);
                // Style 1 is ProgressDialog's horizontal bar style. The dialog is not shown here
                // but handed to the downloader.
                progressDialog.setProgressStyle(1);
                progressDialog.setCancelable(true);
                ApkDownloader updateTask = new ApkDownloader(context);
                updateTask.progressDialog = progressDialog;
                // The payload string is the only argument passed to the task.
                updateTask.execute(new String[]{str});
                // The cancel listener is given the same task object that was just started, so
                // cancelling the dialog can act on it.
                progressDialog.setOnCancelListener(new DialogCancelListener(updateTask));
                break;
            }
            case 4: {
                SharedPreferences sharedPreferences = (SharedPreferences) owner;
                String versionName = (String) payload;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Stored under the "version" key, and apply writes it in the background.
                editor.putString("version", versionName);
                editor.apply();
                break;
            }
            default: {
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) owner;
                // The adapter item at the tapped index supplies the quality value, and
                // owner.primary must be a QualityChooser.
                ArrayAdapter arrayAdapter = (ArrayAdapter) payload;
                ((QualityChooser) multiTypeHolder.primary).selectedQuality = ((SpinnerItem) arrayAdapter.getItem(which)).value;
                // The chosen quality is stored on the QualityChooser before the player starts.
                multiTypeHolder.startVideoPlayer();
                // Unlike the history and logout branches, this one dismisses the dialog itself,
                // after the player has started.
                dialogInterface.dismiss();
                break;
            }
        }
    }
}
