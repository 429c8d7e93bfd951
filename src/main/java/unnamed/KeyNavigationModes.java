package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

// Moved out of KeyNavigationListener: its mode 1 (a horizontal row of a NavigableAdapter) and its
// default mode (a vertical list with a focused position, a redraw flag and a timed long press),
// written for RecyclerView adapters that are not in this tree (NavigableAdapter; the fields
// needsRedraw, focusedPosition, pressTime and isSelectKey, which the tree's ContentListAdapter,
// a ListView adapter, does not have). Nothing constructs KeyNavigationListener with these modes
// (SuggestionAdapter passes 0, RelatedAdapter 2), so this file stays out of the build (see pom.xml).
public final class KeyNavigationModes implements View.OnKeyListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView recyclerView;

    public KeyNavigationModes(RecyclerView.Adapter adapter, RecyclerView recyclerView, int i) {
        this.mode = i;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        ContentListAdapter obj;
        boolean moveSelection11;
        boolean moveSelection;
        RecyclerView.ViewHolder viewHolder;
        View rawView;
        View rawViewL;

        switch (this.mode) {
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
