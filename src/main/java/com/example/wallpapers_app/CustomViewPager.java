/*
 * ViewPager whose swiping can be switched off with setSwipeLocked; while locked it neither
 * intercepts nor consumes touch events, so pages change only through setCurrentItem.
 */
package com.example.wallpapers_app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    // When locked, touch events are not handled, so swiping between pages is disabled
    private Boolean swipeLocked = Boolean.FALSE;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLocked(Boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The Boolean is unboxed here, so setSwipeLocked must not be given null.
        if (this.swipeLocked) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.swipeLocked) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
