package unnamed;

import android.app.ProgressDialog;

/**
 * Posted by UpdateTask on the main thread: shows the download's percentage in the downloader's
 * dialog, which stops being indeterminate once the size is known. kind is the code the poster
 * passes; 2, the download progress, is the only one in use.
 */
public final class ProgressUpdate implements Runnable {
    public final ApkDownloader updater;
    public final int progress;
    public final int kind;

    public ProgressUpdate(ApkDownloader updater, int progress, int kind) {
        this.updater = updater;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ProgressDialog dialog = updater.progressDialog;
        dialog.setIndeterminate(false);
        dialog.setMax(100);
        dialog.setProgress(progress);
    }
}
