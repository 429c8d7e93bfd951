/*
 * Reacts to the dropdown closing by marking the owning DropdownField as dismissed, stamping the
 * dismissal time and turning its showing state off.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public final class DismissListener implements AutoCompleteTextView.OnDismissListener {
    public final DropdownField owner;

    public DismissListener(DropdownField owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        owner.dismissed = true;
        // Wall-clock milliseconds, so later checks can compare against System.currentTimeMillis().
        owner.dismissTime = System.currentTimeMillis();
        owner.setShowing(false);
    }
}
