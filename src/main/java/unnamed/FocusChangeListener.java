/*
 * Reacts to focus changes by mode: mode 0 hides a view once it loses focus, and any other mode
 * tints an ImageView's drawable while it holds focus.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import net.lorrimex.lorrimex.ATVSearchActivity;
import net.lorrimex.lorrimex.FullMovie;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;

    public FocusChangeListener(int i) {
        this.mode = i;
    }

    @Override  // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.mode) {
            case 0:
                int duration = ATVSearchActivity.MODE_DEFAULT;
                // Gaining focus changes nothing, so a view hidden as INVISIBLE (4) stays hidden
                // here.
                if (!z) {
                    view.setVisibility(4);
                    return;
                }
                return;
            default:
                ((ImageView) view).getDrawable().setColorFilter(z ? Color.argb(77, 210, 213, 218) : 0, PorterDuff.Mode.SRC_ATOP);
                return;
        }
    }
}
