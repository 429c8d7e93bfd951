/*
 * Handles one shutdown broadcast. It calls onShutdown on every EventRegistry in
 * EventRegistry.registries, then unregisters itself through the context it was built with.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class ShutdownReceiver extends BroadcastReceiver {

  public static final AtomicReference receiverRef = new AtomicReference<>();

  public final Context context;

  public ShutdownReceiver(Context context) {
    this.context = context;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // While this lock is held, other code that locks on EventRegistry.lock cannot change the
    // registries during the loop.
    synchronized (EventRegistry.lock) {
      for (EventRegistry registry : (Collection<EventRegistry>) EventRegistry.registries.values()) {
        registry.onShutdown();
      }
    }

    // Unregisters through the context this receiver was created with, so only one broadcast is handled.
    this.context.unregisterReceiver(this);
  }
}
