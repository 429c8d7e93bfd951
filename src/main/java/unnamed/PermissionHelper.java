package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class PermissionHelper {
    /** The request code MainActivity.onRequestPermissionsResult answers to. */
    public static final int REQUEST_CODE = 1928;

    private PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
