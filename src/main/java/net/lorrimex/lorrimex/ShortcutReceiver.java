/*
 * Shows a long toast confirming a pinned shortcut when it receives the shortcut-added action, and
 * ignores every other action.
 */
package net.lorrimex.lorrimex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class ShortcutReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if ("general.intent.action.SHORTCUT_ADDED".equals(action)) {
            Toast.makeText(context, R.string.pinned_main_success, Toast.LENGTH_LONG).show();
        }
    }
}
