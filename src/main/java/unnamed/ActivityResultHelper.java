package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

public final class ActivityResultHelper {

	public Intent intent;
	public ActivityResultLauncher launcher;
	
	public ActivityResultHelper(AppCompatActivity activity) {
		super();
	}
	
}
