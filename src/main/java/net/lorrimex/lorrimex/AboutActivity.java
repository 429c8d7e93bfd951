/*
 * Shows the about screen. It loads preferences, applies the stored locale unless it is "-", picks
 * the theme, and sets up a toolbar with back and overflow icons. It then shows the app name and
 * the installed version name. Finally it asks the update-check endpoint asynchronously; the
 * handler receives the installed version string and the label meant for a newer version. The
 * update button gets a listener built with mode 2.
 */
package net.lorrimex.lorrimex;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import net.lorrimex.TheApp;

import unnamed.AboutClickListener;
import unnamed.ApiClient;
import unnamed.ApiResponseHandler;
import unnamed.AppPreferences;
import unnamed.StringUtils;

public class AboutActivity extends AppCompatActivity {

    /**
     * Base mode 0; listeners get DEFAULT_MODE, DEFAULT_MODE + 1 and DEFAULT_MODE + 2.
     */
    public static final int DEFAULT_MODE;

    /**
     * Starts empty and is not written in this class.
     */
    public String updateUrl = "";

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final TextView app_name;
        final TextView app_version_current;
        final TextView app_version_new;
        final TextView telegram_link;
        final Button btn_update;
        AppPreferences.loadPreferences();

        // "-" means no locale override. Any other value is parsed and applied to the base context
        // before setContentView, so the layout's strings resolve in that locale.
        if (!"-".equalsIgnoreCase(AppPreferences.appLocale)) {
            final Context baseContext = getBaseContext();
            AppPreferences.loadPreferences();
            TheApp.applyLocale(baseContext, StringUtils.parseLocale(AppPreferences.appLocale));
        }
        // Chosen before setContentView so the inflated layout uses the dark or the no-action-bar
        // theme.
        setTheme("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme()) ? R.style.DarkAppTheme : R.style.AppTheme_NoActionBar);

        this.setContentView(R.layout.activity_about);
        final Toolbar about_toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        if (about_toolbar != null) {
            if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                about_toolbar.setPopupTheme(R.style.DarkAppTheme_PopupOverlay);
            }
            about_toolbar.setTitle(R.string.about_page_title);
            setSupportActionBar(about_toolbar);
            final ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayShowCustomEnabled(true);
            } else {
                about_toolbar.setNavigationOnClickListener(new AboutClickListener(this, DEFAULT_MODE));
            }
            // Set after both branches above, so the toolbar ends up with this mode-1 listener for
            // navigation clicks.
            about_toolbar.setNavigationOnClickListener(new AboutClickListener(this, DEFAULT_MODE + 1));
            about_toolbar.setNavigationIcon(ResourcesCompat.getDrawable(this.getResources(), R.drawable.top_menu_ic_back, this.getTheme()));
            about_toolbar.setOverflowIcon(ResourcesCompat.getDrawable(this.getResources(), R.drawable.top_menu_ic_more, this.getTheme()));
        }
        // Shown and passed to the update handler as is if the package lookup below fails.
        String str = "N/A";

        try {
            str = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException name_no_f_ex) {
            name_no_f_ex.printStackTrace();
        }
        app_name = (TextView) this.findViewById(R.id.app_name);
        app_version_current = (TextView) this.findViewById(R.id.app_version);
        app_version_new = (TextView) this.findViewById(R.id.app_version_new);
        btn_update = (Button) this.findViewById(R.id.about_update_btn);
        telegram_link = (TextView) this.findViewById(R.id.telegram_link);
        app_name.setText(this.getString(R.string.about_page_name));
        // The version string is the format argument of about_page_current_ver.
        app_version_current.setText(this.getString(R.string.about_page_current_ver, str));
        btn_update.setText(R.string.about_page_update);

        telegram_link.setText("https://t.me/cinemo_example");

        // In the dark theme the three labels get a light gray text color.
        if ("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
            app_name.setTextColor(this.getResources().getColor(R.color.colorLightGray));
            app_version_current.setTextColor(this.getResources().getColor(R.color.colorLightGray));
            app_version_new.setTextColor(this.getResources().getColor(R.color.colorLightGray));
        }
        // Passes null for the parameters, so the request carries no query parameters;
        // app_version_new is filled, if at all, by the handler when the reply arrives.
        ApiClient.getAsync("/api/v2/check_update", null, new ApiResponseHandler(this, str, app_version_new));

        btn_update.setOnClickListener(new AboutClickListener(this, DEFAULT_MODE + 2));
    }
}
