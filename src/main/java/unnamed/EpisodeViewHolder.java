package unnamed;

import android.view.View;
import android.widget.TextView;

import net.lorrimex.lorrimex.R;

/** Views of an edate_episode row. */
public final class EpisodeViewHolder extends RecyclerViewHolder {
    public final TextView numberView;
    public final TextView titleView;
    public final TextView subtitleView;

    public EpisodeViewHolder(View view) {
        super(view);
        numberView = view.findViewById(R.id.edate_episode_number);
        titleView = view.findViewById(R.id.edate_episode_title);
        subtitleView = view.findViewById(R.id.edate_episode_date);
    }
}
