/*
 * Passes a context and a media session token straight to the superclass constructor and adds no
 * behavior of its own.
 */
package unnamed;

import android.content.Context;
import android.support.v4.media.session.A0Z3xqYpIQveL5MM;
import android.support.v4.media.session.MediaSessionCompat;

public class MediaSessionControllerImpl extends A0Z3xqYpIQveL5MM {

    public MediaSessionControllerImpl(Context context, MediaSessionCompat.Token session) {
        super(context, session);
    }
}
