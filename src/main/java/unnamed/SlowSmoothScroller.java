/*
 * RecyclerView smooth scroller that moves slower than the base class.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SlowSmoothScroller extends LinearSmoothScroller
{
    public SlowSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 100 ms per inch of screen; at 160 dpi each pixel takes 100 / 160 = 0.625 ms.
        return 100f / displayMetrics.densityDpi;
    }
}
