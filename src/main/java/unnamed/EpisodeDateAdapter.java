package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.R;

/**
 * Binds the season folders (SeasonKey nodes) of the episode-dates tree to the edate_season row:
 * the season name, the number of episodes and an open or closed folder icon.
 */
public final class EpisodeDateAdapter extends BaseAdapter2 {
    @Override
    public final int getLayoutId() {
        return R.layout.edate_season;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View view) {
        return new FolderViewHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position, TreeNode node) {
        FolderViewHolder viewHolder = (FolderViewHolder) holder;
        SeasonKey season = (SeasonKey) node.data;
        viewHolder.folderName.setText(TheApp.getAppContext().getResources().getString(R.string.folder_season_name, season.season));
        int count = node.children.size();
        viewHolder.lastUpdate.setText(viewHolder.itemView.getResources().getQuantityString(R.plurals.episodes_count, count, count));
        viewHolder.folderIcon.setImageResource(node.expanded ? R.drawable.folder_o : R.drawable.folder_c);
        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
            viewHolder.folderName.setTextColor(viewHolder.itemView.getResources().getColor(R.color.colorTitleDark));
            viewHolder.lastUpdate.setTextColor(viewHolder.itemView.getResources().getColor(R.color.colorHeaderDark));
            viewHolder.thumbnail.setImageResource(R.color.colorTransparent);
            // As in the other tree rows, only an existing background is replaced.
            if (viewHolder.itemView.getBackground() != null) {
                viewHolder.itemView.setBackgroundResource(R.drawable.video_bg_dark);
            }
        }
    }
}
