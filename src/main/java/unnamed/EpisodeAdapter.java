/*
 * A RecyclerView adapter that fills each episode row from the EpisodeItem stored in a tree node's
 * data. It shows the formatted number, the title and the subtitle. When the resolved app theme is
 * dark, it recolours the number and title and swaps the row background.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.R;

public final class EpisodeAdapter extends BaseAdapter2 {
  @Override
  public final int getLayoutId() {
    return R.layout.edate_episode;
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(View view) {
    return new EpisodeViewHolder(view);
  }

  @Override
  public final void bindViewHolder(RecyclerView.ViewHolder vh, int position, TreeNode node) {
    EpisodeViewHolder holder = (EpisodeViewHolder) vh;
    EpisodeItem item = (EpisodeItem) node.data;

    Resources resources = TheApp.getAppContext().getResources();

    // The number goes through a string resource: for example, number 3 is inserted into the
    // folder_episode_name template.
    String seasonNumber =
        resources.getString(R.string.folder_episode_name, Integer.valueOf(item.number));

    holder.numberView.setText(seasonNumber);

    String title = item.title;
    String string = item.subtitle;

    TextView titleView = holder.titleView;
    titleView.setText(title);
    holder.subtitleView.setText(string);

    if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
      int colorInt = vh.itemView.getResources().getColor(R.color.colorHeaderDark);
      holder.numberView.setTextColor(colorInt);

      titleView.setTextColor(vh.itemView.getResources().getColor(R.color.colorAccent));

      View dark = vh.itemView;
      // The dark background is applied only when the row already has a background.
      if (dark.getBackground() != null) {
        dark.setBackgroundResource(R.drawable.video_bg_dark);
      }
    }
  }
}
