/*
 * Runs the network speed-test screen. Creation applies locale and theme, sets up the toolbar and
 * requests the speed-test endpoint through ApiClient, with the reply going to ApiResponseHandler2.
 * Each start recolours the labels for the dark theme, resets the progress bar to 0 of 100 and
 * passes the start button to ToolbarClickHandler. speedTester and testResult start as null public
 * fields.
 */
package net.lorrimex.lorrimex;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import net.lorrimex.TheApp;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiResponseHandler2;
import unnamed.AppPreferences;
import unnamed.SpeedTestClient;
import unnamed.StringUtils;
import unnamed.ToolbarClickHandler;
import unnamed.VideoPlayerHelper;

public class SpeedTestActivity extends AppCompatActivity {
    public static final int initialState;

    public SpeedTestClient speedTester = null;
    public JSONObject testResult = null;

    static {
        initialState = 0;
    }

    /**
     * Uses fewer decimals as values grow: 7.346 gives "7.35", 42.37 gives "42.4", 153.6 gives
     * "154"; the first two use the screen locale's decimal mark, e.g. a comma in German.
     */
    public static String formatSpeed(SpeedTestActivity speedTestActivity, double value) {
        Locale locale;
        // From API 24 the configuration holds a locale list and the first entry is the primary
        // one; older releases use the single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = speedTestActivity.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = speedTestActivity.getResources().getConfiguration().locale;
        }
        if (value < 10.0) {
            return String.format(locale, "%.2f", value);
        } else if (value < 100.0) {
            return String.format(locale, "%.1f", value);
        } else {
            return "" + Math.round(value);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences.loadPreferences();
        if (!"-".equalsIgnoreCase(AppPreferences.appLocale)) {
            Context baseContext = getBaseContext();
            AppPreferences.loadPreferences();
            TheApp.applyLocale(baseContext, StringUtils.parseLocale(AppPreferences.appLocale));
        }
        // The theme is set before setContentView so the inflated layout takes it; unlike the other
        // screens, both branches choose a theme here.
        setTheme("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme()) ? R.style.DarkAppTheme : R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_speed_test);
        VideoPlayerHelper videoPlayerHelper = new VideoPlayerHelper(this, 20);
        videoPlayerHelper.setupToolbar(R.string.action_speedtest);
        // Passing null params sends the request with no query parameters.
        ApiClient.getAsync("/speedtest-srv", null, new ApiResponseHandler2(this, 1));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so the light-grey text is applied again each time the screen comes
        // back to the foreground.
        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
            ((TextView) findViewById(R.id.speedValueText)).setTextColor(getResources().getColor(R.color.colorLightGray));
            ((TextView) findViewById(R.id.speedText)).setTextColor(getResources().getColor(R.color.colorLightGray));
            ((TextView) findViewById(R.id.speedPingText)).setTextColor(getResources().getColor(R.color.colorLightGray));
            ((TextView) findViewById(R.id.pingText)).setTextColor(getResources().getColor(R.color.colorLightGray));
            ((TextView) findViewById(R.id.speedJitterText)).setTextColor(getResources().getColor(R.color.colorLightGray));
            ((TextView) findViewById(R.id.jitterText)).setTextColor(getResources().getColor(R.color.colorLightGray));
        }
        final ProgressBar progressBar = findViewById(R.id.speedProgress);
        progressBar.setMax(100);
        // initialState is 0, so the bar starts empty on each start.
        progressBar.setProgress(initialState);

        final Button testBtn = findViewById(R.id.startTest);
        // The click handler receives the button itself as well as the activity.
        testBtn.setOnClickListener(new ToolbarClickHandler(this, testBtn, 1));
    }
}
