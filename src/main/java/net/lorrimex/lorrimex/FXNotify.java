package net.lorrimex.lorrimex;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.UiModeManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.List;
import java.util.Timer;

import unnamed.ApiClient;
import unnamed.AppPreferences;
import unnamed.CatalogLoader;
import unnamed.NotificationCleanCallback;
import unnamed.NotificationItem;
import unnamed.WatchedDataHelper;
import com.loopj.android.http.RequestParams;

/**
 * Started service that, outside TV mode and with notifications enabled, registers the notification
 * channel, loads the user profile and posts the unread notifications.
 */
public class FXNotify extends Service {

    static {
        new Timer();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        final UiModeManager tv_r = (UiModeManager) this.getSystemService(Context.UI_MODE_SERVICE);

        // In television mode the service stops setup here: no channel and no profile load.
        if (tv_r.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return;
        }
        AppPreferences.loadPreferences();
        AppPreferences.loadPreferences();

        // The preference is only valid after loading, so it is checked after the loads above.
        if (!AppPreferences.showNotifications) {
            return;
        }

        // Channels exist from API 26. Creating one with an existing ID updates its name and
        // description instead of adding a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel cls = new NotificationChannel("FX-NOTIFY", "Cinemo Notifications", NotificationManager.IMPORTANCE_HIGH);

            cls.setDescription("Cinemo notifications");
            this.getSystemService(NotificationManager.class).createNotificationChannel(cls);
        }
        CatalogLoader.loadUserProfile();
        RequestParams params = new RequestParams();
        params.put("last_id", "0");
        ApiClient.getAsync("/api/v2/notifications/all", params, new NotificationCleanCallback(this, 3));
    }

    /**
     * Posts each unread entry on FX-NOTIFY, once: the ids posted are kept in the notifications
     * table. Tapping one opens its title (FullMovie marks it read); dismissing it sends
     * NotifyCancelReceiver the entry's id, which marks it read.
     */
    public final void postUnread(List<NotificationItem> items) {
        SQLiteDatabase db = new WatchedDataHelper(this).getWritableDatabase();
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // Android 12 and later require the mutability flag.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        for (NotificationItem item : items) {
            if (item.read) {
                continue;
            }
            Cursor cursor = db.query("notifications", new String[]{"id"}, "noti_id=?", new String[]{String.valueOf(item.id)}, null, null, null);
            boolean posted = cursor.moveToFirst();
            cursor.close();
            if (posted) {
                continue;
            }
            Intent open = new Intent(item.intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent cancel = new Intent(this, NotifyCancelReceiver.class);
            cancel.setAction("android.intent.action.NOTIFICATION_CANCEL_EVENT");
            cancel.putExtra("id", item.id);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "FX-NOTIFY")
                    .setSmallIcon(R.drawable.ic_notifications)
                    .setContentTitle(item.title)
                    .setContentText(item.text)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(item.text))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, item.id, open, flags))
                    .setDeleteIntent(PendingIntent.getBroadcast(this, item.id, cancel, flags));
            manager.notify(item.id, builder.build());
            ContentValues values = new ContentValues();
            values.put("noti_id", item.id);
            db.insert("notifications", null, values);
        }
        db.close();
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
