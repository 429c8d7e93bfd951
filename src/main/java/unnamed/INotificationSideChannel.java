/*
 * Binder interface for posting and cancelling notifications for a named owner, by id and tag or
 * all at once.
 */
package unnamed;

import android.app.Notification;
import android.os.IInterface;
import android.os.RemoteException;

public interface INotificationSideChannel extends IInterface {
    /**
     * Descriptor that identifies the interface, formed by replacing each '$' with '.'.
     */
    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    void cancel(String owner, int id, String tag) throws RemoteException;

    void cancelAll(String owner) throws RemoteException;

    void notify(String owner, int id, String tag, Notification notification) throws RemoteException;
}
