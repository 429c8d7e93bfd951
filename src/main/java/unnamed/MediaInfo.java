package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One title: its list entry (FilmListResponseHandler) and, on the details screen, its whole post
 * (ApiResponseHandler.parseMovieInfo, GET /api/v2/post/{id}). Where a field holds something else
 * than its name says, the comment gives the post key it is read from.
 */
public class MediaInfo {
    /** The post id. */
    public Integer seasonCount;
    /** alt_name. */
    public String getSubtitle;
    /** The title (post "title"). */
    public String getTitle;
    /** The original title (post "original_title"). */
    public String localizedTitle = "";
    /** List entry: the poster. Details screen: kp_votes. */
    public String posterUrl;
    /** List entry: the quality badge. Details screen: imdb_rating. */
    public String quality;
    /** The site rating, an integer string (post "rating"). */
    public String userRating;
    /** Digest of the translation watched last ("" for none). */
    public String title = "";
    /** Digest of the season folder watched last ("" for none). */
    public String subtitle = "";
    /** The date of the entry. */
    public String language;
    /** last_episode. */
    public JSONObject json;
    /** The release year. */
    public int votesCount;
    /** The season watched last. */
    public int year;
    public int episodeCount;
    /** A serial (sections 7, 93, 714). */
    public boolean watched;
    public boolean favorite;
    /** In watch later. */
    public boolean downloaded;
    /** Genres. */
    public final ArrayList<String> studioList = new ArrayList<>();
    public final ArrayList<String> countryList = new ArrayList<>();

    // The members below are filled for the details screen only.

    /** The section: 7 serials, 14 cartoons, 93 and 714 cartoon serials. */
    public int favoritesCount;
    /** The poster URL (post "poster"). */
    public String rating;
    /** kp_rating. */
    public String description;
    /** imdb_votes. */
    public String trailerUrl;
    /** The rip quality (post "rip"), shown as the quality badge. */
    public String releaseYear;
    /** The description, HTML (post "short_story"). */
    public String duration;
    /** The last year of a serial (post "year_end"). */
    public int viewsCount;
    /** Running time in minutes (post "duration"). */
    public Integer runtime = 0;
    /** Likes (rate_p). */
    public int progress;
    /** Dislikes (rate_n). */
    public int position;
    /** serial_stats.status_text ("" for none). */
    public String seriesStatus = "";
    /** serial_stats.status: 1 or 2, 0 for none. */
    public int sortOrder;
    /** Actor names (post "actors"). */
    public final ArrayList<String> actorNames = new ArrayList<>();
    /** Actors that have a page (post "found_actors"): id and name. */
    public final ArrayList<PageInfo> actorList = new ArrayList<>();
    public final ArrayList<String> directorList = new ArrayList<>();
    /** Related titles (post "relates"). */
    public final ArrayList<RelatedMovie> tagList = new ArrayList<>();
    /** Each translation's episodes, keyed "season_translation", for the players' playlists. */
    public final HashMap<String, ArrayList<QualityPair>> episodePlaylists = new HashMap<>();
    /** Row of the links list to scroll to: the translation or episode watched last. */
    public Integer lastSeasonNumber;
}
