/*
 * Runs one of two actions chosen by type. Type 0 invokes the callback held by a SyncHolder while
 * holding its lock. Any other type fails the Listener2 target with a TimeoutException.
 */
package unnamed;

import java.util.concurrent.TimeoutException;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                SyncHolder holder = (SyncHolder) target;
                // The callback is read and called under the lock; a null callback means nothing
                // runs.
                synchronized (holder.lock) {
                    Callback callback = (Callback) holder.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
                break;
            default:
                ((Listener2) target).setException(new TimeoutException());
                break;
        }
    }
}
