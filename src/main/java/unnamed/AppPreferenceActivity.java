package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * A framework PreferenceActivity that hands its window to an AppCompatDelegate, so that the
 * settings screen can have an AppCompat toolbar as its action bar. Every content and lifecycle
 * call the delegate needs is passed on to it.
 */
public abstract class AppPreferenceActivity extends PreferenceActivity {
    private AppCompatDelegate appDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getAppDelegate().installViewFactory();
        getAppDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getAppDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getAppDelegate().getMenuInflater();
    }

    @Override
    public void setContentView(int layoutResID) {
        getAppDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getAppDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getAppDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getAppDelegate().addContentView(view, params);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getAppDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getAppDelegate().setTitle(title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getAppDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getAppDelegate().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getAppDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getAppDelegate().onDestroy();
    }

    @Override
    public void invalidateOptionsMenu() {
        getAppDelegate().invalidateOptionsMenu();
    }

    /** The delegate is made on first use, which is the start of onCreate. */
    public AppCompatDelegate getAppDelegate() {
        if (appDelegate == null) {
            appDelegate = AppCompatDelegate.create(this, null);
        }
        return appDelegate;
    }
}
