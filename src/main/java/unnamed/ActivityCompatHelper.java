package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

import net.lorrimex.lorrimex.ATVSearchActivity;

public abstract class ActivityCompatHelper {

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic dir) {
        builder.setTextDirection(dir);
    }

    public static void requestPermissions(ATVSearchActivity activity, String[] permissions) {
        // 1928 is the request code; the permission result callback must compare against the same
        // value.
        activity.requestPermissions(permissions, 1928);
    }
}
