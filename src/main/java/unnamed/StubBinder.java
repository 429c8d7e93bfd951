/*
 * Base for Binder stubs that attach themselves under a given interface descriptor. onTransact
 * sends codes above 16777215 (IBinder.LAST_CALL_TRANSACTION) to Binder's built-in handling first.
 * Any other code must carry the matching interface token. Anything not yet handled then goes to
 * dispatchTransaction, which subclasses override and which returns false by default. The mode
 * field is stored, but both branches of onTransact run the same steps.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class StubBinder extends Binder implements IInterface {
    public final int mode;

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public StubBinder(String descriptor, int mode) {
        super();
        this.mode = mode;
        // With this attached, queryLocalInterface for the descriptor returns this object within
        // the same process.
        this.attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (mode) {
        case 0:
            if (code > 16777215) {
                if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
            } else {
                // enforceInterface throws a SecurityException when the parcel's interface token
                // differs from the descriptor.
                data.enforceInterface(getInterfaceDescriptor());
            }
            // System codes that Binder did not handle still reach dispatchTransaction, and only a
            // false result from it makes onTransact return false.
            if (dispatchTransaction(code, data, reply)) {
                return true;
            }
            return false;
        default:
            if (code > 16777215) {
                if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
            } else {
                data.enforceInterface(getInterfaceDescriptor());
            }
            if (dispatchTransaction(code, data, reply)) {
                return true;
            }
            return false;
        }
    }
}
