package unnamed;

import net.lorrimex.lorrimex.R;

/** A season folder of the episode-dates tree; its children are EpisodeItem nodes. */
public final class SeasonKey implements ListItem {
    public final int season;

    public SeasonKey(int season) {
        this.season = season;
    }

    @Override
    public final int getValue() {
        return R.layout.edate_season;
    }
}
