/*
 * Binds an IBinder to RemoteProxy with this service's interface descriptor and a constant.
 */
package unnamed;

import android.os.IBinder;

public final class SignalSdkServiceProxy extends RemoteProxy implements SignalSdkService {
    public SignalSdkServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.signalsdk.ISignalSdkService", 3);
    }
}
