/*
 * Called with a page position, it finds the fragment whose tag is the fixed prefix plus that
 * page's fragment type. If that fragment is a SelviVexFragment still flagged to animate, it starts
 * the item animations once and clears the flag.
 */
package by.dorrinix.catalog.screen.product

import by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexFragment

class SelviVexSwitchHandler(private val activity: ProductActivity) : Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		val position = (p1 as Number).toInt()
		val adapter = activity.pagesAdapter
		val fragment = if (adapter != null) {
			adapter.fragmentManager.findFragmentByTag("onliner:switcher:" + adapter.getFragmentType(position))
		} else {
			null
		}
		if (fragment is SelviVexFragment && fragment.shouldAnimate) {
			fragment.startItemAnimations()
			fragment.shouldAnimate = false
		}
	}
}
