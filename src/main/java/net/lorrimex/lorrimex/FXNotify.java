package net.lorrimex.lorrimex;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;

import java.util.Timer;

import unnamed.AppPreferences;
import unnamed.CatalogLoader;

/**
 * Started service that, outside TV mode and with notifications enabled, registers the notification
 * channel and loads the user profile.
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
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
