/*
 * A ViewPager with nothing of its own beyond the platform's two constructors; the second is the
 * one used when it is inflated from XML.
 */
package dev.imaster.mcpe.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the float-window shop.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
