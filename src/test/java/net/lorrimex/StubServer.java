package net.lorrimex;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import unnamed.AppPreferences;

/**
 * The backend stand-in of stubs/, started once per test JVM on a free port; point() sets the app's
 * vso_address preference at it (and drops the app's cached preferences, as a settings change does).
 */
public final class StubServer {
    private static int port;

    private StubServer() {
    }

    public static synchronized int port() {
        if (port == 0) {
            try {
                Process process = new ProcessBuilder("node", new File("stubs/server.js").getAbsolutePath())
                        .redirectError(ProcessBuilder.Redirect.INHERIT).start();
                Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
                String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
                if (line == null || !line.startsWith("listening on ")) {
                    throw new IllegalStateException("stub server did not start: " + line);
                }
                port = Integer.parseInt(line.substring("listening on ".length()).trim());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return port;
    }

    public static String base() {
        return "http://127.0.0.1:" + port();
    }

    /** Points the app at the stub server: the vso_address setting, as a user would set it. */
    public static void point(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("vso_address", "127.0.0.1:" + port()).commit();
        AppPreferences.preferencesLoaded = false;
    }
}
