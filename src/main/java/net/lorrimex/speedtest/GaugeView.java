/*
 * Draws a circular gauge as two stroked arcs with round caps: a track over the whole span in the
 * background color, and a fill arc on top whose sweep is proportional to value out of maxValue.
 * XML attributes are read once in the constructor. Every setter stores its field and calls
 * invalidate, so the next onDraw uses the new value. Paint and arcBounds are created on the first
 * draw and reused after that.
 */
package net.lorrimex.speedtest;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import net.lorrimex.lorrimex.R;

public class GaugeView extends View {

    /**
     * Created lazily in onDraw and kept, so later frames do not allocate a new Paint.
     */
    public Paint paint = null;
    public RectF arcBounds = null;
    public float strokeWidth;
    public int backgroundColor;
    public int fillColor;
    public int startAngle;
    /**
     * Sweep of the track in degrees, counted from startAngle; positive values sweep clockwise.
     */
    public int angles;
    /**
     * The value at which the fill covers the whole track.
     */
    public int maxValue;
    public int value = 0;

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute indices refer to positions in R.styleable.GaugeView and must follow
        // that array's order. Defaults are a 10px stroke, a 135° start and a 270° span, which
        // leaves the gap at the bottom, and a maximum of 1000.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GaugeView, 0, 0);
        setStrokeWidth(a.getDimension(5, 10f));
        setBackgroundColor(a.getColor(1, Color.LTGRAY));
        setFillColor(a.getColor(2, Color.WHITE));
        setStartAngle(a.getInt(4, 135));
        setAngles(a.getInt(0, 270));
        setMaxValue(a.getInt(3, 1000));
        a.recycle();
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // The smaller side is used so the gauge stays circular; a 300x200 view gives 200.
        float width = getWidth() < getHeight() ? getWidth() : getHeight();
        // The stroke is centred on the path, so one stroke width comes off each side: 200 with a
        // 10px stroke gives radius 90.
        float radius = (width - strokeWidth * 2)  / 2f;
        if (radius * 2 < width) {
            radius = (width - strokeWidth * 2) / 2f;
        } else {
            radius = (width - strokeWidth * 2)  / 2f;
        }

        if (arcBounds == null) {
            arcBounds = new RectF();
        }
        // Centres a square with side width - 2*strokeWidth; in a 300x200 view with a 10px stroke,
        // left = 140 - 90 + 10 = 60, right = 240, top = 10 and bottom = 190.
        arcBounds.set(
                ((getWidth() - strokeWidth * 2) / 2f) - radius + strokeWidth,
                ((getHeight() - strokeWidth * 2) / 2f) - radius + strokeWidth,
                ((getWidth() - strokeWidth * 2) / 2f) - radius + strokeWidth + (width - strokeWidth * 2),
                ((getHeight() - strokeWidth * 2) / 2f) - radius + strokeWidth + (width - strokeWidth * 2)
        );

        if (paint == null) {
            paint = new Paint();
        }

        // These are set again on every draw because setStrokeWidth may have changed the width
        // since the Paint was made.
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setColor(backgroundColor);
        // useCenter false draws an open arc instead of a pie wedge.
        canvas.drawArc(arcBounds, startAngle, angles, false, paint);

        paint.setColor(fillColor);
        // The sweep is |angles| / maxValue * value, so 270 and 1000 with value 500 give 135
        // degrees; nothing clamps value to the range.
        canvas.drawArc(arcBounds, startAngle, (float) (Math.abs(angles) / (double) maxValue * value + startAngle - startAngle), false, paint);
    }

    public int getAngles() {
        return angles;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getValue() {
        return value;
    }

    /**
     * Setters do no validation, and each one only asks for a redraw.
     */
    public void setAngles(int angles) {
        this.angles = angles;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }
}
