/*
 * Binder stub for the signal SDK callback interface that forwards incoming transactions to a
 * Listener2. Code 1 delivers a new token read from a Bundle, code 2 delivers an error code, and
 * other codes return false as unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SignalCallbackStub extends Binder2 {
    public final Listener2 callback;

    public SignalCallbackStub(Listener2 obj) {
        super("com.google.android.gms.ads.signalsdk.ISignalSdkCallback", 1);
        callback = obj;
    }

    @Override
    public final boolean onTransact(int transactionId, Parcel data, Parcel reply) {
        Listener2 callback = this.callback;
        if (transactionId == 1) {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            // A leading int says whether a Bundle follows; when it is nonzero the Bundle is built
            // from the rest of the parcel.
            Parcelable createFromParcel = (data.readInt() == 0) ? null : (Parcelable) creator.createFromParcel(data);
            Bundle bundle = (Bundle) createFromParcel;
            ParcelUtils.finishRead(data);
            // The result is the Bundle's "newToken" string, or null when that key is absent.
            callback.setResult(bundle.getString("newToken"));
        } else {
            if (transactionId != 2) {
                return false;
            }
            int errorCode = data.readInt();
            ParcelUtils.finishRead(data);
            // The raw int code is wrapped in ErrorCode and passed on as the listener's failure.
            callback.setException(new ErrorCode(errorCode));
        }
        return true;
    }
}
