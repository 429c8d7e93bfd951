package unnamed;

import android.view.KeyEvent;
import android.view.View;

import net.lorrimex.components.MultiSelectSpinner;

/** D-pad centre or Enter on the action bar's custom view opens its genre spinner. */
public final class SpinnerKeyListener implements View.OnKeyListener {
    public final MultiSelectSpinner spinner;

    public SpinnerKeyListener(MultiSelectSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            spinner.performClick();
        }
        return true;
    }
}
