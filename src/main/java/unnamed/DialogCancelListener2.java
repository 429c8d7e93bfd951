/*
 * Dialog button listener that cancels the dialog whatever the click. The variant given to the
 * constructor selects a branch of the switch, and every branch ends by calling cancel on the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import net.lorrimex.lorrimex.NotificationsActivity;
import net.lorrimex.lorrimex.ProfileActivity;

public final class DialogCancelListener2 implements DialogInterface.OnClickListener {
    public final int variant;

    public DialogCancelListener2(int i) {
        this.variant = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // SettingsClickListener passes 4 for its pro-only OK button and 5 for its server dialog's
        // Cancel button.
        switch (this.variant) {
            case 0:
                dialogInterface.cancel();
                return;
            case 1:
                dialogInterface.cancel();
                return;
            case 2:
                ContentListAdapter contentListAdapter = NotificationsActivity.notificationsAdapter;
                dialogInterface.cancel();
                return;
            case 3:
                int i2 = ProfileActivity.defaultId;
                dialogInterface.cancel();
                return;
            case 4:
                dialogInterface.cancel();
                return;
            case 5:
                dialogInterface.cancel();
                return;
            case 6:
                dialogInterface.cancel();
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
