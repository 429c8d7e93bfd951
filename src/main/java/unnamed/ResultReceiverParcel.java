/*
 * Parcelable wrapper around a binder-based result receiver, used to send result codes and bundles
 * back across processes. Reading from a parcel wraps the incoming binder, using the local object
 * when it lives in this process and a proxy otherwise. Writing creates a stub that points back at
 * this object if no receiver exists yet. send forwards a result to whichever receiver is held.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class ResultReceiverParcel implements Parcelable {
    public static final Parcelable.Creator<ResultReceiverParcel> CREATOR = new IndexedParcelCreator(9);
    public IResultReceiver receiver;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Empty here; because the class is not final, subclasses can override this to handle results
     * delivered through the stub.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public ResultReceiverParcel(Parcel in) {
        IBinder binder = in.readStrongBinder();
        int sendTransaction = ResultReceiverStub.SEND_TRANSACTION;
        IResultReceiver result = null;
        if (binder != null) {
            IInterface local = binder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
            // queryLocalInterface yields the object itself only for a same-process binder; any
            // other binder is wrapped in ResultReceiverProxy.
            if (local == null || !(local instanceof IResultReceiver)) {
                result = new ResultReceiverProxy(binder);
            } else {
                result = ((IResultReceiver) local);
            }
        }

        // A null binder in the parcel leaves receiver null, so send does nothing until
        // writeToParcel creates a stub.
        this.receiver = result;
    }

    public final void send(int resultCode, Bundle resultData) {
        IResultReceiver current = this.receiver;
        if (current != null) {
            try {
                current.sendResult(resultCode, resultData);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Holding the lock means two concurrent writes cannot each create their own stub.
        synchronized (this) {
            // Lazily expose a local binder so the receiving side can call back into this object
            if (this.receiver == null) {
                this.receiver = new ResultReceiverStub(this);
            }
            dest.writeStrongBinder(this.receiver.asBinder());
        }
    }
}
