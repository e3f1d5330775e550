/*
 * Waits for the product pager to select page 0 and unregisters itself so it acts only once. After
 * 500 ms it runs the shared pending TutorialRunnable with action 0, creating it first if it is
 * absent.
 */
package by.dorrinix.catalog.screen.product.pages.description

import androidx.viewpager2.widget.ViewPager2

class TutorialScrollListener(private val fragment: ProductDescriptionFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (position == 0) {
            (fragment.productActivity.getViewPager()).unregisterOnPageChangeCallback(this)

            if (fragment.pendingRunnable == null) {
                fragment.pendingRunnable = TutorialRunnable(fragment, 0)
            }
            fragment.handler.postDelayed(fragment.pendingRunnable!!, 500)
        }
    }
}
