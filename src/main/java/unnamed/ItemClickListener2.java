package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row click of a tree list: tells the adapter's callback, then expands or collapses a folder by
 * inserting or removing its descendants' rows.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final ExpandableNodeAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ItemClickListener2(ExpandableNodeAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getLayoutPosition();
        if (position < 0 || position >= adapter.visibleItems.size()) {
            return;
        }
        TreeNode node = (TreeNode) adapter.visibleItems.get(position);
        if (adapter.expandCallback != null) {
            adapter.expandCallback.onNodeClick(node, holder);
        }
        if (node.isLeaf()) {
            return;
        }
        // The rows after the node are its visible descendants.
        int start = adapter.visibleItems.indexOf(node) + 1;
        if (!node.expanded) {
            adapter.notifyItemRangeInserted(start, adapter.insertNodes(node, start));
        } else {
            adapter.notifyItemRangeRemoved(start, adapter.removeNodes(node, true));
        }
    }
}
