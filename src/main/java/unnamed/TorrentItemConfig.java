package unnamed;

import android.app.Activity;

import net.lorrimex.lorrimex.R;

public final class TorrentItemConfig implements ListItem {
  public String title;
  public Integer fileCount;
  public String downloadLink;
  public String size;
  public String quality;
  public String magnetLink;
  public Activity activity;
  public boolean selected = false;

  /**
   * Supplies the layout resource used to show a torrent item.
   */
  @Override
  public int getValue(){
    return R.layout.torrent_item;
  }

}
