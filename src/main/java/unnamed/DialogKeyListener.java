/*
 * When the D-pad right key is pressed in an alert dialog, focus moves to its positive button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final AlertDialog dialog;

    public DialogKeyListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent ev) {
        // D-pad right moves the focus to the positive button.
        if (keyCode == 22) {
            dialog.getButton(-1).requestFocus();
        }
        // Returning false lets the dialog handle the key event as usual.
        return false;
    }
}
