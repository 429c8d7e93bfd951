/*
 * Keeps one wrapper per preferences name in a process-wide map, so repeated lookups share one
 * SharedPreferences instance and one change listener. getValue loads the whole preferences map
 * once, lazily, using double-checked locking. A "direct_boot:" prefix on the name selects
 * device-protected storage. unregisterAll detaches every cached listener and empties the cache.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class SharedPrefsStore implements ValueSource {
    /**
     * Keyed by the path exactly as passed in, prefix included, so "x" and "direct_boot:x" are
     * separate entries.
     */
    public static final ArrayMap instances = new ArrayMap<Object, Object>();
    /**
     * Volatile, so the unlocked first read in getValue sees a fully published map.
     */
    public volatile Map allPrefs;
    public final PreferenceChangeListener listener;
    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList<Object>();
    public final SharedPreferences preferences;
    public final Runnable initTask;

    /**
     * This method is static synchronized, so it holds the same class lock that getInstance takes
     * around the cache.
     */
    public static synchronized void unregisterAll() {
        SharedPreferences preferences;
        for (SharedPrefsStore store: (Collection<SharedPrefsStore>) instances.values()) {
            preferences = store.preferences;
            preferences.unregisterOnSharedPreferenceChangeListener(store.listener);
        }
        instances.clear();
    }

    public static SharedPrefsStore getInstance(Context context, String path) {
        SharedPrefsStore prefsStore = null;
        // The result is null only when direct boot is supported, the user is still locked, and the
        // path lacks the prefix, because credential-protected storage is unreadable before unlock.
        if (!DirectBoot.isSupported() || path.startsWith("direct_boot:") || !DirectBoot.isSupported() || DirectBoot.isUserUnlocked(context)) {
            synchronized (SharedPrefsStore.class) {
                SharedPrefsStore store;
                Map map = SharedPrefsStore.instances;
                Object obj = map.get(path);
                store = (SharedPrefsStore) obj;
                if (store == null) {
                    // Opening preferences can read from disk, so StrictMode's disk-read check is
                    // relaxed only for this step and restored in the finally block.
                    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
                    SharedPreferences preferences;
                    try {
                        if (path.startsWith("direct_boot:")) {
                            if (DirectBoot.isSupported()) {
                                context = context.createDeviceProtectedStorageContext();
                            }
                            // substring(12) removes the 12-character prefix, so
                            // "direct_boot:settings" opens "settings". Without direct-boot
                            // support, the plain context is used.
                            preferences = context.getSharedPreferences(path.substring(12), 0);
                        } else {
                            preferences = context.getSharedPreferences(path, 0);
                        }
                    } finally {
                        StrictMode.setThreadPolicy(oldPolicy);
                    }
                    obj = new SharedPrefsStore(preferences);
                    map.put(path, obj);
                }
                prefsStore = (SharedPrefsStore) obj;
            }
        }
        return prefsStore;
    }

    @Override // unnamed.ValueSource
    public final Object getValue(String key) {
        Map allPrefs = this.allPrefs;
        if (allPrefs == null) {
            Object lock = this.lock;
            synchronized (lock) {
                allPrefs = this.allPrefs;
                // The map is checked again inside the lock, so threads that race on the first call
                // run getAll only once.
                if (allPrefs == null) {
                    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
                    try {
                        allPrefs = this.preferences.getAll();
                        this.allPrefs = allPrefs;
                    } finally {
                        StrictMode.setThreadPolicy(oldPolicy);
                    }
                }
            }
        }
        return allPrefs != null ? allPrefs.get(key) : null;
    }

    public SharedPrefsStore(SharedPreferences preferences) {
        final DefaultTask task = DefaultTask.INSTANCE;
        this.listener = new PreferenceChangeListener(this);
        this.preferences = preferences;
        this.initTask = task;
        // Instances are cached per path, so each name gets one registered listener until
        // unregisterAll removes it.
        preferences.registerOnSharedPreferenceChangeListener(this.listener);
    }
}
