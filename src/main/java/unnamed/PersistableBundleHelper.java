/*
 * Static helpers that read and write boolean flags in a PersistableBundle under fixed keys, plus
 * wrappers that set an accessibility node's traversal order relative to a view.
 */
package unnamed;

import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class PersistableBundleHelper {

    public static boolean isLongLived(PersistableBundle bundle) {
        // A missing key reads as false, which is the getBoolean default.
        return bundle.getBoolean("extraLongLived");
    }

    public static void applyTraversalBefore(View view, AccessibilityNodeInfo info) {
        info.setTraversalBefore(view);
    }

    public static void setLongLived(PersistableBundle bundle, boolean value) {
        bundle.putBoolean("extraLongLived", value);
    }

    public static void setPeriodic(PersistableBundle bundle, boolean periodic) {
        // The key follows a different naming style from extraLongLived, so anything reading it
        // must use this exact string.
        bundle.putBoolean("EXTRA_IS_PERIODIC", periodic);
    }

    public static void applyTraversalAfter(View view, AccessibilityNodeInfo info) {
        info.setTraversalAfter(view);
    }
}
