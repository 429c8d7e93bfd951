/*
 * Parses HTTP replies from the server, and the int type fixed at construction picks what to do
 * with each one. The target object is cast to match that type: a ContentListAdapter for the
 * default branch (genres), 6 (categories) and 4 (comments); a SuggestionAdapter for 2; an
 * ArrayList for 5; a Context for 3; and a SpeedTestActivity for 1. Type 0 does nothing. onSuccess
 * turns the body into a String with the platform charset, parses it as JSON, fills the target and
 * tells any adapter to refresh. onFailure reacts only for types 1, 3, 4 and 5, so a mismatched
 * target fails with a ClassCastException on the first cast.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.widget.Toast;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Iterator;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.R;
import net.lorrimex.lorrimex.SpeedTestActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Response handler that parses server replies; the kind of reply is selected by {@link #type}.
 */

public final class ApiResponseHandler2 extends AsyncHttpResponseHandler {

	/**
	 * Any value other than 0 to 6, for example 7 or -1, falls into the default genre-list branch.
	 */
	public final int type;
	/**
	 * This is cast on each use according to type, so the constructor must pair it with the
	 * matching type.
	 */
	public final Object target;
	
    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Only the speed-test branch (type 1) assigns this.
        String str;
    	switch (this.type) {
    		default: {
    			// The adapter is cleared before parsing, so a reply that fails to parse leaves it
    			// empty rather than holding stale rows.
    			String data = new String(responseBody);
                ((ContentListAdapter) this.target).clearItems();

                try {
                    // Each element becomes a GenreItem. A missing id or item count defaults to 0
                    // and a missing name to "-".
                    JSONArray catsJsonArray = new JSONArray(data);

                    for (int i = 0; i < catsJsonArray.length(); i++) {
                        JSONObject object = catsJsonArray.optJSONObject(i);
                        int id3 = object.optInt("id", 0);
                        String nme = object.optString("name", "-");
                        int cnt = object.optInt("items", 0);
                        GenreItem item = new GenreItem(id3, cnt, nme);
                        ((ContentListAdapter) this.target).items.add(item);
                    }
                } catch (JSONException e) {
                    // The finally block still refreshes the adapter, so the emptied list is shown
                    // even when parsing fails.
                    e.printStackTrace();
                } finally {
                	((ContentListAdapter) this.target).notifyDataSetChanged();
                }
                break;
            }
            // The suggestions are cleared and the whole set is redrawn first, then rows are added
            // back one at a time.
            case 2: {
                ((SuggestionAdapter) this.target).items.clear();
                ((SuggestionAdapter) this.target).notifyDataSetChanged();

                String searchJson = new String(responseBody);

                try {
                    JSONArray jsonArray = new JSONArray(searchJson);

                    // At most six suggestions are shown: 10 results give 6 rows and 3 results give
                    // 3.
                    for (int i = 0, len = Math.min(jsonArray.length(), 6); i < len; i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        SearchResult result = new SearchResult();
                        result.id = object.optInt("id");
                        String yearStr = object.optString("year");
                        // When year is non-empty it is added after a space in parentheses; an
                        // empty year leaves the title unchanged.
                        result.title = object.optString("title")
                                + (yearStr.isEmpty() ? "" : " (" + yearStr + ")");
                        result.originalTitle = object.optString("original_title");
                        result.description = object.optString("alt_name");
                        result.poster = object.optString("poster");
                        ((SuggestionAdapter) this.target).items.add(result);
                        ((SuggestionAdapter) this.target).notifyItemInserted(((SuggestionAdapter) this.target).items.size() - 1);
                    }
                } catch (JSONException e) {
                    // Rows added before a parse error stay in the list.
                    e.printStackTrace();
                }
                break;
            }
            // Fills the shared list with ParamPair entries from a JSON object whose keys carry a
            // letter prefix.
            case 5: {
                ((ArrayList) this.target).clear();
            	String data = new String(responseBody);

                try {
                    JSONObject object = new JSONObject(data);
                    Iterator<String> keys = object.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        // The inner try means one bad value skips only that key. Removing every
                        // "g" turns the key "g12" into the number 12.
                        try {
                            ((ArrayList) this.target).add(new ParamPair(Integer.valueOf(key.replace("g", "")), object.getString(key)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    // After an outer parse failure the list stays empty, but the action bar below
                    // is still refreshed.
                    e.printStackTrace();
                }
                // The genre spinner was built before the list arrived; it takes the genres now.
                if (TheApp.getCurrentActivity() instanceof MainActivity) {
                    ((MainActivity) TheApp.getCurrentActivity()).updateActionBar();
                }
                break;
            }
            // Categories: a missing name defaults to "-", a missing id to 0 and a missing
            // highlighted flag to false.
            case 6: {
                String data = new String(responseBody);
                ((ContentListAdapter) this.target).clearItems();

                try {
                    JSONArray jsonArray = new JSONArray(data);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        CategoryItem item = new CategoryItem();
                        item.name = object.optString("name", "-");
                        item.id = object.optInt("id", 0);
                        item.highlighted = object.optBoolean("highlighted", false);
                        ((ContentListAdapter) this.target).items.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                	((ContentListAdapter) this.target).notifyDataSetChanged();
                }
                break;
            }
            // Builds a flat comment list in which each top-level comment is followed by its
            // replies, which are marked isChild.
            case 4: {
            	String data = new String(responseBody);
                ((ContentListAdapter) this.target).clearItems();

                try {
                    JSONArray jsonArray = new JSONArray(data);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Errors are caught per element, so a comment missing a required field is
                        // skipped. If a reply fails partway, the replies read before it stay and
                        // the rest are dropped.
                        try {
                            JSONObject object = jsonArray.getJSONObject(i);
                            
                            // only top-level comments; their replies come in "children"
                            if (object.getInt("parent_id") <= 0) {
                                CommentItem comment = new CommentItem();
                                comment.date = object.getString("date");
                                comment.text = Html.fromHtml(object.getString("text")).toString();
                                comment.author = object.getString("gast_name");
                                comment.avatar = object.getString("avatar");
                                ((ContentListAdapter) this.target).items.add(comment);
                                
                                // Replies are added straight after their parent and keep the order
                                // of the array, which is how the flat list shows nesting.
                                if (object.has("children")) {
                                    JSONArray childItems = object.getJSONArray("children");
                                    
                                    if (childItems.length() > 0) {
                                        for (int b = 0; b < childItems.length(); b++) {
                                            CommentItem comment2 = new CommentItem();
                                            object = childItems.getJSONObject(b);
                                            comment2.date = object.getString("date");
                                            comment2.text = Html.fromHtml(object.getString("text")).toString();
                                            comment2.author = object.getString("gast_name");
                                            comment2.avatar = object.getString("avatar");
                                            comment2.isChild = true;
                                            ((ContentListAdapter) this.target).items.add(comment2);
                                        }
                                    }
                                }
                                object.toString();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ((ContentListAdapter) this.target).notifyDataSetChanged();
                } catch (JSONException e) {
                    // If the outer array fails to parse, the adapter is not refreshed, but the
                    // list view is still shown below.
                    e.printStackTrace();
                }
                // The list view is shown on both a successful and a malformed reply, and onFailure
                // does the same.
                CatalogLoader.showListView();
                break;
            }
            // A status reply: only a "status" field equal to "ok" counts as success. Anything
            // else, including malformed JSON, shows the raw body inside the extended error text.
            case 3: {
            	String data = new String(responseBody);

                try {
                    JSONObject object = new JSONObject(data);

                    if (object.has("status") && "ok".equals(object.optString("status"))) {
                        Toast.makeText(TheApp.getAppContext(), R.string.history_message_ok, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(((Context) this.target), ((Context) this.target).getResources().getString(R.string.api_error_extended, data), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(((Context) this.target), ((Context) this.target).getResources().getString(R.string.api_error_extended, data), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;
            }
            case 0:
                break;
            // Speed test: testResult must be stored first, because the lines below read it back. A
            // new client is then built with an empty-object request and run twice on that result,
            // once synchronously while holding its lock and once asynchronously.
            case 1: {
            	str = new String(responseBody);
                try {
                	((SpeedTestActivity) this.target).testResult = new JSONObject(str);
                    SpeedTestRequest params = new SpeedTestRequest(new JSONObject("{}"));
                    ((SpeedTestActivity) this.target).speedTester = new SpeedTestClient(0);
                    ((SpeedTestActivity) this.target).speedTester.setParams(params);
                    SpeedTestClient object = ((SpeedTestActivity) this.target).speedTester;
                    JSONObject tmpObj = ((SpeedTestActivity) this.target).testResult;
                    synchronized (object.lock) {
                        object.execute(new SpeedTestServer(tmpObj));
                    }
                    ((SpeedTestActivity) this.target).speedTester.executeAsync(new SpeedTestServer(((SpeedTestActivity) this.target).testResult));
                    break;
                } catch (JSONException e) {
                    // Malformed JSON in the first step leaves the speed test unstarted and only
                    // shows a toast.
                    Toast.makeText(TheApp.getAppContext(), R.string.api_error, Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Types 0, 2, 6 and the default genre branch ignore failures, so their adapters keep their
        // previous contents.
        switch (this.type) {
            case 1: 
                // The literal 1 is the value of Toast.LENGTH_LONG.
                Toast.makeText(TheApp.getAppContext(), R.string.api_error, 1).show();
                break;
            // The list is emptied, but unlike the success path the action bar is not refreshed.
            case 5: 
                ((ArrayList) this.target).clear();
                break;
            case 3: {
                // A null body becomes an empty string, so the message still formats.
                String str2 = responseBody != null ? new String(responseBody) : "";
                Context context = (Context) this.target;
                Toast.makeText(context, context.getResources().getString(R.string.api_error_extended, str2), Toast.LENGTH_LONG).show();
            } break;
            case 4: {
                CatalogLoader.showListView();
                Toast.makeText(TheApp.getAppContext(), R.string.api_error, Toast.LENGTH_LONG).show();
            } break;
        }
    }
    
    /**
     * Defaults to the status-reply branch (type 3), with the application context as the Context
     * for its toasts.
     */
    public ApiResponseHandler2() {
    	super();
    	this.type = 3;
    	this.target = TheApp.getAppContext();
    }
    
    /**
     * param is the target and param2 is the type that decides how the target is cast.
     */
    public ApiResponseHandler2(Object param, int param2) {
    	super();
    	this.type = param2;
    	this.target = param;
    }

    /**
     * param3 is not used, so this behaves exactly like the two-argument constructor.
     */
    public ApiResponseHandler2(Object param, int param2, int param3) {
    	super();
    	this.type = param2;
    	this.target = param;
    }
}
