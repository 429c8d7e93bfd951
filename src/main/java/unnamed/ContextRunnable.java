/*
 * Runs one of two static AppCompatDelegate calls on the stored context, chosen by kind.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

public final class ContextRunnable implements Runnable {
    public final int kind;

    public final Context context;

    public ContextRunnable(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Context context2 = this.context;
        // A kind of zero takes the else branch; every other value, negative included, takes the
        // first call.
        if (i != 0) {
            AppCompatDelegate.LyO7ZE1i0MHQjQfQ(context2);
        } else {
            AppCompatDelegate.w8UglNnmkNjtIbBL(context2);
        }
    }
}
