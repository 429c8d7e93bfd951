package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.ads.interactivemedia.pal.PlatformSignalCollector;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.R;

import org.json.JSONException;
import org.json.JSONObject;

// Moved out of VideoPlayerHelper, where the build had merged them: library members that nothing in
// the app calls (analytics session and event logging, crash-log breadcrumbs, a JSON writer, an ad
// signal collector, app-bar and navigation-drawer window-insets listeners, a memory cache) and the
// constructors that only they use. They need library classes that are not in the tree, so they
// stay out of the build (see README).
public final class VideoPlayerHelperLibrary implements BundleCallback, OnApplyWindowInsetsListener, EventHandler, PlatformSignalCollector, BundleListener, EventSink, StateSaver, Continuation2 {

    public int kind;
    public Object delegate;

    /**
     * For the name "x" and a bundle {a=1} this gives {"name":"x","parameters":{"a":1}}. org.json
     * drops keys whose value is null.
     */
    public static String eventToJson(String eventName, Bundle eventParams) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject params = new JSONObject();

        for (String k : eventParams.keySet()) {
            params.put(k, eventParams.get(k));
        }

        event.put("name", eventName);
        event.put("parameters", params);

        return event.toString();
    }

    public final void checkAppInForeground() {
        SessionController firebaseAnalytics = (SessionController) this.delegate;
        firebaseAnalytics.checkOnWorkerThread();
        MeasurementPrefs sessionSettings = firebaseAnalytics.getPrefs();

        WallClock dataTime = (WallClock) firebaseAnalytics.getClock();
        dataTime.getClass();

        // A new session is only flagged here. It starts at once only when this process is in the
        // foreground. Otherwise the flag waits for handleForegroundSession.
        if (sessionSettings.isSessionExpired(System.currentTimeMillis())) {
            firebaseAnalytics.getPrefs().startNewSession.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);

            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                firebaseAnalytics.getLogChannels().verboseLog.log("Detected application was in foreground");
                WallClock dataTime2 = (WallClock) firebaseAnalytics.getClock();
                dataTime2.getClass();
                startSession(false, System.currentTimeMillis());
            }
        }
    }

    public final void logEventWithParams(int destination, String transactionID, List params, boolean firstSignal, boolean primary) {
        int[] levels = LogLevelTable.ordinals;
        // destination is 1-based into LogLevelTable.ordinals. A 0 throws NullPointerException.
        if (destination == 0) {
            throw null;
        }
        LogChannel logger;
        switch (levels[destination - 1]) {
            case 1:
                logger = ((ConfigStore) delegate).getLogChannels().infoLog;
                break;
            case 2: {
                LogChannels errorChannels = ((ConfigStore) delegate).getLogChannels();
                // firstSignal takes precedence over primary. primary only chooses between the
                // internal channel and the plain one.
                if (firstSignal) {
                    logger = errorChannels.serviceErrorLog;
                    break;
                } else if (!primary) {
                    logger = errorChannels.errorLog;
                    break;
                } else {
                    logger = errorChannels.internalErrorLog;
                    break;
                }
            }
            case 3: {
                LogChannels countingLogger = ((ConfigStore) delegate).getLogChannels();
                if (firstSignal) {
                    logger = countingLogger.serviceWarnLog;
                } else if (!primary) {
                    logger = countingLogger.warnLog;
                } else {
                    logger = countingLogger.internalWarnLog;
                }
                break;
            }
            case 4:
                logger = ((ConfigStore) delegate).getLogChannels().verboseLog;
                break;
            default:
                logger = ((ConfigStore) delegate).getLogChannels().debugLog;
                break;
        }
        // With exactly one param, logValue receives the param first and transactionID second. With
        // no params or more than three, only transactionID is logged and the params are dropped.
        switch (params.size()) {

            case 1:
                logger.logValue(params.get(0), transactionID);
                break;
            case 2:
                logger.log(transactionID, params.get(0), params.get(1));
                break;
            case 3:
                logger.log(transactionID, params.get(0), params.get(1), params.get(2));
                break;
            default:
                logger.log(transactionID);
                break;
        }
    }

    @Override
    public final void setDelegate(BreadcrumbSink delegate) {
        this.delegate = delegate;
    }

    public final void writeTo(Writer writer, Object object) throws IOException {
        JsonConfig gson = (JsonConfig) this.delegate;
        JsonStreamWriter jsonWriter = new JsonStreamWriter(writer, gson.serializeNulls, gson.htmlSafe, gson.indent, gson.lenient);
        jsonWriter.writeValue(object);
        jsonWriter.finish();
        // The flush pushes buffered output into writer. The writer is left open for the caller.
        jsonWriter.out.flush();
    }

    public final void syncOnLock() {
        // Empty block: only waits until the lock is released by its current holder.
        synchronized ((SyncLock) delegate) {
        }
    }

    @Override
    public final void deliverBundle(String str, String name, Bundle bundle) {
        // Only a null or empty str is logged, with origin "auto". Any other value throws.
        if (TextUtils.isEmpty(str)) {
            EventDispatcher legacyDispatchHelper = (EventDispatcher) this.delegate;
            ((WallClock) legacyDispatchHelper.getClock()).getClass();
            legacyDispatchHelper.logEvent("auto", name, bundle, true, true, System.currentTimeMillis());
        } else {
            ((ServiceContext) ((EventDispatcher) (this.delegate)).service).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
    }

    public final void handleForegroundSession(boolean appInBackground, long timestamp) {
        SessionController firebaseAnalytics = (SessionController) this.delegate;
        firebaseAnalytics.checkOnWorkerThread();
        firebaseAnalytics.checkInitialized();
        // Expiry is tested before lastActiveTime is moved to timestamp below.
        if (firebaseAnalytics.getPrefs().isSessionExpired(timestamp)) {
            firebaseAnalytics.getPrefs().startNewSession.set(true);
            FeatureFlags.refresh();
            if (((SessionController) this.delegate).getConfig().isEnabled((String) null, ConfigList.RESET_ON_NEW_SESSION)) {
                ((SessionController) this.delegate).getSessionHandler().reset();
            }
        }
        MeasurementPrefs sessionSettings = firebaseAnalytics.getPrefs();
        sessionSettings.lastActiveTime.set(timestamp);
        // This also starts a session that checkAppInForeground flagged earlier.
        if (firebaseAnalytics.getPrefs().startNewSession.get()) {
            startSession(appInBackground, timestamp);
        }
    }

    public final void startSession(boolean appInBackground, long timestamp) {
        ((SessionController) this.delegate).checkOnWorkerThread();

        // Returning here leaves startNewSession set, so a later call retries the session start.
        if (!((ServiceContext) (((SessionController) this.delegate).service)).isEnabled()) {
            return;
        }
        SessionController firebaseAnalytics = (SessionController) this.delegate;
        MeasurementPrefs sessionSettings = firebaseAnalytics.getPrefs();
        sessionSettings.lastActiveTime.set(timestamp);
        WallClock dataTime = (WallClock) ((SessionController) this.delegate).getClock();
        dataTime.getClass();
        // Logs device uptime, not timestamp.
        Long elapsed = SystemClock.elapsedRealtime();
        LogChannels ps = ((SessionController) this.delegate).getLogChannels();
        ps.verboseLog.logValue((Object) elapsed, "Session started, time");
        // The session id is the timestamp in whole seconds, for example 1700000000123 ms becomes
        // 1700000000.
        Long sessionId = timestamp / 1000L;
        ((SessionController) this.delegate).getEventLogger().setUserProperty("auto", "_sid", sessionId, timestamp);
        sessionSettings = firebaseAnalytics.getPrefs();
        sessionSettings.sessionId.set(sessionId);
        firebaseAnalytics.getPrefs().startNewSession.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        // _aib is added only when the config entry is enabled and the app is in the background.
        if ((((SessionController) this.delegate).getConfig().isEnabled((String) null, ConfigList.SESSION_AIB_PARAM)) && appInBackground) {
            bundle.putLong("_aib", 1L);
        }
        ((SessionController) this.delegate).getEventLogger().logEvent(timestamp, bundle, "auto", "_s");
        SessionFlags sessionFlags = (SessionFlags) SessionFlagsProvider.supplier.get();
        sessionFlags.getClass();
        if (((SessionController) this.delegate).getConfig().isEnabled((String) null, ConfigList.SESSION_REFERRER_EVENT)) {
            String string = ((SessionController) this.delegate).getPrefs().firstOpenReferrer.get();
            // The _ssr event is sent only when a first-open referrer is stored.
            if (!TextUtils.isEmpty(string)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", string);
                ((SessionController) this.delegate).getEventLogger().logEvent(timestamp, bundle2, "auto", "_ssr");
            }
        }
    }

    @Override
    public final AsyncTaskResult collectSignals(Context context, ExecutorService executorService) {
        ExceptionFutureHolder future = new ExceptionFutureHolder();
        // These calls throw on null arguments before any work is scheduled.
        context.getClass();
        executorService.getClass();
        executorService.execute(new ContextTask(this, future, context, 15, 0));
        // Returned at once. The result is completed later by ContextTask on the executor.
        return future.delegate;
    }

    public final String serialize(Object object) {
        StringWriter writer = new StringWriter();
        try {
            writeTo(writer, object);
        } catch (IOException e) {
        }
        return writer.toString();
    }

    @Override
    public final Object then(AsyncTaskResult task) {
        // Always returns null.
        return null;
    }

    @Override
    public final void logAdEvent(Bundle bundle) {
        OriginEventListener marker = (OriginEventListener) delegate;
        marker.getClass();
        // Events are dropped when the origin is blocked or the params fail validation.
        if (OriginRules.blockedOrigins.contains("clx") || !OriginRules.hasValidParams(bundle)) {
            return;
        }
        // This marks the caller's bundle itself.
        bundle.putLong("_r", 1L);
        MeasurementClient firebaseAnalytics = (MeasurementClient) marker.owner.delegate;
        firebaseAnalytics.getClass();
        firebaseAnalytics.enqueue(new LogEventTask(firebaseAnalytics, "clx", "_ae", bundle, true));
    }

    @Override
    public final void queueEvent(String str, Bundle bundle) {
        BreadcrumbSink listener = (BreadcrumbSink) delegate;
        if (listener != null) {
            try {
                // If JSON conversion fails, the event is dropped silently.
                String eventData = "$A$:" + eventToJson(str, bundle);
                CrashCore core = listener.core;
                core.getClass();
                // The log time is in milliseconds since core.startTime.
                long sinceStart = System.currentTimeMillis() - core.startTime;
                CrashController controller = core.controller;
                controller.getClass();
                LogMessageTask task = new LogMessageTask(controller, sinceStart, eventData);
                controller.worker.submit(task);
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (this.kind) {
            case 3 :
                AppBarLayout appBarLayout = ((AppBarLayout) this.delegate);
                appBarLayout.getClass();
                WindowInsetsCompat windowInsets2 = null;
                // Insets are kept only when the layout fits system windows. Otherwise null is
                // stored. Layout is redone only when the stored value changes.
                if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
                    windowInsets2 = windowInsets;
                }
                if (!ObjectsCompat.equals(appBarLayout.eDTtNpcvY7sRX5Gk, windowInsets2)) {
                    appBarLayout.eDTtNpcvY7sRX5Gk = windowInsets2;
                    appBarLayout.setWillNotDraw(!(appBarLayout.MK7KoLrSzrMKluTc != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                // Returned unconsumed, so children still see the insets.
                return windowInsets;
            default:
                // Every kind other than 3 treats delegate as both an InsetsScrimLayout and a
                // NavigationView.
                InsetsScrimLayout materialNavigationDrawerView = (InsetsScrimLayout) this.delegate;
                if (materialNavigationDrawerView.insets == null) {
                    materialNavigationDrawerView.insets = new Rect();
                }
                ((InsetsScrimLayout) this.delegate).insets.set(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(), windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());

                DrawerMenuPresenter presenter = ((NavigationView) this.delegate).Nh99covJ4HieMEwP;
                presenter.getClass();
                int systemWindowInsetTop = windowInsets.getSystemWindowInsetTop();
                if (presenter.topInset != systemWindowInsetTop) {
                    presenter.topInset = systemWindowInsetTop;
                    // Top padding is applied only when the header is empty and top padding is
                    // enabled.
                    int i = (presenter.headerLayout.getChildCount() > 0 || !presenter.topPaddingEnabled) ? 0 : presenter.topInset;


                    View view3 = presenter.menuView;
                    view3.setPadding(0, (int) i, 0, view3.getPaddingBottom());
                }


                View view2 = presenter.menuView;
                view2.setPadding(0, view2.getPaddingTop(), 0, windowInsets.getSystemWindowInsetBottom());

                // The header gets the insets here, before they are consumed for the rest of the
                // view tree below.
                ViewCompat.dispatchApplyWindowInsets(presenter.headerLayout, windowInsets);

                ((InsetsScrimLayout) this.delegate).setWillNotDraw(!windowInsets.hasSystemWindowInsets() || ((InsetsScrimLayout) this.delegate).insetForeground == null);
                ViewCompat.postInvalidateOnAnimation((InsetsScrimLayout) this.delegate);

                return windowInsets.consumeSystemWindowInsets();
        }
    }

    public VideoPlayerHelperLibrary(StateHolder state) {
        this.kind = 12;
        this.delegate = state;
    }

    public VideoPlayerHelperLibrary(int i) {
        this.kind = 18;
        this.delegate = new MemoryCache(i);
    }

    public VideoPlayerHelperLibrary(Context context) {
        // Cache size is one seventh of the per-app memory class in bytes. A memory class of 256
        // gives 256 * 1048576 / 7 = 38347922. The large-heap flag selects the large memory class.
        // The multiplication is done in long before the int cast.
        this((int)(1048576L * (( context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0 ? ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getLargeMemoryClass() : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass()) / 7L));

    }

    // The default branch of VideoPlayerHelper(int i, int ignored), for kinds other than 14 and 21:
    public VideoPlayerHelperLibrary(int i, int ignored) {
        this.kind = i;
        this.delegate = new IndexedDelegate(28);
    }

    public VideoPlayerHelperLibrary(MaterialButtonToggleGroup group) {
        // Toggle groups always get kind 4.
        this.kind = 4;
        this.delegate = group;
    }

}
