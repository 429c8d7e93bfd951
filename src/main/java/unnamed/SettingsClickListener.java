/*
 * Click listener with two behaviours, chosen by the constructor. The two-argument form (type 0)
 * opens a server selection dialog on the ProfileActivity. Users with neither premium nor trial see
 * only a pro-only message with one button. Everyone else gets the names from authState.serverNames
 * as single-choice items, with the current server preselected, and a positive button whose
 * ServerChangeListener receives this listener and the cursor. The no-argument form (type 1) calls
 * recordAndPlay on a MultiTypeHolder built for the current activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.MatrixCursor;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.ProfileActivity;
import net.lorrimex.lorrimex.R;

public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public Object view;
    public final Object owner;

    public SettingsClickListener(ProfileActivity profileActivity, TextView qualityChooser) {
        this.type = 0;
        this.view = qualityChooser;
        this.owner = profileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.view;
        Object obj2 = this.owner;
        switch (this.type) {
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder((ProfileActivity) obj2);
                if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                    // In dark theme the builder is replaced with one using the dark alert style
                    // before anything is set on it.
                    builder = new AlertDialog.Builder((ProfileActivity) obj2, R.style.DarkAppTheme_AlertDialog);
                }
                builder.setTitle(R.string.srv_sel_adb_title);
                AuthState authState = TheApp.authState;
                if (!authState.premium && !authState.trial) {
                    builder.setMessage(R.string.srv_sel_adb_pro_only);
                    builder.setPositiveButton(R.string.reg_dialog_btn_no, new DialogCancelListener2(4));
                } else {
                    // _id holds the row position, key the server key, and value the displayed
                    // name; the dialog shows the value column.
                    MatrixCursor matrixCursor = new MatrixCursor(new String[]{"_id", "key", "value"});
                    Iterator<Map.Entry<String, String>> it = authState.serverNames.entrySet().iterator();
                    int i = 0;
                    int i2 = 0;
                    while (it.hasNext()) {
                        Map.Entry<String, String> next = it.next();
                        if (TheApp.authState.server.equalsIgnoreCase(next.getKey())) {
                            // The preselected row is the one whose key matches the current server,
                            // ignoring case, and it stays 0 when none match; for example, server
                            // "US" with key "us" iterated second gives row 1.
                            i = i2;
                        }
                        matrixCursor.addRow(new String[]{String.valueOf(i2), next.getKey(), next.getValue()});
                        i2++;
                    }
                    builder.setSingleChoiceItems(matrixCursor, i, "value", new ClickActionHandler(matrixCursor, 3));
                    builder.setNegativeButton(R.string.poput_version_cancel, new DialogCancelListener2(5));
                    builder.setPositiveButton(R.string.server_btn_title, new ServerChangeListener(this, matrixCursor));
                }
                AlertDialog create = builder.create();
                // Buttons are styled only after show, because AlertDialog creates its buttons
                // then.
                create.show();
                try {
                    if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                        create.getButton(-2).setTextColor(((ProfileActivity) obj2).getResources().getColor(R.color.colorPrimaryDark));
                        create.getButton(-1).setTextColor(((ProfileActivity) obj2).getResources().getColor(R.color.colorPrimaryDark));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // For type 1, view is never assigned, so null is passed as the QualityChooser.
                new MultiTypeHolder(TheApp.getCurrentActivity(), (QualityChooser) obj).recordAndPlay();
                return;
        }
    }

    public SettingsClickListener() {
        this.type = 1;
        // Holds the application context through a weak reference, so this listener does not keep
        // it reachable.
        this.owner = new WeakReference<>(TheApp.getAppContext());
    }
}
