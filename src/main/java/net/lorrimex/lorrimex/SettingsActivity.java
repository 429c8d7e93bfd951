/*
 * Builds the settings screen from header XML, with each section a nested fragment that loads its
 * own preference XML and uses one shared SummaryChangeListener. Before the superclass creates the
 * screen, the saved locale and theme are applied; afterwards a toolbar layout is inserted at the
 * top of the action-bar root and made the support action bar. bindPreferenceSummaryToValue both
 * attaches the listener and feeds it the currently stored value, so summaries are correct on first
 * display. When the general section's view is destroyed, the app's cached preferences are loaded
 * again.
 */
package net.lorrimex.lorrimex;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lorrimex.TheApp;

import unnamed.AppPreferenceActivity;
import unnamed.CleanClickListener;
import unnamed.AppPreferences;
import unnamed.StringUtils;
import unnamed.SummaryChangeListener;
import unnamed.VideoPlayerHelper;

public class SettingsActivity extends AppPreferenceActivity {
    /**
     * One static listener serves every section, so change handling is the same across all of them.
     */
    public static final SummaryChangeListener preferenceListener = new SummaryChangeListener();

    /**
     * Reads the stored value as a string, with "-" when unset; SharedPreferences.getString throws
     * ClassCastException for a key stored as another type, so only string-valued preferences can
     * go through here.
     */
    public static void bindPreferenceSummaryToValue(Preference preference) {
        preference.setOnPreferenceChangeListener(preferenceListener);
        preferenceListener.onPreferenceChange(preference, PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), "-"));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Locale and theme are applied before super.onCreate, so the window is built with the dark
        // settings theme when it is selected.
        AppPreferences.loadPreferences();
        if (!"-".equalsIgnoreCase(AppPreferences.appLocale)) {
            Context baseContext = getBaseContext();
            AppPreferences.loadPreferences();
            TheApp.applyLocale(baseContext, StringUtils.parseLocale(AppPreferences.appLocale));
        }
        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) setTheme(R.style.DarkAppThemeSettings);
        super.onCreate(savedInstanceState);
        ViewGroup root = findViewById(R.id.action_bar_root);
        // The toolbar layout is inflated against the root for its layout params but attached by
        // hand at index 0, so it sits before the existing content.
        root.addView(getLayoutInflater().inflate(R.layout.app_bar_layout, root, false), 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar only after it has been inserted, since findViewById
        // cannot find it before that.
        getAppDelegate().setSupportActionBar(toolbar);
        ActionBar supportActionBar = getAppDelegate().getSupportActionBar();
        if (supportActionBar != null) supportActionBar.setDisplayHomeAsUpEnabled(true);
        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) toolbar.setPopupTheme(R.style.DarkAppTheme_PopupOverlay);
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.top_menu_ic_back, null));
        TheApp.setCurrentActivity(this);
    }

    @Override
    public final boolean onIsMultiPane() {
        // Two panes only on extra-large screens: the size bits of screenLayout are masked out and
        // compared, so small, normal and large screens get one pane.
        return (getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    @Override
    public final boolean isValidFragment(String fragmentName) {
        // Only these fragment class names may be opened from headers; PreferenceActivity rejects a
        // header that names any other fragment.
        return PreferenceFragment.class.getName().equals(fragmentName)
                || GeneralPreferenceFragment.class.getName().equals(fragmentName)
                || DataSyncPreferenceFragment.class.getName().equals(fragmentName)
                || NotificationPreferenceFragment.class.getName().equals(fragmentName)
                || FilterPreferenceFragment.class.getName().equals(fragmentName);
    }

    @Override
    public final void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.pref_headers, target);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        final int i = menuItem.getItemId();
        // Up returns to the parent declared for this activity; the superclass still receives the
        // item afterwards.
        if (i == android.R.id.home) NavUtils.navigateUpFromSameTask(this);
        return super.onOptionsItemSelected(menuItem);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceFragment extends PreferenceFragment {

        @Override
        public final void onDestroyView() {
            try {
                // The loaded flag is cleared before loadPreferences is called again; any exception
                // is printed and the view is still destroyed.
                AppPreferences.preferencesLoaded = false;
                AppPreferences.loadPreferences();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onDestroyView();
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            addPreferencesFromResource(R.xml.pref_general);
            setHasOptionsMenu(true);

            bindPreferenceSummaryToValue(findPreference("default_quality"));
            bindPreferenceSummaryToValue(findPreference("app_theme"));
            bindPreferenceSummaryToValue(findPreference("app_locale"));
            bindPreferenceSummaryToValue(findPreference("app_view"));
            bindPreferenceSummaryToValue(findPreference("start_screen"));

            VideoPlayerHelper videoPlayerHelper = new VideoPlayerHelper(21, 0);
            // The map's keys become entry values and its values the visible labels; the empty key
            // is added below as the "Auto" choice.
            HashMap<String, String> playerApps = videoPlayerHelper.queryPlayerApps(true);
            playerApps.put("", "Auto");
            ListPreference listPreference = (ListPreference) findPreference("default_player");
            // Labels and package names come from values() and keySet() of the same unchanged
            // HashMap, so both lists share one iteration order and stay paired by index, though
            // that order is not sorted.
            ArrayList<String> labels = new ArrayList<>(playerApps.values());
            ArrayList<String> packageNames = new ArrayList<>(playerApps.keySet());
            listPreference.setEntries(labels.toArray(new CharSequence[0]));
            listPreference.setEntryValues(packageNames.toArray(new CharSequence[0]));
            bindPreferenceSummaryToValue(listPreference);
            bindPreferenceSummaryToValue(findPreference("default_player"));
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = super.onCreateView(inflater, container, savedInstanceState);

            // super.onCreateView may return null, hence the check before painting the dark
            // background.
            if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme()) && rootView != null) {
                rootView.setBackgroundResource(R.color.colorBgDark);
            }
            return rootView;
        }

        @Override
        public final boolean onOptionsItemSelected(MenuItem menuItem) {
            final int i = menuItem.getItemId();
            if (i == android.R.id.home) {
                // Up inside a section starts a new SettingsActivity instead of popping back, and
                // returns true to mark the item handled.
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class NotificationPreferenceFragment extends PreferenceFragment {
        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_notification);
            setHasOptionsMenu(true);
            bindPreferenceSummaryToValue(findPreference("vso_address"));
            // show_notifications gets only the listener, with no initial summary call, because
            // bindPreferenceSummaryToValue reads values with getString.
            findPreference("show_notifications").setOnPreferenceChangeListener(preferenceListener);
        }

        @Override
        public final boolean onOptionsItemSelected(MenuItem menuItem) {
            final int i = menuItem.getItemId();
            if (i == android.R.id.home) {
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * No summaries are bound here, and Up falls through to the default handling. The listener
     * only marks the cached filters stale, so the next request sends the new headers.
     */
    public static class FilterPreferenceFragment extends PreferenceFragment {
        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_filters);
            setHasOptionsMenu(true);
            // Every top-level preference gets the listener; preferences nested inside a category
            // are not reached by this loop.
            for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
                getPreferenceScreen().getPreference(i).setOnPreferenceChangeListener(preferenceListener);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class DataSyncPreferenceFragment extends PreferenceFragment {
        public static final int initialIndex;

        static {
            initialIndex = 0;
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_data_sync);
            setHasOptionsMenu(true);
            // The four cleanup entries differ only in the int passed to CleanClickListener, 0 to 3
            // in the order of their keys here.
            final Preference historyCleanupPref = findPreference("pref_history_clean");
            historyCleanupPref.setOnPreferenceClickListener(new CleanClickListener(0));
            final Preference cacheCleanupPref = findPreference("pref_cache_clean");
            cacheCleanupPref.setOnPreferenceClickListener(new CleanClickListener(1));
            final Preference suggestCleanupPref = findPreference("pref_suggest_clean");
            suggestCleanupPref.setOnPreferenceClickListener(new CleanClickListener(2));
            final Preference resetPref = findPreference("pref_reset");
            resetPref.setOnPreferenceClickListener(new CleanClickListener(3));
        }
    }
}
