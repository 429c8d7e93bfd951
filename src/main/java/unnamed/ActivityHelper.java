package unnamed;

import android.app.Activity;

public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** Called by the splash before it starts; nothing in the program says what it should do, so it does nothing. */
    public static void disableBackButtonForEveryCallBroadcast(Activity activity) {
    }
}
