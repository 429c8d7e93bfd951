/*
 * Wraps one boolean entry in a PreferenceStore's SharedPreferences and keeps an in-memory copy.
 * getValue reads storage only on its first call and returns the cached value afterwards. setValue
 * writes through with apply, which commits in the background, and updates the cache at once.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public final boolean defaultValue;
    public final String key;
    public final PreferenceStore prefs;
    public boolean value;
    public boolean loaded;

    public BooleanPreference(PreferenceStore preferenceStore, String str, boolean z) {
        this.prefs = preferenceStore;
        ParcelWriter.checkNotEmpty(str);
        this.key = str;
        this.defaultValue = z;
    }

    public final void setValue(boolean z) {
        SharedPreferences.Editor edit = this.prefs.getPreferences().edit();
        edit.putBoolean(this.key, z);
        edit.apply();
        // The cache is updated even when loaded is still false, so a later first getValue rereads
        // the stored value instead.
        this.value = z;
    }

    /* Reads the stored value on first access and caches it afterwards. */
    public final boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.prefs.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }
}
