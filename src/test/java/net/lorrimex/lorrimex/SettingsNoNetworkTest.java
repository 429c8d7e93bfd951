package net.lorrimex.lorrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.net.ServerSocket;

import net.lorrimex.Host;
import net.lorrimex.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Alone in its JVM: the failed splash keeps its logo loop waiting for data, and under Robolectric a
 * later splash in the same process may then never finish.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsNoNetworkTest {
    @Test
    public void splashShowsTheNoNetworkScreenWhenTheServerCannotBeReached() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Host.start(context);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("vso_address", "127.0.0.1:" + closedPort).commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Loop.until(splash::isFinishing);
        Activity shown = Host.open(splash);
        assertTrue(shown instanceof NoNetworkActivity);
        assertEquals("No connection", ((TextView) shown.findViewById(R.id.no_network_title)).getText().toString());
    }
}
