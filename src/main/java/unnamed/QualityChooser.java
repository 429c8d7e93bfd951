/*
 * Holds the state of one video and picks its playback quality. parseQualities turns a URL
 * containing a bracketed quality list into a format template and a list of integers.
 * readFromBundle restores the same fields from a Bundle. getFormattedQuality and formatWithQuality
 * fill a template with the selected quality. When none is selected, AppPreferences.defaultQuality
 * is used if the list contains it; otherwise the highest listed quality is used.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.R;

public final class QualityChooser {
    public String formatTemplate;
    public Integer selectedQuality;
    public String translation;
    public String title;
    public ArrayList<Integer> availableQualities = new ArrayList();
    public Integer episodeNumber;
    /**
     * The chained assignment sets episodeNumber and seasonNumber both to 0.
     */
    public Integer seasonNumber = episodeNumber = 0;
    public Boolean popup = false;

    public static String formatResolution(int quality) {
        // 1440 maps to "1080 Ultra+", 2160 to "4K", and any other value to its number plus p, such
        // as 720 giving "720p".
        return quality != 1440 ? quality != 2160 ? String.format("%dp", Integer.valueOf(quality)) : "4K" : "1080 Ultra+";
    }

    /**
     * Reads the "VideoInfo" bundle MultiTypeHolder.startVideoPlayer hands to VideoActivity: url is
     * the link template, seasonNum the season, vo the translation and popup the enabled flag.
     */
    public final void readFromBundle(Bundle bundle) {
        this.formatTemplate = bundle.getString("url");
        this.title = bundle.getString("selfName");
        ArrayList<Integer> qualities = bundle.getIntegerArrayList("qualities");
        // A missing list becomes an empty one. Missing int or boolean keys read as 0 or false, so
        // selectedQuality is non-null after this call.
        this.availableQualities = qualities == null ? new ArrayList<Integer>() : qualities;
        this.episodeNumber = bundle.getInt("episodeNum");
        this.seasonNumber = bundle.getInt("seasonNum");
        this.selectedQuality = bundle.getInt("selectedQuality");
        this.popup = bundle.getBoolean("popup");
        this.translation = bundle.getString("vo");
    }

    public final String getTitle() {
        // The resource label is built only when no title was stored; if episodeNumber is null, a
        // missing title is returned as null.
        if (this.episodeNumber != null && this.title == null) {
            return TheApp.getAppContext().getResources().getString(R.string.episode_number, this.episodeNumber);
        }
        return this.title;
    }

    public final String formatWithQuality(String format) {
        if (this.selectedQuality == null) {
            try {
                AppPreferences.loadPreferences();
                Integer quality;
                if (this.availableQualities.contains(AppPreferences.defaultQuality)) {
                    AppPreferences.loadPreferences();
                    quality = AppPreferences.defaultQuality;
                } else {
                    // On an empty list Collections.max throws NoSuchElementException, which is
                    // caught below and leaves selectedQuality null for String.format.
                    quality = Collections.max(this.availableQualities);
                }
                this.selectedQuality = quality;
            } catch (NoSuchElementException e) {
                e.printStackTrace();
            }
        }
        return String.format(format, this.selectedQuality);
    }

    public final void parseQualities(String url) {
        // Matches a bracketed run of digits, commas and p, such as "[360,720p,1080]" in
        // ".../v_[360,720p,1080].mp4", which yields 360, 720 and 1080.
        Pattern regex = Pattern.compile("(\\[[0-9,p]+\\])", Pattern.DOTALL);
         Matcher matcher = regex.matcher(url);
        // Without a match, the template, the list and the selection are left unchanged.
        if (matcher.find()) {
            String[] qualities = matcher.group(1).replace("[", "").replace("]", "").split(",");
            // Literal percent signs are doubled so String.format keeps them, then every bracketed
            // list becomes %s; the example yields ".../v_%s.mp4".
            this.formatTemplate = url.replace("%", "%%").replaceAll(regex.pattern(), "%s");
            this.availableQualities = new ArrayList();
            for (String qualityVal : qualities) {
                // Empty entries are skipped. A "p" suffix as in "720p" is ignored; entries that still
                // fail parseInt are dropped.
                if (!"".equalsIgnoreCase(qualityVal)) {
                    try {
                        this.availableQualities.add(Integer.valueOf(Integer.parseInt(qualityVal.replace("p", ""))));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            AppPreferences.loadPreferences();
            AppPreferences.loadPreferences();
            Integer quality;
            // Unlike formatWithQuality, the Collections.max calls here are not inside a try, so an
            // empty list makes this method throw NoSuchElementException.
            if (AppPreferences.defaultQuality != null) {
                AppPreferences.loadPreferences();
                if (this.availableQualities.contains(AppPreferences.defaultQuality)) {
                    AppPreferences.loadPreferences();
                    quality = AppPreferences.defaultQuality;
                } else {
                    quality = Collections.max(this.availableQualities);
                }
            } else {
                quality = Collections.max(this.availableQualities);
            }
            this.selectedQuality = quality;
        }
    }

    public final String getFormattedQuality() {
        if (this.selectedQuality == null) {
            try {
                AppPreferences.loadPreferences();
                Integer quality;
                if (this.availableQualities.contains(AppPreferences.defaultQuality)) {
                    AppPreferences.loadPreferences();
                    quality = AppPreferences.defaultQuality;
                } else {
                    quality = Collections.max(this.availableQualities);
                }
                this.selectedQuality = quality;
            } catch (NoSuchElementException e) {
                e.printStackTrace();
            }
        } else if (!this.availableQualities.contains(this.selectedQuality) && !this.availableQualities.isEmpty()) {
            // An existing choice that is absent from a non-empty list falls back to the maximum; a
            // selectedQuality of 0 read from a Bundle with list [360, 720] becomes 720.
            this.selectedQuality = Collections.max(this.availableQualities);
        }
        // Fills the %s left by parseQualities, so ".../v_%s.mp4" with 720 gives ".../v_720.mp4".
        return String.format(this.formatTemplate, this.selectedQuality);
    }
}
