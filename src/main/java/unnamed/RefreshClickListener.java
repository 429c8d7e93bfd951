package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import net.lorrimex.lorrimex.ProfileActivity;
import net.lorrimex.lorrimex.R;

/**
 * The sign-in refresh button: shows the loading view with its logo spinning, hides the
 * authorization panel and reloads the profile. LoginAnimationListener reports the result once the
 * reply is in (CatalogLoader.profilePending).
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final View loadingView;
    public final View authPanel;

    public RefreshClickListener(ProfileActivity activity, View loadingView, View authPanel) {
        this.activity = activity;
        this.loadingView = loadingView;
        this.authPanel = authPanel;
    }

    @Override
    public final void onClick(View view) {
        // Pivot type 1 is RELATIVE_TO_SELF, so the logo turns around its centre.
        RotateAnimation spinner = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        spinner.setDuration(500L);
        spinner.setRepeatCount(Animation.INFINITE);
        spinner.setAnimationListener(new LoginAnimationListener(this.activity, spinner, this.loadingView, this.authPanel));
        this.authPanel.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.VISIBLE);
        this.loadingView.findViewById(R.id.logo).startAnimation(spinner);
        CatalogLoader.loadUserProfile();
    }
}
