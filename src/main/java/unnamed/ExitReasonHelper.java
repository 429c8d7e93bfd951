/*
 * Static wrappers over Android platform queries: SDK extension versions for two fixed extension
 * identifiers, and this app's recorded process exit reasons.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class ExitReasonHelper {

    public static void logExitInfo(ApplicationExitInfo applicationExitInfo) {
        applicationExitInfo.toString();
    }

    public static int getRExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getAdServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        // A null package means the caller's own package, pid 0 means any process, and a limit of 0
        // returns every stored record.
        return activityManager.getHistoricalProcessExitReasons((String) null, 0, 0);
    }
}
