/*
 * Binder proxy for the IStringProvider interface that hands the remote binder, that descriptor and
 * the value 2 to RemoteProxy.
 */
package unnamed;

import android.os.IBinder;

public final class StringProviderProxy extends RemoteProxy implements StringProvider {
    public StringProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IStringProvider", 2);
    }
}
