/*
 * Lists notifications in a ListView backed by a static adapter. onCreate sets the theme, toolbar
 * and list listeners, and every onStart shows a spinning logo overlay and requests all
 * notifications after lastId. The menu offers read-all as a direct post and remove-all behind a
 * yes/no dialog. onKeyDown records the focused view so onKeyUp can move D-pad focus from toolbar
 * buttons to the navigation button.
 */
package net.lorrimex.lorrimex;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import net.lorrimex.TheApp;

import unnamed.AnimationEndListener;
import unnamed.ApiClient;
import unnamed.AppPreferences;
import unnamed.Base64Codec;
import unnamed.ClickActionHandler;
import unnamed.ClickHandler2;
import unnamed.ContentListAdapter;
import unnamed.DialogCancelListener2;
import unnamed.ItemClickListener;
import unnamed.NotificationCleanCallback;
import unnamed.ScrollListener;
import com.loopj.android.http.RequestParams;

public class NotificationsActivity extends AppCompatActivity {
    public Toolbar toolbar;
    /**
     * The view focused at the last key-down; onKeyUp acts only when the same view still has focus
     * at key-up.
     */
    public View stabilizedView;
    /**
     * Found lazily in the toolbar on first need, then cached for later key events.
     */
    public View navigationButton;
    /**
     * Reset to 0 in onCreate and sent as last_id on every onStart; not changed in this class.
     */
    public int lastId;
    public static boolean resumePending = false;
    public static boolean refreshPending = false;

    /**
     * Static and replaced on each onCreate, so it refers to the list of the most recently created
     * instance.
     */
    public static ContentListAdapter notificationsAdapter = null;

    @Override
    public final void onStart() {
        super.onStart();
        View view = this.findViewById(R.id.main_loading);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF with pivots 0.5, so the logo rotates about
        // its own centre.
        Animation startAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);

        startAnimation.setDuration(500L);
        // -1 is Animation.INFINITE, so the logo keeps spinning until the animation is stopped.
        startAnimation.setRepeatCount(-1);

        startAnimation.setAnimationListener(new AnimationEndListener(this, view, 8));
        View findViewById = ((ImageView) view.findViewById(R.id.logo));
        // The overlay is made visible before the request, so it covers the list while the reply is
        // pending.
        view.setVisibility(View.VISIBLE);

        findViewById.startAnimation(startAnimation);
        // Cleared for this request, so the overlay waits for its own reply (NotificationCleanCallback
        // sets it again).
        refreshPending = false;
        RequestParams params = new RequestParams();
        params.put("last_id", String.valueOf(this.lastId));

        ApiClient.getAsync("/api/v2/notifications/all", params, new NotificationCleanCallback(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the window and the inflated views use
        // the dark settings theme.
        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
            setTheme(R.style.DarkAppThemeSettings);
        }
        super.onCreate(savedInstanceState);
        TheApp.setCurrentActivity(this);
        this.lastId = 0;

        this.setContentView(R.layout.activity_notifications);

        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        if (this.toolbar != null) {
            if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                this.toolbar.setPopupTheme(R.style.DarkAppTheme_PopupOverlay);
            }
            this.toolbar.setTitle(R.string.action_notifications);
            this.setSupportActionBar(this.toolbar);
            final ActionBar actionBar = this.getSupportActionBar();

            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayShowCustomEnabled(true);
            } else {
                this.toolbar.setNavigationOnClickListener(new ClickHandler2(this, 10));
            }

            this.toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.top_menu_ic_back));
            this.toolbar.setOverflowIcon(AppCompatResources.getDrawable(this, R.drawable.top_menu_ic_more));
        }
        notificationsAdapter = new ContentListAdapter(1);
        final ListView notificationsList = this.findViewById(R.id.notifications_list);
        notificationsList.setAdapter(notificationsAdapter);
        // The list shows emptyElement in its place while the adapter has no items.
        notificationsList.setEmptyView(this.findViewById(R.id.emptyElement));
        notificationsList.setOnScrollListener(new ScrollListener(this));
        notificationsList.setOnItemClickListener(new ItemClickListener(this, 1));

        TheApp.setCurrentActivity(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.notifications, menu);

        final MenuItem action_search_MI = menu.findItem(R.id.action_search);
        final SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = null;

        if (action_search_MI != null) {
            searchView = (SearchView) action_search_MI.getActionView();
            // Integer.MAX_VALUE lets the expanded search view take the toolbar's full width.
            searchView.setMaxWidth(Integer.MAX_VALUE);
        }

        if (searchView != null && searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        }
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final boolean onKeyDown(final int i, final KeyEvent keyEvent) {
        this.stabilizedView = this.getCurrentFocus();
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final boolean onKeyUp(final int i, final KeyEvent keyEvent) {
        if (getCurrentFocus() == null) {
            return super.onKeyUp(i, keyEvent);
        }

        // A key whose press moved focus (focused view differs from stabilizedView) goes to the
        // default handling unchanged.
        if (getCurrentFocus() instanceof AppCompatImageButton) {
            if (this.stabilizedView != getCurrentFocus()) {
                return super.onKeyUp(i, keyEvent);
            }
            // 21 is KeyEvent.KEYCODE_DPAD_LEFT: focus moves to the navigation button, and false is
            // returned even when no navigation button is found.
            if (i == 21) {
                if (this.navigationButton == null) {
                    this.navigationButton = Base64Codec.findNavigationButton(this.toolbar);
                }
                if (this.navigationButton != null) {
                    this.navigationButton.requestFocus();
                }
                return false;
            }
        } else if (getCurrentFocus().toString().contains("OverflowMenuButton")) {
            if (this.stabilizedView != getCurrentFocus()) {
                return super.onKeyUp(i, keyEvent);
            }
            // 22 is KeyEvent.KEYCODE_DPAD_RIGHT; unlike the left case, the event is consumed only
            // when a navigation button exists.
            if (i == 22) {
                if (this.navigationButton == null) {
                    this.navigationButton = Base64Codec.findNavigationButton(this.toolbar);
                }
                if (this.navigationButton != null) {
                    this.navigationButton.requestFocus();
                    return false;
                }
            }

        }
        return super.onKeyUp(i, keyEvent);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_read_all:
                // Posts with no parameters; the reply goes to NotificationCleanCallback with mode
                // 0 instead of mode 2 used by onStart.
                ApiClient.postAsync("/api/v2/notifications/readall", null, new NotificationCleanCallback(this, 0));
                break;
            case R.id.action_remove_all:
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.notifications_remove_title)
                        .setMessage(R.string.notifications_remove_prompt)
                        .setIcon(R.drawable.ic_notifications)
                        .setPositiveButton(R.string.answer_yes, new ClickActionHandler(this, 2))
                        .setNegativeButton(R.string.answer_no, new DialogCancelListener2(2)).setCancelable(true);
                builder.create().show();
                break;
            default:
        }
        // Every item, handled or not, also reaches the base class, which handles items such as
        // home/up.
        return super.onOptionsItemSelected(menuItem);
    }
}
