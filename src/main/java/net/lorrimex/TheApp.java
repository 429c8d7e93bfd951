package net.lorrimex;

import android.app.Activity;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.lorrimex.lorrimex.FXNotify;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.workers.UserDataWorker;

import unnamed.Analytics;
import unnamed.AuthState;

/**
 * The application: the app-wide context, the activity in front, the locale, the kind of device,
 * the account state and a few process-wide flags.
 */
public class TheApp extends Application {
    private static TheApp instance;
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    /** The signed-in account as the last user_profile reply described it. */
    public static final AuthState authState = new AuthState();
    public static final Analytics analytics = new Analytics();
    public static DrawerLayout drawerLayout;

    public static boolean updateChecked;
    public static boolean unauthToastShown;
    public static boolean started;
    public static boolean needsRefresh;
    public static boolean hasLocalPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** The activity that last came to the front, or null once it is gone. */
    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /** Makes the context's resources use the given locale. */
    public static void applyLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static boolean isTv() {
        UiModeManager uiModeManager = (UiModeManager) instance.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** True only the first time it is asked after installation. */
    public static boolean isFirstLaunch() {
        SharedPreferences prefs = instance.getSharedPreferences("lorrimex", Context.MODE_PRIVATE);
        boolean first = prefs.getBoolean("first_launch", true);
        if (first) {
            prefs.edit().putBoolean("first_launch", false).apply();
        }
        return first;
    }

    /** Starts the background parts once the main window is up: FXNotify and the account's periodic reload. */
    public static void initServices(MainActivity activity) {
        activity.startService(new Intent(activity, FXNotify.class));
        // KEEP leaves a reload already scheduled alone, so a new start does not restart its period.
        WorkManager.getInstance(activity).enqueueUniquePeriodicWork("FX-USER-DATA", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(UserDataWorker.class, 30L, TimeUnit.MINUTES).build());
    }
}
