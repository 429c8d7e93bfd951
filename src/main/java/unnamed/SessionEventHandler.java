/*
 * Bundles unrelated callbacks behind one class whose `host` field is cast to whatever type each
 * method needs, so a method works only when the instance was built or retargeted with a matching
 * host. `kind` records the role, and only onApplyWindowInsets branches on it: the AppBarLayout
 * path for 3 and the navigation-frame path otherwise. The session methods share the host's store:
 * handleSessionUpdate and checkAppInForeground mark an expired session for restart, and
 * startSession writes the new id, clears that mark and logs the start events. Playback runs from
 * saveRecordAndWatch to showQualityDialog and then to openVideo. sendEvent, logAutoEvent and
 * writeJsonValue turn bundles or objects into JSON or queued log tasks.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.ads.interactivemedia.pal.PlatformSignalCollector;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.R;
import net.lorrimex.lorrimex.VideoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionEventHandler implements ChannelCallback, OnApplyWindowInsetsListener, EventSink, PlatformSignalCollector, SessionEmitter, HostObserver, ConnectionListener, Releasable {
    /**
     * Each method casts this to its own type, so the runtime type must match the method called or
     * a ClassCastException follows; constructors set it and setTarget replaces it.
     */
    public Object host;
    /**
     * Role tag set by the constructors, e.g. 18 for the cache constructor and 12 for the
     * HostComponent one.
     */
    public int kind;

    /**
     * Wraps a BoundedCache of the given size; the Context constructor passes a size derived from
     * the device memory class.
     */
    public SessionEventHandler(final int maxSize) {
        this.kind = 18;
        this.host = new BoundedCache(maxSize);
    }

    /**
     * Builds {"name": eventType, "parameters": {...}} with one entry per bundle key, using the
     * value from Bundle.get; a bundle with a=1 and type "x" gives
     * {"name":"x","parameters":{"a":1}}. A value JSONObject rejects, such as a NaN double, raises
     * JSONException to the caller.
     */
    public static String buildEventJson(final String eventType, final Bundle eventData) throws JSONException {
        final JSONObject object = new JSONObject();
        final JSONObject parameters = new JSONObject();
        final Iterator<String> iterator = eventData.keySet().iterator();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            parameters.put(key, eventData.get(key));
        }
        object.put("name", eventType);
        object.put("parameters", parameters);
        return object.toString();
    }

    /**
     * Host must be an AppCompatActivity; if the layout has no R.id.toolbar it returns null and
     * leaves the action bar untouched.
     */
    public final Toolbar setupToolbar() {
        final Toolbar toolbar = (Toolbar)((AppCompatActivity)this.host).findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Only the dark theme gets the dark popup overlay; any other theme keeps the toolbar's
            // default popup theme.
            if ("dark".equalsIgnoreCase(AppSettings.getTheme())) {
                toolbar.setPopupTheme(R.style.DarkAppTheme_PopupOverlay);
            }
            ((AppCompatActivity)this.host).setSupportActionBar(toolbar);
            final ActionBar supportActionBar = ((AppCompatActivity)this.host).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setHomeButtonEnabled(true);
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setDisplayShowTitleEnabled(true);
                supportActionBar.setDisplayShowCustomEnabled(true);
            }
            else {
                toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
            }
            // Set on both branches, so it replaces any listener set above and navigation clicks go
            // to the mode-1 listener whether or not an action bar was obtained.
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 1));
            toolbar.setNavigationIcon(AppCompatResources.getDrawable((AppCompatActivity) this.host, R.drawable.top_menu_ic_back));
            toolbar.setOverflowIcon(AppCompatResources.getDrawable((AppCompatActivity) this.host, R.drawable.top_menu_ic_more));
        }
        return toolbar;
    }

    /**
     * Checks the worker thread first. When the session has expired at the current wall time, it
     * flags a new session and starts one at once only if the process importance is 100
     * (RunningAppProcessInfo.IMPORTANCE_FOREGROUND). Otherwise the flag stays set for a later
     * handleSessionUpdate to act on.
     */
    public final void checkAppInForeground() {
        ((SessionSessionHost) this.host).verifyWorkerThread();
        final SessionStore store = ((SessionSessionHost) this.host).getStore();
        ((WallClock) ((SessionSessionHost) this.host).getClock()).getClass();
        if (store.isSessionExpired(System.currentTimeMillis())) {
            ((SessionSessionHost) this.host).getStore().startNewSession.set(true);
            final ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            if (processInfo.importance == 100) {
                ((SessionSessionHost) this.host).getLogger().verbose.log("Detected application was in foreground");
                ((WallClock) ((SessionSessionHost) this.host).getClock()).getClass();
                this.startSession(false, System.currentTimeMillis());
            }
        }
    }

    /**
     * Maps logLevel through LogLevelMap.levelOrder at index logLevel - 1, so levels are 1-based
     * and a value past the table's end throws ArrayIndexOutOfBoundsException. Host must be an
     * EventHost.
     */
    public final void logByLevel(final int logLevel, final String message, final List formatArguments, final boolean local, final boolean initialized) {
        final int[] levelOrder = LogLevelMap.levelOrder;
        // 0 stands for a missing level
        if (logLevel == 0) {
            throw new NullPointerException();
        }
        LogChannel logs;
        switch (levelOrder[logLevel - 1]) {
            case 4: {
                logs = ((EventHost) this.host).getLogger().verbose;
                break;
            }
            // Mapped values 3 and 2 split further: local picks the Local channel first, then an
            // uninitialized host picks the Early one; e.g. 3 with local false and initialized
            // false logs to warningEarly.
            case 3: {
                final EventLog eventLog = ((EventHost) this.host).getLogger();
                if (local) {
                    logs = eventLog.warningLocal;
                    break;
                }
                if (!initialized) {
                    logs = eventLog.warningEarly;
                    break;
                }
                logs = eventLog.warning;
                break;
            }
            case 2: {
                final EventLog eventLog = ((EventHost) this.host).getLogger();
                if (local) {
                    logs = eventLog.errorLocal;
                    break;
                }
                if (!initialized) {
                    logs = eventLog.errorEarly;
                    break;
                }
                logs = eventLog.error;
                break;
            }
            case 1: {
                logs = ((EventHost) this.host).getLogger().debug;
                break;
            }
            // Any mapped value other than 1 to 4 falls to the info channel.
            default: {
                logs = ((EventHost) this.host).getLogger().info;
                break;
            }
        }
        // Three or two arguments go to logTriple or logPair with the message. A single argument is
        // passed ahead of the message. Zero or more than three arguments log the message alone and
        // drop the arguments.
        switch (formatArguments.size()) {
            case 3: {
                logs.logTriple(message, formatArguments.get(0), formatArguments.get(1), formatArguments.get(2));
                break;
            }
            case 2: {
                logs.logPair(message, formatArguments.get(0), formatArguments.get(1));
                break;
            }
            case 1: {
                logs.logValue(formatArguments.get(0), message);
                break;
            }
            default: {
                logs.log(message);
                break;
            }
        }
    }

    @Override
    public final void setTarget(final EventTarget target) {
        this.host = target;
    }

    /**
     * AppSettings.load runs before qualityMode is read. Mode 0 asks the user which quality to
     * play; any other mode skips the dialog and plays directly through openVideo.
     */
    public final void showQualityDialog() {
        AppSettings.load();
        if (AppSettings.qualityMode.intValue() == 0) {
            final ArrayList list = new ArrayList(0);
            final VideoParams videoParams = (VideoParams)this.host;
            // Sorts the host's own list in place into descending order, so the preselected first
            // row is the highest quality; e.g. [480, 1080, 720] becomes 1080, 720, 480.
            Collections.sort(videoParams.qualities, Collections.reverseOrder());
            for (final Integer quality : (ArrayList<Integer>) videoParams.qualities) {
                list.add(new QualityItem(VideoParams.qualityLabel(quality.intValue()), quality.intValue()));
            }
            final int layout = "dark".equalsIgnoreCase(AppSettings.getTheme()) ? R.layout.dialog_check_item : R.layout.dialog_check_item_white;
            final Activity activity = TheApp.getCurrentActivity();
            // A missing or finishing activity cannot host a dialog, so only a toast is shown and
            // nothing plays.
            if (activity != null && !activity.isFinishing()) {
                final ArrayAdapter adapter = new ArrayAdapter(activity, layout, list);
                // Row 0 starts checked; the ChoiceClickListener receives this handler and the
                // adapter.
                StringUtils.createDialogBuilder(activity).setTitle(TheApp.getAppContext().getResources().getString(R.string.quality_dialog_title)).setSingleChoiceItems(adapter, 0, new ChoiceClickListener(5, this, adapter)).create().show();
            }
            else {
                Toast.makeText(TheApp.getAppContext(), TheApp.getAppContext().getString(R.string.error_video_context_not_found), Toast.LENGTH_LONG).show();
            }
        }
        else {
            this.openVideo();
        }
    }

    /**
     * Takes and releases the host's monitor with no work inside, so it returns only after any
     * thread holding that lock has left its synchronized block; host must be a LockHolder.
     */
    public final void syncOnLock() {
        synchronized ((LockHolder)this.host) {
            return;
        }
    }

    /**
     * Saves the current movie as a records row, then chooses how to reach playback; the finally
     * block closes the database whether or not the insert throws.
     */
    public final void saveRecordAndWatch() {
        final SQLiteOpenHelper helper = new ResumeStore();
        // With no current movie nothing is saved, but the playback steps below still run.
        if (FullMovie.currentMovie != null) {
            final SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            final ContentValues values = new ContentValues();
            values.put("id", Integer.valueOf(FullMovie.currentMovie.id.intValue()));
            values.put("title", FullMovie.currentMovie.title);
            values.put("short_descr", FullMovie.currentMovie.shortDescription);
            values.put("poster", FullMovie.currentMovie.poster);
            values.put("rec_type", FullMovie.currentMovie.recordType);
            try {
                writableDatabase.insert("records", null, values);
            }
            catch (SQLiteConstraintException ex) {
                ex.printStackTrace();
            }
            finally {
                writableDatabase.close();
            }
        }
        AppSettings.load();
        // An empty playerChoice shows the watch popup unless skipWatchPopup is set; a saved choice
        // or the skip flag goes straight to the quality step.
        if (AppSettings.playerChoice.isEmpty()) {
            if (TheApp.skipWatchPopup) {
                this.showQualityDialog();
            }
            else {
                try {
                    final Activity activity = TheApp.getCurrentActivity();
                    if (activity != null && !activity.isFinishing()) {
                        // The positive button hands this handler to WatchDialogListener; the
                        // negative button's listener gets no reference to it.
                        StringUtils.createDialogBuilder(activity).setMessage(R.string.popup_watch_text).setPositiveButton(R.string.popup_continue_text, new WatchDialogListener(this, 6)).setNegativeButton(R.string.poput_dissmiss_text, new DismissClickListener(7)).create().show();
                    }
                    else {
                        Toast.makeText(TheApp.getAppContext(), TheApp.getAppContext().getString(R.string.error_video_context_not_found), Toast.LENGTH_LONG).show();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        else {
            this.showQualityDialog();
        }
    }

    @Override
    public final void onEvent(final String s, final String s2, final Bundle bundle) {
        if (!TextUtils.isEmpty(s)) {
            ((AnalyticsRuntime)((AppSession) this.host).runtime).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        final AppSession appSession = (AppSession)this.host;
        ((WallClock)appSession.getClock()).getClass();
        appSession.logEvent("auto", s2, bundle, true, true, System.currentTimeMillis());
    }

    /**
     * n is the activity time in milliseconds. An expired session at n sets the restart flag and,
     * when the reset flag is on, resets the session monitor. lastActiveTime becomes n either way.
     * A set restart flag, whether set here or earlier by checkAppInForeground, then leads to
     * startSession(b, n).
     */
    public final void handleSessionUpdate(final boolean b, final long n) {
        ((SessionSessionHost) this.host).verifyWorkerThread();
        ((SessionSessionHost) this.host).checkInitialized();
        if (((SessionSessionHost) this.host).getStore().isSessionExpired(n)) {
            ((SessionSessionHost) this.host).getStore().startNewSession.set(true);
            SessionFlags.load();
            if (((SessionSessionHost) this.host).getConfig().isEnabled(null, FlagRegistry.sessionResetFlag)) {
                ((SessionSessionHost) this.host).getSessionMonitor().reset();
            }
        }
        ((SessionSessionHost) this.host).getStore().lastActiveTime.set(n);
        if (((SessionSessionHost) this.host).getStore().startNewSession.get()) {
            this.startSession(b, n);
        }
    }

    /**
     * Host must be a Codec; a fresh JsonObjectWriter gets its encoder tables and null handling.
     * The steps are write, then finish, then flush of the underlying writer, and an IOException
     * from out propagates.
     */
    public final void writeJsonValue(final Writer out, final Object o) throws IOException {
        final Codec codec = (Codec) this.host;
        final JsonObjectWriter jsonWriter = new JsonObjectWriter(out, codec.objectEncoders, codec.valueEncoders, codec.fallbackEncoder, codec.ignoreNulls);
        jsonWriter.write(o);
        jsonWriter.finish();
        jsonWriter.out.flush();
    }

    /**
     * Returns early while the runtime reports itself disabled, which leaves startNewSession set.
     * The session id is n in whole seconds, e.g. n = 5,250 ms gives 5. That id becomes the "_sid"
     * user property, is stored in sessionId and goes out in the "_s" event.
     */
    public final void startSession(final boolean b, final long n) {
        ((SessionSessionHost) this.host).verifyWorkerThread();
        if (!((AnalyticsRuntime)((SessionSessionHost) this.host).runtime).isEnabled()) {
            return;
        }
        ((SessionSessionHost) this.host).getStore().lastActiveTime.set(n);
        ((WallClock)((SessionSessionHost) this.host).getClock()).getClass();
        // Elapsed realtime is only logged; every stored time uses n.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final EventLog eventLog = ((SessionSessionHost) this.host).getLogger();
        final Long elapsed = elapsedRealtime;
        eventLog.verbose.logValue(elapsed, "Session started, time");
        final Long value = n / 1000L;
        ((SessionSessionHost) this.host).getEventLogger().setUserProperty("auto", "_sid", value, n);
        final SessionStore store = ((SessionSessionHost) this.host).getStore();
        final long sessionId = value;
        store.sessionId.set(sessionId);
        ((SessionSessionHost) this.host).getStore().startNewSession.set(false);
        final Bundle bundle = new Bundle();
        bundle.putLong("_sid", value);
        // "_aib" = 1 is added only when the background-session flag is on and b is true;
        // checkAppInForeground always passes false.
        if (((SessionSessionHost) this.host).getConfig().isEnabled(null, FlagRegistry.backgroundSessionFlag) && b) {
            bundle.putLong("_aib", 1L);
        }
        ((SessionSessionHost) this.host).getEventLogger().logEvent(n, bundle, "auto", "_s");
        ((RolloutFlagsImpl)RolloutFlags.supplier.get()).getClass();
        // Rollouts go out in a separate "_ssr" event after "_s", and only when the feature flag is
        // on and the stored string is non-empty.
        if (((SessionSessionHost) this.host).getConfig().isEnabled(null, FlagRegistry.featureRolloutFlag)) {
            final String rollouts = ((SessionSessionHost) this.host).getStore().rollouts.get();
            if (!TextUtils.isEmpty(rollouts)) {
                final Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", rollouts);
                ((SessionSessionHost) this.host).getEventLogger().logEvent(n, bundle2, "auto", "_ssr");
            }
        }
    }

    @Override
    public final ResultTask collectSignals(final Context context, final ExecutorService executorService) {
        final TaskSource source = new TaskSource();
        context.getClass();
        executorService.getClass();
        executorService.execute(new TaskRunnable(this, source, context, 15, 0));
        return source.task;
    }

    /**
     * An IOException is swallowed and whatever was written before it is returned, possibly an
     * empty string.
     */
    public final String toJsonString(final Object o) {
        final StringWriter out = new StringWriter();
        try {
            this.writeJsonValue(out, o);
        }
        catch (IOException ex) {}
        return out.toString();
    }

    @Override
    public final void logAutoEvent(final Bundle bundle) {
        final AppEventSink sink = (AppEventSink)(SourceHolder)this.host;
        sink.getClass();
        if (EventFilter.blockedOrigins.contains("clx")) {
            return;
        }
        if (EventFilter.acceptsParams(bundle)) {
            bundle.putLong("_r", 1L);
            final EventQueue queue = (EventQueue)sink.connector.queue;
            queue.getClass();
            queue.enqueue(new LogEventTask(queue, "clx", "_ae", bundle, true));
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            // Any kind other than 3 treats host as an InsetsFrameLayout that is also a
            // NavigationView. It stores the system-window insets, pads the menu, forwards the
            // insets to the header and returns them consumed.
            default: {
                if (((InsetsFrameLayout)this.host).insets == null) {
                    ((InsetsFrameLayout)this.host).insets = new Rect();
                }
                ((InsetsFrameLayout)this.host).insets.set(windowInsetsCompat.getSystemWindowInsetLeft(), windowInsetsCompat.getSystemWindowInsetTop(), windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom());
                final NavMenuPresenter presenter = ((NavigationView)(InsetsFrameLayout)this.host).Nh99covJ4HieMEwP;
                presenter.getClass();
                final int systemWindowInsetTop = windowInsetsCompat.getSystemWindowInsetTop();
                // Top padding is touched only when the top inset changes. It is zero when a header
                // child exists, since the header receives the insets below, or when
                // topInsetEnabled is off; e.g. inset 48 with no header and the option on pads the
                // menu top by 48.
                if (presenter.topInset != systemWindowInsetTop) {
                    presenter.topInset = systemWindowInsetTop;
                    int topPadding;
                    if (presenter.headerLayout.getChildCount() > 0 || !presenter.topInsetEnabled) {
                        topPadding = 0;
                    }
                    else {
                        topPadding = presenter.topInset;
                    }
                    presenter.menuView.setPadding(0, topPadding, 0, presenter.menuView.getPaddingBottom());
                }
                // Bottom padding follows the inset on every call, unlike the top.
                presenter.menuView.setPadding(0, presenter.menuView.getPaddingTop(), 0, windowInsetsCompat.getSystemWindowInsetBottom());
                ViewCompat.dispatchApplyWindowInsets(presenter.headerLayout, windowInsetsCompat);
                ((InsetsFrameLayout)this.host).setWillNotDraw(!windowInsetsCompat.hasSystemWindowInsets() || ((InsetsFrameLayout)this.host).insetForeground == null);
                ViewCompat.postInvalidateOnAnimation((InsetsFrameLayout)this.host);
                return windowInsetsCompat.consumeSystemWindowInsets();
            }
            case 3: {
                // Keeps the insets only when the bar fits system windows and stores null
                // otherwise. Layout is requested only when that stored value changes, and drawing
                // is on only when MK7KoLrSzrMKluTc is set and getTopInset is positive. The insets
                // are returned unconsumed.
                final AppBarLayout appBarLayout = (AppBarLayout)this.host;
                appBarLayout.getClass();
                WindowInsetsCompat newInsets;
                if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
                    newInsets = windowInsetsCompat;
                }
                else {
                    newInsets = null;
                }
                if (!ObjectsCompat.equals(appBarLayout.eDTtNpcvY7sRX5Gk, newInsets)) {
                    appBarLayout.eDTtNpcvY7sRX5Gk = newInsets;
                    appBarLayout.setWillNotDraw(appBarLayout.MK7KoLrSzrMKluTc == null || appBarLayout.getTopInset() <= 0);
                    appBarLayout.requestLayout();
                }
                return windowInsetsCompat;
            }
        }
    }

    /**
     * The ads route runs only when the user is not premium, ads are not disabled and ads are
     * loaded: VideoActivity gets "video_type" "ads" and the VideoParams bundle through FullMovie's
     * launcher. If any of those fails, the host's URL goes straight to the player.
     */
    public final void openVideo() {
        final AuthState accountState = TheApp.authState;
        if (!accountState.premium && !accountState.adsDisabled && !AdStore.ads.isEmpty()) {
            final Intent intent = new Intent(TheApp.getAppContext(), VideoActivity.class);
            intent.putExtra("VideoInfo", ((VideoParams)this.host).toBundle());
            intent.putExtra("video_type", "ads");
            FullMovie.instance.videoLauncher.launch(intent);
        }
        else {
            new VideoPlayerLauncher().launch(Uri.parse(((VideoParams)this.host).getUrl()), (VideoParams)this.host);
        }
    }

    @Override
    public final Object then(final ResultTask task) {
        return null;
    }

    @Override
    public final void sendEvent(final String eventName, final Bundle eventParams) {
        final EventTarget target = (EventTarget)this.host;
        if (target == null) {
            return;
        }
        try {
            final String string = "$A$:" + buildEventJson(eventName, eventParams);
            final EventTimer timer = target.timer;
            timer.getClass();
            final long n = System.currentTimeMillis() - timer.startTime;
            final CrashHandler crashHandler = timer.crashHandler;
            crashHandler.getClass();
            final QueuedEvent queuedEvent = new QueuedEvent(crashHandler, n, string);
            crashHandler.worker.submit(queuedEvent);
        }
        catch (JSONException ex) {}
    }

    /**
     * Off TV, the search view spans full width and takes this activity's searchable info from the
     * SearchManager, each step skipped when the item, its action view or the service is missing.
     * On TV the regular search item is hidden and action_search_atv is shown when present.
     */
    public final void setupSearchMenu(final Menu menu) {
        final MenuItem item = menu.findItem(R.id.action_search);
        if (!TheApp.isTv()) {
            final SearchManager searchManager = (SearchManager)((AppCompatActivity)this.host).getSystemService("search");
            SearchView actionView = null;
            if (item != null) {
                actionView = (SearchView)item.getActionView();
                item.setOnActionExpandListener(new SearchExpandListener(this, menu, item));
            }
            if (actionView != null && searchManager != null) {
                actionView.setMaxWidth(Integer.MAX_VALUE);
                actionView.setSearchableInfo(searchManager.getSearchableInfo(((AppCompatActivity)this.host).getComponentName()));
            }
        }
        else {
            item.setVisible(false);
            final MenuItem item2 = menu.findItem(R.id.action_search_atv);
            if (item2 != null) {
                item2.setVisible(true);
            }
        }
    }

    /**
     * Every kind except 14 gets a new HistoryBuffer(28) as host; kind 14 leaves host null until
     * setTarget assigns one.
     */
    public SessionEventHandler(final int kind, final int n) {
        this.kind = kind;
        if (kind != 14) {
            this.host = new HistoryBuffer(28);
        }
    }

    /**
     * Role 12 with the given component as host.
     */
    public SessionEventHandler(final HostComponent host) {
        this.kind = 12;
        this.host = host;
    }

    /**
     * Sizes the cache from the device memory class through memoryCacheSize.
     */
    public SessionEventHandler(final Context context) {
        this(memoryCacheSize(context));
    }

    // A seventh of the app's memory class, in bytes
    private static int memoryCacheSize(Context context) {
        StringBuilder stringBuilder = CacheUtils.keyBuilder;
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Large-heap apps use getLargeMemoryClass. Megabytes become bytes in long arithmetic
        // before the division, e.g. a 256 MB class gives 268,435,456 / 7 = 38,347,922 bytes.
        return (int)(((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0 ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) * 1048576L / 7L);
    }

    /**
     * Delegates with kind 4 and the toggle group as host.
     */
    public SessionEventHandler(final MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(materialButtonToggleGroup, 4);
    }

    /**
     * Sets both fields directly; the caller must pair the kind with a host type that the intended
     * methods cast to.
     */
    public SessionEventHandler(final Object host, final int kind) {
        this.kind = kind;
        this.host = host;
    }
}
