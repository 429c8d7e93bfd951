package net.lorrimex.lorrimex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Collections;

import net.lorrimex.Host;
import net.lorrimex.Loop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import unnamed.ItemDetails;
import unnamed.MultiTypeHolder;
import unnamed.PermissionHelper;
import unnamed.SearchResult;
import unnamed.SuggestionAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TvSearchTest.FreshInstall.class)
public class TvSearchTest {
    /** A fresh install: the microphone has not been allowed yet (Robolectric grants every permission of the manifest). */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class FreshInstall extends ShadowApplicationPackageManager {
        @Implementation
        @Override
        protected int checkPermission(String permission, String pkg) {
            return Manifest.permission.RECORD_AUDIO.equals(permission) ? PackageManager.PERMISSION_DENIED : super.checkPermission(permission, pkg);
        }
    }

    @Before
    public void television() {
        Context app = ApplicationProvider.getApplicationContext();
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
    }

    static ATVSearchActivity openTvSearch(Activity from) {
        ((Toolbar) from.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search_atv, 0);
        return (ATVSearchActivity) Host.open(from);
    }

    @Test
    public void tvSearchSuggestsOpensAndRecordsATitle() throws Exception {
        MainActivity main = Host.launch();
        Object asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull(asked);
        // Rebuilding the menu, as a sort does, asks for the microphone no more.
        MainWindowTest.menu(main, R.id.action_filter_year);
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
        ATVSearchActivity tv = openTvSearch(main);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, shadowOf(tv).getLastRequestedPermission().requestedPermissions);
        // An interrupted request comes back with empty arrays.
        tv.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, new String[0], new int[0]);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        EditText text = tv.findViewById(R.id.search_text);
        RecyclerView list = tv.findViewById(R.id.atv_suggestions);
        SuggestionAdapter suggestions = (SuggestionAdapter) list.getAdapter();
        text.requestFocus();
        text.setText("the");
        Loop.until(() -> suggestions.getItemCount() > 0 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(6, suggestions.getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("The Hidden Mirror (1998)", ((SearchResult) suggestions.items.get(0)).title);

        list.requestFocus();
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        Loop.until(() -> list.findViewHolderForAdapterPosition(1).itemView.isSelected());
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent open = shadowOf(tv).peekNextStartedActivity();
        assertEquals(FullMovie.class.getName(), open.getComponent().getClassName());
        assertEquals(1047, open.getIntExtra("id", 0));
        assertEquals("the-northern-island", open.getStringExtra("alt_name"));

        ATVSearchActivity again = openTvSearch(Host.open(tv));
        GridView last = again.findViewById(R.id.atv_last_searched);
        Loop.until(() -> last.getCount() > 0);
        assertEquals(1047, ((ItemDetails) last.getItemAtPosition(0)).id);
        assertEquals(View.VISIBLE, again.findViewById(R.id.searchPanel2).getVisibility());
        again.findViewById(R.id.clear_searches).performClick();
        assertEquals(0, last.getCount());
        assertEquals(View.GONE, again.findViewById(R.id.searchPanel2).getVisibility());
        assertFalse(again.getSharedPreferences("lorrimex", 0).contains("last_searched"));
    }

    @Test
    public void searchActionAndVoiceRunTheFullSearch() throws Exception {
        ATVSearchActivity tv = openTvSearch(Host.launch());
        EditText text = tv.findViewById(R.id.search_text);
        text.setText("glass");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(tv).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("glass", search.getStringExtra("query"));

        tv.findViewById(R.id.start_voice).performClick();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertNotNull(shadowOf(recognizer).getLastRecognizerIntent());
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("hidden mirror")));
        shadowOf(recognizer).triggerOnResults(results);
        search = shadowOf(tv).getNextStartedActivity();
        assertEquals("hidden mirror", search.getStringExtra("query"));
        assertEquals("hidden mirror", text.getText().toString());
    }

    @Test
    public void lastSearchedKeepsTheNewestFiveNewestFirst() throws Exception {
        Host.start(ApplicationProvider.getApplicationContext());
        MultiTypeHolder history = new MultiTypeHolder(24);
        for (int id = 1001; id <= 1007; id++) {
            history.addLastSearched(id);
        }
        assertEquals("[1003,1004,1005,1006,1007]", ApplicationProvider.getApplicationContext().getSharedPreferences("lorrimex", 0).getString("last_searched", ""));
        ATVSearchActivity tv = Robolectric.buildActivity(ATVSearchActivity.class).setup().get();
        GridView last = tv.findViewById(R.id.atv_last_searched);
        Loop.until(() -> last.getCount() > 0);
        int[] shown = new int[last.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = ((ItemDetails) last.getItemAtPosition(i)).id;
        }
        assertArrayEquals(new int[]{1007, 1006, 1005, 1004, 1003}, shown);
    }
}
