package unnamed;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.SearchRecentSuggestions;
import android.widget.Toast;

import org.json.JSONException;

import net.lorrimex.lorrimex.R;

/**
 * The Settings › Data rows. action: 0 clears the watch history on the server, 1 deletes the
 * cache directories, 2 forgets the recent searches (the suggestion provider's and the
 * last_searched list), 3 resets every setting to its default. Each shows its result in a toast.
 */
public final class CleanClickListener implements Preference.OnPreferenceClickListener {
    /**
     * The code names no path for clearing the history; this one follows the history/remove and
     * notifications/clean paths. Its reply goes to ApiResponseHandler2 type 3: {"status": "ok"}.
     */
    public static final String HISTORY_CLEAN_PATH = "/api/v2/history/clean";

    public final int action;

    public CleanClickListener(int action) {
        this.action = action;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = preference.getContext();
        switch (action) {
            case 0:
                ApiClient.postAsync(HISTORY_CLEAN_PATH, null, new ApiResponseHandler2());
                break;
            case 1:
                // The directories themselves go too; the system makes them again on next use.
                CatalogLoader.deleteRecursively(context.getCacheDir());
                CatalogLoader.deleteRecursively(context.getExternalCacheDir());
                Toast.makeText(context, R.string.cache_clean_ok, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                new SearchRecentSuggestions(context, "net.lorrimex.providers.SuggestionsProvider", 1).clearHistory();
                try {
                    new MultiTypeHolder(24).reset();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(context, R.string.suggest_clean_ok, Toast.LENGTH_SHORT).show();
                break;
            default:
                PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
                AppPreferences.preferencesLoaded = false;
                Toast.makeText(context, R.string.reset_ok, Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }
}
