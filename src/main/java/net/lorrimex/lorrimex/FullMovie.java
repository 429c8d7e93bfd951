/*
 * Shows the detail page for one catalog post as a tabbed screen and records playback progress that
 * an external player reports back. onCreate clears the static lists and adapters, then builds the
 * toolbar, the pager with its tabs, and the episode-date adapter. onStart works out postId and
 * altName from a web link, a deep link or intent extras, replaces movieInfo, and requests the post
 * from the API. Each tab is a PageFragment whose layout is picked by its "fragment_id" argument;
 * these fragments read the static fields directly, so state passes between activity and fragments
 * through statics rather than arguments. Key handlers keep D-pad focus moving between the tabs,
 * the actor links and the toolbar buttons.
 */
package net.lorrimex.lorrimex;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.Tab;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lorrimex.TheApp;
import net.lorrimex.components.FXViewPager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FocusChangeListener;
import unnamed.ApiResponseHandler;
import unnamed.ResultHandler;
import unnamed.AppPreferences;
import unnamed.PersonClickSpan;
import unnamed.PageInfo;
import unnamed.ContentListAdapter;
import unnamed.ShortcutPayload;
import unnamed.Analytics;
import unnamed.EpisodeAdapter;
import unnamed.MediaInfo;
import unnamed.ClickListener;
import unnamed.CatalogLoader;
import unnamed.WatchNextSyncManager;
import unnamed.WatchedDataHelper;
import unnamed.DispatchTask;
import unnamed.EpisodeDateAdapter;
import unnamed.ApiClient;
import unnamed.StringUtils;
import unnamed.VideoPlayerHelper;
import unnamed.FolderListItem;
import unnamed.ClickHandler2;
import unnamed.EmptyViewObserver;
import unnamed.VideoFolderAdapter;
import unnamed.QualityChooser;
import unnamed.TorrentFolderAdapter;
import unnamed.Base64Codec;
import unnamed.CommentCallback;
import unnamed.ApiResponseHandler2;
import unnamed.ActivityResultHelper;
import unnamed.RelatedAdapter;
import unnamed.DefaultCallback;
import unnamed.ListCallback;
import unnamed.TorrentItemAdapter;
import unnamed.TreeNode;
import unnamed.TrailerClickListener;
import unnamed.MenuActionListener2;
import unnamed.AnalyticsEvent;
import unnamed.ViewedVideoItem;
import unnamed.PagerTabListener;
import unnamed.ExpandableNodeAdapter;
import unnamed.QualityActionProvider;
import unnamed.BaseAdapter2;
import unnamed.PlaylistDialogClickListener;
import unnamed.DialogCancelListener2;
import unnamed.FilterResponseHandler;
import unnamed.PlaylistDialog;
import unnamed.RatingClickListener;
import unnamed.EpisodeAdapter2;
import com.loopj.android.http.RequestParams;

public class FullMovie extends AppCompatActivity {
    /**
     * Address opened by the open_in_browser menu action; when it is null or empty that action
     * shows the no_full_link toast instead of starting a browser.
     */
    public static String fullLink;
    /**
     * Id of the post being shown. onStart sets it from a matched web link, a deep link path or the
     * "id" extra. It forms the post, torrent, comment and episode-date API paths, and saved viewed
     * rows use it as their movie id.
     */
    public static int postId;
    /**
     * Name segment taken from the link or from the "alt_name" extra; it becomes the analytics
     * screen name and the Watch Next provider id.
     */
    public static String altName;
    /**
     * Static lists that the API handlers and adapters share across the activity and its fragments;
     * onCreate clears all three so a new activity never shows the previous post's links, torrents
     * or episode dates.
     */
    public static final ArrayList linkItems = new ArrayList();
    public static final ArrayList torrentItems = new ArrayList();
    public static final ArrayList episodeDates = new ArrayList();
    /**
     * Both list adapters are created once per process and kept across activities; onCreate only
     * empties them with clearItems.
     */
    public static final ContentListAdapter trailersAdapter = new ContentListAdapter(5);
    public static final ContentListAdapter commentsAdapter = new ContentListAdapter(0);
    /**
     * Details of the current post; onStart replaces it with an empty MediaInfo on every start, and
     * PageFragment falls back to MainActivity when it is still null.
     */
    public static MediaInfo movieInfo;
    public static ListCallback torrentsAdapter;
    public static ListCallback episodeDateAdapter;
    /**
     * When set, onActivityResult compares its episodeNumber with the episode parsed from the
     * played address to find the episodes that were skipped.
     */
    public static QualityChooser currentEpisodeSource;
    public static ActivityResultHelper activityHelper;
    /**
     * Row of the link tree to scroll back to; reset to 0 in onCreate and onStart, filled from
     * movieInfo.lastWatchedRow by the links fragment, and applied in onPostResume only when above
     * 0.
     */
    public static int savedPosition;
    /**
     * Replaced with an empty list in onCreate on each activity creation.
     */
    public static ArrayList tempList;
    public MovieFragmentAdapter pagerAdapter;
    public FXViewPager viewPager;
    public TabLayout tabLayout;
    public Toolbar toolbar;
    /**
     * Toolbar overflow view, looked up lazily through Base64Codec.findOverflowButton the first
     * time onKeyUp needs it and then reused.
     */
    public View overflowButton;
    /**
     * View that held focus when the last key went down; onKeyUp compares it with the current focus
     * to tell a key pressed on the same view from one that moved focus.
     */
    public View lastFocusedView;

    /**
     * Creates the shared link-tree adapter at most once per process; the early return keeps
     * existing scroll and focus settings when a later caller needs the adapter too.
     */
    public static void initLinkAdapter() {
        if (CatalogLoader.linkTreeAdapter != null) return;
        // The adapter wraps the static linkItems list and gets a list of three item binders.
        ListCallback linkTreeAdapter = new ListCallback(linkItems, Arrays.asList(new BaseAdapter2[]{new VideoFolderAdapter(), new VideoFolderAdapter(), new EpisodeAdapter2()}));
        CatalogLoader.linkTreeAdapter = linkTreeAdapter;
        linkTreeAdapter.expandCallback = (new DefaultCallback());
    }

    // Stores the playback position reported back by an external player
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When no theme has resolved yet, preferences are reloaded and the saved locale reapplied
        // before the result is handled; an appLocale of "-" leaves the locale unchanged.
        if (AppPreferences.resolveAppTheme() == null) {
            AppPreferences.loadPreferences();
            AppPreferences.loadPreferences();
            if (!("-").equalsIgnoreCase(AppPreferences.appLocale)) {
                Context baseContext = getBaseContext();
                AppPreferences.loadPreferences();
                TheApp.applyLocale(baseContext, StringUtils.parseLocale(AppPreferences.appLocale));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 111 are handled, and only when the rememberVideoPosition
        // preference is on.
        if (data != null && requestCode == 111 && AppPreferences.rememberVideoPosition) {
            data.toUri(0);
            if (data.getExtras() != null) {
                data.getExtras().toString();
            }

            int position;
            int duration = 0;
            // Position and duration come from the "position"/"duration" int extras when those are
            // present; otherwise position starts at 0.
            if (data.hasExtra("position")) {
                position = data.getIntExtra("position", 0);
                duration = data.getIntExtra("duration", 0);
            } else {
                position = 0;
            }

            // A zero position, whether missing or reported as 0, falls back to the long
            // "extra_position"/"extra_duration" extras, narrowed to int.
            if (position == 0 && data.hasExtra("extra_position")) {
                position = (int) data.getLongExtra("extra_position", 0L);
                duration = (int) data.getLongExtra("extra_duration", 0L);
            }

            // On a TV the title joins the Watch Next row, or leaves it once almost watched.
            if (TheApp.isTv() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && duration > 0) {
                // Guarded by duration > 0 so the Watch Next row gets a real length; altName
                // identifies the title to WatchNextSyncManager.
                WatchNextSyncManager watchNext = new WatchNextSyncManager();
                watchNext.playbackPositionMillis = position;
                watchNext.durationMillis = duration;
                watchNext.internalProviderId = altName;
                watchNext.syncWatchNext();
            }

            // Reduce the played URL to a quality independent pattern
            String uriPattern;
            if (data.getDataString() != null) {
                uriPattern = data.getDataString().replaceAll("_\\d+\\.mp4", "_%s.mp4")
                        .replaceAll("https?://[^/]+/s(\\d+)?/[^/]+([^%]+%s.mp4).*", "$2");
            } else {
                uriPattern = "";
            }

            // A pattern shorter than 2 characters, including the empty one from a null data
            // string, is rebuilt from the "extra_uri" string extra with the same two replacements.
            if (uriPattern.length() < 2 && data.hasExtra("extra_uri")) {
                uriPattern = data.getStringExtra("extra_uri").replaceAll("_\\d+\\.mp4", "_%s.mp4")
                        .replaceAll("https?://[^/]+/s(\\d+)?/[^/]+([^%]+%s.mp4).*", "$2");
            }

            // Nothing is stored unless the pattern is longer than 3 characters; a negative
            // position is also ignored.
            if (position >= 0 && uriPattern.length() > 3) {
                // Only an existing viewed_video row whose uri equals the pattern gets its position
                // updated; a pattern with no row adds nothing here.
                if (new WatchedDataHelper(TheApp.getAppContext()).findByUri(uriPattern) != null) {
                    SQLiteOpenHelper helper = new WatchedDataHelper(TheApp.getAppContext());
                    Integer positionValue = position;
                    SQLiteDatabase db = helper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("position", positionValue);
                    db.update("viewed_video", values, "uri=?", new String[]{uriPattern});
                    db.close();
                }

                // The season and episode are read from the pattern only when an episode source is
                // active.
                if (currentEpisodeSource != null) {
                    new ArrayList<>();
                    Integer episode = 0;
                    data.getDataString();
                    Integer season;
                    try {
                        // For "/path/s01e05_%s.mp4" the groups are "01" and "05", which give
                        // season 1 and episode 5; the character filter keeps digits, '+' and '-'
                        // before Integer.valueOf.
                        Matcher matcher = Pattern.compile("/s(\\d+)e(\\d+)_%s.mp4").matcher(uriPattern);
                        if (matcher.find()) {
                            matcher.group(1);
                            matcher.group(2);
                            season = Integer.valueOf(matcher.group(1).replaceAll("[^\\d+-]", ""));
                            episode = Integer.valueOf(matcher.group(2).replaceAll("[^\\d+-]", ""));
                        } else {
                            // With no match both season and episode stay 0, so the episode-range
                            // block below is skipped.
                            season = episode;
                        }
                    } catch (Exception e) {
                        // A parse failure shows the message in a toast and ends handling; the
                        // position update above has already been written.
                        Toast.makeText(TheApp.getAppContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Mark the skipped episodes up to the played one as viewed
                    if (episode.intValue() > 0 && episode.intValue() > currentEpisodeSource.episodeNumber.intValue()) {
                        // Each episode after the source's episodeNumber up to the played one gets
                        // a viewed row. For example, source episode 2 and played episode 5 save
                        // rows for episodes 3, 4 and 5, all with the same position.
                        int lastEpisode = episode;
                        for (int i = currentEpisodeSource.episodeNumber.intValue() + 1; i <= lastEpisode; i++) {
                            Integer episodeNumber = i;
                            WatchedDataHelper helper = new WatchedDataHelper(TheApp.getAppContext());
                            Integer movieId = postId;
                            Integer episodeIndex = i;
                            // The row title is the localized episode_number string for i.
                            String title = episodeNumber != null
                                    ? TheApp.getAppContext().getResources()
                                    .getString(R.string.episode_number, episodeNumber) : null;
                            StringBuilder builder = new StringBuilder();
                            String lastEpisodeStr = String.valueOf(lastEpisode);
                            // Episode numbers are padded to two digits to match the sNNeNN form of
                            // the address; 5 becomes "05", while 12 stays "12".
                            if (lastEpisodeStr.length() < 2) {
                                lastEpisodeStr = "0".concat(lastEpisodeStr);
                            }

                            String lastEpisodeMarker = builder.append(lastEpisodeStr).append("_%").toString();
                            StringBuilder builder1 = new StringBuilder();
                            String episodeStr = String.valueOf(i);
                            if (episodeStr.length() < 2) {
                                episodeStr = "0".concat(episodeStr);
                            }

                            // The per-episode uri is built by swapping the played episode's "NN_%"
                            // marker for episode i. With last episode 5 and i = 3, "05_%" is
                            // replaced by "03_%", so "/path/s01e05_%s.mp4" becomes
                            // "/path/s01e03_%s.mp4".
                            helper.saveViewedVideo(movieId, season, episodeIndex, position, title,
                                    uriPattern.replace(lastEpisodeMarker, builder1.append(episodeStr).append("_%").toString()));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onStart() {
        boolean focusOnTab = false;
        // Unlike the other callbacks, onStart reapplies the saved locale on every start, not only
        // when no theme has resolved.
        if (AppPreferences.resolveAppTheme() == null) {
            AppPreferences.loadPreferences();
        }

        AppPreferences.loadPreferences();
        if (!("-").equalsIgnoreCase(AppPreferences.appLocale)) {
            Context baseContext = getBaseContext();
            AppPreferences.loadPreferences();
            TheApp.applyLocale(baseContext, StringUtils.parseLocale(AppPreferences.appLocale));
        }

        super.onStart();
        // Registers this activity as current before the intent is read and the request goes out.
        TheApp.setCurrentActivity(this);

        Intent typedIntent_onStart = getIntent();
        // Each start begins with a fresh MediaInfo and no saved row, so values from an earlier
        // start never carry over.
        movieInfo = new MediaInfo();
        savedPosition = 0;
        // Web links have their id and name taken from the last path segment; for
        // ".../123-some-title.html" the groups give postId 123 and altName "some-title".
        if (typedIntent_onStart.getDataString() != null && typedIntent_onStart.getDataString().startsWith("https://videosite")) {
            Matcher urlMatcherOnStart_corrUrl = Pattern.compile(".*/([0-9]+)-(.*).html").matcher(typedIntent_onStart.getDataString());

            try {
                // A link that does not match leaves postId and altName with their previous values.
                if (urlMatcherOnStart_corrUrl.matches()) {
                    String idStr = urlMatcherOnStart_corrUrl.group(1);
                    Objects.requireNonNull(idStr);
                    postId = Integer.decode(idStr);
                    altName = urlMatcherOnStart_corrUrl.group(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (typedIntent_onStart.getDataString() != null && (typedIntent_onStart.getDataString().startsWith("fx://videosite.example"
                + "/full-movie") || typedIntent_onStart.getDataString().startsWith("fx://videosite-mirror.example/full-movie"))) {
            // Deep links are used only when they have exactly three path segments; the id is
            // segment 1 and the name is segment 2.
            Uri deepLinkUri = Uri.parse(typedIntent_onStart.getDataString());
            if (deepLinkUri.getPathSegments().size() == 3) {
                try {
                    // The four query values are parsed in order, so a missing or non-numeric
                    // episode-num or season-num stops the rest at that point and leaves the hashes
                    // unset.
                    movieInfo.episode = Integer.parseInt(deepLinkUri.getQueryParameter("episode-num"));
                    movieInfo.season = Integer.parseInt(deepLinkUri.getQueryParameter("season-num"));
                    movieInfo.seasonHash = Objects.toString(deepLinkUri.getQueryParameter("season-hash"), "");
                    movieInfo.translationHash = Objects.toString(deepLinkUri.getQueryParameter("trans-hash"), "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // A non-integer id segment leaves postId and altName with their previous values.
                try {
                    postId = Integer.parseInt(deepLinkUri.getPathSegments().get(1));
                    altName = deepLinkUri.getPathSegments().get(2);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Without a link, the id comes from the "id" extra (0 when absent) and the name from
            // "alt_name".
            postId = typedIntent_onStart.getIntExtra("id", 0);
            altName = typedIntent_onStart.getStringExtra("alt_name");
        }

        // A season hash, a translation hash or a start-playback request opens the links tab
        // instead of the info tab once the request is sent.
        if (typedIntent_onStart.hasExtra("season_hash")) {
            movieInfo.seasonHash = typedIntent_onStart.getStringExtra("season_hash");
            focusOnTab = true;
        }

        if (typedIntent_onStart.hasExtra("trans_hash")) {
            movieInfo.translationHash = typedIntent_onStart.getStringExtra("trans_hash");
            focusOnTab = true;
        }

        if (typedIntent_onStart.getBooleanExtra("android.intent.extra.START_PLAYBACK", false)) {
            typedIntent_onStart.toString();
            Objects.toString(typedIntent_onStart.getExtras());
            focusOnTab = true;
        }

        // A "readed_noti" extra marks that notification as read on the server, but only for users
        // with full access.
        if (typedIntent_onStart.hasExtra("readed_noti") && TheApp.authState.hasFullAccess) {
            int readedNotiId = typedIntent_onStart.getIntExtra("readed_noti", 0);
            boolean b = CatalogLoader.resetOnFirstPage;

            RequestParams notiParams = (new RequestParams());
            notiParams.put("id", String.valueOf(readedNotiId));
            ApiClient.postAsync("/api/v2/notifications/read", notiParams, new CommentCallback(3));
        }

        // Season and episode extras override any values taken from a deep link, because they are
        // read afterwards.
        if (typedIntent_onStart.hasExtra("season_num")) {
            movieInfo.season = typedIntent_onStart.getIntExtra("season_num", 0);
        }

        if (typedIntent_onStart.hasExtra("episode_num")) {
            movieInfo.episode = typedIntent_onStart.getIntExtra("episode_num", 0);
        }

        // The post request goes out with the static linkItems list, and ApiResponseHandler
        // receives this activity to work with.
        int postId = FullMovie.postId;
        ArrayList linkItems = FullMovie.linkItems;
        CatalogLoader.showLoading(true);
        ApiClient.getAsync("/api/v2/post/" + postId, null, new ApiResponseHandler(this, linkItems));

        try {
            // Tab 1 is selected and focused, and the link adapter is created if needed and told to
            // focus its links. Otherwise focus goes to tab 0. A missing tab throws
            // NullPointerException through requireNonNull, and that exception is caught.
            if (focusOnTab) {
                Tab tab = this.tabLayout.getTabAt(1);
                Objects.requireNonNull(tab);
                tab.select();
                Tab tab1 = this.tabLayout.getTabAt(1);
                Objects.requireNonNull(tab1);
                tab1.view.requestFocus();
                FullMovie.initLinkAdapter();
                CatalogLoader.linkTreeAdapter.focusLinks = true;
            } else {
                this.tabLayout.requestFocus();
                Tab tab = this.tabLayout.getTabAt(0);
                Objects.requireNonNull(tab);
                tab.view.requestFocus();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Logs a screen_view event named "/movie/" plus altName through the app's analytics
        // instance.
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "/movie/" + altName);
        bundle.putString("screen_class", "FullMovie");
        Analytics analytics = TheApp.analytics;
        analytics.logEvent(new AnalyticsEvent(analytics, null, "screen_view", bundle, false));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Same locale restore as in onActivityResult, done before any view is inflated.
        if (AppPreferences.resolveAppTheme() == null) {
            AppPreferences.loadPreferences();
            AppPreferences.loadPreferences();
            if (!("-").equalsIgnoreCase(AppPreferences.appLocale)) {
                Context baseContext = getBaseContext();
                AppPreferences.loadPreferences();
                TheApp.applyLocale(baseContext, StringUtils.parseLocale(AppPreferences.appLocale));
            }
        }

        // Static state from an earlier instance of this activity is reset before the layout is
        // built.
        tempList = new ArrayList();
        trailersAdapter.clearItems();
        commentsAdapter.clearItems();
        // The user profile is loaded when the auth state has not been initialized yet.
        if (!TheApp.authState.initialized) {
            CatalogLoader.loadUserProfile();
        }

        super.onCreate(savedInstanceState);
        // The dark theme is set after super.onCreate but before setContentView, so the inflated
        // layout is built with it.
        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
            this.setTheme(R.style.DarkAppTheme);
        }

        this.setContentView(R.layout.activity_full_movie);
        linkItems.clear();
        torrentItems.clear();
        episodeDates.clear();
        TheApp.setCurrentActivity(this);
        this.toolbar = this.findViewById(R.id.toolbar);
        // Without a toolbar in the layout, the screen keeps no action bar setup.
        if (this.toolbar != null) {
            if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                this.toolbar.setPopupTheme(R.style.DarkAppTheme_PopupOverlay);
            }

            this.setSupportActionBar(this.toolbar);
            ActionBar upButton = this.getSupportActionBar();
            // If no support action bar exists, the toolbar gets its own back icon and a
            // ClickHandler2 listener. Otherwise the action bar's up button and the custom overflow
            // and navigation icons are used.
            if (upButton == null) {
                this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                this.toolbar.setNavigationOnClickListener(new ClickHandler2(this, 7));
            } else {
                upButton.setHomeButtonEnabled(true);
                upButton.setDisplayHomeAsUpEnabled(true);
                upButton.setDisplayShowTitleEnabled(true);
                upButton.setDisplayShowCustomEnabled(true);
                this.toolbar.setOverflowIcon(ResourcesCompat.getDrawable(this.getResources(),
                        R.drawable.top_menu_ic_more, null));
                this.toolbar.setNavigationIcon(ResourcesCompat.getDrawable(this.getResources(),
                        R.drawable.top_menu_ic_back, null));
            }
        }

        // The pager uses the fragment manager for its pages, and the tabs follow it.
        this.pagerAdapter = new MovieFragmentAdapter(this.getSupportFragmentManager());
        this.viewPager = this.findViewById(R.id.lin_lay);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout = this.findViewById(R.id.fullMovieTabs);
        this.tabLayout.setTabGravity(0);
        this.tabLayout.setTabTextColors(AppCompatResources.getColorStateList(this,
                R.color.drawer_text_dark));
        // Pager and tabs are linked both ways: page swipes update the selected tab, and
        // PagerTabListener reacts to tab selection with the pager and this activity.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        TabLayout tabLayout = this.tabLayout;
        FXViewPager fxViewPager = this.viewPager;
        tabLayout.addOnTabSelectedListener(new PagerTabListener(fxViewPager, this, tabLayout));
        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
            this.findViewById(R.id.main_content).setBackgroundResource(R.color.colorBgDark);
        }

        // A new episode-date adapter over the static episodeDates list is created on each
        // onCreate; the episode-date page attaches to it.
        episodeDateAdapter = new ListCallback(episodeDates, Arrays.asList(new BaseAdapter2[]{new EpisodeDateAdapter(), new EpisodeAdapter()}));
        FullMovie.savedPosition = 0;

        // The helper is published statically before registration. registerForActivityResult has to
        // run before the activity reaches STARTED, which is why it sits in onCreate; any exception
        // is only printed.
        ActivityResultHelper helper = new ActivityResultHelper(this);
        activityHelper = helper;
        try {
            helper.launcher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ResultHandler(helper, 18));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu and lets VideoPlayerHelper add its search entry.
        this.getMenuInflater().inflate(R.menu.menu_full_movie, menu);
        new VideoPlayerHelper(this, 20).setupSearchMenu(menu);
        // Favorite and watch-later entries are hidden for users without full access; the info page
        // then skips updating them because it checks isVisible.
        if (!TheApp.authState.hasFullAccess) {
            MenuItem menuItem = (menu.findItem(R.id.action_favorite));
            if (menuItem != null) {
                menuItem.setVisible(false);
            }

            menuItem = (menu.findItem(R.id.action_later));
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        }

        // Only an empty proUrl hides the browser entry; a null proUrl leaves it visible, because
        // equalsIgnoreCase(null) is false.
        if (("").equalsIgnoreCase(CatalogLoader.proUrl)) {
            MenuItem menuItem = (menu.findItem(R.id.open_in_browser));
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        }

        // The home-screen shortcut entry needs Android O or later; onOptionsItemSelected repeats
        // the same version check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            MenuItem menuItem = (menu.findItem(R.id.home_screen_link));
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        }

        return true;
    }

    @Override
    public final void onRestoreInstanceState(Bundle instanceState) {
        // The saved locale is reapplied before the framework restores view state.
        AppPreferences.loadPreferences();
        if (!("-").equalsIgnoreCase(AppPreferences.appLocale)) {
            Context baseContext = getBaseContext();
            AppPreferences.loadPreferences();
            TheApp.applyLocale(baseContext, StringUtils.parseLocale(AppPreferences.appLocale));
        }

        super.onRestoreInstanceState(instanceState);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Records focus before the key is handled, so onKeyUp can tell whether the key moved
        // focus.
        this.lastFocusedView = this.getCurrentFocus();
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final boolean onKeyUp(final int keyCode, KeyEvent keyEvent) {
        // With nothing focused, key handling is left to the framework.
        if (this.getCurrentFocus() == null) {
            return super.onKeyUp(keyCode, keyEvent);
        }
        // View.toString starts with the class name, so "TabLayout$" matches the tab strip's inner
        // views. When focus has just entered the strip from elsewhere, it is moved to the selected
        // tab's view.
        if (this.getCurrentFocus().toString().contains("TabLayout$") &&
                this.lastFocusedView != null &&
                !this.lastFocusedView.toString().contains("TabLayout$")) {
            Tab tab = this.tabLayout.getTabAt(this.tabLayout.getSelectedTabPosition());
            if (tab != null) {
                tab.view.requestFocus();
            }
        }

        // On the first key-up that lands on the actors text, a DPAD_RIGHT (22) key-down is sent to
        // it once; the "init" tag stops it from being repeated.
        if (this.getCurrentFocus() instanceof AppCompatTextView &&
                this.getCurrentFocus().getId() == R.id.fullstory_actors) {
            View focused = this.getCurrentFocus();
            if (!"init".equalsIgnoreCase((String) focused.getTag())) {
                focused.onKeyDown(22, keyEvent);
                focused.setTag("init");
            }
        }

        // Toolbar image buttons are handled only when focus stayed on the same view between
        // key-down and key-up, meaning the key pressed did not move focus.
        if (this.getCurrentFocus() instanceof AppCompatImageButton) {
            if (this.lastFocusedView != this.getCurrentFocus()) {
                return super.onKeyUp(keyCode, keyEvent);
            }

            // DPAD_LEFT (21) on an image button moves focus to the overflow button and returns
            // false without calling super.
            if (keyCode == 21) {
                if (this.overflowButton == null) {
                    this.overflowButton = Base64Codec.findOverflowButton(this.toolbar);
                }

                if (this.overflowButton != null) {
                    this.overflowButton.requestFocus();
                }

                return false;
            }
        } else if (this.getCurrentFocus().toString().contains("OverflowMenuButton")) {
            // The same unchanged-focus check applies to the overflow button.
            if (this.lastFocusedView != this.getCurrentFocus()) {
                return super.onKeyUp(keyCode, keyEvent);
            }

            // DPAD_RIGHT (22) on the cached overflow button moves focus to the toolbar's
            // navigation button; without that button the event goes to super.
            if (keyCode == 22) {
                if (this.overflowButton == null) {
                    this.overflowButton = Base64Codec.findOverflowButton(this.toolbar);
                }

                if (this.getCurrentFocus() == this.overflowButton) {
                    View navBtn = Base64Codec.findNavigationButton(this.toolbar);
                    if (navBtn != null) {
                        navBtn.requestFocus();
                        return false;
                    }
                }
            }
        }

        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each menu id is checked in turn and all paths end in super, except a successful browser
        // launch, which still continues to the remaining checks.
        if (menuItem.getItemId() == R.id.open_in_browser) {
            if (FullMovie.fullLink != null && !FullMovie.fullLink.isEmpty()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(FullMovie.fullLink));
                this.startActivity(browserIntent);
            } else {
                Toast.makeText(this, R.string.no_full_link, Toast.LENGTH_LONG).show();
                return super.onOptionsItemSelected(menuItem);
            }
        }

        // Search and settings open their own activities.
        if (menuItem.getItemId() == R.id.action_search_atv) {
            this.startActivity(new Intent(this, ATVSearchActivity.class));
        }

        if (menuItem.getItemId() == R.id.settings) {
            this.startActivity(new Intent(this, SettingsActivity.class));
        }

        // The playlist dialog's builder uses the context held by the dialog's reference, with the
        // dark dialog style when the dark theme is active.
        if (menuItem.getItemId() == R.id.action_add_playlist) {
            PlaylistDialog dialog = new PlaylistDialog(this, FullMovie.postId);
            boolean darkTheme = "dark".equalsIgnoreCase(AppPreferences.resolveAppTheme());
            Reference contextHolder = dialog.contextRef;
            AlertDialog.Builder builder = darkTheme ?
                    new AlertDialog.Builder((Context) contextHolder.get(),
                            R.style.DarkAppTheme_AlertDialog) :
                    new AlertDialog.Builder((Context) contextHolder.get());
            builder.setTitle(R.string.action_playlist);
            // Users without full access see only a message. Others get the playlist list as the
            // dialog adapter, filled by a request for this post's playlists.
            if (!TheApp.authState.hasFullAccess) {
                builder.setMessage(R.string.playlist_adb_auth_only);
            } else {
                PlaylistDialogClickListener clickListener = new PlaylistDialogClickListener(dialog, 0);
                builder.setAdapter(dialog.adapter, clickListener);
                ApiClient.getAsync("/my-playlists?post_id=" + dialog.postId, null,
                        new ApiResponseHandler2(dialog.adapter, 6, 0));
            }

            // Cancel and "add new" buttons are added in both cases; PlaylistDialogClickListener
            // gets mode 1 for "add new" and mode 0 for list rows.
            builder.setNegativeButton(R.string.reg_dialog_btn_no, new DialogCancelListener2(0));
            builder.setPositiveButton(R.string.playlist_add_new, new PlaylistDialogClickListener(dialog, 1));
            AlertDialog alert = builder.create();
            alert.show();
            // getButton returns the buttons only after show, so the colors are set here; -2 and -1
            // are the negative and positive buttons, and any exception is only printed.
            try {
                alert.getButton(-2).setTextColor(((Context) contextHolder.get())
                        .getResources().getColor(R.color.colorPrimaryDark));
                alert.getButton(-1).setTextColor(((Context) contextHolder.get())
                        .getResources().getColor(R.color.colorPrimaryDark));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The home-screen link is built off the main thread by a DispatchTask running on a new
        // thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                menuItem.getItemId() == R.id.home_screen_link) {
            ShortcutPayload shortcutInfo = new ShortcutPayload(10);
            Thread runner = new Thread(new DispatchTask(shortcutInfo, 19));
            runner.start();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        this.tabLayout.getSelectedTabPosition();
        // Returning with the links tab (index 1) selected gives focus back to the link tree.
        if (this.tabLayout.getSelectedTabPosition() == 1) {
            RecyclerView view = this.findViewById(R.id.link_tree);
            if (view != null) {
                view.requestFocus();
            }
        }

        super.onResume();
    }

    @Override
    public final void onPostResume() {
        this.tabLayout.getSelectedTabPosition();
        // Same focus restore as onResume, with the saved row applied through the shared link
        // adapter once the layout is resumed.
        if (this.tabLayout.getSelectedTabPosition() == 1) {
            RecyclerView view = this.findViewById(R.id.link_tree);
            if (view != null) {
                view.requestFocus();
                // Only a positive savedPosition scrolls; applyScroll gets the link tree's layout
                // manager and 0.
                if (savedPosition > 0) {
                    ListCallback linkTreeAdapter = CatalogLoader.linkTreeAdapter;
                    linkTreeAdapter.restorePosition = savedPosition;
                    linkTreeAdapter.applyScroll(((RecyclerView) this.findViewById(R.id.link_tree)).getLayoutManager(), 0);
                }
            }
        }

        super.onPostResume();
    }

    @Override
    public final boolean onContextItemSelected(MenuItem menuItem) {
        QualityActionProvider provider;
        // Only quality menu items are handled, and only when the link list has items.
        if (menuItem.getActionProvider() instanceof QualityActionProvider) {
            if (FullMovie.linkItems.size() < 1) {
                return super.onContextItemSelected(menuItem);
            }

            provider = (QualityActionProvider) menuItem.getActionProvider();
            // Two list shapes are supported: a folder tree whose root items hold FolderListItem,
            // and a flat list whose items hold ViewedVideoItem. A root item of any other kind
            // changes nothing.
            if (((TreeNode) FullMovie.linkItems.get(0)).data instanceof FolderListItem) {
                int folderIdx = provider.groupIndex;
                int fileIdx = provider.childIndex;
                // Each of these checks returns to the default handling when an index is past the
                // end of its list.
                if (FullMovie.linkItems.size() <= folderIdx) {
                    return super.onContextItemSelected(menuItem);
                }

                TreeNode folder = (TreeNode) FullMovie.linkItems.get(folderIdx);
                if (folder == null) {
                    return super.onContextItemSelected(menuItem);
                }
                if (folder.children.size() <= fileIdx) {
                    return super.onContextItemSelected(menuItem);
                }

                TreeNode file = (TreeNode) folder.children.get(fileIdx);
                if (file == null) {
                    return super.onContextItemSelected(menuItem);
                }
                // The provider's flat index is turned into a position inside the file's children.
                // For example, flatIndex 7 with folder 1 and file 2 gives 7 - (1 + 2 + 2) = 2.
                int episodeIdx = provider.flatIndex;
                episodeIdx = episodeIdx - (folderIdx + fileIdx + 2);
                if (file.children.size() <= episodeIdx) {
                    return super.onContextItemSelected(menuItem);
                }

                TreeNode item = (TreeNode) file.children.get(episodeIdx);
                if (item == null) {
                    return super.onContextItemSelected(menuItem);
                }

                ViewedVideoItem video = (ViewedVideoItem) item.data;
                if (video == null) {
                    return super.onContextItemSelected(menuItem);
                }

                // A chosen quality is stored both as the item's override and on its source; when
                // none is chosen the override is cleared and the label shows the source's current
                // quality.
                Integer selectedQuality = provider.selectedValue;
                video.qualityOverride = selectedQuality;
                QualityChooser source = video.source;
                if (selectedQuality != null) {
                    source.selectedQuality = selectedQuality;
                }

                selectedQuality = (selectedQuality == null ? source.selectedQuality : selectedQuality);
                video.label = QualityChooser.formatResolution(selectedQuality);
                // The whole static list is handed back to the link adapter so the changed label is
                // shown.
                CatalogLoader.linkTreeAdapter.replaceItems(linkItems);
            } else if (((TreeNode) FullMovie.linkItems.get(0)).data instanceof ViewedVideoItem) {
                // In the flat shape the provider's flat index indexes linkItems directly.
                if (FullMovie.linkItems.size() <= provider.flatIndex) {
                    return super.onContextItemSelected(menuItem);
                }

                ViewedVideoItem video = (ViewedVideoItem) ((TreeNode) FullMovie.linkItems.get(provider.flatIndex)).data;
                if (video == null) {
                    return super.onContextItemSelected(menuItem);
                }

                Integer selectedQuality = provider.selectedValue;
                video.qualityOverride = selectedQuality;
                QualityChooser source = video.source;
                if (selectedQuality != null) {
                    source.selectedQuality = selectedQuality;
                }

                selectedQuality = (selectedQuality == null ? source.selectedQuality : selectedQuality);
                video.label = QualityChooser.formatResolution(selectedQuality);
                CatalogLoader.linkTreeAdapter.replaceItems(linkItems);
            }
        }

        return super.onContextItemSelected(menuItem);
    }

    /**
     * One fragment class serves every tab. The "fragment_id" argument is the layout to inflate and
     * decides which setup branch runs, so getArguments must not be null.
     */
    public static class PageFragment extends Fragment {
        public static final int PAGE_TYPE = 0;
        /**
         * Kept so onDestroyView can detach the observer from the static episode-date adapter,
         * which outlives this fragment's view.
         */
        private ListCallback episodeObservedAdapter;
        private EmptyViewObserver episodeObserver;

        @Override
        public void onDestroyView() {
            // Unregistering stops the shared adapter from notifying an observer that still holds
            // the destroyed list and empty view.
            if (this.episodeObserver != null && this.episodeObservedAdapter != null) {
                this.episodeObservedAdapter.unregisterAdapterDataObserver(this.episodeObserver);
            }
            this.episodeObserver = null;
            this.episodeObservedAdapter = null;
            super.onDestroyView();
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle args = this.getArguments();
            int layoutId = args.getInt("fragment_id");
            View rootView = inflater.inflate(layoutId, container, false);

            // Links tab: the list uses the shared link-tree adapter; the dark theme also sets the
            // activity toolbar's popup theme.
            if (layoutId == R.layout.fragment_full_movie_links) {
                if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                    rootView.setBackgroundResource(R.color.colorBgDark);
                    AppCompatActivity activity = (AppCompatActivity) rootView.getContext();
                    Toolbar toolbar = activity.findViewById(R.id.toolbar);
                    toolbar.setPopupTheme(R.style.DarkAppTheme_PopupOverlay);
                }

                RecyclerView view = rootView.findViewById(R.id.link_tree);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                view.setLayoutManager(manager);
                view.setNestedScrollingEnabled(false);
                FullMovie.initLinkAdapter();
                view.setAdapter(CatalogLoader.linkTreeAdapter);
                // When the post has a last watched row, it becomes savedPosition and the tree
                // scrolls there right away; onPostResume can apply it again later.
                if (FullMovie.movieInfo != null && FullMovie.movieInfo.lastWatchedRow != null) {
                    view.invalidate();
                    FullMovie.savedPosition = FullMovie.movieInfo.lastWatchedRow;
                    ListCallback linkTreeAdapter = CatalogLoader.linkTreeAdapter;
                    linkTreeAdapter.restorePosition = FullMovie.savedPosition;
                    linkTreeAdapter.applyScroll(view.getLayoutManager(), 0);
                }
            } else if (layoutId == R.layout.fragment_full_movie_trailers) {
                if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                    rootView.setBackgroundResource(R.color.colorBgDark);
                }

                // Trailers tab: the static trailers adapter with a click listener, plus an empty
                // view shown while it has no items.
                ListView listView = rootView.findViewById(R.id.trailer_list);
                listView.setAdapter(FullMovie.trailersAdapter);
                listView.setOnItemClickListener(new TrailerClickListener());
                listView.setEmptyView(rootView.findViewById(R.id.emptyElement));
            } else if (layoutId == R.layout.fragment_full_movie_torrents) {
                if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                    rootView.setBackgroundResource(R.color.colorBgDark);
                }

                // Torrents tab: a new adapter over the static torrentItems list is built each time
                // the view is created, with an observer that shows the empty view.
                RecyclerView listView = rootView.findViewById(R.id.torrents_list);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                listView.setLayoutManager(manager);
                listView.setNestedScrollingEnabled(false);
                FullMovie.torrentsAdapter = new ListCallback(FullMovie.torrentItems, Arrays.asList(new BaseAdapter2[]{new TorrentFolderAdapter(), new TorrentFolderAdapter(), new TorrentItemAdapter()}));
                FullMovie.torrentsAdapter.expandCallback = (new FolderTorrentBinder(rootView));
                listView.setAdapter(FullMovie.torrentsAdapter);
                FullMovie.torrentsAdapter.registerAdapterDataObserver(new EmptyViewObserver(listView,
                        rootView.findViewById(R.id.emptyElement)));
                // The torrent request is sent only while the list is empty, so a recreated view
                // reuses items already loaded for this activity.
                if (FullMovie.torrentItems.size() == 0) {
                    int movieId = FullMovie.postId;
                    ListCallback torrentsAdapter = FullMovie.torrentsAdapter;
                    boolean b = CatalogLoader.resetOnFirstPage;
                    ApiClient.getAsync("/api/v2/torrent/" + movieId, null,
                            new ApiResponseHandler(FullMovie.torrentItems, torrentsAdapter));
                }
            } else if (layoutId == R.layout.fragment_full_movie) {
                if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                    rootView.setBackgroundResource(R.color.colorBgDark);
                }

                // Without post details the app returns to MainActivity and this fragment returns
                // the Fragment default view instead of rootView.
                if (FullMovie.movieInfo == null) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    return super.onCreateView(inflater, container, savedInstanceState);
                }

                // The original title is shown only when not empty; otherwise its view is removed
                // from layout with GONE.
                if (FullMovie.movieInfo.originalTitle.length() > 0) {
                    TextView originalMovieName = rootView.findViewById(R.id.fullstory_original_movie_name);
                    originalMovieName.setText(FullMovie.movieInfo.originalTitle);
                    originalMovieName.setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.fullstory_original_movie_name).setVisibility(View.GONE);
                }

                TextView yearCountryCategory = rootView.findViewById(R.id.fullstory_year_country_category);
                if (yearCountryCategory != null) {
                    // Year, first country and first genre, with "-" for an empty list; year 2010,
                    // countries ["X"] and no genres give "2010, X, -".
                    yearCountryCategory.setText(String.valueOf(FullMovie.movieInfo.year) + ", " + (FullMovie.movieInfo.countryList.size() > 0 ? (String) (FullMovie.movieInfo.countryList.get(0)) : "-") + ", " + (FullMovie.movieInfo.genreList.size() > 0 ? (String) (FullMovie.movieInfo.genreList.get(0)) : "-"));
                }

                if (FullMovie.movieInfo.rip.length() > 0) {
                    TextView fullstoryQuality = rootView.findViewById(R.id.fullstory_quality);
                    fullstoryQuality.setText(FullMovie.movieInfo.rip);
                    fullstoryQuality.setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.fullstory_quality).setVisibility(View.GONE);
                }

                ConstraintLayout imdb_layout = rootView.findViewById(R.id.imdb_layout);
                TextView fullstoryMovieName = rootView.findViewById(R.id.fullstory_movie_name);
                TextView kpRatings = rootView.findViewById(R.id.fullstory_kp_ratings);
                TextView imdbRatings = rootView.findViewById(R.id.fullstory_imdb_ratings);
                TextView kpVotes = rootView.findViewById(R.id.fullstory_kp_votes);
                TextView imdbVotes = rootView.findViewById(R.id.fullstory_imdb_votes);
                TextView headerView = rootView.findViewById(R.id.textView39);
                TextView desView = rootView.findViewById(R.id.full_description);
                TextView fullRelative = rootView.findViewById(R.id.full_relative_title);
                final ConstraintLayout deviderView = rootView.findViewById(R.id.full_devider);
                final ConstraintLayout deviderView2 = rootView.findViewById(R.id.full_devider_relative);
                ImageView ratingLikesImg = rootView.findViewById(R.id.ratingLikesImg);
                TextView ratingLikes = rootView.findViewById(R.id.rating_likes);
                ImageView ratingDislikesImg = rootView.findViewById(R.id.ratingDisLikesImg);
                TextView ratingDislikes = rootView.findViewById(R.id.rating_dislikes);
                ProgressBar ratingProgress = rootView.findViewById(R.id.ratingProgress);
                TextView ratingPercentPos = rootView.findViewById(R.id.rating_percent_pos);
                TextView ratingPercentNeg = rootView.findViewById(R.id.rating_percent_neg);

                fullstoryMovieName.setText(FullMovie.movieInfo.title);
                kpRatings.setText(FullMovie.movieInfo.kpRating);
                imdbRatings.setText(FullMovie.movieInfo.quality);
                kpVotes.setText(FullMovie.movieInfo.posterUrl);
                imdbVotes.setText(FullMovie.movieInfo.imdbVotes);
                desView.setText(Html.fromHtml(FullMovie.movieInfo.shortStory));
                String fullRelativeStr = rootView.getResources().getString(R.string.relative_video_title);
                // Category ids select the title of the related block
                int category = FullMovie.movieInfo.section;
                int categoryTitleRes;
                if (category == 7) {
                    categoryTitleRes = R.string.serials_title;
                } else if (category == 14) {
                    categoryTitleRes = R.string.multfilms_title;
                } else if (category == 93 || category == 714) {
                    categoryTitleRes = R.string.multserials_title;
                } else {
                    categoryTitleRes = R.string.movies_title;
                }

                // The related-block title is the relative_video_title format filled with the
                // chosen category title.
                fullRelativeStr = String.format(fullRelativeStr, TheApp.getAppContext().getString(categoryTitleRes));
                fullRelative.setText(fullRelativeStr);

                ratingLikesImg.setColorFilter(ContextCompat.getColor(getContext(),
                        R.color.likeBtn),
                        PorterDuff.Mode.SRC_IN);
                ratingLikesImg.setOnClickListener(new RatingClickListener());
                ratingLikes.setText(String.valueOf(FullMovie.movieInfo.likes));

                ratingDislikesImg.setColorFilter(ContextCompat.getColor(getContext(), R.color.dislikeBtn), PorterDuff.Mode.SRC_IN);
                ratingDislikesImg.setOnClickListener(new RatingClickListener());

                ratingDislikes.setText(String.valueOf(FullMovie.movieInfo.dislikes));
                if (ratingProgress != null) {
                    ratingProgress.setMax(100);
                    ratingProgress.setProgressDrawable(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.pb_rating,
                            null));
                    // With no votes the bar is grayed and both percentages read "-"; this branch
                    // also keeps the 0/0 division below from running.
                    if ((FullMovie.movieInfo.likes == 0) && (FullMovie.movieInfo.dislikes == 0)) {
                        ratingProgress.getProgressDrawable().setColorFilter(ContextCompat.getColor(getContext(),
                                R.color.colorGray),
                                PorterDuff.Mode.SRC_IN);
                        ratingPercentPos.setText("-");
                        ratingPercentNeg.setText("-");
                    } else {
                        // Likes share of all votes, rounded to a whole percent; 3 likes and 1
                        // dislike give 75, so the texts read 75 and 25.
                        int improveProgress = Math.round(((float) (FullMovie.movieInfo.likes) / (FullMovie.movieInfo.dislikes + FullMovie.movieInfo.likes)) * 100.0f);
                        ratingProgress.setProgress(improveProgress);
                        ratingPercentPos.setText(getString(R.string.rating_percent, improveProgress));
                        ratingPercentNeg.setText(getString(R.string.rating_percent, 100 - improveProgress));
                        // Strictly between 0 and 100 the secondary progress sits one point above
                        // the primary (76 for 75); at 0 or 100 it is cleared.
                        if ((improveProgress > 0) && (improveProgress < 100)) {
                            ratingProgress.setSecondaryProgress(improveProgress + 1);
                        } else {
                            ratingProgress.setSecondaryProgress(0);
                        }
                    }
                }

                if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                    fullstoryMovieName.setTextColor(rootView.getResources().getColor(R.color.colorTitleDark));
                    kpRatings.setTextColor(rootView.getResources().getColor(R.color.colorKPText));
                    imdbRatings.setTextColor(rootView.getResources().getColor(R.color.colorIMDBText));
                    kpVotes.setTextColor(rootView.getResources().getColor(R.color.colorKPText));
                    imdbVotes.setTextColor(rootView.getResources().getColor(R.color.colorIMDBText));
                    ratingLikes.setTextColor(rootView.getResources().getColor(R.color.colorLightGray));
                    ratingDislikes.setTextColor(rootView.getResources().getColor(R.color.colorLightGray));
                    if (headerView != null) {
                        headerView.setTextColor(rootView.getResources().getColor(R.color.colorHeaderDark));
                    }
                    desView.setTextColor(rootView.getResources().getColor(R.color.colorGray));
                    if (imdb_layout != null) {
                        imdb_layout.setBackgroundResource(R.color.colorBgDark);
                    }
                    fullRelative.setTextColor(rootView.getResources().getColor(R.color.colorHeaderDark));
                    if (deviderView != null) {
                        deviderView.setBackgroundResource(R.color.colorBgDarkest);
                    }
                    if (deviderView2 != null) {
                        deviderView2.setBackgroundResource(R.color.colorBgDarkest);
                    }
                }

                TextView yearText = rootView.findViewById(R.id.full_year);
                String fullYearStr;
                // A year below 1000 shows the label with no value; a yearEnd above 1000 shows a
                // range, for example 2015 and 2018 through movie_page_year_range_formatted.
                if (FullMovie.movieInfo.year < 1000) {
                    fullYearStr = TheApp.getAppContext().getString(R.string.movie_page_year);
                } else {
                    if (FullMovie.movieInfo.yearEnd > 1000) {
                        fullYearStr = TheApp.getAppContext().getString(R.string.movie_page_year) +
                                "&nbsp;<b><font color=\"#535865\">" +
                                TheApp.getAppContext().getString(
                                        R.string.movie_page_year_range_formatted,
                                        FullMovie.movieInfo.year,
                                        FullMovie.movieInfo.yearEnd) + "</font></b>";
                    } else {
                        fullYearStr = TheApp.getAppContext().getString(R.string.movie_page_year) +
                                "&nbsp;<b><font color=\"#535865\">" +
                                TheApp.getAppContext().getString(
                                        R.string.movie_page_year_formatted,
                                        FullMovie.movieInfo.year) + "</font></b>";
                    }
                }

                yearText.setText(Html.fromHtml(fullYearStr));
                TextView actorsView = rootView.findViewById(R.id.fullstory_actors);
                // Actor names are joined into HTML, turned into a Spanned, and searched in the
                // plain text so each name can carry a link span.
                String fullActorsStr = "<span>"
                        + TheApp.getAppContext().getString(R.string.movie_page_actors)
                        + "</span>&nbsp;<b><font color=\"#535865\">"
                        + TextUtils.join(", ", FullMovie.movieInfo.actorNames)
                        + "</font></b>";
                SpannableString actorsTextSpanned = SpannableString.valueOf(Html.fromHtml(fullActorsStr));
                String actorsTextStr = actorsTextSpanned.toString();

                // Make each actor name a link to the actor's page
                for (PageInfo pageInfo : (ArrayList<PageInfo>) FullMovie.movieInfo.actorList) {
                    // indexOf finds only the first occurrence. A position of 0 or -1 (not found)
                    // is skipped; the label text comes before the names, so a real match is above
                    // 0.
                    int posStart = actorsTextStr.indexOf(pageInfo.name);
                    if (posStart > 0) {
                        actorsTextSpanned.setSpan(new PersonClickSpan(pageInfo), posStart,
                                (pageInfo.name).length() + posStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                actorsView.setText(actorsTextSpanned);
                TextView actorsFocusStart = rootView.findViewById(R.id.fullstory_actors);
                // LinkMovementMethod lets the link spans in the actors text take clicks and key
                // navigation; the highlight color marks the span being pressed.
                actorsFocusStart.setMovementMethod(LinkMovementMethod.getInstance());
                actorsFocusStart = rootView.findViewById(R.id.fullstory_actors);
                actorsFocusStart.setHighlightColor(getResources().getColor(
                        R.color.colorDarkGray));
                TextView director = rootView.findViewById(R.id.fullstory_director);
                director.setText(Html.fromHtml(TheApp.getAppContext().getString(R.string.movie_page_director)
                        + "&nbsp;<b><font color=\"#535865\">"
                        + TextUtils.join(", ", FullMovie.movieInfo.directorList)
                        + "</font></b>"));
                TextView genresText = rootView.findViewById(R.id.full_categories);
                genresText.setText(Html.fromHtml(TheApp.getAppContext().getString(R.string.movie_page_genre)
                        + "&nbsp;<b><font color=\"#535865\">"
                        + TextUtils.join(", ", FullMovie.movieInfo.genreList)
                        + "</font></b>"));
                TextView fullCountryText = rootView.findViewById(R.id.full_country);
                fullCountryText.setText(Html.fromHtml(TheApp.getAppContext().getString(R.string.movie_page_country)
                        + "&nbsp;<b><font color=\"#535865\">"
                        + TextUtils.join(", ", FullMovie.movieInfo.countryList)
                        + "</font></b>"));
                TextView fullDuration = rootView.findViewById(R.id.full_duration);
                // Runtime above 0 is formatted with movie_page_duration_format; otherwise "-" is
                // shown.
                String durationStr = FullMovie.movieInfo.runtime.intValue() > 0
                        ? TheApp.getAppContext().getString(R.string.movie_page_duration_format, FullMovie.movieInfo.runtime)
                        : "-";
                fullDuration.setText(Html.fromHtml(TheApp.getAppContext().getString(R.string.movie_page_duration)
                        + "&nbsp;<b><font color=\"#535865\">" + durationStr + "</font></b>"));
                TextView fullLastEpisodeView;
                MediaInfo info;
                String lastEpisodeStr;
                String lastAddedFormatStr;
                // The last-episode line is shown only when the lastEpisode JSON object has at
                // least one key; otherwise the view is hidden.
                if (FullMovie.movieInfo.lastEpisode != null && FullMovie.movieInfo.lastEpisode.length() > 0) {
                    fullLastEpisodeView = rootView.findViewById(R.id.fullstory_last_episode);
                    info = FullMovie.movieInfo;
                    lastEpisodeStr = "";
                    lastAddedFormatStr = "-";
                    // Season defaults to 1 and episode and translation to empty; a missing or
                    // unreadable key keeps its default.
                    int season = 1;
                    if (info.lastEpisode != null && info.lastEpisode.length() > 0) {
                        if (info.lastEpisode.has("season")) {
                            try {
                                season = info.lastEpisode.getInt("season");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        if (info.lastEpisode.has("episode")) {
                            try {
                                lastEpisodeStr = info.lastEpisode.getString("episode");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        String translationStr = "";
                        if (info.lastEpisode.has("translation")) {
                            try {
                                translationStr = info.lastEpisode.getString("translation");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // For season 2, episode "5" and translation "X" the format gets ("5", 2,
                        // "(X)"); an empty translation adds no parentheses.
                        lastAddedFormatStr = TheApp.getAppContext().getResources().getString(
                                R.string.last_added_format, lastEpisodeStr, season,
                                (!"".equalsIgnoreCase(translationStr) ? "(" + translationStr + ")" : ""));
                    }

                    fullLastEpisodeView.setText(lastAddedFormatStr);
                } else {
                    rootView.findViewById(R.id.fullstory_last_episode).setVisibility(View.GONE);
                }

                TextView ratingCountText = rootView.findViewById(R.id.rating_count);
                // The user rating string is parsed as an int. Positive values get a "+" prefix
                // ("3" gives "+3") and a positive background, negative values keep their sign with
                // a negative background, and 0 uses the neutral one.
                int ratingCountInt = Integer.parseInt(FullMovie.movieInfo.userRating);
                ratingCountText.setText(ratingCountInt > 0 ?
                        "+" + ratingCountInt :
                        Integer.toString(ratingCountInt));
                int ratingResId;
                if (ratingCountInt == 0) {
                    ratingResId = R.drawable.rounded_full_neutral;
                } else {
                    ratingResId = ratingCountInt > 0 ? R.drawable.rounded_full_positive : R.drawable.rounded_full_negative;
                }

                ratingCountText.setBackgroundResource(ratingResId);
                TextView serialStatusText = rootView.findViewById(R.id.fullstory_serial_status);
                if (serialStatusText != null) {
                    SpannableString coloredSpan = new SpannableString(FullMovie.movieInfo.seriesStatus);
                    // Color and bullet are applied only on Android P or later, where BulletSpan
                    // accepts a color and radius; status codes 1 and 2 pick their own colors, and
                    // any other code stays gray.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        int spanColor = getResources().getColor(R.color.colorGray, this.getContext().getTheme());
                        if (FullMovie.movieInfo.seriesStatusCode == 1) {
                            spanColor = getResources().getColor(R.color.serialStatus1, this.getContext().getTheme());
                        }
                        if (FullMovie.movieInfo.seriesStatusCode == 2) {
                            spanColor = getResources().getColor(R.color.serialStatus2, this.getContext().getTheme());
                        }

                        // The bullet covers the first character; on an empty status the span
                        // throws, and the exception is ignored.
                        try {
                            coloredSpan.setSpan(new BulletSpan(20, spanColor,
                                            16),
                                    0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                        }

                        serialStatusText.setTextColor(spanColor);
                    }

                    serialStatusText.setText(coloredSpan);
                }

                ImageView posterView = rootView.findViewById(R.id.fullstory_image);
                VectorDrawableCompat plh = VectorDrawableCompat.create(TheApp.getAppContext().getResources(), R.drawable.ic_poster, null);
                VectorDrawableCompat err = VectorDrawableCompat.create(TheApp.getAppContext().getResources(), R.drawable.ic_noposter, null);
                // Picasso loads the poster with placeholder and error drawables. If it rejects the
                // argument, or either drawable failed to load, the placeholder is set directly
                // instead.
                try {
                    RequestCreator posterRequest = Picasso.get().load(FullMovie.movieInfo.poster);
                    Objects.requireNonNull(plh);
                    posterRequest.placeholder(plh);
                    Objects.requireNonNull(err);
                    posterRequest.error(err);
                    posterRequest.into((ImageView) rootView.findViewById(R.id.fullstory_image));
                } catch (IllegalArgumentException e) {
                    posterView.setImageDrawable(plh);
                } catch (NullPointerException e) {
                    posterView.setImageDrawable(plh);
                }

                posterView.setOnFocusChangeListener(new FocusChangeListener(1));
                TextView fullstoryDate = rootView.findViewById(R.id.fullstory_date);
                if (fullstoryDate != null) {
                    fullstoryDate.setText(FullMovie.movieInfo.date);
                }

                // Watch-online button, related-posts row built horizontally from relatedList, and
                // a DispatchTask posted to the toolbar so it runs after the current layout pass.
                rootView.findViewById(R.id.watch_online).setOnClickListener(new ClickListener(2));
                RecyclerView gallery = rootView.findViewById(R.id.rv);
                gallery.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false));
                RelatedAdapter adapter = new RelatedAdapter(FullMovie.movieInfo.relatedList);
                gallery.setAdapter(adapter);
                AppCompatActivity activity = (AppCompatActivity) rootView.getContext();
                final Toolbar toolbar = activity.findViewById(R.id.toolbar);
                toolbar.post(new DispatchTask(rootView, 15));
                if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                    toolbar.setPopupTheme(R.style.DarkAppTheme_PopupOverlay);
                }

                // Favorite and watch-later items are updated only while visible, which
                // onCreateOptionsMenu allows only for users with full access; the icon, checked
                // state and title all follow movieInfo.
                Menu menu = toolbar.getMenu();
                MenuItem favoriteItem = menu.findItem(R.id.action_favorite);
                if (favoriteItem != null && favoriteItem.isVisible()) {
                    favoriteItem.setIcon(FullMovie.movieInfo.favorite ?
                            R.drawable.top_fav :
                            R.drawable.top_menu_add_fav);
                    favoriteItem.setChecked(FullMovie.movieInfo.favorite);
                    favoriteItem.setTitle(this.getResources().getString(FullMovie.movieInfo.favorite ?
                            R.string.del_fav_menu :
                            R.string.add_fav_menu));
                    favoriteItem.setOnMenuItemClickListener(new MenuActionListener2(0));
                }

                MenuItem laterItem = menu.findItem(R.id.action_later);
                if (laterItem != null && laterItem.isVisible()) {
                    laterItem.setIcon(FullMovie.movieInfo.watchLater ?
                            R.drawable.top_later :
                            R.drawable.top_menu_deferred);
                    laterItem.setChecked(FullMovie.movieInfo.watchLater);
                    laterItem.setTitle((this.getResources()).getString(FullMovie.movieInfo.watchLater ?
                            R.string.del_wl_menu :
                            R.string.add_wl_menu));
                    laterItem.setOnMenuItemClickListener(new MenuActionListener2(1));
                }
            } else if (layoutId == R.layout.fragment_full_movie_comments) {
                // Comments tab: a request is sent every time the view is created, and its response
                // goes to the static comments adapter through ApiResponseHandler2.
                int movieId = FullMovie.postId;
                ContentListAdapter adapter = FullMovie.commentsAdapter;
                CatalogLoader.showLoading(false);
                ApiClient.getAsync("/api/v2/comments/" + movieId, null,
                        new ApiResponseHandler2(adapter, 4, 0));
                ListView comList = rootView.findViewById(R.id.comments_list);
                View fab;
                if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                    rootView.setBackgroundResource(R.color.colorBgDark);
                    comList.setSelector(R.color.colorDarkGray);
                }

                comList.setAdapter(adapter);
                comList.setEmptyView(rootView.findViewById(R.id.emptyElement));
                fab = rootView.findViewById(R.id.fab);
                if (fab != null) {
                    fab.setOnClickListener(new ClickHandler2(this, 8));
                }
            } else if (layoutId == R.layout.fragment_full_movie_episode_date) {
                if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                    rootView.setBackgroundResource(R.color.colorBgDark);
                }

                // Episode dates are requested only while the static list is empty;
                // FilterResponseHandler gets the list and the shared adapter.
                if (FullMovie.episodeDates.size() == 0) {
                    int movieId = FullMovie.postId;
                    ListCallback adapter = FullMovie.episodeDateAdapter;
                    CatalogLoader.showLoading(false);
                    ApiClient.getAsync("/api/v2/episode_date/" + movieId, null,
                            new FilterResponseHandler(FullMovie.episodeDates, adapter));
                }

                RecyclerView seasonList = rootView.findViewById(R.id.seasons_list);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                seasonList.setLayoutManager(manager);
                seasonList.setNestedScrollingEnabled(false);
                ExpandableNodeAdapter episodeAdapter = FullMovie.episodeDateAdapter;
                // The shared episode-date adapter gets a new FolderIconBinder each time, since the
                // adapter lives longer than any one view.
                episodeAdapter.expandCallback = (new FolderIconBinder());
                seasonList.setAdapter(episodeAdapter);
                // Observer and adapter are kept in fields so onDestroyView can unregister exactly
                // this observer.
                this.episodeObserver = new EmptyViewObserver(seasonList,
                        rootView.findViewById(R.id.emptyElement));
                this.episodeObservedAdapter = FullMovie.episodeDateAdapter;
                this.episodeObservedAdapter.registerAdapterDataObserver(this.episodeObserver);
            }

            return rootView;
        }
    }
}
