/*
 * Static pass-throughs that forward a text direction to a StaticLayout builder, and a permission
 * request tagged with a shared request code to the search activity.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

import net.lorrimex.lorrimex.ATVSearchActivity;

public abstract class ActivityCompatHelper {

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic dir) {
        builder.setTextDirection(dir);
    }

    public static void requestPermissions(ATVSearchActivity activity, String[] permissions) {
        // The shared code comes back in the activity's permission result callback, so the handler
        // can tell this request apart from others.
        activity.requestPermissions(permissions, PermissionHelper.REQUEST_CODE);
    }
}
