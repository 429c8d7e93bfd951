/*
 * Click listener shared by two screens, with the action picked by kind. Kind 0 starts speech
 * recognition on the search activity, then shows an indeterminate progress bar and swaps the mic
 * icon. Any other kind starts a speed test: it disables the button and resets the value text.
 * Then, under the tester's lock, it checks the state, marks the test as running, builds a JSON
 * request body and creates the test task with a listener that updates those views.
 */
package unnamed;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import net.lorrimex.lorrimex.ATVSearchActivity;
import net.lorrimex.lorrimex.R;
import net.lorrimex.lorrimex.SpeedTestActivity;

import org.json.JSONObject;

public final class ToolbarClickHandler implements View.OnClickListener {

    public final AppCompatActivity activity;
    /**
     * 0 picks the search screen and anything else the speed test screen; activity and view must
     * have that screen's types or the casts fail.
     */
    public final int kind;
    public final View view;

    public ToolbarClickHandler(AppCompatActivity activity, View view, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ATVSearchActivity act0 = (ATVSearchActivity) this.activity;
                ImageView imageView = (ImageView) this.view;
                SpeechRecognizer sc = act0.speechRecognizer;
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form");
                // Only one result is requested, while partial results are delivered during speech
                // as well.
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, act0.getString(R.string.search_hint));
                sc.startListening(intent);
                act0.progressBar.setIndeterminate(true);
                imageView.setBackground(ResourcesCompat.getDrawable(act0.getResources(), R.drawable.ic_mic_search, null));
                return;
            default:
                SpeedTestActivity act1 = (SpeedTestActivity) this.activity;
                Button button = (Button) this.view;
                if (act1.speedTester == null) {
                    // Duration 1 is Toast.LENGTH_LONG; the button is still enabled at this point,
                    // so the user can try again.
                    Toast.makeText(act1, R.string.speedtest_error_not_init, 1).show();
                    return;
                }
                button.setText(R.string.speedtest_test_started);
                button.setEnabled(false);
                TextView textView = (TextView) act1.findViewById(R.id.speedValueText);
                textView.setText(R.string.speedtest_test_init);
                SpeedTestClient testManager = act1.speedTester;
                ApiWorker listener = new ApiWorker(act1, button, textView);
                // Holding the lock makes the state check and the switch to 4 a single step for any
                // thread using the same lock.
                synchronized (testManager.lock) {
                    // A state below 3 means no server has been chosen and 4 means a test is
                    // running; these exceptions are not caught here and propagate out of onClick.
                    if (testManager.state < 3) {
                        throw new IllegalStateException("Server hasn't been selected yet");
                    } else if (testManager.state == 4) {
                        throw new IllegalStateException("Test already running");
                    } else {
                        // The state is set to running before the body is built, so it stays at 4
                        // even if building the body throws.
                        testManager.state = 4;
                        try {
                            JSONObject body = new JSONObject();
                            Object extra = testManager.extra;
                            // The extra field is added only when it is non-null and non-empty,
                            // while the server value is always put.
                            if ((String) extra != null && !((String) extra).isEmpty()) {
                                body.put("extra", (String) testManager.extra);
                            }
                            body.put("server", (String) ((SpeedTestServer) testManager.serverConfig).value);
                            ((SpeedTestRequest) testManager.requestParams).body = body.toString();
                        } catch (Throwable ignored) {
                            // a failed request body does not stop the test from being created
                        }
                        // The task is created whether or not the body was built, using the request
                        // object as it stands.
                        testManager.pendingTask = new SpeedTestTask(
                                testManager,
                                (SpeedTestServer) testManager.serverConfig,
                                (SpeedTestRequest) testManager.requestParams,
                                listener
                        );
                    }
                }
                return;
        }
    }
}
