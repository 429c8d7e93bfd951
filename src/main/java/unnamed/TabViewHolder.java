/*
 * Holds one item's backdrop, poster, title and subtitle views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class TabViewHolder {
    public ImageView backdrop;
    public TextView title;
    public ImageView poster;
    public TextView subtitle;
}
