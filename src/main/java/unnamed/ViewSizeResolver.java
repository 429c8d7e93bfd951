/*
 * Resolves one target dimension for a view in pixels from the view's measured size, a fallback
 * size and the padding. When neither yields a positive size, it can fall back to the display's
 * larger side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

public final class ViewSizeResolver {
    public final View view;
    public final ArrayList callbacks = new ArrayList();
    public SizeListener listener;
    public static Integer maxDisplayDimension;

    public ViewSizeResolver(View view) {
        this.view = view;
    }

    /**
     * Takes the first positive result of viewSize minus padding, then size minus padding. For
     * example, viewSize 0, size 300 and padding 20 give 280. Failing both, a view that is not
     * awaiting layout with viewSize -2 (WRAP_CONTENT) gets the larger display side. Anything else
     * gets 0, meaning unresolved.
     */
    public final int getDimension(int size, int viewSize, int paddingSize) {
        int targetSize = viewSize - paddingSize;
        if (targetSize > 0) {
            return targetSize;
        } else {
            targetSize = size - paddingSize;
            if (targetSize > 0) {
                return targetSize;
            } else {
                if (!this.view.isLayoutRequested() && viewSize == -2) {
                    Context context = this.view.getContext();
                    // The display size is computed once and cached in a static shared by all
                    // instances. Concurrent first calls may each compute the same value.
                    if (maxDisplayDimension == null) {
                        WindowManager windowManager = (WindowManager) context.getSystemService("window");
                        HashUtils.checkNotNull(windowManager);
                        Display display = windowManager.getDefaultDisplay();
                        Point point = new Point();
                        display.getSize(point);
                        // The larger side is used so the bound fits either orientation. For
                        // example, a 1080x2340 display gives 2340.
                        maxDisplayDimension = Math.max(point.x, point.y);
                    }
                    return maxDisplayDimension;
                } else {
                    return 0;
                }
            }
        }
    }
}
