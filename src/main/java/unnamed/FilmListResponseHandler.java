/*
 * Parses JSON array responses from an asynchronous HTTP client into one of two adapters, chosen by
 * the constructor used. A FilmAdapter gets lightweight ItemDetails rows, and a HistoryAdapter gets
 * fully populated MediaInfo rows. The adapter is held weakly, so a response that arrives after the
 * adapter is gone adds nothing to it. History mode also drives shared state in CatalogLoader: it
 * marks data as ready, clears the adapter's loading flag, flags the end of paging on an empty page
 * and brings back the list view.
 */
package unnamed;

import android.text.Html;
import android.widget.Toast;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;

public final class FilmListResponseHandler extends AsyncHttpResponseHandler {

    /**
     * 0 when built for a FilmAdapter, 1 for a HistoryAdapter; it picks both the cast of targetRef
     * and the branch taken in each callback.
     */
    public final int mode;
    /**
     * Weak, so a pending request does not keep the adapter alive; each callback must null-check
     * the result of get().
     */
    public final WeakReference targetRef;

    public FilmListResponseHandler(FilmAdapter filmAdapter) {
        this.mode = 0;
        this.targetRef = new WeakReference(filmAdapter);
    }

    public FilmListResponseHandler(HistoryAdapter historyAdapter) {
        this.mode = 1;
        this.targetRef = new WeakReference(historyAdapter);
    }

    @Override
    public final void onFailure(int i, Header[] headerArr, byte[] bArr, Throwable th) {
        // Only history mode resets CatalogLoader.dataReady and the adapter's loading flag. Film
        // mode just shows the generic error.
        switch (this.mode) {
            case 0:
                // Film mode leaves the adapter and CatalogLoader untouched and only shows the
                // generic message; duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(TheApp.getAppContext(), R.string.api_error, 1).show();
                return;
            default:
                // Set before the adapter lookup, so it becomes true even when the adapter has
                // already been collected.
                CatalogLoader.dataReady = true;
                HistoryAdapter historyAdapter = (HistoryAdapter) this.targetRef.get();
                if (historyAdapter != null) {
                    historyAdapter.loading = false;
                }
                CatalogLoader.showListView();
                // The extended message fills the throwable's message into the api_error_extended
                // resource string.
                Toast.makeText(TheApp.getAppContext(), TheApp.getAppContext().getResources().getString(R.string.api_error_extended, new Object[]{th.getMessage()}), 1).show();
                return;
        }
    }

    @Override
    public final void onSuccess(int i, Header[] headerArr, byte[] bArr) {
        int i2 = 0;
        switch (this.mode) {
            case 0:
                // The body is decoded with the platform default charset, which on Android is
                // UTF-8.
                String str2 = new String(bArr);
                FilmAdapter filmAdapter = (FilmAdapter) this.targetRef.get();
                // Nothing is parsed once the adapter is gone.
                if (filmAdapter == null) {
                    return;
                }
                try {
                    // Rows are appended to films and never cleared here, so repeated responses add
                    // to the same list.
                    JSONArray jSONArray = new JSONArray(str2);
                    int length = jSONArray.length();
                    while (i2 < length) {
                        // Entries that are not JSON objects are skipped, and the opt getters turn
                        // missing fields into 0 or an empty string instead of throwing, so a
                        // partial entry still becomes a row.
                        JSONObject optJSONObject = jSONArray.optJSONObject(i2);
                        if (optJSONObject != null) {
                            optJSONObject.toString();
                            ItemDetails itemDetails = new ItemDetails();
                            itemDetails.id = optJSONObject.optInt("id");
                            itemDetails.altName = optJSONObject.optString("alt_name");
                            itemDetails.title = optJSONObject.optString("title");
                            itemDetails.year = optJSONObject.optInt("year");
                            itemDetails.poster = optJSONObject.optString("poster");
                            filmAdapter.films.add(itemDetails);
                        }
                        i2++;
                    }
                    // One refresh after the whole array, not one per row.
                    filmAdapter.notifyDataSetChanged();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Set before the null check, so CatalogLoader sees the data as ready even when the
                // adapter has been collected.
                CatalogLoader.dataReady = true;
                HistoryAdapter historyAdapter = (HistoryAdapter) this.targetRef.get();
                if (historyAdapter == null) {
                    return;
                }
                // Cleared as soon as a response arrives and before parsing, so the flag is false
                // even if the body turns out to be invalid.
                historyAdapter.loading = false;
                Objects.toString(MainActivity.gridAdapter);
                Objects.toString(this.targetRef.get());
                String str3 = new String(bArr);
                JSONArray jSONArray2 = new JSONArray();
                try {
                    jSONArray2 = new JSONArray(str3);
                } catch (JSONException e8) {
                    // A body that is not a JSON array shows the error. The adapter is not
                    // notified; the loading view gives way to the list.
                    CatalogLoader.showListView();
                    Toast.makeText(TheApp.getAppContext(), TheApp.getAppContext().getResources().getString(R.string.api_error_extended, new Object[]{e8.getMessage()}), 1).show();
                    e8.printStackTrace();
                    return;
                }
                // An empty array is the end-of-list signal; a non-empty one is appended to items.
                if (jSONArray2.length() > 0) {
                    // A malformed entry stops parsing; the entries read so far are still shown.
                    try {
                        int i3 = 0;
                        while (true) {
                            if (i3 >= jSONArray2.length()) {
                                break;
                            }
                            // Unlike film mode, strict getters are used here: a missing or
                            // mistyped required field throws, and that entry is not added because
                            // items.add comes last.
                            JSONObject jSONObject = jSONArray2.getJSONObject(i3);
                            MediaInfo mediaInfo = new MediaInfo();
                            int i4 = jSONObject.getInt("section");
                            mediaInfo.id = Integer.valueOf(jSONObject.getInt("id"));
                            mediaInfo.altName = jSONObject.getString("alt_name");
                            // fromHtml strips markup and decodes entities, so a title sent as Tom
                            // &amp; Jerry is stored as Tom & Jerry.
                            mediaInfo.originalTitle = Html.fromHtml(jSONObject.getString("original_title")).toString();
                            mediaInfo.title = Html.fromHtml(jSONObject.getString("title")).toString();
                            mediaInfo.posterUrl = jSONObject.getString("poster");
                            mediaInfo.quality = jSONObject.getString("quality");
                            mediaInfo.lastEpisode = jSONObject.getJSONObject("last_episode");
                            // serial is true only for the three listed section values; section 93
                            // gives true, and section 8 gives false.
                            mediaInfo.serial = i4 == 7 || i4 == 93 || i4 == 714;
                            mediaInfo.userRating = jSONObject.getString("rating");
                            mediaInfo.year = jSONObject.getInt("year");
                            // additional is optional and may be JSON null; when it is present,
                            // translation is required, and season and episode are read only when
                            // they are not null.
                            if (jSONObject.has("additional") && !jSONObject.isNull("additional")) {
                                JSONObject jSONObject2 = jSONObject.getJSONObject("additional");
                                jSONObject2.getString("watch_date");
                                String string2 = jSONObject2.getString("translation");
                                try {
                                    // If the digest algorithm is unavailable, the hash field keeps
                                    // its default and parsing goes on.
                                    mediaInfo.translationHash = Base64Codec.hash(string2);
                                } catch (NoSuchAlgorithmException e2) {
                                    e2.printStackTrace();
                                }
                                if (!jSONObject2.isNull("season")) {
                                    mediaInfo.season = jSONObject2.getInt("season");
                                    try {
                                        // The season hash is taken over the localized
                                        // folder_season_name text with the season number filled
                                        // in, so season 2 hashes that resource string formatted
                                        // with 2.
                                        mediaInfo.seasonHash = Base64Codec.hash(TheApp.getAppContext().getResources().getString(R.string.folder_season_name, new Object[]{Integer.valueOf(mediaInfo.season)}));
                                    } catch (NoSuchAlgorithmException e3) {
                                        e3.printStackTrace();
                                    }
                                }
                                if (!jSONObject2.isNull("episode")) {
                                    mediaInfo.episode = jSONObject2.getInt("episode");
                                }
                            }
                            try {
                                // Categories and countries each have their own try, so a missing
                                // or bad array is only logged and its list stays as far as it got;
                                // the entry is still added.
                                JSONArray jSONArray3 = jSONObject.getJSONArray("categories");
                                if (jSONArray3.length() > 0) {
                                    for (int i5 = 0; i5 < jSONArray3.length(); i5++) {
                                        mediaInfo.genreList.add(jSONArray3.getString(i5));
                                    }
                                }
                            } catch (JSONException e4) {
                                e4.printStackTrace();
                            }
                            try {
                                JSONArray jSONArray4 = jSONObject.getJSONArray("countries");
                                for (int i6 = 0; i6 < jSONArray4.length(); i6++) {
                                    mediaInfo.countryList.add(jSONArray4.getString(i6));
                                }
                            } catch (JSONException e5) {
                                e5.printStackTrace();
                            }
                            // date is optional, unlike the required fields above.
                            if (jSONObject.has("date")) {
                                mediaInfo.date = jSONObject.getString("date");
                            }
                            try {
                                // Both flags share one try: if favorited is missing, watch_later
                                // is not read either and both keep their defaults; if only
                                // watch_later is missing, favorite is still kept.
                                mediaInfo.favorite = jSONObject.getBoolean("favorited");
                                mediaInfo.watchLater = jSONObject.getBoolean("watch_later");
                            } catch (JSONException e6) {
                                e6.printStackTrace();
                            }
                            historyAdapter.items.add(mediaInfo);
                            i3++;
                        }
                    } catch (JSONException e7) {
                        e7.printStackTrace();
                    } finally {
                        // Runs whether the loop finishes or stops at a bad entry, so rows added
                        // before the failure are displayed and the list view comes back.
                        historyAdapter.notifyDataSetChanged();
                        CatalogLoader.showListView();
                    }
                } else {
                    // An empty page ends paging: endReached is set and resetOnFirstPage is
                    // cleared, and no refresh is needed because nothing was added.
                    CatalogLoader.resetOnFirstPage = false;
                    historyAdapter.endReached = true;
                    CatalogLoader.showListView();
                }
                return;
        }
    }
}
