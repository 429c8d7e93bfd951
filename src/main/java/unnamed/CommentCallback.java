package unnamed;

import android.app.Activity;
import android.view.View;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.NotificationsActivity;
import net.lorrimex.lorrimex.ProfileActivity;
import net.lorrimex.lorrimex.R;

import org.json.JSONArray;
import org.json.JSONObject;
import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * mode 2: the user_profile reply, which fills TheApp.authState; 3: the notifications/read reply,
 * which marks the entry read in the notifications list.
 */
public final class CommentCallback extends JsonHttpResponseHandler {
    public final int mode;

    public CommentCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        switch (this.mode) {
            case 2:
                // {logged_in, login, name, avatar, server, servers: {code: name}, full_access, pro,
                // pro_plus, trial, pro_expire ("yyyy-MM-dd" or null)}
                AuthState state = TheApp.authState;
                boolean first = !state.initialized;
                synchronized (state) {
                    state.loggedIn = response.optBoolean("logged_in");
                    state.savedLogin = stringOrNull(response, "login");
                    state.userName = stringOrNull(response, "name");
                    state.fallbackName = state.savedLogin;
                    state.avatarUrl = stringOrNull(response, "avatar");
                    state.server = response.isNull("server") ? "" : response.optString("server");
                    // Kept in the server's order, which the server picker lists.
                    LinkedHashMap<String, String> serverNames = new LinkedHashMap<>();
                    JSONObject servers = response.optJSONObject("servers");
                    if (servers != null) {
                        for (Iterator<String> it = servers.keys(); it.hasNext(); ) {
                            String code = it.next();
                            serverNames.put(code, servers.optString(code));
                        }
                    }
                    state.serverNames = serverNames;
                    state.hasFullAccess = response.optBoolean("full_access");
                    state.premium = response.optBoolean("pro");
                    state.proPlus = response.optBoolean("pro_plus");
                    state.trial = response.optBoolean("trial");
                    state.proExpiry = null;
                    String expiry = stringOrNull(response, "pro_expire");
                    if (expiry != null) {
                        try {
                            state.proExpiry = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(expiry);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    state.initialized = true;
                }
                profileDone();
                // The screens that show the account are redrawn.
                Activity current = TheApp.getCurrentActivity();
                if (current instanceof MainActivity) {
                    ((MainActivity) current).updateDrawerHeader();
                } else if (current instanceof ProfileActivity && state.loggedIn) {
                    current.findViewById(R.id.profile_not_authorized).setVisibility(View.GONE);
                    ((ProfileActivity) current).updateProfile();
                } else if (current instanceof ProfileActivity && first) {
                    // The screen opened before the first reply: the code is asked for now.
                    ((ProfileActivity) current).refreshTask.run();
                }
                return;
            case 3:
                // {status: "ok", id}
                int id = response.optInt("id");
                ContentListAdapter adapter = NotificationsActivity.notificationsAdapter;
                if (adapter != null) {
                    for (Object item : adapter.items) {
                        if (((NotificationItem) item).id == id) {
                            ((NotificationItem) item).read = true;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        super.onSuccess(statusCode, headers, response);
        failed();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        failed();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        failed();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        failed();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        failed();
    }

    /**
     * A failed user_profile request (or a reply that is not an object) leaves the state as it was but ends the wait for it, so the
     * next load can start and a waiting login spinner reports the failure.
     */
    private void failed() {
        if (this.mode == 2) {
            profileDone();
        }
    }

    private static void profileDone() {
        TheApp.authState.profileLoading = false;
        CatalogLoader.profilePending = true;
    }

    /** JSON null and a missing key both give null. */
    private static String stringOrNull(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
