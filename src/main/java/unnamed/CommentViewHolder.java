package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of a comment_item row, kept in the row's tag. */
public final class CommentViewHolder {
    public ConstraintLayout handle;
    public ImageView avatar;
    public TextView date;
    public TextView login;
    public TextView text;
}
