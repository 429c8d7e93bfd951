package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the tree row holders; the subclasses look up their views once. */
public abstract class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
