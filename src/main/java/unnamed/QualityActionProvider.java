package unnamed;

import android.content.Context;
import android.view.ActionProvider;
import android.view.View;

/**
 * Carried by each item of an episode's quality context menu (EpisodeViewHolder2) so that
 * FullMovie.onContextItemSelected can find the row the menu was opened on. It shows no action
 * view.
 */
public final class QualityActionProvider extends ActionProvider {
    /** The quality this menu item stands for. */
    public Integer selectedValue;
    /** Flat adapter position of the episode row. */
    public int flatIndex;
    /** Position of the episode's season folder in the top-level link list. */
    public int groupIndex;
    /** Index of the episode's translation inside its season folder. */
    public int childIndex;

    public QualityActionProvider(Context context) {
        super(context);
    }

    @Override
    public final View onCreateActionView() {
        return null;
    }
}
