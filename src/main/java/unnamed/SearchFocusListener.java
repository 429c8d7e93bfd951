/*
 * Switches the search screen between typing and browsing as the search field gains or loses focus.
 * Gaining focus resets the results list to its first entry, shows it, disables the grid and
 * toggles the soft keyboard. Losing focus hides the keyboard, moves focus down to the results list
 * and enables the grid again.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import net.lorrimex.lorrimex.ATVSearchActivity;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final ATVSearchActivity activity;
    public final SuggestionAdapter adapter;
    public final RecyclerView resultsView;
    public final GridView gridView;

    public SearchFocusListener(ATVSearchActivity aTVSearchActivity, SuggestionAdapter suggestionAdapter, RecyclerView resultsView, GridView gridView) {
        this.activity = aTVSearchActivity;
        this.adapter = suggestionAdapter;
        this.resultsView = resultsView;
        this.gridView = gridView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        ATVSearchActivity aTVSearchActivity = this.activity;
        RecyclerView recyclerView = this.resultsView;
        GridView gridView = this.gridView;
        if (hasFocus) {
            int i = ATVSearchActivity.MODE_DEFAULT;
            aTVSearchActivity.getClass();
            SuggestionAdapter suggestionAdapter = this.adapter;
            if (suggestionAdapter.items.size() >= 1) {
                // Redraw the row that was selected before the selection moves to position 0.
                suggestionAdapter.notifyItemChanged(suggestionAdapter.selectedPosition);
                suggestionAdapter.selectedPosition = 0;
                suggestionAdapter.moveSelection(recyclerView.getLayoutManager(), 0);
            }
            // 0 is View.VISIBLE.
            recyclerView.setVisibility(0);
            gridView.setEnabled(false);
            ((InputMethodManager) aTVSearchActivity.getSystemService("input_method")).toggleSoftInput(1, 0);
            return;
        }
        View view = aTVSearchActivity.searchText;
        ((InputMethodManager) aTVSearchActivity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        // 130 is View.FOCUS_DOWN.
        recyclerView.requestFocus(130);
        gridView.setEnabled(true);
    }
}
