package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

public final class ActivityResultHelper {

	public Intent intent;
	public ActivityResultLauncher launcher;
	/** The activity that registered the launcher; its results are handed back to it. */
	public final AppCompatActivity activity;
	
	public ActivityResultHelper(AppCompatActivity activity) {
		super();
		this.activity = activity;
	}
	
}
