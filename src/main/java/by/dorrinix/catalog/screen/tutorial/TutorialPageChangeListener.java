/*
 * Holds the activity it was built with and forwards only selection events, leaving scroll offsets
 * and scroll-state changes empty.
 */
package by.dorrinix.catalog.screen.tutorial;

import androidx.viewpager.widget.ViewPager;

/** Updates the tutorial buttons for the page that became current. */
public class TutorialPageChangeListener implements ViewPager.OnPageChangeListener {
    public final TutorialActivity activity;

    public TutorialPageChangeListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // position is the zero-based page index, matching the FIRST_PAGE and last-page checks in
        // updateButtons.
        activity.updateButtons(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int i) {}
}
