/*
 * Single observer that stores a success value or error. It then passes itself to the mapper, and
 * the returned Disposable replaces the held one. When that task later runs, it delivers the stored
 * outcome downstream. The AtomicReference holds the current Disposable, so dispose cancels
 * whichever is active.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class MappedSingleObserver extends AtomicReference implements SingleObserver,
        Disposable, Runnable {
    public final ResultMapper mapper;
    public final SingleObserver downstream;

    public Throwable error;
    public Object value;

    public MappedSingleObserver(SingleObserver downstream, ResultMapper mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.setOnce(this, d)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(Object t) {
        value = t;
        DisposableHelper.replace(this, mapper.apply(this));
    }

    @Override
    public void onError(Throwable e) {
        error = e;
        DisposableHelper.replace(this, mapper.apply(this));
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void run() {
        // A non-null error wins, so success is delivered whenever no error was stored, even with a
        // null value.
        Throwable e = error;
        SingleObserver actual = downstream;

        if (e != null) {
            actual.onError(e);
        } else {
            actual.onSuccess(value);
        }
    }
}
