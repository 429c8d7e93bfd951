/*
 * Routes Android predictive back gestures to a BackPressHandler by registering one
 * OnBackInvokedCallback with the dispatcher found from a view, and removes it again. The
 * backCallback field holds the registered callback, so unregisterCallback must run before another
 * handler can be registered.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;

public class BackCallbackRegistrar {

    public OnBackInvokedCallback backCallback;

    public OnBackInvokedCallback createCallback(BackPressHandler handler) {
        return handler::onBackPressed;
    }

    @DoNotInline
    public void unregisterCallback(@NonNull View rootView) {
        OnBackInvokedDispatcher findOnBackInvokedDispatcher = rootView.findOnBackInvokedDispatcher();
        if (findOnBackInvokedDispatcher == null) {
            return;
        }
        findOnBackInvokedDispatcher.unregisterOnBackInvokedCallback(this.backCallback);
        // Clearing the field lets a later registerCallback register anew.
        this.backCallback = null;
    }

    @DoNotInline
    public void registerCallback(@NonNull BackPressHandler handler, @NonNull View view, boolean overlay) {
        // An existing callback makes this a no-op, so repeated calls never register twice.
        if (this.backCallback != null) {
            return;
        }
        OnBackInvokedDispatcher findOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher();
        if (findOnBackInvokedDispatcher == null) {
            return;
        }
        this.backCallback = createCallback(handler);
        // 1000000 is the overlay priority, 0 the default one
        findOnBackInvokedDispatcher.registerOnBackInvokedCallback(overlay ? 1000000 : 0, this.backCallback);
    }
}
