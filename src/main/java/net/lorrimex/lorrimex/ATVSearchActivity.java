/*
 * Builds the search screen: it applies the theme, asks for microphone access, creates a speech
 * recognizer, and wires the search field, suggestion list and results grid to their listeners. At
 * the end of onCreate it reads a JSON array of ids from MultiTypeHolder, posts them to the
 * last-searched endpoint, and the reply fills the grid's adapter. launchSearch turns the current
 * text into a query for SearchActivity. The recognizer is owned by the activity and released in
 * onDestroy.
 */
package net.lorrimex.lorrimex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.ActivityCompatHelper;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.ClickHandler2;
import unnamed.FilmAdapter;
import unnamed.FilmListResponseHandler;
import unnamed.FocusChangeListener;
import unnamed.ItemClickListener;
import unnamed.MultiTypeHolder;
import unnamed.ResultsObserver;
import unnamed.SearchActionListener;
import unnamed.SearchFocusListener;
import unnamed.SearchTextWatcher;
import unnamed.SuggestionAdapter;
import unnamed.ToolbarClickHandler;
import unnamed.VideoPlayerHelper;
import unnamed.VoiceRecognitionListener;
import com.loopj.android.http.RequestParams;

public class ATVSearchActivity extends AppCompatActivity {
    /**
     * Read by launchSearch, so it must be assigned in onCreate before any search can start.
     */
    public EditText searchText;
    public ProgressBar progressBar;
    public SpeechRecognizer speechRecognizer;
    /**
     * Set to false in onCreate; nothing in this class sets it to true.
     */
    public boolean initialized;

    /**
     * Mode value 0, passed to several listeners; the keyboard button gets MODE_DEFAULT + 6.
     */
    public static final int MODE_DEFAULT;

    static {
        MODE_DEFAULT = 0x00000000;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme has to be set before setContentView, or views inflated from the layout keep
        // the default theme.
        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
            setTheme(R.style.DarkAppTheme);
        }
        setContentView(R.layout.activity_atvsearch);
        initialized = false;

        // Runtime permission requests exist only from API 23 (M), so older devices skip the
        // request; the outcome is reported in onRequestPermissionsResult.
        if (this.getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompatHelper.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO});
            }
        }

        // Any recognizer this instance already holds is released before a new one replaces it.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getBaseContext());
        speechRecognizer.setRecognitionListener(new VoiceRecognitionListener(this));

        new VideoPlayerHelper(this, 20).setupToolbar(R.string.search_description);

        // results adapter
        final FilmAdapter resultsAdapter = new FilmAdapter();

        final GridView resultsGrid = (GridView) findViewById(R.id.atv_last_searched);
        final SuggestionAdapter suggestAdapter = new SuggestionAdapter();
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.atv_suggestions);
        final Button clearSearchesButton = (Button) findViewById(R.id.clear_searches);
        final ConstraintLayout suggestionLayout = (ConstraintLayout) findViewById(R.id.searchPanel2);

        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
            resultsGrid.setBackgroundResource(R.color.colorPrimaryBg);
        }

        resultsAdapter.registerDataSetObserver(new ResultsObserver(resultsAdapter, suggestionLayout));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(suggestAdapter);
        // Draws the suggestion list above the results grid where the two overlap.
        recyclerView.bringToFront();
        recyclerView.setOnFocusChangeListener(new FocusChangeListener(0));
        clearSearchesButton.setOnClickListener(new ClickHandler2(resultsAdapter, 5));

        this.searchText = (EditText) findViewById(R.id.search_text);
        searchText.setOnFocusChangeListener(
                new SearchFocusListener(this, suggestAdapter, recyclerView, resultsGrid)
        );
        searchText.addTextChangedListener(new SearchTextWatcher(this, suggestAdapter));
        searchText.setOnEditorActionListener(new SearchActionListener(this));

        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Determinate bar with a maximum of 100, so progress values are read as percentages from 0
        // to 100.
        progressBar.setMax(100);
        progressBar.setIndeterminate(false);

        final ImageView microphoneButton = (ImageView) findViewById(R.id.start_voice);
        microphoneButton.setOnClickListener(new ToolbarClickHandler(this, microphoneButton, MODE_DEFAULT));

        final ImageView keyboardButton = (ImageView) this.findViewById(R.id.iw_keyboard);
        // findViewById returns null when the inflated layout has no view with this id, so the
        // button is optional.
        if (keyboardButton != null) {
            keyboardButton.setOnClickListener(new ClickHandler2(this, MODE_DEFAULT + 6));
        }
        resultsGrid.setAdapter(resultsAdapter);
        resultsGrid.setOnItemClickListener(new ItemClickListener(resultsAdapter, MODE_DEFAULT));
        final RequestParams params = new RequestParams();

        // ids are collected from last to first
        Collection<Integer> data = new ArrayList<>();
        try {
            // A JSONException, which can only come from building the holder here, leaves data
            // empty, and the request below is still sent with no id parameters.
            final MultiTypeHolder holder = new MultiTypeHolder(0x18);
            // Example: a primary array of [7, 3, 9] gives data [9, 3, 7], then params id[0]=9,
            // id[1]=3, id[2]=7. optInt yields 0 for an entry that is not a number.
            for (int i = ((JSONArray) holder.primary).length() - 1; i >= 0; --i) {
                data.add(((JSONArray) holder.primary).optInt(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int j = 0;
        final Iterator<Integer> iter = data.iterator();

        while (iter.hasNext()) {
            int atomicInt = iter.next();
            params.put("id[" + j + "]", String.valueOf(atomicInt));
            j = j + 1;
        }

        // Asynchronous; the grid stays empty until the handler puts the reply into resultsAdapter.
        ApiClient.postAsync("/api/v2/last-searched", params, new FilmListResponseHandler(resultsAdapter));
    }

    /**
     * Starts SearchActivity with ACTION_VIEW and the field's text in the "query" extra; an empty
     * field sends an empty string.
     */
    public final void launchSearch() {
        final String str = this.searchText.getText().toString();
        final Intent intent = new Intent(this, SearchActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("query", str);
        this.startActivity(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int n, String[] array, int[] array2) {
        super.onRequestPermissionsResult(n, array, array2);

        Toast.makeText(
                this,
                array2.length > 0 && array2[0] == PackageManager.PERMISSION_GRANTED ?
                        "Permission Granted" :
                        array.length > 0 && Objects.equals(array[0], Manifest.permission.RECORD_AUDIO) ?
                        "Record Audio Permission Denied" :
                        "Permission Denied",
                Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    protected void onDestroy() {
        // Destroys the recognizer and clears the field before super.onDestroy so the recognizer
        // does not outlive the activity.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        super.onDestroy();
    }
}
