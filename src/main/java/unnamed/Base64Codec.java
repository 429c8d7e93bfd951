package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The digest that names a translation or a season folder (list entries, the details screen and
 * the TV channel programmes compare these with each other), and the lookups of a toolbar's
 * overflow and navigation buttons for D-pad focus moves.
 */
public final class Base64Codec {
    private Base64Codec() {
    }

    /** Lowercase hex MD5 of the text's UTF-8 bytes; equal texts give equal digests. */
    public static String hash(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    /** The "more options" button of the toolbar's menu, or null while the menu has none. */
    public static View findOverflowButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ActionMenuView) {
                ViewGroup menuView = (ViewGroup) child;
                for (int j = 0; j < menuView.getChildCount(); j++) {
                    View button = menuView.getChildAt(j);
                    ViewGroup.LayoutParams params = button.getLayoutParams();
                    if (params instanceof ActionMenuView.LayoutParams && ((ActionMenuView.LayoutParams) params).isOverflowButton) {
                        return button;
                    }
                }
            }
        }
        return null;
    }

    /** The toolbar's navigation (drawer or up) button, or null when it has no navigation icon. */
    public static View findNavigationButton(Toolbar toolbar) {
        if (toolbar.getNavigationIcon() == null) {
            return null;
        }
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        return null;
    }
}
