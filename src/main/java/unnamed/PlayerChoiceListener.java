package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

/** The player chooser's list: starts the picked player app on the stream. */
public final class PlayerChoiceListener implements DialogInterface.OnClickListener {
    public final VideoPlayerHelper helper;
    public final Uri uri;
    public final QualityChooser chooser;

    public PlayerChoiceListener(VideoPlayerHelper helper, Uri uri, QualityChooser chooser) {
        this.helper = helper;
        this.uri = uri;
        this.chooser = chooser;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PlayerApp playerApp = ((ContentListAdapter) helper.delegate).getItemAt(which);
        dialogInterface.dismiss();
        VideoPlayerHelper.launchPlayer(playerApp, uri, chooser);
    }
}
