package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** One title: its list entry (FilmListResponseHandler) and, on the details screen, its whole post. */
public class MediaInfo {
    /** The post id. */
    public Integer seasonCount;
    /** alt_name. */
    public String getSubtitle;
    public String getTitle;
    public String localizedTitle;
    public String posterUrl;
    public String quality;
    public String userRating;
    /** Digest of the translation watched last. */
    public String title;
    /** Digest of the season folder watched last. */
    public String subtitle;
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
}
