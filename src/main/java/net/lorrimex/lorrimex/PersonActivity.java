/*
 * Shows one person's details loaded from the API. onCreate applies the saved locale and theme and
 * builds the toolbar; onStart then reads "person_id" from the launching intent and requests that
 * person, leaving the reply to PersonResponseHandler. onKeyDown records the focused view so that
 * onKeyUp acts only when the key went down and up on the same view. D-pad left from an image
 * button jumps to the toolbar's overflow button, and D-pad right from the overflow button jumps to
 * the navigation button.
 */
package net.lorrimex.lorrimex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import net.lorrimex.TheApp;

import unnamed.ApiClient;
import unnamed.AppPreferences;
import unnamed.Base64Codec;
import unnamed.PersonActivityClickListener;
import unnamed.PersonResponseHandler;
import unnamed.StringUtils;

/**
 * Displays the info of a person loaded from the API
 */
public class PersonActivity extends AppCompatActivity {
  /**
   * Used when the intent has no "person_id" extra, in which case the request goes to
   * "/api/v2/person/0".
   */
  public static final int        defaultId = 0;
  public              Toolbar    toolbar;
  /**
   * Written on every key-down and compared in onKeyUp, so a key-up that lands on a view focus has
   * just moved to is passed on untouched.
   */
  public              View       lastFocusedView;
  /**
   * Looked up lazily from the toolbar on the first D-pad press that needs it, then reused.
   */
  public              View       overflowButton;

  /*
   * Applies locale and theme, inflates the layout and sets up the toolbar.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    AppPreferences.loadPreferences();
    // The value "-" means no locale override, so the device locale is kept.
    if (!"-".equalsIgnoreCase(AppPreferences.appLocale)) {
      Context baseContext = getBaseContext();
      AppPreferences.loadPreferences();
      TheApp.applyLocale(baseContext, StringUtils.parseLocale(AppPreferences.appLocale));
    }

    String theme = AppPreferences.resolveAppTheme();
    // The theme is set before super.onCreate and setContentView so the inflated views use it.
    if ("dark".equalsIgnoreCase(theme)) setTheme(R.style.DarkAppThemeSettings);

    super.onCreate(savedInstanceState);
    TheApp.setCurrentActivity(this);

    setContentView(R.layout.activity_person);
    toolbar = findViewById(R.id.toolbar);
    if (toolbar != null) {
      if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) toolbar.setPopupTheme(R.style.DarkAppTheme_PopupOverlay);

      toolbar.setTitle(R.string.action_persons);
      this.setSupportActionBar(toolbar);

      // Get a support ActionBar corresponding to this toolbar if available
      ActionBar ab = getSupportActionBar();
      if (ab != null) {
        // Enable the Up button
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayShowCustomEnabled(true);
      } else {
        toolbar.setNavigationOnClickListener(new PersonActivityClickListener(this, 0));
      }
      // This listener replaces the one set just above, so it is the one in effect whether or not a
      // support ActionBar exists.
      toolbar.setNavigationOnClickListener(new PersonActivityClickListener(this, 1));
      toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.top_menu_ic_back));
      toolbar.setOverflowIcon(AppCompatResources.getDrawable(this, R.drawable.top_menu_ic_more));
    }
    
    TheApp.setCurrentActivity(this);
  }

  /**
   * Requests the person's info for the id passed in the intent.
   */
  @Override
  public final void onStart() {
    super.onStart();
    TheApp.setCurrentActivity(this);

    Intent intent = getIntent();
    int personId = intent.getIntExtra("person_id", defaultId);
    
    // Load person info
    String Url = StringUtils.concat("/api/v2/person/", String.valueOf(personId));
    // onStart runs each time the activity becomes visible, so the person is fetched again on every
    // return to it.
    ApiClient.getAsync(Url, null, new PersonResponseHandler(this));
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    this.lastFocusedView = getCurrentFocus();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final boolean onKeyUp(int keyCode, KeyEvent event) {
    if (getCurrentFocus() == null) {
      return super.onKeyUp(keyCode, event);
    }

    if (getCurrentFocus() instanceof AppCompatImageButton) {
      // Image button focused, moving left focuses the overflow button
      if (lastFocusedView != getCurrentFocus()) {
        // Focus arrived here during this press, so the press is not handled a second time.
        return super.onKeyUp(keyCode, event);
      }
      if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
        if (this.overflowButton == null) this.overflowButton = Base64Codec.findOverflowButton(this.toolbar);
        if (this.overflowButton != null) {
          this.overflowButton.requestFocus();
        }
        // Returning without calling super keeps the default focus search from moving focus again.
        return false;
      }
    } else if (getCurrentFocus().toString().contains("OverflowMenuButton")) {
      if (lastFocusedView != getCurrentFocus()) {
        return super.onKeyUp(keyCode, event);
      }
      if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
        // Overflow button focused, moving right wraps round to the navigation button
        if (this.overflowButton == null) this.overflowButton = Base64Codec.findOverflowButton(this.toolbar);
        View currentFocus = getCurrentFocus();
        // The jump happens only when the focused view is the cached overflow button itself, not
        // just a view whose description contains "OverflowMenuButton".
        if (currentFocus == this.overflowButton) {
          View refreshButton = Base64Codec.findNavigationButton(this.toolbar);
          if (refreshButton != null) {
            refreshButton.requestFocus();
            return false;
          }
        }
      }
    }

    return super.onKeyUp(keyCode, event);
  }
}
