/*
 * Reports ViewPager2 events to ProductActivity: scroll-state changes go to lastPage, and each
 * selected page logs a view-item event for the product with that page's fragment type.
 */
package by.dorrinix.catalog.screen.product

import androidx.viewpager2.widget.ViewPager2
import by.dorrinix.catalog.core.backend.entity.product.Product

class ProductPageChangeListener(private val activity: ProductActivity, private val product: Product) :
    ViewPager2.OnPageChangeCallback() {

	override fun onPageScrollStateChanged(state: Int) {
		// Holds a scroll-state constant, not a page position.
		activity.lastPage = state
	}

	override fun onPageSelected(position: Int) {
		val adapter = activity.pagesAdapter
		val fragmentType = adapter?.getFragmentType(position)
		ProductActivity.logViewItemEvent(product, fragmentType)
	}
}
