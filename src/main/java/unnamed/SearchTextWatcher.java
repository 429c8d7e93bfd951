package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.loopj.android.http.RequestParams;

import net.lorrimex.lorrimex.ATVSearchActivity;

/**
 * Asks /api/v2/suggest for the text of the TV search field after every change; the reply
 * (ApiResponseHandler2 type 2) replaces the suggestion list with at most six entries, and an
 * empty text gets an empty list. A text set by the voice recogniser is searched in full at once
 * (ATVSearchActivity.initialized is set just before it), so that one change asks for nothing.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final ATVSearchActivity activity;
    public final SuggestionAdapter adapter;

    public SearchTextWatcher(ATVSearchActivity activity, SuggestionAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (activity.initialized) {
            // Only the recognised text is skipped; typing afterwards gets suggestions again.
            activity.initialized = false;
            return;
        }
        RequestParams params = new RequestParams();
        params.put("word", s.toString());
        ApiClient.getAsync("/api/v2/suggest", params, new ApiResponseHandler2(adapter, 2));
    }
}
