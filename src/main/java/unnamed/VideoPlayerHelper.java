/*
 * Launches an external video player for an episode URL and sets up toolbar, search menu and
 * player-picker UI around it. launchPlayer reads AppPreferences to choose the target package, may
 * attach an episode playlist in a form matched to that package, adds a resume position, then posts
 * a DispatchTask to the main looper, launches through FullMovie's result launcher and records the
 * view with WatchedDataHelper. The instance methods act on whatever delegate the constructor
 * stored, so the constructor's arguments decide which of them can be called. showPlayerChooser
 * fills the adapter delegate through queryPlayerApps and hands the chosen player back through
 * PlayerChoiceListener.
 */
package unnamed;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.R;

/**
 * One class serving many roles. Each method casts delegate to the type it expects (an activity for
 * setupToolbar and setupSearchMenu, the player list for queryPlayerApps and showPlayerChooser).
 * Calling a method on an instance built with a different delegate throws ClassCastException.
 */
public final class VideoPlayerHelper {

    /**
     * Role code from the constructor; set here but not read by any method in this class.
     */
    public int kind;
    /**
     * Activity or ContentListAdapter, depending on the role; each method casts it to the type it
     * needs.
     */
    public Object delegate;

    /**
     * pa may be null only when a default player is stored in preferences, because otherwise the
     * method returns without launching; qc supplies the season, translation, quality and URL
     * template used for the playlist, resume key and watched record.
     */
    public static void launchPlayer(PlayerApp pa, Uri uri, QualityChooser qc) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/mp4");
        intent.putExtra("return_result", true);
        intent.putExtra("secure_uri", true);

        AppPreferences.loadPreferences();
        String pPackage = "";
        // A stored default player of three or more characters takes priority over pa; shorter
        // values count as no default.
        if (AppPreferences.defaultPlayer.length() >= 3) {
            AppPreferences.loadPreferences();
            intent.setPackage(AppPreferences.defaultPlayer);
            AppPreferences.loadPreferences();
            pPackage = AppPreferences.defaultPlayer;
        } else {
            if(pa == null) return;
            intent.setPackage(pa.packageName);
            pPackage = pa.packageName;
        }
        // Guards against a PlayerApp whose package name is empty, since an empty package cannot be
        // set on the intent.
        if (pPackage.isEmpty()) return;

        if (pPackage.contains("com.mxtech")) {
            AppPreferences.loadPreferences();
            // The decode_mode extra is added only for packages containing this substring and only
            // when the hardware-decode preference is on.
            if (AppPreferences.mxHwDecode) {
                intent.putExtra("decode_mode", (byte) 4);
            }
        }

        AppPreferences.loadPreferences();
        // Each playlist branch looks up FullMovie.movieInfo.episodePlaylists by the key
        // season_translation, for example "2_5" for season 2, translation 5; with no entry the
        // intent keeps its single uri.
        if (AppPreferences.playNextEpisode) {
            if (pPackage.contains("gtvbox.videoplayer")) {
                ArrayList<QualityPair> plist =
                        (ArrayList<QualityPair>) FullMovie.movieInfo.episodePlaylists.get(
                                qc.seasonNumber +"_"+ qc.translation);
                if(plist != null) {
                    // This player receives the whole season as parallel URL and name lists plus
                    // the index of the current episode, replacing the plain video type.
                    intent.setDataAndType(uri, "application/vnd.gtvbox.filelist");
                    ArrayList<String> urls = new ArrayList<>();
                    ArrayList<String> names = new ArrayList<>();
                    int selectedIndex = 0;
                    int qIndex;
                    for(qIndex = 0; qIndex < plist.size(); qIndex++) {
                        QualityPair qPair = plist.get(qIndex);

                        // The label is taken from the file name; for example
                        // ".../s01e05-06_720.mp4" becomes "s01e05-06" after the last slash up to
                        // the underscore, then "05-06" after the first "e", then "05" before the
                        // dash, which is formatted as episode 5.
                        String t = qPair.getUrl(qc.selectedQuality);
                        t = t.substring(t.lastIndexOf("/"));
                        t = t.substring(1, t.indexOf("_"));
                        t = t.substring(t.indexOf("e")+1);
                        int sep = t.indexOf("-");
                        if(sep > 0) t = t.substring(0, sep);
                        t = TheApp.getAppContext().getResources().getString(R.string.episode_number, Integer.parseInt(t));

                        // selectedIndex stays 0 if no formatted URL equals the launched uri, so
                        // the player then starts at the first episode.
                        if(uri.toString().equals(qc.formatWithQuality(qPair.getUrl(qc.selectedQuality)))) selectedIndex = qIndex;
                        urls.add(qc.formatWithQuality(qPair.getUrl(qc.selectedQuality)));
                        names.add(t);
                    }
                    intent.putExtra("startindex", selectedIndex);
                    intent.putStringArrayListExtra("asusfilelist", urls);
                    intent.putStringArrayListExtra("asusnamelist", names);
                }
            } else if ("org.videolan.vlc".equalsIgnoreCase(pPackage)) {
                // Forces the explicit player activity so the m3u uri set below is opened by that
                // component.
                intent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));
                ArrayList<QualityPair> plist =
                        (ArrayList<QualityPair>) FullMovie.movieInfo.episodePlaylists.get(
                                qc.seasonNumber +"_"+ qc.translation);
                if(plist != null) {
                    ArrayList<String> urls = new ArrayList<>();
                    int qIndex;
                    // the playlist starts at the currently selected episode
                    boolean started = false;
                    for(qIndex = 0; qIndex < plist.size(); qIndex++) {
                        QualityPair qPair = plist.get(qIndex);
                        if (!started) {
                            // Episodes are skipped until the one whose URL matches qc's formatted
                            // quality; if none matches, the list stays empty and the file gets
                            // only its header.
                            if (!qc.getFormattedQuality().equalsIgnoreCase(qPair.getUrl(qc.selectedQuality))) continue;
                            started = true;
                        }
                        urls.add(qc.formatWithQuality(qPair.getUrl(qc.selectedQuality)));
                    }
                    Uri playlistUri = null;
                    Context context = TheApp.getAppContext();
                    String[] items = urls.toArray(new String[0]);

                    // The playlist sits in app-specific external storage and is overwritten on
                    // every launch, so only the latest playlist exists.
                    File playlistsDir = new File(TheApp.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "vlc_pl");
                    if (!playlistsDir.exists()) {
                        playlistsDir.mkdirs();
                        playlistsDir.setReadable(true, false);
                    }
                    File playlistFile = new File(playlistsDir, "playlist.m3u");

                    // Each entry is written as an EXTINF line with the episode label from the same
                    // file-name parsing as above, followed by the URL line.
                    try (FileOutputStream outputStream = new FileOutputStream(playlistFile);
                         OutputStreamWriter writer = new OutputStreamWriter(outputStream)) {
                        writer.write("#EXTM3U\n");
                        for (String item : items) {
                            String t = item.substring(item.lastIndexOf("/"));
                            t = t.substring(1, t.indexOf("_"));
                            t = t.substring(t.indexOf("e")+1);
                            int sep = t.indexOf("-");
                            if(sep > 0) t = t.substring(0, sep);
                            t = TheApp.getAppContext().getResources().getString(R.string.episode_number, Integer.parseInt(t));
                            writer.write("#EXTINF:-1," + t + "\n");
                            writer.write(item + "\n");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Clearing the file reference here is what makes the block below skip the
                        // playlist uri after a write failure.
                        playlistFile = null;
                    }

                    // Without a playlist file the intent keeps the single video uri.
                    if (playlistFile != null) {
                        // The authority string has to match a FileProvider declared in the app
                        // manifest, or getUriForFile throws IllegalArgumentException.
                        playlistUri = FileProvider.getUriForFile(context, "net.lorrimex.lorrimex.playlist_provider", playlistFile);
                        // Read access is granted both directly to the package and through the
                        // intent flag, so the player can open the content uri.
                        TheApp.getAppContext().grantUriPermission(pPackage, playlistUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(playlistUri, "application/x-mpegURL");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
            } else if (pPackage.contains("com.mxtech")) {
                // Every episode of the season is passed in list order as a Uri array, without
                // cutting it at the current episode.
                intent.putExtra("video_list_is_explicit", true);
                ArrayList<QualityPair> plist =
                        (ArrayList<QualityPair>) FullMovie.movieInfo.episodePlaylists.get(
                                qc.seasonNumber +"_"+ qc.translation);
                if(plist != null) {
                    int qIndex;
                    Parcelable[] playlist = new Parcelable[plist.size()];
                    for(qIndex = 0; qIndex < plist.size(); qIndex++) {
                        QualityPair qPair = plist.get(qIndex);
                        String videoUrl = qc.formatWithQuality(qPair.getUrl(qc.selectedQuality));
                        playlist[qIndex] = Uri.parse(videoUrl);
                    }
                    intent.putExtra("video_list", playlist);
                }
            }
        }

        // rememberVideoPosition is read from the preferences loaded above, not reloaded here.
        if (AppPreferences.rememberVideoPosition) {
            // The regex reduces the URL template to a path tail ending in %s.mp4; the watched
            // record saved at the end of this method uses the same expression, so saved and
            // restored positions share one key.
            Integer restoredPosition = (new WatchedDataHelper(TheApp.getAppContext())).getPosition(
                    qc.formatTemplate.replaceAll("https?://[^/]+/s(\\d+)?/[^/]+([^%]+%s.mp4).*","$2"));
            if(restoredPosition > 0) {
                // The same position goes under three different extra names, so one intent can
                // carry the resume point for players that read different keys.
                intent.putExtra("position", restoredPosition);
                intent.putExtra("startfrom", restoredPosition);
                intent.putExtra("forceresume", true);
            }
        }

        try {
            // The DispatchTask is posted to run later on the main thread, and the source is
            // published in FullMovie.currentEpisodeSource before the player is launched.
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new DispatchTask(qc, 20));
            FullMovie.currentEpisodeSource = qc;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(TheApp.getAppContext(), R.string.error_video_activity, Toast.LENGTH_LONG).show();
            return;
        }

        try {
            // ActivityResultLauncher<Intent> activityResultLauncher, send your intent into it.
            ActivityResultLauncher<Intent> vr = FullMovie.activityHelper.launcher;
            // A null launcher throws here and is handled by the generic catch below, which reports
            // it and shows its message instead of launching.
            Objects.requireNonNull(vr);
            vr.launch(intent);
            SharedPreferences sp = TheApp.getAppContext().getSharedPreferences("fx-player",0);
            SharedPreferences.Editor editor = sp.edit();
            // Stores FullMovie.savedPosition in the "fx-player" preferences only after launch
            // returned without an exception.
            editor.putInt("rv_position", FullMovie.savedPosition);
            editor.apply();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(TheApp.getAppContext(), R.string.error_video_activity, Toast.LENGTH_LONG).show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter firebaseCrashlytics = CrashReporter.getInstance();
            // A missing crash reporter turns the handled failure into a thrown
            // NullPointerException that leaves this method.
            if (firebaseCrashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            firebaseCrashlytics.recordException(e);
            Toast.makeText(TheApp.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

        try {
            // Runs even after a launch failure handled by the generic catch, recording the episode
            // with position 0 under the same template key used for the resume lookup.
            new WatchedDataHelper(TheApp.getAppContext())
                    .saveViewedVideo(
                            FullMovie.postId,
                            qc.seasonNumber,
                            qc.episodeNumber,
                            0,
                            qc.getTitle(),
                            qc.formatTemplate.replaceAll("https?://[^/]+/s(\\d+)?/[^/]+([^%]+%s.mp4).*","$2"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(TheApp.getAppContext(), R.string.error_video_activity, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Needs an AppCompatActivity delegate; the menu must contain action_search, which the TV
     * branch uses without a null check.
     */
    public final void setupSearchMenu(Menu menu) {
        MenuItem mi = menu.findItem(R.id.action_search);
        if(!TheApp.isTv()) {
            SearchManager searchManager = (SearchManager) ((AppCompatActivity) delegate).getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = null;
            if (mi != null) {
                searchView = (SearchView) mi.getActionView();
                // SearchExpandListener gets this helper, the menu and the item so it can react
                // when the search item expands or collapses.
                mi.setOnActionExpandListener(new SearchExpandListener(this, menu, mi));
            }
            if (searchView != null && searchManager != null) {
                // Assumes current activity is the searchable activity
                searchView.setMaxWidth(Integer.MAX_VALUE);
                // Binds the searchable configuration of the delegate activity's own component, so
                // that activity must be declared searchable.
                searchView.setSearchableInfo(searchManager.getSearchableInfo(((AppCompatActivity) delegate).getComponentName()));
            }
        } else {
            // On TV the standard search item is hidden and the action_search_atv item, when
            // present, is shown in its place.
            mi.setVisible(false);
            MenuItem ami = menu.findItem(R.id.action_search_atv);
            if (ami != null) {
                ami.setVisible(true);
            }
        }
    }

    /**
     * Needs an AppCompatActivity delegate whose layout has a view with id toolbar; without one
     * nothing is changed.
     */
    public final void setupToolbar(int titleResId) {
        Toolbar toolbar = ((AppCompatActivity) delegate).findViewById(R.id.toolbar);
        if(toolbar != null) {
            // Only the dark theme gets a special popup overlay; other theme values keep the
            // toolbar's default.
            if("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                toolbar.setPopupTheme(R.style.DarkAppTheme_PopupOverlay);
            }
            toolbar.setTitle(titleResId);
            ((AppCompatActivity) delegate).setSupportActionBar(toolbar);

            ActionBar actionBar = ((AppCompatActivity) delegate).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayShowCustomEnabled(true);
            } else {
                // This kind-0 listener is replaced by the kind-1 listener set a few lines below,
                // since each toolbar holds one navigation click listener.
                toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 0));
            }
            //set toolbar navigation
            toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 1));
            toolbar.setNavigationIcon(AppCompatResources.getDrawable((AppCompatActivity) delegate, R.drawable.top_menu_ic_back));
            toolbar.setOverflowIcon(AppCompatResources.getDrawable((AppCompatActivity) delegate, R.drawable.top_menu_ic_more));
        }
    }

    /**
     * Needs a ContentListAdapter delegate; each resolving activity adds one PlayerApp to the
     * adapter items, while the returned map keeps one label per application package, the first one
     * seen.
     */
    public final HashMap queryPlayerApps(boolean omitSelf) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        // A MediaStore video uri with item id 1 serves only as a sample data uri, so the query
        // finds apps that view video/mp4 content uris.
        Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.INTERNAL_CONTENT_URI, "1");
        intent.setDataAndType(uri, "video/mp4");

        PackageManager packageManager = TheApp.getAppContext().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        HashMap playerNames = new HashMap();

        for (int i = 0; i < list.size(); i++) {
            ResolveInfo resolveInfo = list.get(i);
            // With omitSelf set, one fixed package name is left out of both the adapter and the
            // map.
            if(omitSelf && "com.lonelycatgames.Xplore".equalsIgnoreCase(resolveInfo.activityInfo.applicationInfo.packageName)) continue;
            PlayerApp pi = new PlayerApp();
            pi.packageName = resolveInfo.activityInfo.packageName;
            pi.label = resolveInfo.loadLabel(packageManager).toString();
            pi.icon = resolveInfo.loadIcon(packageManager);

            ((ContentListAdapter) delegate).items.add(pi);
            if(!playerNames.containsKey(resolveInfo.activityInfo.applicationInfo.packageName))
                playerNames.put(resolveInfo.activityInfo.applicationInfo.packageName,
                        resolveInfo.loadLabel(packageManager).toString());
        }

        ((ContentListAdapter) delegate).notifyDataSetChanged();
        // The adapter is notified once after the loop rather than once per added item.
        return playerNames;
    }

    /**
     * Needs a ContentListAdapter delegate, which becomes the dialog list; PlayerChoiceListener
     * receives uri and qc to launch the picked entry.
     */
    public final void showPlayerChooser(final Activity activity, final Uri uri, final QualityChooser qc) {
        if (MultiTypeHolder.hasCompatiblePlayer()) {
            // Passes a null PlayerApp, so the launch only goes ahead when a default player is
            // stored in preferences.
            launchPlayer(null, uri, qc);
            return;
        }
        queryPlayerApps(false);
        StringUtils.createDialogBuilder(activity)
                .setTitle(TheApp.getAppContext().getResources().getString(R.string.player_sel_dialog_title))
                .setAdapter((ContentListAdapter) delegate, new PlayerChoiceListener(this, uri, qc))
                .create().show();
    }

    /**
     * Stores the delegate and role unchanged; the caller must pass the delegate type that the
     * methods to be called expect.
     */
    public VideoPlayerHelper(Object object, int a) {
        this.kind = a;
        this.delegate = object;
    }

    /**
     * Role 21 creates its own ContentListAdapter; role 14 and any other value leave the delegate
     * null, and the second argument is not used.
     */
    public VideoPlayerHelper(int i, int ignored) {
        this.kind = i;
        switch (i) {
            case 14:
                return;
            case 21:
                this.delegate = new ContentListAdapter(2);
                return;
        }

    }
}
