/*
 * Turns a JSON array of movie entries into Android TV preview programs for one channel, kept in
 * insertion order and keyed by alt_name. loadPrograms parses the array and, for each of the first
 * twenty entries, joins its categories and passes its fields to buildPreviewProgram.
 * buildPreviewProgram builds a deep-link intent URI and then the PreviewProgram itself. Malformed
 * entries are skipped one by one, and unparsable input leaves the map untouched.
 */
package unnamed;

import android.net.Uri;

import androidx.tvprovider.media.tv.PreviewProgram;

import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TvChannelPrograms {

    public final long channelId;
    /**
     * A repeated alt_name replaces the earlier program but keeps its original position in
     * iteration order.
     */
    public final LinkedHashMap<String, PreviewProgram> programsByAltName;

    public TvChannelPrograms(long channelId) {
        this.channelId = channelId;
        this.programsByAltName = new LinkedHashMap<>();
    }

    public final PreviewProgram buildPreviewProgram(String title, String poster, String altName, String year,
            String genres, String id, JSONObject additional) {
        final PreviewProgram.Builder builder = new PreviewProgram.Builder();

        final Uri.Builder uriBuilder = new Uri.Builder()
                .scheme("fx")
                .authority("videosite.example");

        uriBuilder.appendPath("full-movie").appendPath(id)
                .appendPath(altName);

        if (additional != null) {
            try {
                // A missing season or episode defaults to 0, and a missing translation defaults to
                // an empty string before hashing.
                int seasonNum = additional.optInt("season", 0);
                int episodeNum = additional.optInt("episode", 0);
                String seasonHash = Base64Codec.hash(
                        TheApp.getAppContext().getResources().getString(R.string.folder_season_name, seasonNum)
                );
                String translationHash = Base64Codec.hash(additional.optString("translation", ""));
                // Query parameters are appended only after both hashes succeed, so a
                // NoSuchAlgorithmException leaves the URI with none of them.
                uriBuilder.appendQueryParameter("season-num", String.valueOf(seasonNum));
                uriBuilder.appendQueryParameter("season-hash", seasonHash);
                uriBuilder.appendQueryParameter("episode-num", String.valueOf(episodeNum));
                uriBuilder.appendQueryParameter("trans-hash", translationHash);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        // The content id is prefixed with fx-movie-, so id 42 gives fx-movie-42; altName also
        // serves as the internal provider id.
        builder.setChannelId(channelId)
                .setAvailability(0)
                .setType(0)
                .setTitle(title)
                .setSearchable(true)
                .setPosterArtAspectRatio(4)
                .setPosterArtUri(Uri.parse(poster))
                .setIntentUri(uriBuilder.build())
                .setReleaseDate(year)
                .setGenre(genres)
                .setInternalProviderId(altName)
                .setContentId("fx-movie-" + id);

        return builder.build();
    }

    public final void loadPrograms(String jsonData) {
        JSONArray channelMovies = new JSONArray();

        try {
            channelMovies = new JSONArray(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
            // Invalid JSON aborts the whole load and leaves previously stored programs as they
            // are.
            return;
        }

        // Only the first 20 entries are turned into programs; later ones are ignored.
        int maxParseCount = Math.min(channelMovies.length(), 20);

        for (int i = 0; i < maxParseCount; i++) {
            try {
                JSONObject movie = channelMovies.getJSONObject(i);

                StringBuilder movieGenres = new StringBuilder();
                // Categories are joined with a comma and a space, so ["Drama","Comedy"] gives
                // "Drama, Comedy"; a missing categories array skips the movie.
                JSONArray genresArray = movie.getJSONArray("categories");
                for (int j = 0; j < genresArray.length(); j++) {
                    if (movieGenres.length() > 0)
                        movieGenres.append(", ");
                    movieGenres.append(genresArray.getString(j));
                }

                // Any missing required key (title, poster, alt_name, year, id) throws
                // JSONException, which skips only this movie.
                PreviewProgram p = buildPreviewProgram(
                        movie.getString("title"),
                        movie.getString("poster"),
                        movie.getString("alt_name"),
                        movie.getString("year"),
                        movieGenres.toString(),
                        movie.getString("id"),
                        movie.optJSONObject("additional")
                );

                programsByAltName.put(movie.getString("alt_name"), p);
                movie.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
