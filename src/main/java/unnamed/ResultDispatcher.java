/*
 * Adapts ActivityResultCallback to static helpers in ActivityResultCallerKt: each result is
 * passed, together with the stored ExceptionCallback, to one of two helpers.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;

public final class ResultDispatcher implements ActivityResultCallback {
    public final int mode;
    public final ExceptionCallback callback;

    public ResultDispatcher(int i, ExceptionCallback exceptionCallback) {
        this.mode = i;
        this.callback = exceptionCallback;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Mode 0 selects the first helper; every other value selects the second.
        switch (this.mode) {
            case 0:
                ActivityResultCallerKt.LyO7ZE1i0MHQjQfQ(this.callback, obj);
                return;
            default:
                ActivityResultCallerKt.w8UglNnmkNjtIbBL(this.callback, obj);
                return;
        }
    }
}
