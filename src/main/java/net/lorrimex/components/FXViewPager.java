package net.lorrimex.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The details screen's page container (layout activity_full_movie, id lin_lay). */
public class FXViewPager extends ViewPager {
    public FXViewPager(Context context) {
        super(context);
    }

    public FXViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
