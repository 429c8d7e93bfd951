package net.lorrimex.lorrimex;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import net.lorrimex.TheApp;

import unnamed.AppPreferences;
import unnamed.AuthState;
import unnamed.Base64Codec;
import unnamed.CatalogLoader;
import unnamed.ClickHandler;
import unnamed.CircleTransform;
import unnamed.ProfileClickListener;
import unnamed.RefreshClickListener;
import unnamed.RunnableTask;
import unnamed.SettingsClickListener;
import unnamed.StringUtils;

/**
 * Shows the account profile: login, user name, avatar, PRO status and the selected video server.
 */
public class ProfileActivity extends AppCompatActivity {
	
	public static final int    defaultId = 0;
	public              Toolbar  toolbar;
	public              TextView deviceIdView;
	public              View       lastFocusedView;
	/**
	 * Run from onCreate while logged out. It also works as a click target for the login refresh.
	 */
	public              final      RunnableTask refreshTask = new RunnableTask(this, 10);
	
	/**
	 * Applies locale and theme, inflates the layout, sets up the toolbar and
	 * shows either the profile or the authorization hint.
	 */
  @Override
	public final void onCreate(Bundle savedInstanceState) {
		// Unlike PersonActivity, super.onCreate runs first here. The locale is applied afterwards,
		// before the layout is inflated.
		super.onCreate(savedInstanceState);
		
		// Load values from preferences
		AppPreferences.loadPreferences();
		if (!"-".equalsIgnoreCase(AppPreferences.appLocale)) {
      Context baseContext = getBaseContext();
      AppPreferences.loadPreferences();
      TheApp.applyLocale(baseContext, StringUtils.parseLocale(AppPreferences.appLocale));
    }
    
    TheApp.setCurrentActivity(this);

		setContentView(R.layout.activity_profile);
    deviceIdView = findViewById(R.id.device_id);
    deviceIdView.setOnClickListener(new ProfileClickListener(this, 0));
		AuthState appState = TheApp.authState;
    // Runs only while logged out. The authorization hint further down is shown in the same state.
    // Before the first profile reply the state is unknown, and a new code would replace a signed-in
    // token: the reply asks for the code then (CommentCallback).
    if (!appState.loggedIn) {
			if (appState.initialized) refreshTask.run(); else CatalogLoader.loadUserProfile();
    }

    String theme = AppPreferences.resolveAppTheme();
    // The dark theme is set after the layout is inflated. So the backgrounds and text colours of
    // the known views are also changed directly, and each one is skipped if absent.
    if ("dark".equalsIgnoreCase(theme)) {
      setTheme(R.style.DarkAppTheme);
      final ConstraintLayout  clProfileLayout   = findViewById(R.id.clProfileLayout);
      if (clProfileLayout != null) clProfileLayout.setBackgroundResource(R.color.colorBgDark);
      final LinearLayout      profile_bg        = findViewById(R.id.profile_bg);
      if (profile_bg != null) profile_bg.setBackgroundResource(R.color.colorBgDark);
      final LinearLayout      profile_not_auth  = findViewById(R.id.profile_not_authorized);
      if (profile_not_auth != null) profile_not_auth.setBackgroundResource(R.color.colorBgDark);
      final TextView          textView          = findViewById(R.id.textView);
      if (textView != null) textView.setTextColor(getResources().getColor(R.color.colorLightGray));
      final TextView          profile_name      = findViewById(R.id.profile_user_self_name);
      if (profile_name != null) profile_name.setTextColor(getResources().getColor(R.color.colorLightGray));
      final TextView          pro_status_date   = findViewById(R.id.pro_status_date);
      if (pro_status_date != null) pro_status_date.setTextColor(getResources().getColor(R.color.colorLightGray));
      final TextView          device_id_title   = findViewById(R.id.device_id_title);
      if (device_id_title != null) device_id_title.setTextColor(getResources().getColor(R.color.colorLightGray));
      final TextView          server_sel_title  = findViewById(R.id.server_sel_title);
      if (server_sel_title != null) server_sel_title.setTextColor(getResources().getColor(R.color.colorLightGray));
    }
		
    toolbar = findViewById(R.id.toolbar);
		if (toolbar != null) {
			toolbar.setTitle(R.string.action_account);
			setSupportActionBar(toolbar);

      // Get a support ActionBar corresponding to this toolbar if available
      ActionBar ab = getSupportActionBar();
      if (ab != null) {
				// Enable the Up button
				ab.setHomeButtonEnabled(true);
				ab.setDisplayHomeAsUpEnabled(true);
				ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayShowCustomEnabled(true);
      } else {
        // Replaced by the listener set just below, which is installed in both branches.
        toolbar.setNavigationOnClickListener(new ProfileClickListener(this, 1));
      }
      toolbar.setNavigationOnClickListener(new ProfileClickListener(this, 2));
      toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.top_menu_ic_back));
			toolbar.setOverflowIcon(AppCompatResources.getDrawable(this, R.drawable.top_menu_ic_more));
		}
		
		TheApp.setCurrentActivity(this);
    // Reads the same AppState snapshot taken before the toolbar setup. Only this flag decides
    // which of the two panels is shown.
    if (appState.loggedIn) {
			// If we are logged in - we can populate the entire activity layout and show it
			updateProfile();
		} else {
			// Not logged in - so we display the "Login" button and text informing that
			// you need to log in to go any further
      View view_authNeeded = findViewById(R.id.profile_not_authorized);
      View view_loadingMsg = findViewById(R.id.main_loading);
			// Display login required message
      TextView label_textView2 = findViewById(R.id.textView2);
      if (label_textView2 != null) {
		    // The hint string is formatted with the site domain from check_update as its argument.
		    label_textView2.setText(getResources().getString(R.string.autorization_additional, CatalogLoader.siteUrl));
		  }
      if (view_authNeeded != null) {
		    view_authNeeded.setVisibility(View.VISIBLE);
			  // Intercept click events of authorization button
        Button button_refresh = findViewById(R.id.button_refresh);
		    button_refresh.setOnClickListener(new RefreshClickListener(this, view_loadingMsg, view_authNeeded));
		  }
    }

	}

  /**
   * Fills the authorized panel from TheApp.authState: login, name, avatar, server, the logout and
   * change-server buttons, and the PRO block. It can be called again to redraw after the state
   * changes.
   */
  public final void updateProfile() {
    // Populate the layout and display it
    View view_authOk = findViewById(R.id.profile_authorized);
    if (view_authOk != null) {
      view_authOk.setVisibility(View.VISIBLE);
      final TextView label_profile_user_login = findViewById(R.id.profile_user_login);
      if (label_profile_user_login != null) {
        label_profile_user_login.setText(TheApp.authState.savedLogin);
      }
      TextView label_profile_user_name = findViewById(R.id.profile_user_self_name);
      label_profile_user_name.setText(TheApp.authState.userName);
      // Load avatar image if it exists
      if (TheApp.authState.avatarUrl != null) {
        ImageView imageView = findViewById(R.id.profile_photo);
        if (imageView != null) {
          RequestCreator requestBuilder = Picasso.get().load(TheApp.authState.avatarUrl);
          // The avatar is scaled to fit a 128x128 box without cropping, centred.
          requestBuilder.resize(128, 128);
          requestBuilder.centerInside();
          // Apply circular transform
          requestBuilder.transform(new CircleTransform());
          // The launcher icon is shown both while loading and when the avatar URL fails.
          requestBuilder.placeholder(R.mipmap.ic_launcher_round);
          requestBuilder.error(R.mipmap.ic_launcher_round);
          requestBuilder.into(imageView);
        }
      }
      final TextView selServer = findViewById(R.id.sel_video_server);
      if (selServer != null) {
        // Get selected server name
        final String preselect = TheApp.authState.server;
        // An empty server code is written back as "AUTO", so AppState itself changes, not just the
        // label.
        if ("".equalsIgnoreCase(preselect)) {
          TheApp.authState.server = "AUTO";
        }
        HashMap<String,String> serverNames = TheApp.authState.serverNames;
        // Shows "N/A" when there is no name map or the code has no entry in it.
        selServer.setText(serverNames != null && serverNames.containsKey(TheApp.authState.server) ? serverNames.get(TheApp.authState.server) :"N/A");
      }
      // Logout button
      Button button_logout = findViewById(R.id.btn_logout);
      if (button_logout != null) {
        button_logout.setOnClickListener(new ProfileClickListener(this, 3));
      }
      // Change server button
      Button button_select_server = findViewById(R.id.btn_chg_srv);
      if (button_select_server != null) {
        // The listener gets the label so it can update the server name after a new choice.
        button_select_server.setOnClickListener(new SettingsClickListener(this, selServer));
      }
    }
    ImageView refreshButton = findViewById(R.id.refresh_pro);
    if (refreshButton != null) {
      refreshButton.setOnClickListener(new ProfileClickListener(this, 4));
    }

    // Show PRO status
    AuthState appState = TheApp.authState;
    // PRO+ is checked before plain PRO, so an account flagged as both shows the PRO+ badge.
    if (appState.proPlus) {
      findViewById(R.id.pro_status).setVisibility(View.GONE);
      findViewById(R.id.pro_status_not).setVisibility(View.GONE);
      findViewById(R.id.buy_pro).setVisibility(View.GONE);
      ImageView imageView = findViewById(R.id.pro_status_on);
      imageView.setVisibility(View.VISIBLE);
      imageView.setImageResource(R.drawable.ic_pro_plus);
      TextView textView = findViewById(R.id.pro_status_date);
      textView.setVisibility(View.VISIBLE);
      // With no expiry date the date view is still shown, but keeps whatever text it had before.
      if (appState.proExpiry != null) {
        // Day, month and year are zero-padded and separated by dots, using the app's locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", TheApp.getLocale(this));
        String proExpiry = getString(R.string.pro_account_actual, simpleDateFormat.format(appState.proExpiry));
        textView.setText(proExpiry);
      }
    } else if (!appState.premium) {
      findViewById(R.id.pro_status).setVisibility(View.VISIBLE);
      TextView textView = findViewById(R.id.pro_status_not);
      textView.setVisibility(View.VISIBLE);
      textView.setText(getResources().getString(R.string.pro_inactive));
      findViewById(R.id.pro_status_on).setVisibility(View.GONE);
      findViewById(R.id.pro_status_date).setVisibility(View.GONE);
      // For accounts without PRO, the refresh control is hidden and only the buy button gets a
      // click handler.
      findViewById(R.id.refresh_pro).setVisibility(View.GONE);
      findViewById(R.id.buy_pro).setOnClickListener(new ClickHandler(this, 2));
    } else {
      findViewById(R.id.pro_status).setVisibility(View.GONE);
      findViewById(R.id.pro_status_not).setVisibility(View.GONE);
      ImageView imageView = findViewById(R.id.pro_status_on);
      imageView.setVisibility(View.VISIBLE);
      imageView.setImageResource(R.drawable.ic_pro);
      TextView textView = findViewById(R.id.pro_status_date);
      textView.setVisibility(View.VISIBLE);
      if (appState.proExpiry != null) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", TheApp.getLocale(this));
        String proExpiry = getString(R.string.pro_account_actual, simpleDateFormat.format(appState.proExpiry));
        textView.setText(proExpiry);
      }
    }

    view_authOk.setVisibility(View.VISIBLE);
  }

	/**
	 * Add items to the action bar.
	 */
  @Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the ActionBar if it is present.
		getMenuInflater().inflate(R.menu.profile, menu);
		// Associate searchable configuration with the SearchView
		MenuItem searchItem = menu.findItem(R.id.action_search);
		SearchView searchView= null;
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		if (searchItem != null) {
			searchView = (SearchView) searchItem.getActionView();
			// Integer.MAX_VALUE removes the width cap, so the expanded search field can take the
			// whole toolbar.
			searchView.setMaxWidth(Integer.MAX_VALUE);
		}
		if (searchView != null && searchManager != null) {
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		}
		// Returning true makes the menu appear.
		return true;
	}

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    // Focus is recorded at key-down so onKeyUp can tell whether this same press moved focus.
    lastFocusedView = getCurrentFocus();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final boolean onKeyUp(int keyCode, KeyEvent event) {
    if (getCurrentFocus() == null) {
      return super.onKeyUp(keyCode, event);
    }

    if (getCurrentFocus() instanceof AppCompatImageButton) {
      // Image button focused, moving left focuses the search button
      if (lastFocusedView != getCurrentFocus()) {
        return super.onKeyUp(keyCode, event);
      }
      // Left from the toolbar image button jumps to the search item. If the search item is absent,
      // the default handling runs.
      if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
        View searchBtn = toolbar.findViewById(R.id.action_search);
        if (searchBtn != null) {
          searchBtn.requestFocus();
          return false;
        }
      }
    } else if (getCurrentFocus() instanceof ActionMenuItemView) {
      if (lastFocusedView != getCurrentFocus()) {
        return super.onKeyUp(keyCode, event);
      }
      if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
        // Search button focused, moving right focuses the action menu button
        View currentFocus = getCurrentFocus();
        // Only the search item moves right to the action menu button; other menu items keep the
        // default behaviour.
        if (currentFocus.getId() == R.id.action_search) {
          View overflowButton = Base64Codec.findNavigationButton(this.toolbar);
          if (overflowButton != null) {
            overflowButton.requestFocus();
            return false;
          }
        }
      }
    }

    return super.onKeyUp(keyCode, event);
  }

}
