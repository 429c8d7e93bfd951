package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The toolbar's navigation button on the screens set up by VideoPlayerHelper.setupToolbar:
 * kind 0 closes the screen, kind 1 goes back as the Back key does.
 */
public final class ToolbarNavigationListener implements View.OnClickListener {
    public final VideoPlayerHelper helper;
    public final int kind;

    public ToolbarNavigationListener(VideoPlayerHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity activity = (AppCompatActivity) helper.delegate;
        if (kind == 0) {
            activity.finish();
        } else {
            activity.onBackPressed();
        }
    }
}
