/*
 * Runs a per-code action when an animation ends or repeats, with the code fixed at construction.
 * Codes 0 to 7 hide the given view when the animation ends. Code 7 also moves from the splash
 * screen to MainActivity. Codes 0 to 7 ignore repeats. Any other code does nothing at the end, and
 * on a repeat it hides the view when NotificationsActivity reports a pending refresh.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.NotificationsActivity;
import net.lorrimex.lorrimex.SplashActivity;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final int action;
    public final AppCompatActivity activity;
    public final View view;

    public AnimationEndListener(AppCompatActivity activity, View view, int action) {
        this.action = action;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // For codes 0 to 6 the view must be an ImageView, or the cast throws ClassCastException.
        switch (action) {
            case 0: {
                ((ImageView) view).setVisibility(View.INVISIBLE);
                break;
            }
            case 1: {
                ((ImageView) view).setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                ((ImageView) view).setVisibility(View.INVISIBLE);
                break;
            }
            case 3: {
                ((ImageView) view).setVisibility(View.INVISIBLE);
                break;
            }
            case 4: {
                ((ImageView) view).setVisibility(View.INVISIBLE);
                break;
            }
            case 5: {
                ((ImageView) view).setVisibility(View.INVISIBLE);
                break;
            }
            case 6: {
                ((ImageView) view).setVisibility(View.INVISIBLE);
                break;
            }
            case 7: {
                // Code 7 requires the activity to be a SplashActivity, or this cast throws
                // ClassCastException.
                SplashActivity act = (SplashActivity) activity;
                ((ImageView) view).setVisibility(View.INVISIBLE);
                Intent intent = act.launchIntent;
                // A launch intent with ACTION_VIEW is retargeted to MainActivity, so its action
                // and data carry over. A null intent, or one with any other action, is replaced by
                // a plain new intent.
                if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
                    intent.setClass(act, MainActivity.class);
                } else {
                    intent = new Intent(act, MainActivity.class);
                }
                act.startActivity(intent);
                // Finishing after the start removes the splash screen from the back stack, so Back
                // does not return to it.
                act.finish();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        switch (action) {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
            case 6 :
            case 7 : return;
            // Only codes outside 0 to 7 reach here. They hide the view without a cast, so any View
            // type works, and GONE also frees the view's layout space.
            default : if (NotificationsActivity.refreshPending) view.setVisibility(View.GONE);
        }
    }
}
