/*
 * Receives a broadcast and, only on a device in television mode running API 26 or later, schedules
 * a unique periodic job that runs SyncTVChannelsWorker every 30 minutes whenever a network
 * connection is available.
 */
package net.lorrimex.lorrimex;

import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import net.lorrimex.TheApp;
import net.lorrimex.services.SyncTVChannelsWorker;

public class autostart extends BroadcastReceiver
{
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final UiModeManager uiModeManager = (UiModeManager)context.getSystemService("uimode");
        boolean b;
        // Mode type 4 is a television.
        if (uiModeManager.getCurrentModeType() == 4) {
            b = true;
        }
        else {
            b = false;
        }
        uiModeManager.getCurrentModeType();
        int sdkInt = Build.VERSION.SDK_INT;
        // Both checks must pass; on phones or on older API levels the receiver returns without
        // scheduling anything.
        if (b && sdkInt >= 26) {
            final Constraints build = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            final PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(SyncTVChannelsWorker.class, 30L, TimeUnit.MINUTES).setConstraints(build).build();
            // KEEP leaves an already-enqueued job with this name untouched, so repeated broadcasts
            // do not restart or duplicate the 30-minute schedule.
            WorkManager.getInstance(TheApp.getAppContext()).enqueueUniquePeriodicWork("FX-CHAN-UPDATER", ExistingPeriodicWorkPolicy.KEEP, request);
        }
    }
}
