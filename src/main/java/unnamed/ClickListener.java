package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.FullMovie;

/**
 * Clicks on the details screen. 1: a trailer row's menu button and 3: an episode row's menu
 * button, both open the quality context menu of their row; 2: "watch online" on the info page
 * switches to the links page.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                // The info page's button may sit in a themed context, so the screen is taken from
                // the app rather than from the view.
                FullMovie fullMovie = (FullMovie) TheApp.getCurrentActivity();
                TabLayout.Tab tab = fullMovie.tabLayout.getTabAt(1);
                if (tab != null) {
                    tab.select();
                    tab.view.requestFocus();
                }
                break;
            }
            default:
                // The button sits directly in its row, and the row carries the menu listener.
                ((View) view.getParent()).showContextMenu();
                break;
        }
    }
}
