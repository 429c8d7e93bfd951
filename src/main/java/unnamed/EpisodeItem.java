package unnamed;

import net.lorrimex.lorrimex.R;

/** One episode of the episode-dates tree (GET /api/v2/episode_date/{id}). */
public final class EpisodeItem implements ListItem {
    public String title;
    /** The air date, shown under the title. */
    public String subtitle;
    public int number;

    @Override
    public final int getValue() {
        return R.layout.edate_episode;
    }
}
