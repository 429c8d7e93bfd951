package unnamed;

import android.widget.TextView;

/**
 * Holds a pair of text views.
 */
public final class ViewPair {
    /**
     * Both fields stay null until a caller assigns them.
     */
    public TextView titleView;
    public TextView subtitleView;
}
