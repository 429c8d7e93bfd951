package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import net.lorrimex.lorrimex.FullMovie;

/**
 * Result callback of the launcher FullMovie registers (kind 18): hands the external player's
 * result to FullMovie.onActivityResult under request code 111, where the position is stored.
 */
public final class ResultHandler implements ActivityResultCallback<ActivityResult> {
    public final ActivityResultHelper helper;
    public final int kind;

    public ResultHandler(ActivityResultHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (helper.activity instanceof FullMovie) {
            ((FullMovie) helper.activity).onActivityResult(111, result.getResultCode(), result.getData());
        }
    }
}
