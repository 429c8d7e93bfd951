/*
 * Reacts to a shared-preference change by dropping the store's cached preference map and rerunning
 * its init task, then looking at the store's registered listeners.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Iterator;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public final SharedPrefsStore cache;
    public PreferenceChangeListener(SharedPrefsStore sharedPrefsStore)
    {
        cache = sharedPrefsStore;
    }

    @Override
    public final void onSharedPreferenceChanged(
            SharedPreferences sharedPreferences,
            String key)
    {
        SharedPrefsStore sharedPrefsStore = cache;
        // Clearing allPrefs and running initTask inside one block on the store's lock means other
        // code locking on it never runs between the two steps.
        synchronized (sharedPrefsStore.lock) {
            sharedPrefsStore.allPrefs = null;
            sharedPrefsStore.initTask.run();
        }
        synchronized (sharedPrefsStore)
        {
            Iterator iterator = sharedPrefsStore.listeners.iterator();
            if (iterator.hasNext())
            {
                CacheUtil.asListener(iterator.next());
                throw null;
            }
        }
    }
}
