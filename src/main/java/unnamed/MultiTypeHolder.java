/*
 * Holds two untyped slots whose meaning is fixed by kind. Kind 24 keeps a recent-search JSON array
 * with a weak reference to the preferences: addLastSearched appends, trims to five and saves, and
 * reset deletes the key. Kind 25 pairs a QualityChooser with a weak activity reference:
 * recordAndPlay saves a watched record, then shows either a prompt or the quality flow, and
 * showQualityDialog either lists qualities or calls startVideoPlayer. Each method casts the slots,
 * so it must only be called on a holder of the matching kind.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.R;
import net.lorrimex.lorrimex.VideoActivity;

import org.json.JSONArray;
import org.json.JSONException;

public final class MultiTypeHolder {
   public Object primary;
   public Object secondary;
   /**
    * Set once by a constructor; the int constructor fills the slots only for 24, so for any other
    * value both stay null.
    */
   public final int kind;

   /**
    * Kind 24 holds the search history: primary the last_searched array, secondary the preferences.
    * (The other kinds were library code, see MultiTypeHolderLibrary.)
    */
   public MultiTypeHolder(int kind) throws JSONException
   {
      this.kind = kind;
      switch (kind) {
         case 24:
            // Weak reference, so callers of get() later assume the preferences object is still
            // reachable.
            this.secondary = new WeakReference<SharedPreferences>(TheApp.getAppContext()
                     .getSharedPreferences("lorrimex", Context.MODE_PRIVATE));
            try {
               // A missing key parses the "[]" default; malformed stored text falls to the catch
               // and starts an empty history.
               this.primary = new JSONArray(((WeakReference<SharedPreferences>) this.secondary)
                        .get().getString("last_searched", "[]"));
            } catch (JSONException e) {
               this.primary = new JSONArray();
            }

            break;

      }

   }

   public static boolean hasCompatiblePlayer() {
      AppPreferences.loadPreferences();
      // An empty stored player name means no preference, so the package query is skipped.
      if (AppPreferences.defaultPlayer.length() == 0) {
         return false;
      } else {
         AppPreferences.loadPreferences();
         String defaultPlayer = AppPreferences.defaultPlayer;
         Intent intent = new Intent(Intent.ACTION_VIEW);
         // A probe view intent for an mp4 item under the internal video URI, so
         // queryIntentActivities lists apps that can open video.
         Uri playUri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
         Uri videoUri = Uri.withAppendedPath(playUri, "1");
         intent.setDataAndType(videoUri, "video/mp4");
         PackageManager pm = TheApp.getAppContext().getPackageManager();
         List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);

         for (ResolveInfo info : list) {
            // Matches only when the installed handler's package equals the stored default, with
            // one package always excluded.
            if (!"com.lonelycatgames.Xplore".equalsIgnoreCase(info.activityInfo.applicationInfo.packageName)
                  && defaultPlayer.equalsIgnoreCase(info.activityInfo.applicationInfo.packageName)) {
               return true;
            }
         }

         return false;
      }
   }

   public final void showQualityDialog() {
      AppPreferences.loadPreferences();
      // Zero stands for no saved quality; any other value skips the dialog and plays at once.
      if (AppPreferences.defaultQuality == 0) {
         WeakReference<Context> weakReference = (WeakReference<Context>) secondary;
         ArrayList<SpinnerItem> spinnerItems = new ArrayList<>(0);
         ArrayList<Integer> availableQualities = ((QualityChooser) primary).availableQualities;
         // Sorts the chooser's own list in place, highest first, so [480, 1080, 720] becomes
         // [1080, 720, 480], and that order is also what startVideoPlayer later bundles.
         Collections.sort(availableQualities, Collections.reverseOrder());

         for (Integer qual : availableQualities) {
            int resId = qual;
            String resName = QualityChooser.formatResolution(resId);
            SpinnerItem item = new SpinnerItem(resName, resId);
            spinnerItems.add(item);
         }
         String theme = AppPreferences.resolveAppTheme();
         // The dark theme takes the dark row layout; every other theme value gets the white one.
         int qualityCheckedItemLAyoutId = "dark".equalsIgnoreCase(theme)
               ? R.layout.dialog_check_item
               : R.layout.dialog_check_item_white;
         ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<>(weakReference.get(),
               qualityCheckedItemLAyoutId, spinnerItems);
         String quality_dialog_title = TheApp.getAppContext().getResources().getString(R.string.quality_dialog_title);
         Context previous = weakReference.get();
         StringUtils.createDialogBuilder((Activity) previous)
               .setTitle(quality_dialog_title)
               .setSingleChoiceItems(adapter, 0,
                     new DialogClickHandler(5, this, adapter))
               .create()
               .show();
      } else {
         startVideoPlayer();
      }
   }

   public final void recordAndPlay() {
      SQLiteOpenHelper recordsHelper = new WatchedDataHelper();
      // The record is written only when movie details are loaded; playback proceeds either way.
      if (FullMovie.movieInfo != null) {
         SQLiteDatabase db = recordsHelper.getWritableDatabase();
         ContentValues record = new ContentValues();
         record.put("id", FullMovie.movieInfo.id.intValue());
         record.put("title", FullMovie.movieInfo.title);
         record.put("short_descr", FullMovie.movieInfo.shortStory);
         record.put("poster", FullMovie.movieInfo.poster);
         record.put("rec_type", FullMovie.movieInfo.section);

         try {
            db.insert("records", null, record);
         } catch (SQLiteConstraintException ex) {
            ex.printStackTrace();
         } finally {
            db.close();
         }
      }

      // Without a matching external player, a local player goes to the quality flow; otherwise a
      // confirm prompt appears whose continue button uses the kind-6 handler.
      if (!hasCompatiblePlayer()) {
         if (TheApp.hasLocalPlayer) {
            showQualityDialog();
         } else {
            try {
               StringUtils.createDialogBuilder((Activity) ((WeakReference<Context>) secondary).get())
                     .setMessage(R.string.popup_watch_text)
                     .setPositiveButton(R.string.popup_continue_text, new ClickActionHandler(this,6))
                     .setNegativeButton(R.string.poput_dissmiss_text, new DialogCancelListener2(7))
                     .create()
                     .show();
            } catch (Exception ex) {
               // A failure building or showing the prompt is printed and swallowed, leaving the
               // saved record in place.
               ex.printStackTrace();
            }
         }
      } else {
         showQualityDialog();
      }
   }

   /**
    * Keeps only the five newest ids and saves asynchronously through apply.
    */
   public final void addLastSearched(int movie_id) {
      ((JSONArray) primary).put(movie_id);

      int length = ((JSONArray) primary).length();
      // With 7 entries, the loop removes index 0 twice, leaving the last five added.
      if (length > 5) {
         for (int i = 0; i < length - 5; i++) {
            ((JSONArray) primary).remove(0);
         }
      }
      ((WeakReference<SharedPreferences>) secondary).get()
            .edit()
            .putString("last_searched", ((JSONArray) primary).toString())
            .apply();
   }

   /**
    * Removes the stored last_searched key.
    */
   public final void reset() {
      ((WeakReference<SharedPreferences>) secondary).get()
            .edit()
            .remove("last_searched")
            .apply();
   }

   public final void startVideoPlayer() {
      // Only when neither loggedIn nor profileLoading is set does this launch the in-app activity;
      // otherwise the player chooser is shown.
      if (!TheApp.authState.loggedIn && !TheApp.authState.profileLoading) {
         Intent videoActivityIntent = new Intent(TheApp.getAppContext(), VideoActivity.class);
         QualityChooser movieInfo = (QualityChooser) primary;
         Bundle videoInfo = new Bundle();
         // Packs the chooser fields under string keys into one Bundle, attached as the VideoInfo
         // extra.
         videoInfo.putString("url", movieInfo.formatTemplate);
         videoInfo.putString("selfName", movieInfo.title);
         videoInfo.putIntegerArrayList("qualities", movieInfo.availableQualities);
         videoInfo.putInt("episodeNum", movieInfo.episodeNumber);
         videoInfo.putInt("seasonNum", movieInfo.seasonNumber);
         videoInfo.putInt("selectedQuality", movieInfo.selectedQuality);
         videoInfo.putBoolean("popup", movieInfo.popup);
         videoInfo.putString("vo", movieInfo.translation);
         videoActivityIntent.putExtra("VideoInfo", videoInfo);
         videoActivityIntent.putExtra("video_type", "ads");
         videoActivityIntent.setFlags(268435456);
         // Throws NullPointerException if the launcher has not been registered.
         Objects.requireNonNull(FullMovie.activityHelper.launcher).launch(videoActivityIntent);
      } else {
         VideoPlayerHelper playerHelper = new VideoPlayerHelper(21, 0);
         Activity currentActivity = TheApp.getCurrentActivity();
         // The external chooser is handed the URI built by getFormattedQuality together with the
         // chooser itself.
         Uri uri = Uri.parse(((QualityChooser) primary).getFormattedQuality());
         QualityChooser movieInfo = (QualityChooser) primary;
         playerHelper.showPlayerChooser(currentActivity, uri, movieInfo);
      }
   }

   public MultiTypeHolder(Activity activity, QualityChooser chooser) {
      this.kind = 25;
      this.primary = chooser;
      // The activity is held weakly, so this holder does not keep it alive after it is destroyed.
      this.secondary = new WeakReference<>(activity);
   }

}
