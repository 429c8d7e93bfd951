package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * D-pad handling for a RecyclerView. mode selects the adapter type: 0 for SuggestionAdapter,
 * otherwise RelatedAdapter (its callers pass 2). The adapter passed must match. The return value
 * tells the framework whether the key was consumed.
 */
public final class KeyNavigationListener implements View.OnKeyListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView recyclerView;

    public KeyNavigationListener(RecyclerView.Adapter adapter, RecyclerView recyclerView, int i) {
        this.mode = i;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean moveSelection13;
        boolean moveSelection8;
        View rawViewL;

        switch (this.mode) {
            case 0:
                SuggestionAdapter suggestionsAdapter = (SuggestionAdapter) this.adapter;
                final RecyclerView recyclerView = this.recyclerView;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                moveSelection8 = false;
                // Only ACTION_DOWN is handled here, and other actions return false. DPAD_DOWN (20)
                // and DPAD_UP (19) move the selection in this vertical list.
                if (keyEvent.getAction() == 0) {
                    if (keyCode == 20) {
                        moveSelection8 = suggestionsAdapter.moveSelection(layoutManager, 1);
                    }
                    else {
                        if (keyCode == 19) {
                            return suggestionsAdapter.moveSelection(layoutManager, -1);
                        }
                        // DPAD_CENTER (23), ENTER (66) and BUTTON_A (96) activate the selected
                        // item. The long-press flag (128) turns that into a long click.
                        moveSelection8 = keyEvent.getKeyCode() == 23 || keyEvent.getKeyCode() == 66 || keyEvent.getKeyCode() == 96;
                        if (moveSelection8) {
                            try {
                                // If the selected position has no bound view holder,
                                // requireNonNull throws, the error is logged and the key is still
                                // reported as consumed.
                                rawViewL = ((RecyclerView.ViewHolder) Objects.requireNonNull(recyclerView.findViewHolderForAdapterPosition(suggestionsAdapter.selectedPosition))).itemView;
                                if ((keyEvent.getFlags() & 128) == 128) {
                                    rawViewL.performLongClick();
                                }
                                else {
                                    rawViewL.performClick();
                                }
                            }
                            catch (NullPointerException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
                return moveSelection8;
            default:
                RelatedAdapter relatedAdapter = (RelatedAdapter) this.adapter;
                final RecyclerView recyclerView3 = this.recyclerView;
                final RecyclerView.LayoutManager layoutManager3 = recyclerView3.getLayoutManager();
                moveSelection13 = false;
                // Left and right move the selection. Up and down are not consumed, so the
                // framework's normal focus search handles them.
                if (keyEvent.getAction() == 0) {
                    if (keyCode != 21) {
                        if (keyCode == 22) {
                            moveSelection13 = relatedAdapter.moveSelection(layoutManager3, 1);
                        }
                        else {
                            moveSelection13 = keyEvent.getKeyCode() == 23 || keyEvent.getKeyCode() == 66 || keyEvent.getKeyCode() == 96;
                            if (moveSelection13) {
                                RecyclerView.ViewHolder selectedHolder = recyclerView3.findViewHolderForAdapterPosition(relatedAdapter.selectedPosition);
                                if (selectedHolder != null) {
                                    rawViewL = selectedHolder.itemView;
                                    if ((keyEvent.getFlags() & 128) == 128) {
                                        rawViewL.performLongClick();
                                    }
                                    else {
                                        rawViewL.performClick();
                                    }
                                }
                            }
                        }
                    }
                    else {
                        moveSelection13 = relatedAdapter.moveSelection(layoutManager3, -1);
                    }
                }
                return moveSelection13;
        }
    }
}
