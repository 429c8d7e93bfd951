package unnamed;

import android.content.DialogInterface;

/** Cancelling the update's progress dialog stops the download (UpdateTask checks cancelled). */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ApkDownloader updater;

    public DialogCancelListener(ApkDownloader updater) {
        this.updater = updater;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        updater.cancelled = true;
    }
}
