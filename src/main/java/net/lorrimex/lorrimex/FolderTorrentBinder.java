/*
 * Reacts to clicks in a torrent tree list. Folder nodes get their icon swapped between the open
 * and closed drawables. A node whose data is a TorrentItemConfig opens a single-choice dialog of
 * torrent_variants, with the first option selected. The chosen option goes to a ClickActionHandler
 * built with mode 5.
 */
package net.lorrimex.lorrimex;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.AppPreferences;
import unnamed.ClickActionHandler;
import unnamed.ExpandListener;
import unnamed.ListItem;
import unnamed.TorrentFolderHolder;
import unnamed.TorrentItemConfig;
import unnamed.TreeNode;

public final class FolderTorrentBinder implements ExpandListener {

    /**
     * Its context supplies the dialog's context and the Activity stored on the torrent item.
     */
    public final View iconView;

    public FolderTorrentBinder(View iconView) {
        this.iconView = iconView;
    }

    @Override
    public final void setFolderIcon(RecyclerView.ViewHolder holder, boolean expanded) {
        ((TorrentFolderHolder) holder).icon.setImageResource(
                expanded ? R.drawable.folder_o : R.drawable.folder_c
        );
    }

    @Override
    public final void onNodeClick(TreeNode treeNode, RecyclerView.ViewHolder holder) {
        // Leaves get no icon; for a folder the icon follows the negation of the current expanded
        // flag. An expanded folder gets folder_c, a collapsed one gets folder_o.
        if (!treeNode.isLeaf()) {
            setFolderIcon(holder, !treeNode.expanded);
        }
        final ListItem valueProvider = treeNode.data;

        if (valueProvider instanceof TorrentItemConfig) {
            final TorrentItemConfig torrentItem = (TorrentItemConfig) valueProvider;
            final View view = this.iconView;
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                builder = new AlertDialog.Builder(view.getContext(), R.style.DarkAppTheme_AlertDialog);
            }
            // Casts the view's context to Activity, so the view must be hosted in an Activity
            // context or this throws ClassCastException.
            torrentItem.activity = (Activity) view.getContext();
            builder.setTitle(torrentItem.activity.getResources().getString(R.string.torrent_dl_dialog_title));
            builder.setSingleChoiceItems(R.array.torrent_variants, 0, new ClickActionHandler(torrentItem, 5));
            builder.create().show();
        }
    }
}
