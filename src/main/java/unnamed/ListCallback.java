package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The tree list adapter of the details screen (links, torrents, episode dates). On top of
 * ExpandableNodeAdapter it keeps a row to scroll back to and, for TV remotes, can move the focus
 * into the list once its rows are bound.
 */
public final class ListCallback extends ExpandableNodeAdapter {
    /** Set when the screen opens on the links page: the first bind moves the focus into the list. */
    public boolean focusLinks;
    /** Flat row position that applyScroll scrolls to. */
    public int restorePosition;
    public RecyclerView recyclerView;

    public ListCallback(ArrayList nodes, List adapters) {
        super(nodes, adapters);
    }

    /** Scrolls the list so that restorePosition is shown offset pixels below the top. */
    public final void applyScroll(RecyclerView.LayoutManager layoutManager, int offset) {
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(restorePosition, offset);
        } else if (layoutManager != null) {
            layoutManager.scrollToPosition(restorePosition);
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        super.onBindViewHolder(viewHolder, i, list);
        if (focusLinks && recyclerView != null) {
            focusLinks = false;
            recyclerView.post(new FocusTask(this, recyclerView));
        }
    }

    /**
     * Focuses the list, scrolls to the stored row and sends one DPAD_RIGHT key up, so the focus
     * lands on a row rather than on the list itself.
     */
    public static final class FocusTask implements Runnable {
        public final ListCallback adapter;
        public final RecyclerView recyclerView;

        public FocusTask(ListCallback adapter, RecyclerView recyclerView) {
            this.adapter = adapter;
            this.recyclerView = recyclerView;
        }

        @Override
        public final void run() {
            recyclerView.requestFocus();
            adapter.applyScroll(recyclerView.getLayoutManager(), 0);
            new BaseInputConnection(recyclerView, true).sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
    }
}
