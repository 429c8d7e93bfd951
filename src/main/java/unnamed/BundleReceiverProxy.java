/*
 * Sends a Bundle across Binder to a remote IBundleReceiver: receiveBundle writes the bundle into a
 * parcel obtained from RemoteProxy.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleReceiverProxy extends RemoteProxy implements BundleReceiver {
    public BundleReceiverProxy(IBinder remoteBinder) {
        super(remoteBinder, "com.google.android.gms.measurement.api.internal.IBundleReceiver", 2);
    }

    @Override
    public final void receiveBundle(Bundle bundle) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, bundle);
        // Transaction code 1 on the remote side selects the receive-bundle call.
        callRemote(1, parcel);
    }
}
