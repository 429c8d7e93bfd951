/*
 * Callback that receives an event name, a message string and a Bundle of extras.
 */
package unnamed;

import android.os.Bundle;

public interface ChannelCallback {
    void onEvent(String event, String message, Bundle extras);
}
