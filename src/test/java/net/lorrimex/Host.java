package net.lorrimex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.widget.AdapterView;

import androidx.test.core.app.ApplicationProvider;

import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.R;
import net.lorrimex.lorrimex.SplashActivity;

import org.robolectric.Robolectric;

/**
 * What the Android host does at start-up and Robolectric leaves out: it creates every content
 * provider of the manifest (Picasso's context, WorkManager's start-up); then the app is pointed at
 * the stub server.
 */
public final class Host {
    private Host() {
    }

    public static void start(Context context) throws PackageManager.NameNotFoundException {
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            context.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        StubServer.point(context);
    }

    /** The program's start as the launcher icon makes it: the splash, then the main window with its first page. */
    public static MainActivity launch() throws PackageManager.NameNotFoundException {
        start(ApplicationProvider.getApplicationContext());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Loop.until(splash::isFinishing);
        MainActivity main = (MainActivity) open(splash);
        AdapterView<?> grid = main.findViewById(R.id.lin_lay);
        Loop.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return main;
    }

    /** Runs the activity that {@code from} started last, as Android would: created, started, resumed and shown. */
    public static Activity open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A video player app the user has installed: an activity that views video/mp4. */
    public static ActivityInfo installPlayer(String pkg) throws IntentFilter.MalformedMimeTypeException {
        Context context = ApplicationProvider.getApplicationContext();
        ComponentName player = new ComponentName(pkg, pkg + ".Player");
        ActivityInfo info = shadowOf(context.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/mp4");
        filter.addDataScheme("content");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(player, filter);
        return info;
    }
}
