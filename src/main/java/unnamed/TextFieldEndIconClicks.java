package unnamed;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

// Moved out of ClickHandler2, where the build had merged them: the end-icon clicks of a Material
// Components text field (case 0: a custom action; case 1: clear the text; case 2: a toggle;
// case 3: show or hide a password), which nothing in the app calls. They need library classes
// that are not in the tree (ActionHolder, ClearTextHolder, ToggleHolder, PasswordHolder), so this
// file stays out of the build (see pom.xml).
public final class TextFieldEndIconClicks implements View.OnClickListener {
    public final int clickId;
    public final Object target;
    public TextFieldEndIconClicks(Object target, int clickId) {
        this.clickId = clickId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
            switch (clickId) {
                case 0:
                    ActionHolder actionHolder = (ActionHolder) target;
                    int z = ActionHolder.defaultAction;
                    actionHolder.run();
                    throw null;
                case 1:
                    ClearTextHolder clearTextHolder = (ClearTextHolder) target;
                    EditText editText = clearTextHolder.input;
                    // Without an input field nothing happens. A field with no Editable still
                    // reports onCleared.
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            text.clear();
                        }
                        clearTextHolder.onCleared();
                        return;
                    }
                    return;
                case 2:
                    ToggleHolder toggleHolder = (ToggleHolder) target;
                    boolean z2 = ToggleHolder.enabledFlag;
                    toggleHolder.toggle();
                    return;
                case 3:
                    PasswordHolder passwordHolder = (PasswordHolder) target;
                    TextView textView = passwordHolder.passwordField;
                    if (textView != null) {
                        // The cursor is read before masking switches and restored afterwards. -1
                        // means there is no selection, so nothing is restored.
                        int selectionEnd = textView.getSelectionEnd();
                        TextView textView2 = passwordHolder.passwordField;
                        // A masked field is shown as plain text. Any other state, including no
                        // transformation method, becomes masked.
                        if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                            passwordHolder.passwordField.setTransformationMethod(null);
                        } else {
                            passwordHolder.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        if (selectionEnd >= 0) {
                            passwordHolder.passwordField.setSelection(selectionEnd);
                        }
                        passwordHolder.onToggled();
                        return;
                    }
                    return;
            }
    }
}
