/*
 * Receives the App Set ID result sent over Binder and passes it to a waiting holder, which either
 * completes with the ID info or fails with an exception. The constructor registers this object as
 * its own local interface under the callback descriptor. Every incoming transaction goes from
 * onTransact to dispatchTransaction. Only code 1 is handled there. Each concrete instance must be
 * an AppSetIdCallbackImpl, because the dispatcher casts this to reach its holder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class AppSetIdCallbackStub extends Binder implements IInterface {
    public AppSetIdCallbackStub() {
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        AppSetIdData appSetIdDataCreateFromParcel;
        // Codes up to 16777215 are user calls and must carry this interface's token. Higher codes
        // go to Binder's own handling first, and fall through to false if it declines them.
        if (i <= 16777215) {
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(i, parcel, parcel2, i2)) {
            return true;
        }
        if (i != 1) {
            return false;
        }
        Parcelable.Creator<Status> creator = Status.CREATOR;
        int apiVersion = ApiVersion.CURRENT;
        // Each parcelable is preceded by an int flag, and zero means absent. So a reply of 0
        // followed by 1 gives a null Status, then reads AppSetIdData.
        Status status = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
        if (parcel.readInt() == 0) {
            appSetIdDataCreateFromParcel = null;
        } else {
            appSetIdDataCreateFromParcel = (AppSetIdData) AppSetIdData.CREATOR.createFromParcel(parcel);
        }
        AppSetIdCallbackImpl appSetIdCallbackImpl = (AppSetIdCallbackImpl) this;
        AppSetIdInfo appSetIdInfo = appSetIdDataCreateFromParcel != null ? new AppSetIdInfo(appSetIdDataCreateFromParcel.id, appSetIdDataCreateFromParcel.scope) : null;
        int statusCode = status.ieKGlHwmzubUheuY;
        ExceptionFutureHolder exceptionFutureHolder = appSetIdCallbackImpl.holder;
        // A value of zero or below in ieKGlHwmzubUheuY counts as success and resolves the holder
        // with the info, which may be null. A positive value fails it. A non-null sgk3TNGhtUrjqRlA
        // chooses ApiStatusException over ApiException.
        if (statusCode <= 0) {
            exceptionFutureHolder.setResultIfUnset(appSetIdInfo);
        } else {
            exceptionFutureHolder.setException(status.sgk3TNGhtUrjqRlA != null ? new ApiStatusException(status) : new ApiException(status));
        }
        return true;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        return dispatchTransaction(i, parcel, parcel2, i2);
    }
}
