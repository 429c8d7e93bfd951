/*
 * Routes focus changes of an edit field to an end-icon handler, with kind choosing which handler
 * type the target is cast to.
 */
package unnamed;

import android.view.View;

public final class FocusChangeListenerAdapter implements View.OnFocusChangeListener {
	public final EndIconHandler target;
	// 0 selects the clear-text handler, any other value the dropdown handler
	public final int kind;

	public FocusChangeListenerAdapter(EndIconHandler target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		int i = this.kind;
		EndIconHandler handler = this.target;
		// Kind 0 ignores hasFocus and re-animates the clear icon from shouldShowIcon. Other kinds
		// store the focus and refresh the icon, and losing focus also unchecks the icon and clears
		// popupDirty.
		switch (i) {
		case 0:
			ClearIconHandler clearHandler = (ClearIconHandler) handler;
			clearHandler.animateIcon(clearHandler.shouldShowIcon());
			return;
		default:
			DropdownIconHandler dropdownHandler = (DropdownIconHandler) handler;
			dropdownHandler.editTextFocused = hasFocus;
			dropdownHandler.refreshIconState();
			if (!hasFocus) {
				dropdownHandler.setIconChecked(false);
				dropdownHandler.popupDirty = false;
				return;
			}
			return;
		}
	}
}
