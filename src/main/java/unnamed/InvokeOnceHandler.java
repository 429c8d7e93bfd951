/*
 * Wraps an exception callback so that cancellation reaches it at most once, however many times or
 * from however many threads handleCancel is called.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InvokeOnceHandler extends CancelHandler {
    /**
     * Atomic updater on the volatile _invoked field, which goes from 0 to 1 on the first call and
     * stays 1.
     */
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked");
    private volatile int _invoked;
    public final ExceptionCallback handler;

    public InvokeOnceHandler(ExceptionCallback callback) {
        this.handler = callback;
    }

    @Override
    public final void handleCancel(Throwable th) {
        // Only the first call reaches the handler.
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Function-style entry point that returns the unit value.
        handleCancel((Throwable) obj);
        return UnitValue.INSTANCE;
    }
}
