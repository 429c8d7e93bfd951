/*
 * Downloads a movie poster in the background, then on the UI thread pushes a launcher dynamic
 * shortcut that opens FullMovie, with MainActivity beneath it. doInBackground fills poster for
 * onPostExecute. If the download fails, poster stays null and a drawable resource icon is used
 * instead. The post id and alt name come from FullMovie's static fields at post time, while the
 * labels come from info. After each push, shortcuts ranked above 1 are removed once more than two
 * exist.
 */
package unnamed;

// Left out of the build: nothing in the app starts this task. It is another version of DispatchTask
// case 19 (the home-screen shortcut from FullMovie's menu, which pins the shortcut), pushing a
// dynamic shortcut instead, and its MovieInfo is not in the tree (see README).

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.R;

public final class PosterShortcutTask extends AsyncTask<Void, Void, Void> {
    public final MovieInfo info;
    public Bitmap poster;

    public PosterShortcutTask(MovieInfo info) {
        this.info = info;
    }

    @Override
    public final Void doInBackground(final Void... params) {
        if (info != null && info.posterUrl != null) {
            // try-with-resources closes the stream. An IOException is only printed, and
            // decodeStream yields null for data it cannot decode, so both cases fall back to the
            // resource icon.
            try (InputStream in = new URL(info.posterUrl.toString()).openConnection().getInputStream()) {
                poster = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public final void onPostExecute(Void param) {
        super.onPostExecute(param);

        if(info != null) {
            final Intent intent = new Intent(TheApp.getAppContext(), FullMovie.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra("id", FullMovie.postId);
            intent.putExtra("alt_name", FullMovie.altName);

            final Intent mainIntent = new Intent(TheApp.getAppContext(), MainActivity.class);
            mainIntent.setAction(Intent.ACTION_VIEW);

            // The id combines alt name and post id, so pushing the same movie again updates its
            // existing shortcut instead of adding another.
            ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(TheApp.getAppContext(), FullMovie.altName + "-" + FullMovie.postId)
                    .setShortLabel(info.title)
                    .setLongLabel(info.title)
                    .setIcon(poster == null ? IconCompat.createWithResource(TheApp.getAppContext(), R.drawable.noposter_bg) : IconCompat.createWithAdaptiveBitmap(poster))
                    .setIntents(new Intent[]{mainIntent, intent})
                    .build();

            ShortcutManagerCompat.pushDynamicShortcut(TheApp.getAppContext(), shortcut);

            List<ShortcutInfoCompat> dynamicShortcuts = ShortcutManagerCompat.getDynamicShortcuts(TheApp.getAppContext());

            // Pruning starts only above two shortcuts, and then every shortcut with rank greater
            // than 1 is removed. For example, four shortcuts ranked 0 to 3 leave the two ranked 0
            // and 1.
            if (dynamicShortcuts.size() > 2) {
                for (ShortcutInfoCompat shortcutInfo : dynamicShortcuts) {
                    if (shortcutInfo.getRank() > 1) {
                        ShortcutManagerCompat.removeDynamicShortcuts(TheApp.getAppContext(), Collections.singletonList(shortcutInfo.getId()));
                    }
                }
            }
        }
    }
}
