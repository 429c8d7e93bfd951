/*
 * Collects text, paint, width and layout options in public fields, then build() turns them into a
 * StaticLayout. On Marshmallow and later it configures a StaticLayout.Builder; on older versions
 * it reflectively resolves a hidden StaticLayout constructor once, caches it in static fields
 * shared by every instance, and calls it. build() may rewrite alignment and end, so those fields
 * reflect the last build. Reflection or construction failures surface as StaticLayoutException.
 */
package unnamed;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.util.Preconditions;

import java.lang.reflect.Constructor;

public final class TextLayoutBuilder {

    /**
     * Hyphenation defaults to normal on Marshmallow and later and to none before; build() applies
     * it only when more than one line is allowed.
     */
    public static final int DEFAULT_HYPHENATION_FREQUENCY =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? StaticLayout.HYPHENATION_FREQUENCY_NORMAL
                    : StaticLayout.HYPHENATION_FREQUENCY_NONE;

    public CharSequence text;
    public final TextPaint paint;
    public final int width;
    public Layout.Alignment alignment;
    public int maxLines;
    public float spacingAdd;
    public float spacingMult;
    public int hyphenationFrequency;
    public TextUtils.TruncateAt ellipsize;
    public boolean includePad;
    public boolean isRtl;
    /**
     * Shared by all instances once constructorResolved is set, so the reflective lookup succeeds
     * at most once.
     */
    public static Constructor staticLayoutConstructor;
    public static boolean constructorResolved;
    public static TextDirectionHeuristic textDirection;
    /**
     * Exclusive end index of the range laid out; it starts at the full text length and build()
     * clamps it.
     */
    public int end;

    public TextLayoutBuilder(CharSequence text, TextPaint paint, int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;

        this.end = text.length();

        alignment = Layout.Alignment.ALIGN_NORMAL;

        maxLines = Integer.MAX_VALUE;
        spacingAdd = 0f;
        spacingMult = 1f;

        hyphenationFrequency = DEFAULT_HYPHENATION_FREQUENCY;

        includePad = true;
        ellipsize = null;
    }

    public final StaticLayout build() throws StaticLayoutException {
        int width;

        if (text == null) text = "";
        // A negative width is clamped to zero before it is used for ellipsizing and layout.
        width = Math.max(0, this.width);

        CharSequence orig = text;
        CharSequence text = orig;

        // Single-line text is shortened to fit width with TextUtils.ellipsize before layout, using
        // the chosen truncation mode.
        if (maxLines == 1) {
            text = TextUtils.ellipsize(text, paint, width, ellipsize);
        }

        // Keeps end within the possibly shortened text; for example, a 40-char text ellipsized to
        // 12 chars clamps an end of 40 down to 12.
        end = Math.min(text.length(), end);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Right-to-left single lines switch to ALIGN_OPPOSITE; the field itself is
            // overwritten, so the change carries into later builds.
            if (isRtl && maxLines == 1) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }

            StaticLayout.Builder builder = PermissionHelper.obtainBuilder(text, end, paint, width);
            PermissionHelper.setAlignment(builder, alignment);
            PermissionHelper.setIncludePad(builder, includePad);

            ActivityCompatHelper.setTextDirection(
                    builder, isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);

            if (ellipsize != null) {
                StaticLayoutHelper.setEllipsize(builder, ellipsize);
            }
            StaticLayoutHelper.setMaxLines(builder, maxLines);

            // Spacing is passed only when it differs from the defaults of zero extra space and a
            // multiplier of one.
            if (spacingAdd != 0f || spacingMult != 1f) {
                StaticLayoutHelper.setLineSpacing(builder, spacingAdd, spacingMult);
            }

            if (maxLines > 1) {
                StaticLayoutHelper.setHyphenationFrequency(builder, hyphenationFrequency);
            }

            return builder.build();
        } else {
            // Before Marshmallow we can't use StaticLayout.Builder, but we still want to be able to
            // use all the same APIs, so we reflectively call the new constructor.
            StaticLayout layout;

            // textDirection is fixed when the constructor is first resolved, so later builds reuse
            // that value whatever their isRtl.
            if (!constructorResolved) {
                try {
                    boolean isBuilderUsed = isRtl && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
                    textDirection = isBuilderUsed ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;

                    staticLayoutConstructor = StaticLayout.class.getDeclaredConstructor(
                            /* text */ CharSequence.class, /* start */ int.class, /* end */ int.class,
                            /* paint */ TextPaint.class, /* width */ int.class, /* align */ Layout.Alignment.class,
                            /* textDirection */ TextDirectionHeuristic.class, /* spacingmult */ float.class,
                            /* spacingadd */ float.class, /* includepad */ boolean.class, /* ellipsize */ TextUtils.TruncateAt.class,
                            /* ellipsizedWidth */ int.class, /* maxLines */ int.class);
                    staticLayoutConstructor.setAccessible(true);
                    constructorResolved = true;
                } catch (Exception e) {
                    throw new StaticLayoutException(e);
                }
            }

            try {
                // A null cached constructor or direction makes checkNotNull throw, and the catch
                // below wraps that like any reflection failure.
                layout = (StaticLayout) Preconditions.checkNotNull(staticLayoutConstructor)
                        .newInstance(
                                text, 0, end, paint, width, alignment,
                                Preconditions.checkNotNull(textDirection), 1.0f, 0.0f, includePad,
                                null, width, maxLines);
            } catch (Exception e) {
                throw new StaticLayoutException(e);
            }

            return layout;
        }
    }
}
