/*
 * Handles HTTP responses from a JSON API in one of two modes fixed by the constructor. Mode 0
 * keeps weak references to a list and a ListCallback; on success it rebuilds the list as season
 * nodes with episode leaves and passes it to the callback. Mode 1 keeps a Context and an
 * expandable adapter, and fills the adapter with filter choices grouped under headings from string
 * resources. Failures and unparseable bodies show a toast containing the raw response text.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;

public final class FilterResponseHandler extends AsyncHttpResponseHandler
{

    // 0: episode list, otherwise: filter options
    public final int mode;
    /**
     * In mode 0 this is a WeakReference to the episode list, in mode 1 the Context itself; every
     * use casts according to mode.
     */
    public final Object target;
    /**
     * In mode 0 a WeakReference to the ListCallback, in mode 1 the FilterExpandableAdapter.
     */
    public final Object listener;


    public FilterResponseHandler(ArrayList list, ListCallback pls)
    {
        this.mode = 0;
        // Weak references let the list and callback be collected while the request is pending;
        // onSuccess then returns early or skips the callback.
        target = new WeakReference<ArrayList>(list);
        listener = new WeakReference<ListCallback>(pls);
    }

    public FilterResponseHandler(Context c, FilterExpandableAdapter ex)
    {
        this.mode = 1;
        // Held strongly, so the Context and adapter stay reachable until the response arrives.
        target = c;
        listener = ex;
    }


    /**
     * Appends one TreeNode per key of the episodes object to the list behind target. It requires
     * mode 0 and a list that is still referenced, since target is dereferenced without a null
     * check.
     */
    public void parseEpisodes(JSONObject json)
    {
        JSONObject episodes = json.optJSONObject("episodes");

        if (episodes == null)
        {
            return;
        }

        Iterator<String> names = episodes.keys();

        while (names.hasNext())
        {
            String vlid = names.next();

            // Keys go through Integer.decode, so "5", "0x5" and "#5" all give 5 and "010" gives 8.
            // A non-numeric key throws NumberFormatException, which the JSONException handler does
            // not catch. A node is added even when its array is empty.
            TreeNode subtree = new TreeNode(new SeasonKey(Integer.decode(vlid)));
            JSONArray episodeListJson = episodes.optJSONArray(vlid);

            // A key whose value is not an array is skipped, and no node is added for it.
            if (episodeListJson == null) continue;

            for (int i = 0; i < episodeListJson.length(); i++)
            {

                EpisodeItem ei = new EpisodeItem();
                JSONObject episodeJson = episodeListJson.optJSONObject(i);

                // Non-object entries are skipped; missing fields fall back to optString's empty
                // string and optInt's 0.
                if (episodeJson != null)
                {
                    ei.title = episodeJson.optString("title");
                    ei.subtitle = episodeJson.optString("date");
                    ei.number = episodeJson.optInt("number");

                    TreeNode leaf = new TreeNode(ei);
                    subtree.addChild(leaf);
                }
            }
            ((List)(((WeakReference) target).get())).add(subtree);
        }
    }


    /**
     * Decodes the body with the platform default charset and then branches on mode.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes)
    {
        String data = new String(bytes);

        switch (this.mode)
        {
            case 0:
                // showListView runs before anything else, so it is called even when the list has
                // been collected or the body is invalid.
                CatalogLoader.showListView();
                List episodeList = (List) ((WeakReference) target).get();
                if (episodeList == null)
                {
                    return;
                }
                // The list is cleared before parsing. On a JSON error, or a body without episodes,
                // it stays empty and the callback is not told.
                episodeList.clear();

                try
                {
                    JSONObject json = new JSONObject(data);

                    if (json.has("episodes"))
                    {
                        json.toString();
                        parseEpisodes(json);
                        ListCallback callback = (ListCallback) ((WeakReference) listener).get();
                        if (callback != null)
                        {
                            // The callback gets the same list object parseEpisodes filled.
                            callback.replaceItems(episodeList);
                        }
                    }
                }
                catch (JSONException e)
                {
                    // Uses the application context because target is only a weak reference in this
                    // mode; 1 is the long toast duration.
                    Toast.makeText(TheApp.getAppContext(),
                            TheApp.getAppContext().getResources().getString(R.string.api_error_extended, data), 1)
                            .show();
                    CrashReporter crashReporter = CrashReporter.getInstance();
                    if (crashReporter == null)
                    {
                        // With no crash reporter instance this throws after the toast is shown,
                        // replacing the JSON error with a NullPointerException.
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                    crashReporter.recordException(e);
                    e.printStackTrace();
                }
                // Mode 0 ends here; every other mode value takes the filter path below.
                return;
            default:
                try
                {
                    JSONObject json = new JSONObject(data);

                    // Each of the five groups is optional, and a missing object is skipped.
                    JSONObject childItems1 = json.optJSONObject("sections");
                    if (childItems1 != null)
                    {
                        childItems1.toString();

                        Iterator<String> keys = childItems1.keys();
                        String key, value;
                        while (keys.hasNext())
                        {
                            key = keys.next();
                            value = childItems1.optString(key);
                            // Key 999, compared case-insensitively, is passed to the adapter as 0;
                            // other section keys are used whole, unlike the groups below.
                            if (key.equalsIgnoreCase("999"))
                            {
                                key = "0";
                            }
                            ((FilterExpandableAdapter)listener)
                                    .addChild(((Context)target).getResources().getString(R.string.filter_category),
                                            new HeaderTag(value, key));
                        }
                    }
                    // These groups use getString, so a JSONException here stops every later group
                    // and skips notifyDataSetChanged. Each key loses its first character, for
                    // example "c12" becomes "12", and an empty key throws
                    // StringIndexOutOfBoundsException.
                    JSONObject childItems2 = json.optJSONObject("countries");
                    if (childItems2 != null)
                    {
                        Iterator<String> keys = childItems2.keys();
                        String key, value;
                        while (keys.hasNext())
                        {
                            key = keys.next();

                            value = childItems2.getString(key);
                            ((FilterExpandableAdapter)listener).addChild(
                                    ((Context)target).getResources().getString(R.string.filter_country),
                                    new HeaderTag(value, key.substring(1)));
                        }

                    }
                    // Same pattern as countries, under the genre heading.
                    JSONObject childItems3 = json.optJSONObject("categories");
                    if (childItems3 != null)
                    {
                        Iterator<String> keys = childItems3.keys();
                        String key, value;
                        while (keys.hasNext())
                        {
                            key = keys.next();
                            value = childItems3.getString(key);
                            ((FilterExpandableAdapter)listener).addChild(
                                    ((Context)target).getResources().getString(R.string.filter_genre),
                                    new HeaderTag(value, key.substring(1)));
                        }

                    }
                    // Same pattern as countries, under the year heading.
                    JSONObject childItems4 = json.optJSONObject("years");
                    if (childItems4 != null)
                    {
                        Iterator<String> keys = childItems4.keys();
                        String key, value;
                        while (keys.hasNext())
                        {
                            key = keys.next();
                            value = childItems4.getString(key);
                            ((FilterExpandableAdapter)listener).addChild(
                                    ((Context)target).getResources().getString(R.string.filter_year),
                                    new HeaderTag(value, key.substring(1)));
                        }

                    }
                    // Same pattern as countries, under the heading from filter_vo.
                    JSONObject childItems5 = json.optJSONObject("translations");
                    if (childItems5 != null)
                    {
                        Iterator<String> keys = childItems5.keys();
                        String key, value;
                        while (keys.hasNext())
                        {
                            key = keys.next();
                            value = childItems5.getString(key);
                            ((FilterExpandableAdapter)listener).addChild(
                                    ((Context)target).getResources().getString(R.string.filter_vo),
                                    new HeaderTag(value, key.substring(1)));
                        }
                    }
                    ((FilterExpandableAdapter)listener).notifyDataSetChanged();
                }
                catch (JSONException e)
                {
                    // Here target is the Context itself, so it is used directly for the toast; no
                    // crash report is recorded in this mode.
                    Context c = ((Context)target);
                    Toast.makeText(
                            c,
                            c.getResources().getString(R.string.api_error_extended, data),
                            1)
                            .show();
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable t)
    {
        // A null body becomes an empty string so the error message can still be formatted.
        String data = bytes == null ? "" : new String(bytes);
        switch (mode)
        {
            case 0:
                // As on success, the list view is shown before the error toast.
                CatalogLoader.showListView();
                Toast.makeText(TheApp.getAppContext(),
                        TheApp.getAppContext().getResources().getString(R.string.api_error_extended, data), 1).show();
                break;
            default:
                Context c = (Context)target;
                Toast.makeText(c, c.getResources().getString(R.string.api_error_extended, data), 1).show();
        }
    }
}
