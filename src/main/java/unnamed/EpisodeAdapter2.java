/*
 * Binds episode rows of a RecyclerView to ViewedVideoItem data held in TreeNode entries, using the
 * episode_item layout and EpisodeViewHolder2. Binding copies the item's source and indexes into
 * the holder, fills the name and quality texts, then applies dark-theme and viewed-state styling
 * and wires the context button.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.R;

public final class EpisodeAdapter2 extends BaseAdapter2 {
    @Override
    public final int getLayoutId() {
        return R.layout.episode_item;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(View v) {
        return new EpisodeViewHolder2(v);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder baseHolder, int position, TreeNode node) {
        EpisodeViewHolder2 holder = (EpisodeViewHolder2) baseHolder;
        ViewedVideoItem item = (ViewedVideoItem) node.data;
        holder.episode = item.source;
        holder.episodeIndex = position;
        holder.seasonIndex = item.seasonIndex;
        holder.translationIndex = item.translationIndex;
        TextView episodeNameView = holder.episodeNameView;
        episodeNameView.setText(item.videoUri);
        holder.qualitiesView.setText(item.label);
        // The theme check ignores case, so "Dark" or "DARK" also selects the dark styling.
        boolean darkThemeSelected = "dark".equalsIgnoreCase(AppPreferences.resolveAppTheme());
        if (darkThemeSelected) {
            episodeNameView.setTextColor(AppCompatResources.getColorStateList(TheApp.getAppContext(), R.color.highlightedtext));
            ImageView thumbnailView = holder.thumbnailView;
            thumbnailView.setImageResource(R.color.colorTransparent);
            thumbnailView.setBackgroundResource(R.color.colorTransparent);
            // The dark background replaces the row background only when the row already has one,
            // so rows without a background stay without one.
            if (holder.itemView.getBackground() != null) {
                holder.itemView.setBackgroundResource(R.drawable.video_bg_dark);
            }
        }
        int iconRes = item.viewed ? R.drawable.video_vewed : R.drawable.video;
        holder.playButton.setImageResource(iconRes);
        // This runs after the dark-theme colour, so a viewed episode shows dark gray text even in
        // the dark theme.
        if (item.viewed) {
            episodeNameView.setTextColor(TheApp.getAppContext().getResources().getColor(R.color.colorDarkGray));
        }
        // Each bind attaches a fresh listener to the context button.
        ClickListener clickListener = new ClickListener(3);
        View contextButton = holder.contextButton;
        contextButton.setOnClickListener(clickListener);
        // Keeping the context button unfocusable leaves focus on the row itself.
        contextButton.setFocusable(false);
    }
}
