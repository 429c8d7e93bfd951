/*
 * Plays the splash logo as a chain of animation listeners. When step n's animation ends,
 * onAnimationEnd finds the next piece's ImageView on the activity, gives it a 250 ms fade-in plus
 * slide, and attaches a new instance for step n + 1, so pieces appear strictly one after another.
 * onAnimationStart makes each step's view visible as it begins. After step 7, an endlessly
 * repeating fade-out acts as a poll: on every repeat the step-8 instance checks
 * CatalogLoader.dataReady and, once it is true, slides every piece off to the left.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;


import net.lorrimex.lorrimex.R;
import net.lorrimex.lorrimex.SplashActivity;

// Plays the splash logo letters one after another; each instance handles one step of the chain.
public final class SplashLetterAnimator implements Animation.AnimationListener {
    /**
     * Which link of the chain this instance handles. Values 0 through 7 start the next piece when
     * their animation ends. Any higher value, and 8 is the one created here, is the looping wait
     * that triggers the exit.
     */
    public final int steps;
    /**
     * Used for findViewById lookups of every piece and for getLogoOffsetY; the same activity is
     * handed down the whole chain.
     */
    public final SplashActivity activity;
    /**
     * View whose animation this listener is attached to; onAnimationStart makes it visible and
     * onAnimationRepeat clears its animation to end the loop.
     */
    public final ImageView view;
    /**
     * Reference offsets in pixels that every translation is measured from; TranslateAnimation
     * deltas are relative to the view's layout position.
     */
    public final int baseX;
    public final int baseY;
    /**
     * Display density that turns dp constants into pixels via Math.round; for example, 78 dp at
     * density 1.5 gives 117 px.
     */
    public final float density;

    /**
     * Activity, base offsets and density pass unchanged to every following instance, so only the
     * view and the step change along the chain.
     */
    public SplashLetterAnimator(SplashActivity activity, ImageView view, int baseX, int baseY, float density, int step) {
        this.steps = step;
        this.activity = activity;
        this.view = view;
        this.baseX = baseX;
        this.baseY = baseY;
        this.density = density;
    }

    @Override
    public final void onAnimationEnd(Animation it) {
        int i;
        float fromX;
        AnimationSet loGoAnim = null;
        Animation loGoTAnim;
        // Each case fetches the view for the next piece, starts its animation and returns. The
        // default case, step 8 and above, does nothing here because that loop is stopped from
        // onAnimationRepeat instead.
        switch (this.steps) {
            case 0:
                // With density 2, i is 156, so the im_i_letter view drops in at X = baseX - 156
                // and keeps that X for the whole move.
                i = Math.round(78.0f * this.density);
                ImageView v = (ImageView) this.activity.findViewById(R.id.im_i_letter);
                fromX = (float) (this.baseX - i);
                // Start Y comes from the activity, and the boolean passed alternates false/true
                // between consecutive letters; end Y is baseY.
                loGoTAnim = new TranslateAnimation(fromX, fromX, this.activity.getLogoOffsetY(false), (float) this.baseY);
                loGoTAnim.setDuration(250);
                // AnimationSet(false) lets the fade-in and the slide each keep their own
                // interpolator.
                loGoAnim = new AnimationSet(false);
                loGoAnim.addAnimation(SplashActivity.createFadeInAnimation());
                loGoAnim.addAnimation(loGoTAnim);
                // Keeps the piece at its end position once the set finishes; without it, the piece
                // would jump back to its layout position while the next one animates.
                loGoAnim.setFillAfter(true);
                // The next instance fires only when this piece finishes, so entries never overlap.
                loGoAnim.setAnimationListener(new SplashLetterAnimator(this.activity, v, this.baseX, this.baseY, this.density, 1));
                v.startAnimation(loGoAnim);
                return;
            case 1:
                i = Math.round(64.0f * this.density);
                ImageView w = (ImageView) this.activity.findViewById(R.id.im_l_letter);
                fromX = (float) (this.baseX - i);
                loGoTAnim = new TranslateAnimation(fromX, fromX, this.activity.getLogoOffsetY(true), (float) this.baseY);
                loGoTAnim.setDuration(250);
                loGoAnim = new AnimationSet(false);
                loGoAnim.addAnimation(SplashActivity.createFadeInAnimation());
                loGoAnim.addAnimation(loGoTAnim);
                loGoAnim.setFillAfter(true);
                loGoAnim.setAnimationListener(new SplashLetterAnimator(this.activity, w, this.baseX, this.baseY, this.density, 2));
                w.startAnimation(loGoAnim);
                return;
            case 2:
                i = Math.round(50.0f * this.density);
                ImageView x = (ImageView) this.activity.findViewById(R.id.im_m_letter);
                fromX = (float) (this.baseX - i);
                // This piece ends 12 dp below baseY, as do the im_x_letter and im_ultra_word
                // views; the exit in onAnimationRepeat starts from these same offsets.
                loGoTAnim = new TranslateAnimation(fromX, fromX, this.activity.getLogoOffsetY(false), (float) (Math.round(12.0f * this.density) + this.baseY));
                loGoTAnim.setDuration(250);
                loGoAnim = new AnimationSet(false);
                loGoAnim.addAnimation(SplashActivity.createFadeInAnimation());
                loGoAnim.addAnimation(loGoTAnim);
                loGoAnim.setFillAfter(true);
                loGoAnim.setAnimationListener(new SplashLetterAnimator(this.activity, x, this.baseX, this.baseY, this.density, 3));
                x.startAnimation(loGoAnim);
                return;
            case 3:
                i = Math.round(2.0f * this.density);
                ImageView y = (ImageView) this.activity.findViewById(R.id.im_i2_letter);
                // From step 3 on, pieces sit to the right of baseX, so the dp offset is added
                // instead of subtracted.
                fromX = (float) (i + this.baseX);
                loGoTAnim = new TranslateAnimation(fromX, fromX, this.activity.getLogoOffsetY(true), (float) this.baseY);
                loGoTAnim.setDuration(250);
                loGoAnim = new AnimationSet(false);
                loGoAnim.addAnimation(SplashActivity.createFadeInAnimation());
                loGoAnim.addAnimation(loGoTAnim);
                loGoAnim.setFillAfter(true);
                loGoAnim.setAnimationListener(new SplashLetterAnimator(this.activity, y, this.baseX, this.baseY, this.density, 4));
                y.startAnimation(loGoAnim);
                return;
            case 4:
                i = Math.round(16.0f * this.density);
                ImageView q = (ImageView) this.activity.findViewById(R.id.im_x_letter);
                fromX = (float) (i + this.baseX);
                loGoTAnim = new TranslateAnimation(fromX, fromX, this.activity.getLogoOffsetY(false), (float) (Math.round(12.0f * this.density) + this.baseY));
                loGoTAnim.setDuration(250);
                loGoAnim = new AnimationSet(false);
                loGoAnim.addAnimation(SplashActivity.createFadeInAnimation());
                loGoAnim.addAnimation(loGoTAnim);
                loGoAnim.setFillAfter(true);
                loGoAnim.setAnimationListener(new SplashLetterAnimator(this.activity, q, this.baseX, this.baseY, this.density, 5));
                q.startAnimation(loGoAnim);
                return;
            case 5:
                i = Math.round(16.0f * this.density);
                int f = Math.round(70.0f * this.density);
                ImageView xs = (ImageView) this.activity.findViewById(R.id.im_ultra_word);
                float f2 = (float) (Math.round(12.0f * this.density) + this.baseY);
                // Unlike the letters, this view slides horizontally at a fixed Y, from baseX + 16
                // dp to baseX + 70 dp.
                loGoTAnim = new TranslateAnimation((float) (i + this.baseX), (float) (f + this.baseX), f2, f2);
                loGoTAnim.setDuration(250);
                loGoAnim = new AnimationSet(false);
                loGoAnim.addAnimation(SplashActivity.createFadeInAnimation());
                loGoAnim.addAnimation(loGoTAnim);
                loGoAnim.setFillAfter(true);
                loGoAnim.setAnimationListener(new SplashLetterAnimator(this.activity, xs, this.baseX, this.baseY, this.density, 6));
                xs.startAnimation(loGoAnim);
                return;
            case 6:
                i = Math.round(66.0f * this.density);
                ImageView tv = (ImageView) this.activity.findViewById(R.id.im_hd_word);
                float f3 = (float) (Math.round(26.0f * this.density) + this.baseY);
                // Slides in from the right: with density 2, i is 132, so X goes from baseX + 396
                // to baseX + 132 at baseY + 26 dp.
                loGoTAnim = new TranslateAnimation((float) ((i * 3) + this.baseX), (float) (i + this.baseX), f3, f3);
                loGoTAnim.setDuration(250);
                loGoAnim = new AnimationSet(false);
                loGoAnim.addAnimation(SplashActivity.createFadeInAnimation());
                loGoAnim.addAnimation(loGoTAnim);
                loGoAnim.setFillAfter(true);
                loGoAnim.setAnimationListener(new SplashLetterAnimator(this.activity, tv, this.baseX, this.baseY, this.density, 7));
                tv.startAnimation(loGoAnim);
                return;
            case 7:
                // Step 7 shows no new piece; the emptyimg view only hosts the waiting loop, and
                // its step-8 listener leaves its visibility untouched.
                ImageView loGo = (ImageView) this.activity.findViewById(R.id.emptyimg);
                loGoTAnim = SplashActivity.createFadeOutAnimation();
                // A repeat count of -1 is Animation.INFINITE, so this 200 ms fade-out repeats
                // until cleared and the step-8 onAnimationRepeat runs on each cycle.
                loGoTAnim.setRepeatCount(-1);
                loGoTAnim.setDuration(200);
                loGoTAnim.setAnimationListener(new SplashLetterAnimator(this.activity, loGo, this.baseX, this.baseY, this.density, 8));
                loGo.startAnimation(loGoTAnim);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation it) {
        // Only the step-8 instance attached to the endless fade-out does work here; steps 0 to 7
        // ignore repeats.
        switch (this.steps) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                break;
            default:
                // The last step loops until the flag is set, then slides all letters out.
                if (CatalogLoader.dataReady) {
                    // Clearing the loop first means no later repeat re-runs this block, so the
                    // exit animations are started once.
                    this.view.clearAnimation();
                    ImageView letter = (ImageView) this.activity.findViewById(R.id.im_f_letter);
                    int f = Math.round(116.0f * this.density);
                    // Each piece moves from the X offset where its entry left it to a fixed -10 px
                    // over 1000 ms, fading out while keeping its Y. The im_f_letter view starts at
                    // baseX - 116 dp.
                    Animation anim = new TranslateAnimation((float) (this.baseX - f), -10.0f, (float) this.baseY, (float) this.baseY);
                    anim.setDuration(1000);
                    AnimationSet anim1 = new AnimationSet(false);
                    anim1.addAnimation(SplashActivity.createFadeOutAnimation());
                    anim1.addAnimation(anim);
                    anim1.setFillAfter(true);
                    // The index 0 to 7 passed to AnimationEndListener tells which piece finished.
                    anim1.setAnimationListener(new AnimationEndListener(this.activity, letter, 0));
                    letter.startAnimation(anim1);
                    f = Math.round(78.0f * this.density);
                    ImageView nextLetter = (ImageView) this.activity.findViewById(R.id.im_i_letter);
                    Animation anim3 = new TranslateAnimation((float) (this.baseX - f), -10.0f, (float) this.baseY, (float) this.baseY);
                    anim3.setDuration(1000);
                    AnimationSet anim4 = new AnimationSet(false);
                    anim4.addAnimation(SplashActivity.createFadeOutAnimation());
                    anim4.addAnimation(anim3);
                    anim4.setFillAfter(true);
                    // Start offsets rise by 100 ms per piece (0, 100, … 600), with the last at
                    // 650, so the pieces leave in a ripple rather than all at once.
                    anim4.setStartOffset(100);
                    anim4.setAnimationListener(new AnimationEndListener(this.activity, nextLetter, 1));
                    nextLetter.startAnimation(anim4);
                    f = Math.round(64.0f * this.density);
                    letter = (ImageView) this.activity.findViewById(R.id.im_l_letter);
                    anim3 = new TranslateAnimation((float) (this.baseX - f), -10.0f, (float) this.baseY, (float) this.baseY);
                    anim3.setDuration(1000);
                    anim1 = new AnimationSet(false);
                    anim1.addAnimation(SplashActivity.createFadeOutAnimation());
                    anim1.addAnimation(anim3);
                    anim1.setFillAfter(true);
                    anim1.setStartOffset(200);
                    anim1.setAnimationListener(new AnimationEndListener(this.activity, letter, 2));
                    letter.startAnimation(anim1);
                    f = Math.round(50.0f * this.density);
                    nextLetter = (ImageView) this.activity.findViewById(R.id.im_m_letter);
                    float mlY = (float) (Math.round(12.0f * this.density) + this.baseY);
                    anim3 = new TranslateAnimation((float) (this.baseX - f), -10.0f, mlY, mlY);
                    anim3.setDuration(1000);
                    anim4 = new AnimationSet(false);
                    anim4.addAnimation(SplashActivity.createFadeOutAnimation());
                    anim4.addAnimation(anim3);
                    anim4.setFillAfter(true);
                    anim4.setStartOffset(300);
                    anim4.setAnimationListener(new AnimationEndListener(this.activity, nextLetter, 3));
                    nextLetter.startAnimation(anim4);
                    f = Math.round(2.0f * this.density);
                    letter = (ImageView) this.activity.findViewById(R.id.im_i2_letter);
                    anim3 = new TranslateAnimation((float) (this.baseX + f), -10.0f, (float) this.baseY, (float) this.baseY);
                    anim3.setDuration(1000);
                    anim1 = new AnimationSet(false);
                    anim1.addAnimation(SplashActivity.createFadeOutAnimation());
                    anim1.addAnimation(anim3);
                    anim1.setFillAfter(true);
                    anim1.setStartOffset(400);
                    anim1.setAnimationListener(new AnimationEndListener(this.activity, letter, 4));
                    letter.startAnimation(anim1);
                    f = Math.round(16.0f * this.density);
                    nextLetter = (ImageView) this.activity.findViewById(R.id.im_x_letter);
                    mlY = (float) (Math.round(12.0f * this.density) + this.baseY);
                    anim3 = new TranslateAnimation((float) (this.baseX + f), -10.0f, mlY, mlY);
                    anim3.setDuration(1000);
                    anim4 = new AnimationSet(false);
                    anim4.addAnimation(SplashActivity.createFadeOutAnimation());
                    anim4.addAnimation(anim3);
                    anim4.setFillAfter(true);
                    anim4.setStartOffset(500);
                    anim4.setAnimationListener(new AnimationEndListener(this.activity, nextLetter, 5));
                    nextLetter.startAnimation(anim4);
                    f = Math.round(70.0f * this.density);
                    letter = (ImageView) this.activity.findViewById(R.id.im_ultra_word);
                    float f2 = (float) (Math.round(12.0f * this.density) + this.baseY);
                    anim3 = new TranslateAnimation((float) (this.baseX + f), -10.0f, f2, f2);
                    anim3.setDuration(1000);
                    anim1 = new AnimationSet(false);
                    anim1.addAnimation(SplashActivity.createFadeOutAnimation());
                    anim1.addAnimation(anim3);
                    anim1.setFillAfter(true);
                    anim1.setStartOffset(600);
                    anim1.setAnimationListener(new AnimationEndListener(this.activity, letter, 6));
                    letter.startAnimation(anim1);
                    f = Math.round(66.0f * this.density);
                    nextLetter = (ImageView) this.activity.findViewById(R.id.im_hd_word);
                    mlY = (float) (Math.round(26.0f * this.density) + this.baseY);
                    // Starts from baseX + 66 dp, the end X of the im_hd_word entry in step 6, so
                    // the view does not jump when the exit begins.
                    anim3 = new TranslateAnimation((float) (f + this.baseX), -10.0f, mlY, mlY);
                    anim3.setDuration(1000);
                    anim4 = new AnimationSet(false);
                    anim4.addAnimation(SplashActivity.createFadeOutAnimation());
                    anim4.addAnimation(anim3);
                    anim4.setFillAfter(true);
                    anim4.setStartOffset(650);
                    anim4.setAnimationListener(new AnimationEndListener(this.activity, nextLetter, 7));
                    nextLetter.startAnimation(anim4);
                }
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animation it) {
        switch (this.steps) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // Each view is shown only as its own animation begins, so pieces stay hidden until
                // their turn.
                this.view.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
