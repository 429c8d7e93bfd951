/*
 * Builds an alert dialog from an inflated progress layout, sets its title from a string resource
 * and makes it cancelable.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.lorrimex.lorrimex.R;

public final class ProgressDialog extends AlertDialog {
    /**
     * Public so callers can update progress and percentage text after construction; the dialog
     * itself never changes them.
     */
    public final ProgressBar progressBar;
    public final TextView percentText;

    public ProgressDialog(Context context) {
        super(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.fx_progress_dialog, null);
        setView(dialogView);

        progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_bar);
        percentText = (TextView) dialogView.findViewById(R.id.progress_percent);
        final TextView titleText = (TextView) dialogView.findViewById(R.id.progress_title);

        titleText.setText(context.getString(R.string.update_dialog_updating));
        setCancelable(true);
    }
}
