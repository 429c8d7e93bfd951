/*
 * Receives Binder transactions under the event-handler descriptor given to the superclass and
 * hands decoded events to the wrapped listener, whose identity hash also stands in as this
 * handler's identity.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public final class EventHandlerStub
extends BaseBinderStub
implements EventHandlerInterface {
    public final EventListener eventHandler;

    public EventHandlerStub(EventListenerSource eventListenerSource) {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
        this.eventHandler = eventListenerSource;
    }

    // Transaction 1 delivers an event, transaction 2 returns the handler's identity hash.
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        boolean handled = true;
        if (code != 1) {
            if (code != 2) {
                // Unknown codes return false and write nothing to the reply.
                handled = false;
            } else {
                int identityHashCode = System.identityHashCode(this.eventHandler);
                reply.writeNoException();
                reply.writeInt(identityHashCode);
            }
        } else {
            // Fields are read as origin, name, bundle, timestamp, which must match the order the
            // sender wrote them; checkNoDataAvail then runs on the parcel after the last field.
            String origin = data.readString();
            String name = data.readString();
            Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
            long timestamp = data.readLong();
            ParcelUtils.checkNoDataAvail(data);
            onEvent(timestamp, bundle, origin, name);
            reply.writeNoException();
        }
        return handled;
    }

    @Override
    public final int identityHash() {
        // Uses the listener's hash, not the stub's, so two stubs wrapping the same listener report
        // the same value.
        return System.identityHashCode(this.eventHandler);
    }

    @Override
    public final void onEvent(long timestamp, Bundle bundle, String origin, String name) {
        this.eventHandler.onEvent(timestamp, bundle, origin, name);
    }
}
