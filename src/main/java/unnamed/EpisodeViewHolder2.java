/*
 * Holds the views of one episode row and builds its long-press menu of playback qualities. The
 * constructor looks up the name, qualities, context, play and thumbnail views once, then registers
 * the holder as the row's context-menu listener. episode and the three indices must be set before
 * the menu opens, because building the menu reads them. Each menu entry gets its own
 * QualityActionProvider, tagged with that entry's quality and the row's position.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.Iterator;

import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.R;

public final class EpisodeViewHolder2 extends RecyclerViewHolder implements View.OnCreateContextMenuListener {
    public final TextView episodeNameView;
    public final TextView qualitiesView;
    public final ImageView contextButton;
    public final ImageView playButton;
    public final ImageView thumbnailView;
    /**
     * The episode, season and translation positions are copied into every quality item's provider
     * each time the context menu is built.
     */
    public int episodeIndex;
    public int seasonIndex;
    public int translationIndex;
    public QualityChooser episode;

    public EpisodeViewHolder2(View view) {
        super(view);
        this.episodeNameView = (TextView) view.findViewById(R.id.episode_name);
        this.qualitiesView = (TextView) view.findViewById(R.id.episode_qualities);
        this.contextButton = (ImageView) view.findViewById(R.id.contextBtn);
        this.playButton = (ImageView) view.findViewById(R.id.playEpisode);
        this.thumbnailView = (ImageView) view.findViewById(R.id.imageView2);
        view.setOnCreateContextMenuListener(this);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        QualityChooser episode = this.episode;
        // Highest quality first
        Collections.sort(episode.availableQualities, Collections.reverseOrder());
        // The sort above reorders the episode's own list in place. For example, [480, 1080, 720]
        // becomes [1080, 720, 480], the entries are added in that order, and the list stays sorted
        // afterwards.
        Iterator iterator = episode.availableQualities.iterator();
        while(true) {
            if(!iterator.hasNext()) {
                break;
            } else {
                Integer quality = (Integer) iterator.next();
                MenuItem item = menu.add(QualityChooser.formatResolution(quality.intValue()));
                QualityActionProvider provider = new QualityActionProvider(view.getContext());
                String template = this.episode.formatTemplate;
                // The provider gets the quality and maps episodeIndex to flatIndex, seasonIndex to
                // groupIndex and translationIndex to childIndex.
                provider.selectedValue = quality;
                provider.flatIndex = this.episodeIndex;
                provider.groupIndex = this.seasonIndex;
                provider.childIndex = this.translationIndex;
                menu.setHeaderTitle(R.string.quality_menu_title);
                item.setActionProvider(provider);
                item.setCheckable(true);
                // Only the entry whose value equals selectedQuality is checked; Integer.equals
                // compares values, so a null selectedQuality leaves every entry unchecked.
                item.setChecked(quality.equals(this.episode.selectedQuality));
            }
        }
    }
}
