/*
 * Keeps a pressed flag and a counter for a host, which must be a View.
 */
package unnamed;

import android.view.View;

public final class ViewState {
  public boolean pressed = false;

  public final View view;
  public int count = 0;

  public ViewState(ViewHost host) {
    this.view = (View) host;
  }
}
