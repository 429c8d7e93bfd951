package net.lorrimex.lorrimex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.lorrimex.TheApp;

import unnamed.TvChannelManager;

/**
 * BroadcastReceiver that schedules channel synchronization
 * when the app reports its first launch.
 */
public class RunOnInstallReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Sync is scheduled only when the app reports its first launch. Any other broadcast does
		// nothing.
		if (TheApp.isFirstLaunch()) {
			new TvChannelManager();
			TvChannelManager.scheduleChannelSync();
		}
	}

}
