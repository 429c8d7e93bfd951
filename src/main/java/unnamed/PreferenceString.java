/*
 * Serves one of two roles, chosen by the constructor. With a store and an editor, it wraps the
 * editor's output sink and can close it and abort the edit once. With a preferences host and a
 * key, it lazily reads and writes a single string preference and caches the value. Each method
 * casts owner and key to the types of its own role, so calling a method of the other role throws
 * ClassCastException.
 */
package unnamed;

import android.content.SharedPreferences;

import java.io.IOException;

public final class PreferenceString {
    public final Object key;
    public Object cachedValue;
    public boolean loaded;
    public final Object owner;
    public final DataSink resource;

    public PreferenceString(EntryStore owner, EntryEditor preference) {
        this.owner = owner;
        this.key = preference;
        this.resource = preference.openOutput(1);
        this.cachedValue = new BodySink(this, this.resource, preference);
    }

    public final void close() {
        synchronized ((EntryStore) this.owner) {
            // The loaded flag, checked under the store's lock, makes close idempotent: only the
            // first call closes the resource and aborts the editor.
            if (!this.loaded) {
                this.loaded = true;
                ((EntryStore) this.owner).getClass();
            } else {
                return;
            }
        }
        IoUtil.closeQuietly(this.resource);
        try {
            // abort() does not declare IOException; this keeps the catch below valid
            if (false) {
                throw (IOException) null;
            }
            ((EntryEditor) this.key).abort();
        } catch (IOException e) {
        }
    }

    public final void setCachedValue(String newValue) {
        SharedPreferences.Editor editor = ((PreferencesHost) this.owner).getPreferences().edit();
        editor.putString((String) this.key, newValue);
        editor.apply();
        this.cachedValue = newValue;
    }

    public final String getCachedValue() {
        // The first call reads the preference. A missing key yields null, and that null is cached
        // too, so later calls return it without reading again.
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = ((PreferencesHost) this.owner).getPreferences().getString((String) this.key, null);
        }
        return (String) this.cachedValue;
    }

    public PreferenceString(PreferencesHost owner, String key) {
        this.owner = owner;
        Checks.checkNotEmpty(key);
        this.key = key;
        this.resource = null;
    }
}
