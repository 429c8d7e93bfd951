/*
 * Keeps one ConnectionState per ComponentKey in connections, and the shown code touches that map
 * only while holding its lock. bind either creates and starts connecting a new state, or attaches
 * the caller's callback to the existing one. Either way, it reports whether that state is bound.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ConnectionManager extends BaseConnectionManager {
   public final HashMap connections = new HashMap();
   public final Context appContext;
   public volatile DelayedHandler delayedHandler;
   public final long bindTimeoutMs;
   public final Availability availability;
   public final long unbindDelayMs;

   public ConnectionManager(Context ctx, Looper looper) {
      HandlerCallback callback = new HandlerCallback(this);
      this.appContext = ctx.getApplicationContext();
      this.delayedHandler = new DelayedHandler(looper, callback, 1);
      this.availability = Availability.getInstance();
      this.bindTimeoutMs = 5000L;
      this.unbindDelayMs = 300000L;
   }

   @Override
   public final boolean bind(ComponentKey key, ServiceCallback conn, String connName, Executor executor) {
      boolean bound;
      synchronized(this.connections) {
         ConnectionState connection = (ConnectionState)this.connections.get(key);
         if (connection == null) {
            connection = new ConnectionState(this, key);
            connection.callbacks.put(conn, conn);
            connection.connect(connName, executor);
            this.connections.put(key, connection);
         } else {
            // Cancels any pending message 0 for this key before the existing state is reused.
            this.delayedHandler.removeMessages(0, key);
            // The same callback object may be attached only once per key; a second bind with it
            // throws IllegalStateException.
            if (connection.callbacks.containsKey(conn)) {
               String config = key.toString();
               throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=".concat(config));
            }

            connection.callbacks.put(conn, conn);
            // State 1 notifies the new callback at once with the stored component name and binder.
            // State 2 starts connecting again. Any other state leaves the callback waiting.
            switch (connection.state) {
               case 1:
                  conn.onServiceConnected(connection.componentName, connection.binder);
                  break;
               case 2:
                  connection.connect(connName, executor);
            }
         }

         bound = connection.bound;
      }

      return bound;
   }
}
