/*
 * Shared continuation with an empty coroutine context that ignores whatever result it is resumed
 * with, success or failure alike.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
  public static final EmptyContinuation INSTANCE = new EmptyContinuation();

  @Override
  public final CoroutineContext getContext() {
    return EmptyCoroutineContext.INSTANCE;
  }

  @Override
  public final void resumeWith(Object result) {}
}
