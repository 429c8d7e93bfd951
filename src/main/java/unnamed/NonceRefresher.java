/*
 * Holds the current nonce future and refreshes it on a timer. scheduleRefresh posts the next
 * refresh task and submits loadNonce to the executor. getNonce starts a new load when the held
 * future has finished without being cancelled, then returns the replacement. Because the initial
 * future is already done, the first getNonce call starts a load.
 */
package unnamed;

import android.os.Handler;

import com.google.ads.interactivemedia.pal.NonceLoaderException;

import java.util.concurrent.ExecutorService;

public abstract class NonceRefresher {

  public final Handler handler;
  public final ExecutorService executor;
  public final NonceConfig config;

  public PendingRequest nonceFuture = FutureUtils.immediateFuture(NonceState.INITIAL);

  public NonceRefresher(Handler handler, ExecutorService executor, NonceConfig config) {
    this.executor = executor;
    this.handler = handler;
    this.config = config;
  }

  // Starts a new nonce load and schedules the next refresh, rounded down to whole seconds.
  public final void scheduleRefresh() {
    // Clears every pending callback on this handler, so only one refresh timer is outstanding.
    handler.removeCallbacksAndMessages(null);
    // For example, 2500 ms becomes 2000 ms, and anything under 1000 ms posts with zero delay.
    long timerInterval = (config.refreshInterval / 1000L) * 1000L;
    handler.postDelayed(new NonceRefreshTask(this, 0), timerInterval);
    nonceFuture = FutureUtils.submit(this::loadNonce, executor);
  }

  public final PendingRequest getNonce() {
    if (nonceFuture.isDone()
        && !nonceFuture.isCancelled()) {
      scheduleRefresh();
    }
    return nonceFuture;
  }

  public abstract Nonce loadNonce() throws NonceLoaderException;
}
