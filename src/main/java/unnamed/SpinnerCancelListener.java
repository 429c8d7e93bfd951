/*
 * Cancel listener for a dialog whose body copies MultiSelectSpinner's static checked-item array
 * and MainActivity's selected navigation id into locals.
 */
package unnamed;

import android.content.DialogInterface;

import net.lorrimex.components.MultiSelectSpinner;
import net.lorrimex.lorrimex.MainActivity;

public final class SpinnerCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Only reads the shared selection state; cancelling changes nothing.
        boolean[] checkedItems = MultiSelectSpinner.checkedItems;
        int selectedNavId = MainActivity.selectedNavId;
    }
}
