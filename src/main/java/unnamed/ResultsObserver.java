package unnamed;

import android.database.DataSetObserver;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Shows the "last searched" panel of the TV search screen while its grid has titles, and hides it
 * when the list is empty (no history, or the Clear button emptied it).
 */
public final class ResultsObserver extends DataSetObserver {
    public final FilmAdapter adapter;
    public final ConstraintLayout panel;

    public ResultsObserver(FilmAdapter adapter, ConstraintLayout panel) {
        this.adapter = adapter;
        this.panel = panel;
    }

    @Override
    public final void onChanged() {
        panel.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onInvalidated() {
        onChanged();
    }
}
