package net.lorrimex.lorrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import net.lorrimex.Host;
import net.lorrimex.Loop;
import net.lorrimex.TheApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;
import unnamed.NotificationItem;

@RunWith(RobolectricTestRunner.class)
public class AccountNotificationsTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private String token;

    @Before
    public void signedInStart() throws Exception {
        new AccountProfileTest().freshStart();
        token = AccountProfileTest.signIn();
    }

    /** What the stub holds for this device: notification id → read, over every page. */
    private JSONObject readOnStub() {
        JSONObject read = new JSONObject();
        try {
            int last = 0;
            JSONArray page;
            do {
                page = new JSONArray(AccountProfileTest.stub("/api/v2/notifications/all?user_dev_token=" + token + "&last_id=" + last));
                for (int i = 0; i < page.length(); i++) {
                    read.put(String.valueOf(last = page.getJSONObject(i).getInt("id")), page.getJSONObject(i).getBoolean("read"));
                }
            } while (page.length() > 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return read;
    }

    /** The program's start, then drawer → Notifications (shown to signed-in users). */
    private static NotificationsActivity openNotifications() throws Exception {
        MainActivity main = Host.launch();
        Loop.until(() -> TheApp.authState.loggedIn);
        assertTrue(main.navigationView.getMenu().findItem(R.id.nav_notifications).isVisible());
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_notifications));
        NotificationsActivity screen = (NotificationsActivity) Host.open(main);
        ListView list = screen.findViewById(R.id.notifications_list);
        Loop.until(() -> list.getCount() > 0 && screen.findViewById(R.id.main_loading).getVisibility() == View.GONE);
        return screen;
    }

    private static List<NotificationItem> items() {
        List<NotificationItem> items = new ArrayList<>();
        for (Object item : NotificationsActivity.notificationsAdapter.items) {
            items.add((NotificationItem) item);
        }
        return items;
    }

    @Test
    public void listPagesByScrollingAndATapOpensTheTitleWhichMarksItRead() throws Exception {
        NotificationsActivity screen = openNotifications();
        ListView list = screen.findViewById(R.id.notifications_list);
        assertEquals(20, list.getCount());
        assertEquals("New episode: The Northern Island, season 1, episode 6 (Full dub)",
                ((TextView) list.getChildAt(0).findViewById(R.id.notification_text)).getText().toString());

        list.setSelection(list.getCount() - 1);
        Loop.until(() -> list.getCount() > 20);
        for (int i = 0; i < 36; i++) {
            assertEquals(36 - i, items().get(i).id);
        }

        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullMovie.class.getName(), open.getComponent().getClassName());
        assertEquals(1047, open.getIntExtra("id", 0));
        assertEquals(36, open.getIntExtra("readed_noti", 0));
        Robolectric.buildActivity(FullMovie.class, open).setup();
        Loop.until(() -> items().get(0).read);
        assertTrue(readOnStub().getBoolean("36"));
    }

    @Test
    public void menuReadsAllAndRemovesAllAfterConfirmation() throws Exception {
        NotificationsActivity screen = openNotifications();
        ListView list = screen.findViewById(R.id.notifications_list);
        Menu menu = screen.toolbar.getMenu();

        menu.performIdentifierAction(R.id.action_read_all, 0);
        Loop.until(() -> items().stream().allMatch(item -> item.read));
        assertEquals(screen.getString(R.string.notifications_read_all_done, 36), ShadowToast.getTextOfLatestToast());
        Typeface face = ((TextView) list.getChildAt(0).findViewById(R.id.notification_text)).getTypeface();
        assertTrue(face == null || !face.isBold());
        assertTrue(readOnStub().getBoolean("1"));

        menu.performIdentifierAction(R.id.action_remove_all, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Loop.until(() -> list.getCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyElement).getVisibility());
        assertEquals(0, readOnStub().length());
    }

    @Test
    public void fxNotifyPostsTheUnreadAndDismissingOneMarksItRead() throws Exception {
        Host.launch();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(FXNotify.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(FXNotify.class, service).create();
        assertNotNull(manager.getNotificationChannel("FX-NOTIFY"));
        Loop.until(() -> manager.getActiveNotifications().length == 20);

        StatusBarNotification shown = manager.getActiveNotifications()[0];
        assertTrue(shown.getNotification().extras.getCharSequence("android.text").toString().startsWith("New episode: "));
        shown.getNotification().deleteIntent.send();
        Loop.until(() -> readOnStub().optBoolean(String.valueOf(shown.getId())));
    }

    @Test
    public void fxNotifyStaysQuietWhenSwitchedOffAndSkipsReadEntries() throws Exception {
        Host.launch();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("show_notifications", false).commit();
        AppPreferences.preferencesLoaded = false;
        Robolectric.buildService(FXNotify.class).create();
        assertNull(manager.getNotificationChannel("FX-NOTIFY"));

        AccountProfileTest.stub("/api/v2/notifications/read?id=30&user_dev_token=" + token);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("show_notifications", true).commit();
        AppPreferences.preferencesLoaded = false;
        Robolectric.buildService(FXNotify.class).create();
        Loop.until(() -> manager.getActiveNotifications().length == 19);
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            assertTrue(shown.getId() != 30);
        }
    }
}
