package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * D-pad handling for a RecyclerView. mode selects the adapter type: 0 for SuggestionsAdapter, 1
 * for NavigableAdapter, 2 for RelatedAdapter, otherwise ContentListAdapter. The adapter passed
 * must match. The return value tells the framework whether the key was consumed.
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
        ContentListAdapter obj;
        boolean moveSelection11;
        boolean moveSelection13;
        boolean moveSelection;
        RecyclerView.ViewHolder viewHolder;
        View rawView;
        boolean moveSelection8;
        View rawViewL;

        switch (this.mode) {
            case 0:
                SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) this.adapter;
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
            case 1:
                NavigableAdapter navigableAdapter = (NavigableAdapter) this.adapter;
                final RecyclerView recyclerView2 = this.recyclerView;
                final RecyclerView.LayoutManager layoutManager2 = recyclerView2.getLayoutManager();
                moveSelection11 = false;
                // DPAD_RIGHT (22) and DPAD_LEFT (21) move the selection in this horizontal row.
                if (keyEvent.getAction() == 0) {
                    if (keyCode != 22) {
                        if (keyCode == 21) {
                            return navigableAdapter.moveSelection(layoutManager2, -1);
                        }
                        // DPAD_UP leaves the row by moving focus to the layout two levels above
                        // the list.
                        if (keyCode == 19) {
                            recyclerView2.clearFocus();
                            ((ConstraintLayout) recyclerView2.getParent().getParent()).requestFocus();
                            return true;
                        }
                        moveSelection11 = keyEvent.getKeyCode() == 23 || keyEvent.getKeyCode() == 66 || keyEvent.getKeyCode() == 96;
                        if (moveSelection11) {
                            rawViewL = recyclerView2.findViewHolderForAdapterPosition(navigableAdapter.selectedPosition).itemView;
                            if ((keyEvent.getFlags() & 128) == 128) {
                                rawViewL.performLongClick();
                            }
                            else {
                                rawViewL.performClick();
                            }
                        }
                    }
                    else {
                        moveSelection11 = navigableAdapter.moveSelection(layoutManager2, 1);
                    }
                }
                return moveSelection11;
            case 2:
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
                                rawViewL = recyclerView3.findViewHolderForAdapterPosition(relatedAdapter.selectedPosition).itemView;
                                if ((keyEvent.getFlags() & 128) == 128) {
                                    rawViewL.performLongClick();
                                }
                                else {
                                    rawViewL.performClick();
                                }
                            }
                        }
                    }
                    else {
                        moveSelection13 = relatedAdapter.moveSelection(layoutManager3, -1);
                    }
                }
                return moveSelection13;
            default:
                obj = (ContentListAdapter) this.adapter;
                final RecyclerView recyclerView4 = this.recyclerView;
                // The focused item is redrawn once, on the first key event this list receives.
                if (!obj.needsRedraw) {
                    obj.notifyItemChanged(obj.focusedPosition);
                    obj.needsRedraw = true;
                }
                final RecyclerView.LayoutManager layoutManager4 = recyclerView4.getLayoutManager();
                if (keyEvent.getAction() == 0) {
                    // MENU (82) and PROG_RED (183) open the context menu, then fall through to the
                    // select-key check instead of returning.
                    if (keyCode != 82 && keyCode != 183) {
                        if (keyCode == 20) {
                            return obj.moveSelection(layoutManager4, 1);
                        }
                        if (keyCode == 19) {
                            return obj.moveSelection(layoutManager4, -1);
                        }
                    }
                    else {
                        recyclerView4.showContextMenu();
                    }
                    // The press time is taken only on the first down of a select key, so
                    // auto-repeated downs do not restart the timer.
                    if (obj.pressTime == 0L && ContentListAdapter.isSelectKey(keyEvent)) {
                        obj.pressTime = keyEvent.getEventTime();
                    }
                }
                moveSelection = false;
                // The click fires on key up. If the focused position is not bound, position 0 is
                // clicked instead.
                if (keyEvent.getAction() == 1 && ContentListAdapter.isSelectKey(keyEvent)) {
                    viewHolder = recyclerView4.findViewHolderForAdapterPosition(obj.focusedPosition);
                    if (viewHolder == null) {
                        viewHolder = recyclerView4.findViewHolderForAdapterPosition(0);
                    }
                    if (viewHolder != null) {
                        rawView = viewHolder.itemView;
                        if (rawView != null) {
                            // a press held longer than a second counts as a long click
                            if (obj.pressTime <= 0L || keyEvent.getEventTime() - obj.pressTime <= 1000L) {
                                rawView.performClick();
                            }
                            else {
                                rawView.performLongClick();
                            }
                        }
                    }
                    // Reset after every select release so the next press is timed from scratch.
                    obj.pressTime = 0L;
                    moveSelection = true;
                }
                return moveSelection;
        }
    }
}
