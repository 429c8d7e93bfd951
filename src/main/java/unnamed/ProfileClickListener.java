package unnamed;

import android.app.AlertDialog;
import android.view.View;

import androidx.core.app.NavUtils;

import net.lorrimex.lorrimex.ProfileActivity;
import net.lorrimex.lorrimex.R;

/**
 * Clicks on the profile screen. mode 0: the device code, asks for a new one; 1: Up to the parent
 * screen; 2: the toolbar's back arrow; 3: logout, after a confirmation; 4: reloads the profile to
 * refresh the PRO status.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int mode;

    public ProfileClickListener(ProfileActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.refreshTask.run();
                return;
            case 1:
                NavUtils.navigateUpFromSameTask(this.activity);
                return;
            case 2:
                this.activity.onBackPressed();
                return;
            case 3:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                    builder = new AlertDialog.Builder(this.activity, R.style.DarkAppTheme_AlertDialog);
                }
                builder.setTitle(R.string.logout_title)
                        .setMessage(R.string.logout_prompt)
                        .setPositiveButton(R.string.answer_yes, new DialogClickHandler(2, this.activity, view))
                        .setNegativeButton(R.string.answer_no, new DialogCancelListener2(3))
                        .setCancelable(true);
                builder.create().show();
                return;
            default:
                // The reply redraws the screen (CommentCallback).
                CatalogLoader.loadUserProfile();
                return;
        }
    }
}
