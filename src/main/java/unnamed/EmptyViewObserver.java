package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Shows a list's empty view instead of the list while its adapter has no rows. */
public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerView recyclerView;
    public final View emptyView;

    public EmptyViewObserver(RecyclerView recyclerView, View emptyView) {
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        update();
    }

    public final void update() {
        if (emptyView == null || recyclerView.getAdapter() == null) {
            return;
        }
        boolean empty = recyclerView.getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onChanged() {
        update();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }
}
