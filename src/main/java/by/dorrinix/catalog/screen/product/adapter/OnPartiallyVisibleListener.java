package by.dorrinix.catalog.screen.product.adapter;

import androidx.viewpager.widget.ViewPager;

/**
 * Reports each page once, when it first starts to show during a scroll.
 */
public class OnPartiallyVisibleListener implements ViewPager.OnPageChangeListener {

    public boolean pageNotified = false;
    public int position;

    public Callback callback;

    public OnPartiallyVisibleListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With a null callback every event does nothing.
        if (callback == null) return;

        int visible = position < this.position ? position : position + 1;
        if (this.position != position) {
            this.position = position;
            pageNotified = false;
        }

        // Dragging from page 2 gives position 2 and an offset above 0, so page 3 is reported once;
        // later frames are skipped until position changes. Dragging back drops position to 1 and
        // reports page 1, the page coming into view.
        if (positionOffset > 0 && !pageNotified) {
            callback.onPageVisible(visible);
            pageNotified = true;
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (callback == null) return;

        // Same reset as in onPageScrolled, so the next partial scroll reports again.
        if (position != this.position) {
            this.position = position;
            pageNotified = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // nothing to do
    }

    public interface Callback {
        void onPageVisible(int position);
    }
}
