package net.lorrimex.lorrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lorrimex.Host;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiResponseHandler;
import unnamed.AppPreferences;
import unnamed.Base64Codec;
import unnamed.BaseAdapter2;
import unnamed.EpisodeAdapter2;
import unnamed.Folder;
import unnamed.FolderListItem;
import unnamed.ListCallback;
import unnamed.MediaInfo;
import unnamed.QualityChooser;
import unnamed.QualityPair;
import unnamed.TorrentItemConfig;
import unnamed.TreeNode;
import unnamed.VideoFolderAdapter;
import unnamed.ViewedVideoItem;
import unnamed.WatchedDataHelper;

/** The rules under the details screen's jobs: link templates and qualities, the playlist tree, skipped episodes. */
@RunWith(RobolectricTestRunner.class)
public class MovieRulesTest {
    static final String BASE = "http://h:1/s2/tok/v/5/";

    static String title(Object node) {
        Object data = ((TreeNode) node).data;
        return data instanceof FolderListItem ? ((FolderListItem) data).name : ((ViewedVideoItem) data).videoUri;
    }

    @Test
    public void linkTemplatesAndQualities() {
        AppPreferences.preferencesLoaded = false;
        QualityChooser film = new QualityChooser();
        film.parseQualities("http://h:1/s1/tok/m/5/a_[480,720p,1080].mp4");
        assertEquals("http://h:1/s1/tok/m/5/a_%s.mp4", film.formatTemplate);
        assertEquals(Arrays.asList(480, 720, 1080), film.availableQualities);
        assertEquals(1080, (int) film.selectedQuality);
        film.selectedQuality = 360;
        assertEquals("http://h:1/s1/tok/m/5/a_1080.mp4", film.getFormattedQuality());
        film.parseQualities("http://h:1/s1/tok/m/5/a%20b_[480].mp4");
        assertEquals("http://h:1/s1/tok/m/5/a%20b_480.mp4", film.getFormattedQuality());

        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit().putString("default_quality", "480").commit();
        AppPreferences.preferencesLoaded = false;
        film.parseQualities("x_[480,1080].mp4");
        assertEquals(480, (int) film.selectedQuality);
        AppPreferences.preferencesLoaded = false;

        assertEquals("720p", QualityChooser.formatResolution(720));
        assertEquals("1080 Ultra+", QualityChooser.formatResolution(1440));
        assertEquals("4K", QualityChooser.formatResolution(2160));
        QualityPair episode = new QualityPair(720, BASE + "s01e02_%s.mp4");
        assertEquals(BASE + "s01e02_480.mp4", episode.getUrl(480));
        assertEquals(BASE + "s01e02_720.mp4", episode.getUrl(1080));
        assertEquals(BASE + "s01e02_720.mp4", episode.getUrl(null));
    }

    @Test
    public void playlistBecomesSeasonTranslationEpisodeTreeOpenAtTheRememberedEpisode() throws Exception {
        AppPreferences.preferencesLoaded = false;
        JSONObject dub = new JSONObject()
                .put("2", new JSONObject().put("link", BASE + "s02e02_%s.mp4").put("qualities", new JSONArray("[480,720]")).put("watched", true))
                .put("1", new JSONObject().put("link", BASE + "s02e01_%s.mp4").put("qualities", new JSONArray("[720,1080]")))
                .put("3", new JSONObject().put("link", BASE + "s02e03_%s.mp4"));
        JSONObject playlist = new JSONObject()
                .put("10", new JSONObject().put("Dub", new JSONObject().put("1", new JSONObject().put("link", BASE + "s10e01_%s.mp4").put("qualities", new JSONArray("[480]")))))
                .put("2", new JSONObject().put("Dub", dub).put("Sub", new JSONArray().put(new JSONObject().put("link", BASE + "sub_%s.mp4").put("qualities", new JSONArray("[480]")))));
        FullMovie.movieInfo = new MediaInfo();
        FullMovie.movieInfo.seasonHash = Base64Codec.hash("Season 2");
        FullMovie.movieInfo.translationHash = Base64Codec.hash("Dub");
        FullMovie.movieInfo.episode = 2;
        ArrayList<TreeNode> tree = new ArrayList<>();
        new ApiResponseHandler(null, tree).parseMovieInfo(new JSONObject().put("section", 7).put("title", "T")
                .put("player_links", new JSONObject().put("playlist", playlist)));

        ListCallback adapter = new ListCallback(tree, Arrays.asList(new BaseAdapter2[]{new VideoFolderAdapter(), new EpisodeAdapter2()}));
        List<String> rows = new ArrayList<>();
        for (Object node : adapter.visibleItems) {
            rows.add(title(node));
        }
        // seasons by number, the link's season and translation open, an episode without qualities left out
        assertEquals(Arrays.asList("Season 2", "Dub", "Episode 1", "Episode 2", "Sub", "Season 10"), rows);
        assertEquals(3, (int) FullMovie.movieInfo.lastWatchedRow);
        assertTrue(((FolderListItem) ((TreeNode) tree.get(0).children.get(0)).data).watched);
        assertTrue(((ViewedVideoItem) ((TreeNode) adapter.visibleItems.get(3)).data).viewed);
        assertEquals(1080, (int) ((ViewedVideoItem) ((TreeNode) adapter.visibleItems.get(2)).data).source.selectedQuality);
        // an episode list sent as an array is numbered from its index
        assertEquals("Episode 0", title(((TreeNode) ((TreeNode) tree.get(0).children.get(1)).children.get(0))));
        List<QualityPair> next = FullMovie.movieInfo.episodePlaylists.get("2_Dub");
        assertEquals(BASE + "s02e01_1080.mp4", next.get(0).getUrl(1080));
        assertEquals(BASE + "s02e02_720.mp4", next.get(1).getUrl(1080));

        // folding a season removes its open descendants and unfolding brings them back
        assertEquals(4, adapter.removeNodes(tree.get(0), true));
        assertEquals(2, adapter.getItemCount());
        assertFalse(tree.get(0).expanded);
        assertEquals(4, adapter.insertNodes(tree.get(0), 1));
        assertEquals(6, adapter.getItemCount());
        assertEquals("Episode 2", title(adapter.visibleItems.get(3)));
    }

    @Test
    public void torrentListKeepsSingleFilesAndCompleteSeries() throws Exception {
        JSONObject file = new JSONObject().put("title", "E1").put("dl_link", "http://h/1.torrent").put("magnet_link", "magnet:?xt=1").put("files", 2);
        JSONArray reply = new JSONArray()
                .put(file)
                .put(new JSONObject().put("title", "Season 1").put("translations", new JSONArray().put(new JSONObject().put("title", "Dub")
                        .put("last_update", "2025-01-01").put("episodes", new JSONArray().put(file)))))
                .put(new JSONObject().put("title", "Season 2").put("translations", new JSONArray().put(new JSONObject().put("title", "Dub"))));
        ArrayList<TreeNode> list = new ArrayList<>();
        ListCallback adapter = new ListCallback(null, new ArrayList<>());
        new ApiResponseHandler(list, adapter).parseSearchResults(reply);
        assertEquals(2, list.size());
        TorrentItemConfig torrent = (TorrentItemConfig) list.get(0).data;
        assertEquals("http://h/1.torrent", torrent.downloadLink);
        assertEquals("magnet:?xt=1", torrent.magnetLink);
        TreeNode dub = (TreeNode) list.get(1).children.get(0);
        assertEquals("2025-01-01", ((Folder) dub.data).lastUpdate);
        assertEquals(1, dub.children.size());
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void playerResultMarksTheSkippedEpisodesAndUpdatesThePosition() throws Exception {
        Host.start(ApplicationProvider.getApplicationContext());
        AppPreferences.preferencesLoaded = false;
        Activity activity = Robolectric.buildActivity(FullMovie.class).create().get();
        FullMovie movie = (FullMovie) activity;
        FullMovie.postId = 5;
        FullMovie.currentEpisodeSource = new QualityChooser();
        FullMovie.currentEpisodeSource.episodeNumber = 3;
        WatchedDataHelper watched = new WatchedDataHelper(activity);

        Intent played = new Intent(Intent.ACTION_VIEW, Uri.parse(BASE + "s01e05_720.mp4?t=1"));
        played.putExtra("position", 90);
        movie.onActivityResult(111, Activity.RESULT_OK, played);
        assertNull(watched.findByUri("/v/5/s01e03_%s.mp4"));
        assertEquals(90, (int) watched.getPosition("/v/5/s01e04_%s.mp4"));
        assertEquals(90, (int) watched.getPosition("/v/5/s01e05_%s.mp4"));
        assertNull(watched.findByUri("/v/5/s01e06_%s.mp4"));

        // the data URL may be missing: extra_uri stands in; a known row takes the new position
        Intent stopped = new Intent();
        stopped.putExtra("extra_position", 120L);
        stopped.putExtra("extra_uri", BASE + "s01e04_1080.mp4");
        movie.onActivityResult(111, Activity.RESULT_OK, stopped);
        assertEquals(120, (int) watched.getPosition("/v/5/s01e04_%s.mp4"));
        assertEquals(90, (int) watched.getPosition("/v/5/s01e05_%s.mp4"));

        // an episode before the one started marks nothing
        movie.onActivityResult(111, Activity.RESULT_OK, new Intent(Intent.ACTION_VIEW, Uri.parse(BASE + "s01e02_720.mp4")));
        assertNull(watched.findByUri("/v/5/s01e02_%s.mp4"));
    }
}
