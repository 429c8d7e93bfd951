/*
 * Two Disposable constants whose dispose() does nothing, so calling it any number of times has no
 * effect.
 */
package unnamed;

public enum EmptyDisposable implements Disposable {
    INSTANCE,
    NEVER;

    @Override
    public final void dispose() {
    }
}
