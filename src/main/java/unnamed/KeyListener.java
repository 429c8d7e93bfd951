package unnamed;

import android.view.KeyEvent;
import android.view.View;

import net.lorrimex.lorrimex.MainActivity;

/**
 * D-pad centre or Enter on a drawer-header button does what a tap does: action 0 the PRO badge
 * (profile), 1 the buy button (website), as in MenuActionListener.
 */
public final class KeyListener implements View.OnKeyListener {
    public final MainActivity activity;
    public final int action;

    public KeyListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Both halves of the press are consumed, and the action runs once, on release.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            new MenuActionListener(activity, action).onClick(view);
        }
        return true;
    }
}
