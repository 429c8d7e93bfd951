/*
 * Handles clicks on the about screen, with the action code given at construction choosing the
 * behavior: 0 navigates up, 1 acts like the back key, and any other value downloads from the
 * activity's updateUrl while a cancellable progress dialog is shown.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import net.lorrimex.lorrimex.AboutActivity;
import net.lorrimex.lorrimex.R;

public final class AboutClickListener implements View.OnClickListener {

    public final int action;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                NavUtils.navigateUpFromSameTask(activity);
                return;
            case 1:
                activity.onBackPressed();
                return;
            default:
                // An empty updateUrl only shows a short toast, and no dialog or download starts.
                if (activity.updateUrl.isEmpty()) {
                    Toast.makeText(activity, R.string.about_page_url_not_found, 0).show();
                } else {
                    ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setMessage(activity.getString(R.string.update_dialog_updating));
                    dialog.setIndeterminate(true);
                    dialog.setProgressStyle(1);
                    dialog.setCancelable(true);
                    ApkDownloader task = new ApkDownloader(activity);
                    // The task gets the dialog before execute, so it holds it from the start;
                    // cancelling the dialog is routed to the task through DialogCancelListener.
                    task.progressDialog = dialog;
                    task.execute(new String[]{activity.updateUrl});
                    dialog.setOnCancelListener(new DialogCancelListener(task));
                }
                return;
        }
    }
}
