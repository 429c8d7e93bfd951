/*
 * RecyclerView row holder for a folder entry. The constructor looks up the icon, name, last-update
 * text and thumbnail views in the row layout once, so binding code can set them without repeated
 * findViewById calls; the viewed flag is set per row by the binding side.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.lorrimex.lorrimex.R;

public final class FolderViewHolder extends RecyclerViewHolder {

    public final ImageView folderIcon,
                             thumbnail;

    public final TextView folderName,
                          lastUpdate;

    /** The row's folder has a watched episode; DefaultCallback picks the icon set from it. */
    public boolean viewed;

    public FolderViewHolder(View main)
    {
        super(main);

        folderIcon = main.findViewById(R.id.tor_folder_icon);
        folderName = main.findViewById(R.id.video_folder_name);
        lastUpdate = main.findViewById(R.id.last_update);
        thumbnail  = main.findViewById(R.id.imageView2);
    }
}
