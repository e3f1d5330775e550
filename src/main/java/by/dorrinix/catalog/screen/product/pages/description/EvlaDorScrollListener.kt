/*
 * Waits for the product pager to select page 0, then unregisters itself so it acts only once. It
 * hands addEvlaDorView and the recycler to ScrollUtils.scrollToChildWhenReady with
 * TutorialRunnable action 1, which shows the second-offer tutorial.
 */
package by.dorrinix.catalog.screen.product.pages.description

import androidx.viewpager2.widget.ViewPager2
import by.dorrinix.catalog.R
import by.dorrinix.catalog.util.ScrollUtils

class EvlaDorScrollListener(private val fragment: ProductDescriptionFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (position == 0) {
            fragment.productActivity.getViewPager().unregisterOnPageChangeCallback(this)
            ScrollUtils.scrollToChildWhenReady(R.id.addEvlaDorView, fragment.productRecycler,
                TutorialRunnable(fragment, 1))
        }
    }
}
