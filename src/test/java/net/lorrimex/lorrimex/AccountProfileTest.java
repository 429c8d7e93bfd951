package net.lorrimex.lorrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.lorrimex.Host;
import net.lorrimex.Loop;
import net.lorrimex.StubServer;
import net.lorrimex.TheApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Base64Codec;
import unnamed.CatalogLoader;
import unnamed.CommentCallback;

@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {
    static String stub(String path) throws Exception {
        try (InputStream in = new URL(StubServer.base() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static SharedPreferences prefs() {
        return ApplicationProvider.getApplicationContext().getSharedPreferences("lorrimex", 0);
    }

    /** Each test starts a new run of the program: no account known yet, and a signed-out device. */
    @Before
    public void freshStart() {
        prefs().edit().remove("auth_token").commit();
        TheApp.authState.initialized = false;
        TheApp.authState.loggedIn = false;
    }

    /** A device signed in on an earlier run: a confirmed code kept as its token. */
    static String signIn() throws Exception {
        JSONObject code = new JSONObject(stub("/api/v2/token_request"));
        stub("/activate?login=ann&user_code=" + code.getString("user_code"));
        prefs().edit().putString("auth_token", code.getString("code")).commit();
        return code.getString("code");
    }

    /** The program's start, then drawer → Account. */
    static ProfileActivity openAccount(MainActivity main) {
        Loop.until(() -> CatalogLoader.siteUrl.startsWith(StubServer.base()));
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_account));
        return (ProfileActivity) Host.open(main);
    }

    static String text(ProfileActivity profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    static void waitForToast(int count) {
        Loop.until(() -> ShadowToast.shownToastCount() >= count);
    }

    @Test
    public void signedOutDeviceShowsACodeAndRefreshSignsInOnceItIsConfirmed() throws Exception {
        ProfileActivity profile = openAccount(Host.launch());
        TextView code = profile.findViewById(R.id.device_id);
        Loop.until(() -> code.getText().length() > 0);
        assertEquals(profile.getString(R.string.autorization_additional, StubServer.base() + "/activate"), text(profile, R.id.textView2));
        View refresh = profile.findViewById(R.id.button_refresh);
        View loading = profile.findViewById(R.id.main_loading);

        int toasts = ShadowToast.shownToastCount();
        refresh.performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitForToast(toasts + 1);
        assertEquals(profile.getString(R.string.auth_unsuccessful), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_not_authorized).getVisibility());

        stub("/activate?login=bob&user_code=" + code.getText());
        refresh.performClick();
        waitForToast(toasts + 2);
        assertEquals(profile.getString(R.string.auth_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.profile_not_authorized).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_authorized).getVisibility());
        assertEquals("bob", text(profile, R.id.profile_user_login));
    }

    @Test
    public void signedInAccountShowsItsDetailsAndServerChoiceNeedsPro() throws Exception {
        signIn();
        ProfileActivity profile = openAccount(Host.launch());
        Loop.until(() -> text(profile, R.id.profile_user_login).length() > 0);
        assertEquals("ann", text(profile, R.id.profile_user_login));
        assertEquals("User ann", text(profile, R.id.profile_user_self_name));
        assertEquals("Automatic", text(profile, R.id.sel_video_server));
        assertEquals(profile.getString(R.string.pro_inactive), text(profile, R.id.pro_status_not));
        assertEquals(View.GONE, profile.findViewById(R.id.pro_status_on).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.refresh_pro).getVisibility());
        ImageView photo = profile.findViewById(R.id.profile_photo);
        Loop.until(() -> photo.getDrawable() instanceof BitmapDrawable);
        Bitmap avatar = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(avatar.getPixel(0, 0)));
        assertEquals(255, Color.alpha(avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2)));

        profile.findViewById(R.id.btn_chg_srv).performClick();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(profile.getString(R.string.srv_sel_adb_pro_only), shadowOf(notice).getMessage().toString());
        assertNull(notice.getListView());
    }

    @Test
    public void buyProBackAndLogout() throws Exception {
        signIn();
        MainActivity main = Host.launch();
        ProfileActivity profile = openAccount(main);
        Loop.until(() -> text(profile, R.id.profile_user_login).length() > 0);
        profile.findViewById(R.id.buy_pro).performClick();
        Intent buy = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals(StubServer.base() + "/pro.html", buy.getDataString());
        Base64Codec.findNavigationButton(profile.toolbar).performClick();
        assertTrue(profile.isFinishing());

        ProfileActivity again = openAccount(main);
        Loop.until(() -> text(again, R.id.profile_user_login).length() > 0);
        int toasts = ShadowToast.shownToastCount();
        again.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(toasts + 1);
        assertEquals(again.getString(R.string.logout_complete_text), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("auth_token"));
        assertFalse(TheApp.authState.loggedIn);
        Loop.until(again::isFinishing);
        Loop.until(() -> !TheApp.authState.hasFullAccess);
        assertFalse(prefs().contains("auth_token"));
    }

    @Test
    public void accountOpenedBeforeTheFirstProfileReplyKeepsTheSignedInToken() throws Exception {
        String token = signIn();
        MainActivity main = Host.launch();
        TheApp.authState.initialized = false;
        TheApp.authState.loggedIn = false;
        ProfileActivity profile = openAccount(main);
        Loop.until(() -> text(profile, R.id.profile_user_login).length() > 0);
        assertEquals(token, prefs().getString("auth_token", null));
        assertEquals(View.GONE, profile.findViewById(R.id.profile_not_authorized).getVisibility());
        assertEquals("", text(profile, R.id.device_id));
    }

    @Test
    public void proStatusShowsTheBadgeAndExpiryOfPaidAccounts() throws Exception {
        signIn();
        ProfileActivity profile = openAccount(Host.launch());
        Loop.until(() -> text(profile, R.id.profile_user_login).length() > 0);
        JSONObject reply = new JSONObject(stub("/api/v2/user_profile?user_dev_token=" + prefs().getString("auth_token", "")));
        ImageView badge = profile.findViewById(R.id.pro_status_on);

        new CommentCallback(2).onSuccess(200, null, reply.put("pro", true).put("pro_expire", "2030-01-31"));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(R.drawable.ic_pro, shadowOf(badge.getDrawable()).getCreatedFromResId());
        assertEquals(profile.getString(R.string.pro_account_actual, "31.01.2030"), text(profile, R.id.pro_status_date));
        assertEquals(View.GONE, profile.findViewById(R.id.pro_status_not).getVisibility());

        new CommentCallback(2).onSuccess(200, null, reply.put("pro_plus", true).put("pro_expire", "2031-12-05"));
        assertEquals(R.drawable.ic_pro_plus, shadowOf(badge.getDrawable()).getCreatedFromResId());
        assertEquals(profile.getString(R.string.pro_account_actual, "05.12.2031"), text(profile, R.id.pro_status_date));
        assertEquals(View.GONE, profile.findViewById(R.id.buy_pro).getVisibility());

        new CommentCallback(2).onSuccess(200, null, reply.put("pro", false).put("pro_plus", false).put("pro_expire", JSONObject.NULL));
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.pro_status_date).getVisibility());
        assertEquals(profile.getString(R.string.pro_inactive), text(profile, R.id.pro_status_not));
    }
}
