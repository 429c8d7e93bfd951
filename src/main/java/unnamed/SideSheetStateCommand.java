/*
 * Accessibility command that, when performed, passes a fixed target state to the given
 * SideSheetBehavior's oUwea6YHUgxV0pYe method.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetStateCommand implements AccessibilityViewCommand {
    public final SideSheetBehavior behavior;
    public final int targetState;

    public SideSheetStateCommand(SideSheetBehavior behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        behavior.oUwea6YHUgxV0pYe(targetState);
        // Always reports the command as handled; the view and arguments are not used.
        return true;
    }
}
