/*
 * Mutable playback parameters for one video. parseQualityList turns a URL holding a bracketed
 * quality list into a format template and an integer quality list, then picks a quality;
 * buildSourceUrl and formatUrl fill a template with selectedQuality. The pick prefers
 * AppPreferences.defaultQuality when it is listed, otherwise the largest quality. readFromBundle
 * and toBundle use the same keys.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.R;

public final class VideoParams {
    public String voiceOver;
    public String selfName;
    public String url;
    public Boolean popup;
    public int time;
    public Integer episodeNum;
    public Integer seasonNum;
    public ArrayList<Integer> qualities;
    public Integer selectedQuality;

    public VideoParams() {
        qualities = new ArrayList<>();
        seasonNum = 0;
        episodeNum = 0;
        popup = Boolean.FALSE;
        time = 0;
    }

    /**
     * 1440 gives "1080 Ultra+" and 2160 gives "4K"; any other value gets a p suffix, e.g. 720
     * gives "720p".
     */
    public static String qualityLabel(int quality) {
        if (quality != 1440) {
            if (quality != 2160) {
                return String.format("%dp", quality);
            } else {
                return "4K";
            }
        } else {
            return "1080 Ultra+";
        }
    }

    /**
     * getInt and getBoolean return 0 and false for missing keys, so a missing selectedQuality
     * reads as 0, which buildSourceUrl then replaces by the maximum unless 0 is listed.
     */
    public final void readFromBundle(Bundle bundle) {
        this.url = bundle.getString("url");
        this.selfName = bundle.getString("selfName");
        this.qualities = bundle.getIntegerArrayList("qualities");
        this.episodeNum = bundle.getInt("episodeNum");
        this.seasonNum = bundle.getInt("seasonNum");
        this.selectedQuality = bundle.getInt("selectedQuality");
        this.popup = bundle.getBoolean("popup");
        this.voiceOver = bundle.getString("vo");
        this.time = bundle.getInt("time");
    }

    /**
     * With no quality chosen it takes the listed default or else the maximum; a chosen quality not
     * in the list becomes the maximum. An empty list makes Collections.max throw
     * NoSuchElementException, which is caught only in the null branch, so %s then prints "null".
     * E.g. "v/%s.mp4" with 720 gives "v/720.mp4".
     */
    public final String buildSourceUrl() {
        Integer selected = this.selectedQuality;
        List<Integer> q = qualities;
        if (selected == null) {
            try {
                AppPreferences.loadPreferences();
                Boolean containsUHD = q.contains(AppPreferences.defaultQuality);
                if (containsUHD) {
                    AppPreferences.loadPreferences();
                    selected = AppPreferences.defaultQuality;
                } else {
                    selected = Collections.max(qualities);
                }
                selectedQuality = selected;
            } catch(NoSuchElementException ex) {
                ex.printStackTrace();
            }
        } else {
            if (!q.contains(selected)) {
                selectedQuality = Collections.max(qualities);
            }
        }

        return String.format(url, new Object[]{selectedQuality});
    }

    /**
     * Unboxes episodeNum, seasonNum, selectedQuality and popup, so each must be non-null;
     * selectedQuality stays null until a quality is picked.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("url", this.url);
        bundle.putString("selfName", this.selfName);
        bundle.putIntegerArrayList("qualities", this.qualities);
        bundle.putInt("episodeNum", this.episodeNum);
        bundle.putInt("seasonNum", this.seasonNum);
        bundle.putInt("selectedQuality", this.selectedQuality);
        bundle.putBoolean("popup", this.popup);
        bundle.putString("vo", this.voiceOver);
        bundle.putInt("time", this.time);
        return bundle;
    }

    public final void parseQualityList(String input) {
        // Flag 32 is Pattern.DOTALL; the pattern finds a bracket of digits, commas and p, e.g.
        // "[360,720p,1080]" in "v/[360,720p,1080].mp4".
        Pattern pattern = Pattern.compile("(\\[[0-9,p]+\\])", 32);
        Matcher matcher = pattern.matcher(input);
        // Without a bracket list nothing changes: url, qualities and selectedQuality keep their
        // old values.
        if (matcher.find()) {
            String[] sets = matcher.group(1).replace("[", "").replace("]", "").split(",");
            // Literal % signs are doubled so String.format keeps them, then each matching bracket
            // becomes %s; the example gives "v/%s.mp4".
            url = input.replace("%", "%%").replaceAll(pattern.pattern(), "%s");
            qualities = new ArrayList<>();
            int i0 = 0;
            do {
                String s;
                int i2 = sets.length;
                if (i0 >= i2) {
                    break;
                }
                s = sets[i0];
                // Empty entries, e.g. from ",,", are skipped. A "p" suffix as in "720p" is ignored;
                // entries that still fail parseInt are dropped after logging.
                if (!"".equalsIgnoreCase(s)) {
                    try {
                        qualities.add(Integer.parseInt(s.replace("p", "")));
                    } catch(NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
                ++i0;
            } while(true);
            AppPreferences.loadPreferences();
            AppPreferences.loadPreferences();
            Integer selected;

            // Takes the default only if listed, e.g. default 1080 with [360,720] gives 720. If
            // every entry was dropped, Collections.max throws NoSuchElementException out of this
            // method.
            if (AppPreferences.defaultQuality != null) {
                List qualities = this.qualities;
                AppPreferences.loadPreferences();
                Boolean selection = qualities.contains(AppPreferences.defaultQuality);

                if (selection) {
                    AppPreferences.loadPreferences();
                    selected = AppPreferences.defaultQuality;
                } else {
                    selected = Collections.max(this.qualities);
                }
            } else {
                selected = Collections.max(qualities);
            }
            selectedQuality = selected;
        }
    }

    /**
     * Same pick as buildSourceUrl for an unset quality, but it fills the given template and keeps
     * an already set quality even when it is not listed.
     */
    public final String formatUrl(String url) {
        Integer selected = this.selectedQuality;
        if (selected == null) {
            Boolean containsUHD;
            try {
                AppPreferences.loadPreferences();
                containsUHD = qualities.contains(AppPreferences.defaultQuality);
                if (containsUHD) {
                    AppPreferences.loadPreferences();
                    selected = AppPreferences.defaultQuality;
                } else {
                    selected = Collections.max(qualities);
                }
                selectedQuality = selected;
            } catch(NoSuchElementException ex) {
                ex.printStackTrace();
            }

        }

        return String.format(url, selectedQuality);
    }

    /**
     * selfName wins when set; otherwise the episode_number string is built from episodeNum, and if
     * episodeNum is null this returns null.
     */
    public final String getDisplayName() {
        Resources res;
        String resName;
        if (this.episodeNum != null && this.selfName == null) {
            res = TheApp.getAppContext().getResources();
            resName = res.getString(R.string.episode_number, episodeNum);
            return resName;
        } else {
            return this.selfName;
        }
    }
}
