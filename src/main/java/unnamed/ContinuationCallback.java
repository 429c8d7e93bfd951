/*
 * Callback contract of five methods; the shown code defines no behavior for any of them.
 */
package unnamed;

public interface ContinuationCallback {

    void handle(CallbackEvent source);

    Object suspendAwait(Object value, Continuation c);

    boolean isReady();

    boolean handleError(Throwable throwable);

    Object transform(Object l);

}
