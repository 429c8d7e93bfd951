/*
 * Reacts to content changes by dropping the SettingsManager cache and running its refresh callback
 * under the manager's lock, then checks its registered observers.
 */
package unnamed;

import android.database.ContentObserver;

import java.util.Iterator;

public final class SettingsChangeObserver extends ContentObserver {
    public final SettingsManager settings;

    public SettingsChangeObserver(SettingsManager settings) {
        // No Handler is passed, so changes are not posted to a particular looper.
        super(null);
        this.settings = settings;
    }

    @Override
    public final void onChange(boolean z) {
        SettingsManager settings = this.settings;
        // Clearing the cache and refreshing under one lock keeps readers holding that lock from
        // seeing the cache emptied but not yet refreshed.
        synchronized (settings.lock) {
            settings.cache = null;
            settings.refreshCallback.run();
        }
        // This second block locks the manager object itself, not its lock field.
        synchronized (settings) {
            Iterator iterator = settings.observers.iterator();
            if (iterator.hasNext()) {
                ObjectChecks.check(iterator.next());
                // any registered entry aborts here with a NullPointerException
                throw null;
            }
        }
    }
}
