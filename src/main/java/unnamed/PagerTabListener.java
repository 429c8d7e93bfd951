/*
 * Keeps a ViewPager in step with a TabLayout: selecting a tab moves the pager to the page at that
 * tab's position. If focus is on the text view with id fullstory_actors, focus first moves to the
 * tab layout. Unselecting or reselecting a tab does nothing.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.lorrimex.components.FXViewPager;
import net.lorrimex.lorrimex.R;

public final class PagerTabListener implements TabLayout.OnTabSelectedListener {

    public final ViewPager pager;
    public final Activity activity;
    public final TabLayout tabLayout;

    public  PagerTabListener(FXViewPager paper, Activity activity, TabLayout tabLayout) {
        this.pager = paper;
        this.activity = activity;
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // getCurrentFocus may return null; instanceof then fails, so the id check never runs on
        // null.
        if (activity.getCurrentFocus() instanceof AppCompatTextView &&
                activity.getCurrentFocus().getId() == R.id.fullstory_actors)
            tabLayout.requestFocus();

        // Tab positions are used directly as page indices, so the tab order must match the pager
        // adapter's order.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
