/*
 * Downloads an update package over HTTP into the app's cache and then reports the outcome. A
 * type-0 task performs the download off the handler, posting progress updates as bytes arrive, and
 * always ends by posting a type-1 task that carries the error message, or null on success. The
 * type-1 task releases the downloader's wake lock, dismisses its progress dialog, and then shows a
 * cancel or error toast or launches the package installer. Both stages share the downloader's
 * cancelled flag and the fixed file update.apk in the cache directory.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.lorrimex.lorrimex.R;

public final class UpdateTask implements Runnable {
    // 0: download the APK in the background; 1: report the result on the handler's thread
    public final int taskType;
    public final ApkDownloader updater;
    public final Context context;
    /**
     * For type 0 this is the download URL; for type 1 it is the error message, null meaning
     * success.
     */
    public final String payload;

    /**
     * Only the argument order separates the two constructors: context before payload makes a
     * type-1 result task.
     */
    public UpdateTask(ApkDownloader updater, Context context, String payload) {
        this.taskType = 1;
        this.updater = updater;
        this.context = context;
        this.payload = payload;
    }

    public UpdateTask(ApkDownloader updater, String payload, Context context) {
        this.taskType = 0;
        this.updater = updater;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                ApkDownloader updater = this.updater;
                String downloadUrl = payload;
                Context appContext = context;
                HttpURLConnection conn = null;
                InputStream in = null;
                OutputStream out = null;
                String errorMsg = null;
                try {
                    URL url = new URL(downloadUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // Any status other than 200, including other 2xx codes, counts as failure and
                    // no body is read.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        errorMsg = "Server returned HTTP " + conn.getResponseCode() + " " + conn.getResponseMessage();
                    } else {
                        // getContentLength returns -1 when the length is unknown, in which case no
                        // progress is posted.
                        int fileLength = conn.getContentLength();
                        in = conn.getInputStream();
                        Context ctx = (Context) updater.activityRef.get();
                        // With the context gone nothing is written, and the message goes through
                        // the normal result path.
                        if (ctx == null) {
                            errorMsg = "Context lost";
                        } else {
                            File cacheDir = ctx.getCacheDir();
                            File outputFile = new File(cacheDir, "update.apk");
                            out = new FileOutputStream(outputFile);
                            byte[] buffer = new byte[4096];
                            long total = 0;
                            int count;
                            while ((count = in.read(buffer)) != -1) {
                                // The flag is checked after each read but before writing, so the
                                // chunk just read is dropped and a partial file remains for the
                                // result task to delete.
                                if (updater.cancelled) {
                                    errorMsg = "Cancelled";
                                    break;
                                }
                                total += count;
                                if (fileLength > 0) {
                                    // Computed in long so total * 100 cannot overflow int; e.g.
                                    // 2048 of 8192 bytes gives 25. One update is posted per read
                                    // of up to 4096 bytes.
                                    int progress = (int) (total * 100 / fileLength);
                                    updater.handler.post(new ProgressUpdate(updater, progress, 2));
                                }
                                out.write(buffer, 0, count);
                            }
                            if (errorMsg == null) {
                                // Grants read access to everyone, not only the owner, and only
                                // after a complete download.
                                outputFile.setReadable(true, false);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including a malformed URL, becomes the message through the
                    // exception's toString.
                    errorMsg = e.toString();
                } finally {
                    try {
                        if (out != null) out.close();
                        if (in != null) in.close();
                    } catch (IOException ignore) {
                    }
                    if (conn != null) conn.disconnect();
                }
                // Posted on every path, so the dialog is dismissed and the wake lock released even
                // after errors or cancellation.
                updater.handler.post(new UpdateTask(updater, appContext, errorMsg));
                break;
            }
            case 1: {
                ApkDownloader updater = this.updater;
                Context appContext = context;
                String errorMsg = payload;
                // Releasing a lock that is not held can throw, hence the check.
                if (updater.wakeLock.isHeld()) {
                    updater.wakeLock.release();
                }
                updater.progressDialog.dismiss();
                // Cancellation is tested before errorMsg, so a cancelled download shows the cancel
                // toast rather than the error text.
                if (updater.cancelled) {
                    Toast.makeText(appContext, R.string.download_cancelled, Toast.LENGTH_SHORT).show();
                    File apk = new File(appContext.getCacheDir(), "update.apk");
                    if (apk.exists()) {
                        apk.delete();
                    }
                } else if (errorMsg != null) {
                    Toast.makeText(appContext, appContext.getText(R.string.download_error) + errorMsg, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(appContext, appContext.getText(R.string.download_success), Toast.LENGTH_SHORT).show();
                    File apkFile = new File(appContext.getCacheDir(), "update.apk");
                    Uri apkUri;
                    // From Android N a file URI handed to another app is rejected, so a
                    // FileProvider content URI is used; its authority must match a provider
                    // declared for the app.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        apkUri = FileProvider.getUriForFile(appContext, "net.lorrimex.lorrimex.provider", apkFile);
                    } else {
                        apkUri = Uri.fromFile(apkFile);
                    }
                    Intent viewIntent = new Intent("android.intent.action.VIEW");
                    viewIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_GRANT_READ_URI_PERMISSION
                    viewIntent.addFlags(268435457);
                    appContext.startActivity(viewIntent);
                }
                break;
            }
        }
    }
}
