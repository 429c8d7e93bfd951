package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/** Plays the trailer picked in the trailers list (also reached with the D-pad centre key). */
public final class TrailerClickListener implements AdapterView.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QualityChooser trailer = (QualityChooser) parent.getItemAtPosition(position);
        new MultiTypeHolder((Activity) parent.getContext(), trailer).recordAndPlay();
    }
}
