package net.lorrimex.lorrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.lorrimex.Host;
import net.lorrimex.Loop;
import net.lorrimex.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.AppContext;
import unnamed.Base64Codec;
import unnamed.CommentItem;
import unnamed.FilterResponseHandler;
import unnamed.PersonClickSpan;
import unnamed.WatchedDataHelper;

/** The details screen as a guest: opening a title, its pages, and a guest's way to a player. */
@RunWith(RobolectricTestRunner.class)
public class MovieScreenTest {
    /** The application of the running test (a fresh one for every test). */
    static Context app() {
        return ApplicationProvider.getApplicationContext();
    }

    static String get(String path) throws Exception {
        try (InputStream in = new URL(StubServer.base() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static FullMovie openFromGrid() throws Exception {
        MainActivity main = Host.launch();
        GridView grid = main.findViewById(R.id.lin_lay);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        return shown((FullMovie) Host.open(main));
    }

    /** A VIEW link as another app sends it: Android picks the activity by the manifest's filters. */
    static FullMovie openLink(String link) throws Exception {
        Host.start(app());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        assertEquals(FullMovie.class.getName(), app().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        view.setClassName(app(), FullMovie.class.getName());
        return shown(open(view));
    }

    /**
     * Runs the screen as Android would. On a device its first frame (the toolbar's menu, which the info page
     * fills in) comes long before a network reply; under Robolectric's paused clock the stub's reply could run
     * first, so the replies wait until the window is shown.
     */
    static FullMovie open(Intent intent) {
        ExecutorService pool = ApiClient.client.getThreadPool();
        CountDownLatch shown = new CountDownLatch(1);
        ApiClient.client.setThreadPool(Executors.newCachedThreadPool(work -> new Thread(() -> {
            try {
                shown.await();
            } catch (InterruptedException e) {
                return;
            }
            work.run();
        })));
        try {
            return Robolectric.buildActivity(FullMovie.class, intent).setup().get();
        } finally {
            shown.countDown();
            ApiClient.client.setThreadPool(pool);
        }
    }

    static FullMovie shown(FullMovie movie) {
        Loop.until(() -> FullMovie.movieInfo.title != null && FullMovie.movieInfo.title.equals(String.valueOf(movie.getSupportActionBar().getTitle())));
        return movie;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    /** The row of a list that shows the text, once it is laid out; a tree list is scrolled through to it. */
    static View row(ViewGroup list, String text) {
        View[] found = new View[1];
        int[] next = {0};
        Loop.until(() -> {
            found[0] = find(list, text);
            if (found[0] == null && list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null) {
                ((RecyclerView) list).scrollToPosition(next[0]++ % Math.max(1, ((RecyclerView) list).getAdapter().getItemCount()));
            }
            return found[0] != null;
        });
        return found[0];
    }

    static View find(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        return view instanceof ViewGroup && find((ViewGroup) view, text) != null;
    }

    static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A dialog button: its listener runs from the main looper. */
    static void press(View button) {
        button.performClick();
        Loop.until(() -> true);
    }

    static void pick(AlertDialog dialog, String label) {
        ListView list = dialog.getListView();
        View item = row(list, label);
        list.performItemClick(item, list.indexOfChild(item), 0);
    }

    static String deepLink(int season, String translation) throws Exception {
        return "fx://videosite.example/full-movie/1039/the-golden-lighthouse?season-num=" + season + "&episode-num=3&season-hash="
                + Base64Codec.hash("Season " + season) + "&trans-hash=" + Base64Codec.hash(translation);
    }

    @Test
    public void gridItemOpensItsInfoPage() throws Exception {
        FullMovie movie = openFromGrid();
        assertEquals("The Hidden Mirror", movie.getSupportActionBar().getTitle());
        assertEquals("The Hidden Mirror", text(movie, R.id.fullstory_movie_name));
        assertEquals("1998, USA, Comedy", text(movie, R.id.fullstory_year_country_category));
        assertEquals("Year: 1998", text(movie, R.id.full_year));
        assertEquals("Duration: 129 min", text(movie, R.id.full_duration));
        assertEquals("WEB-DL 720p", text(movie, R.id.fullstory_quality));
        assertEquals("24676", text(movie, R.id.fullstory_kp_votes));
        assertEquals("Director: Ines Wexley", text(movie, R.id.fullstory_director));
        TextView actors = movie.findViewById(R.id.fullstory_actors);
        PersonClickSpan[] links = ((Spanned) actors.getText()).getSpans(0, actors.length(), PersonClickSpan.class);
        assertEquals(4, links.length);
        links[0].onClick(actors);
        assertEquals(PersonActivity.class.getName(), shadowOf(movie).getNextStartedActivity().getComponent().getClassName());
        // a film has no episode dates: that tab goes
        assertEquals(5, movie.tabLayout.getTabCount());
    }

    @Test
    public void webAndDeepLinksOpenTheTitleAndTheRememberedEpisodes() throws Exception {
        FullMovie web = openLink("https://videosite.example/1039-the-golden-lighthouse.html");
        assertEquals("The Golden Lighthouse", web.getSupportActionBar().getTitle());
        assertEquals(6, web.tabLayout.getTabCount());

        FullMovie deep = openLink(deepLink(2, "Multi-voice"));
        assertEquals("The Golden Lighthouse", deep.getSupportActionBar().getTitle());
        deep.tabLayout.getTabAt(1).select();
        // Season 2 › Multi-voice opened by the link's hashes, its episodes listed
        RecyclerView tree = deep.findViewById(R.id.link_tree);
        assertNotNull(row(tree, "Episode 8"));
        assertNotNull(row(tree, "Subtitles"));
    }

    @Test
    public void likesWatchOnlineAndRelatedTitles() throws Exception {
        FullMovie movie = openFromGrid();
        int likes = Integer.parseInt(text(movie, R.id.rating_likes));
        movie.findViewById(R.id.ratingLikesImg).performClick();
        Loop.until(() -> !text(movie, R.id.rating_likes).equals(String.valueOf(likes)));
        assertEquals(String.valueOf(likes + 1), text(movie, R.id.rating_likes));
        assertEquals(app().getString(R.string.rating_vote_saved), ShadowToast.getTextOfLatestToast());

        movie.findViewById(R.id.watch_online).performClick();
        assertEquals(1, movie.tabLayout.getSelectedTabPosition());

        row(movie.findViewById(R.id.rv), "Silent Tower").performClick();
        FullMovie related = shown((FullMovie) Host.open(movie));
        assertEquals("Silent Tower", related.getSupportActionBar().getTitle());
    }

    @Test
    public void serialLinksTreeFoldsAndRelabelsAnEpisodesQuality() throws Exception {
        FullMovie movie = openLink(deepLink(1, "Full dub"));
        movie.tabLayout.getTabAt(1).select();
        RecyclerView tree = movie.findViewById(R.id.link_tree);
        View season2 = row(tree, "Season 2");
        assertEquals(R.drawable.folder_c, icon(season2, R.id.tor_folder_icon));
        season2.performClick();
        assertEquals(R.drawable.folder_o, icon(season2, R.id.tor_folder_icon));
        Loop.until(() -> tree.getAdapter().getItemCount() == 2 + 3 + 7 + 3);
        row(tree, "Season 1").performClick();
        Loop.until(() -> tree.getAdapter().getItemCount() == 2 + 3);

        row(tree, "Season 1").performClick();
        View episode = row(tree, "Episode 3");
        assertEquals("720p", ((TextView) episode.findViewById(R.id.episode_qualities)).getText().toString());
        episode.findViewById(R.id.contextBtn).performClick();
        pick(dialog(), "480p");
        Loop.until(() -> "480p".contentEquals(((TextView) row(tree, "Episode 3").findViewById(R.id.episode_qualities)).getText()));
    }

    @Test
    public void guestPlaysAnEpisodeThroughThePreRollAndSeesItWatched() throws Exception {
        Host.installPlayer("com.example.player");
        Host.launch();
        FullMovie movie = openLink(deepLink(1, "Full dub"));
        movie.tabLayout.getTabAt(1).select();
        row(movie.findViewById(R.id.link_tree), "Episode 1").performClick();
        press(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        pick(dialog(), "720p");
        Intent preRoll = shadowOf(movie).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), preRoll.getComponent().getClassName());

        Activity ad = Robolectric.buildActivity(VideoActivity.class, preRoll).setup().get();
        Loop.until(ad::isFinishing);
        pick(dialog(), "com.example.player");
        Intent play = shadowOf(movie).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("com.example.player", play.getPackage());
        assertTrue(play.getDataString(), play.getDataString().matches("http://127\\.0\\.0\\.1:\\d+/s1/\\w+/v/1039/2/s01e01_720\\.mp4"));
        assertEquals("video/mp4", play.getType());
        assertNotNull(new WatchedDataHelper(app()).findByUri("/v/1039/2/s01e01_%s.mp4"));
        assertEquals("The Golden Lighthouse", new WatchedDataHelper().getRecord().title);
        Loop.until(() -> {
            try {
                return get("/api/v2/history" + (AppContext.deviceId == null ? "" : "?user_dev_id=" + AppContext.deviceId)).contains("\"episode\":1");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        FullMovie again = openLink(deepLink(1, "Full dub"));
        again.tabLayout.getTabAt(1).select();
        RecyclerView tree = again.findViewById(R.id.link_tree);
        assertEquals(R.drawable.video_vewed, icon(row(tree, "Episode 1"), R.id.playEpisode));
        assertEquals(R.drawable.video, icon(row(tree, "Episode 2"), R.id.playEpisode));
        assertEquals(R.drawable.folder_o_viewed, icon(row(tree, "Full dub"), R.id.tor_folder_icon));
    }

    @Test
    public void torrentsOpenInATorrentAppOrSayThereIsNone() throws Exception {
        FullMovie movie = openLink(deepLink(1, "Full dub"));
        movie.tabLayout.getTabAt(3).select();
        RecyclerView torrents = movie.findViewById(R.id.torrents_list);
        row(torrents, "Season 1").performClick();
        row(torrents, "Full dub").performClick();
        row(torrents, "The Golden Lighthouse S01E02 Blind Spot").performClick();
        pick(dialog(), "Open magnet link");
        Intent magnet = shadowOf(movie).getNextStartedActivity();
        assertTrue(magnet.getDataString().startsWith("magnet:?xt=urn:btih:"));

        shadowOf(movie.getApplication()).checkActivities(true);
        pick(dialog(), "Download .torrent");
        assertEquals(app().getString(R.string.torrent_programm_missing), ShadowToast.getTextOfLatestToast());
        shadowOf(movie.getApplication()).checkActivities(false);
        pick(dialog(), "Download .torrent");
        Intent file = shadowOf(movie).getNextStartedActivity();
        assertEquals("application/x-bittorrent", file.getType());
        assertTrue(file.getDataString().endsWith("/files/torrent/1039-1-2-2.torrent"));
    }

    @Test
    public void commentsShowRepliesAndTakeANewOne() throws Exception {
        FullMovie movie = openLink("https://videosite.example/1039-the-golden-lighthouse.html");
        movie.tabLayout.getTabAt(4).select();
        ListView comments = movie.findViewById(R.id.comments_list);
        View top = row(comments, "popcorn");
        View reply = row(comments, "Marta_K");
        assertTrue(reply.getPaddingLeft() > top.getPaddingLeft());
        // The list hands a reply's row back for a top-level comment: it loses the indent.
        assertEquals(top.getPaddingLeft(), comments.getAdapter().getView(comments.getPositionForView(top), reply, comments).getPaddingLeft());

        movie.findViewById(R.id.fab).performClick();
        androidx.appcompat.app.AlertDialog add = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.comment_text)).setText("Worth a second watch.");
        press(add.getButton(AlertDialog.BUTTON_POSITIVE));
        Loop.until(() -> comments.getAdapter().getCount() == 5);
        assertEquals("Worth a second watch.", ((CommentItem) comments.getAdapter().getItem(4)).text);
    }

    @Test
    public void episodeDatesBySeason() throws Exception {
        FullMovie movie = openLink("https://videosite.example/1039-the-golden-lighthouse.html");
        movie.tabLayout.getTabAt(5).select();
        RecyclerView seasons = movie.findViewById(R.id.seasons_list);
        row(seasons, "Season 2").performClick();
        View episode = row(seasons, "Fault Lines");
        assertEquals("Episode 4", ((TextView) episode.findViewById(R.id.edate_episode_number)).getText().toString());
        assertEquals("2025-04-30", ((TextView) episode.findViewById(R.id.edate_episode_date)).getText().toString());

        // The screen was recreated while the dates were on their way: the old list's adapter is gone.
        int seasonCount = FullMovie.episodeDates.size();
        FilterResponseHandler late = new FilterResponseHandler(FullMovie.episodeDates, FullMovie.episodeDateAdapter);
        ((WeakReference) late.listener).clear();
        late.onSuccess(200, null, get("/api/v2/episode_date/1039").getBytes(StandardCharsets.UTF_8));
        assertEquals(seasonCount, FullMovie.episodeDates.size());
    }
}
