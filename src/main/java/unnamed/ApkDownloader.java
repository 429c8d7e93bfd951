package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import java.lang.ref.WeakReference;

/**
 * Downloads an update APK with a progress dialog (About's Update button and the update prompt at
 * the main screen's start). The caller sets progressDialog, then calls execute(url). UpdateTask
 * does the work: type 0 downloads to cacheDir/update.apk on a background thread, type 1 reports
 * on the main thread and hands the file to the installer. Cancelling the dialog (with a
 * DialogCancelListener) sets cancelled, which stops the download.
 */
public final class ApkDownloader {
    public final WeakReference<Context> activityRef;
    public final Handler handler;
    public final PowerManager.WakeLock wakeLock;
    public ProgressDialog progressDialog;
    public volatile boolean cancelled;

    public ApkDownloader(Context context) {
        activityRef = new WeakReference<>(context);
        handler = new Handler(Looper.getMainLooper());
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "lorrimex:update");
    }

    /** Downloads the first URL. The CPU stays awake until UpdateTask's report releases the lock. */
    public void execute(String... urls) {
        Context context = activityRef.get();
        wakeLock.acquire(10 * 60 * 1000L);
        progressDialog.show();
        new Thread(new UpdateTask(this, urls[0], context.getApplicationContext())).start();
    }
}
