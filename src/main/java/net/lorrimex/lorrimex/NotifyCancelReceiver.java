package net.lorrimex.lorrimex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ApiClient;
import unnamed.CommentCallback;
import com.loopj.android.http.RequestParams;

/**
 * NotifyCancelReceiver
 * This BroadcastReceiver listens for cancel events intended for notifications and marks a notification as read by calling an API endpoint
 */
public class NotifyCancelReceiver extends BroadcastReceiver {
	
	/*
	 * If the intent received is not a cancel event or does not contain a notification ID, it is ignored
	 * If a positive notification ID is found, the method sends a request to the '/api/v2/notifications/read' endpoint
	 * to mark the notification as read
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		// FXNotify sets this action on each notification's delete intent; it is compared ignoring
		// case, and any other action leaves the intent untouched.
		String action = intent.getAction();
		if ("android.intent.action.NOTIFICATION_CANCEL_EVENT".equalsIgnoreCase(action) &&
			intent.hasExtra("id")) {
			// Get notification ID from Intent
			int noteId = intent.getIntExtra("id", 0);

			// A missing or non-integer extra reads as 0, so only positive ids reach the server;
			// zero and negative ids are dropped silently.
			if (noteId > 0) {
				RequestParams rp = new RequestParams();
				rp.put("id", String.valueOf(noteId));
				ApiClient.postAsync("/api/v2/notifications/read", rp, new CommentCallback(3));
			}
		}
	}

}
