package unnamed;

import androidx.appcompat.app.AlertDialog;

/** The "add a comment" dialog of the comments page (ClickHandler2 case 8) and its post. */
public final class CommentDialog {
    public int postId;
    public AlertDialog dialog;
}
