package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.R;

/**
 * Moves D-pad focus with the drawer: into the drawer's menu when it opens, back to the grid when
 * it closes.
 */
public final class DrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final NavigationView navigationView;
    public final MainActivity activity;

    public DrawerListener(NavigationView navigationView, MainActivity activity) {
        this.navigationView = navigationView;
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Child 0 of the NavigationView is its menu list.
        View menuView = navigationView.getChildAt(0);
        if (menuView != null) {
            menuView.requestFocus();
        } else {
            navigationView.requestFocus();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        View grid = activity.findViewById(R.id.lin_lay);
        if (grid != null) {
            grid.requestFocus();
        }
    }
}
