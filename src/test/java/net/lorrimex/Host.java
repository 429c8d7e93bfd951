package net.lorrimex;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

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
}
