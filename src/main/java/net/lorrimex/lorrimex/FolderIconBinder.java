package net.lorrimex.lorrimex;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ExpandListener;
import unnamed.FolderViewHolder;
import unnamed.TreeNode;

/**
 * Устанавливает иконки папок в списке
 */
public final class FolderIconBinder implements ExpandListener {
    //region SET FOLDER ICON
    /**
     * Устанавливает иконку открытой (или закрытой) папки
     * @param holder ViewHolder списка
     * @param isOpen true, если папка открыта, в противном случае false
     */
    @Override
    public final void setFolderIcon(RecyclerView.ViewHolder holder, boolean isOpen) {
        ImageView im_folder = ((FolderViewHolder)holder).folderIcon;
        // folder_o is used when open, folder_c when closed.
        im_folder.setImageResource(isOpen ? R.drawable.folder_o: R.drawable.folder_c);
    }
    //endregion

    //region WORK WITH ITEM ICON
    /**
     * Обновляет иконку папки элемента, если это не конечный элемент
     * @param item - Узел дерева - TreeNode
     * @param holder - ViewHolder списка
     */
    @Override
    public final void onNodeClick(TreeNode item, RecyclerView.ViewHolder holder) {
        if (!item.isLeaf()) {
            // Leaf items are skipped and keep the holder's current icon. isOpen receives the
            // negation of expanded, so an expanded item gets folder_c.
            setFolderIcon(holder, !item.expanded);
        }
    }
    //endregion
}
