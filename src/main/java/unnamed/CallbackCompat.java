/*
 * Static shims over newer platform calls: registering a back-invoked callback and reading a typed
 * Messenger extra from an Intent.
 */
package unnamed;

import android.content.Intent;
import android.os.Messenger;
import android.window.OnBackInvokedDispatcher;

public abstract class CallbackCompat {

    public static void registerCallback(OnBackInvokedDispatcher dispatcher, androidx.appcompat.app.A0Z3xqYpIQveL5MM callback) {
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        // The typed getParcelableExtra overload exists only from API 33.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }
}
