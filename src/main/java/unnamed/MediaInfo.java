package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One title: its list entry (FilmListResponseHandler) and, on the details screen, its whole post
 * (ApiResponseHandler.parseMovieInfo, GET /api/v2/post/{id}). The comments give the post keys
 * that fields are read from.
 */
public class MediaInfo {
    /** The post id. */
    public Integer id;
    /** alt_name. */
    public String altName;
    /** The title (post "title"). */
    public String title;
    /** The original title (post "original_title"). */
    public String originalTitle = "";
    /** List entry: the poster. Details screen: kp_votes. */
    public String posterUrl;
    /** List entry: the quality badge. Details screen: imdb_rating. */
    public String quality;
    /** The site rating, an integer string (post "rating"). */
    public String userRating;
    /** Digest of the translation watched last ("" for none). */
    public String translationHash = "";
    /** Digest of the season folder watched last ("" for none). */
    public String seasonHash = "";
    /** The date of the entry. */
    public String date;
    /** last_episode. */
    public JSONObject lastEpisode;
    /** The release year. */
    public int year;
    /** The season watched last. */
    public int season;
    public int episode;
    /** A serial (sections 7, 93, 714). */
    public boolean serial;
    public boolean favorite;
    /** In watch later. */
    public boolean watchLater;
    /** Genres. */
    public final ArrayList<String> genreList = new ArrayList<>();
    public final ArrayList<String> countryList = new ArrayList<>();

    // The members below are filled for the details screen only.

    /** The section: 7 serials, 14 cartoons, 93 and 714 cartoon serials. */
    public int section;
    /** The poster URL (post "poster"). */
    public String poster;
    /** kp_rating. */
    public String kpRating;
    /** imdb_votes. */
    public String imdbVotes;
    /** The rip quality (post "rip"), shown as the quality badge. */
    public String rip;
    /** The description, HTML (post "short_story"). */
    public String shortStory;
    /** The last year of a serial (post "year_end"). */
    public int yearEnd;
    /** Running time in minutes (post "duration"). */
    public Integer runtime = 0;
    /** Likes (rate_p). */
    public int likes;
    /** Dislikes (rate_n). */
    public int dislikes;
    /** serial_stats.status_text ("" for none). */
    public String seriesStatus = "";
    /** serial_stats.status: 1 or 2, 0 for none. */
    public int seriesStatusCode;
    /** Actor names (post "actors"). */
    public final ArrayList<String> actorNames = new ArrayList<>();
    /** Actors that have a page (post "found_actors"): id and name. */
    public final ArrayList<PageInfo> actorList = new ArrayList<>();
    public final ArrayList<String> directorList = new ArrayList<>();
    /** Related titles (post "relates"). */
    public final ArrayList<RelatedMovie> relatedList = new ArrayList<>();
    /** Each translation's episodes, keyed "season_translation", for the players' playlists. */
    public final HashMap<String, ArrayList<QualityPair>> episodePlaylists = new HashMap<>();
    /** Row of the links list to scroll to: the translation or episode watched last. */
    public Integer lastWatchedRow;
}
