/*
 * Packs a branch number and an untyped payload into a Runnable, so one class can carry several
 * unrelated jobs to a handler or executor. run() switches on the number, casts the payload to the
 * type that branch needs, and reads the static movie state held by FullMovie (info, post id,
 * alternate name). The branches set an action bar's titles, finish a profile screen, reset a start
 * button, post onward to a handler, pin a launcher shortcut for the current movie, or report a
 * watched episode to the server.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.ProfileActivity;
import net.lorrimex.lorrimex.R;
import com.loopj.android.http.RequestParams;

/**
 * Runs one of several small deferred tasks on the given payload, selected by {@code taskId}.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run(); any value other than 15 to 19 falls to the default branch.
     */
    public final int taskId;
    /**
     * Its runtime type must match the branch chosen by taskId, since each branch casts it without
     * checking; a mismatch throws ClassCastException.
     */
    public final Object payload;

    /**
     * The payload comes first and the branch number second, the reverse of the field order.
     */
    public DispatchTask(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 15: {
                View view = (View) payload;
                // The view's context must be an AppCompatActivity that has a support action bar,
                // or the cast or the title calls fail.
                ActionBar supportActionBar = ((AppCompatActivity) view.getContext()).getSupportActionBar();
                // Title and subtitle come from the movie currently held in FullMovie's static
                // state, not from the view.
                supportActionBar.setTitle(FullMovie.movieInfo.title);
                supportActionBar.setSubtitle(FullMovie.movieInfo.originalTitle);
                break;
            }
            case 16: {
                ProfileActivity activity = (ProfileActivity) payload;
                activity.finish();
                break;
            }
            case 17: {
                Button startButton = (Button) payload;
                // Restores the idle label and re-enables the button so another test can be
                // started.
                startButton.setText(R.string.speedtest_start_test);
                startButton.setEnabled(true);
                break;
            }
            case 18: {
                ((Handler) payload).post(new MainThreadTask(2));
                break;
            }
            case 19: {
                ShortcutPayload shortcutTask = (ShortcutPayload) payload;
                // Picasso's get() blocks and throws when called on the main thread, so this branch
                // belongs on a background thread.
                String posterUrl = FullMovie.movieInfo.poster;
                Object loadResult;
                try {
                    // Any exception while loading the poster becomes the result, and that case is
                    // only logged, so no shortcut is requested.
                    RequestCreator request = Picasso.get().load(posterUrl);
                    request.resize(512, 512);
                    // centerCrop fills the whole 512 by 512 box and trims the overflow around the
                    // middle.
                    request.centerCrop(Gravity.CENTER);
                    // Resized to 512 by 512 before the bitmap is fetched (null without a poster).
                    loadResult = request.get();
                } catch (Exception e) {
                    loadResult = e;
                }
                shortcutTask.getClass();
                int postId = FullMovie.postId;
                if (!(loadResult instanceof Exception)) {
                    Bitmap bitmap = (Bitmap) loadResult;
                    // The shortcut is requested only when movie info is loaded and the launcher
                    // supports pinned shortcuts; otherwise the fetched bitmap is dropped without
                    // notice.
                    if (FullMovie.movieInfo != null &&
                            ShortcutManagerCompat.isRequestPinShortcutSupported(TheApp.getAppContext())) {
                        Intent intent = new Intent(TheApp.getAppContext(), FullMovie.class);
                        intent.setAction("android.intent.action.VIEW");
                        intent.putExtra("id", FullMovie.postId);
                        intent.putExtra("alt_name", FullMovie.altName);
                        Intent intent2 = new Intent(TheApp.getAppContext(), MainActivity.class);
                        intent2.setAction("android.intent.action.VIEW");
                        Context context =TheApp.getAppContext();
                        StringBuilder sb = new StringBuilder();
                        sb.append(FullMovie.altName);
                        sb.append("-");
                        // The shortcut id is altName, a dash, postId and "-pin"; altName "abc"
                        // with postId 42 gives "abc-42-pin", so pinning the same movie again
                        // reuses that id.
                        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context,
                                sb.append(FullMovie.postId).append("-pin").toString())
                                .setShortLabel(FullMovie.movieInfo.title)
                                .setIcon(bitmap == null ?
                                        IconCompat.createWithResource(TheApp.getAppContext(),
                                                R.drawable.noposter_bg) :
                                        IconCompat.createWithAdaptiveBitmap(bitmap))
                                .setIntents(new Intent[]{intent2, intent});
                        // Without a bitmap the icon falls back to the noposter_bg drawable.
                        // MainActivity comes before FullMovie in the intents, so the movie opens
                        // with the main screen beneath it in the back stack.
                        ShortcutInfoCompat build = builder.build();
                        // ShortcutReceiver shows the success toast when the launcher reports the
                        // shortcut as added.
                        Intent intent3 = new Intent(TheApp.getAppContext(), net.lorrimex.lorrimex.ShortcutReceiver.class)
                                .setAction("general.intent.action.SHORTCUT_ADDED");
                        // The launcher is handed this broadcast's IntentSender and fires it once
                        // the shortcut is pinned.
                        PendingIntent broadcast = PendingIntent.getBroadcast(TheApp.getAppContext(), 0, intent3,
                                67108864);
                        // A true result only means the launcher accepted the request, not that the
                        // user confirmed it; the follow-up task then runs on the main thread.
                        if (ShortcutManagerCompat.requestPinShortcut(TheApp.getAppContext(), build,
                                broadcast.getIntentSender())) {
                            ContextCompat.getMainExecutor(TheApp.getAppContext())
                                    .execute(new MainThreadTask(3));
                        }
                    }
                } else {
                    ((Exception) loadResult).printStackTrace();
                }
                break;
            }
            default: {
                QualityChooser qualityChooser = (QualityChooser) this.payload;
                RequestParams params = new RequestParams();
                // Numbers travel as decimal strings: postId 42, season 2 and episode 5 become
                // "42", "2" and "5".
                params.put("id", String.valueOf(FullMovie.postId));
                String str = qualityChooser.translation;
                params.put("translation", str);
                params.put("episode", String.valueOf(qualityChooser.episodeNumber));
                params.put("season", String.valueOf(qualityChooser.seasonNumber));
                params.put("add_watched", "true");
                // The post is asynchronous, so run() returns before the server replies;
                // ProfileCallback(1) receives the reply.
                ApiClient.postAsync("/api/v2/add_watched", params, new ProfileCallback(1));
                break;
            }
        }
    }
}
