package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.R;

public final class ViewedVideoItem implements ListItem {
    public int translationIndex;
    public Integer qualityOverride;
    public int seasonIndex;
    public final String videoUri;
    public String label;
    public final QualityChooser source;
    public boolean viewed;

    public ViewedVideoItem(String api_uri, QualityChooser video) {
        boolean viewed2 = false;
        this.videoUri = api_uri;
        // qualityOverride is always null while the constructor runs, so the label comes from
        // the source's selected quality.
        Integer override = this.qualityOverride;
        this.label = QualityChooser.formatResolution(override == null ? video.selectedQuality : override);
        this.source = video;
        SQLiteOpenHelper db = new WatchedDataHelper(TheApp.getAppContext());
        // Reduce the stream URL to its path part, which is the key stored for viewed videos
        String uri = video.formatTemplate.replaceAll("https?://[^/]+/s(\\d+)?/[^/]+([^%]+%s.mp4).*", "$2");
        // If the pattern does not match, replaceAll returns the whole template, which is then
        // looked up unchanged.
        if (uri != null) {
            SQLiteDatabase sqdb = db.getReadableDatabase();
            Cursor c = sqdb.query("viewed_video", new String[]{"id"}, "uri=?", new String[]{uri}, null, null, null, null);
            // Any matching row marks the item viewed.
            if (c.moveToFirst()) {
                viewed2 = true;
            }
            c.close();
            sqdb.close();
        }
        this.viewed = viewed2;
    }

    @Override
    public final int getValue() {
        return R.layout.episode_item;
    }
}
