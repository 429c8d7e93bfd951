package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one notification_item row, kept in the row's tag.
 */
public final class NotificationViewHolder {
    public TextView text;
    public TextView date;
    public ImageView image;
}
