package unnamed;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.TwoStatePreference;

/**
 * The settings screens' change listener: it shows the new value in the summary (a list shows the
 * entry's label, not its value) and marks the cached preferences stale, so that the next
 * AppPreferences.loadPreferences reads the change. Returning true lets the change be stored.
 */
public final class SummaryChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        AppPreferences.preferencesLoaded = false;
        String stringValue = value.toString();
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            int index = listPreference.findIndexOfValue(stringValue);
            // A value not in the list ("-" for an unset key) leaves the summary empty.
            preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
        } else if (!(preference instanceof TwoStatePreference)) {
            // Switches and check boxes show their state themselves.
            preference.setSummary(stringValue);
        }
        return true;
    }
}
