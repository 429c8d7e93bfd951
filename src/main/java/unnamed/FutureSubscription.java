/*
 * Waits on a Future and relays its single result to a RelaySubscriber's downstream observer. On
 * subscription it installs a DeferredValue action on the subscriber, then blocks in Future.get. A
 * thrown error or a null result becomes onError unless the subscriber has already terminated, in
 * which case it goes to the global hook. A non-null value is handed over through the action's
 * integer state, either emitted at once or stored for later delivery.
 */
package unnamed;

import java.util.concurrent.Future;

public final class FutureSubscription extends StreamSource {
    public final Future future;

    public FutureSubscription(ResultFuture future) {
        this.future = future;
    }

    @Override
    public final void subscribeActual(RelaySubscriber subscriber) {
        HandleState cancelled = HandleState.CANCELLED;
        DeferredValue action = new DeferredValue(subscriber);
        UpstreamHandle current = subscriber.subscription;
        ResultObserver actual = subscriber.downstream;
        // When a subscription is already set, the new action is cancelled and the error goes to
        // the hook, yet the future is still awaited below.
        if (current != null) {
            action.cancel();
            Hooks.handleError(new SubscriptionProtocolException("Subscription already set!"));
        } else {
            subscriber.subscription = action;
            actual.onSubscribe(subscriber);
            action.run();
        }
        Object v;
        try {
            v = this.future.get();
        } catch (Throwable e) {
            Common.throwIfFatal(e);
            // When the action's state is 4, the error is dropped without any signal.
            if (action.get() == 4) {
                return;
            }
            if (subscriber.terminated) {
                Hooks.handleError(e);
            } else {
                subscriber.terminated = true;
                subscriber.subscription = cancelled;
                actual.onError(e);
            }
            return;
        }
        if (v != null) {
            int s = action.get();
            // deliver the value according to the current state of the action
            while (true) {
                ValueSink a = action.head;
                // For state 8 the value is stored and the state moved to 16, then it is emitted,
                // and done follows unless the state has become 4 meanwhile.
                if (s == 8) {
                    action.value = v;
                    action.lazySet(16);
                    ((RelaySubscriber) a).emit(v);
                    if (action.get() == 4)
                        return;
                    ((RelaySubscriber) a).done();
                    return;
                }
                // If any bit other than 2 is set, the value is not delivered here.
                if ((s & ~2) != 0) {
                    return;
                }
                // For state 0 the value is stored and the state moved to 1 by compare-and-set; if
                // that fails, the state is reread, and the value is dropped on 4 or the loop
                // retries.
                if (s != 2) {
                    action.value = v;
                    if (action.compareAndSet(0, 1)) {
                        return;
                    }
                    s = action.get();
                    if (s == 4) {
                        action.value = null;
                        return;
                    }
                    continue;
                }
                // For state 2 the state moves to 3 and the value is delivered directly.
                action.lazySet(3);
                ((RelaySubscriber) a).emit(v);
                if (action.get() == 4)
                    return;
                ((RelaySubscriber) a).done();
                return;
            }
        }
        // Only a null result reaches this point, since every non-null path returns inside the
        // loop.
        NullPointerException ex = new NullPointerException("The future returned null");

        if (subscriber.terminated) {
            Hooks.handleError(ex);
        } else {
            subscriber.terminated = true;
            subscriber.subscription = cancelled;
            actual.onError(ex);
        }
    }
}
