/*
 * Turns a run of text into a link that opens PersonActivity for the attached person, passing its
 * id as the "person_id" extra, and draws the link without an underline.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.PersonActivity;
import net.lorrimex.lorrimex.R;

public final class PersonClickSpan extends ClickableSpan {

    public final PageInfo person;

    public PersonClickSpan(PageInfo person) {
        this.person = person;
    }

    @Override
    public final void onClick(View widget) {
        Activity activity = TheApp.getCurrentActivity();
        if (activity == null) {
            // With no current activity to start from, a long error toast is shown through the
            // application context instead.
            Toast.makeText(TheApp.getAppContext(), R.string.activity_error, Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(activity, PersonActivity.class);
            intent.putExtra("person_id", person.id);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The superclass link styling is kept, and only the underline is removed.
        ds.setUnderlineText(false);
    }
}
