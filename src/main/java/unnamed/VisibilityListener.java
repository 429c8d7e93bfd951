/*
 * Shows or hides a view around an animation. When showing, the view becomes visible as the
 * animation starts; when hiding, it becomes INVISIBLE only once the animation ends, so it stays on
 * screen throughout.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityListener extends AnimatorListenerAdapter {
    public final View view;
    public final boolean show;

    public VisibilityListener ( boolean show, View view ) {
        this.show = show;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd ( Animator animator ) {
        if ( !show )
            this.view.setVisibility( 4 );
    }

    @Override
    public final void onAnimationStart ( Animator animator ) {
        if ( show )
            this.view.setVisibility( 0 );
    }
}
