package by.dorrinix.catalog.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager the user cannot swipe: pages change only through setCurrentItem, as the ad form's
 * next and back buttons do.
 */
public final class ViewPagerNoneSwipe extends androidx.viewpager.widget.ViewPager {

    public ViewPagerNoneSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
