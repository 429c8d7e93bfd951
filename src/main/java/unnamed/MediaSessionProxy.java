/*
 * Client-side binder proxy for a remote media session: each call packs its arguments into a
 * Parcel, sends it to the wrapped binder and unpacks the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

public final class MediaSessionProxy implements MediaSessionInterface {

    public final IBinder binder;

    public MediaSessionProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    // Sends the key event to the remote media session (transaction 2) and returns its boolean reply.
    public final boolean sendKeyEvent(KeyEvent keyEvent) throws RemoteException {
        boolean z = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            // The 1 marks a non-null parcelable ahead of the KeyEvent's fields, so keyEvent must
            // not be null here.
            data.writeInt(1);
            keyEvent.writeToParcel(data, 0);
            binder.transact(2, data, reply, 0);
            // Rethrows any exception the remote side reported before the boolean result is read.
            reply.readException();
            if (reply.readInt() != 0) {
                z = true;
            }
            return z;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
