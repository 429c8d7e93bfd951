/*
 * Callback that receives a Bundle together with two string identifiers.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
    void deliverBundle(String uid, String eid, Bundle args);
}
