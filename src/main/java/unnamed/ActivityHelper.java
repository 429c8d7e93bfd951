package unnamed;

import android.app.Activity;

/** Stand-in for a helper the splash calls: nothing in the program says what it should do, so it does nothing. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** Called by the splash before it starts. */
    public static void disableBackButtonForEveryCallBroadcast(Activity activity) {
    }
}
