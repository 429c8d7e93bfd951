/*
 * Turns D-pad key-down events into selection moves and clicks inside a RecyclerView, while the
 * adapter keeps the selected position. Arrow keys call the adapter's moveSelection with a step of
 * -1 or +1: vertical keys for suggestions, horizontal keys for related items. The confirm keys
 * click the view at the selected position. Events that are neither arrows in the mode's direction
 * nor confirm keys return false, so the framework passes them on.
 */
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

    /**
     * The adapter is cast anew on every key, so a wrong type for the mode throws
     * ClassCastException from onKey.
     */
    public KeyNavigationListener(RecyclerView.Adapter adapter, RecyclerView recyclerView, int i) {
        this.mode = i;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean relatedHandled;
        boolean suggestionsHandled;
        View selectedView;

        switch (this.mode) {
            case 0:
                SuggestionAdapter suggestionsAdapter = (SuggestionAdapter) this.adapter;
                final RecyclerView recyclerView = this.recyclerView;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                suggestionsHandled = false;
                // Only ACTION_DOWN (0) is handled; key-up events return false.
                if (keyEvent.getAction() == 0) {
                    // DPAD_DOWN (20) steps one row forward and DPAD_UP (19) one back, and the
                    // adapter's answer is returned as the consumed flag.
                    if (keyCode == 20) {
                        suggestionsHandled = suggestionsAdapter.moveSelection(layoutManager, 1);
                    }
                    else {
                        if (keyCode == 19) {
                            return suggestionsAdapter.moveSelection(layoutManager, -1);
                        }
                        // DPAD_CENTER (23), ENTER (66) and BUTTON_A (96) count as confirm keys.
                        suggestionsHandled = keyEvent.getKeyCode() == 23 || keyEvent.getKeyCode() == 66 || keyEvent.getKeyCode() == 96;
                        if (suggestionsHandled) {
                            try {
                                // If the selected row is not laid out, requireNonNull throws and
                                // the catch only logs it, so the key is still reported as consumed
                                // without a click.
                                selectedView = ((RecyclerView.ViewHolder) Objects.requireNonNull(recyclerView.findViewHolderForAdapterPosition(suggestionsAdapter.selectedPosition))).itemView;
                                // FLAG_LONG_PRESS (128) is set once a key has been held long
                                // enough, which turns the confirm into a long click.
                                if ((keyEvent.getFlags() & 128) == 128) {
                                    selectedView.performLongClick();
                                }
                                else {
                                    selectedView.performClick();
                                }
                            }
                            catch (NullPointerException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
                return suggestionsHandled;
            default:
                RelatedAdapter relatedAdapter = (RelatedAdapter) this.adapter;
                final RecyclerView recyclerView3 = this.recyclerView;
                final RecyclerView.LayoutManager layoutManager3 = recyclerView3.getLayoutManager();
                relatedHandled = false;
                if (keyEvent.getAction() == 0) {
                    // In this mode DPAD_LEFT (21) steps back and DPAD_RIGHT (22) steps forward,
                    // matching a horizontal row.
                    if (keyCode != 21) {
                        if (keyCode == 22) {
                            relatedHandled = relatedAdapter.moveSelection(layoutManager3, 1);
                        }
                        else {
                            relatedHandled = keyEvent.getKeyCode() == 23 || keyEvent.getKeyCode() == 66 || keyEvent.getKeyCode() == 96;
                            if (relatedHandled) {
                                // Here a missing holder is checked instead of caught, and the key
                                // still counts as consumed when nothing is clicked.
                                RecyclerView.ViewHolder selectedHolder = recyclerView3.findViewHolderForAdapterPosition(relatedAdapter.selectedPosition);
                                if (selectedHolder != null) {
                                    selectedView = selectedHolder.itemView;
                                    if ((keyEvent.getFlags() & 128) == 128) {
                                        selectedView.performLongClick();
                                    }
                                    else {
                                        selectedView.performClick();
                                    }
                                }
                            }
                        }
                    }
                    else {
                        relatedHandled = relatedAdapter.moveSelection(layoutManager3, -1);
                    }
                }
                return relatedHandled;
        }
    }
}
