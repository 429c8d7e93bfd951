package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds and binds the rows of one node type for ExpandableNodeAdapter. The layout id is also the
 * view type, so it must equal the ListItem.getValue() of the nodes this binder serves.
 */
public abstract class BaseAdapter2 {
    public abstract int getLayoutId();

    public abstract RecyclerView.ViewHolder createViewHolder(View view);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position, TreeNode node);
}
