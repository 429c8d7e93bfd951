package net.lorrimex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.FileOutputStream;

import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.R;
import net.lorrimex.lorrimex.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program as its launcher icon would, under Robolectric, against the stub server, and
 * prints what the main window shows. Run: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 * (add -Drobolectric.graphicsMode=NATIVE on x86_64 for a screenshot in target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Host.start(ApplicationProvider.getApplicationContext());
        System.out.println("stub server: " + StubServer.base());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("started: " + splash.getClass().getSimpleName());
        Loop.until(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AdapterView<?> grid = main.findViewById(R.id.lin_lay);
        Loop.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        System.out.println("reached: " + main.getClass().getSimpleName() + ", grid of " + grid.getAdapter().getCount() + " titles");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            System.out.println("  item " + i + ": " + ((unnamed.MediaInfo) grid.getAdapter().getItem(i)).title);
        }
        System.out.println("visible texts:");
        printTexts(main.getWindow().getDecorView());
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View root = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/screen.png");
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
