/*
 * Holds a listener that must not be null. It first builds a DelayedHandler on the given looper,
 * then passes the string to ParcelWriter.checkNotEmpty.
 */
package unnamed;

import android.os.Looper;

public final class ListenerHolder {

    /**
     * Volatile, so a write from one thread is seen by readers on other threads.
     */
    public volatile Object listener;

    public ListenerHolder(Looper looper, Object obj, String str) {
        new DelayedHandler(looper, 1);
        if (obj == null) {
            throw new NullPointerException("Listener must not be null");
        }
        this.listener = obj;
        ParcelWriter.checkNotEmpty(str);
    }
}
