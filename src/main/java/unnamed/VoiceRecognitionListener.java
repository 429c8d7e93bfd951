/*
 * Drives voice search on the search activity from speech recognizer callbacks. The progress bar
 * spins from the start to the end of speech and stops on error, and errors other than no-match are
 * shown as a toast with their code. Results put the top hypothesis in the search field before a
 * search is launched; the remaining callbacks do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.widget.Toast;

import java.util.ArrayList;

import net.lorrimex.lorrimex.ATVSearchActivity;
import net.lorrimex.lorrimex.R;

public final class VoiceRecognitionListener implements RecognitionListener {
    public final ATVSearchActivity activity;

    public VoiceRecognitionListener(ATVSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
    }

    @Override
    public final void onBeginningOfSpeech() {
        this.activity.progressBar.setIndeterminate(true);
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onEndOfSpeech() {
        this.activity.progressBar.setIndeterminate(false);
    }

    @Override
    public final void onError(int error) {
        ATVSearchActivity aTVSearchActivity = this.activity;
        aTVSearchActivity.progressBar.setIndeterminate(false);
        // 7 means no match; that case is not reported
        if (error != 7) {
            // The error code is formatted into the voice_recognizer_error string.
            Toast.makeText(aTVSearchActivity.getApplicationContext(), aTVSearchActivity.getString(R.string.voice_recognizer_error, new Object[]{Integer.valueOf(error)}), 1).show();
        }
    }

    @Override
    public final void onResults(Bundle results) {
        ATVSearchActivity aTVSearchActivity = this.activity;
        aTVSearchActivity.getClass();
        // Hypotheses come under the recognizer's results_recognition key; only the first is used.
        ArrayList<String> stringArrayList = results.getStringArrayList("results_recognition");
        if (stringArrayList != null && stringArrayList.size() > 0) {
            String str = stringArrayList.get(0);
            aTVSearchActivity.initialized = true;
            aTVSearchActivity.searchText.setText(str);
        }
        // Runs even when no hypothesis came back, searching with whatever text the field already
        // holds.
        aTVSearchActivity.launchSearch();
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
    }
}
