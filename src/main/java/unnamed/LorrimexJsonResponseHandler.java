/*
 * Handles JSON replies from the asynchronous HTTP client in a way picked by callbackType, casting
 * target to a type that depends on it. Type 0 serves a profile screen reached through a
 * RunnableTask: a reply holding a user code fills the device id view and saves an auth token,
 * while other replies and failures are toasted. Type 1 serves a ServerChangeListener by storing
 * the returned video server and showing its display name. Any other type treats target as a
 * Context and checks the reply for a newer app version, offering an update dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;
import android.widget.Toast;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.ProfileActivity;
import net.lorrimex.lorrimex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.LogInterface;
import com.loopj.android.http.AsyncHttpClient;

public final class LorrimexJsonResponseHandler extends JsonHttpResponseHandler {
    /**
     * Selects the branch in every callback; only 0 and 1 are handled specially, and any other
     * value takes the version check or plain superclass handling.
     */
    public final int callbackType;
    /**
     * Its runtime type must match callbackType: a RunnableTask wrapping a ProfileActivity for 0, a
     * ServerChangeListener for 1, and a Context otherwise. A mismatch throws ClassCastException
     * when the callback runs.
     */
    public final Object target;

    public LorrimexJsonResponseHandler(Object target, int callbackType){
        this.callbackType = callbackType;
        this.target = target;
    }

    /**
     * For type 0 the superclass handling runs first, then the failure body is formatted into the
     * error_message string and toasted, with "Unk." when the body is null.
     */
    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        switch (this.callbackType){
            case 0:
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Context context = TheApp.getAppContext();
                String message = ((ProfileActivity)((RunnableTask)this.target).target).getString(R.string.error_message, new Object[]{errorResponse == null?"Unk.":errorResponse.toString()});
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                break;
            default:
                super.onFailure(statusCode, headers, throwable, errorResponse);
        }
    }

    /**
     * Like the JSONObject failure, but the raw response text goes into the message as is, with no
     * null placeholder.
     */
    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        switch (this.callbackType){
            case 0:
                super.onFailure(statusCode, headers, responseString, throwable);
                Context context = TheApp.getAppContext();
                String message = ((ProfileActivity)((RunnableTask)this.target).target).getString(R.string.error_message, new Object[]{responseString});
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                break;
            default:
                super.onFailure(statusCode, headers, responseString, throwable);
        }
    }

    /**
     * Same handling for a JSON array body, again showing "Unk." for null.
     */
    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        switch (this.callbackType){
            case 0:
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Context context = TheApp.getAppContext();
                String message = ((ProfileActivity)((RunnableTask)this.target).target).getString(R.string.error_message, new Object[]{errorResponse == null?"Unk.":errorResponse.toString()});
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                break;
            default:
                super.onFailure(statusCode, headers, throwable, errorResponse);
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        LogInterface logger = AsyncHttpClient.log;
        switch (this.callbackType){
            case 0:
                logger.w("JsonHttpRH", "onSuccess(int, Header[], JSONObject) was not overriden, but callback was received");
                response.toString();
                // A reply with user_code shows it in the device id view and stores the code field
                // as auth_token in private preferences. If code is missing, the view already shows
                // the user code when the JSON error is toasted.
                if(response.has("user_code")) {
                    try {
                        ((ProfileActivity)((RunnableTask)this.target).target).deviceIdView.setText(response.getString("user_code"));
                        TheApp.getAppContext().getSharedPreferences("lorrimex", 0).edit().putString("auth_token", response.getString("code")).apply();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Context context = TheApp.getAppContext();
                        String message = ((ProfileActivity)((RunnableTask)this.target).target).getString(R.string.error_message, new Object[]{e.getMessage()});
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Without user_code the server's message field is toasted, and if that is
                    // missing too, the JSON error text is toasted instead.
                    try {
                        Context context = TheApp.getAppContext();
                        String message = response.getString("message");
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        Context context = TheApp.getAppContext();
                        String message = ((ProfileActivity)((RunnableTask)this.target).target).getString(R.string.error_message, new Object[]{e.getMessage()});
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                logger.w("JsonHttpRH", "onSuccess(int, Header[], JSONObject) was not overriden, but callback was received");
                Context appContext = TheApp.getAppContext();
                // The change notice is toasted before the reply is checked, so it appears even
                // when no server field came back.
                Toast.makeText(appContext, R.string.videoserver_changed_notification, Toast.LENGTH_LONG).show();
                if(response.has("server")) {
                    try {
                        AuthState authState = TheApp.authState;
                        // The new server is stored in the shared AuthState before its display name
                        // is looked up. For example, server "s2" with serverNames {s2: "Backup"}
                        // shows "Backup", while an unknown server or a null map shows "N/A".
                        String server = authState.server = response.getString("server");
                        String serverName = "N/A";
                        HashMap serverNames = authState.serverNames;
                        if(serverNames != null && serverNames.containsKey(server)) {
                            serverName = (String)authState.serverNames.get(authState.server);
                        }

                        // The text view is updated only when the listener's cache still holds one.
                        if(((ServerChangeListener)this.target).cache.view != null) {
                            TextView serverView = (TextView)((ServerChangeListener)this.target).cache.view;
                            serverView.setText(serverName);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                return;
            default:
                // Reads the skipped version from the private skip_version preferences, empty when
                // none was saved.
                SharedPreferences skipPreferences = TheApp.getAppContext().getSharedPreferences("skip_version", 0);
                String skippedVersion = skipPreferences.getString("version", "");

                try {
                    String latestVersion = response.getString("version");
                    // A non-empty skipped version equal to the latest, ignoring case, ends the
                    // check here; e.g. skipped "2.1" and latest "2.1". The static URLs then keep
                    // their earlier values.
                    if(!skippedVersion.isEmpty() && skippedVersion.equalsIgnoreCase(latestVersion)) {
                        return;
                    }

                    // update_url, update_message and ads_url are required, and a missing one
                    // throws a JSONException that is caught below before any dialog exists.
                    // pro_url and domain fall back to built-in defaults.
                    String updateUrl = response.getString("update_url");
                    String updateMessage = response.getString("update_message");
                    CatalogLoader.adsUrl = response.getString("ads_url");
                    CatalogLoader.proUrl = response.has("pro_url")?response.getString("pro_url"):"https://pro.example/pro.html";
                    CatalogLoader.siteUrl = response.has("domain")?response.getString("domain"):"https://site.example";
                    PackageInfo packageInfo = ((Context)this.target).getPackageManager().getPackageInfo(((Context)this.target).getPackageName(), 0);
                    // Only a positive result from comparing the latest version with the installed
                    // versionName goes on to the dialog.
                    int comparison = CatalogLoader.compareVersions(latestVersion, packageInfo.versionName);
                    if(comparison <= 0) {
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder((Context)this.target);
                    // The dark style is applied by replacing the builder, so it must happen before
                    // the message and buttons are set on it.
                    if("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                        builder = new AlertDialog.Builder((Context)this.target, R.style.DarkAppTheme_AlertDialog);
                    }

                    builder.setMessage(((Context)this.target).getResources().getString(R.string.popup_version_text, new Object[]{latestVersion, updateMessage}));
                    Context dialogContext = (Context)this.target;
                    // Proceed is handed the update URL, and skip is handed the skip preferences
                    // and the latest version, the values the skip check above compares.
                    builder.setPositiveButton(R.string.popup_version_proceed, new DialogClickHandler(3, dialogContext, updateUrl));
                    builder.setNegativeButton(R.string.poput_version_cancel, new DialogCancelListener2(6));
                    String skipLabel = ((Context)this.target).getResources().getString(R.string.popup_version_skip);
                    builder.setNeutralButton(skipLabel, new DialogClickHandler(4, skipPreferences, latestVersion));
                    final AlertDialog dialog = builder.create();
                    dialog.show();

                    // Colors are set after show(), once the dialog has created its buttons. -2 and
                    // -1 are the negative and positive buttons, so the neutral skip button keeps
                    // its default color, and a failure here is only printed.
                    try {
                        if("dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())) {
                            int buttonColor = ((Context)this.target).getResources().getColor(R.color.colorPrimaryDark);
                            dialog.getButton(-2).setTextColor(buttonColor);
                            buttonColor = ((Context)this.target).getResources().getColor(R.color.colorPrimaryDark);
                            dialog.getButton(-1).setTextColor(buttonColor);
                        }

                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                return;
        }

    }

    /**
     * For type 0 a JSON array reply is toasted through the error_message string after the
     * superclass handling, with "Unk." for null.
     */
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        switch (this.callbackType){
            case 0:
                super.onSuccess(statusCode, headers, response);
                Context context = TheApp.getAppContext();
                String message = ((ProfileActivity)((RunnableTask)this.target).target).getString(R.string.error_message, new Object[]{response == null?"Unk.":response.toString()});
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                break;
            default:
                super.onSuccess(statusCode, headers, response);
        }
    }

    /**
     * For type 0 plain reply text is likewise toasted through the error_message string after the
     * superclass handling.
     */
    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString) {
        switch (this.callbackType){
            case 0:
                super.onSuccess(statusCode, headers, responseString);
                Context context = TheApp.getAppContext();
                String message = ((ProfileActivity)((RunnableTask)this.target).target).getString(R.string.error_message, new Object[]{responseString});
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                break;
            default:
                super.onSuccess(statusCode, headers, responseString);
        }
    }
}
