/*
 * Declares the callbacks a custom tab session sends back across a binder (Android IInterface):
 * navigation, messages, extra commands, resizing and relationship checks; any call may throw
 * RemoteException.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface CustomTabCallback extends IInterface {
    void extraCallback(String str, Bundle bundle) throws RemoteException;

    /**
     * This is the only callback that hands a Bundle back to the caller.
     */
    Bundle extraCallbackWithResult(String str, Bundle bundle) throws RemoteException;

    void onActivityResized(int i, int j, Bundle bundle) throws RemoteException;

    void onMessageChannelReady(Bundle bundle) throws RemoteException;

    void onNavigationEvent(int i, Bundle bundle) throws RemoteException;

    void onPostMessage(String str, Bundle bundle) throws RemoteException;

    void onRelationshipValidationResult(int i, Uri uri, boolean verified, Bundle bundle) throws RemoteException;
}
