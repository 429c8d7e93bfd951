/*
 * MediaBrowserBase subclass that passes its context, component name and connection callback
 * straight to the base constructor.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

public class MediaBrowserConnection
        extends MediaBrowserBase
{
    public MediaBrowserConnection(Context paramContext, ComponentName paramComponentName, ConnectionCallback paramConnectionCallback)
    {
        super(paramContext, paramComponentName, paramConnectionCallback);
    }
}
