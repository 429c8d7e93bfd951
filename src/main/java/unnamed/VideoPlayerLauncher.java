/*
 * Opens a video stream in an external player through an ACTION_VIEW intent with type video/mp4.
 * showPlayerChooser either goes straight to launchPlayer when a default player is stored, or fills
 * the shared adapter via loadPlayerApps and shows a chooser dialog. launchPlayer picks the target
 * package and adds player-specific extras. When next-episode play is on, it also builds a playlist
 * from the static playlistCache. It then applies a resume position, launches through the host's
 * result launcher and records progress in ResumeStore.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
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

public final class VideoPlayerLauncher {
    /**
     * Episode lists keyed by seasonNum + "_" + voiceOver, e.g. values 2 and 7 give key "2_7". This
     * class only reads it.
     */
    public static final HashMap playlistCache = new HashMap<>();
    public final PlayerListAdapter playerAdapter = new PlayerListAdapter(2);

    /**
     * A stored default player of at least three characters overrides playerApp, so a one- or
     * two-character setting falls back to playerApp. With neither, the method returns without
     * launching.
     */
    public static void launchPlayer(PlayerApp playerApp, Uri uri, VideoParams videoParams) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "video/mp4");
        intent.putExtra("return_result", true);
        intent.putExtra("secure_uri", true);
        AppPreferences.loadPreferences();
        String packageName;
        if (AppPreferences.defaultPlayer.length() >= 3) {
            AppPreferences.loadPreferences();
            intent.setPackage(AppPreferences.defaultPlayer);
            AppPreferences.loadPreferences();
            packageName = AppPreferences.defaultPlayer;
        } else if (playerApp == null) {
            packageName = "";
        } else {
            intent.setPackage(playerApp.packageName);
            packageName = playerApp.packageName;
        }
        if (packageName.isEmpty()) {
            return;
        }
        // Matching is by substring, so any package containing this text gets the decode_mode extra
        // when the hardware-decode preference is on.
        if (packageName.contains("com.mxtech")) {
            intent.putExtra("return_result", true);
            intent.putExtra("secure_uri", true);
            AppPreferences.loadPreferences();
            if (AppPreferences.mxHwDecode) {
                intent.putExtra("decode_mode", (byte) 4);
            }
        }
        AppPreferences.loadPreferences();
        // Only three players get a playlist. The first is matched by substring, the second by
        // exact case-insensitive name and the third by substring. A missing cache entry leaves the
        // single URI in place.
        if (AppPreferences.playNextEpisode) {
            boolean isGtvBox = packageName.contains("gtvbox.videoplayer");
            HashMap cache = playlistCache;
            if (isGtvBox) {
                ArrayList playlist = (ArrayList) cache.get(videoParams.seasonNum + "_" + videoParams.voiceOver);
                if (playlist != null) {
                    // This player gets the list through extras: the type switches to its file-list
                    // type while the data URI stays the single stream.
                    intent.setDataAndType(uri, "application/vnd.gtvbox.filelist");
                    ArrayList<String> names = new ArrayList<>();
                    ArrayList<String> urls = new ArrayList<>();
                    int startIndex = 0;
                    for (int i = 0; i < playlist.size(); i++) {
                        Episode episode = (Episode) playlist.get(i);
                        // Episode number is taken from the file name: ".../<prefix>e<number>[-...]_<rest>"
                        String url = episode.urlFor(videoParams.selectedQuality);
                        // Example: ".../s01e05-06_720.mp4" gives "/s01e05-06_720.mp4", prefix
                        // "s01e05-06", text after the first "e" "05-06", cut at the dash to "05",
                        // shown as episode 5.
                        String fileName = url.substring(url.lastIndexOf("/"));
                        String prefix = fileName.substring(1, fileName.indexOf("_"));
                        String number = prefix.substring(prefix.indexOf("e") + 1);
                        if (number.indexOf("-") > 0) {
                            number = number.substring(0, number.indexOf("-"));
                        }
                        String name = TheApp.getAppContext().getResources()
                                .getString(R.string.episode_number, Integer.valueOf(Integer.parseInt(number)));
                        // The start index is the last episode whose formatted URL equals the
                        // launched URI. With no match, playback starts at index 0.
                        if (uri.toString().equals(videoParams.formatUrl(episode.urlFor(videoParams.selectedQuality)))) {
                            startIndex = i;
                        }
                        urls.add(videoParams.formatUrl(episode.urlFor(videoParams.selectedQuality)));
                        names.add(name);
                    }
                    intent.putExtra("startindex", startIndex);
                    intent.putStringArrayListExtra("asusfilelist", urls);
                    intent.putStringArrayListExtra("asusnamelist", names);
                }
            } else if ("org.videolan.vlc".equalsIgnoreCase(packageName)) {
                intent.setComponent(new ComponentName("org.videolan.vlc",
                        "org.videolan.vlc.gui.video.VideoPlayerActivity"));
                ArrayList playlist = (ArrayList) cache.get(videoParams.seasonNum + "_" + videoParams.voiceOver);
                if (playlist != null) {
                    ArrayList urls = new ArrayList<>();
                    // Collect episodes starting from the currently selected one
                    boolean collecting = false;
                    for (int i = 0; i < playlist.size(); i++) {
                        Episode episode = (Episode) playlist.get(i);
                        // If no episode matches buildSourceUrl(), urls stays empty and the
                        // playlist holds only the header.
                        if (collecting
                                || videoParams.buildSourceUrl().equalsIgnoreCase(episode.urlFor(videoParams.selectedQuality))) {
                            urls.add(videoParams.formatUrl(episode.urlFor(videoParams.selectedQuality)));
                            collecting = true;
                        }
                    }
                    Context context = TheApp.getAppContext();
                    String[] urlArray = (String[]) urls.toArray(new String[0]);
                    // The playlist is rewritten at one fixed path in the app-specific external
                    // downloads directory on each launch. The directory is made readable by all
                    // only when it is first created.
                    File directory = new File(TheApp.getAppContext()
                            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "vlc_pl");
                    if (!directory.exists()) {
                        directory.mkdirs();
                        directory.setReadable(true, false);
                    }
                    File playlistFile = new File(directory, "playlist.m3u");
                    try (FileOutputStream stream = new FileOutputStream(playlistFile);
                            OutputStreamWriter writer = new OutputStreamWriter(stream)) {
                        // Each entry is an #EXTINF line with duration -1 and the episode label,
                        // derived as in the first branch, followed by its URL.
                        writer.write("#EXTM3U\n");
                        for (String url : urlArray) {
                            String fileName = url.substring(url.lastIndexOf("/"));
                            String prefix = fileName.substring(1, fileName.indexOf("_"));
                            String number = prefix.substring(prefix.indexOf("e") + 1);
                            if (number.indexOf("-") > 0) {
                                number = number.substring(0, number.indexOf("-"));
                            }
                            writer.write("#EXTINF:-1," + TheApp.getAppContext().getResources()
                                    .getString(R.string.episode_number,
                                    Integer.valueOf(Integer.parseInt(number))) + "\n");
                            writer.write(url + "\n");
                        }
                        writer.close();
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A write failure nulls the file, so the intent keeps the plain stream URI
                        // instead of pointing at a partial playlist.
                        playlistFile = null;
                    }
                    if (playlistFile != null) {
                        // The file is exposed as a FileProvider content URI. Read access is
                        // granted both to the package and through intent flag 1,
                        // FLAG_GRANT_READ_URI_PERMISSION.
                        Uri playlistUri = FileProvider.getUriForFile(context, "net.lorrimex.lorrimex.playlist_provider",
                                playlistFile);
                        TheApp.getAppContext().grantUriPermission(packageName, playlistUri, 1);
                        intent.setDataAndType(playlistUri, "application/x-mpegURL");
                        intent.addFlags(1);
                    }
                }
            } else if (packageName.contains("com.mxtech")) {
                // The explicit-list flag is set even without a cache entry. The list holds every
                // cached episode, not just those from the current one on.
                intent.putExtra("video_list_is_explicit", true);
                ArrayList playlist = (ArrayList) cache.get(videoParams.seasonNum + "_" + videoParams.voiceOver);
                if (playlist != null) {
                    Parcelable[] videoList = new Parcelable[playlist.size()];
                    for (int i = 0; i < playlist.size(); i++) {
                        videoList[i] = Uri.parse(videoParams.formatUrl(((Episode) playlist.get(i))
                                .urlFor(videoParams.selectedQuality)));
                    }
                    intent.putExtra("video_list", videoList);
                }
            }
        }
        // A positive time in videoParams wins. Otherwise the position stored in ResumeStore is
        // used, and a value of zero or less adds no resume extras.
        if (AppPreferences.rememberVideoPosition) {
            int time = videoParams.time;
            if (time > 0) {
                intent.putExtra("position", time);
                intent.putExtra("startfrom", videoParams.time);
                intent.putExtra("forceresume", true);
            } else {
                try {
                    // Look up a saved position by the file path part of the stream URL
                    Integer position = new ResumeStore(TheApp.getAppContext())
                            .getResumePosition(videoParams.url.replaceAll("https?://[^/]+/s(\\d+)?/[^/]+([^%]+%s.mp4).*",
                            "$2"));
                    // A null position fails on unboxing here. Like any lookup error, it is only
                    // printed and the intent goes out without a start position.
                    if (position.intValue() > 0) {
                        intent.putExtra("position", position);
                        intent.putExtra("startfrom", position);
                        intent.putExtra("forceresume", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // The post and currentParams happen before the launch attempt, so they take effect
            // even if no activity handles the intent.
            new Handler(Looper.getMainLooper()).post(new ShowTask(videoParams, 20));
            FullMovie.currentParams = videoParams;
            try {
                intent.toString();
                Objects.toString(intent.getExtras());
                ActivityResultLauncher launcher = FullMovie.playerHost.launcher;
                // A missing launcher becomes a NullPointerException, which the generic catch logs
                // and shows as a toast.
                Objects.requireNonNull(launcher);
                launcher.launch(intent);
                // The list position is saved only after launch() returns without throwing.
                SharedPreferences.Editor editor = TheApp.getAppContext().getSharedPreferences("fx-player", 0).edit();
                editor.putInt("rv_position", FullMovie.recyclerPosition);
                editor.apply();
            } catch (ActivityNotFoundException e) {
                // Rethrown so the outer handler shows the dedicated error and skips saveProgress.
                // Other failures still fall through to saving progress.
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.getInstance().log(e);
                Toast.makeText(TheApp.getAppContext(), e.getMessage(), 1).show();
            }
            // Progress is stored with position 0 under the same regex-reduced key the resume
            // lookup uses.
            new ResumeStore(TheApp.getAppContext())
                    .saveProgress(FullMovie.movieId, videoParams.seasonNum, videoParams.episodeNum, 0,
                    videoParams.getTitle(),
                    videoParams.url.replaceAll("https?://[^/]+/s(\\d+)?/[^/]+([^%]+%s.mp4).*", "$2"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(TheApp.getAppContext(), R.string.error_video_activity, 1).show();
        }
    }

    /**
     * Queries activities able to view an https mp4 and appends one PlayerApp per activity to the
     * adapter. It returns application package to label, and the first label seen for a package
     * wins. From API 23, flag 0x20000 (MATCH_ALL) disables default filtering. excludeXplore skips
     * one fixed package.
     */
    public final HashMap loadPlayerApps(boolean excludeXplore) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse("https://example.com/example.mp4"), "video/mp4");
        PackageManager packageManager = TheApp.getAppContext().getPackageManager();
        List<ResolveInfo> resolveInfoList = Build.VERSION.SDK_INT >= 23 ? packageManager.queryIntentActivities(intent, 0x20000) : packageManager.queryIntentActivities(intent, 0);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        for (int i = 0; i < resolveInfoList.size(); i++) {
            ResolveInfo info = resolveInfoList.get(i);
            if (!excludeXplore || !"com.lonelycatgames.Xplore".equalsIgnoreCase(info.activityInfo.applicationInfo.packageName)) {
                PlayerApp playerApp = new PlayerApp();
                // The row uses the activity's package, while the map key uses the owning
                // application's package.
                playerApp.packageName = info.activityInfo.packageName;
                playerApp.label = info.loadLabel(packageManager).toString();
                playerApp.icon = info.loadIcon(packageManager);
                this.playerAdapter.items.add(playerApp);
                if (!hashMap.containsKey(info.activityInfo.applicationInfo.packageName)) {
                    hashMap.put(info.activityInfo.applicationInfo.packageName, info.loadLabel(packageManager).toString());
                }
            }
        }
        this.playerAdapter.notifyDataSetChanged();
        return hashMap;
    }

    /**
     * Any non-empty stored default skips the dialog. The dialog needs a live, non-finishing
     * activity, otherwise only an error toast appears.
     */
    public final void showPlayerChooser(Uri uri, VideoParams videoParams) {
        AppPreferences.loadPreferences();
        if (!AppPreferences.defaultPlayer.isEmpty()) {
            VideoPlayerLauncher.launchPlayer(null, uri, videoParams);
            return;
        }
        Activity activity = TheApp.getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            // The returned map is ignored, and the call only fills playerAdapter.
            this.loadPlayerApps(false);
            AlertDialog.Builder builder = StringUtils.createDialogBuilder(activity)
                    .setTitle(TheApp.getAppContext().getResources().getString(R.string.player_sel_dialog_title));
            PlayerClickListener playerClickListener = new PlayerClickListener(this, uri, videoParams);
            builder.setAdapter(this.playerAdapter, playerClickListener).create().show();
            return;
        }
        Toast.makeText(TheApp.getAppContext(),
                TheApp.getAppContext().getString(R.string.error_video_context_not_found), 1).show();
    }
}
