/*
 * Handles clicks for PersonActivity, with actionId choosing the action. Zero navigates up to the
 * parent activity, and any other value behaves like a back press.
 */
package unnamed;

import android.view.View;

import androidx.core.app.NavUtils;

import net.lorrimex.lorrimex.PersonActivity;

public final class PersonActivityClickListener implements View.OnClickListener {
    public final int actionId;
    public final PersonActivity activity;

    public PersonActivityClickListener(PersonActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                PersonActivity personActivity = activity;
                int i = PersonActivity.defaultId;
                // Goes to the parent activity declared for this activity, not to whatever screen
                // came before.
                NavUtils.navigateUpFromSameTask(personActivity);
                break;

            default:
                int defaultId = PersonActivity.defaultId;
                activity.onBackPressed();
        }
    }
}
