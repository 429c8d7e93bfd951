package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.lorrimex.lorrimex.ATVSearchActivity;

/**
 * The search action of the TV search field: the keyboard's search key, or Enter on a hardware
 * keyboard or remote, runs the full search for the typed text.
 */
public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final ATVSearchActivity activity;

    public SearchActionListener(ATVSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter arrives as IME_NULL with its key event, once for down and once for up;
        // the search runs on the down event only.
        boolean enterDown = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || enterDown) {
            activity.launchSearch();
            return true;
        }
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
