/*
 * Binder IInterface with two remote calls, channel ready and post message, each given a
 * SessionCallback and extras.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MessageChannelService extends IInterface {
    void onMessageChannelReady(SessionCallback CallId, Bundle extras) throws RemoteException;

    void onPostMessage(SessionCallback CallId, String message, Bundle extras) throws RemoteException;
}
