package by.dorrinix.catalog.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Behaves like the androidx pager, except that touch handling turns the listed exceptions into an
 * unhandled event instead of a crash.
 */
public final class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the exceptions the framework ViewPager throws on invalid pointer indices.
     *
     * @param ev a {@code MotionEvent} indicates touch event
     * @return the result of the framework method, or false if it threw
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException|IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Same guard as onInterceptTouchEvent: a swallowed exception reports the event as not
            // consumed.
            return super.onTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException|IllegalArgumentException e) {
            return false;
        }
    }
}
