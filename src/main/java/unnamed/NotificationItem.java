package unnamed;

import android.content.Intent;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.FullMovie;

import org.json.JSONObject;

/**
 * One entry of /api/v2/notifications/all. intent opens the title it is about and tells FullMovie
 * which notification to mark read.
 */
public final class NotificationItem {
    public int id;
    public String text;
    public String date;
    public String title;
    public boolean read;
    public Intent intent;

    /**
     * Reads {id, text, date, read, post_id, alt_name, title, season, episode}; season and episode
     * may be null.
     */
    public static NotificationItem fromJson(JSONObject json) {
        NotificationItem item = new NotificationItem();
        item.id = json.optInt("id");
        item.text = json.optString("text");
        item.date = json.optString("date");
        item.title = json.optString("title");
        item.read = json.optBoolean("read");
        Intent intent = new Intent(TheApp.getAppContext(), FullMovie.class);
        intent.putExtra("id", json.optInt("post_id"));
        intent.putExtra("alt_name", json.optString("alt_name"));
        intent.putExtra("readed_noti", item.id);
        if (!json.isNull("season")) {
            intent.putExtra("season_num", json.optInt("season"));
        }
        if (!json.isNull("episode")) {
            intent.putExtra("episode_num", json.optInt("episode"));
        }
        item.intent = intent;
        return item;
    }
}
