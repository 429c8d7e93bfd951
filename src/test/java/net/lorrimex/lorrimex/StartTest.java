package net.lorrimex.lorrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import androidx.test.core.app.ApplicationProvider;

import net.lorrimex.Loop;
import net.lorrimex.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.MediaInfo;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensMainWindowWithTheCataloguesFirstPage() throws Exception {
        Host.start(ApplicationProvider.getApplicationContext());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Loop.until(() -> splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GridView grid = main.findViewById(R.id.lin_lay);
        Loop.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals(24, grid.getAdapter().getCount());
        MediaInfo first = (MediaInfo) grid.getAdapter().getItem(0);
        assertTrue(first.title.length() > 0);
    }
}
