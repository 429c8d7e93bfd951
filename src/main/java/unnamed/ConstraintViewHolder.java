/*
 * A RecyclerView view holder whose item view is a ConstraintLayout, with no state of its own.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public ConstraintViewHolder(ConstraintLayout item) {
        super(item);
    }
}
