/*
 * Uses the repeat callback of a spinning rotate animation to poll a shared static flag and show
 * the login outcome. Once the flag is set, it reads the app-wide auth state. On success it shows a
 * toast, hides both views, refreshes the profile and logs a login analytics event. On failure it
 * hides the first view and shows the second.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.ProfileActivity;
import net.lorrimex.lorrimex.R;

public final class LoginAnimationListener implements Animation.AnimationListener {
    public final ProfileActivity activity;
    public final View shownView;
    public final View hiddenView;
    public final RotateAnimation spinner;

    public LoginAnimationListener(ProfileActivity activity, RotateAnimation spinner,
                                  View shownView, View hiddenView) {
        this.activity = activity;
        this.spinner = spinner;
        this.shownView = shownView;
        this.hiddenView = hiddenView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        spinner.getRepeatCount();
        // getRepeatCount reports the animation's configured repeat count, not the repeats so far,
        // so a count above 15 sets the flag on the first repeat.
        if (spinner.getRepeatCount() > 15) {
            CatalogLoader.profilePending = true;
        }
        if (CatalogLoader.profilePending) {
            AuthState authState = TheApp.authState;
            // The shared auth state decides which branch runs on every repeat for as long as the
            // flag stays set.
            if (authState.loggedIn) {
                Toast.makeText(TheApp.getAppContext(), R.string.auth_successful,
                        Toast.LENGTH_LONG).show();
                shownView.setVisibility(View.GONE);
                hiddenView.setVisibility(View.GONE);
                activity.updateProfile();

                Bundle bundle = new Bundle();
                // The event carries the user name under the key item_name.
                bundle.putString("item_name", authState.userName);
                Analytics client = TheApp.analytics;
                client.getClass();
                // The analytics client is checked for null through getClass before the event is
                // built.
                client.logEvent(new AnalyticsEvent(client, null, "login", bundle, false));
            } else {
                Toast.makeText(TheApp.getAppContext(), R.string.auth_unsuccessful,
                        Toast.LENGTH_LONG).show();
                shownView.setVisibility(View.GONE);
                hiddenView.setVisibility(View.VISIBLE);
            }
        }
    }
}
