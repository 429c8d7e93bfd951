/*
 * Shows a tree of TreeNode objects as a flat RecyclerView list, where visibleItems holds the rows
 * in display order and a node's descendants follow it only while it is expanded. appendItems
 * builds that order depth-first, and insertNodes and removeNodes splice a subtree's rows in or
 * out. Each node's data value serves as both view type and layout resource, and the BaseAdapter2
 * delegate whose layout id matches creates and binds the row.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableNodeAdapter extends RecyclerView.Adapter {
    public ExpandListener expandCallback;
    public final List adapters;
    /**
     * Left padding per tree level, in pixels, so a node at level 2 is indented by 60.
     */
    public final int indentPerLevel = 30;
    public final ArrayList visibleItems = new ArrayList();

    public ExpandableNodeAdapter(ArrayList nodes, List adapters) {
        if (nodes != null) {
            this.appendItems(nodes);
        }

        this.adapters = adapters;
    }

    // Inserts the children of the node (and of expanded descendants) after the given position; returns the count.
    public final int insertNodes(TreeNode node, int index) {
        int inserted = 0;
        for (TreeNode child : (ArrayList<TreeNode>) node.children) {
            // Positions are offset by the running count so siblings stay in order: with index 5,
            // the first child goes to 5, and the next sibling goes to 6 plus however many expanded
            // descendants were inserted after the first child.
            this.visibleItems.add(inserted + index, child);
            inserted++;
            if (child.expanded) {
                inserted += this.insertNodes(child, inserted + index);
            }
        }
        // The node is marked expanded only after its rows are in place, and a node that is already
        // expanded is not toggled back.
        if (!node.expanded) {
            node.toggle();
        }
        return inserted;
    }

    public final void replaceItems(List nodes) {
        this.visibleItems.clear();
        this.appendItems(nodes);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return visibleItems == null ? 0 : visibleItems.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The data value is also the layout resource that onCreateViewHolder inflates.
        return ((TreeNode)this.visibleItems.get(i)).data.getValue();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        viewHolder.itemView.setPadding(((TreeNode)this.visibleItems.get(i)).getLevel() * indentPerLevel, 3, 3, 3);
        viewHolder.itemView.setOnClickListener(new ItemClickListener2(this, viewHolder));
        for (BaseAdapter2 baseAdapter2 : (List<BaseAdapter2>) this.adapters) {
            if (baseAdapter2.getLayoutId() == ((TreeNode)this.visibleItems.get(i)).data.getValue()) {
                baseAdapter2.bindViewHolder(viewHolder, i, ((TreeNode)this.visibleItems.get(i)));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false);
        // With exactly one delegate, or when no delegate claims the layout, the first delegate
        // builds the holder.
        if (this.adapters.size() != 1) {
            for (BaseAdapter2 baseAdapter2: (List<BaseAdapter2>) this.adapters) {
                if (baseAdapter2.getLayoutId() == i) {
                    return baseAdapter2.createViewHolder(view);
                }
            }
        }
        return ((BaseAdapter2) this.adapters.get(0)).createViewHolder(view);
    }

    // Removes the visible descendants of the node; returns how many rows were removed.
    public final int removeNodes(TreeNode node, boolean refresh) {
        // A leaf has no descendant rows, so nothing is removed.
        if (node.isLeaf()) {
            return 0;
        }
        ArrayList<TreeNode> children = node.children;
        // Direct children are counted first and removed by equality, then each expanded child adds
        // its own descendant count, recursing with refresh false so that only the top node
        // toggles.
        int removed = children.size();
        this.visibleItems.removeAll(children);
        for (Object child : children) {
            if (((TreeNode)child).expanded) {
                removed+=this.removeNodes((TreeNode)child, false);
            }
        }
        if (refresh) {
            node.toggle();
        }
        return removed;
    }

    public final void appendItems(List nodes) {
        for (TreeNode n : (List<TreeNode>) nodes) {
            TreeNode node = n;
            this.visibleItems.add(node);
            // Children of a leaf or collapsed node get no rows.
            if (node.isLeaf() || !node.expanded) continue;
            this.appendItems(node.children);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        // The IS_EXPAND boolean from the first payload Bundle updates the folder icon through the
        // callback, and the call then still falls through to the framework's full bind.
        if (list != null && !list.isEmpty()) {
            Bundle bundle = (Bundle)list.get(0);
            for (String key: bundle.keySet()) {
                if (!key.equals("IS_EXPAND")) continue;
                if (this.expandCallback != null) {
                    this.expandCallback.setFolderIcon(viewHolder, bundle.getBoolean(key));
                }
            }
        }
        super.onBindViewHolder(viewHolder, i, list);
    }
}
