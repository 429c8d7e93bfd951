package unnamed;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import java.util.Collections;

import net.lorrimex.lorrimex.R;

/**
 * Quality context menu of a trailer row: one checkable item per quality, highest first; picking
 * one makes it the trailer's selected quality for the next play.
 */
public final class EpisodeContextMenuListener implements View.OnCreateContextMenuListener {
    public final QualityChooser chooser;

    public EpisodeContextMenuListener(QualityChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle(R.string.quality_menu_title);
        Collections.sort(chooser.availableQualities, Collections.reverseOrder());
        for (Integer quality : chooser.availableQualities) {
            MenuItem item = menu.add(QualityChooser.formatResolution(quality));
            item.setCheckable(true);
            item.setChecked(quality.equals(chooser.selectedQuality));
            item.setOnMenuItemClickListener(new QualityItemListener(chooser, quality));
        }
    }

    /** Applies one quality of the menu; consuming the click keeps it from the activity. */
    public static final class QualityItemListener implements MenuItem.OnMenuItemClickListener {
        public final QualityChooser chooser;
        public final Integer quality;

        public QualityItemListener(QualityChooser chooser, Integer quality) {
            this.chooser = chooser;
            this.quality = quality;
        }

        @Override
        public final boolean onMenuItemClick(MenuItem item) {
            chooser.selectedQuality = quality;
            return true;
        }
    }
}
